package com.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Shows images through Universal-Image-Loader. */
public class UILUtil {

    private static DisplayImageOptions options;

    /**
     * Loads a web URL or a local file path (given with or without "file://") into the view,
     * configuring the loader on first use.
     */
    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).build();
        }
        if (uri != null && uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        loader.displayImage(uri, imageView, options);
    }
}
