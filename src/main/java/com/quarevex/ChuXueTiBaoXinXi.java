/*
 * Shows one submitted record from the "pb" argument as a read-only page: street, start and end
 * time, description, snow state and a grid of its images. Tapping an image opens ImageShowActivity
 * at that index. A review panel with two buttons appears only when the snow state is "0", no "sb"
 * argument was given and the "sh" argument is "1". Each button opens TGORBHXinXi for a result,
 * passing the host activity's ID and userID extras. A result code of 1 from that screen is passed
 * up to the host activity, which then finishes.
 */
package com.quarevex;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.pelvetec.Adapter.Imageapater;
import com.com.pelvetec.Adapter.MyGridView;
import com.example.administrator.benzhanzidonghua.ImageShowActivity;
import com.example.administrator.benzhanzidonghua.R;
import com.example.administrator.benzhanzidonghua.TGORBHXinXi;
import com.pelvetec.javabeen.PublicBeen;

import java.util.ArrayList;

public class ChuXueTiBaoXinXi extends Fragment {
    /**
     * Root of the inflated layout, kept so that state1 can find the review buttons after init has
     * run.
     */
    private View view;
    /**
     * Set only when the record has images; the grid listener reads it, and that listener is only
     * attached in the same branch.
     */
    private ArrayList<String>list_image;
    /**
     * Review flag from the "sh" argument; it must be non-null whenever "sb" is absent, because
     * state1 and state2 call equals on it.
     */
    String sh="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is assigned before init runs, since state1 reads the field rather than the
        // parameter; attach is false, so the container adds the returned view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.chuxuetibaoxinxi_layout, container, false);
        init(view);
        return view;
    }
    private void init(View view) {
        // Arguments must hold a "pb" record; its description, snow state and image list getters
        // must return non-null values, since equals and size are called on them.
        Bundle bundle=getArguments();
        PublicBeen pb = (PublicBeen) bundle.get("pb");
        sh=bundle.getString("sh");
        TextView SB_Street = (TextView) view.findViewById(R.id.SB_Street);
        SB_Street.setText(pb.getStreetName());
        TextView SB_StartTime = (TextView) view.findViewById(R.id.SB_StartTime);
        SB_StartTime.setText(pb.getStartTime());
        TextView SB_endTime = (TextView) view.findViewById(R.id.SB_endTime);
        SB_endTime.setText(pb.getENDTime());

        EditText SB_XX = (EditText) view.findViewById(R.id.SB_XX);
        // A description equal to the literal "anyType{}" is not copied, so the field keeps its
        // inflated text.
        if(!(pb.getDESCRIPTION().equals("anyType{}"))){
            SB_XX.setText(pb.getDESCRIPTION());
        }
        // The description is display-only in this screen.
        SB_XX.setEnabled(false);
        MyGridView SB_GridView= (MyGridView) view.findViewById(R.id.SB_GridView);
        SB_GridView.setVisibility(View.VISIBLE);
        RecyclerView MS_listView = (RecyclerView) view.findViewById(R.id.SB_gridview);
        MS_listView.setVisibility(View.GONE);
        TextView SB_WYORYY = (TextView) view.findViewById(R.id.SB_WYORYY);

        LinearLayout CH_SHRL= (LinearLayout) view.findViewById(R.id.CH_SHRL);
        String sb=bundle.getString("sb");
        // Only state "0" shows "是" and may reveal the review panel; "1" and every other value show
        // "否" and go through state2.
        if (pb.getSnowState().equals("0")) {
            SB_WYORYY.setText("是");
            state1(sb,CH_SHRL);
        } else if (pb.getSnowState().equals("1")) {
            SB_WYORYY.setText("否");
           state2(sb,CH_SHRL);
        } else {
            SB_WYORYY.setText("否");
            state2(sb,CH_SHRL);
        }

        // With an empty list the grid has no adapter and no click listener, so list_image stays
        // null.
        if (pb.getList_image().size() > 0) {
            Imageapater tpa = new Imageapater(getActivity(), pb.getList_image());
            SB_GridView.setAdapter(tpa);
            // The cast requires the record to hold an ArrayList at runtime.
            list_image= (ArrayList<String>) pb.getList_image();
            SB_GridView.setOnItemClickListener(new gridviewListener());
        }
    }
    /**
     * Reveals the review panel only when no "sb" argument was passed and sh is "1"; for example sb
     * null with sh "1" shows both buttons, and any non-null sb hides the panel.
     */
    private void state1(String sb,LinearLayout CH_SHRL){
        if(sb!=null){
            CH_SHRL.setVisibility(View.GONE);
        }else {
            if (sh.equals("1")) {
                CH_SHRL.setVisibility(View.VISIBLE);
                Button CX_SSTG = (Button) view.findViewById(R.id.CX_SSTG);
                CX_SSTG.setOnClickListener(new ChuXueJiLuClickListener());
                Button CX_BH = (Button) view.findViewById(R.id.CX_BH);
                CX_BH.setOnClickListener(new ChuXueJiLuClickListener());
            }else{
                CH_SHRL.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Every branch hides the panel, so for states other than "0" the buttons are never wired.
     */
    private void state2(String sb,LinearLayout CH_SHRL){
        if (sb!=null){
            CH_SHRL.setVisibility(View.GONE);
        }else {
            if (sh.equals("1")) {
                CH_SHRL.setVisibility(View.GONE);
            }else{
                CH_SHRL.setVisibility(View.GONE);
            }
        }
    }
    //点击查看图片
    private class gridviewListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            imageBrower(list_image,position);
        }
    }

    public  void imageBrower(ArrayList<String> alist, int position) {
        Intent intent = new Intent(getActivity(), ImageShowActivity.class);
        intent.putExtra("image_urls",alist);
        intent.putExtra("image_index",position);
        intent.putExtra("type",0);
        startActivity(intent);
    }
    /**
     * One listener serves both review buttons and picks the review outcome by the clicked view id:
     * "1" for CX_SSTG, "2" for CX_BH.
     */
    private class ChuXueJiLuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.CX_SSTG:
                {
                    Intent intent = new Intent(getActivity(), TGORBHXinXi.class);
                    intent.putExtra("SH", "1");
                    intent.putExtra("ID", getActivity().getIntent().getStringExtra("ID"));
                    intent.putExtra("userID", getActivity().getIntent().getStringExtra("userID"));
                    // Request code 0 is not checked in onActivityResult; only the result code
                    // matters.
                    startActivityForResult(intent, 0);
                    // Zero resources suppress the transition animation for the opened screen.
                    getActivity().overridePendingTransition(0, 0);
                }
                break;
                case R.id.CX_BH:
                {
                    Intent intent = new Intent(getActivity(), TGORBHXinXi.class);
                    intent.putExtra("SH", "2");
                    intent.putExtra("ID", getActivity().getIntent().getStringExtra("ID"));
                    intent.putExtra("userID", getActivity().getIntent().getStringExtra("userID"));
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(0, 0);
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this screen open.
        if(resultCode==1){
            Intent intent=new Intent();
            getActivity().setResult(1,intent);
            getActivity().finish();
        }
    }
}
