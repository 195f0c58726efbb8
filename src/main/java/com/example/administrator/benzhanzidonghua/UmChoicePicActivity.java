/*
 * Lets the user pick images from device storage and returns the chosen paths to the caller.
 * getImages scans MediaStore for JPEG and PNG files on a worker thread, records one SysImageFloder
 * per distinct parent directory with its image count, and remembers the directory holding the most
 * images. mHandler then shows that directory in the grid and builds the directory popup, from
 * which selected switches to another folder. Confirming hands the SysPicAdapter's path string back
 * with result code 1001. The static showChoicephoto helpers show a chooser that starts the camera,
 * this picker or video capture from the calling activity.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.pelvetec.Adapter.SysPicAdapter;
import com.dto.SysImageFloder;
import com.util.FileUtils;
import com.util.SharedPreferencesUtil;
import com.util.SysListImageDirPopupWindow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 照片选择器
 */
public class UmChoicePicActivity extends BaseActivity implements View.OnClickListener, SysListImageDirPopupWindow.OnImageDirSelected {


    private GridView mGirdView;
    private SysPicAdapter mAdapter;
    private List<String> mImgs;
    /**
     * View tags read by onClick; a view with no tag counts as CLICK_CLOSE.
     */
    private static final int CLICK_CLOSE = 0;
    private static final int CLICK_CONFIRT = 1;
    private RelativeLayout mBottomLy;
    private TextView mChooseDir;
    private TextView mImageCount;
    /**
     * Sum of image counts over all scanned directories, shown under the grid.
     */
    int totalCount = 0;

    /**
     * Largest per-directory count seen so far during the scan; mImgDir is the directory that
     * reached it.
     */
    private int mPicsSize;
    private File mImgDir;
    private ProgressDialog mProgressDialog;
    /**
     * Set in init() to the latest instance. showChoicephoto uses the caller's context for its toast.
     */
    private static UmChoicePicActivity activityInstance;

    /**
     * Upper limit on selections, read from the "maxsize" extra and passed to each SysPicAdapter;
     * defaults to 1.
     */
    private int maxsize = 1;

    /**
     * Directories already seen in the scan; set to null once the scan finishes.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    /**
     * One entry per distinct directory that could be listed, in scan order; shown by the directory
     * popup.
     */
    private List<SysImageFloder> mImageFloders = new ArrayList<SysImageFloder>();

    private int mScreenHeight;

    private SysListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * Set in onDestroy so a scan result arriving afterwards is dropped.
     */
    private boolean mDestroyed;

