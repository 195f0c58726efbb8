/*
 * Shows fixed-size image cells whose sources can be URL strings, drawable resource ids or Bitmaps,
 * mixed in one list. Either setter replaces the list. getView chooses how to load each entry by
 * its runtime type, and an entry of any other type sets no image.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.util.UILUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<Object> mThumbIds = new ArrayList<Object>();


    public ImageAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public int getCount() {
        return mThumbIds.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // Sizes are raw pixels, 120 by 120 with 8 px padding, and are not scaled for screen
            // density.
            imageView.setLayoutParams(new AbsListView.LayoutParams(120, 120));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }
        if (mThumbIds.size() - 1 == position) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        Object sourceObject = mThumbIds.get(position);
        if (sourceObject instanceof String) {
            String sourceStr = (String) sourceObject;
            UILUtil.displayImage(sourceStr, imageView);
            if (sourceStr.startsWith("http://")) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
        if (sourceObject instanceof Integer) {
            int resId = ((Integer) sourceObject).intValue();
            imageView.setImageResource(resId);
        }
        if (sourceObject instanceof Bitmap) {
            if (position == 2) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            Bitmap bitmap = (Bitmap) sourceObject;
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up the next time
     * getCount or getView runs.
     */
    public void setMThumbIds(List<Object> mThumbIds) {
        this.mThumbIds = mThumbIds;
    }


    public void setMThumbIdsForUrl(List<String> url) {
        // Copies the URLs into a new list, so later changes to the caller's list do not reach the
        // adapter.
        List<Object> objs = new ArrayList<Object>();
        for (String str : url) {
            objs.add(str);
        }
        this.mThumbIds = objs;
    }

}
