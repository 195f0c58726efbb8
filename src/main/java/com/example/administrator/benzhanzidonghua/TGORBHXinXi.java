/*
 * Collects the reviewer's snow state and remark and sends them when submit is tapped. The answer
 * arrives through the PublicInterface callbacks, which hand a Message to handler on the main
 * thread. The handler closes the dialog in every case and either ends the screen with result 1 or
 * shows a toast and keeps the form open for another try.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.Insert_SnowRecordReivew;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 审核通过或驳回: "SH" "1" approves and "2" rejects the snow record "ID" as the reviewer "userID".
 * The reviewer gives the snow state found (已清除 "0", 未清除 "1") and a remark; the review is
 * sent with Insert_SnowRecordReivew, whose ShenHeState is "2" (passed) or "0" (rejected), the
 * codes the review lists sort by. A saved review (RETURNNUM "1") answers result code 1.
 */
public class TGORBHXinXi extends AppCompatActivity implements View.OnClickListener, PublicInterface {
    private RadioGroup TGORBH_state;
    private EditText TGORBH_XX;
    private MyProgressDialog progressDialog;
    /**
     * Holds the reply from onGetDataPBSuccess. It is written before the message is sent, so the
     * handler reads this reply.
     */
    private List<PublicBeen> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tgorbhxinxi_layout);
        TextView title = (TextView) findViewById(R.id.TGORBH_title);
        // Any SH other than "1", including a missing extra, titles the page as a rejection.
        title.setText("1".equals(getIntent().getStringExtra("SH")) ? R.string.review_pass : R.string.review_reject);
        TGORBH_state = (RadioGroup) findViewById(R.id.TGORBH_state);
        TGORBH_XX = (EditText) findViewById(R.id.TGORBH_XX);
        findViewById(R.id.TGORBH_back).setOnClickListener(this);
        findViewById(R.id.TGORBH_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TGORBH_back:
                finish();
                break;
            case R.id.TGORBH_submit:
                // This follows the same rule as the title: only SH "1" sends "2", and everything
                // else sends "0".
                String shenHeState = "1".equals(getIntent().getStringExtra("SH")) ? "2" : "0";
                // Only the TGORBH_wy button gives "1"; any other checked button, or none (-1),
                // gives "0".
                String snowState = TGORBH_state.getCheckedRadioButtonId() == R.id.TGORBH_wy ? "1" : "0";
                // Formatted from the device clock in its default time zone, to the second.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                // A new dialog is created for each tap, and the handler dismisses it.
                progressDialog = new MyProgressDialog(this, false, "");
                // The remark is sent as typed, untrimmed, and may be empty.
                new Insert_SnowRecordReivew(getIntent().getStringExtra("ID"), getIntent().getStringExtra("userID"),
                        shenHeState, snowState, TGORBH_XX.getText().toString(), time).getShopsData(this);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> datas) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> datas) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> datas) {
        list = datas;
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public void onGetDataError(String errorinfo) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = errorinfo;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(String dataempty) {
        // An empty reply shows the fixed text "提交失败", not the warning passed in.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = "提交失败";
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed before any branch, whatever the outcome.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // A success message counts only if RETURNNUM is "1"; other codes show "提交失败". Messages
            // 1 and 2 show their own text from msg.obj.
            if (msg.what == 0 && list.get(0).getRETURNNUM().equals("1")) {
                Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                setResult(1, new Intent());
                finish();
            } else {
                Toast.makeText(getApplicationContext(), msg.what == 0 ? "提交失败" : (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
