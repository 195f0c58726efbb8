/*
 * Logs a user in against the web service and saves the accepted credentials so the next start logs
 * in by itself. Each request answers through the PublicInterface callbacks, which wrap the result
 * in a Message for handler. Because that Handler is created with the activity, its work runs on
 * the main thread. onGetDataPBSuccess tells login, picture and crash-report replies apart by which
 * field the first bean carries. The handler chains the steps: an accepted login asks for the home
 * pictures, and the pictures lead to startMain.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Model.DengLuRunnable;
import com.Model.ErrorRunnable;
import com.Model.ZhuYeFragmentRUNNBALE;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.SingletonTest;

import java.util.List;

/**
 * 登录页: Get_LoginOKOrNo3, then the home pictures (Get_MainFormTopPic), then MainActivity. A
 * crash saved by ExceptionError is reported first; push extras go on to BaoJingTiShi.
 */
public class LoginActivity extends AppCompatActivity implements PublicInterface {
    private EditText userEt, pwdEt;
    private MyProgressDialog progressDialog;
    /**
     * These hold the trimmed input of the last login() call; the handler writes them to
     * preferences only after the server accepts them.
     */
    private String user, pwd;
    /**
     * Stays null until a login is accepted; case 1 of the handler uses this to tell a failed login
     * from a failed picture load.
     */
    private PublicBeen personBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        userEt = (EditText) findViewById(R.id.Login_user);
        pwdEt = (EditText) findViewById(R.id.Login_pwd);
        findViewById(R.id.Login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        // The crash report is sent before any login, and its reply is routed to case 3 by its
        // Insert_APPERRORResult field.
        sendError();
        // 退出登录时 use/pwd 被置为 "0"
        SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing key also reads as "0", so a first start stays on the form.
        if (!pref.getString("use", "0").equals("0") && !pref.getString("pwd", "0").equals("0")) {
            userEt.setText(pref.getString("use", "0"));
            pwdEt.setText(pref.getString("pwd", "0"));
            // login() re-reads the fields just filled, so the saved values pass the same trim and
            // empty check as typed ones.
            login();
        }
    }

    //上报上次崩溃
    private void sendError() {
        SharedPreferences error = getSharedPreferences("error", Context.MODE_PRIVATE);
        // BS "1" marks a saved crash. Only case 3 clears the file, so the report is sent again on
        // each start until the server confirms it.
        if (error.getString("BS", "0").equals("1")) {
            new ErrorRunnable(error.getString("applicationName", ""), error.getString("versionName", ""),
                    error.getString("Build.VERSION", ""), error.getString("Build.MODEL", ""), error.getString("time", ""),
                    error.getString("LoginName", ""), "Android", error.getString("erorr", "")).getShopsData(this);
        }
    }

    private void login() {
        user = userEt.getText().toString().trim();
        pwd = pwdEt.getText().toString().trim();
        // The check runs after trim, so input made only of spaces counts as empty.
        if (user.equals("") || pwd.equals("")) {
            Toast.makeText(this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // If getDeviceId throws, DengLuRunnable receives the empty default.
        String IMEI = "";
        try {
            IMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // 无读取设备号权限
        }
        // Likewise, the version is sent empty if the package lookup fails.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The dialog stays up through the picture request after a good login. It is closed by
        // cancelProgressDialog, directly or through startMain.
        progressDialog = new MyProgressDialog(this, false, "登录中...");
        new DengLuRunnable(user, pwd, IMEI, version).getShopsData(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only the first bean is read; a RETURNNUM of "0" means the login was
                    // accepted.
                    PublicBeen been = ((List<PublicBeen>) msg.obj).get(0);
                    if (been.getRETURNNUM().equals("0")) {
                        personBeen = been;
                        // Saved here so onCreate can fill the form and log in on the next start.
                        SharedPreferences.Editor editor = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        editor.putString("use", user);
                        editor.putString("pwd", pwd);
                        editor.commit();
                        SharedPreferences.Editor editor1 = getSharedPreferences("alias", Context.MODE_PRIVATE).edit();
                        editor1.putString("key", "1");
                        editor1.putString("user", user);
                        editor1.commit();
                        // This second request asks for the home pictures. It is answered as case
                        // 2, or on failure as case 1 with personBeen already set.
                        new ZhuYeFragmentRUNNBALE().getShopsData(LoginActivity.this);
                    } else {
                        cancelProgressDialog();
                        Toast.makeText(LoginActivity.this, "登录失败，请检查用户名和密码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    Toast.makeText(LoginActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    // 已登录时为轮播图加载失败，照常进入主页
                    if (personBeen != null) {
                        startMain();
                    } else {
                        cancelProgressDialog();
                    }
                    break;
                case 2:
                    // The picture list is stored in the SingletonTest instance before startMain
                    // runs.
                    SingletonTest.getInstancei().setImgUrl((List<PublicBeen>) msg.obj);
                    startMain();
                    break;
                case 3:
                    // Clearing the whole "error" file also resets BS, so the same crash is not
                    // reported again.
                    getSharedPreferences("error", Context.MODE_PRIVATE).edit().clear().commit();
                    break;
            }
        }
    };

    private void startMain() {
        cancelProgressDialog();
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads this extra back with getSerializableExtra.
        intent.putExtra("personInformation", personBeen);
        intent.putExtra("user", user);
        startActivity(intent);
        // 推送打开: 登录后进入报警页
        if (getIntent().getStringExtra("shibie") != null) {
            Intent intent1 = new Intent(this, BaoJingTiShi.class);
            // putExtras copies every extra of the launching intent, "shibie" included, and then
            // personInformation is added on top.
            intent1.putExtras(getIntent());
            intent1.putExtra("personInformation", personBeen);
            startActivity(intent1);
        }
        // Finishing takes the login screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    private void cancelProgressDialog() {
        // The null check makes repeat calls harmless, for example a second error after the dialog
        // is already gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        Message message = Message.obtain();
        message.obj = list;
        // 登录结果带 RETURNNUM，错误上报结果带 Insert_APPERRORResult，其余为轮播图
        if (list.size() > 0 && list.get(0).getRETURNNUM() != null) {
            message.what = 0;
        } else if (list.size() > 0 && list.get(0).getInsert_APPERRORResult() != null) {
            message.what = 3;
        } else {
            message.what = 2;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onGetDataError(String warn) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = warn;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(String warn) {
        // An empty reply takes the same path as an error, with its own warning text.
        onGetDataError(warn);
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }
}
