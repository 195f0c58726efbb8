/*
 * Binds the per-day drainage records to rows, inflating through the activity it is given. Recycled
 * rows are reused through a holder kept as the row's tag. The list is held by reference, not
 * copied.
 */
package com.com.pelvetec.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.LiShiPaiShuiBeen;

import java.util.List;

/**
 * Daily drainage of one pump station: one row per day with the station name, the date and the
 * day's total.
 */
public class LiShiPaiShuiAdapter extends BaseAdapter {
    private Activity activity;
    private List<LiShiPaiShuiBeen> list;

    public LiShiPaiShuiAdapter(Activity activity, List<LiShiPaiShuiBeen> list) {
        this.activity = activity;
        this.list = list;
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
        // Only a new row looks up its name, date and total views; the holder stored as the tag
        // saves those lookups when the row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lishipaishuiadapter_layout, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.LiShiPaiShui_Name);
            holder.time = (TextView) convertView.findViewById(R.id.LiShiPaiShui_Time);
            holder.sum = (TextView) convertView.findViewById(R.id.LiShiPaiShui_Sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, so a recycled row keeps nothing of the day it
        // last held.
        LiShiPaiShuiBeen been = list.get(position);
        holder.name.setText(been.getName());
        holder.time.setText(been.getTime());
        holder.sum.setText(been.getSum());
        return convertView;
    }

    /**
     * Inner holder with the three views of one row, kept on the row as its tag.
     */
    class ViewHolder {
        TextView name;
        TextView time;
        TextView sum;
    }
}
