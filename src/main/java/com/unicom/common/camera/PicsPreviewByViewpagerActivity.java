/*
 * Shows the pictures in the shared AppManager selected-image list as ViewPager pages, one image
 * per page, and closes on either the finish or the back button. It can also send the first
 * selected file to the system crop screen when that file exceeds 100 KB; onActivityResult then
 * writes the returned 200x200 bitmap as a JPEG under AppConstants.IMG_PATH and puts its path at
 * index 0 of the selected list.
 */
package com.unicom.common.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.base.BaseCommonActivity;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.view.galleryloder.GalleryImageLoader;
import com.unicom.common.view.galleryloder.PreviewPicsViewPager;
import com.unicom.wotvvertical.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PicsPreviewByViewpagerActivity extends BaseCommonActivity {
    PreviewPicsViewPager viewPager;
    Button finishButton;
    ImageView backImage; //这里指的是backbutton

    /**
     * Request code for the crop screen, matched in onActivityResult.
     */
    private final int cropRequestCode = 0x04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppManager.getInstance().getAppCommonConfig().isPortSetting()){//根据配置判断是否竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.pics_activity_preview_by_viewpager);
        initViews();
        initListeners();

    }

    /**
     * Does nothing when the selection is empty.
     */
    private void cropIfTooLarge(){
        if(DeviceUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {
            File savePath = new File(AppManager.getInstance().getSelectedImage().get(0));

            // Only the first selected file is checked against 102400 bytes, e.g. a 150 KB file is
            // sent to crop and a 90 KB file is left as is.
            if (savePath.length() > 1024 * 100) {
                LogUtil.d("check", "图片太大，需要压缩");
                cropImage(savePath);
            }

        }
    }

    private void initViews() {
        viewPager = (PreviewPicsViewPager) findViewById(R.id.preview_pics_viewpager);
        finishButton = (Button) findViewById(R.id.pick_finish_btn);
        backImage = (ImageView) findViewById(R.id.pick_finish_back_btn);
        finishButton.setText("完成");

        // Pages are built on demand from the shared list, so the adapter keeps no copy of the
        // paths.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                // Follows the current size of the shared list.
                return AppManager.getInstance().getSelectedImage().size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removes the page view that instantiateItem returned, which isViewFromObject
                // matches by identity.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView imageview = new ImageView(PicsPreviewByViewpagerActivity.this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                imageview.setLayoutParams(layoutParams);

                GalleryImageLoader loader = GalleryImageLoader.getInstance(3, GalleryImageLoader.Type.LIFO);
                // Fills the new view with the image at this position of the shared list.
                loader.loadImage(AppManager.getInstance().getSelectedImage().get(position), imageview);

                imageview.setScaleType(ScaleType.FIT_CENTER);
                container.addView(imageview);
                viewPager.setObjectForPosition(imageview, position);
                return imageview;
            }
        });

    }

    /**
     * Both buttons only close the screen; the selected list is left unchanged.
     */
    private void initListeners(){
        finishButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        backImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void cropImage(File savePath){
        Uri uri = Uri.fromFile(savePath);
        startPhotoZoom(uri);
    }

    public void startPhotoZoom(Uri uri){
        // 调用系统裁剪图片的方法
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // return-data为true时，会直接返回bitmap数据
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, cropRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断是否是裁剪返回

        if (requestCode == cropRequestCode) {
            if (resultCode == RESULT_OK) {
                // A missing extras bundle or a null bitmap ends the handling, leaving the
                // selection unchanged.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = extras.getParcelable("data");
                    if (bitmap == null) {
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Encoded to JPEG at quality 100 in memory first, so the same bytes can be
                    // written and their count logged.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    FileOutputStream stream = null;
                    try {
                        if(TextUtils.isEmpty(AppConstants.IMG_PATH)){
                            Toast.makeText(PicsPreviewByViewpagerActivity.this, "裁剪失败，无法找到您的存储路径", Toast.LENGTH_SHORT).show();
                            // This early return still passes through finally, where stream is
                            // null.
                            return;
                        }
                        // Named by current millis plus "crop" with no extension, e.g. 123 gives
                        // IMG_PATH/123crop.
                        File f = new File(AppConstants.IMG_PATH, DateUtils.currentTimeMillis() + "crop");
                        // false truncates any existing file of that name.
                        stream = new FileOutputStream(f, false);
                        stream.write(baos.toByteArray());
                        stream.flush();
                        // Index 0 now points at the cropped file, so readers of the shared list
                        // get the smaller image.
                        AppManager.getInstance().getSelectedImage().set(0,f.getPath());
                        LogUtil.i("info","send head img length"+baos.toByteArray().length);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PicsPreviewByViewpagerActivity.this, "裁剪失败", Toast.LENGTH_SHORT).show();
                    }finally{
                        try {
                            if(stream != null) {
                                stream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        }


    }
}
