// Stand-in for the vendored pull-to-refresh list widget (XListView); written from its callers.
// One header row (pull it down past PULL_DP and release: onRefresh) and one footer row (tap it, or
// stop scrolling at the end with auto-load on: onLoadMore). Both are plain TextViews in a holder,
// tagged "xlistview_header" / "xlistview_footer"; with an adapter set, the footer is also
// getAdapter().getView(getAdapter().getCount() - 1, null, list).
package com.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DP = 60;

    private LinearLayout mHeader, mFooter;
    private TextView mHeaderText, mFooterText;
    private IXListViewListener mListener;
    private boolean mPullRefresh = true, mPullLoad = true, mAutoLoad = true;
    private boolean mRefreshing, mLoading;
    private String mRefreshTime;
    private float mDownY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = row(context, "xlistview_header");
        mHeaderText = (TextView) mHeader.getChildAt(0);
        addHeaderView(mHeader, null, false);
        mFooter = row(context, "xlistview_footer");
        mFooterText = (TextView) mFooter.getChildAt(0);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        super.setOnScrollListener(this);
        showHeader(false, false);
        showFooter();
    }

    private static LinearLayout row(Context context, String tag) {
        LinearLayout holder = new LinearLayout(context);
        holder.setTag(tag);
        holder.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        holder.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return holder;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
        showHeader(mRefreshing, false);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        showFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        mAutoLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        showHeader(mRefreshing, false);
    }

    public void stopRefresh() {
        mRefreshing = false;
        showHeader(false, false);
    }

    public void stopLoadMore() {
        mLoading = false;
        showFooter();
    }

    private void showHeader(boolean visible, boolean release) {
        String state = mRefreshing ? "正在刷新..." : (release ? "松开刷新" : "下拉刷新");
        mHeaderText.setText(mRefreshTime == null ? state : state + "\n最后更新：" + mRefreshTime);
        mHeaderText.setVisibility(mPullRefresh && visible ? VISIBLE : GONE);
    }

    private void showFooter() {
        mFooterText.setText(mLoading ? "正在加载..." : "加载更多");
        mFooterText.setVisibility(mPullLoad ? VISIBLE : GONE);
    }

    private void startLoadMore() {
        if (!mPullLoad || mLoading || mListener == null) {
            return;
        }
        mLoading = true;
        showFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPullRefresh && !mRefreshing) {
            float pull = PULL_DP * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only the header text changes here; the list widget this imitates stretches
                    // the header with the finger and scrolls it back on release.
                    if (mDownY >= 0 && ev.getY() > mDownY) {
                        showHeader(true, ev.getY() - mDownY > pull);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean refresh = mDownY >= 0 && ev.getY() - mDownY > pull
                            && ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null;
                    mDownY = -1;
                    mRefreshing = refresh;
                    showHeader(refresh, false);
                    if (refresh) {
                        mListener.onRefresh();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The first row is in view at the top; the hidden header has no height, so it may not count as visible. */
    private boolean atTop() {
        return getFirstVisiblePosition() == 0 || getFirstVisiblePosition() == getHeaderViewsCount()
                && getChildCount() > 0 && getChildAt(0).getTop() >= getListPaddingTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoad && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
