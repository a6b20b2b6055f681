// Stand-in for the CountDownTimer library (in.xiandan.countdowntimer, not on Maven Central): a countdown on
// the main looper that ticks every interval, can be paused and resumed, and reports finish or cancel.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener listener;
    private TimerState state = TimerState.FINISH;
    private long remaining;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                remaining = 0;
                state = TimerState.FINISH;
                if (listener != null) listener.onFinish();
                return;
            }
            remaining = left;
            if (listener != null) listener.onTick(left);
            if (state == TimerState.START) handler.postDelayed(this, Math.min(countDownInterval, left));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.remaining = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts from the full time, unless it is already counting. */
    public void start() {
        if (state == TimerState.START) return;
        run(millisInFuture);
    }

    public void pause() {
        if (state != TimerState.START) return;
        handler.removeCallbacks(tick);
        remaining = Math.max(0, endTime - SystemClock.elapsedRealtime());
        state = TimerState.PAUSE;
    }

    public void resume() {
        if (state == TimerState.PAUSE) run(remaining);
    }

    /** Cancels a running or paused countdown. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (state == TimerState.FINISH) return;
        state = TimerState.FINISH;
        remaining = millisInFuture;
        if (listener != null) listener.onCancel();
    }

    public TimerState getTimerState() {
        return state;
    }

    private void run(long millis) {
        state = TimerState.START;
        endTime = SystemClock.elapsedRealtime() + millis;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }
}
