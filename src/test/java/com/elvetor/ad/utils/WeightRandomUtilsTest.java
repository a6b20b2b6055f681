/*
 * Draws 4000 indexes from weights 1, 0, 3 and checks that index 1, with weight zero, never comes
 * up.
 */
package com.elvetor.ad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WeightRandomUtilsTest {

  @Test
  public void picksEachIndexByItsWeightAndNeverAZeroWeight() {
    WeightRandomUtils picker = new WeightRandomUtils(new int[] {1, 0, 3});
    int[] counts = new int[3];
    for (int i = 0; i < 4000; i++) {
      counts[picker.pickIndex()]++;
    }
    assertEquals(0, counts[1]);
    // Weights 3 and 1 should give about 3000 against 1000 draws, so the 2x bound leaves room for
    // random spread.
    assertTrue("weight 3 against 1: " + counts[2] + "/" + counts[0], counts[2] > 2 * counts[0]);
  }
}
