/*
 * Full-screen viewer for one image file: start puts the File into the "img" extra as a
 * Serializable, and onCreate reads it back and loads it into a PhotoView with Picasso, with the
 * action bar hidden.
 */
package com.valsavia.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片查看器
 */
public class ImageShowActivity extends BaseAppCompatActivity {
    @BindView(R.id.photo_view)
    PhotoView photoView;

    public static void start(Activity activity, File file) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        // File implements Serializable, so it can be put into the intent directly.
        intent.putExtra("img", file);
        activity.startActivity(intent);
    }

    private File img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);
        // The action bar is hidden, leaving the whole screen to the PhotoView.
        getSupportActionBar().hide();
        // The cast matches the File type stored by start under the same key.
        img = (File) getIntent().getSerializableExtra("img");
        Picasso.get()
                .load(img)
                .into(photoView);
    }
}
