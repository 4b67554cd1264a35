/*
 * Lists the album's picture folders and swaps, inside one screen, between that list and a grid of
 * one folder. The grid's adapter works on the shared BitmapUtils.tempSelectBitmap, so a choice
 * made here changes the same selection the album uses. Only choose-button changes send the
 * "data.broadcast.action" broadcast. Back first hides the grid and only then closes the screen.
 */
package com.ralnozo.xfxc.selectphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageBucket;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.selectphoto.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's folders (AlbumActivity.contentList) with their picture counts. A folder shows its
 * pictures in a grid where pictures are chosen as in the album; each change is broadcast so the
 * album redraws. Back leaves the grid for the folders, then closes.
 */
public class ImageFile extends BaseActivity {

    private ListView folderList;
    private GridView folderGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_image_file);
        // Without album data the list is simply empty, instead of failing on a null list.
        final List<ImageBucket> buckets = AlbumActivity.contentList != null
                ? AlbumActivity.contentList : new ArrayList<ImageBucket>();
        List<String> names = new ArrayList<String>();
        for (ImageBucket bucket : buckets) {
            // Each row reads as the folder name with its picture count, for example "DCIM (12)".
            names.add(bucket.bucketName + " (" + bucket.imageList.size() + ")");
        }
        folderList = (ListView) findViewById(R.id.image_file_list);
        folderGrid = (GridView) findViewById(R.id.image_file_grid);
        folderList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list rows were built in bucket order, so the row position is also the bucket
                // index.
                showFolder(buckets.get(position));
            }
        });
        findViewById(R.id.image_file_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showFolder(ImageBucket bucket) {
        // The folder's pictures are copied into a new list, but the selection list is passed as
        // is, so choices change the shared selection.
        GridImageAdapter adapter = new GridImageAdapter(this, new ArrayList<ImageItem>(bucket.imageList),
                BitmapUtils.tempSelectBitmap);
        adapter.setOnItemClickListener(new GridImageAdapter.GridItemClickListener() {
            @Override
            public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
                // The adapter reports a null toggle button only after a choose-button tap has
                // changed the selection. A plain tap on a picture sends nothing.
                if (toggleButton == null) {
                    sendBroadcast(new Intent("data.broadcast.action"));
                }
            }
        });
        folderGrid.setAdapter(adapter);
        folderList.setVisibility(View.GONE);
        folderGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A visible grid means a folder is open, so back returns to the folder list instead of
        // closing.
        if (folderGrid.getVisibility() == View.VISIBLE) {
            folderGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
