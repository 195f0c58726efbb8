/*
 * Builds the cells of a top grid from DengLuData entries. Cells 0 and 1 show entries 0 and 1, cell
 * 2 is a split cell showing entries 2 and 3, and each later position p shows entry p+1.
 * getItemViewType gives position 2 its own view type, so the grid hands back only recycled views
 * of the matching layout and getView can reuse the holder as is. Cell heights come from hang, the
 * row count computed in the constructor, and setImageAndText picks each icon from the entry ID
 * without touching any other state.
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

public class ZhuYe_mGridview_topAdapter extends BaseAdapter {

    private Activity context;
    private List<DengLuData> list;
    int title_height= 0;
    /**
     * Rows needed for the list at three per row, e.g. 7 entries give ceil(2.33) = 3. It is set
     * once, so it does not follow later changes to the list. It divides the height in every cell
     * size.
     */
    int hang = 0;
    private HuanCun hc;
    public ZhuYe_mGridview_topAdapter(Activity context, List<DengLuData> list,
                                      int title_height) {
        this.context = context;
        this.list = list;
        this.title_height  = title_height;

        double yushu = Math.ceil(list.size() / 3.0f);
        hang = (int) yushu;
    }

    @Override
    public int getCount() {
        // Cell 2 holds two entries, so n entries fill n-1 cells. Position 2 is reached only when
        // there are at least four entries, so entry 3 always exists there.
        return list.size()-1;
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
    public int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType returns, which are 0 and
        // 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 2 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView is inflated. A recycled view already has the layout for this
        // position's type, so its tagged holder fits.
        if (convertView == null) {
            holder = new ViewHolder();
            if(position==2) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.zhuyegridviewadapter1_layout, null);
                holder.ZhuYe_LL1  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_Third);
                holder.ZhuYe_LL1_1  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_SWJC);
                holder.ZhuYe_LL1_2  = (LinearLayout) convertView.findViewById(R.id.ZhuYe_YLJC);
                holder.gridview_iv1 = (ImageView)convertView.findViewById(R.id.zhuye_gd1_iv);
                holder.gridview_text1 = (TextView)convertView.findViewById(R.id.zhuye_gd1_tv);
                holder.gridview_iv2 = (ImageView)convertView.findViewById(R.id.zhuye_gd2_iv);
                holder.gridview_text2 = (TextView)convertView.findViewById(R.id.zhuye_gd2_tv);
            }else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.zhuyegridviewadapter_layout, null);
                holder.gridview_text = (TextView) convertView.findViewById(R.id.gridview_text);
                holder.ZhuYe_LL = (LinearLayout) convertView.findViewById(R.id.ZhuYe_BZ);
                holder.gridview_iv = (ImageView) convertView.findViewById(R.id.gridview_IV);
                if(holder.ZhuYe_LL == null){
                    Log.e("warn","nullllllllll");
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置gridview的宽和高，平均置换一下
        WindowManager wm = context.getWindowManager();
        // Example with a 1080x1920 display, title_height 120 and hang 3: width is (1080-30)/3 =
        // 350, and cells 0 to 2 are 1800/3*2-50 = 1150 high.
        int width = wm.getDefaultDisplay().getWidth();
        int high = wm.getDefaultDisplay().getHeight();
        if(position>=0&&position<=1) {
            if (position == 0) {
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.kongjianbiankuang));
            } else {
                if(holder.ZhuYe_LL==null){
                    Log.e("warn","null");
                }
                holder.ZhuYe_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.biankuang));
            }
            if(holder.ZhuYe_LL==null){
                Log.e("warn","null");
            }
            setKuanAndGao(holder.ZhuYe_LL, (width-30)/3, (high-title_height) / hang * 2 - 50);
            String Id = list.get(position).getID();
            setImageAndText(Id, holder.gridview_iv);
            holder.gridview_text.setText(list.get(position).getName());
            // Only cells 0 and 1 set a text colour here.
            holder.gridview_text.setTextColor(context.getResources().getColor(R.color.white));
        }else if(position==2){
            setKuanAndGao(holder.ZhuYe_LL1, (width-30)/3, (high-title_height) / hang * 2 - 50);
            int high_h = (high-title_height) / hang * 2 - 50;
            // Each half of the split cell gets half its height minus 5, e.g. 1150/2-5 = 570.
            setKuanAndGao(holder.ZhuYe_LL1_1, (width-30)/3,high_h/2-5);
            setKuanAndGao(holder.ZhuYe_LL1_2, (width-30)/3,high_h/2-5);
            holder.gridview_text1.setText(list.get(position).getName());
            holder.gridview_text2.setText(list.get(position+1).getName());
            String Id = list.get(position).getID();
            setImageAndText(Id,holder.gridview_iv1);
            Id = list.get(position+1).getID();
            setImageAndText(Id,holder.gridview_iv2);
        }else if(position!=list.size()-1){
                // By operator precedence, this is high minus (high-title_height)/hang*2, minus 50.
                // It is then divided by ge_ce = size-1. For seven entries: 1920-1200-50 = 670, and
                // 670/6-20 = 91.
                int high_w = high - (high-title_height) / hang * 2 - 50;
                int ge_ce =( list.size() - 1);
                setKuanAndGao(holder.ZhuYe_LL, (width-30)/3, high_w / ge_ce - 20);
                // Shifted by one entry because entry 3 sits in the split cell.
                String Id = list.get(position+1).getID();
                setImageAndText(Id, holder.gridview_iv);
                holder.gridview_text.setText(list.get(position+1).getName());
            }

        return convertView;
    }

    /**
     * Holds the views of one inflated layout, and only that layout's fields are set.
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
        // The cast needs the view's parent to be a LinearLayout, or it throws ClassCastException.
        // The changed params are set back so that the view is laid out again.
        lp.height = gao;
        lp.width = kuan;
        ZhuYe_LL.setLayoutParams(lp);
    }

    /**
     * 设置图片
     * */
    private void setImageAndText(String Id,ImageView gridview_iv){
    // Exact-match lookup of the icon. An unmatched ID leaves the current image unchanged, and a
    // null Id throws. This version sets no flags and has no power-based case.
    if (Id.equals("985eb864-bd24-4a65-a488-3936c9fd3623")) {//北斗地图系统
        gridview_iv.setImageResource(R.mipmap.beidoumap);
    } else if (Id.equals("6fc0a761-2170-4467-bb33-6876706f89b6")) {//北斗泵站选择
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
        gridview_iv.setImageResource(R.mipmap.tongjifenxi);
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
    }
    }


}
