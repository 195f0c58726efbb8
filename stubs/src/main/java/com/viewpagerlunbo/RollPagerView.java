// Stand-in for the vendored banner widget RollPagerView (a ViewPager that turns its pages by
// itself); written from its callers. A tap on the view, or performClick(), reports the current page
// to the OnItemClickListener.
package com.viewpagerlunbo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {

    private ViewPager mViewPager;
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mGestureDetector;
    private int mDelay;
    private int mAnimationDuration;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), mAnimationDuration > 0);
            }
            postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        startPlay();
    }

    public void setAnimationDurtion(int duration) {
        // Only stored, and used only to choose an animated or an instant page turn; the library
        // widget uses it as the length of each page-change animation.
        mAnimationDuration = duration;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        startPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void startPlay() {
        removeCallbacks(mPlay);
        if (mDelay > 0 && getWindowToken() != null) {
            postDelayed(mPlay, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches only feed tap detection here; the library widget also records the touch time and
        // holds off its automatic page turn for a while afterwards.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mOnItemClickListener != null && adapter != null && adapter.getCount() > 0) {
            mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
            return true;
        }
        return handled;
    }
}
