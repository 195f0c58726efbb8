/*
 * Shows one image full-screen with pinch zoom; a tap on the photo closes the host activity.
 * newInstance puts the URL or path and a type into the arguments, and onCreate reads them back.
 * onCreateView wires the zoom attacher and progress bar. onActivityCreated then loads the image:
 * type 0 goes through the shared Universal Image Loader with progress and a failure toast, and
 * type 1 decodes a bitmap through SysPicCommonUtil. Any other type leaves the image empty.
 */
package com.quarevex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.administrator.benzhanzidonghua.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.SysPicCommonUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    /**
     * 0 selects the loader path, 1 the SysPicCommonUtil path; the value comes from the "urlType"
     * argument.
     */
    private int urlType;
    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private ProgressBar progressBar;

    /**
     * Factory used instead of constructor arguments, so the values live in the arguments bundle
     * that onCreate reads.
     */
    public static ImageDetailFragment newInstance(String imageUrl,int type) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        args.putInt("urlType", type);

        return f;
    }

    public ImageDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the URL is null and the type falls back to 0, so the loader path runs
        // with a null URI.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        urlType = getArguments() != null ? getArguments().getInt("urlType") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        // The layout must contain a view with this id from the image picker library's resources.
        mImageView = (ImageView) v.findViewById(com.lzy.imagepicker.R.id.image);
        // The attacher wraps the ImageView to add zoom and tap handling, and must be updated when
        // a new drawable arrives.
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                getActivity().finish();
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(urlType==0) {
            // Loading waits until onActivityCreated, so mImageView and progressBar are already set
            // by onCreateView.
            ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // A failure type not listed here leaves message null.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    // Lets the attacher recompute its zoom for the newly loaded bitmap.
                    mAttacher.update();
                }
            });
        }
        if(urlType==1){
            // Decodes synchronously on the calling thread with 200 and 400 as the utility's
            // arguments; no progress bar is shown.
            Bitmap bitmap=SysPicCommonUtil.getBitmap(mImageUrl,200,400);
            mImageView.setImageBitmap(bitmap);

        }
    }
}
