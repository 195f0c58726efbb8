package com.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks photos before upload. */
public class CompressUtils {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;
    private static final int QUALITY = 80;

    /**
     * Takes comma-separated image paths and returns the comma-separated paths of their compressed
     * JPEG copies (down-sampled to about 720x1280, quality 80), written next to the picture folder.
     * A file that cannot be decoded or written keeps its own path.
     */
    public static String getStringPathAndCompressedImage(String paths) {
        StringBuilder result = new StringBuilder();
        File dir = new File(FileUtils.getStorageDirectory() + "_compress");
        dir.mkdirs();
        for (String path : paths.split(",")) {
            if (result.length() > 0) {
                result.append(',');
            }
            result.append(compress(path, dir));
        }
        return result.toString();
    }

    private static String compress(String path, File dir) {
        Bitmap bitmap = SysPicCommonUtil.getBitmap(path, MAX_WIDTH, MAX_HEIGHT);
        if (bitmap == null) {
            return path;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Each source path gets its own folder, so photos with the same name do not overwrite
        // each other's copy.
        File folder = new File(dir, Integer.toHexString(path.hashCode()));
        folder.mkdirs();
        File target = new File(folder, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
