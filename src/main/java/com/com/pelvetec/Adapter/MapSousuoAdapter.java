/*
 * Lists car plates, one per row. The caller can swap the list out with updateListView, for
 * instance to show only the cars a search matches.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;

import java.util.List;

/**
 * The plates of the car picker, one per row in R.id.map_tv; updateListView shows a filtered list.
 */
public class MapSousuoAdapter extends BaseAdapter {
    private List<BeiDouCarLieBiaoBeen> list;
    private Context context;

    public MapSousuoAdapter(Context context, List<BeiDouCarLieBiaoBeen> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list itself, not a copy. notifyDataSetChanged makes the view call getCount
     * and getView again, so the new rows appear.
     */
    public void updateListView(List<BeiDouCarLieBiaoBeen> list) {
        this.list = list;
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
        // The plate view is looked up on each call, and a recycled row gets its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mapsousuoadapter_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.map_tv)).setText(list.get(position).getCARNUM());
        return convertView;
    }
}
