/*
 * Builds the cells of a home-screen grid from a list of DengLuData entries. The cell at position 2
 * is a split cell that shows entries 2 and 3, so each later position p shows entry p+1. getView
 * picks one of two layouts for each position, sizes the cell from the display size and
 * title_height, and calls setImageAndText to choose the icon from the entry ID. setImageAndText
 * also writes the isMap and isBengzhan fields, which getView reads right after the call for cell
 * 0. Clicks on either half of the split cell go to IDialogControl with that half's entry, and
 * isStartOREnd picks the start or end label for the snow-removal entry.
 */
package com.com.pelvetec.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.HuanCun;
import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.DengLuData;

import java.util.List;

public class ZhuYe_GridViewAdapter extends BaseAdapter {

    private Activity context;
    private List<DengLuData> list;
    /**
     * Subtracted from the display height before any cell height is derived.
     */
    int title_height= 0;
    private HuanCun hc;
    private IDialogControl dialogControl;
    /**
     * Fixed at construction: true gives the "end snow removal" label, false the "start" label,
     * wherever the snow-removal entry appears.
     */
    private boolean isStartOREnd = false;

    /**
     * Compared with "2" in setImageAndText to pick the icon for one entry ID, so it is read only
     * when that ID is shown.
     */
    String power;
    /**
     * Scratch flags written by setImageAndText. getView clears them just before the call for cells
     * 0 and 1, so the cell-0 check reads only that cell's entry.
     */
    private     boolean isMap=false;
    private     boolean isBengzhan=false;
    public ZhuYe_GridViewAdapter(Activity context, List<DengLuData> list,
                                 int title_height, String power,
                                 IDialogControl dialogControl, boolean isStartOREnd) {
        this.context = context;
        this.list = list;
        this.title_height  = title_height;
        this.power  = power;
        this.dialogControl  = dialogControl;
        this.isStartOREnd  = isStartOREnd;
        double yushu = Math.ceil(list.size() / 3.0f);
    }

