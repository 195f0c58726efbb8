/*
 * Shows a list of picture folders inside a focusable popup window. Each row shows the folder's
 * first image, its name and its count. A tap on a row passes the folder at that position to the
 * listener given to setOnImageDirSelected. The listener is read when the tap happens, so it may be
 * set after the popup is built.
 */
package com.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dto.SysImageFloder;
import com.example.administrator.benzhanzidonghua.R;

import java.util.List;

/**
 * The picture folders as a drop-down list (each with its first picture, name and count); a tap
 * reports the folder to the OnImageDirSelected listener.
 */
public class SysListImageDirPopupWindow extends PopupWindow {

    public interface OnImageDirSelected {
        void selected(SysImageFloder floder);
    }

    private OnImageDirSelected mImageDirSelected;

    public SysListImageDirPopupWindow(int width, int height, final List<SysImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        // With a non-null background, setOutsideTouchable lets a touch outside the popup close it;
        // colour 0 keeps that background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(true);
        setOutsideTouchable(true);
        // convertView must contain a ListView with id id_list_dir, or the setAdapter call below
        // fails on null.
        ListView listDir = (ListView) convertView.findViewById(R.id.id_list_dir);
        listDir.setAdapter(new SysPicCommonAdapter<SysImageFloder>(convertView.getContext(), datas,
                R.layout.sys_list_dir_item) {
            @Override
            public void convert(SysViewHolder helper, SysImageFloder item) {
                helper.setText(R.id.id_dir_item_name, item.getName());
                helper.setText(R.id.id_dir_item_count, item.getCount() + "张");
                helper.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
            }
        });
        listDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageDirSelected != null) {
                    // The position indexes datas directly, so the adapter must keep showing this
                    // same list. With no listener set, the tap does nothing.
                    mImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }
}
