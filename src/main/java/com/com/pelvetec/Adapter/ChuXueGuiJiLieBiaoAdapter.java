/*
 * Fills each row with its shift's start and end, reading both times from the PublicBeen at that
 * position, and reuses a recycled row when the list offers one.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.PublicBeen;

import java.util.List;

/**
 * Rows of the snow-clearing shifts: start and end time; a shift still running has no end time
 * (the server sends an empty element, "anyType{}").
 */
public class ChuXueGuiJiLieBiaoAdapter extends BaseAdapter {
    private Context context;
    private List<PublicBeen> list;

    public ChuXueGuiJiLieBiaoAdapter(Context context, List<PublicBeen> list) {
        this.context = context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chuxuelishijiluadapter_layout, parent, false);
        }
        TextView start = (TextView) convertView.findViewById(R.id.XX_Name);
        TextView end = (TextView) convertView.findViewById(R.id.XX_time);
        // The end time is read once, so the null test and the comparison see the same value.
        String endTime = list.get(position).getENDTime();
        start.setText("开始：" + list.get(position).getStartTime());
        // The null check runs first, so equals is never called on null. For example, an end time
        // of "anyType{}" prints "结束：作业中", while any other text is shown after the label as it is.
        end.setText("结束：" + (endTime == null || endTime.equals("anyType{}") ? "作业中" : endTime));
        return convertView;
    }
}
