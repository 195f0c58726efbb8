/*
 * Binds a list of infrastructure items to list rows. getView inflates a new row or reuses a
 * recycled one, then fills its three text views from the item at that position. The list is kept
 * by reference, not copied, so the caller's later changes show after notifyDataSetChanged.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.BaoJingFragmentJavaBeen;

import java.util.List;

/**
 * Infrastructure counts: one row per item with its name, value and unit.
 */
public class BaoJingFragmentAdapter extends BaseAdapter {
    private List<BaoJingFragmentJavaBeen> list;
    private Context context;

    public BaoJingFragmentAdapter(List<BaoJingFragmentJavaBeen> list, Context context) {
        this.list = list;
        this.context = context;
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
        // A new row looks up its three views once and stores them in a holder as the view's tag; a
        // recycled row reads the holder back and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with false gives the row its layout params without attaching it; the
            // ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.baojingfragmentadapter_layout, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.BaoJingFragment_Name);
            holder.num = (TextView) convertView.findViewById(R.id.BaoJingFragment_Num);
            holder.danwei = (TextView) convertView.findViewById(R.id.BaoJingFragment_Danwei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaoJingFragmentJavaBeen been = list.get(position);
        holder.name.setText(been.getName());
        holder.num.setText(been.getNum());
        holder.danwei.setText(been.getDanwei());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView num;
        TextView danwei;
    }
}
