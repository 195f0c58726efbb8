package com.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.IOException;

/** Where the app keeps its photos, and closing the streams of its files. */
public class FileUtils {

    /**
     * The app's picture folder on external storage, without a trailing "/" (inside the
     * FileProvider's external-path, so camera apps may write there).
     */
    public static String getStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/benzhanzidonghua";
    }

    /** Closes c unless it is null; a failure to close is ignored. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
