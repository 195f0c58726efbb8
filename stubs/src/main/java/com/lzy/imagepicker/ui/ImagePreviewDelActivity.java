// Stand-in for the image picker library's com.lzy.imagepicker.ui.ImagePreviewDelActivity: pages
// through the picked images ("extra_image_items", from "selected_image_position"); 删除 removes
// the image shown. Leaving (the back button or the system back, or removing the last image)
// answers RESULT_CODE_BACK (1005) with the images kept under "extra_image_items" and, as the app's
// modified copy of the library does, the removed positions under "00": each position counts in
// the list as it was when that image was removed.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private ArrayList<ImageItem> images;
    private final ArrayList<Integer> removed = new ArrayList<Integer>();
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_preview);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<ImageItem>();
        }
        title = (TextView) findViewById(R.id.ip_title);
        findViewById(R.id.ip_back).setOnClickListener(this);
        findViewById(R.id.ip_delete).setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.ip_viewpager);
        pager.setAdapter(new PreviewAdapter());
        pager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        showTitle();
    }

    private void showTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ip_delete && !images.isEmpty()) {
            // The image is removed at once; the library first asks for confirmation in a dialog.
            int position = pager.getCurrentItem();
            images.remove(position);
            removed.add(position);
            if (images.isEmpty()) {
                answer();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            showTitle();
        } else if (v.getId() == R.id.ip_back) {
            answer();
        }
    }

    @Override
    public void onBackPressed() {
        answer();
    }

    private void answer() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_ITEMS, images);
        data.putIntegerArrayListExtra("00", removed);
        setResult(RESULT_CODE_BACK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImagePicker picker = ImagePicker.getInstance();
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImagePreviewDelActivity.this, images.get(position).path, image,
                        container.getWidth(), container.getHeight());
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
