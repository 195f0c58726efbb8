package com.example.administrator.benzhanzidonghua;

import android.content.Context;

/**
 * The cache the list adapters hold for their context.
 */
public class HuanCun {
    private Context context;

    public HuanCun(Context context) {
        this.context = context;
    }
}
