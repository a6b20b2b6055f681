// Stand-in for the CountDownTimer library (in.xiandan.countdowntimer, not on Maven Central): a timer's state.
package in.xiandan.countdowntimer;

public enum TimerState {
    START, PAUSE, FINISH
}
