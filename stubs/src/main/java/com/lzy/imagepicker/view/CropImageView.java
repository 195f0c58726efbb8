// Stand-in for the image picker library's com.lzy.imagepicker.view.CropImageView: only the shape
// setting of the crop frame (this stand-in does not crop).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
