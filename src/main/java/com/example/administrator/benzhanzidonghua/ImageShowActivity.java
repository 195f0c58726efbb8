/*
 * Shows a swipeable pager of images whose URLs arrive in the launching intent, with a text
 * indicator of the form current page out of total. The intent supplies the start index, the URL
 * list and an integer type. The inner adapter builds one detail fragment per URL and passes that
 * type to each. A page-change listener rewrites the indicator, and the current page is saved
 * across recreation so it is restored instead of the intent's index.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quarevex.ImageDetailFragment;
import com.viewpaper.HackyViewPager;

import java.util.ArrayList;

public class ImageShowActivity extends FragmentActivity{
    /**
     * Intent extra keys a caller uses to pass the start position and the list of image URLs.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;
    private int type;
    private static final String STATE_POSITION = "STATE_POSITION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        ((ExampleApplication)getApplication()).initImageLoader(this);

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> imgList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // The "type" extra defaults to 1 when absent and is handed unchanged to every page
        // fragment the adapter creates.
        type=getIntent().getIntExtra("type",1);


        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imgList);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);

        // The indicator starts at page 1; later values come only from onPageSelected, which adds 1
        // to the zero-based position, so position 2 of 5 shows as 3 of 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1,
                		mPager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // A saved position from a recreated activity takes priority over the index in the intent,
        // so the user stays on the page they were viewing.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);


    }

    /**
     * State-saving pager adapter: each page is a new detail fragment built from the URL at that
     * position plus the activity's type field.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> fileList;
        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }
        @Override
        public int getCount() {
            // A missing URL list gives zero pages, so getItem is never called with a null list.
            return fileList == null ? 0 : fileList.size();
        }
        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url,type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible page so onCreate can restore it after recreation.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this); //将活动从活动队列中删除
    }

}
