/*
 * Shows every image from the album buckets in one grid, headed by a camera cell, and lets the user
 * pick images into the static BitmapUtils.tempSelectBitmap list before returning to the caller.
 * onCreate registers a refresh receiver, then init builds the sorted list and views, then
 * initListener wires the clicks; init must run first because initListener uses the adapter and
 * okButton it creates. The camera cell launches the system camera and then
 * GalleryTakePhotoActivity, while a thumbnail opens GalleryActivity. Either result is passed back
 * to the caller with an isTakePhoto flag, and cancel or back clears the shared selection.
 */
package com.ralnozo.xfxc.selectphoto.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.selectphoto.adapter.GridImageAdapter;
import com.ralnozo.selectphoto.util.AlbumHelper;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageBucket;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlbumActivity extends BaseActivity {
    private Button cancel;
    private Context mContext;
    private Intent intent;
    private GridView gridView;
    private GridImageAdapter gridImageAdapter;
    private AlbumHelper helper;
    /**
     * Static, so it outlives this instance; each run of init replaces it with a fresh bucket list
     * from AlbumHelper.
     */
    public static List<ImageBucket> contentList;
    /**
     * Static placeholder image, decoded from a drawable in onCreate.
     */
    public static Bitmap bitmap;
    private ImageView preview;
    private ImageView okButton;
    private ImageView back;

    /**
     * Request codes that onActivityResult switches on to tell camera, confirm and browse results
     * apart.
     */
    private final int TAKE_PHOTO = 1;
    private final int SEND_TAKE_PHOTO = 2;
    private final int BROWSE_PHOTO = 3;
    private ArrayList<ImageItem> dataList;
    private TextView tv;
    /**
     * Built in the constructor so it already exists when onCreate registers it; any
     * "data.broadcast.action" broadcast redraws the grid.
     */
    BroadcastReceiver broadcastReceiver;

    public AlbumActivity() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                gridImageAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        mContext = this;
        // Any failure during setup finishes the activity instead of leaving a half-built screen.
        try {
            IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
            // From API 33 the receiver is registered as not exported, as Android 14 requires; the
            // app's own broadcasts still reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, intentFilter);
            }
            //设置默认图片
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
            init();
            initListener();
        } catch (Throwable throwable) {
            finish();
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            // The adapter is still null here if onCreate failed before init assigned it.
            if (gridImageAdapter != null) {
                gridImageAdapter.notifyDataSetChanged();
            }
            // Buttons are re-synced on every return, since a child screen may have changed the
            // shared selection.
            isShowOkBt();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // Wrapped because unregisterReceiver throws if registration never happened, for
            // example when onCreate failed early.
            unregisterReceiver(broadcastReceiver);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onDestroy();
    }

    // 预览按钮的监听
    private class PreviewClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Preview opens GalleryActivity at position 0 with isShowSelect set, and does nothing
            // while nothing is selected.
            if (BitmapUtils.tempSelectBitmap.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("isShowSelect", true);
                intent.putExtra("position", 0);
                intent.setClass(AlbumActivity.this, GalleryActivity.class);
                startActivityForResult(intent, BROWSE_PHOTO);
            }
        }
    }

    // 完成按钮的监听
    private class OkClickListener implements View.OnClickListener {
        public void onClick(View v) {
            Intent intent = new Intent();
            // Only flags go in the result; the chosen images stay in the static tempSelectBitmap
            // list.
            intent.putExtra("isSendOriginal", false);
            intent.putExtra("isTakePhoto", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private class CancelClickListener implements View.OnClickListener {//取消按钮的监听
        public void onClick(View v) {
            // Clearing the shared list makes the next album session start with no selection.
            BitmapUtils.tempSelectBitmap.clear();
            finish();
        }
    }

    private class FolderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reuses the intent that launched this screen, extras included, to open ImageFile;
            // init assigns it, so this listener needs init to have run.
            intent.setClass(AlbumActivity.this, ImageFile.class);
            startActivity(intent);
        }
    }


    private void init() {
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        contentList = helper.getImagesBucketList(true);
        dataList = new ArrayList<ImageItem>();
        // A placeholder item with id "camera" that the click handler treats as grid position 0, so
        // every real image sits one position later.
        ImageItem imageItem = new ImageItem();
        imageItem.imageId = "camera";
        imageItem.modifiedTime = System.currentTimeMillis();
        dataList.add(imageItem);
        // Buckets are flattened with addAll, so an item present in two buckets appears twice.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }
        // If sorting throws, the exception is dropped and the list keeps bucket order.
        try {
            Collections.sort(dataList, comparator);
        } catch (Exception e) {
            e.getMessage();
        }
        back = (ImageView) findViewById(R.id.back);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelClickListener());
        back.setOnClickListener(new FolderClickListener());
        preview = (ImageView) findViewById(R.id.preview);
        preview.setOnClickListener(new PreviewClickListener());

        intent = getIntent();
        intent.getExtras();


        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter gets the same static selection list that the buttons and the result rely on.
        gridImageAdapter = new GridImageAdapter(AlbumActivity.this, dataList,
                BitmapUtils.tempSelectBitmap);
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(tv);
        okButton = (ImageView) findViewById(R.id.ok_button);
    }

    private void initListener() {

        gridImageAdapter
                .setOnItemClickListener(new GridImageAdapter.GridItemClickListener() {
                    @Override
                    public void onItemClick(ToggleButton toggleButton,
                                            int position, boolean isChecked, Button chooseBt) {
                        // Position 0 is the camera cell; other positions are shifted by one to
                        // skip it.
                        if (position == 0) {
                            try {
                                // With SelectConfig.num of 9 and 9 images already chosen, a toast
                                // is shown and the camera does not open.
                                if (BitmapUtils.tempSelectBitmap.size() >= SelectConfig.num) {
                                    Toast.makeText(mContext,
                                            mContext.getResources().getString(R.string.only_choose_num),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // The path is stored in a field because onActivityResult needs
                                    // it to hand the capture on. The parent folder is cut at the
                                    // last '/' and created so the camera can write the file there.
                                    takePhotoUrl = ImageUtils.BASE_SDCARD_IMAGES + System.currentTimeMillis() + "takephoto.jpg1";
                                    String str = takePhotoUrl.substring(0, takePhotoUrl.lastIndexOf('/'));
                                    File dirFile = new File(str);
                                    dirFile.mkdirs();
                                    Uri u = Uri.fromFile(new File(takePhotoUrl));
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                                    startActivityForResult(intent, TAKE_PHOTO);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-null toggle button opens the gallery at position - 1; a null
                            // one means a checkbox change, which only records the index and
                            // refreshes the buttons.
                            if (toggleButton != null) {
                                Intent intent = new Intent();
                                intent.putExtra("position", position - 1);
                                intent.setClass(AlbumActivity.this,
                                        GalleryActivity.class);
                                startActivityForResult(intent, BROWSE_PHOTO);
                            } else {
                                if (isChecked) {
                                    positionPreviewListener = position - 1;
                                }
                                isShowOkBt();
                            }
                        }
                    }
                });
        okButton.setOnClickListener(new OkClickListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the camera or gallery leaves the album
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    try {
                        // The captured file goes to GalleryTakePhotoActivity, and its result comes
                        // back under SEND_TAKE_PHOTO.
                        Intent intent = new Intent(AlbumActivity.this, GalleryTakePhotoActivity.class);
                        intent.putExtra("url", takePhotoUrl);
                        startActivityForResult(intent, SEND_TAKE_PHOTO);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
                case SEND_TAKE_PHOTO:
                    try {
                        // The child's result intent is sent on with isTakePhoto true. If data is
                        // null, the exception is caught and the album stays open.
                        data.putExtra("isTakePhoto", true);
                        setResult(RESULT_OK, data);
                        finish();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
                case BROWSE_PHOTO:
                    try {
                        // Same forwarding as SEND_TAKE_PHOTO, but flagged as not a camera capture.
                        data.putExtra("isTakePhoto", false);
                        setResult(RESULT_OK, data);
                        finish();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
            }
        }
    }

    // 从已选图片中移除一项
    private boolean removeOneData(ImageItem imageItem) {

        // Returns true only when the item was present and removed; lookup uses ImageItem's equals.
        if (BitmapUtils.tempSelectBitmap.contains(imageItem)) {
            BitmapUtils.tempSelectBitmap.remove(imageItem);
            return true;
        }
        return false;
    }

    // 判断按钮是否点击
    public void isShowOkBt() {
        // Both buttons get pressed state, clickability and icon from one test: whether anything is
        // selected.
        if (BitmapUtils.tempSelectBitmap.size() > 0) {
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
            okButton.setImageResource(R.drawable.album_ok_able);
            preview.setImageResource(R.drawable.album_preview_able);
        } else {
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setImageResource(R.drawable.album_ok_unable);
            preview.setImageResource(R.drawable.album_preview_unable);
        }
    }

    /**
     * Updated only when a checkbox change arrives with isChecked true, to the clicked position
     * minus one.
     */
    private int positionPreviewListener = 1;
    /**
     * Empty until the camera cell is tapped; it lives only as long as this instance does.
     */
    private String takePhotoUrl = "";
    /**
     * 按修改时间倒序排序
     */
    private Comparator<ImageItem> comparator = new Comparator<ImageItem>() {
        public int compare(ImageItem obj1, ImageItem obj2) {
            // Stays 0, meaning equal order, if reading either item's time throws.
            int rc = 0;
            try {
                // The arguments are compared in reverse order, so a larger modifiedTime sorts
                // earlier; the camera cell's time in milliseconds puts it ahead of every photo.
                rc = Long.valueOf(obj2.modifiedTime).compareTo(Long.valueOf(obj1.modifiedTime));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rc;
        }
    };

    /**
     * 监听返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_CANCELED and drops the shared selection, then lets the default key
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            BitmapUtils.tempSelectBitmap.clear();
        }
        return super.onKeyDown(keyCode, event);
    }
}
