/*
 * Plays up to twelve looping ambient sounds at once, each turned on and off by tapping its icon
 * and given its own volume seek bar. initViews puts a click listener on every icon. Turning a
 * sound on calls the matching play method, which creates a MediaPlayer from a raw resource, binds
 * the seek bar to its volume, starts it and loops it; the handler then adds that player to
 * MainActivity.playerList. Turning it off goes through cancelAudio, which takes the player out of
 * that shared list and stops and releases it. The shared list therefore records which players are
 * still live, and its size caps how many sounds may run together; onDestroy turns every sound off,
 * while cancelAll only resets the flags and views.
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
 * Each sound keeps three pieces of state that the click handlers hold in step: an is...Click flag,
 * a player field, and the selected state of its icon together with the visibility of its seek bar.
 * Players are released only through cancelAudio, from a click or from onDestroy, not when the view
 * is destroyed.
 */
class NatureFragment : Fragment() {
    /**
     * True while the matching sound is on. It is set only after the player was created and added
     * to the shared list, and it is cleared before that player is cancelled; the click handlers
     * read it to choose between starting and stopping.
     */
    @JvmField var isBird01Click: Boolean = false
    @JvmField var isBird02Click: Boolean = false
    @JvmField var isBird03Click: Boolean = false
    @JvmField var isCricketClick: Boolean = false
    @JvmField var isFrogClick: Boolean = false
    @JvmField var isSeagullClick: Boolean = false
    @JvmField var isWolfClick: Boolean = false
    @JvmField var isEagleClick: Boolean = false
    @JvmField var isCicadaClick: Boolean = false
    @JvmField var isDolphinClick: Boolean = false
    @JvmField var isWhaleClick: Boolean = false
    @JvmField var isCrowClick: Boolean = false

    /**
     * Holds the player most recently made by the matching play method. The field is not reset when
     * the player is released, so it can point at a released player; cancelAudio tells live from
     * finished by membership in MainActivity.playerList, not by null.
     */
    @JvmField var playerBird01: MediaPlayer? = null
    @JvmField var playerBird02: MediaPlayer? = null
    @JvmField var playerBird03: MediaPlayer? = null
    @JvmField var playerCricket: MediaPlayer? = null
    @JvmField var playerFrog: MediaPlayer? = null
    @JvmField var playerSeagull: MediaPlayer? = null
    @JvmField var playerEagle: MediaPlayer? = null
    @JvmField var playerWolf: MediaPlayer? = null
    @JvmField var playerCicada: MediaPlayer? = null
    @JvmField var playerDolphin: MediaPlayer? = null
    @JvmField var playerWhale: MediaPlayer? = null
    @JvmField var playerCrow: MediaPlayer? = null

