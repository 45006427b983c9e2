/*
 * Checks ImageLoadingUtils.calculateInSampleSize for an image much larger than the request and for
 * one smaller than it.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sample size halves a large image while it stays at least the requested size; a small image is
 * not sampled.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingUtilsTest {

    @Test
    public void largeImageIsSampledDownSmallOneIsNot() {
        BitmapFactory.Options large = new BitmapFactory.Options();
        large.outWidth = 4000;
        large.outHeight = 3000;
        // Halving 4000x3000 gives 2000x1500 for a sample of 2 and 1000x750 for 4, which still
        // meets 1000x750, while 8 would fall below, so the result is 4.
        assertEquals(4, ImageLoadingUtils.calculateInSampleSize(large, 1000, 750));

        BitmapFactory.Options small = new BitmapFactory.Options();
        small.outWidth = 100;
        small.outHeight = 80;
        // 100x80 is already under 200x200, so no halving happens and the result stays 1.
        assertEquals(1, ImageLoadingUtils.calculateInSampleSize(small, 200, 200));
    }
}
