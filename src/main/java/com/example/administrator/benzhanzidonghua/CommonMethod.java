package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.os.Build;

/**
 * Helpers shared by the screens.
 */
public class CommonMethod {

    /** Colours the status bar of the activity with a colour resource. */
    public static void setStatuColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
