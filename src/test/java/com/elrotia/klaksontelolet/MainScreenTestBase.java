/*
 * Gives the screen tests a MainActivity built through its whole start-up, with the state that
 * outlives a test cleared first. That state is the static times of the last tap and the last
 * toast, and the shared player list. Every fake media source is made 250 ms long and ready at
 * once. The helpers tap past the click guard, switch players to device-like state checks, move
 * main-looper time and look up views by resource name.
 */
package com.elrotia.klaksontelolet;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.elrotia.klaksontelolet.commons.util.BtnUtils;
import com.elrotia.klaksontelolet.commons.util.ToastUtils;
import com.elrotia.klaksontelolet.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Starts MainActivity as a fresh process would: no players, no tap or toast in the last seconds. */
public abstract class MainScreenTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startMainScreen() {
        // These statics can still hold values from an earlier test in the same run, so they are
        // cleared before the screen is built.
        forgetLastTapAndToast();
        players().clear();
        // A provider is needed because a source with no media info makes ShadowMediaPlayer's
        // setDataSource throw. MediaInfo(250, 0) gives a 250 ms length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** BtnUtils and ToastUtils keep the real time of the last tap and toast in statics. */
    public static void forgetLastTapAndToast() {
        resetStatic(BtnUtils.class, "newClickTime");
        resetStatic(ToastUtils.class, "flagToast");
    }

    private static void resetStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The field is static, so the target object is null. If the field is missing or is not
            // a long, the test fails with an AssertionError.
            field.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static List<MediaPlayer> players() {
        // This is the list kept in MainActivity's companion object. It is not tied to one activity
        // instance, which is why startMainScreen clears it.
        return MainActivity.Companion.getPlayerList();
    }

    /** A user's tap, more than the 500 ms that BtnUtils asks for after the last one. */
    protected static void tap(View view) {
        // The guard time is reset before every tap, so two taps within one test never fall inside
        // the 500 ms window.
        resetStatic(BtnUtils.class, "newClickTime");
        view.performClick();
    }

    /** As on a device, a call that a running player's state forbids (stop after release) throws. */
    protected static void strictPlayers() {
        for (MediaPlayer player : players()) {
            // Only players already in the list are switched. A player added by a later tap keeps
            // the lenient default, so call this after the tap that creates it.
            shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        }
    }

    protected static void idle(long millis) {
        // Runs the main-looper tasks that fall due within millis of fake time; idle(0) runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends View> T view(String idName) {
        // Looking up ids by name lets a test build them from a tile and a page suffix. An unknown
        // name yields id 0 from getIdentifier.
        return main.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
    }
}
