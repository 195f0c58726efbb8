package com.util;

import android.os.Environment;

/** Where the app keeps its photos. */
public class FileUtils {

    /**
     * The app's picture folder on external storage, without a trailing "/" (inside the
     * FileProvider's external-path, so camera apps may write there).
     */
    public static String getStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/benzhanzidonghua";
    }
}
