/*
 * Stand-in for ImageSelector's picker activity: a plain Activity, its layout built in code, that
 * lists the image files on the device (MediaStore.Images, plus .jpg/.jpeg/.png files in the
 * config's filePath, Pictures and DCIM folders) in a grid drawn by the config's ImageLoader.
 * With single select a tap returns that image at once; with multi-select taps toggle up to the
 * maximum and "确定" returns them. The result is RESULT_OK with the chosen paths as the string
 * list extra EXTRA_RESULT. No camera cell and no cropping: a cropped pick returns the chosen path.
 */
package com.yancy.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_CONFIG = "config";

    private static final int PERMISSION_REQUEST = 1;
    private static final int COLUMNS = 3;

    private ImageConfig mConfig;
    private final List<String> mImages = new ArrayList<String>();
    private final ArrayList<String> mSelected = new ArrayList<String>();
    private TextView mSubmit;
    private ImageAdapter mAdapter;
    private int mCellSize;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new ImageConfig.Builder(null).build();
        }
        for (String path : mConfig.pathList) {
            if (path != null && new File(path).isFile()) {
                mSelected.add(path);
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(mConfig.steepToolBarColor);
        }
        setContentView(buildLayout());
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(readPermission()) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {readPermission()}, PERMISSION_REQUEST);
        }
        loadImages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            loadImages();
        }
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private View buildLayout() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        mCellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        LinearLayout title = new LinearLayout(this);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setBackgroundColor(mConfig.titleBgColor);
        title.setPadding(padding, 0, padding, 0);

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(mConfig.titleTextColor);
        back.setTextSize(16);
        back.setPadding(0, 0, padding, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        title.addView(back);

        TextView name = new TextView(this);
        name.setText("图片");
        name.setTextColor(mConfig.titleTextColor);
        name.setTextSize(18);
        title.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mSubmit = new TextView(this);
        mSubmit.setTextColor(mConfig.titleSubmitTextColor);
        mSubmit.setTextSize(16);
        mSubmit.setVisibility(mConfig.mutiSelect ? View.VISIBLE : View.GONE);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    finishWith(mSelected);
                }
            }
        });
        title.addView(mSubmit);
        updateSubmit();

        // All found images go into this one grid. The library's picker can also switch between
        // image folders, and this stub has no folder chooser.
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setBackgroundColor(Color.BLACK);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageTapped(mImages.get(position));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onImageTapped(String path) {
        if (!mConfig.mutiSelect) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mConfig.maxSize) {
            Toast.makeText(this, "最多选择" + mConfig.maxSize + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateSubmit();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubmit() {
        mSubmit.setText(mSelected.isEmpty() ? "确定" : "确定(" + mSelected.size() + "/" + mConfig.maxSize + ")");
        mSubmit.setEnabled(!mSelected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(paths)));
        finish();
    }

    // ---- finding the images ----

    private void loadImages() {
        Set<String> found = new LinkedHashSet<String>(mSelected);
        found.addAll(queryMediaStore());
        // These folders are scanned down to two levels, skipping folders whose names start with a
        // dot, and each folder's files are added newest first. The library's picker finds images
        // through MediaStore alone.
        for (File dir : folders()) {
            List<File> files = new ArrayList<File>();
            collect(dir, 2, files);
            File[] sorted = files.toArray(new File[0]);
            Arrays.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : sorted) {
                found.add(file.getAbsolutePath());
            }
        }
        mImages.clear();
        mImages.addAll(found);
        mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    private List<String> queryMediaStore() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No permission or no media provider: the folders below are still searched.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    @SuppressWarnings("deprecation")
    private List<File> folders() {
        List<File> dirs = new ArrayList<File>();
        if (mConfig.filePath != null) {
            dirs.add(new File(mConfig.filePath));
            dirs.add(new File(Environment.getExternalStorageDirectory(), mConfig.filePath));
        }
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        return dirs;
    }

    private static void collect(File dir, int depth, List<File> out) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (depth > 0 && !name.startsWith(".")) {
                    collect(file, depth - 1, out);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file);
            }
        }
    }

    // ---- the grid ----

    private final class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                ImageView image = new ImageView(ImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(ImageSelectorActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(mConfig.titleBgColor);
                int size = mCellSize / 5;
                cell.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            String path = mImages.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            boolean selected = mConfig.mutiSelect && mSelected.contains(path);
            image.setAlpha(selected ? 0.6f : 1f);
            cell.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.GONE);
            if (mConfig.loader != null) {
                mConfig.loader.displayImage(ImageSelectorActivity.this, path, image);
            }
            return cell;
        }
    }
}
