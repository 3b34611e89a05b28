/*
 * Drives the main screen built by MainScreenTestBase. It covers paging by drag and by the
 * indicator's dots, the play-pause toggle over all running sounds, the double back press that
 * exits, and the two ad units. Main-looper time moves only through idle, so settling scrolls and
 * delayed tasks advance only when the test asks. The second back-press test waits on the real
 * clock instead.
 */
package com.elrotia.klaksontelolet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.elrotia.klaksontelolet.MainScreenTestBase;
import com.elrotia.klaksontelolet.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTestBase {

    @Test
    public void swipingSetsEachPageTitleAndADotTapTurnsThePager() {
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        TextView title = main.findViewById(R.id.tv_title);
        int[] titles = {R.string.str_nature, R.string.str_animal_01, R.string.str_animal_02,
                R.string.str_city, R.string.str_home, R.string.str_relax};
        // The pager opens on page 0 and each drag moves it one page forward, so page counts the
        // page reached and titles[page - 1] is its title.
        for (int page = 1; page <= titles.length; page++) {
            pager.beginFakeDrag();
            // Six moves of a tenth of the width drag 60% of a page leftward. The 16 ms of clock
            // between moves give the moves distinct times, as frames on a device would.
            for (int step = 0; step < 6; step++) {
                idle(16);
                pager.fakeDragBy(-pager.getWidth() * 0.1f);
            }
            pager.endFakeDrag();
            // One second of looper time lets the pager's settling scroll run its course.
            idle(1000);
            // The frames that draw the pager would finish its settling scroll; no frame is drawn here.
            pager.computeScroll();
            pager.computeScroll();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(main.getString(titles[page - 1]), title.getText().toString());
        }

        View dots = ((MagicIndicator) main.findViewById(R.id.magicIndicator)).getNavigator();
        // The test takes the dots to be centred, 14 dp apart, one per page. With the seven pages,
        // the middle dot has index 3, and two steps left of it is index 1, the second dot.
        float dotStep = 14 * main.getResources().getDisplayMetrics().density;
        float secondDotX = dots.getWidth() / 2f - 2 * dotStep;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on the navigator.
        dots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, secondDotX, dots.getHeight() / 2f, 0));
        dots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, secondDotX, dots.getHeight() / 2f, 0));
        idle(1000);
        // The pager was on the last page, so landing on page 1 with its title shows that the dot
        // tap drove both.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getString(R.string.str_nature), title.getText().toString());
    }

    @Test
    public void playPauseTogglesEverySoundAndTheIcon() {
        // Two tiles on different pages give two running players; the play button must then act on
        // both.
        tap(view("bird03_rain"));
        tap(view("wolf_city"));
        ImageView play = main.findViewById(R.id.iv_play);

        tap(play);
        for (MediaPlayer player : players()) {
            assertEquals(State.PAUSED, shadowOf(player).getState());
        }
        // getCreatedFromResId shows which drawable the icon was last set from: ic_play_play while
        // paused and ic_play_pause while playing.
        assertEquals(R.drawable.ic_play_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        tap(play);
        for (MediaPlayer player : players()) {
            assertEquals(State.STARTED, shadowOf(player).getState());
        }
        assertEquals(R.drawable.ic_play_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    private void pressBack() {
        // Only a key-down is sent, and the tests below rely on the screen acting on that alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsEveryOpenActivity() {
        // TimerActivity is opened alongside main only so the exit can be seen to finish more than
        // one screen.
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        pressBack();
        assertEquals(main.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack();
        assertTrue(main.isFinishing());
        assertTrue(timer.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM, so the exit's kill call
        // can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backAfterTwoSecondsOnlyShowsTheHintAgain() throws InterruptedException {
        pressBack();
        // This waits on the real clock, since 2.5 s is past the two-second window that this test
        // takes to be measured in real time rather than looper time.
        Thread.sleep(2500);
        // Clearing the toasts makes the assertion see the toast from the second press, not the one
        // left from the first.
        ShadowToast.reset();
        pressBack();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsLoadAndShowWithoutStoppingTheScreen() throws Exception {
        AdView banner = main.findViewById(R.id.adView);
        assertEquals(main.getString(R.string.ads_banner), banner.getAdUnitId());
        // The interstitial is read by reflection because MainActivity keeps it in a private field.
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(main);
        assertEquals(main.getString(R.string.ads_full), interstitial.getAdUnitId());

        // What the SDK calls once the interstitial has loaded: the screen shows it at once.
        interstitial.getAdListener().onAdLoaded();
        idle(1000);
        assertFalse(main.isFinishing());
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
    }
}
