/*
 * Shows twelve sound toggles, each an icon with its own volume seek bar, and plays each sound on a
 * loop. A click on an icon either starts a new MediaPlayer from a raw resource, wires the seek bar
 * to that player's volume and adds the player to MainActivity.playerList, or removes, stops and
 * releases that player. MainActivity.playerList is shared through MainActivity, and a new sound is
 * refused once it holds 8 players. MainActivity.showHideControl runs after each toggle that
 * completes. onDestroy releases whatever is still listed, and cancelAll resets only the flags and
 * views.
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

class CityFragment : Fragment() {

    /**
     * Each player field holds the player most recently created for its sound. It keeps pointing at
     * that object after cancelAudio releases it, and is replaced on the next start.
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
     * Each flag is true from a successful start until the next toggle-off or cancelAll. Its click
     * listener reads it to choose between the stop branch and the start branch.
     */
    @JvmField var isBird01Click = false
    @JvmField var isBird02Click = false
    @JvmField var isBird03Click = false
    @JvmField var isCricketClick = false
    @JvmField var isFrogClick = false
    @JvmField var isSeagullClick = false
    @JvmField var isEagleClick = false
    @JvmField var isWolfClick = false
    @JvmField var isCicadaClick = false
    @JvmField var isDolphinClick = false
    @JvmField var isWhaleClick = false
    @JvmField var isCrowClick = false

    /**
     * Plain factory with no arguments bundle: the fragment needs no launch parameters because all
     * its state starts empty.
     */
    companion object {
        fun newInstance(): CityFragment {
            return CityFragment()
        }
    }

    /**
     * Adds nothing to the base behaviour; players are not touched when only the view goes away,
     * only in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * attachToRoot is false: the container only supplies layout parameters, and the fragment
     * framework attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city, container, false)
    }

    /**
     * The listeners are wired only after the view exists, because initViews looks every id up and
     * dereferences it with `!!`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Every listener below follows the same pattern: look up the icon through the activity,
        // not the fragment view, and throw at `!!` if the activity or the id is missing. Each
        // click toggles one sound between playing and stopped.
        activity!!.findViewById<ImageView>(R.id.bird01_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only this icon shows this toast, and it shows before the click check, so it
                // appears even for clicks that isValidClick rejects.
                Toast.makeText(activity, "click telolet", Toast.LENGTH_SHORT).show()
                // When BtnUtils.isValidClick returns false, the click is dropped before any state
                // changes, so flags, players and views stay as they were.
                if (!BtnUtils.isValidClick()) {
                    return
                }
                // Any exception in either branch is caught and ignored, so the click ends with
                // whatever steps had finished. showHideControl after the branches runs only when a
                // branch completes without returning early.
                try {
                    // Stop branch: the flag is cleared first, so even if a later lookup throws,
                    // the next click takes the start branch.
                    if (isBird01Click) {
                        isBird01Click = false
                        // cancelAudio does nothing when this player is no longer in the shared
                        // list; the icon and seek bar are reset regardless.
                        cancelAudio(playerBird01)
                        activity!!.findViewById<ImageView>(R.id.bird01_city)!!.isSelected = false
                        // INVISIBLE rather than GONE keeps the seek bar's space in the layout, so
                        // the icons do not shift when it hides.
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // The cap is checked before a player is created. Example: with 8 players
                        // listed, the 9th start shows the limit toast and returns, skipping
                        // showHideControl. Stopping a sound is never blocked by the cap.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // The seek bar is passed in so playBird01 can bind its progress to the new
                        // player's volume before the player starts.
                        playBird01(activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_city)!!)
                        // If MediaPlayer.create failed, the field is null and `!!` throws here.
                        // The catch then leaves the flag false, the icon unselected and the seek
                        // bar hidden, although the seek bar listener was already replaced.
                        MainActivity.playerList.add(playerBird01!!)
                        // The flag is set only after the player is listed, so a true flag means
                        // the player was added to playerList.
                        isBird01Click = true
                        activity!!.findViewById<ImageView>(R.id.bird01_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle as the first icon, for bird02_city, bird02_seek_bar_city and playerBird02,
        // without the toast.
        activity!!.findViewById<ImageView>(R.id.bird02_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isBird02Click) {
                        isBird02Click = false
                        cancelAudio(playerBird02)
                        activity!!.findViewById<ImageView>(R.id.bird02_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // Same 8-player cap as above; the check counts every entry in the shared
                        // list, not just this fragment's sounds.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playBird02(activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_city)!!)
                        MainActivity.playerList.add(playerBird02!!)
                        isBird02Click = true
                        activity!!.findViewById<ImageView>(R.id.bird02_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for bird03_city, its seek bar and playerBird03.
        activity!!.findViewById<ImageView>(R.id.bird03_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isBird03Click) {
                        isBird03Click = false
                        cancelAudio(playerBird03)
                        activity!!.findViewById<ImageView>(R.id.bird03_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // The player is created inside playBird03, then listed on the next line; a
                        // null result fails at `!!` and is swallowed by the catch.
                        playBird03(activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_city)!!)
                        MainActivity.playerList.add(playerBird03!!)
                        isBird03Click = true
                        activity!!.findViewById<ImageView>(R.id.bird03_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for cricket_city, its seek bar and playerCricket.
        activity!!.findViewById<ImageView>(R.id.cricket_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCricketClick) {
                        isCricketClick = false
                        cancelAudio(playerCricket)
                        activity!!.findViewById<ImageView>(R.id.cricket_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // Same 8-player cap: a refused start changes no flag or view.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCricket(activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_city)!!)
                        MainActivity.playerList.add(playerCricket!!)
                        isCricketClick = true
                        activity!!.findViewById<ImageView>(R.id.cricket_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for frog_city, its seek bar and playerFrog.
        activity!!.findViewById<ImageView>(R.id.frog_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isFrogClick) {
                        isFrogClick = false
                        // Releases playerFrog only if it is still in the shared list; otherwise
                        // only the flag and views change.
                        cancelAudio(playerFrog)
                        activity!!.findViewById<ImageView>(R.id.frog_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playFrog(activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_city)!!)
                        MainActivity.playerList.add(playerFrog!!)
                        isFrogClick = true
                        activity!!.findViewById<ImageView>(R.id.frog_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for seagull_city, its seek bar and playerSeagull.
        activity!!.findViewById<ImageView>(R.id.seagull_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isSeagullClick) {
                        isSeagullClick = false
                        cancelAudio(playerSeagull)
                        activity!!.findViewById<ImageView>(R.id.seagull_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // Creates and starts a fresh player each time; any earlier playerSeagull
                        // object is simply replaced in the field.
                        playSeagull(activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_city)!!)
                        MainActivity.playerList.add(playerSeagull!!)
                        isSeagullClick = true
                        activity!!.findViewById<ImageView>(R.id.seagull_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for wolf_city, its seek bar and playerWolf.
        activity!!.findViewById<ImageView>(R.id.wolf_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isWolfClick) {
                        isWolfClick = false
                        cancelAudio(playerWolf)
                        activity!!.findViewById<ImageView>(R.id.wolf_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // Same 8-player cap before any player is created.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWolf(activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_city)!!)
                        MainActivity.playerList.add(playerWolf!!)
                        isWolfClick = true
                        activity!!.findViewById<ImageView>(R.id.wolf_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for eagle_city, its seek bar and playerEagle.
        activity!!.findViewById<ImageView>(R.id.eagle_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isEagleClick) {
                        isEagleClick = false
                        cancelAudio(playerEagle)
                        activity!!.findViewById<ImageView>(R.id.eagle_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // playEagle starts the player before it is added to the list, so a failure
                        // at the `!!` below happens only when create returned null.
                        playEagle(activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_city)!!)
                        MainActivity.playerList.add(playerEagle!!)
                        isEagleClick = true
                        activity!!.findViewById<ImageView>(R.id.eagle_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for cicada_city, its seek bar and playerCicada.
        activity!!.findViewById<ImageView>(R.id.cicada_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCicadaClick) {
                        isCicadaClick = false
                        cancelAudio(playerCicada)
                        activity!!.findViewById<ImageView>(R.id.cicada_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // Same 8-player cap; the limit toast uses str_toast_limit_8.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playCicada(activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_city)!!)
                        MainActivity.playerList.add(playerCicada!!)
                        isCicadaClick = true
                        activity!!.findViewById<ImageView>(R.id.cicada_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for dolphin_city, its seek bar and playerDolphin.
        activity!!.findViewById<ImageView>(R.id.dolphin_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isDolphinClick) {
                        isDolphinClick = false
                        cancelAudio(playerDolphin)
                        activity!!.findViewById<ImageView>(R.id.dolphin_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // playDolphin rebinds this seek bar's listener to the new playerDolphin
                        // before the player is listed.
                        playDolphin(activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_city)!!)
                        MainActivity.playerList.add(playerDolphin!!)
                        isDolphinClick = true
                        activity!!.findViewById<ImageView>(R.id.dolphin_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for whale_city, its seek bar and playerWhale.
        activity!!.findViewById<ImageView>(R.id.whale_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isWhaleClick) {
                        isWhaleClick = false
                        cancelAudio(playerWhale)
                        activity!!.findViewById<ImageView>(R.id.whale_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        // Same 8-player cap as every other start branch.
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        playWhale(activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_city)!!)
                        MainActivity.playerList.add(playerWhale!!)
                        isWhaleClick = true
                        activity!!.findViewById<ImageView>(R.id.whale_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
        // Same toggle, for crow_city, its seek bar and playerCrow; it is the last of the twelve
        // icons wired here.
        activity!!.findViewById<ImageView>(R.id.crow_city)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!BtnUtils.isValidClick()) {
                    return
                }
                try {
                    if (isCrowClick) {
                        isCrowClick = false
                        cancelAudio(playerCrow)
                        activity!!.findViewById<ImageView>(R.id.crow_city)!!.isSelected = false
                        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_city)!!.visibility = View.INVISIBLE
                    } else {
                        if (MainActivity.playerList.size >= 8) {
                            ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                            return
                        }
                        // Starts playerCrow through playCrow, then the next line lists it and the
                        // flag is set.
                        playCrow(activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_city)!!)
                        MainActivity.playerList.add(playerCrow!!)
                        isCrowClick = true
                        activity!!.findViewById<ImageView>(R.id.crow_city)!!.isSelected = true
                        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_city)!!.visibility = View.VISIBLE
                    }
                    (activity as MainActivity).showHideControl()
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Removes the player from the shared list, then stops and releases it. Both the click handlers
     * and onDestroy call it for every sound. A field that is still null is turned away by the
     * membership check below, because the adds in this class pass through `!!` and never list
     * null.
     */
    fun cancelAudio(player: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return
        // By this point player is known to be listed, so it is not null. Any exception from the
        // removal is caught, and stop and release still run.
        try {
            MainActivity.playerList.remove(player!!)
        } catch (e: Exception) {
        }
        // stop comes before release. Once released, the object cannot play again, and the next
        // start for this sound creates a new player.
        player?.stop()
        player?.release()
    }

    /**
     * The annotation only declares the exception for Java callers; nothing in this method throws
     * deliberately.
     */
    @Throws(Exception::class)
    fun playBird01(bar: SeekBar) {
        // MediaPlayer.create returns an already prepared player, or null when creation fails.
        // Every use below checks for null, so a failure leaves the field null and the method
        // returns quietly.
        playerBird01 = MediaPlayer.create(activity, R.raw.instrument_car)
        if (playerBird01 != null) {
            // Every new player starts at half volume in both channels. The seek bar's current
            // position is not read here, so bar and volume can disagree until the bar moves.
            playerBird01!!.setVolume(0.5f, 0.5f)
        }
        // The bar holds one listener, so this replaces whatever a previous start set. The listener
        // reads the field on each change, so it always drives the player the field holds at that
        // moment.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird01 != null) {
                    // Progress is scaled by 100 into MediaPlayer's 0.0–1.0 range. Example:
                    // progress 75 gives 0.75f on both channels, and progress 0 mutes the sound
                    // without stopping it.
                    val volume = progress / 100.0f
                    playerBird01!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerBird01 != null) {
            // Starts playback right away; the caller lists the player only after this returns.
            playerBird01!!.start()
        }
        if (playerBird01 != null) {
            // The completion listener restarts the same player each time it finishes, so the sound
            // loops until cancelAudio stops and releases it.
            playerBird01!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    // player is the instance that just completed, so the restart does not depend
                    // on what the field holds now.
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playBird02(bar: SeekBar) {
        // Same sequence as playBird01, creating playerBird02 from instrument_train at half volume.
        playerBird02 = MediaPlayer.create(activity, R.raw.instrument_train)
        if (playerBird02 != null) {
            playerBird02!!.setVolume(0.5f, 0.5f)
        }
        // Binds bird02's seek bar to playerBird02's volume, scaled by 100 as above.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird02 != null) {
                    val volume = progress / 100.0f
                    playerBird02!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerBird02 != null) {
            playerBird02!!.start()
        }
        if (playerBird02 != null) {
            playerBird02!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playBird03(bar: SeekBar) {
        // Same sequence, creating playerBird03 from instrument_aircraft.
        playerBird03 = MediaPlayer.create(activity, R.raw.instrument_aircraft)
        if (playerBird03 != null) {
            playerBird03!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerBird03 != null) {
                    val volume = progress / 100.0f
                    playerBird03!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerBird03 != null) {
            playerBird03!!.start()
        }
        if (playerBird03 != null) {
            // Restarts on completion so playerBird03 loops until released.
            playerBird03!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playCricket(bar: SeekBar) {
        // Same sequence, creating playerCricket from crowd.
        playerCricket = MediaPlayer.create(activity, R.raw.crowd)
        if (playerCricket != null) {
            playerCricket!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCricket != null) {
                    // Example: progress 40 sets playerCricket to 0.4f on both channels.
                    val volume = progress / 100.0f
                    playerCricket!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerCricket != null) {
            playerCricket!!.start()
        }
        if (playerCricket != null) {
            playerCricket!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playFrog(bar: SeekBar) {
        // Same sequence, creating playerFrog from cafe.
        playerFrog = MediaPlayer.create(activity, R.raw.cafe)
        if (playerFrog != null) {
            playerFrog!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerFrog != null) {
                    val volume = progress / 100.0f
                    playerFrog!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerFrog != null) {
            playerFrog!!.start()
        }
        if (playerFrog != null) {
            // Restarts on completion so playerFrog loops until released.
            playerFrog!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playSeagull(bar: SeekBar) {
        // Same sequence, creating playerSeagull from heartbeat.
        playerSeagull = MediaPlayer.create(activity, R.raw.heartbeat)
        if (playerSeagull != null) {
            playerSeagull!!.setVolume(0.5f, 0.5f)
        }
        // Binds seagull's seek bar to playerSeagull, replacing any earlier listener on that bar.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerSeagull != null) {
                    val volume = progress / 100.0f
                    playerSeagull!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerSeagull != null) {
            playerSeagull!!.start()
        }
        if (playerSeagull != null) {
            playerSeagull!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playWolf(bar: SeekBar) {
        // Same sequence, creating playerWolf from construction_site.
        playerWolf = MediaPlayer.create(activity, R.raw.construction_site)
        if (playerWolf != null) {
            playerWolf!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWolf != null) {
                    val volume = progress / 100.0f
                    playerWolf!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerWolf != null) {
            playerWolf!!.start()
        }
        if (playerWolf != null) {
            // Restarts on completion so playerWolf loops until released.
            playerWolf!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playEagle(bar: SeekBar) {
        // Same sequence, creating playerEagle from sleep_tight.
        playerEagle = MediaPlayer.create(activity, R.raw.sleep_tight)
        if (playerEagle != null) {
            playerEagle!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerEagle != null) {
                    // Example: progress 100 sets playerEagle to full volume 1.0f.
                    val volume = progress / 100.0f
                    playerEagle!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerEagle != null) {
            playerEagle!!.start()
        }
        if (playerEagle != null) {
            playerEagle!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playCicada(bar: SeekBar) {
        // Same sequence, creating playerCicada from cars_passing.
        playerCicada = MediaPlayer.create(activity, R.raw.cars_passing)
        if (playerCicada != null) {
            playerCicada!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCicada != null) {
                    val volume = progress / 100.0f
                    playerCicada!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerCicada != null) {
            playerCicada!!.start()
        }
        if (playerCicada != null) {
            // Restarts on completion so playerCicada loops until released.
            playerCicada!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playCrow(bar: SeekBar) {
        // Same sequence, creating playerCrow from fountain.
        playerCrow = MediaPlayer.create(activity, R.raw.fountain)
        if (playerCrow != null) {
            playerCrow!!.setVolume(0.5f, 0.5f)
        }
        // Binds crow's seek bar to playerCrow's volume, scaled by 100.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerCrow != null) {
                    val volume = progress / 100.0f
                    playerCrow!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerCrow != null) {
            playerCrow!!.start()
        }
        if (playerCrow != null) {
            playerCrow!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playWhale(bar: SeekBar) {
        // Same sequence, creating playerWhale from police.
        playerWhale = MediaPlayer.create(activity, R.raw.police)
        if (playerWhale != null) {
            playerWhale!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerWhale != null) {
                    val volume = progress / 100.0f
                    playerWhale!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerWhale != null) {
            playerWhale!!.start()
        }
        if (playerWhale != null) {
            // Restarts on completion so playerWhale loops until released.
            playerWhale!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    @Throws(Exception::class)
    fun playDolphin(bar: SeekBar) {
        // Same sequence, creating playerDolphin from wiper.
        playerDolphin = MediaPlayer.create(activity, R.raw.wiper)
        if (playerDolphin != null) {
            playerDolphin!!.setVolume(0.5f, 0.5f)
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (playerDolphin != null) {
                    val volume = progress / 100.0f
                    playerDolphin!!.setVolume(volume, volume)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerDolphin != null) {
            playerDolphin!!.start()
        }
        if (playerDolphin != null) {
            // Restarts on completion so playerDolphin loops until released.
            playerDolphin!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    player.start()
                }
            })
        }
    }

    /**
     * Releases every sound that is still playing when the fragment is destroyed. cancelAudio skips
     * players already stopped or never created, so each player is released at most once here. The
     * flags and views are left unchanged.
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
        // super.onDestroy runs only after all players have been released.
        super.onDestroy()
    }

    /**
     * Resets the view state and the click flags: every icon is unselected, every seek bar is hidden
     * and every flag cleared. Players and MainActivity.playerList are left as they are. The `!!`
     * lookups throw if the fragment has no activity or an id is missing.
     */
    fun cancelAll() {
        // With every flag cleared, the next click on any icon takes the start branch and puts a
        // fresh player in its field.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Same activity-wide lookups as initViews; each `!!` throws if the activity is gone or an
        // id is missing.
        activity!!.findViewById<ImageView>(R.id.bird01_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird02_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird03_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cricket_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.frog_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.seagull_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.wolf_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.eagle_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cicada_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.crow_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.whale_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_city)!!.visibility = View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.dolphin_city)!!.isSelected = false
        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_city)!!.visibility = View.INVISIBLE
    }
}
