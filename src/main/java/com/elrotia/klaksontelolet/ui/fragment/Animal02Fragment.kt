/*
 * Shows a page of twelve image icons, each of which turns one looping sound from a raw resource on
 * or off, with a volume bar that appears while the sound plays. A click handler checks the
 * debounce and the shared player limit, then calls the matching play method and adds the new
 * player to MainActivity.playerList. Turning off goes through cancelAudio, which takes the player
 * out of that list before stopping and releasing it. For each sound, the player field, its
 * is...Click flag, the icon's selected state and the bar's visibility change together, and
 * cancelAll resets only the views and flags. All views are looked up through the host activity, so
 * they are read only while the fragment is attached.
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
 * Holds one MediaPlayer field and one Boolean flag per icon. While a flag is true, its player was
 * started, added to MainActivity.playerList, its icon is selected and its bar is visible.
 * Handlers, play methods and cancelAudio must keep these four in step, because a handler picks on
 * or off from the flag alone.
 */
class Animal02Fragment : Fragment() {
    /**
     * Each field stays null until its icon is first turned on. Turning off does not set it back to
     * null, so it can keep pointing at a released player, and cancelAudio guards against that by
     * checking list membership.
     */
    var playerBird01: MediaPlayer? = null
    var playerBird02: MediaPlayer? = null
    var playerBird03: MediaPlayer? = null
    var playerCricket: MediaPlayer? = null
    var playerFrog: MediaPlayer? = null
    var playerSeagull: MediaPlayer? = null
    var playerWolf: MediaPlayer? = null
    var playerEagle: MediaPlayer? = null
    var playerCicada:MediaPlayer? = null
    var playerDolphin:MediaPlayer? = null
    var playerWhale:MediaPlayer? = null
    var playerCrow: MediaPlayer? = null



    /**
     * A true flag makes the next valid click on that icon take the turn-off branch. Only a
     * completed turn-on sets it true. A failure before the flag is set leaves it false, so the
     * next click tries to turn the sound on again.
     */
    var isBird01Click = false
    var isBird02Click = false
    var isBird03Click = false
    var isCricketClick = false
    var isFrogClick = false
    var isSeagullClick = false
    var isWolfClick = false
    var isEagleClick = false
    var isCicadaClick = false
    var isDolphinClick = false
    var isWhaleClick = false
    var isCrowClick = false

