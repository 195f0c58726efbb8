// Plain stand-in for the push service core SDK's log helper that cn/jiguang/e/l.java calls
// (decompiler names): c debug, e info, g warning.
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void c(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }
}
