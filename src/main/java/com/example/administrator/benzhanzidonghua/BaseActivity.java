/*
 * Gives activities a shared frame: onCreate sets the activity_base layout, finds its title-bar
 * views and the content FrameLayout and stores them in protected fields, and keeps a
 * LayoutInflater, the input method manager and the activity as context. These fields are null
 * until onCreate has run, so subclasses must call super.onCreate before using them.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseActivity extends Activity {
    /**
     * Holds the subclass's own screen content inside activity_base.
     */
    protected FrameLayout mContentView;
    protected ImageButton mLeftButton, mRightButton;
    protected TextView mTitle;
    protected LayoutInflater mInflater;
    protected TextView mLeftTitle;
    protected InputMethodManager inputMethodManager;
    protected Context context;
    protected Button mRightButtonBtn1,mRightTextButton;
    protected LinearLayout mLeftButtonNew;
    protected ImageView mLeftButtonImageview;
    /**
     * Not assigned here; it stays null until something else sets it.
     */
    protected Dialog progressDialog;
    protected ViewGroup mLastClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which search this layout.
        setContentView(R.layout.activity_base);
        mContentView = (FrameLayout) findViewById(R.id.base_content);
        mLeftButton = (ImageButton) findViewById(R.id.base_left_btn);
        mLeftButtonNew = (LinearLayout) findViewById(R.id.mLeftButtonNew);
        mLeftButtonImageview = (ImageView) findViewById(R.id.mLeftButtonImageview);
        mRightButton = (ImageButton) findViewById(R.id.base_right_btn);
        mRightTextButton = (Button) findViewById(R.id.base_text_btn);
        mRightButtonBtn1 = (Button) findViewById(R.id.base_right_button1);
        mTitle = (TextView) findViewById(R.id.base_center_txt);
        mInflater = LayoutInflater.from(this);
        mLeftTitle=(TextView)findViewById(R.id.base_left_txt);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        context=this;
    }

}
