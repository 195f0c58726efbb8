/*
 * Shows the review outcome for a record passed as the "pb" argument, choosing its mode from the
 * host activity's "sh" intent extra. Mode "2" titles the section as approval information, hides
 * the property-opinion row, and shows the reviewer's remark and images when present. It hides the
 * section with a toast when both are absent. Mode "3" titles it as rejection information and fills
 * the reviewed snow state, remark and images. Any other value leaves the layout as inflated.
 * Tapping a review image opens ImageShowActivity at that position.
 */
package com.quarevex;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.pelvetec.Adapter.Imageapater;
import com.com.pelvetec.Adapter.MyGridView;
import com.example.administrator.benzhanzidonghua.ImageShowActivity;
import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.PublicBeen;

import java.util.ArrayList;

public class ShenHeXinXi extends Fragment {
    /**
     * Mode read from the activity intent, not the fragment arguments; it must be non-null because
     * setSH_Data calls equals on it.
     */
    String sh="";
    /**
     * Set only when review images exist, which is also the only case where the grid listener is
     * attached.
     */
    private ArrayList<String> list_sh_image;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shenhexinxi_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        sh=getActivity().getIntent().getStringExtra("sh");
        Bundle bundle=getArguments();
        // The record is read as a Serializable, so arguments must be present with a "pb" entry;
        // getBeiZhu must never return null.
        PublicBeen pb = (PublicBeen) bundle.getSerializable("pb");
        setSH_Data(pb,view);
    }

    private void setSH_Data(PublicBeen pb,View view) {
        if(sh.equals("2")){
            TextView bhortg_tv= (TextView) view.findViewById(R.id.bhortg_tv);//通过----标题
            bhortg_tv.setText("审核通过信息");
            RelativeLayout TGORBH_snow= (RelativeLayout) view.findViewById(R.id.TGORBH_snow);//物业意见
            TGORBH_snow.setVisibility(View.GONE);

            TextView SH_beizhu = (TextView) view.findViewById(R.id.SH_beizhu); //审核备注
            EditText SH_XX1 = (EditText) view.findViewById(R.id.tgorbh_XX1);
            MyGridView SH_GridView= (MyGridView) view.findViewById(R.id.SH_GridView1); //审核上传的图片

            // An empty remark hides both the label and the text field; a non-empty one shows the
            // label and fills the field.
            if(!pb.getBeiZhu().equals("")){
                SH_beizhu.setVisibility(View.VISIBLE);
                SH_XX1.setText(pb.getBeiZhu());
            }else{
                SH_XX1.setVisibility(View.GONE);
                SH_beizhu.setVisibility(View.GONE);
            }

            // A null list hides the grid, while an empty non-null list keeps it visible with no
            // adapter.
            if(pb.getList_SH_image()!=null){
                if(pb.getList_SH_image().size()>0){
                    Imageapater isha = new Imageapater(getActivity(), pb.getList_SH_image());
                    SH_GridView.setAdapter(isha);
                    list_sh_image= (ArrayList<String>) pb.getList_SH_image();
                    SH_GridView.setOnItemClickListener(new gridviewListener1());
                }
            }else{
                SH_GridView.setVisibility(View.GONE);
            }
            // Fires only for an empty remark together with a null image list; an empty but
            // non-null list does not trigger the toast.
            if(pb.getBeiZhu().equals("")&&pb.getList_SH_image()==null){
                bhortg_tv.setVisibility(View.GONE);
                SH_XX1.setVisibility(View.GONE);
                SH_beizhu.setVisibility(View.GONE);
               Toast.makeText(getActivity(),"审核人未填写审核通过信息",Toast.LENGTH_SHORT).show();
            }
        }
        if(sh.equals("3")){
            TextView shortg_tv= (TextView) view.findViewById(R.id.bhortg_tv); //驳回信息
            shortg_tv.setText("驳回信息");
            TextView CX_QCORNO1 = (TextView) view.findViewById(R.id.CX_QCORNO1);//审核无雪状态
            EditText SH_XX1 = (EditText) view.findViewById(R.id.tgorbh_XX1); //审核备注
            MyGridView SH_GridView= (MyGridView) view.findViewById(R.id.SH_GridView1);//审核上传的图片
            // Only "1" maps to SH_wy; "0" and every other value show SH_wc.
            if(pb.getSHENHESNOWSTATE().equals("0")){
                CX_QCORNO1.setText(R.string.SH_wc);
            }else if(pb.getSHENHESNOWSTATE().equals("1")){
                CX_QCORNO1.setText(R.string.SH_wy);
            }else{
                CX_QCORNO1.setText(R.string.SH_wc);
            }

            // Unlike mode "2", an empty remark leaves the field visible with its inflated text.
            if(!pb.getBeiZhu().equals("")){
                SH_XX1.setText(pb.getBeiZhu());
            }
            if(pb.getList_SH_image()!=null){
                if(pb.getList_SH_image().size()>0){
                    Imageapater isha = new Imageapater(getActivity(), pb.getList_SH_image());
                    SH_GridView.setAdapter(isha);
                    list_sh_image= (ArrayList<String>) pb.getList_SH_image();
                    SH_GridView.setOnItemClickListener(new gridviewListener1());
                }
            }
        }

    }
    /**
     * Opens the shared image viewer with type 0, the same type the record page and
     * ImageDetailFragment use for loader-fetched URLs.
     */
    public  void imageBrower(ArrayList<String> list_sh_image, int position) {
        Intent intent = new Intent(getActivity(), ImageShowActivity.class);
        intent.putExtra("image_urls",list_sh_image);
        intent.putExtra("image_index",position);
        intent.putExtra("type",0);
        startActivity(intent);
    }
    private class gridviewListener1 implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            imageBrower(list_sh_image,position);
        }
    }

}
