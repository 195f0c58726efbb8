// Stand-in for the image picker demo's com.imagepickerdemo.wxdemo.ImagePickerAdapter: the grid of
// picked images of a form, followed by an "add" tile while fewer than the maximum are picked. A
// tap reports the image's position, or -1 for the add tile.
package com.imagepickerdemo.wxdemo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int maxImgCount;
    private List<ImageItem> images;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<ImageItem>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<ImageItem>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.imagepicker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final TextView label;
        private int clickPosition;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ip_item_image);
            label = (TextView) itemView.findViewById(R.id.ip_item_label);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            if (position == images.size()) {
                image.setImageResource(R.mipmap.default_image);
                label.setText("添加照片");
                label.setVisibility(View.VISIBLE);
                clickPosition = -1;
            } else {
                ImagePicker picker = ImagePicker.getInstance();
                // No image is shown here while the picker has no loader or the context is not an
                // Activity; the demo's adapter calls the loader and casts the context without
                // these checks.
                if (picker.getImageLoader() != null && context instanceof Activity) {
                    picker.getImageLoader().displayImage((Activity) context, images.get(position).path, image, 0, 0);
                }
                label.setVisibility(View.GONE);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
