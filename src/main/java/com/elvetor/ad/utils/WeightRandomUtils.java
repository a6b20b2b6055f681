/*
 * Picks a random index weighted by the given array, using prefix sums and a binary search.
 */
package com.elvetor.ad.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightRandomUtils {
    List<Integer> psum = new ArrayList<Integer>();
    int tot = 0;
    Random rand = new Random();

    public WeightRandomUtils(int[] wei) {
        for (int n : wei ) {
            tot += n;
            psum.add(tot);
        }
    }

    // 返回数组中下标
    public int pickIndex() {
        // Finds the first running total above x: weights {2,3,5} give totals [2,5,10], so x=4
        // returns 1. tot must be positive, or nextInt throws.
        int x = rand.nextInt(tot);
        int i = 0, j = psum.size() - 1;
        while (i != j) {
            int mid = (i + j) / 2;
            if (x < psum.get(mid)) {
                j = mid;
            } else {
                i = mid + 1;
            }
        }
        return i >= 0 ? i : 0;
    }
}
