/*
 * Shows a RecyclerView of network images, one per URL string in the list given to the constructor.
 * Each bound row hands its URL to a Volley ImageLoader. The loader checks an in-memory LRU bitmap
 * cache before fetching through the request queue from VolleyUtil. The same placeholder image is
 * used while loading and when loading fails.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.benzhanzidonghua.R;
import com.util.VolleyUtil;

import java.util.List;

public class CXXQ_ImageAdapter extends RecyclerView.Adapter<CXXQ_ImageAdapter.MyViewHolder> {

    private List<String> list;
    private Context context;
    private RequestQueue queue;
    private ImageLoader imageLoader;

    public CXXQ_ImageAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
        // All adapter instances share one Volley queue, but each builds its own bitmap cache, so
        // cached images are not shared between instances.
        queue = VolleyUtil.getRequestQueue(this.context);
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iv;

        public MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.xq_iv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chuxuexiangqingtupianadapter_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The URL is set on every bind, so a recycled NetworkImageView switches to the image for
        // its new position.
        loadImageByImageLoader(holder.iv, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Backs the ImageLoader's memory cache; keys are the strings the ImageLoader builds for each
     * request, and the least recently used bitmaps are evicted first.
     */
    private class BitmapCache implements ImageLoader.ImageCache {

        @Override
        public Bitmap getBitmap(String arg0) {
            return mCache.get(arg0);
        }

        @Override
        public void putBitmap(String arg0, Bitmap arg1) {
            mCache.put(arg0, arg1);
        }

        //LruCache
        private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {

            // 获取每一个value的大小
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are counted in bytes, so the 10 * 1024 * 1024 limit means 10 MiB of pixel
                // data. A 1000x800 ARGB_8888 bitmap has 4000-byte rows and weighs 3,200,000 bytes,
                // so three such images fit before older ones are evicted.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Both placeholders are set before setImageUrl, because the load it starts may show the
     * default or error image at once.
     */
    private void loadImageByImageLoader(NetworkImageView view, String s) {
        //设置默认图像
        view.setDefaultImageResId(com.lzy.imagepicker.R.mipmap.default_image);
        //设置错误图像
        view.setErrorImageResId(com.lzy.imagepicker.R.mipmap.default_image);
        //设置图片的URL地址并从网络上下载图片

        view.setImageUrl(s, imageLoader);
    }
}
