/*
 * Helpers that open an activity for a result and then apply a slide-in-from-right transition.
 */
package com.elrotia.klaksontelolet.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrotia.klaksontelolet.R;

/**
 * Activity间跳转操作
 */
public class AppActivityUtils {

    /**
     * 右侧推出动画
     *
     * @param activity
     */
    public static void pushFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转Activity并返回结果
     *
     * @param context
     * @param c
     * @param requestCode
     */
    public static void startIntentForResult(Context context, Class c, int requestCode) {
        // Same as the four-argument form with no extras.
        startIntentForResult(context, null, c, requestCode);
    }


    /**
     * 跳转Activity并返回结果
     *
     * @param context
     * @param bundle
     * @param c
     * @param requestCode
     */
    public static void startIntentForResult(Context context, Bundle bundle, Class c, int requestCode) {
        // The context must be an Activity because it is cast for startActivityForResult and for
        // the transition; other contexts throw ClassCastException. The transition is set right
        // after starting so it applies to this launch.
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        //加上滑动动画
        pushFromRight(((Activity) context));
    }
}
