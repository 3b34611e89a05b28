/*
 * Plays looping sound clips from raw resources, one per tappable icon, with a seek bar beside each
 * icon that sets that clip's volume. A tap on an icon either starts a fresh MediaPlayer through
 * the matching play method and adds it to the shared MainActivity.playerList, or passes the
 * running player to cancelAudio, which takes it out of that list, stops it and releases it. The
 * host activity shares that list, which caps playback at eight clips and is the only record of
 * whether a player is still live, because the player fields are never set back to null. Each
 * finished toggle calls the host's showHideControl. onDestroy releases whatever players are still
 * listed, and cancelAll resets only the per-slot flags and views.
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
 * Holds twelve slots, and each slot has a nullable MediaPlayer field, a Boolean flag, an icon view
 * and a seek bar view. The four parts of a slot must change together, and the click handlers
 * update them in a fixed order.
 */
class InstrumentFragment : Fragment(){

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so a new instance starts with every flag false
         * and every player field null.
         */
        fun newInstance(): InstrumentFragment {
            return InstrumentFragment()
        }
    }

    /**
     * Player for one slot. It is null until the slot's first start and is replaced by a new player
     * on every later start. After cancelAudio releases it, the field still points at the released
     * player, so membership in MainActivity.playerList, not nullness, shows whether the slot is
     * playing.
     */
    var playerBird01: MediaPlayer? = null

    var playerBird02: MediaPlayer? = null

    var playerBird03: MediaPlayer? = null

    var playerCricket: MediaPlayer? = null

    var playerFrog: MediaPlayer? = null

    var playerSeagull: MediaPlayer? = null

    var playerWolf: MediaPlayer? = null

    var playerEagle: MediaPlayer? = null

    var playerCicada: MediaPlayer? = null

    var playerCrow: MediaPlayer? = null

    var playerWhale: MediaPlayer? = null

    var playerDolphin: MediaPlayer? = null

    /**
     * True from a successful start until the slot is turned off or cancelAll runs. The click
     * handler reads it to choose between the stop path and the start path.
     */
    var isBird01Click:Boolean = false

    var isBird02Click:Boolean = false

    var isBird03Click:Boolean = false

    var isCricketClick:Boolean = false

    var isFrogClick:Boolean = false

    var isSeagullClick:Boolean = false

    var isWolfClick:Boolean = false

    var isEagleClick:Boolean = false

    var isCicadaClick:Boolean = false

    var isCrowClick:Boolean = false

    var isWhaleClick:Boolean = false

    var isDolphinClick:Boolean = false

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_instrument, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are registered here because the icons exist by now. If the view is rebuilt
        // they are registered again, but the flags and players keep their earlier values.
        initViews()
    }

    /**
     * Wires all twelve icons with the same toggle handler, which differs only in the ids, field,
     * flag and play method it uses. Views are looked up through the activity rather than through
     * the fragment's own view. Inside each handler the steps sit in a try, so a throw from
     * activity!!, a cast or a player call ends that click with no further changes.
     */
    private fun initViews() {
        // Handler for the bird01 slot. The other eleven repeat its body, except for the Toast
        // below.
        activity!!.findViewById<ImageView>(R.id.bird01).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Shown on every click, before the BtnUtils check, so clicks that the check
                // rejects still produce it.
                Toast.makeText(activity,"click telolet",Toast.LENGTH_SHORT).show()

                // The toggle runs only when BtnUtils.isValidClick() returns true; otherwise the
                // click changes no state.
                if(BtnUtils.isValidClick()) {
                    try {
                        // The flag alone picks the direction. True means the slot is treated as
                        // playing and is turned off; false means a new player is started.
                        if(isBird01Click){
                            // The flag is cleared before cancelAudio. If a later step throws, the
                            // catch ends the click with the flag already false, and the next click
                            // takes the start path.
                            isBird01Click=false
                            // cancelAudio returns at once when playerBird01 is not in the shared
                            // list, so this call does nothing for a player that was already taken
                            // out of the list elsewhere.
                            cancelAudio(playerBird01)
                            activity!!.findViewById<ImageView>(R.id.bird01).isSelected=false
                            // INVISIBLE hides the bar but keeps its space in the layout, so the
                            // icons around it do not shift.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar).visibility=View.INVISIBLE
                        }else{
                            // at most 8 sounds may play at once
                            if(MainActivity.playerList.size>=8){
                                // The limit is checked before any player is created, so a refused
                                // click allocates nothing. For example, with eight players listed,
                                // 8 >= 8 shows the toast and leaves the flag false.
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                // This return leaves onClick entirely, so showHideControl is not
                                // called for a refused click.
                                return
                            }
                            // The play method assigns playerBird01 itself, so it must run before
                            // the add below. If MediaPlayer.create returned null, the !! on the
                            // next line throws, the catch ends the click, and the flag stays false
                            // with nothing added.
                            playBird01(activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar))
                            // Adding to the shared list counts this clip toward the limit of eight
                            // and lets cancelAudio and onDestroy find and release it later.
                            MainActivity.playerList.add(playerBird01!!)
                            // Set only after the player has been started and listed, so a failure
                            // in either step leaves the slot reading as off.
                            isBird01Click=true
                            // Marks the icon selected; with the flag now true, the next click on
                            // it takes the stop path.
                            activity!!.findViewById<ImageView>(R.id.bird01).isSelected=true
                            // The bar becomes visible only once a player exists, so its listener,
                            // set inside playBird01, already refers to playerBird01.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the bird02 slot, the same toggle as bird01 without the Toast.
        activity!!.findViewById<ImageView>(R.id.bird02).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isBird02Click){
                            isBird02Click=false
                            cancelAudio(playerBird02)
                            activity!!.findViewById<ImageView>(R.id.bird02).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar).visibility=View.INVISIBLE
                        }else{
                            // Only the size of the shared list is checked, so every listed player
                            // counts, whichever slot started it.
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playBird02(activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar))
                            MainActivity.playerList.add(playerBird02!!)
                            isBird02Click=true
                            activity!!.findViewById<ImageView>(R.id.bird02).isSelected=true
                            // Shown last, after the flag is set, so a click that threw earlier
                            // leaves this bar hidden.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the bird03 slot, wired to playBird03, playerBird03 and the bird03 views.
        activity!!.findViewById<ImageView>(R.id.bird03).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isBird03Click){
                            isBird03Click=false
                            cancelAudio(playerBird03)
                            activity!!.findViewById<ImageView>(R.id.bird03).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playBird03(activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar))
                            // Example: on a second start the field still holds the first, released
                            // player until playBird03 replaces it. Adding before that call would
                            // therefore put the released player in the list.
                            MainActivity.playerList.add(playerBird03!!)
                            isBird03Click=true
                            activity!!.findViewById<ImageView>(R.id.bird03).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the cricket slot, which plays the harp clip through playCricket.
        activity!!.findViewById<ImageView>(R.id.cricket).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isCricketClick){
                            isCricketClick=false
                            cancelAudio(playerCricket)
                            activity!!.findViewById<ImageView>(R.id.cricket).isSelected=false
                            // Hiding the bar leaves its listener in place, but an invisible view
                            // receives no touches, so the volume cannot change while the slot is
                            // off.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar).visibility=View.INVISIBLE
                        }else{
                            // Example: with seven players listed, 7 >= 8 is false, so this clip
                            // starts and the list grows to eight. After that, the next start on
                            // any slot is refused.
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playCricket(activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar))
                            MainActivity.playerList.add(playerCricket!!)
                            isCricketClick=true
                            activity!!.findViewById<ImageView>(R.id.cricket).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the frog slot, which plays the guzheng clip through playFrog.
        activity!!.findViewById<ImageView>(R.id.frog).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isFrogClick){
                            isFrogClick=false
                            // On the stop path cancelAudio takes the player out of the shared
                            // list, which frees one of the eight places for any slot.
                            cancelAudio(playerFrog)
                            activity!!.findViewById<ImageView>(R.id.frog).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playFrog(activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar))
                            MainActivity.playerList.add(playerFrog!!)
                            isFrogClick=true
                            activity!!.findViewById<ImageView>(R.id.frog).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the seagull slot, which plays the guitar clip through playSeagull.
        activity!!.findViewById<ImageView>(R.id.seagull).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isSeagullClick){
                            isSeagullClick=false
                            cancelAudio(playerSeagull)
                            activity!!.findViewById<ImageView>(R.id.seagull).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playSeagull(activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar))
                            MainActivity.playerList.add(playerSeagull!!)
                            isSeagullClick=true
                            activity!!.findViewById<ImageView>(R.id.seagull).isSelected=true
                            // The bar shown here keeps whatever progress it had from earlier use,
                            // while the new player still starts at 0.5f until the bar is moved.
                            activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })
        // Handler for the wolf slot, which plays the piano clip through playWolf.
        activity!!.findViewById<ImageView>(R.id.wolf).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {

                        if(isWolfClick){
                            isWolfClick=false
                            cancelAudio(playerWolf)
                           activity!!.findViewById<ImageView>(R.id.wolf).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                               return
                           }
                            playWolf(activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar))
                            MainActivity.playerList.add(playerWolf!!)
                            isWolfClick=true
                            activity!!.findViewById<ImageView>(R.id.wolf).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })

        // Handler for the eagle slot, which plays the flute clip through playEagle.
        activity!!.findViewById<ImageView>(R.id.eagle).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isEagleClick){
                            isEagleClick=false
                            cancelAudio(playerEagle)
                            activity!!.findViewById<ImageView>(R.id.eagle).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playEagle(activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar))
                            MainActivity.playerList.add(playerEagle!!)
                            isEagleClick=true
                            activity!!.findViewById<ImageView>(R.id.eagle).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })

        // Handler for the cicada slot, which plays the nativeamericanflute clip through
        // playCicada.
        activity!!.findViewById<ImageView>(R.id.cicada).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isCicadaClick){
                            isCicadaClick=false
                            cancelAudio(playerCicada)
                            activity!!.findViewById<ImageView>(R.id.cicada).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // playCicada also replaces the seek bar's listener, so from now on the
                            // bar drives this new player instead of any earlier one.
                            playCicada(activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar))
                            MainActivity.playerList.add(playerCicada!!)
                            isCicadaClick=true
                            activity!!.findViewById<ImageView>(R.id.cicada).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })

        // Handler for the dolphin slot, which plays the grassland clip through playDolphin.
        activity!!.findViewById<ImageView>(R.id.dolphin).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isDolphinClick){
                            isDolphinClick=false
                            cancelAudio(playerDolphin)
                            activity!!.findViewById<ImageView>(R.id.dolphin).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            // The bar passed in here is made visible two lines later, so its
                            // listener is already set before the user can move it.
                            playDolphin(activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar))
                            MainActivity.playerList.add(playerDolphin!!)
                            isDolphinClick=true
                            activity!!.findViewById<ImageView>(R.id.dolphin).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })

        // Handler for the whale slot, which plays the flute_china clip through playWhale.
        activity!!.findViewById<ImageView>(R.id.whale).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isWhaleClick){
                            isWhaleClick=false
                            cancelAudio(playerWhale)
                            activity!!.findViewById<ImageView>(R.id.whale).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playWhale(activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar))
                            MainActivity.playerList.add(playerWhale!!)
                            isWhaleClick=true
                            activity!!.findViewById<ImageView>(R.id.whale).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })

        // Handler for the crow slot, which plays the saxophone clip through playCrow.
        activity!!.findViewById<ImageView>(R.id.crow).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(BtnUtils.isValidClick()) {
                    try {
                        if(isCrowClick){
                            isCrowClick=false
                            cancelAudio(playerCrow)
                            activity!!.findViewById<ImageView>(R.id.crow).isSelected=false
                            activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar).visibility=View.INVISIBLE
                        }else{
                            if(MainActivity.playerList.size>=8){
                                ToastUtils.showShort(getString(R.string.str_toast_limit_8))
                                return
                            }
                            playCrow(activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar))
                            MainActivity.playerList.add(playerCrow!!)
                            isCrowClick=true
                            activity!!.findViewById<ImageView>(R.id.crow).isSelected=true
                            activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar).visibility=View.VISIBLE
                        }
                        (activity as MainActivity).showHideControl()
                    }catch( e:Exception){

                    }
                }
            }

        })


         }

    /**
     * Stops and frees one player and gives its slot back in the shared MainActivity.playerList. A
     * null player, or one that is not in that list, is left alone.
     */
    fun cancelAudio(player: MediaPlayer?) {
        // A player that is not in the shared list was already released (turned off, or freed by
        // stopAllPlay), and stopping it again would throw.
        if (player !in MainActivity.playerList) return
        // Removal runs first so the slot stops counting toward the limit of eight. Any exception
        // from remove is dropped, and the stop and release below still run.
        try {
            MainActivity.playerList.remove(player)
        }catch( e:Exception){

    }
        if (player != null) {
            // Stops playback, then release frees the player's native resources. A released player
            // cannot be started again, so the next start on this slot builds a new one through its
            // play method.
            player!!.stop()
            player!!.release()
        }
    }

    /**
     * Only calls super. The players keep playing while the view is gone and are released in
     * onDestroy, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds a new player for the wind_chime raw clip into playerBird01, starts it at half volume,
     * lets the seek bar set its volume, and loops it. The caller relies on the field being
     * assigned here before it reads it with !!.
     */
    fun playBird01(bar: SeekBar){
        // MediaPlayer.create returns a prepared player, or null if creation fails. On null, the ?.
        // calls below do nothing and the field stays null.
        playerBird01 = MediaPlayer.create(activity,R.raw.wind_chime)
        playerBird01?.setVolume(0.5f, 0.5f)

        // Replaces any listener an earlier start left on this bar, so moving the bar affects only
        // the latest player.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The field is read when the bar moves rather than captured at setup, so the
                // change goes to whichever player playerBird01 holds at that moment.
                if(playerBird01!=null){
                    // Example: progress 75 gives 0.75f on both channels; progress 0 gives 0.0f,
                    // which silences the clip without stopping it.
                    var volume = progress/ 100.0f
                    playerBird01?.setVolume(volume,volume)
                }
            }

            // Only progress changes matter, so touch start and stop need no handling.
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        // Started before the completion listener is set. Looping relies on that listener
        // restarting playback each time the clip ends.
        playerBird01?.start()
        // restart on completion so the sound loops
        playerBird01?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                // Calling start on a player that has completed plays it again from the beginning.
                player.start();
            }
        })
    }

    /**
     * Same steps as playBird01, but with the violin clip and playerBird02.
     */
    fun playBird02(bar: SeekBar){
        playerBird02 = MediaPlayer.create(activity,R.raw.violin)

        playerBird02?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerBird02!=null){
                    // Example: progress 20 gives 0.2f, softer than the 0.5f the clip starts at.
                    var volume = progress/ 100.0f
                    playerBird02?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerBird02?.start()

        // The callback restarts the player it was registered on, and it keeps doing so until
        // cancelAudio stops and releases that player.
        playerBird02?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })

    }

    /**
     * Same steps with the meditation_bell clip, assigned to playerBird03.
     */
    fun playBird03(bar: SeekBar) {
        playerBird03 = MediaPlayer.create(activity, R.raw.meditation_bell)

        playerBird03?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // If MediaPlayer.create gave null, this test fails and moving the bar changes
                // nothing.
                if(playerBird03!=null){
                    var volume = progress/ 100.0f
                    playerBird03?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerBird03?.start()

        playerBird03?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the harp clip, assigned to playerCricket.
     */
    fun playCricket(bar: SeekBar) {
        playerCricket = MediaPlayer.create(activity, R.raw.harp)

        playerCricket?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerCricket!=null){
                    // progress is an Int divided by a Float literal, so the result is a Float: 33
                    // gives 0.33f rather than integer division to 0.
                    var volume = progress/ 100.0f
                    playerCricket?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerCricket?.start()

        playerCricket?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the guzheng clip, assigned to playerFrog.
     */
    fun playFrog(bar: SeekBar){
        playerFrog = MediaPlayer.create(activity, R.raw.guzheng)

        // Each new player starts at 0.5f wherever the bar sits; the bar's progress is applied only
        // once the bar moves.
        playerFrog?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerFrog!=null){
                    var volume = progress/ 100.0f
                    playerFrog?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerFrog?.start()

        playerFrog?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the guitar clip, assigned to playerSeagull.
     */
    fun playSeagull(bar: SeekBar) {
        playerSeagull = MediaPlayer.create(activity, R.raw.guitar)

        playerSeagull?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerSeagull!=null){
                    var volume = progress/ 100.0f
                    playerSeagull?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerSeagull?.start()

        playerSeagull?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }
    /**
     * Same steps with the piano clip, assigned to playerWolf.
     */
    fun playWolf(bar: SeekBar){
        playerWolf = MediaPlayer.create(activity,R.raw.piano)

        playerWolf?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerWolf!=null){
                    var volume = progress/ 100.0f
                    playerWolf?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerWolf?.start()

        playerWolf?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })

    }

    /**
     * Same steps with the flute clip, assigned to playerEagle.
     */
    fun playEagle(bar: SeekBar){
        playerEagle = MediaPlayer.create(activity, R.raw.flute)

        playerEagle?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerEagle!=null){
                    var volume = progress/ 100.0f
                    playerEagle?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerEagle?.start()

        playerEagle?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })

    }

    /**
     * Same steps with the nativeamericanflute clip, assigned to playerCicada.
     */
    fun playCicada(bar: SeekBar){
        playerCicada = MediaPlayer.create(activity, R.raw.nativeamericanflute)

        playerCicada?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerCicada!=null){
                    var volume = progress/ 100.0f
                    playerCicada?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerCicada?.start()

        playerCicada?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the saxophone clip, assigned to playerCrow.
     */
    fun playCrow(bar: SeekBar){
        playerCrow = MediaPlayer.create(activity, R.raw.saxophone)

        playerCrow?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerCrow!=null){
                    var volume = progress/ 100.0f
                    playerCrow?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerCrow?.start()

        playerCrow?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the flute_china clip, assigned to playerWhale.
     */
    fun playWhale(bar: SeekBar){
        playerWhale = MediaPlayer.create(activity, R.raw.flute_china)

        playerWhale?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerWhale!=null){
                    var volume = progress/ 100.0f
                    playerWhale?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerWhale?.start()

        playerWhale?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Same steps with the grassland clip, assigned to playerDolphin.
     */
    fun playDolphin(bar: SeekBar){
        playerDolphin = MediaPlayer.create(activity, R.raw.grassland)

        playerDolphin?.setVolume(0.5f, 0.5f)

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if(playerDolphin!=null){
                    var volume = progress/ 100.0f
                    playerDolphin?.setVolume(volume,volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        playerDolphin?.start()

        playerDolphin?.setOnCompletionListener( object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player : MediaPlayer) {
                player.start();
            }
        })
    }

    /**
     * Releases each of the twelve players that is still in the shared list. cancelAudio skips null
     * fields and players already taken out of the list, so every slot can be passed without
     * checking its flag. Flags and views are left unchanged.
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
        cancelAudio(playerCrow)
        cancelAudio(playerWhale)
        cancelAudio(playerDolphin)
        // super.onDestroy runs only after every listed player has been handed to cancelAudio.
        super.onDestroy()

    }

    /**
     * Resets the icons, the seek bars and the is...Click flags. The players and
     * MainActivity.playerList are left as they are.
     */
    fun cancelAll() {
        // Clearing every flag means the next click on any slot takes the start path.
        isBird01Click = false; isBird02Click = false; isBird03Click = false; isCricketClick = false
        isFrogClick = false; isSeagullClick = false; isWolfClick = false; isEagleClick = false
        isCicadaClick = false; isDolphinClick = false; isWhaleClick = false; isCrowClick = false
        // Unlike the click handlers, these steps are not in a try. activity!! throws to the caller
        // if the fragment is detached, and so does a view that the activity does not contain.
        activity!!.findViewById<ImageView>(R.id.bird01).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird01_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird02).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird02_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.bird03).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.bird03_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cricket).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cricket_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.frog).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.frog_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.seagull).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.seagull_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.wolf).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.wolf_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.eagle).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.eagle_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.cicada).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.cicada_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.crow).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.crow_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.whale).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.whale_seek_bar).visibility=View.INVISIBLE
        activity!!.findViewById<ImageView>(R.id.dolphin).isSelected=false
        activity!!.findViewById<AppCompatSeekBar>(R.id.dolphin_seek_bar).visibility=View.INVISIBLE
    }

}
