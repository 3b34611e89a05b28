/*
 * Runs a grid of twelve sound tiles. Tapping a tile starts a looping MediaPlayer on one raw audio
 * resource and shows a SeekBar that sets that player's volume; tapping it again stops and releases
 * the player. Each tile has a boolean flag and a player field in this fragment, and every running
 * player is also added to the shared MainActivity.playerList. That list caps simultaneous sounds
 * at 8 and is what cancelAudio checks before releasing. A tap goes from the listener built in
 * initViews, through the limit check and the matching play method, into playerList, and then to
 * MainActivity.showHideControl(); onDestroy releases whatever is still listed, and cancelAll
 * resets tile state without touching any player.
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
 * Expects MainActivity as its host, because every accepted toggle reads MainActivity.playerList
 * and casts activity to MainActivity before calling showHideControl().
 */
class RainFragment: Fragment() {


    /**
     * One flag per tile. A flag is set only after that tile's player has been started and added to
     * playerList, and it is cleared when the tile is turned off or by cancelAll. The click
     * handlers read it to choose between the stop branch and the start branch.
     */
    var isBird01Click = false
    var isBird02Click = false
    var isBird03Click = false
    var isCricketClick = false
    var isFrogClick = false
    var isSeagullClick = false
    var isEagleClick = false
    var isWolfClick = false
    var isCicadaClick = false
    var isDolphinClick = false
    var isWhaleClick = false
    var isCrowClick = false


    /**
     * Latest player for each tile, replaced by a new MediaPlayer on every start. After cancelAudio
     * releases a player, the field still refers to it, so whether a player is live is judged by
     * membership in MainActivity.playerList and not by null.
     */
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