    /**
     * Runs on the main thread after the worker's scan; the message code is not checked.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (mDestroyed) {
                return;
            }
            // The grid is filled before the popup is built, and until the popup exists the bottom
            // bar ignores taps.
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxsize = this.getIntent().getIntExtra("maxsize", 1);
        ActivityCollector.addActivity(this, this.getClass());
        init();
    }

    private void init() {
        activityInstance = this;
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("选择照片");
        mLeftButton.setTag(CLICK_CLOSE);
        // The close listener is set on the image view, which has no tag; onClick maps a missing
        // tag to 0, which is CLICK_CLOSE.
        mLeftButtonImageview.setOnClickListener(this);
        mRightTextButton.setVisibility(View.VISIBLE);
        // Starts at zero chosen out of maxsize, e.g. 确定(0/9) for maxsize 9; the same button is
        // handed to each SysPicAdapter.
        mRightTextButton.setText("确定(0/" + maxsize + ")");
        TextView textView = new TextView(UmChoicePicActivity.this);
        textView.setText("");
        List<TextView> list = new ArrayList<TextView>();
        list.add(textView);
        mInflater.inflate(R.layout.sys_activity_choice_pic, mContentView);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Screen height sizes the directory popup at 70%.
        mScreenHeight = outMetrics.heightPixels;

        mGirdView = (GridView) mContentView.findViewById(R.id.id_gridView);
        mChooseDir = (TextView) mContentView.findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) mContentView.findViewById(R.id.id_total_count);

        mBottomLy = (RelativeLayout) mContentView.findViewById(R.id.id_bottom_ly);

        // The scan starts on its own thread here, and its result is applied later through
        // mHandler.
        getImages();
        initEvent();
        mRightTextButton.setTag(CLICK_CONFIRT);

        mRightTextButton.setOnClickListener(this);
    }


    public void onClick(View v) {
        // Concatenation turns a null tag into the string "null", which is mapped to 0 so parseInt
        // never sees it.
        String tag = v.getTag() + "";
        if (tag == null || "null".equals(tag)) {
            tag = "0";
        }
        int myTag = Integer.parseInt(tag);
        switch (myTag) {
            case CLICK_CLOSE:
                if (mAdapter != null) {
                    mAdapter.resetCount1();
                }
                finish();
                break;
            case CLICK_CONFIRT:
                // With no adapter yet, because no scan result has arrived, an empty path is
                // returned.
                String path = mAdapter == null ? "" : mAdapter.getPicpath();
                if (mAdapter != null) {
                    mAdapter.resetCount1();
                }
                String p = path;
                // Drops the final character of the path string; an empty string is passed through
                // as is, since substring(0, -1) would throw.
                if (path.length() != 0) {
                    p = path.substring(0, path.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("picpath", p);
                // Callers started with request code 1000 by showChoicephoto receive result code
                // 1001 and the "picpath" extra.
                setResult(1001, intent);
                finish();
                break;

            default:
                break;
        }
    }


    private void data2View() {
        // mImgDir stays null when the scan found no image directory.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "没有扫描到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only names ending in .jpg, .png or .jpeg, checked case-sensitively, are listed, so a
        // file named x.JPG is left out.
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
            }
        }));
        mAdapter = new SysPicAdapter(getApplicationContext(), mImgs,
                R.layout.sys_grid_item, mImgDir.getAbsolutePath(), mRightTextButton, maxsize);
        mGirdView.setAdapter(mAdapter);
        // The count shown is the total over all directories, not just the one in the grid.
        mImageCount.setText(totalCount + "张");
    }

    private void initListDirPopupWindw() {
        // The popup spans the full width and 70% of the screen height, e.g. 1344 pixels on a
        // 1920-pixel screen.
        mListImageDirPopupWindow = new SysListImageDirPopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(R.layout.sys_list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the dimming applied when the popup opens.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                if (mAdapter != null) {
                    mAdapter.resetCount();
                }
            }
        });

        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    private void getImages() {
        // Without mounted external storage no dialog is shown and no message is sent, so the grid
        // and popup are never built.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = UmChoicePicActivity.this
                        .getContentResolver();

                // Matches JPEG or PNG MIME types sorted by modification date ascending, so the
                // first file seen in each directory becomes its cover image.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                Log.e("TAG", mCursor.getCount()+"");
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    Log.e("TAG", path);
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();

                    SysImageFloder imageFloder = null;

                    // Each directory is counted once; later rows from a directory already seen are
                    // skipped.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        imageFloder = new SysImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }
                    // The count comes from listing the directory itself with the same extension
                    // filter, not from the MediaStore rows, so it can include files the query did
                    // not return.
                    String[] picNames = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir,
                                              String filename) {
                            return filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg");
                        }
                    });
                    // A directory that cannot be listed is skipped but stays in mDirPaths.
                    if (picNames == null)
                        continue;
                    int picSize = picNames.length;
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);

                    // Strict comparison keeps the earlier directory on a tie: counts 5 then 5
                    // leave the first as mImgDir.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                mCursor.close();
                mDirPaths = null;
                // The empty message only signals completion; the handler reads the fields the
                // thread filled.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();

    }

    private void initEvent() {
        // Opening the popup dims the window to 30% opacity until it is dismissed.
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = .3f;
                getWindow().setAttributes(lp);

                if (mAdapter != null) {
                    mAdapter.resetCount();
                }
            }
        });
    }

    @Override
    public void selected(SysImageFloder floder) {
        // Builds a new SysPicAdapter for the chosen directory and shows that directory's own count
        // rather than the total.
        mImgDir = new File(floder.getDir());
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg")
                        || filename.endsWith(".png")
                        || filename.endsWith(".jpeg");
            }
        }));
        mAdapter = new SysPicAdapter(getApplicationContext(), mImgs,
                R.layout.sys_grid_item, mImgDir.getAbsolutePath(), mRightTextButton, maxsize);
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(floder.getCount() + "张");
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();

    }

    /**
     * context must be an Activity, since it is cast to start activities for a result. Request
     * codes: 1 camera, 1000 this picker, 5 video. Labels are matched exactly against 拍照, 相册 and
     * 视频, and any other label only closes the dialog.
     */
    public static void showChoicephoto(final Context context, final String[] typeArray, final int maxSize) {
        // The capture file is named after the current time in milliseconds inside the FileUtils
        // storage directory, which is created if missing.
        final String capturePath = FileUtils.getStorageDirectory() + '/' + System.currentTimeMillis() + ".jpg";
        final Activity activity = (Activity) context;
        File file = new File(FileUtils.getStorageDirectory());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Saving the path under "imgpath" keeps it available after the camera returns, since
        // otherwise only this dialog holds it.
        SharedPreferencesUtil.saveObject(context, "imgpath", capturePath);
        new AlertDialog.Builder(context).setItems(typeArray,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (typeArray[which].equals("拍照")) {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                Intent intent;
                                if(Build.VERSION.SDK_INT>=24){
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri photoURI= FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", new File(capturePath));
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    activity.startActivityForResult(intent, 1);
                                }else{
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(capturePath)));
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    activity.startActivityForResult(intent, 1);
                                }

                            } else {
                                Toast.makeText(context, "请确认已经插入SD卡",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        if (typeArray[which].equals("相册")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, UmChoicePicActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("maxsize", maxSize);
                            intent.putExtras(bundle);

                            activity.startActivityForResult(intent, 1000);
                        }
                        if (typeArray[which].equals("视频")) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_VIDEO_CAPTURE);
                            activity.startActivityForResult(intent, 5);
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same chooser, but the caller provides the capture path: no directory is created, nothing is
     * saved and storage is not checked before starting the camera.
     */
    public static void showChoicephoto(Context context, final String[] typeArray, final int maxSize, final String imgPath) {
        final Activity activity = (Activity) context;
        new AlertDialog.Builder(context).setItems(typeArray,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (typeArray[which].equals("拍照")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
                                    ? FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", new File(imgPath))
                                    : Uri.fromFile(new File(imgPath)));
                            activity.startActivityForResult(intent, 1);// 照相
                        }
                        if (typeArray[which].equals("相册")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, UmChoicePicActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("maxsize", maxSize);
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, 1000);
                        }
                        if (typeArray[which].equals("视频")) {//录视频
                            Intent intent = new Intent(
                                    MediaStore.ACTION_VIDEO_CAPTURE);
                            activity.startActivityForResult(intent, 5);
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting mDestroyed stops mHandler from touching the dialog and views if the scan
        // finishes later.
        ActivityCollector.removeActivity(this);
        mDestroyed = true;
    }

}
