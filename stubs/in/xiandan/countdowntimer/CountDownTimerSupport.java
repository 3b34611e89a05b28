/*
 * Stand-in for the CountDownTimerSupport library, which no registry serves here: a countdown on
 * the main thread, done by android.os.CountDownTimer, with only the members that this app calls.
 */
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long countDownInterval;
    private OnCountDownTimerListener listener;
    private CountDownTimer timer;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting down from the full time; does nothing while already running.
     */
    public void start() {
        if (timer != null) {
            return;
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown and reports it through onCancel.
     */
    public void stop() {
        if (timer != null) {
            reset();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Drops a running countdown without a callback, so that start begins again from the full time.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
