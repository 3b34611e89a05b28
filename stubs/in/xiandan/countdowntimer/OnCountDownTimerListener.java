/*
 * Stand-in for the listener of the CountDownTimerSupport library, which no registry serves here:
 * only the callbacks that this app implements.
 */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    /**
     * Called once each interval while the countdown runs.
     */
    void onTick(long millisUntilFinished);

    /**
     * Called when the countdown reaches zero.
     */
    void onFinish();

    /**
     * Called when a running countdown is stopped.
     */
    void onCancel();
}
