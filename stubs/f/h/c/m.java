// Stand-in for the app's obfuscated toast helper f.h.c.m (its library is not on Maven Central): j sets the
// toast's layout, e its gravity, and k shows a text in the layout's message TextView (android:id/message,
// else its first TextView). Static, as the callers use it.
package f.h.c;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.Utils;

public final class m {
    private static int layoutId;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private m() {
    }

    public static void j(int layout) {
        layoutId = layout;
    }

    public static void e(int toastGravity) {
        gravity = toastGravity;
    }

    public static void k(CharSequence text) {
        Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        if (layoutId != 0) {
            View view = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) message = firstTextView(view);
            if (message != null) message.setText(text);
            toast.setView(view);
        }
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
