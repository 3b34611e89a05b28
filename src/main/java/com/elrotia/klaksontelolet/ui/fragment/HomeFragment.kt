/*
 * Shows twelve toggle buttons, each of which starts or stops its own looping sound and has a seek
 * bar that sets that sound's volume. A click must first pass BtnUtils.isValidClick. It then either
 * turns the sound off through cancelAudio or, if the shared MainActivity.playerList holds fewer
 * than 8 players, creates a player in the matching playX method and adds it to that list. For each
 * sound, the player field, the isXClick flag, the button's selected state and the seek bar's
 * visibility are kept in step, and MainActivity.showHideControl is called after every completed
 * toggle. Membership in playerList marks a player as live, which lets onDestroy pass all twelve
 * fields to cancelAudio without stopping any player twice.
 */
package com.elrotia.klaksontelolet.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elrotia.klaksontelolet.R
import com.elrotia.klaksontelolet.commons.util.BtnUtils
import com.elrotia.klaksontelolet.commons.util.ToastUtils
import com.elrotia.klaksontelolet.ui.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : Fragment() {
    // Each playerX field is null until its button is first turned on, then holds the latest player
    // made by its playX method. After turn-off it still points at the released player until the
    // next turn-on replaces it. The names do not follow the sounds: for example, playerBird01
    // plays R.raw.instrument_clock and playerCrow plays R.raw.washing_machine.
    var playerBird01: MediaPlayer? = null
    var playerBird02: MediaPlayer? = null
    var playerBird03: MediaPlayer? = null
    var playerCricket: MediaPlayer? = null
    var playerFrog: MediaPlayer? = null
    var playerSeagull: MediaPlayer? = null
    var playerEagle: MediaPlayer? = null
    var playerWolf: MediaPlayer? = null
    var playerCicada: MediaPlayer? = null
    var playerDolphin: MediaPlayer? = null
    var playerWhale: MediaPlayer? = null
    var playerCrow: MediaPlayer? = null
    // Each isXClick flag is true while its sound is on. It is set only after the player has been
    // created and added to playerList, and it is cleared on turn-off and by cancelAll. Every click
    // reads it to choose between the off branch and the on branch.
    var isBird01Click: Boolean = false
    var isBird02Click: Boolean = false
    var isBird03Click: Boolean = false
    var isCricketClick: Boolean = false
    var isFrogClick: Boolean = false
    var isSeagullClick: Boolean = false
    var isEagleClick: Boolean = false
    var isWolfClick: Boolean = false
    var isCicadaClick: Boolean = false
    var isDolphinClick: Boolean = false
    var isWhaleClick: Boolean = false
    var isCrowClick: Boolean = false
    companion object {
        /**
         * Factory with no arguments; every player starts null and every flag false from the field
         * defaults.
         */
        fun newInstance() = HomeFragment()
    }

    // Only calls super. Players keep playing across view destruction and are freed in onDestroy
    // instead.
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs each time a view is created, so the click listeners are attached again
        // whenever the view is recreated.
        initViews()
    }

    // Gives every sound button the same toggle listener, differing only in the flag, player field,
    // play method and views it touches, so any change to the toggle rules has to be made in all
    // twelve copies. Views are reached through activity!! and the synthetic properties, so this
    // throws if the fragment has no activity.
    private fun initViews() {
        // Toggles the R.raw.instrument_clock sound through isBird01Click, playerBird01 and
        // playBird01, and shows or hides bird01_seek_bar_home.
        activity!!.bird01_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                Toast.makeText(activity, "click telolet", Toast.LENGTH_SHORT).show()
                // A click refused by BtnUtils.isValidClick changes nothing: no flag, view or
                // player is touched and showHideControl is not called.
                if (!BtnUtils.isValidClick()) {
                    return
                }
                // Any exception in either branch is caught and dropped, which also skips
                // showHideControl. For example, if MediaPlayer.create returns null, playerBird01!!
                // throws before the flag and views change, so the button stays off and nothing has
                // been added to playerList.
                try {
                    // Off branch: the flag is cleared first, then cancelAudio frees the player and
                    // the button and seek bar are reset. This branch has no limit check, so a
                    // sound can be turned off even when the list is full.
                    if (isBird01Click) {
                        isBird01Click = false
                        cancelAudio(playerBird01)
                        activity!!.bird01_home.isSelected = false
                        activity!!.bird01_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        // The cap counts every entry in the shared MainActivity.playerList, not
                        // only this fragment's players. With 8 entries, a ninth turn-on shows the
                        // limit toast and returns before any player is created, and the early
                        // return also skips showHideControl.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // playBird01 must run before the add below, because it assigns the fresh
                        // player to playerBird01. It also rebinds the passed seek bar's listener
                        // to that field.
                        playBird01(activity!!.bird01_seek_bar_home)
                        // Adding to playerList is what later lets cancelAudio and onDestroy
                        // release this player; a player that is created but not added is ignored
                        // by cancelAudio.
                        MainActivity.playerList.add(playerBird01!!)
                        isBird01Click = true
                        activity!!.bird01_home.isSelected = true
                        // The seek bar is shown here on turn-on and hidden again on turn-off and
                        // by cancelAll, so the volume control appears only while the toggle is on.
                        activity!!.bird01_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle as bird01_home, driven by isBird02Click, playerBird02 and playBird02 for
        // R.raw.instrument_keyborad.
        activity!!.bird02_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isBird02Click) {
                        isBird02Click = false
                        cancelAudio(playerBird02)
                        activity!!.bird02_home.isSelected = false
                        activity!!.bird02_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        // The limit check is repeated in every listener, so changing the cap of 8
                        // means changing all twelve copies as well as the matching toast string.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playBird02(activity!!.bird02_seek_bar_home)
                        MainActivity.playerList.add(playerBird02!!)
                        isBird02Click = true
                        activity!!.bird02_home.isSelected = true
                        activity!!.bird02_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for bird03_home, using isBird03Click, playerBird03 and playBird03, which
        // plays R.raw.instrument_fan.
        activity!!.bird03_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isBird03Click) {
                        isBird03Click = false
                        cancelAudio(playerBird03)
                        activity!!.bird03_home.isSelected = false
                        activity!!.bird03_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playBird03(activity!!.bird03_seek_bar_home)
                        MainActivity.playerList.add(playerBird03!!)
                        isBird03Click = true
                        activity!!.bird03_home.isSelected = true
                        activity!!.bird03_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for cricket_home, using isCricketClick, playerCricket and playCricket, which
        // plays R.raw.shower.
        activity!!.cricket_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCricketClick) {
                        isCricketClick = false
                        cancelAudio(playerCricket)
                        activity!!.cricket_home.isSelected = false
                        activity!!.cricket_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCricket(activity!!.cricket_seek_bar_home)
                        MainActivity.playerList.add(playerCricket!!)
                        isCricketClick = true
                        activity!!.cricket_home.isSelected = true
                        activity!!.cricket_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for frog_home, using isFrogClick, playerFrog and playFrog, which plays
        // R.raw.hair_dryer.
        activity!!.frog_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isFrogClick) {
                        isFrogClick = false
                        cancelAudio(playerFrog)
                        activity!!.frog_home.isSelected = false
                        activity!!.frog_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playFrog(activity!!.frog_seek_bar_home)
                        MainActivity.playerList.add(playerFrog!!)
                        isFrogClick = true
                        activity!!.frog_home.isSelected = true
                        activity!!.frog_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for seagull_home, using isSeagullClick, playerSeagull and playSeagull, which
        // plays R.raw.tap.
        activity!!.seagull_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isSeagullClick) {
                        isSeagullClick = false
                        cancelAudio(playerSeagull)
                        activity!!.seagull_home.isSelected = false
                        activity!!.seagull_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playSeagull(activity!!.seagull_seek_bar_home)
                        MainActivity.playerList.add(playerSeagull!!)
                        isSeagullClick = true
                        activity!!.seagull_home.isSelected = true
                        activity!!.seagull_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })

        // Same toggle for wolf_home, using isWolfClick, playerWolf and playWolf, which plays
        // R.raw.fireplace.
        activity!!.wolf_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isWolfClick) {
                        isWolfClick = false
                        cancelAudio(playerWolf)
                        activity!!.wolf_home.isSelected = false
                        activity!!.wolf_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWolf(activity!!.wolf_seek_bar_home)
                        MainActivity.playerList.add(playerWolf!!)
                        isWolfClick = true
                        activity!!.wolf_home.isSelected = true
                        activity!!.wolf_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for eagle_home, using isEagleClick, playerEagle and playEagle, which plays
        // R.raw.dryer.
        activity!!.eagle_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isEagleClick) {
                        isEagleClick = false
                        cancelAudio(playerEagle)
                        activity!!.eagle_home.isSelected = false
                        activity!!.eagle_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playEagle(activity!!.eagle_seek_bar_home)
                        MainActivity.playerList.add(playerEagle!!)
                        isEagleClick = true
                        activity!!.eagle_home.isSelected = true
                        activity!!.eagle_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for cicada_home, using isCicadaClick, playerCicada and playCicada, which
        // plays R.raw.jacuzzi.
        activity!!.cicada_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCicadaClick) {
                        isCicadaClick = false
                        cancelAudio(playerCicada)
                        activity!!.cicada_home.isSelected = false
                        activity!!.cicada_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCicada(activity!!.cicada_seek_bar_home)
                        MainActivity.playerList.add(playerCicada!!)
                        isCicadaClick = true
                        activity!!.cicada_home.isSelected = true
                        activity!!.cicada_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })
        // Same toggle for dolphin_home, using isDolphinClick, playerDolphin and playDolphin, which
        // plays R.raw.aquarium.
        activity!!.dolphin_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isDolphinClick) {
                        isDolphinClick = false
                        cancelAudio(playerDolphin)
                        activity!!.dolphin_home.isSelected = false
                        activity!!.dolphin_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playDolphin(activity!!.dolphin_seek_bar_home)
                        MainActivity.playerList.add(playerDolphin!!)
                        isDolphinClick = true
                        activity!!.dolphin_home.isSelected = true
                        activity!!.dolphin_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })
        // Same toggle for whale_home, using isWhaleClick, playerWhale and playWhale, which plays
        // R.raw.vacuumcleaner.
        activity!!.whale_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isWhaleClick) {
                        isWhaleClick = false
                        cancelAudio(playerWhale)
                        activity!!.whale_home.isSelected = false
                        activity!!.whale_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWhale(activity!!.whale_seek_bar_home)
                        MainActivity.playerList.add(playerWhale!!)
                        isWhaleClick = true
                        activity!!.whale_home.isSelected = true
                        activity!!.whale_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })

        // Same toggle for crow_home, using isCrowClick, playerCrow and playCrow, which plays
        // R.raw.washing_machine; it is the last of the twelve listeners.
        activity!!.crow_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCrowClick) {
                        isCrowClick = false
                        cancelAudio(playerCrow)
                        activity!!.crow_home.isSelected = false
                        activity!!.crow_seek_bar_home.setVisibility(View.INVISIBLE)
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCrow(activity!!.crow_seek_bar_home)
                        MainActivity.playerList.add(playerCrow!!)
                        isCrowClick = true
                        activity!!.crow_home.isSelected = true
                        activity!!.crow_seek_bar_home.setVisibility(View.VISIBLE)
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }

        })
    }

    // Removes the player from the shared list, then stops and releases it
    fun cancelAudio(player: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return
        // Any exception from remove is dropped so that stop and release still run.
        try {
            MainActivity.playerList.remove(player)
        } catch (e: Exception) {
        }
        // The field that passed this player in keeps pointing at the released object. The next
        // turn-on replaces it with a new player from the matching play method rather than
        // restarting this one.
        player?.stop()
        player?.release()
    }

    // Creates a new player for R.raw.instrument_clock in playerBird01, ties the seek bar to its
    // volume, starts it and makes it loop. The old value of playerBird01 is overwritten without
    // being released here, so the shown caller invokes this only when isBird01Click is false,
    // after any earlier player has gone through cancelAudio.
    fun playBird01(seekbar: SeekBar) {
        // MediaPlayer.create prepares the player synchronously and returns null on failure. In
        // that case the safe calls below do nothing, and the caller's playerBird01!! throws.
        playerBird01 = MediaPlayer.create(activity, R.raw.instrument_clock)
        // Playback starts at half volume whatever the seek bar shows, until the bar is moved.
        playerBird01?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerBird01?.let {
                    // Maps seek bar progress to volume by dividing by 100: progress 50 gives 0.5
                    // and progress 100 gives 1.0. The field is read on every change, so the
                    // listener follows whichever player playerBird01 holds at that moment.
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerBird01?.start()
        // Restarting the player from its completion callback makes the sound loop until
        // cancelAudio stops it.
        playerBird01?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerBird02 with R.raw.instrument_keyborad: half volume, seek
    // bar bound to the field, start, then loop on completion.
    fun playBird02(seekbar: SeekBar) {
        playerBird02 = MediaPlayer.create(activity, R.raw.instrument_keyborad)
        playerBird02?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerBird02?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerBird02?.start()
        playerBird02?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerBird03 with R.raw.instrument_fan; the seek bar listener
    // reads playerBird03 each time the bar moves.
    fun playBird03(seekbar: SeekBar) {
        playerBird03 = MediaPlayer.create(activity, R.raw.instrument_fan)
        playerBird03?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerBird03?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerBird03?.start()
        playerBird03?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerCricket with R.raw.shower; a null result from create
    // leaves every call below a no-op.
    fun playCricket(seekbar: SeekBar) {
        playerCricket = MediaPlayer.create(activity, R.raw.shower)
        playerCricket?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerCricket?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerCricket?.start()
        playerCricket?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerFrog with R.raw.hair_dryer: it starts at 0.5 volume and
    // loops through the completion listener.
    fun playFrog(seekbar: SeekBar) {
        playerFrog = MediaPlayer.create(activity, R.raw.hair_dryer)
        playerFrog?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerFrog?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerFrog?.start()
        playerFrog?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerSeagull with R.raw.tap.
    fun playSeagull(seekbar: SeekBar) {
        playerSeagull = MediaPlayer.create(activity, R.raw.tap)
        playerSeagull?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerSeagull?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerSeagull?.start()
        playerSeagull?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerWolf with R.raw.fireplace.
    fun playWolf(seekbar: SeekBar) {
        playerWolf = MediaPlayer.create(activity, R.raw.fireplace)
        playerWolf?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerWolf?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerWolf?.start()
        playerWolf?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerEagle with R.raw.dryer.
    fun playEagle(seekbar: SeekBar) {
        playerEagle = MediaPlayer.create(activity, R.raw.dryer)
        playerEagle?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerEagle?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerEagle?.start()
        playerEagle?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerCicada with R.raw.jacuzzi.
    fun playCicada(seekbar: SeekBar) {
        playerCicada = MediaPlayer.create(activity, R.raw.jacuzzi)
        playerCicada?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerCicada?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerCicada?.start()
        playerCicada?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerCrow with R.raw.washing_machine.
    fun playCrow(seekbar: SeekBar) {
        playerCrow = MediaPlayer.create(activity, R.raw.washing_machine)
        playerCrow?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerCrow?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerCrow?.start()
        playerCrow?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerWhale with R.raw.vacuumcleaner.
    fun playWhale(seekbar: SeekBar) {
        playerWhale = MediaPlayer.create(activity, R.raw.vacuumcleaner)
        playerWhale?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerWhale?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerWhale?.start()
        playerWhale?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Same steps as playBird01 for playerDolphin with R.raw.aquarium.
    fun playDolphin(seekbar: SeekBar) {
        playerDolphin = MediaPlayer.create(activity, R.raw.aquarium)
        playerDolphin?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playerDolphin?.let {
                    val volume = progress * 1f / 100
                    it.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        playerDolphin?.start()
        playerDolphin?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                mp?.start()
            }

        })
    }

    // Frees every player still in playerList before the fragment goes away. Fields that are still
    // null, or whose player was already turned off, fail the membership check in cancelAudio, so
    // each player is stopped and released at most once here.
    override fun onDestroy() {
        // Only players are handled here; flags and views are left as they are, the reverse of what
        // cancelAll does.
        cancelAudio(playerBird01)
        cancelAudio(playerBird02)
        cancelAudio(playerBird03)
        cancelAudio(playerCricket)
        cancelAudio(playerFrog)
        cancelAudio(playerSeagull)
        cancelAudio(playerEagle)
        cancelAudio(playerWolf)
        cancelAudio(playerCicada)
        cancelAudio(playerDolphin)
        cancelAudio(playerWhale)
        cancelAudio(playerCrow)
        super.onDestroy()
    }

    // Resets what is shown and the isXClick flags: each button is deselected, its seek bar hidden
    // and its flag cleared. Players are left as they are, so stopping playback is up to the caller.
    fun cancelAll() {
        // Because every flag becomes false, the next click on any button takes the on branch and
        // creates a new player. Callers should therefore free the old players first, or those stay
        // in playerList next to the new ones.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Views are reached through activity!!, so cancelAll must be called while the fragment is
        // attached to an activity, or it throws.
        activity!!.bird01_home.isSelected = false
        activity!!.bird01_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.bird02_home.isSelected = false
        activity!!.bird02_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.bird03_home.isSelected = false
        activity!!.bird03_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.cricket_home.isSelected = false
        activity!!.cricket_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.frog_home.isSelected = false
        activity!!.frog_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.seagull_home.isSelected = false
        activity!!.seagull_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.wolf_home.isSelected = false
        activity!!.wolf_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.eagle_home.isSelected = false
        activity!!.eagle_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.cicada_home.isSelected = false
        activity!!.cicada_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.crow_home.isSelected = false
        activity!!.crow_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.whale_home.isSelected = false
        activity!!.whale_seek_bar_home.setVisibility(View.INVISIBLE)
        activity!!.dolphin_home.isSelected = false
        activity!!.dolphin_seek_bar_home.setVisibility(View.INVISIBLE)
    }
}
