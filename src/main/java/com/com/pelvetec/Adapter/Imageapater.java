/*
 * Gives each grid cell a NetworkImageView that loads the URL at its position. The loading goes
 * through a Volley ImageLoader built once per adapter, so all cells share one request queue and
 * one memory cache.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.benzhanzidonghua.R;
import com.util.VolleyUtil;

import java.util.List;

/**
 * Grid cells of a snow record's photos, one image URL per cell, loaded like CXXQ_ImageAdapter
 * loads them; the placeholder shows while loading and after a failed load.
 */
public class Imageapater extends BaseAdapter {
    private Context context;
    private List<String> list;
    private ImageLoader imageLoader;

    public Imageapater(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        // The cache lives inside this adapter, so a new adapter starts empty. The loader asks it
        // for a URL before going to the network and stores each fetched bitmap back through
        // putBitmap.
        imageLoader = new ImageLoader(VolleyUtil.getRequestQueue(context), new ImageLoader.ImageCache() {
            // With LruCache's default size of one per entry, this holds at most 20 bitmaps and
            // drops the least recently used first.
            private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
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
            convertView = LayoutInflater.from(context).inflate(R.layout.chuxuexiangqingtupianadapter_layout, parent, false);
        }
        NetworkImageView iv = (NetworkImageView) convertView.findViewById(R.id.xq_iv);
        iv.setDefaultImageResId(com.lzy.imagepicker.R.mipmap.default_image);
        iv.setErrorImageResId(com.lzy.imagepicker.R.mipmap.default_image);
        // The URL is set on every call, since a recycled cell may still hold another position's
        // URL; NetworkImageView drops its earlier request when the URL changes.
        iv.setImageUrl(list.get(position), imageLoader);
        return convertView;
    }
}
