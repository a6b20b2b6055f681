package com.zenvora.nmhj.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

/** One tick after a delay, delivered on the main thread. */
public final class RxTimer {
    private RxTimer() {}

    public static Observable<Long> timer(long millis) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Long> delay(long millis) {
        return timer(millis);
    }
}
