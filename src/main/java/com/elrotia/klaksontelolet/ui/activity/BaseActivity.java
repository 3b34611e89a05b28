/*
 * Base for screens that registers each activity with AppStackManager on creation and hands it back
 * for removal on destruction.
 */
package com.elrotia.klaksontelolet.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.klaksontelolet.commons.stackmanager.AppStackManager;

/**
 * The type Base activity.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStackManager.getAppManager().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, while the activity is already being torn down.
        AppStackManager.getAppManager().finishActivity(this);
    }
}
