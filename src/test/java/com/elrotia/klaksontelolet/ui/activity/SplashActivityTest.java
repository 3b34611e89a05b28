/*
 * Runs SplashActivity under Robolectric, advances the main looper clock by one second, then checks
 * that the splash finished and launched MainActivity, and that a MainActivity built from that same
 * intent shows seven pager pages.
 */
package com.elrotia.klaksontelolet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.elrotia.klaksontelolet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashHandsOverToMainActivityWithSevenPages() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Only tasks due within this second run, so a handover posted with a longer delay would
        // fail the assertions below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Reusing the captured intent gives MainActivity whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // The page count comes from the adapter, so the pager must have its adapter set by the end
        // of setup.
        assertEquals(7, pager.getAdapter().getCount());
    }
}
