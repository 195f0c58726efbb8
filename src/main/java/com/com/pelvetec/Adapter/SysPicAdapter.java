/*
 * Grid adapter for picking pictures from one directory. Each cell shows the file dirPath/item, and
 * tapping its image adds or removes that full path in the shared static mSelectedImage list. Each
 * tap also updates choicesize and picpath to match the list and rewrites the confirm button label
 * as count/maxsize. convert rebinds recycled cells, so it first resets them to the unselected look
 * and then restores the selected look for paths already in the list.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.administrator.benzhanzidonghua.R;
import com.util.SysPicCommonAdapter;
import com.util.SysViewHolder;

import java.util.LinkedList;
import java.util.List;

//本地图片区分
public class SysPicAdapter extends SysPicCommonAdapter<String> {
    //字符串列表
    public static List<String> mSelectedImage = new LinkedList<String>();
    private Context context;
    private int maxsize = 0;
    //加载图片的路径(即本地路径)
    private String mDirPath;
    private Button mRightButtonBtn;
    private int choicesize = 0;
    private String picpath = "";

    /**
     * maxsize caps how many pictures can be picked, so 0 allows none. mSelectedImage is static:
     * selections outlive this adapter, and choicesize starts from their count.
     */
    public SysPicAdapter(Context context, List<String> mDatas, int itemLayoutId,
                         String dirPath, Button rightBtn, int maxsize) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        mDirPath = dirPath;
        mRightButtonBtn = rightBtn;
        this.maxsize = maxsize;
        choicesize = mSelectedImage.size();
    }

    public String getPicpath() {
        return picpath;
    }

    //在全部关闭的情况下改成未选择
    public void resetCount() {
        choicesize = 0;
        picpath = "";
        mSelectedImage.clear();
        // After clearing, the label reads 确定(0/9) when maxsize is 9.
        mRightButtonBtn.setText("确定(" + choicesize + "/" + maxsize + ")");
    }

    /**
     * Does the same reset as resetCount but leaves the button label showing the old count.
     */
    public void resetCount1() {
        choicesize = 0;
        picpath = "";
        mSelectedImage.clear();
    }

    @Override
    public void convert(final SysViewHolder helper, final String item) {
        // Both images are reset first because the cell may be a recycled view that showed a
        // selected picture; the check at the end of convert restores the selected state when
        // needed.
        helper.setImageResource(R.id.id_item_image, R.drawable.sys_pictures_no);
        helper.setImageResource(R.id.id_item_select, R.drawable.sys_picture_unselected);
        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.sys_picture_unselected);
                    mImageView.setColorFilter(null);
                    choicesize--;
                    // replace strips every occurrence of the image view's tag followed by a comma;
                    // for example, picpath "a,b," becomes "a," when the cell tagged b is
                    // deselected.
                    picpath = picpath.replace(mImageView.getTag().toString() + ",", "");
                } else if (choicesize >= maxsize) { //已经选择了指定的最大图片张数
                    Toast.makeText(context, "最多只能选择" + maxsize + "张照片", Toast.LENGTH_SHORT).show();
                } else { //未选择该图片
                    mSelectedImage.add(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.sys_pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                    choicesize++;
                    picpath = picpath + mImageView.getTag().toString() + ",";
                }

                mRightButtonBtn.setText("确定(" + choicesize + "/" + maxsize + ")");
            }
        });

        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            mSelect.setImageResource(R.drawable.sys_pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
