/*
 * Chooses a BitmapFactory inSampleSize from the bounds already read into options (outWidth and
 * outHeight), so that a later decode shrinks the image by a power of two.
 */
package com.welrozo.android.util;

import android.graphics.BitmapFactory;

/**
 * Helpers for decoding large images.
 */
public class ImageLoadingUtils {

    /**
     * @return the largest power of two that keeps the decoded image at least reqWidth x reqHeight
     * (1 when the image is not larger than the requested size)
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Example: a 4000x3000 image with a 1000x750 request halves to 2000x1500; sizes 1 and
            // 2 pass, 4 fails, so 4 is returned and the decode gives 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
