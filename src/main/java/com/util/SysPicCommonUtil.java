package com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Picture helpers shared by the photo screens. */
public class SysPicCommonUtil {

    /**
     * Decodes a local image file, sampled down by powers of two until it fits width x height;
     * null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
