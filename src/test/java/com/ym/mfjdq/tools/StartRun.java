/*
 * Drives the app's launcher activity through a list of steps read from the steps system property
 * and records each resulting screen. run resolves the launcher and opens it, then calls perform,
 * settle and show in that order for each step. The stack of Screen entries, newest at the head, is
 * the shared state: open pushes onto it, follow pushes activities the app starts and pops finished
 * ones, and restart empties and refills it. top, find, dialog and popup all read the head of that
 * stack, and show draws it into a PNG under the screens directory.
 */
package com.ym.mfjdq.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (surefire's default includes skip it): the app under Robolectric, driven by steps.
 * Steps, separated by ';': click:NAME (a view by id name, else by its text), longclick:NAME, scroll:NAME (down by
 * its height, or a pager's next page), type:ID=TEXT, back, wait:SECONDS, restart (the launcher activity again, in
 * the same process).
 * Starts the launcher activity from the manifest, follows each activity that gets started, and after
 * each step prints the screen (view tree with id names and texts, and the top dialog), the toasts shown
 * since the step before, and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
  /**
   * The head is the visible activity, since push and peek both work on the head, so iterating runs
   * from the newest screen down to the bottom one.
   */
  private final Deque<Screen> stack = new ArrayDeque<>();
  private Application app;
  private File screenDir;
  /**
   * The launcher intent with its class name filled in, kept so restart can open the same activity
   * again.
   */
  private Intent main;
  /**
   * Index into the application's shown-toast list of the first toast not yet printed; show
   * advances it, so each toast is printed once across all steps.
   */
  private int toastsShown;

  /** An activity the app started, with the caller that waits for its result. */
  private static final class Screen {
    final ActivityController<? extends Activity> controller;
    /**
     * The intent the activity was built with. When this screen finishes, follow passes it to
     * receiveResult on the activity below, so the result goes to the request that started it.
     */
    final Intent intent;

    Screen(ActivityController<? extends Activity> controller, Intent intent) {
      this.controller = controller;
      this.intent = intent;
    }
  }

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Screens go to the directory named by the screen.dir property, target/screens by default;
    // mkdirs leaves an existing directory as it is.
    screenDir = new File(System.getProperty("screen.dir", "target/screens"));
    screenDir.mkdirs();
    main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    // If no activity of the package answers MAIN/LAUNCHER, launcher is null and the next line
    // throws, which ends the run.
    ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
    main.setClassName(app, launcher.activityInfo.name);
    open(main);
    settle(1);
    show(0, "start");
    // All steps come from one property split on ';'. For example "click:ok;;back" gives click:ok
    // as step 1 and back as step 2, because blank entries are skipped without being counted. An
    // empty property gives only the start screen.
    String[] steps = System.getProperty("steps", "").split(";");
    int n = 0;
    for (String step : steps) {
      step = step.trim();
      if (step.isEmpty()) {
        continue;
      }
      n++;
      // A step that finds no target is reported but does not stop the run; the screen is still
      // settled and shown. An unknown verb instead throws from perform and stops the run.
      if (!perform(step)) {
        System.out.println("=== step " + n + " \"" + step + "\": nothing to do it on");
      }
      settle(1);
      show(n, step);
    }
  }

  private void open(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup takes the activity through create, start and resume to visible before it becomes the
    // top. Class.forName throws if the intent's class is not on the classpath.
    stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent));
  }

  /**
   * The stack is only empty inside restart, between popping and the final open, and top is never
   * called there.
   */
  private Activity top() {
    return stack.peek().controller.get();
  }

  private boolean perform(String step) throws Exception {
    // back goes to the top dialog when one shows. A ComponentActivity goes through its dispatcher
    // so that callbacks registered with it run; any other activity gets onBackPressed. The step
    // counts as done even if nothing reacts.
    if (step.equals("back")) {
      Dialog dialog = dialog();
      if (dialog != null) {
        dialog.onBackPressed();
      } else if (top() instanceof ComponentActivity) {
        ((ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
      } else {
        top().onBackPressed();
      }
      return true;
    }
    if (step.equals("restart")) {
      restart();
      return true;
    }
    // Everything after the first ':' is the argument, so "type:name=a:b" keeps "name=a:b". A step
    // without ':' uses the whole step as the verb and an empty argument.
    int colon = step.indexOf(':');
    String verb = colon < 0 ? step : step.substring(0, colon);
    String arg = colon < 0 ? "" : step.substring(colon + 1);
    switch (verb) {
      case "wait":
        // An argument that is not a number throws NumberFormatException and ends the run.
        settle(Double.parseDouble(arg));
        return true;
      case "click":
      case "longclick": {
        View view = find(arg);
        if (view == null) {
          return false;
        }
        boolean longClick = verb.equals("longclick");
        // Climbs from the found view, for example a TextView inside a clickable row, to the
        // nearest ancestor that takes the click. Once the parent is no longer a View, at the decor
        // view, that view is clicked even if it handles no clicks.
        while (!(longClick ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
          view = (View) view.getParent();
        }
        if (longClick) {
          view.performLongClick();
        } else {
          view.performClick();
        }
        return true;
      }
      case "scroll": {
        View view = find(arg);
        if (view == null) {
          return false;
        }
        // With no ViewPager2 at or inside the view, it scrolls down by one view height, for
        // example 800 px for an 800 px tall list. With a pager it moves to the next page without
        // animation, and reports nothing to do on the last page or when there is no adapter.
        ViewPager2 pager = pager(view);
        if (pager == null) {
          view.scrollBy(0, view.getHeight());
          return true;
        }
        int next = pager.getCurrentItem() + 1;
        if (pager.getAdapter() == null || next >= pager.getAdapter().getItemCount()) {
          return false;
        }
        pager.setCurrentItem(next, false);
        return true;
      }
      case "type": {
        // The name is the part before the first '=' and the text is everything after it, so the
        // text may itself contain '='. The argument must contain '=', and only a visible EditText
        // found by that name is filled.
        int eq = arg.indexOf('=');
        View view = find(arg.substring(0, eq));
        if (!(view instanceof EditText)) {
          return false;
        }
        ((EditText) view).setText(arg.substring(eq + 1));
        return true;
      }
      default:
        throw new IllegalArgumentException("unknown step " + step);
    }
  }

  /** Finishes the app's activities and starts the launcher activity again, as a user's next opening of the app. */
  private void restart() throws Exception {
    // Pops from the newest screen down. Only the first one popped is still resumed, so only it is
    // paused and stopped; the ones below were already stopped by follow when they were covered.
    // The main looper idles after each destroy, so work posted during teardown runs before the
    // next screen goes.
    for (boolean top = true; !stack.isEmpty(); top = false) {
      Screen done = stack.pop();
      Activity finished = done.controller.get();
      finished.finish();
      System.out.println("=== finished " + finished.getClass().getName());
      if (top) {
        done.controller.pause().stop();
      }
      done.controller.destroy();
      shadowOf(Looper.getMainLooper()).idle();
    }
    Intent left;
    // Activities started during teardown are drained and reported here, so the next follow does
    // not push them on top of the new launcher.
    while ((left = shadowOf(app).getNextStartedActivity()) != null) {
      System.out.println("=== not followed, the app starts again: " + left);
    }
    System.out.println("=== started " + main.getComponent().getClassName());
    open(main);
  }

  /** The view if it pages sideways, else the first ViewPager2 it holds, or null. */
  private static ViewPager2 pager(View v) {
    if (v instanceof ViewPager2) {
      return (ViewPager2) v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        ViewPager2 found = pager(g.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A shown view by id name, else by its text: in the top dialog first, then in the activity. */
  private View find(String name) {
    // Two passes: an id match in any root beats a text match anywhere. Roots are searched as
    // popup, then dialog, then activity.
    for (View root : roots()) {
      View byId = find(root, name, true);
      if (byId != null) {
        return byId;
      }
    }
    for (View root : roots()) {
      View byText = find(root, name, false);
      if (byText != null) {
        return byText;
      }
    }
    return null;
  }

  private View find(View v, String name, boolean byId) {
    // A hidden or gone view hides its whole subtree from the search.
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    // Text is compared after trimming, and only TextViews and their subclasses, such as Button and
    // EditText, can match by text.
    if (byId ? name.equals(idName(v))
        : v instanceof TextView && name.equals(((TextView) v).getText().toString().trim())) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), name, byId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * The popup comes first, then the dialog, then the activity's decor, so views drawn on top are
   * searched before the views they cover.
   */
  private View[] roots() {
    Dialog dialog = dialog();
    View decor = top().getWindow().getDecorView();
    View popup = popup();
    View[] roots = dialog == null ? new View[] {decor}
        : new View[] {dialog.getWindow().getDecorView(), decor};
    if (popup == null) {
      return roots;
    }
    View[] withPopup = new View[roots.length + 1];
    withPopup[0] = popup;
    System.arraycopy(roots, 0, withPopup, 1, roots.length);
    return withPopup;
  }

  /** The content of the popup window that shows over the top activity, if one does. */
  private View popup() {
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    // Only the latest popup window is checked, and only when its content view's context is the top
    // activity itself. A wrapped context does not match here, unlike in dialog.
    return popup != null && popup.isShowing() && popup.getContentView().getContext() == top()
        ? popup.getContentView() : null;
  }

  /** The newest dialog that shows over the top activity (one of a covered activity is hidden). */
  private Dialog dialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    // Scans from the last shown dialog backwards, so the newest showing dialog wins.
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog dialog = shown.get(i);
      Context context = dialog.getContext();
      // Unwraps context wrappers, such as a theme wrapper around the activity, until an Activity
      // or a plain context is reached. This way a dialog built on a wrapped activity context still
      // counts as belonging to the top activity.
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      if (dialog.isShowing() && context == top()) {
        return dialog;
      }
    }
    return null;
  }

  /** Lets time pass on the main looper and in real time, then follows started and finished activities. */
  private void settle(double seconds) throws Exception {
    // Sleeps and advances the main looper in 100 ms slices, following activities after each slice.
    // For example, 1.5 s gives 15 slices, while 0 gives none and leaves only the final idle and
    // follow.
    long ms = (long) (seconds * 1000);
    for (long t = 0; t < ms; t += 100) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      follow();
    }
    shadowOf(Looper.getMainLooper()).idle();
    follow();
  }

  private void follow() throws Exception {
    Intent next;
    // Intents without a component, or naming a class that cannot be loaded, are reported and
    // dropped. The rest are pushed after the current top is paused and stopped.
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      if (next.getComponent() == null || !loads(next.getComponent().getClassName())) {
        System.out.println("=== started outside the app: " + next);
        continue;
      }
      System.out.println("=== started " + next.getComponent().getClassName());
      stack.peek().controller.pause().stop();
      open(next);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Walks from the top down and removes every finishing screen, but never the last one. The size
    // check keeps the bottom screen even when it finishes, so top() still has an activity.
    for (Iterator<Screen> it = stack.iterator(); it.hasNext() && stack.size() > 1; ) {
      Screen done = it.next();
      Activity finished = done.controller.get();
      if (!finished.isFinishing()) {
        continue;
      }
      boolean wasTop = done == stack.peek();
      it.remove();
      System.out.println("=== finished " + finished.getClass().getName());
      done.controller.pause().stop().destroy();
      // Only when the top screen finished does the activity below receive the result code and data
      // the finished one set, then come back through restart, start and resume. A finishing screen
      // under the top is just destroyed.
      if (wasTop) {
        shadowOf(top()).receiveResult(done.intent, shadowOf(finished).getResultCode(),
            shadowOf(finished).getResultIntent());
        stack.peek().controller.restart().start().resume();
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Any class that Class.forName can load from the test classpath counts as part of the app.
   */
  private static boolean loads(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  private void show(int n, String step) throws Exception {
    Activity activity = top();
    View root = activity.getWindow().getDecorView();
    StringBuilder sb = new StringBuilder();
    sb.append("=== step ").append(n).append(" \"").append(step).append("\": ")
        .append(activity.getClass().getName()).append(activity.isFinishing() ? " (finishing)" : "")
        .append('\n');
    dump(root, 0, sb);
    Dialog dialog = dialog();
    if (dialog != null) {
      sb.append("--- dialog ").append(dialog.getClass().getName()).append('\n');
      dump(dialog.getWindow().getDecorView(), 1, sb);
    }
    View popup = popup();
    if (popup != null) {
      sb.append("--- popup\n");
      dump(popup, 1, sb);
    }
    List<Toast> toasts = shadowOf(app).getShownToasts();
    for (; toastsShown < toasts.size(); toastsShown++) {
      sb.append("--- toast \"").append(Toasts.toastText(toasts.get(toastsShown))).append("\"\n");
    }
    System.out.print(sb);
    // No PNG is written for a decor view that has not been laid out. The dialog is drawn centred
    // over the activity: for example, a 900x600 dialog on a 1080x1920 screen is shifted by (90,
    // 660). A popup is listed but not drawn.
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      root.draw(canvas);
      if (dialog != null) {
        View d = dialog.getWindow().getDecorView();
        canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
        d.draw(canvas);
      }
      // Files are named by step number, so a later run into the same directory overwrites
      // step-0.png and the rest.
      File png = new File(screenDir, "step-" + n + ".png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("=== saved " + png.getPath());
    }
  }

  private static String idName(View v) {
    // Views without an id, and ids with no resource entry such as generated ones, give null. dump
    // then prints no '#', and find by id never matches them.
    if (v.getId() == View.NO_ID) {
      return null;
    }
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static void dump(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    String id = idName(v);
    if (id != null) {
      sb.append(" #").append(id);
    }
    // Bounds are printed as left,top relative to the parent, followed by width x height.
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      sb.append(" \"").append(((TextView) v).getText()).append('"');
    }
    sb.append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), depth + 1, sb);
      }
    }
  }
}
