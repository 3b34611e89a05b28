/*
 * Plays up to twelve looping animal sounds as toggle tiles, each with its own volume seek bar, and
 * caps how many players run at once across the app. A tap reaches onClick, which either turns a
 * tile on or turns it off. Turning on calls the matching play method to create, start and loop a
 * MediaPlayer, then adds that player to the shared MainActivity.playerList. Turning off goes
 * through cancelAudio, which takes the player out of that list and releases it. Each tile pairs a
 * Boolean flag with a player field, and the flag, the tile's selected state and its seek bar
 * visibility change together. onDestroy releases whatever is still listed, and cancelAll resets
 * only flags and visuals.
 */
package com.elrotia.klaksontelolet.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import com.elrotia.klaksontelolet.R
import com.elrotia.klaksontelolet.commons.util.BtnUtils
import com.elrotia.klaksontelolet.commons.util.ToastUtils
import com.elrotia.klaksontelolet.ui.activity.MainActivity

/**
 * Implements View.OnClickListener itself, so one onClick that dispatches on view id handles all
 * twelve tiles registered in initViews.
 */
class Animal01Fragment : Fragment(), View.OnClickListener {

    /**
     * Per-tile state. The flag is true only after the tile's player was created, started and added
     * to MainActivity.playerList. It goes false when the tile is turned off or cancelAll runs. The
     * same flag and player pair repeats for every tile below.
     */
    private var isBird01Click: Boolean = false
    /**
     * Holds the most recently created player for the tile. cancelAudio does not clear it, so after
     * turn-off it still refers to a released instance until the next play call replaces it.
     */
    private var playerBird01: MediaPlayer? = null

    private var isBird02Click: Boolean = false
    private var playerBird02: MediaPlayer? = null

    private var isBird03Click: Boolean = false
    private var playerBird03: MediaPlayer? = null

    private var isCricketClick: Boolean = false
    private var playerCricket: MediaPlayer? = null

    private var isFrogClick: Boolean = false
    private var playerFrog: MediaPlayer? = null

    private var isSeagullClick: Boolean = false
    private var playerSeagull: MediaPlayer? = null

    private var isEagleClick: Boolean = false
    private var playerEagle: MediaPlayer? = null

    private var isWolfClick: Boolean = false
    private var playerWolf: MediaPlayer? = null

    private var isCicadaClick: Boolean = false
    private var playerCicada: MediaPlayer? = null

    private var isDolphinClick: Boolean = false
    private var playerDolphin: MediaPlayer? = null

    private var isWhaleClick: Boolean = false
    private var playerWhale: MediaPlayer? = null

    private var isCrowClick: Boolean = false
    private var playerCrow: MediaPlayer? = null


    companion object {
        /**
         * Creates the fragment with no arguments bundle, so every tile starts in the off position.
         */
        fun newInstance(): Animal01Fragment {
            return Animal01Fragment()
        }
    }

