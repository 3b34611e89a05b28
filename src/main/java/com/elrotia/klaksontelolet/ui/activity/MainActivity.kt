/*
 * Hosts seven sound fragments in a swipeable pager with a dot indicator, a title that follows the
 * selected page, banner and interstitial ads, a shared play/pause button and a countdown timer.
 * The clock button opens TimerActivity with request 1001. onActivityResult then builds a countdown
 * whose finish stops and releases every player in the companion playerList and tells each fragment
 * to cancelAll. initView must fill the fragment fields before it sets up the adapter and
 * indicator, because both size themselves from getFragments. Back is intercepted for a two-press
 * exit.
 */
package com.elrotia.klaksontelolet.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.elrotia.klaksontelolet.R
import com.elrotia.klaksontelolet.commons.stackmanager.AppStackManager
import com.elrotia.klaksontelolet.commons.util.AppActivityUtils
import com.elrotia.klaksontelolet.commons.util.BtnUtils
import com.elrotia.klaksontelolet.commons.util.StatusBarUtils
import com.elrotia.klaksontelolet.commons.util.ToastUtils
import com.elrotia.klaksontelolet.ui.fragment.Animal01Fragment
import com.elrotia.klaksontelolet.ui.fragment.Animal02Fragment
import com.elrotia.klaksontelolet.ui.fragment.CityFragment
import com.elrotia.klaksontelolet.ui.fragment.HomeFragment
import com.elrotia.klaksontelolet.ui.fragment.InstrumentFragment
import com.elrotia.klaksontelolet.ui.fragment.NatureFragment
import com.elrotia.klaksontelolet.ui.fragment.RainFragment

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_main.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/**
 * 首页，，显示闹钟等相关内容
 */

class MainActivity : BaseActivity() {


    // 不同Fragment模块
    private var rainFragment: RainFragment? = null
    private var natureFragment: NatureFragment? = null
    private var animal01Fragment: Animal01Fragment? = null
    private var animal02Fragment: Animal02Fragment? = null
    private var cityFragment: CityFragment? = null
    private var homeFragment: HomeFragment? = null
    private var instrumentFragment: InstrumentFragment? = null

    // 广告
    private lateinit var adView: AdView
    private lateinit var mInterstitialAd: InterstitialAd


    /**
     * 定时器
     */
    private var mTimer : CountDownTimerSupport? = null

    /**
     * Lives in the companion, so one list is shared by every instance of this activity. This class
     * pauses, resumes, stops and releases the players in it but never adds any itself.
     */
    companion object {
        // 循环音频播放控制集合
        val playerList: ArrayList<MediaPlayer> = ArrayList()
    }

