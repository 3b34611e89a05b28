/*
 * Splash screen that shows its layout, lets StatusBarUtils adjust the status bar, and after 1000
 * ms opens MainActivity and finishes itself.
 */
package com.elrotia.klaksontelolet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elrotia.klaksontelolet.R;
import com.elrotia.klaksontelolet.commons.util.StatusBarUtils;

/**
 * The type Splash activity.
 */
public final class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.transitionStatusBar(this);
        // Handler() binds to the calling thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                jumpToMainActivity();
            }
        }, 1000);
    }


    /**
     * 跳转首页
     */
    public final void jumpToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.ap2, R.anim.ap1);
        // Finishing keeps the splash out of the back stack, so Back from MainActivity does not
        // return here.
        this.finish();
    }
}
