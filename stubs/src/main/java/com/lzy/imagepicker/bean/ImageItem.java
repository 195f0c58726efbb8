// Stand-in for the image picker library's com.lzy.imagepicker.bean.ImageItem: one picked image,
// by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