    @Override
    public int getCount() {
        // With more than three entries, cell 2 takes two of them, so n entries need n-1 cells. For
        // example, 6 entries give 5 cells, and positions 3 and 4 show entries 4 and 5. With three
        // or fewer entries, each entry gets its own cell and the split cell fills only its top
        // half.
        return list.size()<=3?list.size():list.size()-1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses convertView only when its layout matches the position. A holder with ZhuYe_LL1
        // set came from the split layout, which fits only position 2, so any mismatch inflates a
        // fresh view. Short-circuit evaluation keeps getTag from being called on a null view.
        if (convertView == null || (((ViewHolder) convertView.getTag()).ZhuYe_LL1 != null) != (position == 2)) {
            holder = new ViewHolder();
            if (position != 2) {
                Log.e("warn", position + "position/2");
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.zhuyegridviewadapter_layout, null);
                holder.gridview_text = (TextView) convertView.findViewById(R.id.gridview_text);
                holder.ZhuYe_LL = (LinearLayout) convertView.findViewById(R.id.ZhuYe_BZ);
                holder.gridview_iv = (ImageView) convertView.findViewById(R.id.gridview_IV);
            }else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.zhuyegridviewadapter1_layout, null);
                holder.ZhuYe_LL1  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_Third);
                holder.ZhuYe_LL1_1  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_SWJC);
                holder.ZhuYe_LL1_2  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_YLJC);
                holder.gridview_iv1 = (ImageView)convertView.findViewById(R.id.zhuye_gd1_iv);
                holder.gridview_text1 = (TextView)convertView.findViewById(R.id.zhuye_gd1_tv);
                holder.gridview_iv2 = (ImageView)convertView.findViewById(R.id.zhuye_gd2_iv);
                holder.gridview_text2 = (TextView)convertView.findViewById(R.id.zhuye_gd2_tv);
            }
            // The holder rides on the view's tag so that the layout check above can read it when
            // the view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置gridview的宽和高，平均置换一下
        WindowManager wm = context.getWindowManager();
        // The display size drives every cell size, with integer division throughout. For example,
        // 1080x1920 with title_height 120 gives width (1080-60)/3 = 340 and height 1800/7*2-70 =
        // 257*2-70 = 444.
        int width = wm.getDefaultDisplay().getWidth();
        int high = wm.getDefaultDisplay().getHeight();
        if(position>=0&&position<=1) {
            if (position == 0) {
                Log.e("warn",list.get(0).getID()+"list.get(0).getID()");
                // This background for cell 0 can still be replaced further down, once the entry's
                // ID is known.
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.firstmeauback_layout));
            } else {
                if(holder.ZhuYe_LL==null){
                    Log.e("warn","null");
                }
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.biankuang));
            }
            if(holder.ZhuYe_LL==null){
                Log.e("warn","null");
            }
            setKuanAndGao(holder.ZhuYe_LL, (width-60)/3, (high-title_height) / 7 * 2 - 70);
            // Cells 0 and 1 map straight to entries 0 and 1.
            String Id = list.get(position).getID();
            isMap = false;
            isBengzhan = false;
            setImageAndText(Id, holder.gridview_iv);
            holder.gridview_text.setText(list.get(position).getName());
            // setImageAndText, called just above, sets isMap and isBengzhan after they are reset,
            // so cell 0 keeps the background set above only when its own entry has either ID.
            if(!isMap && !isBengzhan && position==0){
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.onefiretmeau));
            }
        }else if(position==2){
            // The split cell keeps the full cell height, and each half gets half of it minus 5,
            // e.g. 444/2-5 = 217.
            setKuanAndGao(holder.ZhuYe_LL1, (width-60)/3, (high-title_height) / 7 * 2 - 70);
            int high_h = (high-title_height) / 7 * 2 - 70;
            setKuanAndGao(holder.ZhuYe_LL1_1, (width-60)/3,high_h/2-5);
            setKuanAndGao(holder.ZhuYe_LL1_2, (width-60)/3,high_h/2-5);
            holder.gridview_text1.setText(list.get(position).getName());
            holder.gridview_text1.setTextColor(context.getResources().getColor(com.lzy.imagepicker.R.color.black));
            String Id = list.get(position).getID();
            setImageAndText(Id,holder.gridview_iv1);
            // A fourth entry fills the bottom half. With only three entries, the bottom half is
            // set to GONE, and the size check keeps get(3) from throwing.
            if (list.size() > 3) {
                holder.gridview_text2.setTextColor(context.getResources().getColor(com.lzy.imagepicker.R.color.black));
                holder.gridview_text2.setText(list.get(position + 1).getName());
                Id = list.get(position + 1).getID();
                setImageAndText(Id, holder.gridview_iv2);
            }else{
                holder.ZhuYe_LL1_2.setVisibility(View.GONE);
            }
            // position is final so that the listeners can capture it. The top half passes entry 2
            // to dialogControl and the bottom half passes entry 3. Only the split cell gets
            // listeners here.
            holder.ZhuYe_LL1_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogControl.onShowDialog(list.get(position));
                }
            });
            holder.ZhuYe_LL1_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogControl.onShowDialog(list.get(position+1));
                }
            });

        }else if(position!=list.size()-1){
                // Later cells are half-height tiles shifted one entry on, because entry 3 sits in
                // the split cell. For example, the height is 444/2-15 = 207, and position 3 shows
                // entry 4.
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiaobiankuang));
                int high_w = (high-title_height) / 7 * 2 - 70;
                int ge_ce = (list.size() - 1);
                setKuanAndGao(holder.ZhuYe_LL, (width-60)/3, high_w / 2 - 15);
                String Id = list.get(position+1).getID();
                setImageAndText(Id, holder.gridview_iv);
                holder.gridview_text.setText(list.get(position+1).getName());
                holder.gridview_text.setTextColor(context.getResources().getColor(com.lzy.imagepicker.R.color.black));
            }
        // Positions above 2 exist only when the list has more than four entries, because getCount
        // is then size-1 ≥ 4. So the first branch covers every later cell, checking entry
        // position+1, and the second branch covers cells 0 and 1.
        if(list.size()>4&&position>2){
            if(list.get(position+1).getID().equals("4d875821-7288-42ec-b394-24742f32499d")&&holder.gridview_text!=null){
                if(isStartOREnd){
                    holder.gridview_text.setText("结束除雪作业");
                }else {
                    holder.gridview_text.setText("开始除雪作业");
                }

            }
        }else if(position!=2) {
            if (list.get(position).getID().equals("4d875821-7288-42ec-b394-24742f32499d")&&holder.gridview_text!=null) {
                if(isStartOREnd){
                    holder.gridview_text.setText("结束除雪作业");
                }else {
                    holder.gridview_text.setText("开始除雪作业");
                }
            }
        }else {
            // In the split cell, the label override goes to whichever half shows the snow-removal
            // entry.
            if (list.get(position).getID().equals("4d875821-7288-42ec-b394-24742f32499d")) {
                if (holder.gridview_text1 != null) {
                    if(isStartOREnd){
                        holder.gridview_text1.setText("结束除雪作业");
                    }else {
                        holder.gridview_text1.setText("开始除雪作业");
                    }
                }
            } else if(list.size() > 3 && list.get(position+1)!=null){
                if(list.get(position+1).getID().equals("4d875821-7288-42ec-b394-24742f32499d")&&holder.gridview_text2!=null){
                    if(isStartOREnd){
                        holder.gridview_text2.setText("结束除雪作业");
                    }else {
                        holder.gridview_text2.setText("开始除雪作业");
                    }

                }
            }
        }
        return convertView;
    }

    /**
     * Holds the views of one inflated layout, and only that layout's fields are set. A non-null
     * ZhuYe_LL1 is what marks the split layout in the recycle check.
     */
    class ViewHolder {
        LinearLayout ZhuYe_LL,ZhuYe_LL1,ZhuYe_LL1_1,ZhuYe_LL1_2;
        ImageView gridview_iv,gridview_iv1,gridview_iv2;
        TextView gridview_text,gridview_text1,gridview_text2;
    }

    /**
     * 设置高和宽度
     * */
    private void setKuanAndGao(LinearLayout ZhuYe_LL, int kuan, int gao) {
        //获取线性布局
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ZhuYe_LL.getLayoutParams();
        // The cast needs the view's layout params to be LinearLayout.LayoutParams, meaning its
        // parent is a LinearLayout, or it throws ClassCastException. The params are changed in
        // place and then set back so that the view is laid out again.
        lp.height = gao;
        lp.width = kuan;
        ZhuYe_LL.setLayoutParams(lp);
    }

    /**
     * 设置图片
     * */
    private void setImageAndText(String Id,ImageView gridview_iv){
    // Chooses the icon by exact ID match. An unmatched ID leaves the ImageView's current image
    // unchanged, and a null Id throws. The map and pump-station IDs also set their flags for
    // getView.
    if (Id.equals("985eb864-bd24-4a65-a488-3936c9fd3623")) {//北斗地图系统
        gridview_iv.setImageResource(R.mipmap.beidoumap);
        isMap = true;
    } else if (Id.equals("6fc0a761-2170-4467-bb33-6876706f89b6")) {//北斗泵站选择
        isBengzhan = true;
        gridview_iv.setImageResource(R.mipmap.beidoubengzhanxuanze);
    } else if (Id.equals("2a7f4273-3a74-4266-8438-d52bda42c458")) {//北斗水位
        gridview_iv.setImageResource(R.mipmap.beidoushuiwei);
    } else if (Id.equals("4755ec55-e5e3-4643-9267-dad20a11a1d1")) {//北斗雨量
        gridview_iv.setImageResource(R.mipmap.beidouyuliang);
    } else if (Id.equals("2fa585f3-2a56-4f0a-bb59-0de3c996682b")) {//北斗报警信息
        gridview_iv.setImageResource(R.mipmap.beidoubaojing);
    } else if (Id.equals("1134849e-863c-4e5e-87df-9497473f6f0b")) {//北斗历史信息
        gridview_iv.setImageResource(R.mipmap.beidoulishi);
    } else if (Id.equals("53d8e482-6e75-4a93-a585-df5205b86c18")) {//北斗油耗信息
        gridview_iv.setImageResource(R.mipmap.beidouyhulianglishi);
    } else if (Id.equals("9be57072-46c4-4360-9f41-a02b14c0cede")) {//北斗车辆监控
        gridview_iv.setImageResource(R.mipmap.beidoujiankong);
    }else if(Id.equals("14e2b96c-e60a-41e9-ac80-a843e59e585a")){
        gridview_iv.setImageResource(R.mipmap.beidouicon);
    }else if(Id.equals("7c1b0a61-6ca2-47bc-9f57-b99c0a3af4ac")){
        gridview_iv.setImageResource(R.mipmap.huizong);
    } else if (Id.equals("8ad0b923-148c-4235-a160-53aacad86a68")){
        gridview_iv.setImageResource(R.mipmap.shangbao);
    }else if (Id.equals("5805e6d2-7d3b-4e63-98b8-3957e52dbc3a")){
        // With power "2", this entry shows the zhuye_tuichu icon, the same one used for the
        // tuichuxitong ID. Any other power shows tongjifenxi.
        if (!power.equals("2")){
            gridview_iv.setImageResource(R.mipmap.tongjifenxi);
        }else{
            gridview_iv.setImageResource(R.mipmap.zhuye_tuichu);
        }
    } else if (Id.equals("786aa543-a857-4da1-af12-62542f301a4a")){
        gridview_iv.setImageResource(R.mipmap.jiangyufenxi);
    } else if(Id.equals("747e78aa-a88e-4585-bb62-a6e7ccd43259")){
        gridview_iv.setImageResource(R.mipmap.chengshineilaofenxi);
    } else if (Id.equals("02bc6289-4b6a-48f6-a152-420b93efee52")){
        gridview_iv.setImageResource(R.mipmap.yongyoutongji);
    }else if (Id.equals("27d39900-5212-40e3-be0b-73a1bde4d872")){
        gridview_iv.setImageResource(R.mipmap.lichengtongji);
    }else if (Id.equals("b3123d7c-3dd0-4264-aa68-e9f836fdb408")){
        gridview_iv.setImageResource(R.mipmap.bengzhanpaishui);
    }else if (Id.equals("f5559026-f817-4409-9caf-4b92868f47cb")){
        gridview_iv.setImageResource(R.mipmap.jichusheshi);
    }else if(Id.equals("tuichuxitong")){
        gridview_iv.setImageResource(R.mipmap.zhuye_tuichu);
    }else if (Id.equals("4d875821-7288-42ec-b394-24742f32499d")){
        gridview_iv.setImageResource(R.mipmap.saoxue);//除雪
    }  else if (Id.equals("87d7cfce-fd2a-4760-83ea-5af485a89f30")){
        gridview_iv.setImageResource(R.mipmap.saoxueshangbao);//除雪上报
    } else if (Id.equals("a057ef5c-5b44-40c0-839b-3721210ee620")){
        gridview_iv.setImageResource(R.mipmap.chuxueguiji);//除雪轨迹
    } else if (Id.equals("27a5863f-5e4d-4001-b2d8-806042a9a2e4")){
        gridview_iv.setImageResource(R.mipmap.chuxueqingkuang);//除雪情况
    } else if (Id.equals("f5feb608-5bdf-4312-b6f8-eg346sdff1345")){
        gridview_iv.setImageResource(R.mipmap.chuxueshenhe_xx);//除雪审核
    }
    }

    /**
     * Called when either half of the split cell is clicked, with the entry that half shows.
     */
    public interface IDialogControl {
        void onShowDialog(DengLuData data);
    }

}
