/*
 * Creates and opens the local SQLite file guiji.db at schema version 1, with one table guijiTable
 * holding an auto-increment id and two text columns, time_pick and year.
 */
package com.BelnoVex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StuDBHelper extends SQLiteOpenHelper {
    private static final String name = "guiji.db";
    private static final int version = 1;
    public StuDBHelper(Context context){
        super(context,name,null,version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table guijiTable(id integer primary key autoincrement,time_pick varchar(300),year varchar(300))");
    }
    @Override
    public void onUpgrade(SQLiteDatabase dbdatabase, int oldVersion, int newVersion) {
    }
}
