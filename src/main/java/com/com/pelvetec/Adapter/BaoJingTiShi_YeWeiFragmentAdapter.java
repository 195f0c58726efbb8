package com.com.pelvetec.Adapter;

import android.content.Context;

import com.pelvetec.javabeen.PublicBeen;

import java.util.List;

/**
 * Water-level alarms of the pump stations: the message and the time of each alarm, in the rows of
 * the other alarm lists.
 */
public class BaoJingTiShi_YeWeiFragmentAdapter extends OilFragmentListviewAdapter {

    public BaoJingTiShi_YeWeiFragmentAdapter(Context context, List<PublicBeen> list) {
        super(context, list);
    }
}
