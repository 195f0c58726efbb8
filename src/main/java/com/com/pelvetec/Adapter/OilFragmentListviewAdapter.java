package com.com.pelvetec.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.PublicBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * One alarm or notice per row: the plate (when the row has one), the message and the time. It
 * shows the rows it was last given; the list is copied, so rows a worker thread appends to the
 * caller's list appear only with the next updateListView.
 */
public class OilFragmentListviewAdapter extends BaseAdapter {
    private List<PublicBeen> list;
    private Context context;

    public OilFragmentListviewAdapter(Context context, List<PublicBeen> list) {
        this.context = context;
        this.list = new ArrayList<PublicBeen>(list);
    }

    public void updateListView(List<PublicBeen> list) {
        this.list = new ArrayList<PublicBeen>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.oilfragmentlistviewadapter_layout, parent, false);
            holder.carNum = (TextView) convertView.findViewById(R.id.OilAdapter_CarNum);
            holder.xiaoXi = (TextView) convertView.findViewById(R.id.OilAdapter_XiaoXi);
            holder.time = (TextView) convertView.findViewById(R.id.OilAdapter_Time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicBeen been = list.get(position);
        holder.carNum.setText(been.getCar_num());
        holder.carNum.setVisibility(TextUtils.isEmpty(been.getCar_num()) ? View.GONE : View.VISIBLE);
        holder.xiaoXi.setText(been.getXIAOXI());
        holder.time.setText(been.getTime());
        return convertView;
    }

    class ViewHolder {
        TextView carNum;
        TextView xiaoXi;
        TextView time;
    }
}
