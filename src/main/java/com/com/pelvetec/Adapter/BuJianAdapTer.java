/*
 * Shows each filter label of the list in its own cell, inflating a cell only when no recycled one
 * is offered.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;

import java.util.List;

/**
 * 部件状态筛选: one cell per filter label.
 */
public class BuJianAdapTer extends BaseAdapter {
    private Context context;
    private List<String> list;

    public BuJianAdapTer(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // There is no holder here, so the label's TextView is looked up on every call; its text is
        // always overwritten, so a recycled cell never keeps an old label.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bujianadapter_layout, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.CarGroup)).setText(list.get(i));
        return view;
    }
}
