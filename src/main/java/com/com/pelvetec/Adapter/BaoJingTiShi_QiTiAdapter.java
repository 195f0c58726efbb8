package com.com.pelvetec.Adapter;

import android.content.Context;

import com.pelvetec.javabeen.PublicBeen;

import java.util.List;

/**
 * Gas alarms of the pump stations: the message and the time of each alarm, in the rows of the
 * other alarm lists.
 */
public class BaoJingTiShi_QiTiAdapter extends OilFragmentListviewAdapter {

    public BaoJingTiShi_QiTiAdapter(Context context, List<PublicBeen> list) {
        super(context, list);
    }
}
