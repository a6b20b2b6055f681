// Stand-in for the app's Alipay payment wrapper over the Alipay SDK (xxx.utils, neither served nor in the
// sources): the Alipay app is not installed here, so no payment is made: each ends unpaid, with the failure callback.
package xxx.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayUtils {
    private static final PayUtils INSTANCE = new PayUtils();

    private PayUtils() {}

    public static PayUtils getInstance() {
        return INSTANCE;
    }

    /** Pays the signed order: onSuccess after a paid answer, onFail otherwise; here always onFail. */
    public void pay(Activity activity, String orderInfo, Function0<Unit> onSuccess, Function0<Unit> onFail) {
        new Handler(Looper.getMainLooper()).post(onFail::invoke);
    }
}
