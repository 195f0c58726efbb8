/*
 * Writes two small PNG files to a temporary folder and opens ImageShowActivity on their absolute
 * paths. It then checks that the pager holds one page per path and that the indicator reads
 * position/total, counting from 1.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageShowActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a real 40 by 30 PNG, so decoding the local path succeeds; TemporaryFolder deletes the
     * file after each test.
     */
    private String image(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void showsLocalImagesWithPageCounter() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(image("a.png"));
        urls.add(image("b.png"));
        // Index 0 opens the first image, and the type extra is set to 1 alongside local file
        // paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putStringArrayListExtra(ImageShowActivity.EXTRA_IMAGE_URLS, urls)
                .putExtra(ImageShowActivity.EXTRA_IMAGE_INDEX, 0)
                .putExtra("type", 1);
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();

        TextView indicator = activity.findViewById(R.id.indicator);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("1/2", indicator.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        // The indicator follows the page change at once: index 1 reads 2/2.
        pager.setCurrentItem(1);
        assertEquals("2/2", indicator.getText().toString());
    }
}
