/*
 * Fetches an image through a shared Volley queue and passes the decoded bitmap to the subclass's
 * loadImage, posting it through a Handler so the callback runs on that Handler's thread. Each
 * instance keeps only the last view passed to imageLoading.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.util.VolleyUtil;

public abstract class ImageLoading {

    private ImageView imageView;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            ImageLoading.this.loadImage(imageView, bitmap);
        }
    };
    /**
     * Context context 传递应用程序上下文
     */
    public void imageLoading(ImageView iv, String url, Context context, int height, int width) {
        // A later call replaces this view, so an earlier pending result is delivered with the
        // newer view.
        this.imageView = iv;
        RequestQueue requestQueue = VolleyUtil.getRequestQueue(context);
        // width and height go to ImageRequest as the maximum decode size; RGB_565 uses two bytes
        // per pixel and has no alpha.
        requestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Message msg=new Message();
                msg.obj=response;
                handler.sendMessage(msg);
            }
        }, width
                , height
                , Bitmap.Config.RGB_565, new Response.ErrorListener() {
            // On a failed request loadImage is not called.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    public abstract void loadImage(ImageView iv,Bitmap bitmapg);
}
