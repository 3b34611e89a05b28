/*
 * Runs the app in Robolectric the way a device launcher would. It resolves the manifest's launcher
 * intent and builds that activity, then lets one simulated second pass so the splash can ask for
 * the next screen. That screen is built from the recorded intent, and its decor view is drawn into
 * a bitmap and saved as a PNG. NATIVE graphics mode makes drawing produce real pixels, and the
 * qualifiers fix a 400 by 800 dp screen at xhdpi density.
 */
package com.elrotia.klaksontelolet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: like a launcher it starts the manifest's launcher
 * activity, lets the splash hand over to the main screen, prints the shown title and writes a
 * screenshot of the main screen to target/main-screen.png. Not part of the test run; README has
 * the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());

        // This advances the paused main looper's clock by one second and runs every task that
        // falls due, such as a delayed hand-over from the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Robolectric only records the activity the splash starts and does not launch it, so it is
        // built here from that recorded intent.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Started " + main.getClass().getSimpleName()
                + "; shown title: " + ((TextView) main.findViewById(R.id.tv_title)).getText());

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist,
        // FileOutputStream throws and the run fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component. The unchecked cast holds
        // because a launch intent names an activity.
        Class<? extends Activity> activity =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are laid out before they are drawn.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
