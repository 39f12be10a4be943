package com.bridario.lib_common.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap by shrinking it by the radius and scaling it back up with filtering.
 */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap src, int radius) {
        int width = Math.max(1, src.getWidth() / radius);
        int height = Math.max(1, src.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(src, width, height, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }
}
