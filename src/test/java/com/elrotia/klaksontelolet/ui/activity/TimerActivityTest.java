/*
 * Covers the timer flow from MainActivity. iv_clock asks TimerActivity for a result; the test
 * builds that activity from the recorded request, taps a choice, hands the result back by hand and
 * reads the countdown on the main screen. It checks presets, a picked time, closing, no time limit
 * and the countdown running out. Running out must release every sound and reset every tile, and
 * destroying the screen afterwards must not touch the freed players again.
 */
package com.elrotia.klaksontelolet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.klaksontelolet.MainScreenTestBase;
import com.elrotia.klaksontelolet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest extends MainScreenTestBase {
    private TimerActivity timer;
    /**
     * openTimer keeps the request so that answer can route the result back by its intent.
     */
    private ShadowActivity.IntentForResult request;

    /** iv_clock opens the timer screen for a result; its answer goes back to MainActivity. */
    private void openTimer() {
        tap(main.findViewById(R.id.iv_clock));
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TimerActivity.class.getName(), request.intent.getComponent().getClassName());
        timer = Robolectric.buildActivity(TimerActivity.class, request.intent).setup().get();
    }

    private void answer() {
        // The timer finishes itself once it has set its result, so answer only makes sense after a
        // choice or a close.
        assertTrue(timer.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(timer).getResultCode(),
                shadowOf(timer).getResultIntent());
        // idle(0) runs the tasks that are already due, so the result's effect on the countdown
        // shows before anything is read.
        idle(0);
    }

    private void choose(int choice) {
        openTimer();
        tap(timer.findViewById(choice));
        answer();
    }

    private String countdown() {
        TextView time = main.findViewById(R.id.tv_time);
        // "hidden" stands in for an invisible time view, so one string comparison covers both
        // cases.
        return time.getVisibility() == View.VISIBLE ? time.getText().toString() : "hidden";
    }

    @Test
    public void everyPresetStartsTheCountdown() {
        int[] presets = {R.id.tv_10_time, R.id.tv_15_time, R.id.tv_20_time, R.id.tv_30_time,
                R.id.tv_40_time, R.id.tv_1_hour, R.id.tv_2_hour, R.id.tv_3_hour, R.id.tv_4_hour, R.id.tv_8_hour};
        String[] shown = {"00:10:00", "00:15:00", "00:20:00", "00:30:00", "00:40:00", "01:00:00",
                "02:00:00", "03:00:00", "04:00:00", "08:00:00"};
        // presets and shown are paired by index, so a new preset needs its expected text at the
        // same position.
        for (int i = 0; i < presets.length; i++) {
            choose(presets[i]);
            assertEquals(shown[i], countdown());
        }
    }

    @Test
    public void aCustomTimeFromThePickerStartsTheCountdown() {
        openTimer();
        tap(timer.findViewById(R.id.tv_custom_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(2, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two hours 30 minutes is (2 × 60 + 30) × 60 000 = 9 000 000 ms, returned under time_key.
        assertEquals(9_000_000L, shadowOf(timer).getResultIntent().getLongExtra("time_key", -1));
        answer();
        // The first tick comes a few milliseconds after the start, which the seconds round down.
        assertTrue(countdown(), countdown().matches("02:(30:00|29:59)"));
    }

    @Test
    public void closeGivesNoResultAndLeavesTheCountdown() {
        choose(R.id.tv_10_time);
        openTimer();
        // Closing must leave the earlier ten-minute countdown running.
        tap(timer.findViewById(R.id.iv_close));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(timer).getResultCode());
        assertNull(shadowOf(timer).getResultIntent());
        answer();
        // The ten-minute countdown kept running through the close, so one minute of looper time
        // brings it to 00:09:00; a restart or a stop would show something else.
        idle(60_000);
        assertEquals("00:09:00", countdown());
    }

    @Test
    public void noTimeLimitStopsAndHidesTheCountdown() {
        choose(R.id.tv_10_time);
        // A second choice replaces the running countdown, and tv_no_time must stop it rather than
        // just start nothing.
        choose(R.id.tv_no_time);
        assertEquals("hidden", countdown());
        // Idling the full ten minutes shows that no later tick makes the time visible again.
        idle(600_000);
        assertEquals("hidden", countdown());
    }

    @Test
    public void theCountdownsEndStopsEverySoundAndResetsEveryPage() {
        ImageView rainTile = view("bird01_rain");
        tap(rainTile);
        tap(view("crow"));
        MediaPlayer first = players().get(0);
        // Both players are made strict after both taps, so any later call their released state
        // forbids, such as a second stop, throws.
        strictPlayers();
        choose(R.id.tv_10_time);

        // Here 600 000 ms is exactly the ten-minute preset, so the countdown ends within this
        // idle.
        idle(600_000);
        assertEquals("hidden", countdown());
        assertTrue(players().isEmpty());
        // END is the state a released player reaches.
        assertEquals(State.END, shadowOf(first).getState());
        assertFalse(rainTile.isSelected());
        assertEquals(View.INVISIBLE, view("bird01_seek_bar_rain").getVisibility());
        assertFalse(view("crow").isSelected());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_control).getVisibility());

        tap(rainTile);
        assertEquals("a tile that was playing starts again at the first tap", 1, players().size());
        assertTrue(rainTile.isSelected());

        MediaPlayer again = players().get(0);
        // Destroy comes after the countdown has already freed the first two players. With strict
        // players, touching them again would throw, so passing shows destroy skips them and
        // releases only the new one.
        controller.pause().stop().destroy();
        assertEquals("leaving releases the new sound and skips the freed ones", State.END,
                shadowOf(again).getState());
    }
}
