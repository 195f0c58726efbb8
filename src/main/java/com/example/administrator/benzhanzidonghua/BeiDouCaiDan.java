/*
 * A menu screen: its image buttons either open a detail screen or send a broadcast and close this
 * one. onCreate registers the activity with ActivityCollector and calls init, which gives each
 * button a click listener; onDestroy unregisters it. One switch on the view id handles every
 * click. The oil-warning and mileage buttons start their activities, the track and map buttons
 * broadcast a flag extra and finish, and back (the on-screen button or the hardware key) sends a
 * return broadcast before finishing.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BeiDouCaiDan extends AppCompatActivity {
    /**
     * These two icons are fields because the click handler swaps their images; the other views are
     * only needed inside init.
     */
    private ImageView OilWarn_IV,_LiChengWarn_Iv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beidoucaidan_layout);
        if(Build.VERSION.SDK_INT < 24){
            CommonMethod.setStatuColor(BeiDouCaiDan.this,R.color.blue);
        }
        // Paired with removeActivity in onDestroy, so ActivityCollector only holds activities that
        // have not yet been destroyed.
        ActivityCollector.addActivity(this,getClass());
        init();
    }

    private void init(){
        Button Back = (Button)findViewById(R.id.BeiDouCaiDan_back);
        // Each button gets its own listener instance, but the class holds no state, so every
        // instance behaves the same.
        Back.setOnClickListener(new BeiDouCaiDanClick());
        OilWarn_IV = (ImageView) findViewById(R.id.BeiDouCaiDan_OilWarn_IV);
        OilWarn_IV.setOnClickListener(new BeiDouCaiDanClick());
        _LiChengWarn_Iv = (ImageView)findViewById(R.id.BeiDouCaiDan_LiChengWarn_Iv);
        _LiChengWarn_Iv.setOnClickListener(new BeiDouCaiDanClick());
        ImageView GuiJi = (ImageView)findViewById(R.id.BeiDouCaiDan_GuiJi_IV);
        GuiJi.setOnClickListener(new BeiDouCaiDanClick());
        TextView GuiJi_TV = (TextView)findViewById(R.id.BeiDouCaiDan_GuiJi);
        ImageView Map = (ImageView)findViewById(R.id.BeiDouCaiDan_Map_Iv);
        Map.setOnClickListener(new BeiDouCaiDanClick());
        TextView Map_TV = (TextView)findViewById(R.id.BeiDouCaiDan_Map);
        ImageView JiaoOil = (ImageView)findViewById(R.id.BeiDouCaiDan_JiaOil_Iv);
        JiaoOil.setOnClickListener(new BeiDouCaiDanClick());
        TextView JiaoOil_TV = (TextView)findViewById(R.id.BeiDouCaiDan_JiaOil);
        ImageView AddOil = (ImageView)findViewById(R.id.BeiDouCaiDan_AddOil_IV);
        AddOil.setOnClickListener(new BeiDouCaiDanClick());
        TextView AddOil_TV = (TextView)findViewById(R.id.BeiDouCaiDan_AddOil);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private class BeiDouCaiDanClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids with no case here fall to default and do nothing.
            switch (v.getId()){
                case R.id.BeiDouCaiDan_back:
                    setBroadcastReceiver();
                    finish();
                    break;
                // The blue label and clicked icon are set before the launch and restored straight
                // after it in the same call, because startActivity does not wait for the new
                // screen.
                case R.id.BeiDouCaiDan_OilWarn_IV:
                    TextView OifWarn_TV = (TextView)findViewById(R.id.BeiDouCaiDan_OilWarn);
                    OifWarn_TV.setTextColor(getResources().getColor(R.color.blue));
                    OilWarn_IV.setImageResource(R.mipmap.oilwarnclick);
                    Intent oilwarnintent = new Intent(BeiDouCaiDan.this,YouLiangBaoJingTongJi.class);
                    startActivity(oilwarnintent);
                    OifWarn_TV.setTextColor(getResources().getColor(R.color.black));
                    OilWarn_IV.setImageResource(R.mipmap.oilwarn);
                    break;
                case R.id.BeiDouCaiDan_LiChengWarn_Iv:
                    TextView _LiCheng_TV = (TextView)findViewById(R.id.BeiDouCaiDan_LiChengWarn);
                    _LiCheng_TV.setTextColor(getResources().getColor(R.color.blue));
                    _LiChengWarn_Iv.setImageResource(R.mipmap.lichnegclick);
                    Intent _LiChengyouhaointent = new Intent(BeiDouCaiDan.this,lichengyouhao_onclick.class);
                    startActivity(_LiChengyouhaointent);
                    _LiCheng_TV.setTextColor(getResources().getColor(R.color.black));
                    _LiChengWarn_Iv.setImageResource(R.mipmap.lichneg);
                    break;
                case R.id.BeiDouCaiDan_GuiJi_IV:
                    Intent GuiJi_intent = new Intent();
                    // The track and map buttons share this action; a receiver can tell them apart
                    // only by the extra key, "str1" here and "map" below, each set to "1".
                    GuiJi_intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
                    GuiJi_intent.putExtra("str1","1");
                    sendBroadcast(GuiJi_intent);
                    finish();
                    break;
                case R.id.BeiDouCaiDan_Map_Iv:
                    Intent Map_Intent = new Intent();
                    Map_Intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
                    Map_Intent.putExtra("map","1");
                    sendBroadcast(Map_Intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Used by both the back button and the hardware back key, so both exits send the same return
     * broadcast before finish.
     */
    private void setBroadcastReceiver(){
        Intent getObdInfoIntent = new Intent();
        getObdInfoIntent.setAction("com.neter.broadcast.receiver.fanhuizhuye");
        sendBroadcast(getObdInfoIntent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setBroadcastReceiver();
            finish();
        }
        // Every key, back included, is still passed to the superclass, so keys other than back
        // keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