    companion object{
        /**
         * Takes no arguments, so every tile starts from the field defaults above: off, with no
         * player.
         */
        fun newInstance() : RainFragment {
            return RainFragment()
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Passes false so the layout is not attached here; the fragment machinery adds the
        // returned view to container itself.
        return inflater.inflate(R.layout.fragment_rain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here because initViews looks up the tile ImageViews and SeekBars,
        // which exist only after fragment_rain has been inflated.
        initViews()
    }


    /**
     * Sets one click listener per tile, and all twelve use the same toggle. If the flag is set,
     * the player is stopped and the bar hidden. Otherwise the tap is refused when 8 players are
     * already listed; if not, the player is created and started, listed, the tile selected and the
     * bar shown. Views are found through requireActivity().findViewById on each use, so the first
     * view with each id anywhere in the activity's hierarchy is the one used.
     */
    private fun initViews() {
        // These are anonymous View.OnClickListener objects, not lambdas, so a bare return inside
        // onClick leaves only that handler.
        requireActivity().findViewById<ImageView>(R.id.bird01_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // A tap that BtnUtils.isValidClick() rejects changes nothing: no flag, player or
                // view is touched.
                if(BtnUtils.isValidClick()){
                    // Shown on every accepted tap of this tile, before the toggle and in either
                    // direction. No other tile shows this toast.
                    Toast.makeText(requireActivity(), "click telolet", Toast.LENGTH_SHORT).show()
                    // Any exception inside the toggle is caught and dropped, with no message. The
                    // steps already done stay done. If playBird01 or the !! below throws, the flag
                    // stays false, the tile stays unselected, and showHideControl() is not called
                    // for that tap.
                    try {
                        if(isBird01Click){
                            // The flag is cleared before cancelAudio, so it is already false even
                            // if stopping the player throws.
                            isBird01Click = false
                            cancelAudio(playerBird01)
                            requireActivity().findViewById<ImageView>(R.id.bird01_rain).isSelected = false
                            // INVISIBLE keeps the bar's layout space, so hiding it does not shift
                            // the other tiles.
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_rain).visibility = View.INVISIBLE
                        }else{

                            // At most 8 sounds may play at once
                            if(MainActivity.playerList.size >= 8){
                                // The count covers every player any code has added to
                                // MainActivity.playerList, not just this fragment's. For example,
                                // with 8 already listed, this tap only shows the toast.
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                // Leaves onClick before any player is created, so there is nothing
                                // to clean up. showHideControl() is skipped for this tap.
                                return
                            }

                            // playBird01 assigns playerBird01 before it returns, so the next line
                            // lists the newly created player. The limit check comes before this
                            // call so that a refused tap never creates a player.
                            playBird01(requireActivity().findViewById(R.id.bird01_seek_bar_rain))

                            // If MediaPlayer.create returned null, !! throws here and the catch
                            // swallows it. The player is then not listed, and the flag, tile and
                            // bar keep their off state.
                            MainActivity.playerList.add(playerBird01!!)

                            // Flag, selection and bar visibility are set only after the player is
                            // listed. This keeps all three in step with playerList membership when
                            // an earlier step fails.
                            isBird01Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird01_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    }catch (e: java.lang.Exception){

                    }
                }
            }

        })

        // Same toggle as the first tile, for playerBird02 and bird02_seek_bar_rain, without the
        // toast.
        requireActivity().findViewById<ImageView>(R.id.bird02_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        // A true flag means playerBird02 was listed when started. cancelAudio
                        // finds it there and stops it, unless something else has already removed
                        // it.
                        if (isBird02Click) {
                            isBird02Click = false
                            // cancelAudio only acts on a player still in playerList, so this is
                            // harmless when the player was already released elsewhere.
                            cancelAudio(playerBird02)
                            requireActivity().findViewById<ImageView>(R.id.bird02_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            // Refusing here, before playBird02, means a full list never gains an
                            // extra running player that no flag records.
                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }



                            // findViewById finds the bar by id. If it were missing, Kotlin's
                            // non-null check on the SeekBar parameter would throw before any
                            // player is created, and the catch would drop the tap.
                            playBird02(requireActivity().findViewById(R.id.bird02_seek_bar_rain))
                            // The list entry is what lets cancelAudio and onDestroy stop this
                            // player later.
                            MainActivity.playerList.add(playerBird02!!)

                            isBird02Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird02_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Third tile: drives playerBird03 through bird03_seek_bar_rain with the same toggle.
        requireActivity().findViewById<ImageView>(R.id.bird03_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        // The flag alone chooses the branch; the tile's selected state is never
                        // read.
                        if (isBird03Click) {
                            isBird03Click = false
                            cancelAudio(playerBird03)
                            requireActivity().findViewById<ImageView>(R.id.bird03_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            // Shares the single cap of 8 with every other tile.
                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }



                            // The bar is passed in so that its listener is bound to playerBird03.
                            playBird03(requireActivity().findViewById(R.id.bird03_seek_bar_rain))
                            MainActivity.playerList.add(playerBird03!!)

                            isBird03Click = true
                            requireActivity().findViewById<ImageView>(R.id.bird03_rain).isSelected = true
                            // Visible only while the tile is on, so a visible bar is the only
                            // volume control shown for a playing tile.
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerCricket, which playCricket loads from R.raw.rain_on_umbrella.
        requireActivity().findViewById<ImageView>(R.id.cricket_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isCricketClick) {
                            isCricketClick = false
                            // Turning off removes playerCricket from playerList, so the count
                            // drops by one and frees a slot for another tile.
                            cancelAudio(playerCricket)
                            requireActivity().findViewById<ImageView>(R.id.cricket_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            // With 8 listed, the tap ends here and the tile stays off.
                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            playCricket(requireActivity().findViewById(R.id.cricket_seek_bar_rain))

                            // Listing comes after playCricket has already started the sound, so
                            // playback has begun before the cap count includes it.
                            MainActivity.playerList.add(playerCricket!!)

                            isCricketClick = true
                            requireActivity().findViewById<ImageView>(R.id.cricket_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerFrog, loaded from R.raw.rain_on_window.
        requireActivity().findViewById<ImageView>(R.id.frog_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isFrogClick) {
                            isFrogClick = false
                            // The flag was cleared just above, so a second tap during a failure
                            // still takes the start branch.
                            cancelAudio(playerFrog)
                            requireActivity().findViewById<ImageView>(R.id.frog_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            playFrog(requireActivity().findViewById(R.id.frog_seek_bar_rain))

                            // A null playerFrog throws here and leaves the tile off.
                            MainActivity.playerList.add(playerFrog!!)

                            isFrogClick = true
                            requireActivity().findViewById<ImageView>(R.id.frog_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerSeagull, loaded from R.raw.rain_on_roof.
        requireActivity().findViewById<ImageView>(R.id.seagull_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isSeagullClick) {
                            isSeagullClick = false
                            // Stopping releases the MediaPlayer, so turning the tile on again
                            // always builds a new one in playSeagull.
                            cancelAudio(playerSeagull)
                            requireActivity().findViewById<ImageView>(R.id.seagull_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            playSeagull(requireActivity().findViewById(R.id.seagull_seek_bar_rain))

                            // After this add, playerList holds one more entry; for example, 7
                            // becomes 8 and every further start is refused.
                            MainActivity.playerList.add(playerSeagull!!)

                            isSeagullClick = true
                            requireActivity().findViewById<ImageView>(R.id.seagull_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()
                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerWolf, loaded from R.raw.rain_on_tent. Its listener is set before
        // the eagle tile's, but the order has no effect.
        requireActivity().findViewById<ImageView>(R.id.wolf_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isWolfClick) {
                            isWolfClick = false
                            // Releases the current playerWolf only; the field keeps pointing at
                            // the released object until the next start replaces it.
                            cancelAudio(playerWolf)
                            requireActivity().findViewById<ImageView>(R.id.wolf_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }



                            playWolf(requireActivity().findViewById(R.id.wolf_seek_bar_rain))

                            // Must follow playWolf, which is where playerWolf is assigned.
                            MainActivity.playerList.add(playerWolf!!)

                            isWolfClick = true
                            requireActivity().findViewById<ImageView>(R.id.wolf_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerEagle, loaded from R.raw.rain_on_puddle.
        requireActivity().findViewById<ImageView>(R.id.eagle_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isEagleClick) {
                            isEagleClick = false
                            cancelAudio(playerEagle)
                            requireActivity().findViewById<ImageView>(R.id.eagle_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }

                            // Creates, starts and sets the loop for playerEagle, and binds
                            // eagle_seek_bar_rain to it.
                            playEagle(requireActivity().findViewById(R.id.eagle_seek_bar_rain))

                            MainActivity.playerList.add(playerEagle!!)

                            isEagleClick = true
                            requireActivity().findViewById<ImageView>(R.id.eagle_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerCicada, loaded from R.raw.snow.
        requireActivity().findViewById<ImageView>(R.id.cicada_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isCicadaClick) {
                            isCicadaClick = false
                            cancelAudio(playerCicada)
                            requireActivity().findViewById<ImageView>(R.id.cicada_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }



                            playCicada(requireActivity().findViewById(R.id.cicada_seek_bar_rain))

                            // Without this entry, cancelAudio would return early and the player
                            // could not be stopped from this tile.
                            MainActivity.playerList.add(playerCicada!!)

                            isCicadaClick = true
                            requireActivity().findViewById<ImageView>(R.id.cicada_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerDolphin, loaded from R.raw.grassland.
        requireActivity().findViewById<ImageView>(R.id.dolphin_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isDolphinClick) {
                            isDolphinClick = false
                            cancelAudio(playerDolphin)
                            requireActivity().findViewById<ImageView>(R.id.dolphin_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            // Replaces any listener an earlier start left on
                            // dolphin_seek_bar_rain.
                            playDolphin(requireActivity().findViewById(R.id.dolphin_seek_bar_rain))

                            MainActivity.playerList.add(playerDolphin!!)

                            isDolphinClick = true
                            requireActivity().findViewById<ImageView>(R.id.dolphin_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerWhale, loaded from R.raw.farm.
        requireActivity().findViewById<ImageView>(R.id.whale_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isWhaleClick) {
                            isWhaleClick = false
                            cancelAudio(playerWhale)
                            requireActivity().findViewById<ImageView>(R.id.whale_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            // playWhale starts the sound at 0.5f volume.
                            playWhale(requireActivity().findViewById(R.id.whale_seek_bar_rain))

                            MainActivity.playerList.add(playerWhale!!)

                            isWhaleClick = true
                            requireActivity().findViewById<ImageView>(R.id.whale_rain).isSelected = true
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })

        // Tile that drives playerCrow, loaded from R.raw.under_water.
        requireActivity().findViewById<ImageView>(R.id.crow_rain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if(BtnUtils.isValidClick()) {
                    try {
                        if (isCrowClick) {
                            isCrowClick = false
                            cancelAudio(playerCrow)
                            requireActivity().findViewById<ImageView>(R.id.crow_rain).isSelected = false
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_rain).visibility = View.INVISIBLE
                        } else {


                            if(MainActivity.playerList.size >= 8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }


                            playCrow(requireActivity().findViewById(R.id.crow_seek_bar_rain))

                            // Listed like the others, so onDestroy's cancelAudio(playerCrow)
                            // releases it if it is still playing.
                            MainActivity.playerList.add(playerCrow!!)

                            isCrowClick = true
                            requireActivity().findViewById<ImageView>(R.id.crow_rain).isSelected = true
                            // Like every tile, the on state is a selected view plus a visible bar,
                            // and cancelAll clears both.
                            requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_rain).visibility = View.VISIBLE
                        }

                        (activity as MainActivity).showHideControl()

                    } catch (e: java.lang.Exception) {

                    }
                }
            }

        })


    }



    /**
     * Takes the player out of MainActivity.playerList, then stops and releases it. A null player,
     * or one that is not in that list, is left alone.
     */
    fun cancelAudio(player: MediaPlayer?){
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return

        // remove has its own try, so a failure there still lets stop and release run.
        try{
            MainActivity.playerList.remove(player)
        }catch (e: java.lang.Exception){

        }
        // Removal comes before stop and release. A repeat call with the same player then fails the
        // membership check and returns instead of stopping a released player.
        player?.stop()
        // After release this MediaPlayer cannot be started again; the tile needs a new one from
        // its play method.
        player?.release()
    }


    @Throws(Exception::class)
    fun playBird01(bar: SeekBar){
        // MediaPlayer.create returns a prepared player, or null if the resource cannot be opened.
        // With null, every ?. call below is skipped and the caller's !! throws.
        playerBird01 = MediaPlayer.create(requireActivity(), R.raw.nature_rain)
        // Both channels start at 0.5f. The SeekBar's current position is not read here, so the bar
        // changes the sound only once its progress changes.
        playerBird01?.setVolume(0.5f, 0.5f)
        // Replaces any earlier listener on this bar. The listener reads the playerBird01 field on
        // each callback, so it always drives the newest player.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerBird01 != null) {
                    // Maps progress linearly to gain on both channels: 0 mutes, 50 gives 0.5f, 100
                    // gives 1.0f. Changes made by code apply the same as drags, since fromUser is
                    // ignored.
                    playerBird01?.setVolume(progress / 100f, progress / 100f)

                }
            }

            // No work is needed when a drag starts or ends; volume follows each progress step.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerBird01?.start()
        // Restart on completion so the sound loops
        playerBird01?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Restarting the same object keeps it in playerList and under the same SeekBar
                // listener, so looping needs no bookkeeping.
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playBird02(bar: SeekBar){
        // Same steps as playBird01, with R.raw.nature_heavy_rain and the playerBird02 field.
        playerBird02 = MediaPlayer.create(requireActivity(), R.raw.nature_heavy_rain)
        playerBird02?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerBird02 != null) {
                    // For example, progress 25 sets both channels to 0.25f.
                    playerBird02?.setVolume(progress / 100f, progress / 100f)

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
                // Completion restarts playback from the start, so the clip repeats until
                // cancelAudio stops and releases the player.
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playBird03(bar: SeekBar){
        // Same steps, with R.raw.nature_thunder into playerBird03.
        playerBird03 = MediaPlayer.create(requireActivity(), R.raw.nature_thunder)
        playerBird03?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerBird03 != null) {
                    // progress / 100f uses float division, so 75 gives 0.75f rather than an
                    // integer 0.
                    playerBird03?.setVolume(progress / 100f, progress / 100f)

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
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playCricket(bar: SeekBar){
        // Same steps, with R.raw.rain_on_umbrella into playerCricket.
        playerCricket = MediaPlayer.create(requireActivity(), R.raw.rain_on_umbrella)
        playerCricket?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerCricket != null) {
                    // The null check and ?. both guard against a failed create; only a non-null
                    // player gets the new volume.
                    playerCricket?.setVolume(progress / 100f, progress / 100f)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerCricket?.start()
        playerCricket?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playFrog(bar: SeekBar){
        // Same steps, with R.raw.rain_on_window into playerFrog.
        playerFrog = MediaPlayer.create(requireActivity(), R.raw.rain_on_window)
        playerFrog?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerFrog != null) {
                    playerFrog?.setVolume(progress / 100f, progress / 100f)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Playback starts here, before the click handler lists the player or marks the tile on.
        playerFrog?.start()
        playerFrog?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playSeagull(bar: SeekBar){
        // Same steps, with R.raw.rain_on_roof into playerSeagull.
        playerSeagull = MediaPlayer.create(requireActivity(), R.raw.rain_on_roof)
        playerSeagull?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerSeagull != null) {
                    playerSeagull?.setVolume(progress / 100f, progress / 100f)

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
                // Looping depends on this listener staying on the player; nothing else replays the
                // sound.
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playWolf(bar: SeekBar){
        // Same steps, with R.raw.rain_on_tent into playerWolf.
        playerWolf = MediaPlayer.create(requireActivity(), R.raw.rain_on_tent)
        playerWolf?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerWolf != null) {
                    playerWolf?.setVolume(progress / 100f, progress / 100f)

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

    @Throws(Exception::class)
    fun playEagle(bar: SeekBar){
        // Same steps, with R.raw.rain_on_puddle into playerEagle.
        playerEagle = MediaPlayer.create(requireActivity(), R.raw.rain_on_puddle)
        playerEagle?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerEagle != null) {
                    playerEagle?.setVolume(progress / 100f, progress / 100f)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        playerEagle?.start()
        playerEagle?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playCicada(bar: SeekBar){
        // Same steps, with R.raw.snow into playerCicada.
        playerCicada = MediaPlayer.create(requireActivity(), R.raw.snow)
        playerCicada?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerCicada != null) {
                    playerCicada?.setVolume(progress / 100f, progress / 100f)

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
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playCrow(bar: SeekBar){
        // Same steps, with R.raw.under_water into playerCrow.
        playerCrow = MediaPlayer.create(requireActivity(), R.raw.under_water)
        playerCrow?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerCrow != null) {
                    // Each tile's listener drives only its own field, so moving one bar never
                    // changes another tile's volume.
                    playerCrow?.setVolume(progress / 100f, progress / 100f)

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

    @Throws(Exception::class)
    fun playWhale(bar: SeekBar){
        // Same steps, with R.raw.farm into playerWhale.
        playerWhale = MediaPlayer.create(requireActivity(), R.raw.farm)
        playerWhale?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerWhale != null) {
                    playerWhale?.setVolume(progress / 100f, progress / 100f)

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
                player.start()
            }
        })
    }

    @Throws(Exception::class)
    fun playDolphin(bar: SeekBar){
        // Same steps, with R.raw.grassland into playerDolphin.
        playerDolphin = MediaPlayer.create(requireActivity(), R.raw.grassland)
        playerDolphin?.setVolume(0.5f, 0.5f)
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (playerDolphin != null) {
                    playerDolphin?.setVolume(progress / 100f, progress / 100f)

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
                player.start()
            }
        })
    }

    override fun onDestroyView() {
        // Only defers to the superclass. Players keep running after the view is gone and are
        // released in onDestroy.
        super.onDestroyView()
    }

    override fun onDestroy() {
        // cancelAudio returns at once for any player not in playerList. Tiles never started,
        // already turned off or released elsewhere are skipped, and only listed players are
        // stopped and released.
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
        // Called after every player has been handled.
        super.onDestroy()
    }

    /**
     * Resets every tile to unselected, hides every bar and clears the is...Click flags. The player
     * fields and playerList are left as they are.
     */
    fun cancelAll() {
        // With the flags cleared, the next tap on any tile takes the start branch and creates a
        // new player, even if the previous one is still listed, since this method never touches
        // players.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Uses requireActivity(), so calling this while the fragment is not attached throws
        // IllegalStateException.
        requireActivity().findViewById<ImageView>(R.id.bird01_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.bird02_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.bird03_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.cricket_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.frog_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.frog_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.seagull_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.wolf_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.eagle_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.cicada_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.crow_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.crow_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.whale_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.whale_seek_bar_rain).visibility = View.INVISIBLE

        requireActivity().findViewById<ImageView>(R.id.dolphin_rain).isSelected = false
        requireActivity().findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar_rain).visibility = View.INVISIBLE
    }
}
