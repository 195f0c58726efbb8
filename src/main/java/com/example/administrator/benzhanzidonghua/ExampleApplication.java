/*
 * Process-wide setup: installs the crash handler when the app starts and offers a one-time image
 * loader setup.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 崩溃信息存入 "error"，下次登录时上报
        ExceptionError.getInstance().init(this);
    }

    /** Configures Universal-Image-Loader once; the image screens call it before loading. */
    public void initImageLoader(Context context) {
        // The isInited check lets every screen call this repeatedly without initializing the
        // loader twice.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
