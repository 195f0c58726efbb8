/*
 * Camera screen. onCreate starts JianKongListRunnable for the station id in BengZhanID. The
 * success callback picks the camera whose id equals the ID extra, falling back to the first camera
 * when none matches. init then fills the title and detail fields and routes the video view's
 * touches to the GestureDetector that JianKongView builds for the camera's channel number. Until
 * the data arrives the video view has no touch listener, so gestures do nothing.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.DaltaNo.JianKongView;
import com.Model.JianKongListRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.List;

/**
 * 视频播放: the camera "ID" of the station "BengZhanID", read with JianKongListRunnable. Once it is
 * known, a fling on the picture turns the camera through JianKongView.
 */
public class CameraPlayXXActivity extends AppCompatActivity implements PublicInterface {
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cameraplayxx_layout);
        ActivityCollector.addActivity(this, getClass());
        Button back = (Button) findViewById(R.id.CameraPlay_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        new JianKongListRunnable(getIntent().getStringExtra("BengZhanID")).getShopsData(this);
    }

    private void init(PublicBeen camera) {
        ((TextView) findViewById(R.id.CameraPlay_title)).setText(camera.getName());
        ((TextView) findViewById(R.id.CameraPlay_name)).setText(camera.getName());
        ((TextView) findViewById(R.id.CameraPlay_ip)).setText(camera.getIp());
        ((TextView) findViewById(R.id.CameraPlay_port)).setText(camera.getPort());
        ((TextView) findViewById(R.id.CameraPlay_channel)).setText(camera.getChannelID());
        // The channel id is a String in the bean, but JianKongView takes an int; for example "3"
        // becomes 3.
        final GestureDetector detector = new JianKongView(this, Integer.parseInt(camera.getChannelID())).initData();
        findViewById(R.id.CameraPlay_video).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result tells the view whether the gesture was consumed.
                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // Starting from the first entry means an unmatched ID still shows a camera. If
                // several entries match, the loop keeps the last one.
                PublicBeen camera = list.get(0);
                for (PublicBeen been : list) {
                    if (been.getId().equals(getIntent().getStringExtra("ID"))) {
                        camera = been;
                    }
                }
                init(camera);
            }
        });
    }

    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(CameraPlayXXActivity.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEmptyData(String warn) {
        // An empty camera list is reported like an error: the dialog is dismissed, the warning is
        // toasted and init never runs.
        onGetDataError(warn);
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
