/*
 * Shows one photo file in a zoomable PhotoView and lets the user keep it or go back. The caller
 * gets the same path back in the "url" extra on OK, and no data on cancel, so it can tell apart a
 * kept photo from a dropped one.
 */
package com.ralnozo.xfxc.selectphoto.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.selectphoto.zoom.PhotoView;

/**
 * Shows the photo just taken (its path in the "url" extra). Use returns RESULT_OK with that
 * "url"; back returns RESULT_CANCELED.
 */
public class GalleryTakePhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_take_photo);
        // Final so the OK listener can send the same path back unchanged.
        final String url = getIntent().getStringExtra("url");
        PhotoView photoView = (PhotoView) findViewById(R.id.take_photo_view);
        // The file is decoded at full size, with no sampling.
        photoView.setImageBitmap(BitmapFactory.decodeFile(url));
        findViewById(R.id.take_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.take_photo_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("url", url);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
