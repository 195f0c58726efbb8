/*
 * Adapts a list to a ListView that uses one row layout. getView reuses or inflates the row through
 * SysViewHolder.get, then hands the holder and the item at that position to the subclass's
 * convert, which fills the row's views. Item ids are simply the positions.
 */
package com.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over items of one layout: the subclass fills each row through convert, the
 * SysViewHolder keeps the row's views.
 */
public abstract class SysPicCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The list is held by reference, so later changes to it show once the adapter is notified. A
     * null list fails in getCount.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public SysPicCommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SysViewHolder viewHolder = SysViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(SysViewHolder helper, T item);
}
