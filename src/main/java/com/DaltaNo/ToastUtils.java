package com.DaltaNo;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtils {

	/**
	 * Shows a short toast with the text.
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
