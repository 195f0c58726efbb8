// Plain stand-in for the push service SDK's JPushInterface: the extra key the app's push receiver
// reads. No push service runs here.
package cn.jpush.android.api;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