    /**
     * Adds nothing to the base behavior, so the players keep running until onDestroy or a handler
     * stops them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_animal02, container, false)
    }

    /**
     * initViews has to run here, after the layout exists, since it finds the icons and bars by id
     * and would get nothing before the view hierarchy is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Puts the same toggle on each of the twelve icons. Every handler first looks at its flag: if
     * set, it stops the sound and hides the bar; otherwise it enforces the limit of eight shared
     * players, starts the sound and shows the bar. Ids are resolved through requireActivity, which
     * throws IllegalStateException if the fragment is detached.
     */
    private fun initViews() {
        // Toggle for the bird01 icon and its bird01 bar.
        requireActivity().findViewById<ImageView>(R.id.bird01_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Runs on every click of this icon, before the debounce check, so a click that
                // BtnUtils.isValidClick rejects still shows it. No other handler has this call.
                Toast.makeText(requireActivity(), "click telolet", Toast.LENGTH_SHORT).show()
                // Nothing else happens for a click unless BtnUtils.isValidClick returns true.
                if (BtnUtils.isValidClick()) {
                    try {
                        // Turn-off branch: the flag is cleared first, and cancelAudio then
                        // removes, stops and releases the player.
                        if (isBird01Click) {
                            isBird01Click = false
                            cancelAudio(playerBird01)
                            requireActivity().findViewById<ImageView>(R.id.bird01_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            // The size counts every player in MainActivity.playerList, not only
                            // this page's. With eight entries, a ninth turn-on shows the limit
                            // toast and returns before showHideControl is called. Turn-off skips
                            // this check, so it is never blocked.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_2)
                            // playBird01 replaces the field with a new player. If
                            // MediaPlayer.create returned null, the !! on the next line throws.
                            // The catch below swallows it, and the flag and views stay off.
                            playBird01(seekBar)
                            MainActivity.playerList.add(playerBird01!!)
                            // Set only after the add succeeded, so a true flag means the player is
                            // in the shared list.
                            isBird01Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird01_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for bird02, the same as bird01 except that there is no toast on each click.
        requireActivity().findViewById<ImageView>(R.id.bird02_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isBird02Click) {
                            isBird02Click = false
                            cancelAudio(playerBird02)
                            requireActivity().findViewById<ImageView>(R.id.bird02_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            // Same shared limit of eight. Once the list has reached it, only
                            // turning a sound off can free a slot.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_2)
                            playBird02(seekBar)
                            // The field was set by playBird02 just before, so this adds the newly
                            // created player and not an older one.
                            MainActivity.playerList.add(playerBird02!!)
                            isBird02Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird02_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for bird03 and its bar.
        requireActivity().findViewById<ImageView>(R.id.bird03_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        // Flag true means the last valid click turned this sound on, so this click
                        // turns it off.
                        if (isBird03Click) {
                            isBird03Click = false
                            cancelAudio(playerBird03)
                            requireActivity().findViewById<ImageView>(R.id.bird03_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_2)
                            playBird03(seekBar)
                            // If MediaPlayer.create failed, playBird03 left the field null and
                            // this !! throws. The click then ends in the catch with the flag still
                            // false.
                            MainActivity.playerList.add(playerBird03!!)
                            isBird03Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird03_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for the cricket icon and its cricket bar.
        requireActivity().findViewById<ImageView>(R.id.cricket_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isCricketClick) {
                            isCricketClick = false
                            cancelAudio(playerCricket)
                            requireActivity().findViewById<ImageView>(R.id.cricket_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                // resources.getString gives the same text as the getString used by
                                // the other handlers.
                                ToastUtils.showShort(resources.getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_2)
                            // Must run before the add below, because playCricket is what assigns
                            // the playerCricket field.
                            playCricket(seekBar)
                            MainActivity.playerList.add(playerCricket!!)
                            isCricketClick = true
                            requireActivity().findViewById<ImageView>(R.id.cricket_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for the frog icon and its frog bar.
        requireActivity().findViewById<ImageView>(R.id.frog_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isFrogClick) {
                            isFrogClick = false
                            // Passing a player that is not in the list, such as one already
                            // stopped, returns from cancelAudio without touching it.
                            cancelAudio(playerFrog)
                            requireActivity().findViewById<ImageView>(R.id.frog_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_2)
                            // Also resets the bar's listener to control the new player's volume.
                            playFrog(seekBar)
                            MainActivity.playerList.add(playerFrog!!)
                            isFrogClick = true
                            requireActivity().findViewById<ImageView>(R.id.frog_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for the seagull icon and its seagull bar.
        requireActivity().findViewById<ImageView>(R.id.seagull_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isSeagullClick) {
                            isSeagullClick = false
                            cancelAudio(playerSeagull)
                            requireActivity().findViewById<ImageView>(R.id.seagull_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            // The ninth sound is refused wherever in the app the other eight were
                            // started, since the count comes from MainActivity.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_2)
                            playSeagull(seekBar)
                            MainActivity.playerList.add(playerSeagull!!)
                            isSeagullClick = true
                            // Selected state and bar visibility are set only after the flag, so
                            // they show only when the player really started.
                            requireActivity().findViewById<ImageView>(R.id.seagull_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for the wolf icon and its wolf bar.
        requireActivity().findViewById<ImageView>(R.id.wolf_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isWolfClick) {
                            isWolfClick = false
                            // The field still holds the released player after this, and the next
                            // turn-on overwrites it with a new one.
                            cancelAudio(playerWolf)
                            requireActivity().findViewById<ImageView>(R.id.wolf_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_2)
                            // playWolf creates a new player on every turn-on. The earlier one was
                            // already released by cancelAudio on the previous turn-off.
                            playWolf(seekBar)
                            MainActivity.playerList.add(playerWolf!!)
                            isWolfClick = true
                            requireActivity().findViewById<ImageView>(R.id.wolf_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // The same toggle for eagle. Its seek bar id is eagle_seek_bar_animal_2 in both branches
        // and in cancelAll, and all three name this page's own bar.
        requireActivity().findViewById<ImageView>(R.id.eagle_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        // Same on and off logic as the other handlers, keyed on isEagleClick.
                        if (isEagleClick) {
                            isEagleClick = false
                            cancelAudio(playerEagle)
                            requireActivity().findViewById<ImageView>(R.id.eagle_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_2)
                            // Starts the new eagle player and points the eagle bar at it before
                            // the player is counted in the shared list.
                            playEagle(seekBar)
                            MainActivity.playerList.add(playerEagle!!)
                            isEagleClick = true
                            requireActivity().findViewById<ImageView>(R.id.eagle_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Toggle for the cicada icon and its cicada bar.
        requireActivity().findViewById<ImageView>(R.id.cicada_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isCicadaClick) {
                            isCicadaClick = false
                            cancelAudio(playerCicada)
                            requireActivity().findViewById<ImageView>(R.id.cicada_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            // Limit check happens before any player is created, so a refused click
                            // leaves no extra player behind.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_2)
                            playCicada(seekBar)
                            // After this add the shared list has one more entry, for example 3
                            // becomes 4, and showHideControl below sees the new size.
                            MainActivity.playerList.add(playerCicada!!)
                            isCicadaClick = true
                            requireActivity().findViewById<ImageView>(R.id.cicada_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })

        // Toggle for the dolphin icon and its dolphin bar.
        requireActivity().findViewById<ImageView>(R.id.dolphin_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isDolphinClick) {
                            isDolphinClick = false
                            // After this, the dolphin player is no longer in the shared list,
                            // which frees one of the eight slots.
                            cancelAudio(playerDolphin)
                            requireActivity().findViewById<ImageView>(R.id.dolphin_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_2)
                            // playDolphin loads its own raw resource, which differs from the one
                            // used by any other play method.
                            playDolphin(seekBar)
                            MainActivity.playerList.add(playerDolphin!!)
                            isDolphinClick = true
                            requireActivity().findViewById<ImageView>(R.id.dolphin_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })

        // Toggle for the whale icon and its whale bar.
        requireActivity().findViewById<ImageView>(R.id.whale_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isWhaleClick) {
                            isWhaleClick = false
                            cancelAudio(playerWhale)
                            requireActivity().findViewById<ImageView>(R.id.whale_animal_2).isSelected = false
                            // INVISIBLE keeps the bar's space in the layout, so the icons do not
                            // shift when it hides.
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_2)
                            // Creates, starts and loops the whale player, and sets the bar's
                            // volume mapping.
                            playWhale(seekBar)
                            MainActivity.playerList.add(playerWhale!!)
                            isWhaleClick = true
                            requireActivity().findViewById<ImageView>(R.id.whale_animal_2).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })

        // Toggle for the crow icon and its crow bar, the last of the twelve.
        requireActivity().findViewById<ImageView>(R.id.crow_animal_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (BtnUtils.isValidClick()) {
                    try {
                        if (isCrowClick) {
                            isCrowClick = false
                            cancelAudio(playerCrow)
                            requireActivity().findViewById<ImageView>(R.id.crow_animal_2).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
                        } else {
                            // Same limit check as the other eleven handlers.
                            if (MainActivity.playerList.size >= 8) {
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            val seekBar = requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_2)
                            playCrow(seekBar)
                            MainActivity.playerList.add(playerCrow!!)
                            isCrowClick = true
                            requireActivity().findViewById<ImageView>(R.id.crow_animal_2).isSelected = true
                            // Visible only now, because the bar's listener was pointed at the new
                            // crow player inside playCrow.
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_2).visibility = android.view.View.VISIBLE
                        }
                        (requireActivity() as MainActivity).showHideControl()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * Stops and frees one sound and takes it out of MainActivity.playerList. A null player does
     * nothing. The player is removed before it is stopped, so the shared list never holds a
     * player that is about to be released. A player that is not in the list is left alone.
     */
    fun cancelAudio(player: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return
        try {
            // Reaching this point means the player was found in the list, so it is not null here
            // and the !! does not throw.
            MainActivity.playerList.remove(player!!)
        } catch (e: Exception) {
        }
        if (player != null) {
            // stop halts playback. release then frees the player, after which this object cannot
            // be started again, so a later turn-on must create a new one.
            player.stop()
        }
        if (player != null) {
            player.release()
        }
    }

    /**
     * Creates and starts the bird01 player at half volume and ties the given bar to its volume. A
     * completion listener restarts it, so it loops until cancelAudio stops it. The bar must not be
     * null.
     */
    fun playBird01(bar: SeekBar?) {
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // without prepare. It returns null if the resource cannot be loaded, and each later step
        // is guarded for that.
        playerBird01 = MediaPlayer.create(requireActivity(), R.raw.dog)
        if (playerBird01 != null) {
            // Starting level of 0.5 on both channels, set before playback begins.
            playerBird01!!.setVolume(0.5f, 0.5f)
        }
        // Set before start, so the bar's listener is in place from the first sample. A null bar
        // throws here, after the player was created but before it starts, so the player is never
        // started or added to the list.
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerBird01 != null) {
                    // Progress is divided by 100, so progress 100 gives 1.0 (full volume), 30
                    // gives 0.3 and 0 mutes. The same value goes to both channels.
                    val a = i / 100.0f
                    playerBird01!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerBird01 != null) {
            playerBird01!!.start()
        }
        if (playerBird01 != null) {
            // Restarting from onCompletion makes the sound loop until cancelAudio stops and
            // releases the player.
            playerBird01!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Same steps as playBird02's siblings: create, set half volume, bind the bar, start and loop.
     */
    fun playBird02(bar: SeekBar?) {
        playerBird02 = MediaPlayer.create(requireActivity(), R.raw.cat_purring)
        if (playerBird02 != null) {
            playerBird02!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerBird02 != null) {
                    // With progress 75, both channels get 0.75.
                    val a = i / 100.0f
                    playerBird02!!.setVolume(a, a)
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
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Builds the bird03 player and binds the bird03 bar.
     */
    fun playBird03(bar: SeekBar?) {
        playerBird03 = MediaPlayer.create(requireActivity(), R.raw.pigeon)
        if (playerBird03 != null) {
            playerBird03!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                // Reads the field on each change, so the listener always controls whatever player
                // playerBird03 holds at that moment.
                if (playerBird03 != null) {
                    val a = i / 100.0f
                    playerBird03!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerBird03 != null) {
            playerBird03!!.start()
        }
        if (playerBird03 != null) {
            playerBird03!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the cricket player.
     */
    fun playCricket(bar: SeekBar?) {
        playerCricket = MediaPlayer.create(requireActivity(), R.raw.cow)
        if (playerCricket != null) {
            playerCricket!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerCricket != null) {
                    // The progress value is turned into the 0 to 1 volume range by dividing by
                    // 100.
                    val a = i / 100.0f
                    playerCricket!!.setVolume(a, a)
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
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the frog player.
     */
    fun playFrog(bar: SeekBar?) {
        playerFrog = MediaPlayer.create(requireActivity(), R.raw.sheep)
        if (playerFrog != null) {
            playerFrog!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerFrog != null) {
                    val a = i / 100.0f
                    playerFrog!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerFrog != null) {
            playerFrog!!.start()
        }
        if (playerFrog != null) {
            // mp is the player that finished, so the restart does not depend on the field.
            playerFrog!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the seagull player.
     */
    fun playSeagull(bar: SeekBar?) {
        playerSeagull = MediaPlayer.create(requireActivity(), R.raw.horse)
        if (playerSeagull != null) {
            playerSeagull!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerSeagull != null) {
                    val a = i / 100.0f
                    playerSeagull!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        // Guarded because MediaPlayer.create can return null.
        if (playerSeagull != null) {
            playerSeagull!!.start()
        }
        if (playerSeagull != null) {
            playerSeagull!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the wolf player.
     */
    fun playWolf(bar: SeekBar?) {
        playerWolf = MediaPlayer.create(requireActivity(), R.raw.pig)
        if (playerWolf != null) {
            playerWolf!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerWolf != null) {
                    val a = i / 100.0f
                    playerWolf!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerWolf != null) {
            playerWolf!!.start()
        }
        if (playerWolf != null) {
            playerWolf!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the eagle player.
     */
    fun playEagle(bar: SeekBar?) {
        playerEagle = MediaPlayer.create(requireActivity(), R.raw.chicken)
        if (playerEagle != null) {
            playerEagle!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerEagle != null) {
                    val a = i / 100.0f
                    playerEagle!!.setVolume(a, a)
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
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the cicada player.
     */
    fun playCicada(bar: SeekBar?) {
        playerCicada = MediaPlayer.create(requireActivity(), R.raw.duck)
        if (playerCicada != null) {
            playerCicada!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerCicada != null) {
                    val a = i / 100.0f
                    playerCicada!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerCicada != null) {
            playerCicada!!.start()
        }
        if (playerCicada != null) {
            playerCicada!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the crow player.
     */
    fun playCrow(bar: SeekBar?) {
        playerCrow = MediaPlayer.create(requireActivity(), R.raw.waterfowl)
        if (playerCrow != null) {
            playerCrow!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerCrow != null) {
                    val a = i / 100.0f
                    playerCrow!!.setVolume(a, a)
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
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the whale player.
     */
    fun playWhale(bar: SeekBar?) {
        playerWhale = MediaPlayer.create(requireActivity(), R.raw.rooster)
        if (playerWhale != null) {
            playerWhale!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerWhale != null) {
                    val a = i / 100.0f
                    playerWhale!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerWhale != null) {
            playerWhale!!.start()
        }
        if (playerWhale != null) {
            playerWhale!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }

    /**
     * Creates, binds, starts and loops the dolphin player.
     */
    fun playDolphin(bar: SeekBar?) {
        playerDolphin = MediaPlayer.create(requireActivity(), R.raw.waterfall)
        if (playerDolphin != null) {
            playerDolphin!!.setVolume(0.5f, 0.5f)
        }
        bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
                if (playerDolphin != null) {
                    val a = i / 100.0f
                    playerDolphin!!.setVolume(a, a)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        if (playerDolphin != null) {
            playerDolphin!!.start()
        }
        if (playerDolphin != null) {
            playerDolphin!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mp.start()
                }
            })
        }
    }


    /**
     * Stops and frees each of the twelve players before the fragment is destroyed. Players that
     * were never created, or that were already turned off, are skipped by cancelAudio's list
     * check, so this runs safely on any mix of states.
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
        // Called last, after the players are released.
        super.onDestroy()
    }

    /**
     * Resets the views and the is...Click flags: every icon is deselected, every volume bar hidden
     * and every flag cleared. The players and MainActivity.playerList are left as they are. Any
     * stopping of sounds has to be done separately.
     */
    fun cancelAll(){
        // Only the flags are cleared here. Players still in MainActivity.playerList keep playing
        // unless they are stopped elsewhere.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Resolved through the activity like the handlers, so this needs the fragment attached and
        // the page's layout present.
        requireActivity().findViewById<ImageView>(R.id.bird01_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.bird02_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.bird03_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.cricket_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.frog_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.seagull_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.wolf_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.eagle_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.cicada_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.crow_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.whale_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_animal_2).visibility = android.view.View.INVISIBLE
        requireActivity().findViewById<ImageView>(R.id.dolphin_animal_2).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_animal_2).visibility = android.view.View.INVISIBLE

    }
    companion object {
        /**
         * Takes no arguments and sets none, so a new instance starts with every player null and
         * every flag false.
         */
        fun newInstance(): Animal02Fragment {
            return Animal02Fragment()
        }
    }
}
