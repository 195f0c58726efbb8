/*
 * Saves one record of year and time_pick into the guijiTable SQLite table through StuDBHelper,
 * opening and closing a writable database on each call.
 */
package com.DaltaNo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.BelnoVex.StuDBHelper;

/**
 * 首页类视图
 */
public class ZhuYeView {
	private Context context;

	public ZhuYeView() {
		super();
	}

	public ZhuYeView(Context context) {
		super();
		this.context = context;
	}

	public void BaoCunGuiJi(String year, String time_pick) {
		SQLiteDatabase db = new StuDBHelper(context)
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.clear();
		values.put("time_pick", time_pick);
		values.put("year", year);
		// insert returns the new row id, or -1 on failure; the value is logged and toasted either
		// way.
		long hh = db.insert("guijiTable", null, values);
		db.close();
		Log.e("warn", hh + "");
		Toast.makeText(context, hh + "", Toast.LENGTH_SHORT).show();
		if (hh == -1) {
			Log.e("warn", "提交数据失败");
		}
	}
}
