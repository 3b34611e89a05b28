/*
 * Shows short, vertically centred toasts using the application context held by SoundApp. Each show
 * call builds a new Toast, sets its text, duration and gravity, and displays it only if more than
 * 2000 ms have passed since the last displayed toast; calls inside that window are dropped.
 */
package com.elrotia.klaksontelolet.commons.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.elrotia.klaksontelolet.base.SoundApp;

/**
 * The type Toast utils.
 */
@SuppressWarnings("all")
public class ToastUtils extends Activity {
    private static Toast toast;

    @SuppressLint("StaticFieldLeak")
    private static final Context context = SoundApp.Companion.getMdContext();
    private static long flagToast = 0;

    private ToastUtils() {
    }


    /**
     * 检查toast,并实例化
     */
    private static void checkToast() {
        if (context != null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
    }


    /**
     * 设置toast显示时间
     *
     * @param toastDisplayTime 显示时间
     */
    private static void setToastDisplayTime(ToastDisplayTime toastDisplayTime) {
        // Any value other than LONG, including null, selects the short duration.
        if (toastDisplayTime == ToastDisplayTime.TOAST_DISPLAY_LONG) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
    }


    /**
     * toast显示
     *
     * @param msg              显示文字
     * @param toastDisplayTime 显示时间
     */
    private static void show(String msg, ToastDisplayTime toastDisplayTime) {
        // Example: with a toast shown at 0 ms, a call at 1500 ms is dropped and one at 2100 ms is
        // shown; flagToast starts at 0 so the first call passes, and it moves only when a toast is
        // shown.
        checkToast();
        // 设置显示文字
        toast.setText(msg);
        // 设置toast显示时间
        setToastDisplayTime(toastDisplayTime);
        // 设置toast显示位置
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // 如果当前时间减上次显示的时间大于2000毫秒
        if (System.currentTimeMillis() - flagToast > 2000) {
            // 记录本次显示的时间
            flagToast = System.currentTimeMillis();
            toast.show();
        }
    }


    /**
     * toast显示
     *
     * @param msg              显示文字
     * @param toastDisplayTime 显示时间
     */
    private static void show(int msg, ToastDisplayTime toastDisplayTime) {
        // Treats msg as a string resource id; otherwise the same as the String variant.
        checkToast();
        // 设置显示文字
        toast.setText(msg);
        // 设置toast显示时间
        setToastDisplayTime(toastDisplayTime);
        // 设置toast显示位置
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // 如果当前时间减上次显示的时间大于2000毫秒
        if (System.currentTimeMillis() - flagToast > 2000) {
            // 记录本次显示的时间
            flagToast = System.currentTimeMillis();
            toast.show();
        }
    }


    /**
     * Show short.
     *
     * @param msg 显示文字
     */
    public static void showShort(String msg) {
        show(msg, ToastDisplayTime.TOAST_DISPLAY_SHORT);
    }


    /**
     * Show short.
     *
     * @param msg 显示文字
     */
    public static void showShort(int msg) {
        show(msg, ToastDisplayTime.TOAST_DISPLAY_SHORT);
    }

    public enum ToastDisplayTime {
        TOAST_DISPLAY_LONG,
        TOAST_DISPLAY_SHORT

    }
}
