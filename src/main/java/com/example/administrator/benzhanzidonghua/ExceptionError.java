/*
 * Records crashes for the whole process. getInstance returns the single eagerly created instance,
 * and init stores a Context and installs the instance as the default uncaught-exception handler,
 * keeping the earlier default in mDefaultHandler. On a crash, uncaughtException writes app and
 * device details and the full stack trace into the private SharedPreferences file "error", then
 * kills the process. init must run before any crash, because uncaughtException reads mContext.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExceptionError implements Thread.UncaughtExceptionHandler {//只能有一个类似于单例模式
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/crash_log/";
    private static final String FILE_NAME = "crash";
    private static final String FILE_NAME_SUFFIX = ".trace";
    /**
     * Format for the "time" key, using underscores and hyphens instead of spaces and colons.
     */
    private DateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss");
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ExceptionError INSTANCE = new ExceptionError();


    private ExceptionError() {
    }

    public static ExceptionError getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        // The current default must be read before this instance replaces it; read afterwards, it
        // would return this handler itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler
        // 为程序的默认处理器

    }

    private Map<String, String> infos = new HashMap<String, String>();

    //当app出现未捕获的异常时调用
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //保存到本地sp文件
        SharedPreferences mPreferences = mContext.getSharedPreferences("error", Context.MODE_PRIVATE);
        // 收集设备参数信息
        collectDeviceInfo(mContext, mPreferences);
        // Both helpers write with commit, which returns only after the file is written, so the
        // record is on disk before killProcess ends the process at once.
        saveCrashInfo2File(ex, mPreferences);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //将异常信息写入SD卡
    private void dumpExceptionToSDCard(Throwable ex) {
        //1.判断SD卡是否存在  读写权限
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        long current = System.currentTimeMillis();
        //当前时间转换为时间字符串
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
        File file2 = new File(PATH + FILE_NAME + time + FILE_NAME_SUFFIX);
        try {
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file2)));
            //导出手机当前机器信息(构建PackageManager)
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            //写log日志
            writer.println("发生异常时间：" + time);
            writer.println("应用版本：" + info.versionName);
            writer.println("应用版本号：" + info.versionCode);
            writer.println("android版本号：" + android.os.Build.VERSION.RELEASE);
            writer.println("android版本号API：" + android.os.Build.VERSION.SDK_INT);
            writer.println("手机制造商:" + Build.MANUFACTURER);
            writer.println("手机型号：" + Build.MODEL);
            //可以把错误信息显示出来
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {

        }
    }

    private void uploadExceptionToServer(Throwable ex) {
        Error error = new Error(ex.getMessage());
        Log.e("warn", ex.getCause().toString() + "error1111111111111111111");
    }

    /**
     * 收集错误信息
     *
     * @param context
     * @param mPreferences
     */
    public void collectDeviceInfo(Context context, SharedPreferences mPreferences) {
        SharedPreferences.Editor mEditor = mPreferences.edit();
        // The login name comes from the "user" preferences under key "use", with "0" stored when
        // it is absent.
        SharedPreferences mPreferences_load = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(), 0);
            //应用名称
            String applicationName = (String) pm.getApplicationLabel(info);
            // Keys are written only when package info was found; a NameNotFoundException is logged
            // and nothing is stored.
            if (pi != null) {
                mEditor.putString("time", formatter.format(new Date()));
                mEditor.putString("versionName", pi.versionName);
                mEditor.putString("Build.VERSION", Build.VERSION.RELEASE);
                // This key and "Build.VERSION" both receive Build.VERSION.RELEASE.
                mEditor.putString("Build.VERSION.RELEASE", Build.VERSION.RELEASE);
                mEditor.putString("Build.MODEL", Build.MODEL);
                mEditor.putString("applicationName", applicationName);
                mEditor.putString("LoginName",mPreferences_load.getString("use", "0"));
                mEditor.commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("warn", "an error occured when collect package info", e);
        }
        return;
    }


    /**
     * 保存错误信息到sp文件中
     *
     * @param ex
     * @param mPreferences
     * @return null
     */
    private String saveCrashInfo2File(Throwable ex, SharedPreferences mPreferences) {
        SharedPreferences.Editor mEditor = mPreferences.edit();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        // For ex caused by c1, which is caused by c2, the writer receives ex's trace, then c1's,
        // then c2's, and the loop stops when getCause returns null.
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = sw.toString();
        // The whole text goes under the single key "erorr", spelled as written, and "BS" is set to
        // "1" in the same commit.
        mEditor.putString("erorr", result);
        mEditor.putString("BS", "1");
        mEditor.commit();
        Log.e("warn", result);
        // Always returns null, and uncaughtException ignores the value.
        return null;
    }

    // 重启应用
    private void restart() {
        Intent intent = new Intent(mContext.getApplicationContext(),
                LoginActivity.class);
        // 1秒钟后重启应用
        PendingIntent restartIntent = PendingIntent.getActivity(
                mContext.getApplicationContext(), 0, intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent);
    }
}
