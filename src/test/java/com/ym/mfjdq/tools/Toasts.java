package com.ym.mfjdq.tools;

import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A toast's text as it shows: its own text, or its custom view's message. For the tests and the start command. */
public final class Toasts {
  private Toasts() {}

  /** The latest toast's text, or null when none showed. */
  public static String toastText() {
    return toastText(ShadowToast.getLatestToast());
  }

  public static String toastText(Toast toast) {
    if (toast == null) {
      return null;
    }
    if (toast.getView() == null) {
      return ReflectionHelpers.getField(Shadow.extract(toast), "text");
    }
    TextView text = toast.getView() instanceof TextView
        ? (TextView) toast.getView() : toast.getView().findViewById(android.R.id.message);
    return text == null ? null : text.getText().toString();
  }
}
