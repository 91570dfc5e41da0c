/*
 * Shows the image files of one directory as a four-column grid, newest first, and opens a tapped
 * image in ImageShowActivity. Callers pass the directory to start, which stores it under the
 * "path" extra. onCreate reads it back, sets up the RecyclerView and adapter, then calls refresh
 * to fill the list. refresh filters the directory by file extension, sorts by last-modified time
 * and replaces the adapter's data in place.
 */
package com.valsavia.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageListShowActivity extends BaseAppCompatActivity {


    /**
     * The directory string travels as the "path" extra, which onCreate reads back under the same
     * key.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, ImageListShowActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    private String path;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list_show);
        ButterKnife.bind(this);
        // Must be read before refresh runs, since refresh lists this directory.
        path = getIntent().getStringExtra("path");
        setDisplayHomeAsUpEnabled(true);
        // Four images per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // Starts with null data; refresh fills the adapter's own list afterwards.
        adapter = new ImageShowAdapter(R.layout.item_image_show, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到图片查看界面
                ImageShowActivity.start(ImageListShowActivity.this, (File) adapter.getData().get(position));
            }
        });
        rv.setAdapter(adapter);
        // Bound to rv before setEmptyView so the empty layout can be shown for this list whenever
        // refresh leaves the data empty.
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(R.layout.empty_view_image_list);
        refresh();

    }

    private ImageShowAdapter adapter;

    /**
     * Each cell loads its File with Picasso, scaled to fill the ImageView and cropped around the
     * center.
     */
    public class ImageShowAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public ImageShowAdapter(int layoutResId, @Nullable List<File> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            Picasso.get()
                    .load(item)
                    .fit()
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }

    /**
     * Matched case-insensitively, so "PNG" or "Jpeg" also pass; files with any other extension are
     * left out.
     */
    private static final String[] IMG_EXT = {"jpg", "png", "jpeg", "gif"};

    private void refresh() {
        // Keeps only the files the filter accepts; a null result is handled below and leaves the
        // grid empty.
        List<File> files = FileUtils.listFilesInDirWithFilter(path, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // For example, "shot.PNG" gives "PNG", which matches "png" in the loop below.
                String extension = FileUtils.getFileExtension(pathname);
                boolean isImg = false;
                for (int i = 0; i < IMG_EXT.length; i++) {
                    if (extension.equalsIgnoreCase(IMG_EXT[i])) {
                        isImg = true;
                        break;
                    }
                }
                return isImg;
            }
        });
        if (files != null) {
            // 按修改时间倒序
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Comparing o2 to o1 gives descending order, and Long.compare avoids the
                    // overflow a subtraction of timestamps could cause; times 200 and 100 sort as
                    // 200, 100.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
        }
        // Clears and refills the adapter's own list rather than replacing it, then notifies once;
        // when files is null the grid ends up empty and shows the empty view.
        adapter.getData().clear();
        if (files != null) adapter.getData().addAll(files);
        adapter.notifyDataSetChanged();
    }
}