    /**
     * Only delegates to the superclass. Players are not touched here; they are released when their
     * tile is turned off or in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching (false), leaving it to the fragment manager to add the view
        // to the container.
        return inflater.inflate(R.layout.fragment_animal01, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired only after the layout exists, because initViews looks the tiles up
        // by id.
        initViews()
    }

    private fun initViews() {

        // Lookups go through the hosting activity rather than the inflated view, so they search
        // the activity's whole hierarchy and rely on these ids being present there. A missing id
        // gives a null view, and setOnClickListener on it throws. activity!! also throws if the
        // fragment is not attached.
        activity!!.findViewById<View>(R.id.bird01_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.bird02_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.bird03_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.cricket_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.frog_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.seagull_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.wolf_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.eagle_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.cicada_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.dolphin_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.whale_animal_1).setOnClickListener(this)
        activity!!.findViewById<View>(R.id.crow_animal_1).setOnClickListener(this)



    }

    /**
     * Every branch has the same shape: first a click gate, then a toggle. The toggle either turns
     * the sound off or, if fewer than eight players are listed, turns it on. Afterwards
     * MainActivity.showHideControl is told about the change. Exceptions inside the toggle are
     * swallowed, so a step that fails leaves whatever state was changed before it, and
     * showHideControl is skipped.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bird01_animal_1 -> {
                // Only this tile shows a toast. It appears before the click gate, so it also shows
                // for taps the gate rejects.
                Toast.makeText(activity!!, "click telolet", Toast.LENGTH_SHORT).show()
                // When BtnUtils.isValidClick reports false, the tap is ignored entirely: nothing
                // is toggled and the activity is not notified.
                if (!BtnUtils.isValidClick()) return
                try {
                    // The flag decides the direction. True means the player is running and listed,
                    // so this tap turns it off.
                    if (isBird01Click) {
                        isBird01Click = false
                        // cancelAudio removes the player from the shared list before stopping and
                        // releasing it, which frees one of the eight slots for any tile.
                        cancelAudio(playerBird01)
                        activity!!.findViewById<ImageView>(R.id.bird01_animal_1).isSelected = false
                        // INVISIBLE rather than GONE keeps the seek bar's space in the layout, so
                        // hiding it does not reflow the surrounding views.
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        // The cap counts every player in MainActivity.playerList, not only this
                        // fragment's. With eight listed, 8 >= 8 rejects the tap; with seven, the
                        // tap proceeds and the list reaches eight. The early return also skips
                        // showHideControl. Turning a tile off is never blocked, because the cap is
                        // checked only on this branch.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // The play method assigns playerBird01, and the list add on the next line
                        // reads it. If MediaPlayer.create returned null, the !! there throws and
                        // the catch swallows it. The flag, tile and seek bar then stay off, so
                        // tapping again retries.
                        playBird01(activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_1))
                        // Adding to the list is what lets cancelAudio stop this player later,
                        // because its membership check skips any player not listed.
                        MainActivity.playerList.add(playerBird01!!)
                        isBird01Click = true
                        // The tile is marked selected and its seek bar shown only on success, so
                        // volume can be changed only while the tile's sound is on.
                        activity!!.findViewById<ImageView>(R.id.bird01_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }
            // Same toggle as the first tile, without the toast, using isBird02Click, playerBird02
            // and the bird02 seek bar.
            R.id.bird02_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isBird02Click) {
                        isBird02Click = false
                        cancelAudio(playerBird02)
                        activity!!.findViewById<ImageView>(R.id.bird02_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playBird02(activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_1))
                        MainActivity.playerList.add(playerBird02!!)
                        isBird02Click = true
                        activity!!.findViewById<ImageView>(R.id.bird02_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Third bird tile, same toggle with isBird03Click and playerBird03.
            R.id.bird03_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isBird03Click) {
                        isBird03Click = false
                        cancelAudio(playerBird03)
                        activity!!.findViewById<ImageView>(R.id.bird03_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playBird03(activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_1))
                        MainActivity.playerList.add(playerBird03!!)
                        isBird03Click = true
                        activity!!.findViewById<ImageView>(R.id.bird03_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Cricket tile. The cap check runs before playCricket, so a rejected tap creates no
            // player and leaves playerCricket as it was.
            R.id.cricket_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isCricketClick) {
                        isCricketClick = false
                        cancelAudio(playerCricket)
                        activity!!.findViewById<ImageView>(R.id.cricket_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCricket(activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_1))
                        MainActivity.playerList.add(playerCricket!!)
                        isCricketClick = true
                        activity!!.findViewById<ImageView>(R.id.cricket_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Frog tile, same toggle. A ClassCastException from the cast to MainActivity after the
            // toggle would also land in the empty catch, with the tile's state already changed.
            R.id.frog_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isFrogClick) {
                        isFrogClick = false
                        cancelAudio(playerFrog)
                        activity!!.findViewById<ImageView>(R.id.frog_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playFrog(activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_1))
                        MainActivity.playerList.add(playerFrog!!)
                        isFrogClick = true
                        activity!!.findViewById<ImageView>(R.id.frog_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Seagull tile. The flag is set only after the list add succeeds, so a failed creation
            // leaves the tile off and a later tap can try again.
            R.id.seagull_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isSeagullClick) {
                        isSeagullClick = false
                        cancelAudio(playerSeagull)
                        activity!!.findViewById<ImageView>(R.id.seagull_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playSeagull(activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_1))
                        MainActivity.playerList.add(playerSeagull!!)
                        isSeagullClick = true
                        activity!!.findViewById<ImageView>(R.id.seagull_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Wolf tile, same toggle. The when matches on view ids, so the order of branches does
            // not affect which one runs.
            R.id.wolf_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isWolfClick) {
                        isWolfClick = false
                        cancelAudio(playerWolf)
                        activity!!.findViewById<ImageView>(R.id.wolf_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWolf(activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_1))
                        MainActivity.playerList.add(playerWolf!!)
                        isWolfClick = true
                        activity!!.findViewById<ImageView>(R.id.wolf_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Eagle tile, same toggle. Its play method loads the hawk raw resource.
            R.id.eagle_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isEagleClick) {
                        isEagleClick = false
                        cancelAudio(playerEagle)
                        activity!!.findViewById<ImageView>(R.id.eagle_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playEagle(activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_1))
                        MainActivity.playerList.add(playerEagle!!)
                        isEagleClick = true
                        activity!!.findViewById<ImageView>(R.id.eagle_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Cicada tile, same toggle with its own flag, player and seek bar ids.
            R.id.cicada_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isCicadaClick) {
                        isCicadaClick = false
                        cancelAudio(playerCicada)
                        activity!!.findViewById<ImageView>(R.id.cicada_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCicada(activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_1))
                        MainActivity.playerList.add(playerCicada!!)
                        isCicadaClick = true
                        activity!!.findViewById<ImageView>(R.id.cicada_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Dolphin tile, same toggle.
            R.id.dolphin_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isDolphinClick) {
                        isDolphinClick = false
                        cancelAudio(playerDolphin)
                        activity!!.findViewById<ImageView>(R.id.dolphin_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playDolphin(activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_1))
                        MainActivity.playerList.add(playerDolphin!!)
                        isDolphinClick = true
                        activity!!.findViewById<ImageView>(R.id.dolphin_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Whale tile, same toggle.
            R.id.whale_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isWhaleClick) {
                        isWhaleClick = false
                        cancelAudio(playerWhale)
                        activity!!.findViewById<ImageView>(R.id.whale_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWhale(activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_1))
                        MainActivity.playerList.add(playerWhale!!)
                        isWhaleClick = true
                        activity!!.findViewById<ImageView>(R.id.whale_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }

            // Crow tile, last of the twelve. An id with no branch matches nothing in the when, and
            // the tap does nothing.
            R.id.crow_animal_1 -> {
                if (!BtnUtils.isValidClick()) return
                try {
                    if (isCrowClick) {
                        isCrowClick = false
                        cancelAudio(playerCrow)
                        activity!!.findViewById<ImageView>(R.id.crow_animal_1).isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_1).visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCrow(activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_1))
                        MainActivity.playerList.add(playerCrow!!)
                        isCrowClick = true
                        activity!!.findViewById<ImageView>(R.id.crow_animal_1).isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_1).visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Turns one sound off and frees its slot in the shared list. It is called from onClick on
     * turn-off and from onDestroy for every tile, including tiles never played, whose field is
     * still null.
     */
    fun cancelAudio(audioPlayer: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (audioPlayer !in MainActivity.playerList) return
        try {
            // The player leaves the shared list before it is stopped and released.
            MainActivity.playerList.remove(audioPlayer)
        } catch (e: Exception) {

        }
        // Stop and release run even when removal failed. After release the instance
        // cannot be restarted, so turning the sound back on goes through the play method, which
        // creates a new player.
        audioPlayer?.stop()
        audioPlayer?.release()
    }

