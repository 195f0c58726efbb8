/*
 * Decodes a Base64 image string into a downscaled bitmap and shows it in the held ImageView. The
 * image is shown only if the view's tag still equals that same string, so a view whose tag has
 * since changed is not given this image. A private helper re-encodes a bitmap as JPEG and lowers
 * quality until the data is under about 100 KB.
 */
package com.example.administrator.benzhanzidonghua;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AddOilHistoryImageLoading {

    private ImageView iv;
    private String Url;

    public AddOilHistoryImageLoading(ImageView iv) {
        this.iv = iv;

    }

    public void stringtoBitmap(String url) {
        Bitmap bitmap;
        String a = url;
        Url = url;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(a, Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 decodes at one eighth of the width and height, so 800x640 becomes
            // 100x80.
            options.inSampleSize = 8;
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, options);
            if (bitmap != null && iv.getTag().equals(Url))
                iv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩，这里100表示不压缩，将压缩后的数据存放到baos中
        int options = 100;
        // Integer division floors the size, so 100.9 KB counts as 100 and ends the loop; quality
        // steps down 100, 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断，如果压缩后的图片仍大于100KB，就继续压缩
            baos.reset(); // 清空baos
            options -= 10;// 每次减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 将压缩后的baos数据放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null); // 把数据生成图片
        return bitmap;
    }

}
