// Stand-in for the image picker library's com.lzy.imagepicker.loader.ImageLoader: what the picker
// screens use to show a local image file in an ImageView (the app hands in its own).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