    /**
     * Creates a fresh player on every turn-on, because the previous one was released. It starts at
     * half volume, ties the tile's seek bar to this player, then starts and loops it. The play
     * methods below follow this exact sequence, each with its own field and raw resource.
     */
    fun playBird01(seekbar: SeekBar) {
        // MediaPlayer.create prepares the player synchronously and returns null on failure. In
        // that case every safe call below is skipped, and the !! in onClick throws.
        playerBird01 = MediaPlayer.create(activity, R.raw.animal_bird)
        // 0.5f is the middle of the 0..1 range setVolume takes. The seek bar's position is not set
        // here, so the bar may not match this volume until the user moves it.
        playerBird01?.setVolume(0.5f, 0.5f)
        // Setting a listener replaces any left from an earlier turn-on, and the listener reads the
        // field at call time. Volume changes therefore always go to the newest player for this
        // tile.
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird01 != null) {
                    // Maps progress to volume by dividing by 100: progress 30 gives 0.3f on both
                    // channels. This stays within 0..1 when the bar's max is 100; the max is not
                    // set in this code.
                    playerBird01?.setVolume(progress / 100f, progress / 100f)
                }
            }

            // Touch start and stop need no handling, because the volume follows progress on every
            // change.
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerBird01?.start()
        // The loop comes from this listener restarting the same player each time playback
        // completes, so the sound repeats until cancelAudio stops and releases it.
        playerBird01?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence as playBird01, loading bird2 into playerBird02.
     */
    fun playBird02(seekbar: SeekBar) {
        playerBird02 = MediaPlayer.create(activity, R.raw.bird2)
        playerBird02?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird02 != null) {
                    playerBird02?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerBird02?.start()
        playerBird02?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence, loading the bird resource into playerBird03.
     */
    fun playBird03(seekbar: SeekBar) {
        playerBird03 = MediaPlayer.create(activity, R.raw.bird)
        playerBird03?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird03 != null) {
                    playerBird03?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerBird03?.start()
        playerBird03?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the cricket tile.
     */
    fun playCricket(seekbar: SeekBar) {
        playerCricket = MediaPlayer.create(activity, R.raw.animal_cricket)
        playerCricket?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCricket != null) {
                    playerCricket?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerCricket?.start()
        playerCricket?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the frog tile.
     */
    fun playFrog(seekbar: SeekBar) {
        playerFrog = MediaPlayer.create(activity, R.raw.animal_frog)
        playerFrog?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerFrog != null) {
                    playerFrog?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerFrog?.start()
        playerFrog?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the seagull tile.
     */
    fun playSeagull(seekbar: SeekBar) {
        playerSeagull = MediaPlayer.create(activity, R.raw.seagull)
        playerSeagull?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerSeagull != null) {
                    playerSeagull?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerSeagull?.start()
        playerSeagull?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the eagle tile, loading the hawk resource into playerEagle.
     */
    fun playEagle(seekbar: SeekBar) {
        playerEagle = MediaPlayer.create(activity, R.raw.hawk)
        playerEagle?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerEagle != null) {
                    playerEagle?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerEagle?.start()
        playerEagle?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the wolf tile.
     */
    fun playWolf(seekbar: SeekBar) {
        playerWolf = MediaPlayer.create(activity, R.raw.wolf)
        playerWolf?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWolf != null) {
                    playerWolf?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerWolf?.start()
        playerWolf?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp -> mp.start() })
    }

    /**
     * Same sequence for the cicada tile.
     */
    fun playCicada(seekbar: SeekBar) {
        playerCicada = MediaPlayer.create(activity, R.raw.cicada)
        playerCicada?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCicada != null) {
                    playerCicada?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerCicada?.start()
        // The lambda form is a SAM conversion of OnCompletionListener and behaves the same as the
        // explicit form used in the methods above.
        playerCicada?.setOnCompletionListener { mp -> mp.start() }
    }

    /**
     * Same sequence for the dolphin tile.
     */
    fun playDolphin(seekbar: SeekBar) {
        playerDolphin = MediaPlayer.create(activity, R.raw.dolphin)
        playerDolphin?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerDolphin != null) {
                    playerDolphin?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerDolphin?.start()
        playerDolphin?.setOnCompletionListener { mp -> mp.start() }
    }

    /**
     * Same sequence for the whale tile.
     */
    fun playWhale(seekbar: SeekBar) {
        playerWhale = MediaPlayer.create(activity, R.raw.whale)
        playerWhale?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWhale != null) {
                    playerWhale?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerWhale?.start()
        playerWhale?.setOnCompletionListener { mp -> mp.start() }
    }

    /**
     * Same sequence for the crow tile.
     */
    fun playCrow(seekbar: SeekBar) {
        playerCrow = MediaPlayer.create(activity, R.raw.crow)
        playerCrow?.setVolume(0.5f, 0.5f)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCrow != null) {
                    playerCrow?.setVolume(progress / 100f, progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playerCrow?.start()
        playerCrow?.setOnCompletionListener { mp -> mp.start() }
    }

    /**
     * Releases every tile's player still in MainActivity.playerList before the superclass runs. A
     * tile never played has a null field, and a tile already turned off holds a released player
     * that is no longer listed; cancelAudio's membership check skips both. Flags and tile visuals
     * are left unchanged.
     */
    override fun onDestroy() {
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

    /**
     * This resets the visuals of all twelve tiles and seek bars and clears the is…Click flags. The
     * players are left as they are.
     */
    fun cancelAll() {
        // Only the flags are cleared. The player fields and MainActivity.playerList are untouched,
        // so a listed player keeps its slot toward the eight-player cap. The next tap on a tile
        // takes the turn-on branch and creates a new player, which replaces the field's old
        // reference.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Each tile is unselected and its seek bar hidden, as in onClick's turn-off branch. As in
        // initViews, this needs the activity's hierarchy to contain these ids, and activity!!
        // throws when the fragment is not attached.
        activity!!.findViewById<ImageView>(R.id.bird01_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird02_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird03_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cricket_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.frog_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.seagull_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.wolf_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.eagle_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cicada_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.crow_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.whale_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_1).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.dolphin_animal_1).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_1).visibility = View.INVISIBLE
    }


}
