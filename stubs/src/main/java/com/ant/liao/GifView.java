// Stand-in for the vendored GifView widget (an animated-GIF view): a plain one that shows the
// given resource as a still image, both as cover and as "animation".
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Drawable mImage;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        mImage = getContext().getResources().getDrawable(resId, getContext().getTheme());
        requestLayout();
        invalidate();
    }

    public void showAnimation() {
        invalidate();
    }

    public void showCover() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mImage == null ? 0 : Math.max(mImage.getIntrinsicWidth(), 0);
        int h = mImage == null ? 0 : Math.max(mImage.getIntrinsicHeight(), 0);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImage != null) {
            mImage.setBounds(0, 0, getWidth(), getHeight());
            mImage.draw(canvas);
        }
    }
}
