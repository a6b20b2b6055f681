/*
 * Checks the snapping that GravitySnapUtils attaches to a horizontal RecyclerView. setGravitySnap
 * installs a GravitySnapHelper as the list's fling listener. The helper aligns items to the start
 * edge, snaps to the padding, and lets a fling cover up to the list's full size (fraction 1).
 */
package com.vivo.minigamecenter.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravitySnapUtilsTest {

  @Test
  public void hotGamesListSnapsItsFirstItemToTheStartPadding() {
    RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
    list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));

    GravitySnapUtils.INSTANCE.setGravitySnap(list);

    // The cast fails if setGravitySnap installed a different kind of fling listener, and a null
    // listener fails at getGravity.
    GravitySnapHelper helper = (GravitySnapHelper) list.getOnFlingListener();
    assertEquals(Gravity.START, helper.getGravity());
    assertTrue(helper.getSnapToPadding());
    assertEquals(1f, helper.getMaxFlingSizeFraction(), 0f);
  }
}
