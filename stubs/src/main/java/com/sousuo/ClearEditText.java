// Stand-in for the vendored ClearEditText widget: an EditText that shows a clear mark at its right
// end while it holds text; a tap on the mark empties it.
package com.sousuo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * The clear mark shows whenever the field holds text, whether or not it has focus; the common
     * ClearEditText also hides it while the field lacks focus.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
        showClear(false);
    }

    private void showClear(boolean show) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
