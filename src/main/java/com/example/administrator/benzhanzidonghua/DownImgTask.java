/*
 * Fetches an image through the shared Volley request queue and shows it in one ImageView only if
 * the view's tag still equals the requested URL. The response listener hands the bitmap to handler
 * in a Message. handler compares the tag with img_url, which each imageLoading call overwrites, so
 * a view reused for another URL ignores images from older requests.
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

import java.lang.ref.SoftReference;

public class DownImgTask {
	ImageView iv;
	String img_url;

	public DownImgTask(ImageView iv) {
		this.iv = iv;
	}

	public void imageLoading(String img_url, Context context, int width,
			int height) {
		this.img_url = img_url;
		RequestQueue mQueue = VolleyUtil.getRequestQueue(context);
		// width and height are Volley's maximum decode size, and RGB_565 stores 2 bytes per pixel
		// instead of the 4 used by ARGB_8888.
		ImageRequest imageRequest = new ImageRequest(img_url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						Message mMessage = new Message();
						mMessage.obj = response;
						handler.sendMessage(mMessage);
					}
				}, width, height, Bitmap.Config.RGB_565, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		mQueue.add(imageRequest);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bitmap bitmap = (Bitmap) msg.obj;
			SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
			if (bitmap != null) {
				if (img_url.equals(iv.getTag())) {
					iv.setImageBitmap(ref.get());
				}
			}
		}
	};

}
