// Stand-in for the image picker library's com.lzy.imagepicker.ui.ImageGridActivity: a small
// working picker. It lists the image files on the device's external storage, newest first, after a
// camera tile when ImagePicker.isShowCamera(). A tap selects or unselects an image, up to
// ImagePicker.getSelectLimit(); 完成 answers RESULT_CODE_ITEMS (1004) with the picked ImageItems
// under "extra_result_items". With the extra "TAKE" true it opens the camera at once; a photo
// taken is answered the same way.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** The app's FileProvider, through which the camera app writes the photo. */
    private static final String FILE_PROVIDER = "com.jph.takephoto.fileprovider";
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION = 1002;
    /** How deep below the storage root image files are looked for. */
    private static final int MAX_DEPTH = 4;

    private final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    /**
     * Selection is held by this activity and starts empty on each launch; the library keeps it on
     * the ImagePicker singleton, so there it carries across its picker screens until cleared.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
    private ImagePicker picker;
    private GridAdapter adapter;
    private Button done;
    private boolean take;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        picker = ImagePicker.getInstance();
        take = getIntent().getBooleanExtra("TAKE", false);
        findViewById(R.id.ip_back).setOnClickListener(this);
        done = (Button) findViewById(R.id.ip_done);
        done.setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.ip_grid);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        showCount();
        String permission = take ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    private void start() {
        if (take) {
            takePicture();
        } else {
            loadImages();
        }
    }

    /**
     * Walks the storage folders itself: at most MAX_DEPTH levels deep, skipping names that start
     * with a dot and keeping only files ending in jpg, jpeg, png or webp, then sorting by file
     * time. The library instead queries MediaStore's image table and groups the images into
     * folders.
     */
    private void loadImages() {
        images.clear();
        scan(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(images, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                long ta = new File(a.path).lastModified();
                long tb = new File(b.path).lastModified();
                return ta < tb ? 1 : ta > tb ? -1 : a.path.compareTo(b.path);
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    scan(file, depth + 1);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                images.add(item);
            }
        }
    }

    private int cameraTiles() {
        return picker.isShowCamera() ? 1 : 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < cameraTiles()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
            return;
        }
        // A tap on an image here toggles its selection directly; in the library a tap in
        // multi-select mode opens a preview screen, and selection is made with the tile's check
        // box.
        ImageItem item = images.get(position - cameraTiles());
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        done.setEnabled(selected.size() > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ip_done) {
            answer(selected);
        } else {
            finish();
        }
    }

    private void answer(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, items);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            if (take) {
                finish();
            }
            return;
        }
        photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER, photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<ImageItem>();
            items.add(item);
            answer(items);
        } else if (take) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Manifest.permission.CAMERA.equals(permissions[0])) {
                takePicture();
            } else {
                loadImages();
            }
        } else {
            Toast.makeText(this, "权限被禁止，无法选择图片", Toast.LENGTH_SHORT).show();
            if (take) {
                finish();
            }
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cameraTiles() + images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraTiles() ? null : images.get(position - cameraTiles());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.imagepicker_item, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.ip_item_image);
            TextView label = (TextView) convertView.findViewById(R.id.ip_item_label);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                image.setImageResource(R.mipmap.default_image);
                label.setText("拍照");
                label.setVisibility(View.VISIBLE);
            } else {
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, 200, 200);
                }
                label.setText("已选");
                label.setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }
}
