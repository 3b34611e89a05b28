/*
 * Sets a screen's window so that its status bar is transparent and its content is drawn underneath
 * it.
 */
package com.elrotia.klaksontelolet.commons.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent, with the screen's content laid out beneath it.
     *
     * @param activity the screen whose status bar is changed
     */
    public static void transitionStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set, setStatusBarColor has no effect, and the color is
        // only painted when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on. That is why the flag is
        // cleared here and that one is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets as if the bar were shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
