/*
 * Screen for choosing a duration that returns it to the caller through setResult and then closes.
 * The no-limit button returns is_no_time true; the presets and the time picker return time_key in
 * milliseconds, the presets as an int extra and the picker as a long. Every choice except close
 * goes through BtnUtils, and finish is overridden so every exit plays the same transition.
 */
package com.elrotia.klaksontelolet.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.elrotia.klaksontelolet.R;
import com.elrotia.klaksontelolet.commons.util.BtnUtils;
import com.elrotia.klaksontelolet.commons.util.StatusBarUtils;

/**
 * The type Timer activity.
 */
public final class TimerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        initView();
    }

    @SuppressLint("NonConstantResourceId")
    private void initView() {
        StatusBarUtils.transitionStatusBar(this);
        // Close finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        //无时限
        findViewById(R.id.tv_no_time).setOnClickListener(v -> {
            // The debounce is global, so a tap within 500 ms of any tap accepted by BtnUtils is
            // ignored.
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("is_no_time", true);
                // RESULT_OK is set before finish so the result is delivered with this extra.
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //自定义时间
        findViewById(R.id.tv_custom_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                // The dialog uses the holo light theme and opens at 0:01 in 24-hour mode; only its
                // time-set callback returns a result, and cancelling it leaves this screen open.
                TimePickerDialog timePickerDialog = new TimePickerDialog(TimerActivity.this,
                        AlertDialog.THEME_HOLO_LIGHT,
                        (TimePicker view, int hourOfDay, int minute) -> {
                            Intent intent = new Intent();
                            // Computed in int and then widened: 1 h 30 min gives 3600000 + 1800000
                            // = 5400000; the largest pick, 23:59, is 86340000, well inside int
                            // range.
                            intent.putExtra("time_key", (long) (hourOfDay * 60 * 60 * 1000 + minute * 60 * 1000));
                            setResult(RESULT_OK, intent);
                            this.finish();
                        }, 0, 1, true);
                timePickerDialog.show();
            }
        });
        //十分钟
        findViewById(R.id.tv_10_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                // 10 × 60 × 1000 = 600000 ms, stored as an int extra.
                intent.putExtra("time_key", 10 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //十五分钟
        findViewById(R.id.tv_15_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 15 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //二十分钟
        findViewById(R.id.tv_20_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 20 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //三十分钟
        findViewById(R.id.tv_30_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 30 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //四十分钟
        findViewById(R.id.tv_40_time).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 40 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //一个小时
        findViewById(R.id.tv_1_hour).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 60 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //两个小时
        findViewById(R.id.tv_2_hour).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                // 2 × 60 × 60 × 1000 = 7200000 ms.
                intent.putExtra("time_key", 2 * 60 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //三个小时
        findViewById(R.id.tv_3_hour).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 3 * 60 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //四个小时
        findViewById(R.id.tv_4_hour).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                intent.putExtra("time_key", 4 * 60 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
        //八个小时
        findViewById(R.id.tv_8_hour).setOnClickListener(v -> {
            if (BtnUtils.isValidClick()) {
                Intent intent = new Intent();
                // The largest preset, 8 h, is 28800000 ms, so none of the int products overflow.
                intent.putExtra("time_key", 8 * 60 * 60 * 1000);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the latest one when this activity is
        // brought back with a new intent.
        setIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the close button and every result path share the
        // transition.
        overridePendingTransition(R.anim.ap2, R.anim.ap1);
    }

    @Override
    public void onDestroy() {
        // Only defers to BaseActivity, which removes this screen from AppStackManager.
        super.onDestroy();
    }
}
