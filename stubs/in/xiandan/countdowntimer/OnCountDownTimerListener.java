// Stand-in for the CountDownTimer library (in.xiandan.countdowntimer, not on Maven Central): timer callbacks.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