    /**
     * Starts true, so the first valid tap on iv_play pauses the players and shows the play icon.
     */
    var isPlaying : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initView()

    }

    /**
     * Stores the new intent so later getIntent calls return it instead of the one that first
     * created the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * The interstitial is shown as soon as it finishes loading. Closing it triggers nothing.
     */
    private fun initAdsFull(){
        mInterstitialAd = InterstitialAd(this)
        MobileAds.initialize(this, resources.getString(R.string.mobile_id))
        mInterstitialAd.adUnitId = resources.getString(R.string.ads_full)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mInterstitialAd.show()
            }

            override fun onAdClosed() {

            }
        }
    }
    private fun initView() {


        // 广告
        adView = findViewById(R.id.adView)
        initAdsFull()
        MobileAds.initialize(this, resources.getString(R.string.mobile_id))
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)


        StatusBarUtils.transitionStatusBar(this)

        animal01Fragment = Animal01Fragment.newInstance()
        animal02Fragment = Animal02Fragment.newInstance()
        natureFragment = NatureFragment.newInstance()
        rainFragment = RainFragment.newInstance()
        cityFragment = CityFragment.newInstance()
        homeFragment = HomeFragment.newInstance()
        instrumentFragment = InstrumentFragment.newInstance()

        home_view_pager.offscreenPageLimit = 7                          // 预加载全部7个页面，屏幕以外的Fragment不会被销毁
        home_view_pager.adapter = MyViewPagerAdapter(supportFragmentManager)
        home_view_pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Indices follow the order of getFragments. For example, swiping to position 2 shows
            // the Animal01Fragment page and sets the str_animal_01 title, and position 6, the
            // InstrumentFragment page, is titled str_relax.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> tv_title.text = resources.getString(R.string.str_rain)
                    1 -> tv_title.text = resources.getString(R.string.str_nature)
                    2 -> tv_title.text = resources.getString(R.string.str_animal_01)
                    3 -> tv_title.text = resources.getString(R.string.str_animal_02)
                    4 -> tv_title.text = resources.getString(R.string.str_city)
                    5 -> tv_title.text = resources.getString(R.string.str_home)
                    6 -> tv_title.text = resources.getString(R.string.str_relax)
                }
            }
        })
        initMagicIndicator()

        /**
         * 播放暂停，所有音频统一播放暂停和恢复
         */
        iv_play.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps rejected by BtnUtils.isValidClick change neither the flag, the icon nor any
                // player.
                if (!BtnUtils.isValidClick())
                    return
                if (isPlaying) {
                    isPlaying = false
                    iv_play.setImageResource(R.drawable.ic_play_play)
                    for (player in playerList) {
                        player.pause()
                    }
                } else {
                    isPlaying = true
                    iv_play.setImageResource(R.drawable.ic_play_pause)
                    // start resumes every player paused by the branch above. It also starts any
                    // player added to the list while paused.
                    for (player in playerList) {
                        player.start()
                    }
                }
            }

        })

        /**
         * 定时器
         */
        iv_clock.setOnClickListener {
            if (BtnUtils.isValidClick()) {
                // The request code 1001 must match the check in onActivityResult, or the chosen
                // time is ignored.
                AppActivityUtils.startIntentForResult(this, TimerActivity::class.java, 1001)
                overridePendingTransition(R.anim.ap2,R.anim.ap1)
            }
        }
    }

    /**
     * 定时器设置接收
     * resultCode = RESULT_OK 代表设置成功
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results and a null intent leave the current countdown untouched.
        if (requestCode ==1001 && resultCode == RESULT_OK && data != null) {
            //设置无则停止
            val isNoTime = data.getBooleanExtra("is_no_time",false)
            if (isNoTime){
                mTimer?.stop()
                return
            }
            // 没有有效时间则隐藏倒计时
            // The presets put time_key as an Int and the custom time as a Long; both are read here.
            val time = (data.extras?.get("time_key") as? Number)?.toLong() ?: -1L
            // A missing time_key, or one that is not a Number, also ends up as -1 and hides the
            // countdown.
            if (time == -1L) {
                tv_time.visibility = View.INVISIBLE
                return
            }
            //重置
            mTimer?.reset()
            // Both arguments are in milliseconds: the total duration and a tick every 1000 ms, so
            // the label updates once a second.
            mTimer = CountDownTimerSupport(time, 1000)

            mTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // The remaining milliseconds are formatted as a time of day in GMT+0 so the
                    // offset is zero and the clock reads as a duration. For example, 5400000 ms
                    // shows as 01:30:00.
                    @SuppressLint("SimpleDateFormat") val df =
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    df.timeZone = TimeZone.getTimeZone("GMT+0")
                    val ts = df.format(millisUntilFinished)
                    tv_time.text = String.format("%s", ts)
                }

                // Stopping all players first empties playerList, so the showHideControl call that
                // follows hides the control bar.
                override fun onFinish() {
                    tv_time.visibility = View.INVISIBLE
                    stopAllPlay()
                    showHideControl()
                }

                override fun onCancel() {
                    tv_time.visibility = View.INVISIBLE
                }
            })
            mTimer?.start()
            tv_time.visibility = View.VISIBLE
        }
    }

    /**
     * 显示顶部控制栏，（如果播放的音乐为空，则隐藏不显示）
     */
    fun showHideControl() {
        // Besides hiding the control bar, an empty list also stops the countdown, because there is
        // nothing left for it to end.
        if (!playerList.isNullOrEmpty()) {
            ll_control.visibility = View.VISIBLE
        } else {
            ll_control.visibility = View.INVISIBLE
            mTimer?.stop()
        }
    }

    /**
     * 停止所有播放内容
     */
    fun stopAllPlay() {
        // Each player is stopped before it is released. The fragments are told to cancelAll only
        // when the list had at least one player.
        if (!playerList.isNullOrEmpty()) {
            for (player in playerList) {
                player.stop()
                player.release()
            }
            // Removing the list's own elements from itself empties it, so later pause, start and
            // stop loops do nothing.
            playerList.removeAll(playerList)
            animal01Fragment?.cancelAll()
            animal02Fragment?.cancelAll()
            natureFragment?.cancelAll()
            rainFragment?.cancelAll()
            cityFragment?.cancelAll()
            homeFragment?.cancelAll()
            instrumentFragment?.cancelAll()

        }
    }

    /**
     * getFragments builds a new list on every call. It always holds the same fragment objects, so
     * getItem and getCount stay consistent as long as the fields are not reassigned.
     */
    inner class MyViewPagerAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return getFragments()[position]
        }

        override fun getCount(): Int {
            return getFragments().size
        }
    }

    /**
     * 带有小圆点的viewpager 滑动
     */
    private fun initMagicIndicator() {
        val circleNavigator = CircleNavigator(this)
        // The selected dot jumps on page change instead of sliding along with the finger during a
        // drag.
        circleNavigator.isFollowTouch = false
        // Called after initView fills all seven fields, so seven dots are drawn. A field still
        // null at this point would drop one dot.
        circleNavigator.setCircleCount(getFragments().size)
        circleNavigator.setCircleColor(Color.WHITE)
        circleNavigator.setCircleClickListener(object : CircleNavigator.OnCircleClickListener {
            override fun onClick(index: Int) {
                home_view_pager?.setCurrentItem(index)
            }
        })
        magicIndicator.navigator = circleNavigator
        // Links the pager's page changes to the indicator so the highlighted dot tracks the
        // current page.
        ViewPagerHelper.bind(magicIndicator, home_view_pager)
    }


    /**
     * 主页面Fragment所在内容集合
     */
    fun getFragments(): ArrayList<Fragment> {
        // The order of these lines defines each page's index. A null field is skipped, which
        // shifts every later page down one index and out of step with the titles in
        // onPageSelected.
        val fragmentList = ArrayList<Fragment>()
        rainFragment?.let { fragmentList.add(it) }
        natureFragment?.let { fragmentList.add(it) }
        animal01Fragment?.let { fragmentList.add(it) }
        animal02Fragment?.let { fragmentList.add(it) }
        cityFragment?.let { fragmentList.add(it) }
        homeFragment?.let { fragmentList.add(it) }
        instrumentFragment?.let { fragmentList.add(it) }
        return fragmentList
    }

    // 是否点击后退出app
    @Volatile
    var mIsExit = false

    /**
     * 双击退出app
     */
    private fun exitByDoubleClick() {
        // The first press arms the flag and shows a toast. A second press within 2000 ms finishes
        // this activity and calls appExit. After that window the flag is cleared and the next
        // press starts over.
        if (!mIsExit) {
            mIsExit = true
            ToastUtils.showShort(R.string.str_exit_app)
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread after 2000 ms, disarms the exit flag and
                    // ends that thread.
                    mIsExit = false
                    timer.cancel()
                }
            }, 2000)
        } else {
            finish()
            AppStackManager.getAppManager().appExit()
        }
    }

    /**
     * Returning true consumes the back key, so the default handling never finishes the activity on
     * the first press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                exitByDoubleClick()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        // Stopping the countdown here keeps its callbacks from touching this activity's views
        // after it is gone.
        mTimer?.stop()
        super.onDestroy()
    }


}
