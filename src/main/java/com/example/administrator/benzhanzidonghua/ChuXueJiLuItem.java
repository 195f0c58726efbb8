/*
 * Shows one snow-removal record and, depending on intent extras, its review state and review
 * buttons. init reads the "sh" extra, starts a CXXQRunnable lookup for the "ID" extra, and shows a
 * progress dialog. The reply reaches the handler, which fills the views from the first record. It
 * then uses state1 or state2 to show or hide the review button row and review panel, and
 * setSH_Data to fill the review section. The review buttons open TGORBHXinXi for a result, and a
 * result code of 1 from there closes this screen with the same code.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.CXXQRunnable;
import com.com.pelvetec.Adapter.Imageapater;
import com.com.pelvetec.Adapter.MyGridView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 除雪记录列表项
 */

public class ChuXueJiLuItem extends AppCompatActivity implements PublicInterface {
    /**
     * Dismissed and nulled by the handler on the first message it handles.
     */
    private MyProgressDialog ProgressDialog;
    /**
     * Reply from CXXQRunnable. Only element 0 is read.
     */
    private List<PublicBeen> list;
    /**
     * Photo URLs of the record, kept for gridviewListener to pass to the image viewer.
     */
    private ArrayList<String> list_image;
    /**
     * Review photo URLs, set in setSH_Data and read by gridviewListener1.
     */
    private ArrayList<String> list_sh_image;
    /**
     * Built on the first TGSHMethod call and reused after that.
     */
    AlertDialog dialog;
    /**
     * Review mode from the "sh" extra. "1" enables the approve and reject buttons, "2" shows audit
     * info and "3" shows rejection info. state1, state2 and setSH_Data all branch on it.
     */
    String sh="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chuxuetiaomu_layout);
        init();
    }

    private void init() {
        sh = getIntent().getStringExtra("sh");
        TextView title = (TextView) findViewById(R.id.SB_title);
        title.setText("除雪信息");
        Button submit = (Button) findViewById(R.id.SB_SUBMIT);
        submit.setVisibility(View.GONE);
        Button back = (Button) findViewById(R.id.ShangBao_back);


        ProgressDialog = new MyProgressDialog(this, false, "");
        CXXQRunnable cxxqRunnable = new CXXQRunnable(getIntent().getStringExtra("ID"));
        cxxqRunnable.getShopsData(this);
        // The same listener class serves the back button and the two review buttons, telling them
        // apart by view id.
        back.setOnClickListener(new ChuXueJiLuClickListener());
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> datas) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> datas) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> datas) {
        // Stored before the message is posted, so the handler reads it on its own thread after
        // this assignment.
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
        Message message = Message.obtain();
        message.what = 2;
        message.obj = dataempty;
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancelprogressDialog();
            switch (msg.what) {
                case 0:
                    // An empty reply leaves the screen blank; the progress dialog is still
                    // dismissed above.
                    if (list.size()>0){
                        TextView street = (TextView) findViewById(R.id.SB_Street);
                        street.setText(list.get(0).getStreetName());
                        TextView st = (TextView) findViewById(R.id.SB_StartTime);
                        st.setText(list.get(0).getStartTime());
                        TextView et = (TextView) findViewById(R.id.SB_endTime);
                        et.setText(list.get(0).getENDTime());
                        TextView XX=(TextView)findViewById(R.id.SB_XX);
                        // A description equal to the literal "anyType{}" is not shown, which
                        // leaves the field empty.
                        if (!list.get(0).getDESCRIPTION().equals("anyType{}")) {
                            XX.setText(list.get(0).getDESCRIPTION());
                        }
                        XX.setEnabled(false);
                        TextView WYORYY=(TextView)findViewById(R.id.SB_WYORYY);
                        MyGridView mgv=(MyGridView)findViewById(R.id.SB_GridView);
                        mgv.setVisibility(View.VISIBLE);
                        LinearLayout ll=(LinearLayout)findViewById(R.id.CH_SHRL);
                        LinearLayout ll2=(LinearLayout)findViewById(R.id.sh_BHORTG_ll);
                        // A non-null "sb" extra means the review buttons stay hidden whatever sh
                        // is.
                        String sb=getIntent().getStringExtra("sb");
                        // Only snow state "0" shows "是" and goes through state1. "1" and every
                        // other value show "否" and go through state2, so the review buttons can
                        // appear only for state "0".
                        if(list.get(0).getSnowState().equals("0")){
                            WYORYY.setText("是");
                            state1(sb,ll,ll2);
                        } else if (list.get(0).getSnowState().equals("1")){
                            WYORYY.setText("否");
                            state2(sb,ll,ll2);
                        }else{
                            WYORYY.setText("否");
                            state2(sb,ll,ll2);
                        }

                        // With no photos the whole photo block "adad" is hidden, and
                        // gridviewListener gets no list.
                        if (list.get(0).getList_image().size()>0){
                            mgv.setAdapter(new Imageapater(ChuXueJiLuItem.this,list.get(0).getList_image()));
                            list_image= (ArrayList<String>) list.get(0).getList_image();
                            mgv.setOnItemClickListener(new gridviewListener());
                        }else{
                            LinearLayout adad=(LinearLayout)findViewById(R.id.adad);
                            adad.setVisibility(View.GONE);
                        }
                        // Runs last because it reads list and sh after the main fields are filled.
                        setSH_Data();
                    }
                    break;
                default:
                    Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;

            }
        }

    };
    /**
     * 取消进度条
     */
    private void cancelprogressDialog() {
        // The null check makes repeated messages harmless after the first dismissal.
        if (ProgressDialog != null) {
            ProgressDialog.dismiss();
            ProgressDialog = null;
        }

    }
    //除雪状态为0时，根据来源和审核类型切换审核按钮与审核信息布局
    private void state1(String sb,LinearLayout ll,LinearLayout ll2){
        // With "sb" present the button row ll is always hidden, and the review panel ll2 is shown
        // unless sh is "1".
        if (sb!=null){
            ll.setVisibility(View.GONE);
            if(sh.equals("1")){
                ll2.setVisibility(View.GONE);
            }else{
                ll2.setVisibility(View.VISIBLE);
            }
        }else{
            // With no "sb" and sh "1", the button row replaces the review panel and its two
            // buttons get their listeners. Any other sh shows the panel instead.
            if(sh.equals("1")){
                ll2.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                Button SSTG=(Button)findViewById(R.id.CX_SSTG);
                SSTG.setOnClickListener(new ChuXueJiLuClickListener());
                Button BH=(Button)findViewById(R.id.CX_BH);
                BH.setOnClickListener(new ChuXueJiLuClickListener());
            }else{
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Same layout choices as state1, except the button row ll is hidden in every branch. Records
     * not in snow state "0" therefore never offer approve or reject.
     */
    private void state2(String sb,LinearLayout ll,LinearLayout ll2){
        if (sb!=null){
            ll.setVisibility(View.GONE);
            if(sh.equals("1")){
                ll2.setVisibility(View.GONE);
            }else{
                ll2.setVisibility(View.VISIBLE);
            }
        }else{
            if(sh.equals("1")){
                ll2.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
            }else{
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens ImageShowActivity at the tapped index. Both photo grids use it, each with its own URL
     * list.
     */
    public void imageBrower(ArrayList<String> list_image, int position) {
        Intent intent = new Intent(ChuXueJiLuItem.this, ImageShowActivity.class);
        intent.putExtra("image_urls", list_image);
        intent.putExtra("image_index", position);
        intent.putExtra("type", 0);

        startActivity(intent);
    }

    private void TGSHMethod() {

        // Later calls reshow the dialog built on the first call rather than inflating the layout
        // again.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(ChuXueJiLuItem.this).create();
            LayoutInflater inflater = LayoutInflater.from(ChuXueJiLuItem.this);
            View layout = inflater.inflate(R.layout.dituxuanjielu_layout, null);
            dialog.setView(layout);
            TextView tv = (TextView) layout.findViewById(R.id.street_name);
            tv.setText("是否通过审核？");
            TextView tv1 = (TextView) layout.findViewById(R.id.street_show);
            tv1.setVisibility(View.GONE);
            Button bt = (Button) layout.findViewById(R.id.street_cancel);
            Button bt2 = (Button) layout.findViewById(R.id.street_sure);
            // The confirm button has an empty handler, so only cancel closes the dialog.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 1 is passed on with setResult(1) and this screen closes, whatever the
        // requestCode. Example: approve in TGORBHXinXi returns 1, and both that screen and this
        // one close, leaving the caller with 1.
        if (resultCode == 1) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private class gridviewListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            imageBrower(list_image,position);
        }
    }
    private class ChuXueJiLuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ShangBao_back:
                    finish();
                    break;
                case R.id.CX_SSTG:
                    Intent intent=new Intent(ChuXueJiLuItem.this,TGORBHXinXi.class);
                    // TGORBHXinXi receives SH "1" for approve and "2" for reject, along with this
                    // record's ID and the user's ID from this activity's own intent.
                    intent.putExtra("SH","1");
                    intent.putExtra("ID",getIntent().getStringExtra("ID"));
                    intent.putExtra("userID",getIntent().getStringExtra("userID"));
                    startActivityForResult(intent,0);
                    // Passing 0 for both animations opens the next screen with no transition.
                    overridePendingTransition(0,0);
                    break;
                case R.id.CX_BH:
                    Intent intent2=new Intent(ChuXueJiLuItem.this,TGORBHXinXi.class);
                    intent2.putExtra("SH","2");
                    intent2.putExtra("ID",getIntent().getStringExtra("ID"));
                    intent2.putExtra("userID",getIntent().getStringExtra("userID"));
                    startActivityForResult(intent2,0);
                    overridePendingTransition(0,0);
                    break;
            }
        }
    }
    private class gridviewListener1 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            imageBrower(list_sh_image,position);
        }
    }
    private void setSH_Data(){
        TextView bk=(TextView)findViewById(R.id.CX_BK);
        LinearLayout ll=(LinearLayout)findViewById(R.id.SH_GridView_LL);
        // In audit mode the snow-state row is hidden. The remark label and text appear only when
        // the remark is non-empty. The photo grid is bound only when the review list is non-null
        // and non-empty.
        if (sh.equals("2")){
            TextView txv=(TextView)findViewById(R.id.bhortg_tv);
            txv.setText("审核信息");
            RelativeLayout rl=(RelativeLayout)findViewById(R.id.TGORBH_snow);
            rl.setVisibility(View.GONE);
            TextView txv2=(TextView)findViewById(R.id.SH_beizhu);
            TextView txv3=(TextView)findViewById(R.id.tgorbh_XX1);
            MyGridView mgv=(MyGridView) findViewById(R.id.SH_GridView1);
            if (!list.get(0).getBeiZhu().equals("")){
                txv2.setVisibility(View.VISIBLE);
                txv3.setText(list.get(0).getBeiZhu());
            }else{
                txv3.setVisibility(View.GONE);
                txv2.setVisibility(View.GONE);
            }
            if (list.get(0).getList_SH_image()!=null){
                if(list.get(0).getList_SH_image().size()>0){
                    //有图
                    mgv.setAdapter(new Imageapater(ChuXueJiLuItem.this,list.get(0).getList_SH_image()));
                    list_sh_image= (ArrayList<String>) list.get(0).getList_SH_image();
                    mgv.setOnItemClickListener(new gridviewListener1());
                }
            }else{
                ll.setVisibility(View.GONE);
            }

            // With no remark and a null review list, the heading, remark views, label bk and grid
            // container are all hidden, so no empty section remains.
            if (list.get(0).getBeiZhu().equals("")&&list.get(0).getList_SH_image()==null){
                txv.setVisibility(View.GONE);
                txv3.setVisibility(View.GONE);
                txv2.setVisibility(View.GONE);
                bk.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
            }
        }else if(sh.equals("3")){
            TextView txv=(TextView)findViewById(R.id.bhortg_tv);
            txv.setText("驳回信息");
            TextView tgorbh=(TextView)findViewById(R.id.CX_QCORNO1);
            TextView txv2=(TextView)findViewById(R.id.tgorbh_XX1);
            MyGridView mgv=(MyGridView) findViewById(R.id.SH_GridView1);
            // Review snow state "0" shows SH_wc and "1" shows SH_wy. Any other value leaves the
            // text view as the layout set it.
            if (list.get(0).getSHENHESNOWSTATE().equals("0")){
                tgorbh.setText(R.string.SH_wc);
            }else if(list.get(0).getSHENHESNOWSTATE().equals("1")){
                tgorbh.setText(R.string.SH_wy);
            }
            if (!list.get(0).getBeiZhu().equals("")){
                txv2.setText(list.get(0).getBeiZhu());
            }
            // Unlike mode "2", here an empty review list hides the grid container just as a null
            // list does.
            if (list.get(0).getList_SH_image()!=null){
                if(list.get(0).getList_SH_image().size()>0){
                    //有图
                    mgv.setAdapter(new Imageapater(ChuXueJiLuItem.this,list.get(0).getList_SH_image()));
                    list_sh_image= (ArrayList<String>) list.get(0).getList_SH_image();
                    mgv.setOnItemClickListener(new gridviewListener1());
                }else{
                   ll.setVisibility(View.GONE);
                }
            }else{
               ll.setVisibility(View.GONE);
            }
        }else{
            // For any sh other than "2" or "3", including "1", the review section label and grid
            // container are hidden.
            bk.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }

    }
}