    /**
     * Only defers to the base class, so sounds that are playing keep going after the view is
     * destroyed until a click or onDestroy turns them off.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_nature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners need the inflated layout, so they are wired here, once the view exists.
        initViews()
    }

    /**
     * Views are looked up through activity!!.findViewById rather than through the fragment's own
     * view, so this throws when the fragment is detached and depends on the ids being found in the
     * activity's hierarchy, where the first match wins. Every listener follows one pattern: do
     * nothing unless BtnUtils.isValidClick() allows the click, toggle the sound, then call
     * MainActivity.showHideControl. Any exception lands in an empty catch, which leaves whatever
     * had already changed in place.
     */
    private fun initViews() {
        // Toggle for the sound made by playBird01, which loops R.raw.nature_forest, with icon
        // R.id.bird01_nature and volume control R.id.bird01_seek_bar_nature.
        activity!!.findViewById<ImageView>(R.id.bird01_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When BtnUtils.isValidClick() returns false, nothing happens at all, not even the
                // toast below.
                if (BtnUtils.isValidClick()) {
                    try {

                        // Shown on every accepted click of this icon, before the toggle, so it
                        // also appears when the limit check below then refuses to start the sound.
                        // No other icon's listener shows it.
                        Toast.makeText(activity, "click telolet", Toast.LENGTH_SHORT).show()

                        // The flag, not the player field, picks the direction: a released player
                        // stays in playerBird01, so a null check on the field could not tell on
                        // from off.
                        if (isBird01Click) {
                            isBird01Click = false
                            // The flag is cleared before cancelAudio runs, so if anything after
                            // this throws, the next click still takes the start branch.
                            cancelAudio(playerBird01)
                            activity!!.findViewById<ImageView>(R.id.bird01_nature).isSelected = false
                            // INVISIBLE rather than GONE keeps the seek bar's space in the layout,
                            // so neighbouring views do not move when a sound is turned off.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // The cap counts every entry in the shared MainActivity.playerList,
                            // not only this fragment's players. With seven entries the sound
                            // starts and the list reaches eight; with eight, this branch shows the
                            // limit toast and nothing else changes.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                // This returns from onClick itself, so showHideControl is skipped
                                // when a start is refused.
                                return
                            }
                            // The player is created before it is added: if MediaPlayer.create gave
                            // null, the !! on the next line throws, the empty catch absorbs it,
                            // and the flag, icon and seek bar stay in the off state with nothing
                            // added to the list.
                            playBird01(activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_nature))
                            // Being in the shared list is what later makes cancelAudio treat this
                            // player as live and stop it.
                            MainActivity.playerList.add(playerBird01!!)
                            isBird01Click = true
                            // The selected state marks the icon as on; the off branch and
                            // cancelAll clear it again.
                            activity!!.findViewById<ImageView>(R.id.bird01_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_nature).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })

        // Toggle for the sound made by playBird02, which loops R.raw.ocean; same steps as the
        // first listener, without the toast.
        activity!!.findViewById<ImageView>(R.id.bird02_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        // True means the sound is on, so this branch turns it off.
                        if (isBird02Click) {
                            isBird02Click = false
                            cancelAudio(playerBird02)
                            activity!!.findViewById<ImageView>(R.id.bird02_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // Same limit of eight shared players; the return skips
                            // showHideControl, leaving the controls as they were.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // Each turn-on builds a new player, and the released one left from the
                            // last turn-off is dropped from the field by this call.
                            playBird02(activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_nature))
                            // playerBird02 was just assigned by playBird02, so the !! fails only
                            // when MediaPlayer.create returned null.
                            MainActivity.playerList.add(playerBird02!!)
                            isBird02Click = true
                            activity!!.findViewById<ImageView>(R.id.bird02_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playBird03, which loops R.raw.nature_sea, with
        // R.id.bird03_nature and R.id.bird03_seek_bar_nature.
        activity!!.findViewById<ImageView>(R.id.bird03_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isBird03Click) {
                            isBird03Click = false
                            cancelAudio(playerBird03)
                            activity!!.findViewById<ImageView>(R.id.bird03_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // playBird03 also replaces the seek bar's listener, so the bar now
                            // drives the new player.
                            playBird03(activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_nature))
                            // Adding after play means a failed create leaves the list size
                            // unchanged, so it does not use up one of the eight slots.
                            MainActivity.playerList.add(playerBird03!!)
                            isBird03Click = true
                            activity!!.findViewById<ImageView>(R.id.bird03_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playCricket, which loops R.raw.nature_water_flow.
        activity!!.findViewById<ImageView>(R.id.cricket_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isCricketClick) {
                            isCricketClick = false
                            // cancelAudio returns at once when playerCricket is not in the shared
                            // list, so a player already taken out there is not stopped a second
                            // time.
                            cancelAudio(playerCricket)
                            activity!!.findViewById<ImageView>(R.id.cricket_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // The check is made before any player is created, so a refused start
                            // allocates nothing.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playCricket(activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_nature))
                            MainActivity.playerList.add(playerCricket!!)
                            isCricketClick = true
                            activity!!.findViewById<ImageView>(R.id.cricket_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playFrog, which loops R.raw.waterfall.
        activity!!.findViewById<ImageView>(R.id.frog_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isFrogClick) {
                            isFrogClick = false
                            cancelAudio(playerFrog)
                            activity!!.findViewById<ImageView>(R.id.frog_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // With eight entries already in the list, this sound is refused even
                            // though isFrogClick is false; turning any listed sound off first
                            // frees a slot.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playFrog(activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_nature))
                            // The add happens before the flag is set, so the flag is never true
                            // for a player missing from the list unless something else removed it.
                            MainActivity.playerList.add(playerFrog!!)
                            isFrogClick = true
                            activity!!.findViewById<ImageView>(R.id.frog_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playSeagull, which loops R.raw.nature_firewood.
        activity!!.findViewById<ImageView>(R.id.seagull_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isSeagullClick) {
                            isSeagullClick = false
                            cancelAudio(playerSeagull)
                            activity!!.findViewById<ImageView>(R.id.seagull_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // Starts playback at half volume; the seek bar below becomes visible
                            // only after the player is in the list.
                            playSeagull(activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_nature))
                            MainActivity.playerList.add(playerSeagull!!)
                            // The flag is set only after play and add both succeeded, so a throw
                            // in either leaves it false.
                            isSeagullClick = true
                            activity!!.findViewById<ImageView>(R.id.seagull_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playWolf, which loops R.raw.nature_wind.
        activity!!.findViewById<ImageView>(R.id.wolf_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isWolfClick) {
                            isWolfClick = false
                            // Removes the player from the shared list and releases it; the field
                            // keeps the released object until the next turn-on replaces it.
                            cancelAudio(playerWolf)
                            activity!!.findViewById<ImageView>(R.id.wolf_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // Same eight-player limit as every other icon, counted over the whole
                            // shared list.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playWolf(activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_nature))
                            MainActivity.playerList.add(playerWolf!!)
                            isWolfClick = true
                            activity!!.findViewById<ImageView>(R.id.wolf_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playEagle, which loops R.raw.wind_leaves.
        activity!!.findViewById<ImageView>(R.id.eagle_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isEagleClick) {
                            isEagleClick = false
                            // Stops the sound and frees its slot in the shared list, so another
                            // icon can now start one even at the limit.
                            cancelAudio(playerEagle)
                            activity!!.findViewById<ImageView>(R.id.eagle_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // The seek bar is passed in so playEagle can bind its volume to the
                            // new player.
                            playEagle(activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_nature))
                            MainActivity.playerList.add(playerEagle!!)
                            isEagleClick = true
                            activity!!.findViewById<ImageView>(R.id.eagle_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playCicada, which loops R.raw.nature_dripping.
        activity!!.findViewById<ImageView>(R.id.cicada_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        // The flag reflects only this fragment's handlers; cancelAll can clear it
                        // while the player is still playing and listed.
                        if (isCicadaClick) {
                            isCicadaClick = false
                            cancelAudio(playerCicada)
                            activity!!.findViewById<ImageView>(R.id.cicada_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            // Refusal here leaves isCicadaClick false and the icon unselected.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playCicada(activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_nature))
                            MainActivity.playerList.add(playerCicada!!)
                            isCicadaClick = true
                            activity!!.findViewById<ImageView>(R.id.cicada_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playDolphin, which loops R.raw.grassland.
        activity!!.findViewById<ImageView>(R.id.dolphin_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isDolphinClick) {
                            isDolphinClick = false
                            // After this call playerDolphin refers to a released player, which is
                            // why the click handlers decide by the flag.
                            cancelAudio(playerDolphin)
                            activity!!.findViewById<ImageView>(R.id.dolphin_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playDolphin(activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_nature))
                            // A null result from MediaPlayer.create makes this !! throw, and the
                            // empty catch then keeps the sound off.
                            MainActivity.playerList.add(playerDolphin!!)
                            isDolphinClick = true
                            activity!!.findViewById<ImageView>(R.id.dolphin_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playWhale, which loops R.raw.farm.
        activity!!.findViewById<ImageView>(R.id.whale_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isWhaleClick) {
                            isWhaleClick = false
                            // Turns the sound off through the shared helper, which removes, stops
                            // and releases the player in that order.
                            cancelAudio(playerWhale)
                            activity!!.findViewById<ImageView>(R.id.whale_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // Creates, binds, starts and loops the player before it is recorded in
                            // the list.
                            playWhale(activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_nature))
                            MainActivity.playerList.add(playerWhale!!)
                            isWhaleClick = true
                            activity!!.findViewById<ImageView>(R.id.whale_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
        // Toggle for the sound made by playCrow, which loops R.raw.under_water.
        activity!!.findViewById<ImageView>(R.id.crow_nature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        // The on state exists only after a successful start, so this branch has a
                        // listed player to cancel.
                        if (isCrowClick) {
                            isCrowClick = false
                            cancelAudio(playerCrow)
                            activity!!.findViewById<ImageView>(R.id.crow_nature).isSelected = false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_nature).visibility = View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // Rebinds the crow seek bar to the player created here.
                            playCrow(activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_nature))
                            MainActivity.playerList.add(playerCrow!!)
                            isCrowClick = true
                            activity!!.findViewById<ImageView>(R.id.crow_nature).isSelected = true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_nature).visibility = View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    } catch (e: Exception) {

                    }
                }
            }
        })
    }


    /**
     * Turns one sound off. Because the check comes first, calling it again with the same player,
     * or with a null player, which this fragment never adds, returns without touching anything;
     * that is what lets onDestroy pass every player field whether or not its sound is on. Flags
     * and views are left for the caller to update.
     */
    fun cancelAudio(player: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return
        // A failure while removing is ignored so that stop and release below still run.
        try {
            player?.let {
                MainActivity.playerList.remove(it)
            }
        } catch (e: Exception) {

        }
        // stop comes before release, and a released player cannot be started again, which is why
        // every turn-on builds a new one.
        player?.stop()
        // release frees the player's native resources; the field passed in still refers to the
        // released object.
        player?.release()
    }

    @Throws(Exception::class)
    fun playBird01(seekBar: SeekBar) {
        // MediaPlayer.create returns a prepared player, or null when it fails; the later ?. calls
        // make a null result do nothing here.
        playerBird01 = MediaPlayer.create(activity, R.raw.nature_forest)
        // Starts at half volume on both channels; the seek bar's position is not changed to match.
        playerBird01?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The field is read at each change, so the listener always drives whichever player
                // playBird01 assigned last.
                if (playerBird01 != null) {
                    // Float division maps progress to volume: 30 gives 0.3f, 100 gives 1.0f and 0
                    // mutes.
                    val volume = progress / 100.0f
                    playerBird01?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Playback begins here; the completion listener set next turns it into a loop.
        playerBird01?.start()

        playerBird01?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Restarting from the completion callback repeats the sound until cancelAudio
                // stops it.
                player.start()
            }
        })
    }

    /**
     * Same steps as playBird01 for the second toggle, using R.raw.ocean and playerBird02.
     */
    @Throws(Exception::class)
    fun playBird02(seekBar: SeekBar) {
        playerBird02 = MediaPlayer.create(activity, R.raw.ocean)
        playerBird02?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird02 != null) {
                    // A progress of 75 sets 0.75f on both channels, so left and right stay equal.
                    val volume = progress / 100.0f
                    playerBird02?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerBird02?.start()

        playerBird02?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Loops the ocean sound by starting it again each time it ends.
                player.start()
            }
        })
    }

    /**
     * Same steps for the third toggle, using R.raw.nature_sea and playerBird03.
     */
    @Throws(Exception::class)
    fun playBird03(seekBar: SeekBar) {
        // Overwrites the field with a fresh player; an earlier one was already released by
        // cancelAudio.
        playerBird03 = MediaPlayer.create(activity, R.raw.nature_sea)
        playerBird03?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird03 != null) {
                    val volume = progress / 100.0f
                    playerBird03?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerBird03?.start()

        playerBird03?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Restarting on completion keeps this sound in the shared list for as long as it
                // is on.
                player.start()
            }
        })
    }

    /**
     * Same steps for the cricket toggle, using R.raw.nature_water_flow and playerCricket.
     */
    @Throws(Exception::class)
    fun playCricket(seekBar: SeekBar) {
        // A null here leaves playerCricket null, and the caller's !! then aborts the turn-on.
        playerCricket = MediaPlayer.create(activity, R.raw.nature_water_flow)
        playerCricket?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCricket != null) {
                    val volume = progress / 100.0f
                    playerCricket?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Starts at the 0.5f volume set above until the user moves the seek bar.
        playerCricket?.start()

        playerCricket?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })

    }

    /**
     * Same steps for the frog toggle, using R.raw.waterfall and playerFrog.
     */
    @Throws(Exception::class)
    fun playFrog(seekBar: SeekBar) {
        // Each call makes a separate player, so its volume and looping are independent of the
        // other sounds.
        playerFrog = MediaPlayer.create(activity, R.raw.waterfall)
        playerFrog?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerFrog != null) {
                    val volume = progress / 100.0f
                    // Only this player's volume changes; the other sounds keep their own levels.
                    playerFrog?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerFrog?.start()

        playerFrog?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    /**
     * Same steps for the seagull toggle, using R.raw.nature_firewood and playerSeagull.
     */
    @Throws(Exception::class)
    fun playSeagull(seekBar: SeekBar) {
        // The new player replaces whatever playerSeagull held before.
        playerSeagull = MediaPlayer.create(activity, R.raw.nature_firewood)
        playerSeagull?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerSeagull != null) {
                    val volume = progress / 100.0f
                    playerSeagull?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerSeagull?.start()

        playerSeagull?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // The callback receives the finished player itself and restarts that object.
                player.start()
            }
        })
    }

    /**
     * Same steps for the wolf toggle, using R.raw.nature_wind and playerWolf.
     */
    @Throws(Exception::class)
    fun playWolf(seekBar: SeekBar) {
        // Created fresh on each turn-on, since the previous player was released.
        playerWolf = MediaPlayer.create(activity, R.raw.nature_wind)
        playerWolf?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWolf != null) {
                    val volume = progress / 100.0f
                    // Ignores whether the change came from the user, so setting the progress in
                    // code also changes the volume.
                    playerWolf?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerWolf?.start()

        playerWolf?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    /**
     * Same steps for the eagle toggle, using R.raw.wind_leaves and playerEagle.
     */
    @Throws(Exception::class)
    fun playEagle(seekBar: SeekBar) {
        // A null result leaves playerEagle null, which the seek bar listener checks before use.
        playerEagle = MediaPlayer.create(activity, R.raw.wind_leaves)
        playerEagle?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerEagle != null) {
                    val volume = progress / 100.0f
                    playerEagle?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Playback starts before the caller adds the player to the shared list.
        playerEagle?.start()

        playerEagle?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    /**
     * Same steps for the cicada toggle, using R.raw.nature_dripping and playerCicada.
     */
    @Throws(Exception::class)
    fun playCicada(seekBar: SeekBar) {
        // Overwrites playerCicada with a new player for this turn-on.
        playerCicada = MediaPlayer.create(activity, R.raw.nature_dripping)
        playerCicada?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCicada != null) {
                    val volume = progress / 100.0f
                    playerCicada?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerCicada?.start()

        playerCicada?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Repeats the sound whenever it finishes, until it is stopped.
                player.start()
            }
        })
    }

    /**
     * Same steps for the crow toggle, using R.raw.under_water and playerCrow.
     */
    @Throws(Exception::class)
    fun playCrow(seekBar: SeekBar) {
        // The new player is owned by this field until cancelAudio releases it.
        playerCrow = MediaPlayer.create(activity, R.raw.under_water)
        playerCrow?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips the volume change while playerCrow is null, as it is after a failed
                // create.
                if (playerCrow != null) {
                    val volume = progress / 100.0f
                    playerCrow?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerCrow?.start()

        playerCrow?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    /**
     * Same steps for the whale toggle, using R.raw.farm and playerWhale.
     */
    @Throws(Exception::class)
    fun playWhale(seekBar: SeekBar) {
        // Replaces playerWhale with a freshly created player.
        playerWhale = MediaPlayer.create(activity, R.raw.farm)
        playerWhale?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWhale != null) {
                    val volume = progress / 100.0f
                    playerWhale?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerWhale?.start()

        playerWhale?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Loops the sound for as long as it stays on.
                player.start()
            }
        })
    }

    /**
     * Same steps for the dolphin toggle, using R.raw.grassland and playerDolphin.
     */
    @Throws(Exception::class)
    fun playDolphin(seekBar: SeekBar) {
        // Creates the player this toggle will add to the shared list.
        playerDolphin = MediaPlayer.create(activity, R.raw.grassland)
        playerDolphin?.setVolume(0.5f, 0.5f)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerDolphin != null) {
                    val volume = progress / 100.0f
                    playerDolphin?.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerDolphin?.start()

        playerDolphin?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Restarting on completion keeps the grassland sound looping.
                player.start()
            }
        })
    }

    /**
     * Turns every sound off before the fragment is destroyed. cancelAudio ignores fields that are
     * null or whose player is no longer listed, so sounds never started or already turned off pass
     * through without effect; the flags and views are not reset here.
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
        // The base call runs only after all players have been stopped and released.
        super.onDestroy()
    }

    /**
     * Resets the icons and seek bars to the off look and clears the is...Click flags. Players and
     * the shared list are not changed here. Like initViews, this needs the fragment attached to
     * an activity.
     */
    fun cancelAll() {
        // Clearing every flag makes the next click on any icon take the start branch.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Each icon is deselected and its seek bar hidden, matching the look a click's off branch
        // leaves; activity!! throws if the fragment is detached.
        activity!!.findViewById<ImageView>(R.id.bird01_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird02_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird03_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cricket_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.frog_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.seagull_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.wolf_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.eagle_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cicada_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.crow_nature).isSelected = false
        // After the last line, every one of the twelve icons shows the off state whatever its
        // player is doing.
        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.whale_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_nature).visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.dolphin_nature).isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_nature).visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle, so every flag starts false and every
         * player field null.
         */
        fun newInstance(): NatureFragment {
            return NatureFragment()
        }
    }
}
