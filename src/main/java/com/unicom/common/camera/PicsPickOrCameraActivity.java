/*
 * Lets the user pick a picture from the device's images and returns it as a saved copy. onCreate
 * builds the views, then loadImages starts a background thread that walks the MediaStore image
 * rows, groups them by parent directory into folderList, and keeps the directory with the most
 * pictures as currentDir. When the scan ends it messages LoadHandler on the main thread, which
 * fills the grid with that folder and builds the folder popup; choosing a folder in the popup
 * swaps the grid's adapter. Picks live in the shared AppManager selected-image list, which the
 * finish button turns into one downscaled PNG whose path is returned as "imgPath".
 */
package com.unicom.common.camera;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.base.BaseCommonActivity;
import com.unicom.common.camera.FolderPopupWindow.FolderSelectListener;
import com.unicom.common.model.ImageFolder;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.BitmapUtils;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotvvertical.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Implements OnClickListener for the back button only, and FolderSelectListener so the folder
 * popup can call selected().
 */
public class PicsPickOrCameraActivity extends BaseCommonActivity implements OnClickListener, FolderSelectListener {
    GridView gridView;
    TextView chooseDirText;
    TextView totalCountText;
    Button finishButton;
    Button previewButton;  //查看大图
    View backButton;
    private PicCameraAdapter imageAdapter;//填充gridview的adapter
    private FolderPopupWindow folderPopup;//图片目录popup

    /**
     * Keeps the scan from adding a folder twice. The scan thread sets it to null when it finishes;
     * it works on the set and folderList it took when it started, so onDestroy may drop them.
     */
    private HashSet<String> dirPaths = new HashSet<String>();
    private List<ImageFolder> folderList = new ArrayList<ImageFolder>();

    private int totalImageCount = 0;//所以图片的总数
    /**
     * Largest per-folder picture count seen so far; the scan compares against it to choose
     * currentDir.
     */
    private int maxDirImageCount = 0;//图片数量最多的文件夹
    private File currentDir;//当前图片文件夹
    /**
     * Names shown by the grid: after showImages index 0 is the "拍照" entry, after selected() it
     * holds only file names.
     */
    private List<String> imagePaths;

    /**
     * Request codes matched in onActivityResult; each one, on RESULT_OK, hands its outcome to the
     * current adapter.
     */
    public static final int HANDLE_PIC_SCREENSHOT = 0x04;
    public static final int TACK_PIC = 0x01;
    public static final int TACK_PIC_TO_LIST = 0x02;
    /**
     * Path returned to the caller for a HANDLE_PIC_SCREENSHOT result.
     */
    private String imagePath;
    /**
     * Selection limit read from the "maxSize" extra in initData, 1 when absent; being static, it
     * holds the value set by the most recently created instance.
     */
    public static int MAX_SELECTED_SIZE;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {//根据配置判断是否竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.pics_activity_choise_more);
        // initViews must run first, since initData and both listener setups use the views it
        // finds; initData also stores screenHeight, isAvatar and iotUserId, which the code run
        // after the scan reads.
        initViews();
        initData();
        loadImages();
        bindPopupListeners();
        initListeners();
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.show_pics_gridview);
        chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
        totalCountText = (TextView) findViewById(R.id.pic_total_count);
        finishButton = (Button) findViewById(R.id.pick_finish_btn);
        previewButton = (Button) findViewById(R.id.pics_preview_bt);
        backButton = findViewById(R.id.pick_finish_back_btn);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The selection is held in the shared AppManager list, so it is emptied here instead of
        // being left for the next reader.
        if (v.getId() == R.id.pick_finish_back_btn) {
            AppManager.getInstance().getSelectedImage().clear();//清空已经选择的图片
            finish();
        }

    }

    private boolean isAvatar; //是否来自device头像

    /**
     * Shown by loadImages and dismissed by LoadHandler; stays null when storage is not mounted.
     */
    private ProgressDialog progressDialog;

    /**
     * From the "iotUserId" extra; when present it names the output file for app type "0004" and is
     * passed to the adapter as a sub-directory.
     */
    private String iotUserId;
    private void initData() {
        iotUserId = this.getIntent().getStringExtra("iotUserId");
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Kept for initFolderPopup, which sizes the popup from it.
        screenHeight = outMetrics.heightPixels;
        MAX_SELECTED_SIZE = getIntent().getIntExtra("maxSize", 1);
        // Defaults to true when the extra is missing.
        isAvatar = getIntent().getBooleanExtra("isAvatar", true);
        finishButton.setText("下一步");

    }

    private void initListeners() {
        finishButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or missing selection only shows a toast; otherwise the first picked
                // image is saved and returned.
                if (!DeviceUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {//判断为空
                    Toast.makeText(PicsPickOrCameraActivity.this, "请至少选择一张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppManager.getInstance().getSelectedImage().size() > 0) {
                    // Disabled so further taps do nothing while this save runs.
                    finishButton.setClickable(false);
                    String path = null;
                    try {
                        if (TextUtils.isEmpty(AppConstants.IMG_PATH)) {
                            Toast.makeText(PicsPickOrCameraActivity.this, "获取失败，无法找到您的存储路径", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // For app type "0004" the file is named by iotUserId alone; if that is
                        // null, path stays null, new File(null) throws, and the outer catch logs
                        // it. Otherwise the name joins loginId, current millis and uid with
                        // underscores, e.g. loginId "u1", millis 123, uid "42" gives
                        // IMG_PATH/u1_123_42.
                        if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                            if (iotUserId != null) {
                                path = AppConstants.IMG_PATH + "/" + iotUserId;
                            } else {
                                ToastUtils.showPortToast(PicsPickOrCameraActivity.this, "图片路径获取失败，请重试");
                            }
                        }
                        else
                            path = AppConstants.IMG_PATH + "/" + AppManager.getInstance().getUser().getLoginId() + "_"
                                    + DateUtils.currentTimeMillis() + "_" + AppManager.getInstance().getUser().getUid();

                        // Only the first selected image is used; it is decoded sampled toward
                        // 100x100 pixels, then written as PNG, which is lossless, so the quality
                        // value 80 has no effect.
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResource(AppManager.getInstance().getSelectedImage().get(0), 100, 100);

                        File file = new File(path);
                        FileOutputStream fOut = null;
                        try {
                            fOut = new FileOutputStream(file);
                            bitmap.compress(CompressFormat.PNG, 80, fOut);
                            fOut.flush();
                            fOut.close();
                            // On success the selection is replaced by the single saved path; on a
                            // failure the original picks stay.
                            AppManager.getInstance().getSelectedImage().clear();
                            AppManager.getInstance().getSelectedImage().add(path);
                        } catch (FileNotFoundException e) {

                            CrashLogger.getInstance().saveCatchLog("", e);
                        } catch (IOException e) {
                            CrashLogger.getInstance().saveCatchLog("", e);
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog("", e);
                    }
                    // Reached after a caught failure as well, so the caller gets RESULT_OK with
                    // whatever path holds.
                    Intent intent = new Intent();
                    intent.putExtra("imgPath", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 在子线程中扫描图片，同时在这里判断是否有外部存储
     */
    private void loadImages() {
        //首先判断是否存在外部存储
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted storage no scan runs, so currentDir, folderPopup and progressDialog
            // stay null.
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        //显示加载中进度条
        progressDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {

            private final HashSet<String> scanDirPaths = dirPaths;
            private final List<ImageFolder> scanFolderList = folderList;
            // The handler is captured too, because onDestroy sets loadHandler to null.
            private final Handler scanHandler = loadHandler;

            @Override
            public void run() {
                // Rows are JPEG or PNG images ordered by DATE_MODIFIED ascending, so each folder's
                // first image path is its earliest-modified row.
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver mContentResovler = PicsPickOrCameraActivity.this.getContentResolver();
                Cursor mCursor = mContentResovler.query(mImgUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);

                while (mCursor.moveToNext()) {
                    //获取图片路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //获取父路径
                    File fileParent = new File(path).getParentFile();
                    // A path with no parent directory is skipped.
                    if (fileParent == null)
                        continue;
                    String dirPath = fileParent.getAbsolutePath();
                    ImageFolder imageFolder = null;

                    // Only the first row of a directory builds its ImageFolder; later rows from
                    // the same directory are skipped.
                    if (scanDirPaths.contains(dirPath))
                        continue;
                    else {
                        scanDirPaths.add(dirPath);
                        //初始化文件夹信息
                        imageFolder = new ImageFolder();
                        imageFolder.setFirstImagePath(path);
                        imageFolder.setDir(dirPath);
                    }

                    // The folder count comes from this directory listing, not from the media
                    // query. Only names ending in lower-case .jpg, .png or .jpeg are counted. A
                    // folder that cannot be listed is left out.
                    String[] pics = fileParent.list(new FilenameFilter() {

                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    });
                    if (pics == null)
                        continue;
                    int picSize = pics.length;
                    // Sums the listing counts of every kept folder, e.g. folders with 4 and 6
                    // pictures give 10.
                    totalImageCount += picSize;

                    imageFolder.setImgCount(picSize);
                    scanFolderList.add(imageFolder);

                    // Strictly greater, so on a tie the folder found first stays currentDir, e.g.
                    // counts 6 then 6 keep the first folder.
                    if (picSize > maxDirImageCount) {
                        maxDirImageCount = picSize;
                        currentDir = fileParent;//记录图片数量最多的目录
                    }
                }
                // After closing the cursor, dirPaths is dropped and the main thread is signalled.
                // onDestroy null-checks dirPaths for this reason; LoadHandler skips a destroyed screen.
                mCursor.close();
                //扫描完成，释放辅助的HashSet
                dirPaths = null;

                //通知handler图像扫描完成
                scanHandler.sendEmptyMessage(0x0110);
            }
        }).start();

    }

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper.
     */
    private Handler loadHandler = new LoadHandler(PicsPickOrCameraActivity.this);

    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity reachable.
     */
    private static class LoadHandler extends Handler {
        private WeakReference<Context> contextRef;

        public LoadHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            PicsPickOrCameraActivity picsPickOrCameraActivity = (PicsPickOrCameraActivity) contextRef.get();
            // A collected or destroyed activity is ignored, so no view is touched after onDestroy.
            if (picsPickOrCameraActivity == null || picsPickOrCameraActivity.isDestroyed())
                return;
            // progressDialog is assigned before the scan thread starts, so it is non-null when
            // this message arrives.
            if (picsPickOrCameraActivity.progressDialog.isShowing())
                picsPickOrCameraActivity.progressDialog.dismiss();
            // currentDir, folderList and totalImageCount were filled by the scan thread before it
            // sent the message.
            picsPickOrCameraActivity.showImages();//给GridView填充数据
            picsPickOrCameraActivity.initFolderPopup();//填充目录的popu
        }
    }

    /**
     * Shows the pictures of currentDir with a "拍照" entry at index 0. Adapter positions are
     * therefore one ahead of the file names.
     */
    private void showImages() {
        // Null when the scan found no folder with a listable picture.
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "亲，一张图片没扫描到哦", Toast.LENGTH_SHORT)
                    .show();
        } else {
            List<String> list = Arrays.asList(currentDir.list(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg")
                            || filename.endsWith(".png")
                            || filename.endsWith(".jpeg"))
                        return true;
                    return false;
                }
            }));
            imagePaths = new ArrayList<String>();
            // Index 0 is a placeholder, e.g. a folder holding a.jpg and b.png gives ["拍照",
            // "a.jpg", "b.png"].
            imagePaths.add("拍照");//第一个默认为拍照
            imagePaths.addAll(list);

            imageAdapter = new PicCameraAdapter(this, imagePaths,
                    currentDir.getAbsolutePath(), finishButton, isAvatar);
            // The sub-directory is only set when the intent carried iotUserId.
            if(iotUserId != null){
                imageAdapter.setSubDir(iotUserId);
            }
            // 3 columns with the portrait setting, 5 otherwise, matching the orientation chosen in
            // onCreate.
            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                //根据配置判断是否竖屏
                gridView.setNumColumns(3);//网格item的数量3个
            } else {
                gridView.setNumColumns(5);
            }
            gridView.setAdapter(imageAdapter);
            // Shows the total across all scanned folders, not only currentDir.
            totalCountText.setText("有" + totalImageCount + "张");
        }

    }

    private int screenHeight;


    /**
     * Only called from LoadHandler after the scan, so folderPopup stays null until then; the popup
     * lists folderList with currentDir marked.
     */
    private void initFolderPopup() {
        //从XML文件中得到view
        View viewPopup = LayoutInflater.from(this).inflate(R.layout.pics_popup_folder_list_dir, null);

        //屏幕高度乘以0.7
        folderPopup = new FolderPopupWindow(LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), folderList, viewPopup, currentDir);
        //设置弹出popup后的阴影遮罩层操作
        folderPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the full opacity that opening the popup lowered to 0.3.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置popup监听事件
        folderPopup.setOnFolderSelectedListener(this);
    }

    private void bindPopupListeners() {
        //选择目录开始弹出popup
        chooseDirText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // No popup without mounted storage, since no scan ran.
                if (folderPopup == null)
                    return;
                folderPopup.setAnimationStyle(R.style.anim_popup_dir);
                folderPopup.showAsDropDown(chooseDirText, 0, 0);
                //设置背景透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the window while the popup shows; the dismiss listener from initFolderPopup
                // sets it back.
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
            }
        });

        previewButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {//跳转到查看大图
                // Preview opens only when something is selected, and shows that same shared list.
                if(DeviceUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {
                    Intent intent = new Intent(PicsPickOrCameraActivity.this, PicsPreviewByViewpagerActivity.class);
                    intent.putExtra("isPreview", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called by the folder popup with the chosen folder; it replaces the grid contents, both
     * header texts and the popup's marked folder.
     */
    @Override
    public void selected(ImageFolder folder) {

        // A switched folder's listing has no "拍照" entry, unlike the initial folder.
        currentDir = new File(folder.getDir());
        //设置当前目录值到popup中，在pupup adapter中刷新比对
        folderPopup.setCurrentDir(currentDir);
        // Arrays.asList gives a fixed-size list backed by the listing array.
        imagePaths = Arrays.asList(currentDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg")
                        || filename.endsWith(".png")
                        || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        }));
        imageAdapter = new PicCameraAdapter(this, imagePaths,
                currentDir.getAbsolutePath(), finishButton, isAvatar);
        gridView.setAdapter(imageAdapter);
        // Uses the count stored by the scan, not the size of this new listing.
        totalCountText.setText("共:" + folder.getImgCount() + "张");
        chooseDirText.setText(folder.getName());

        // Dismissing fires the listener set in initFolderPopup, which restores window opacity.
        folderPopup.dismiss();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code reaches the adapter only on RESULT_OK; cancelled results are ignored.
        if (requestCode == TACK_PIC && resultCode == RESULT_OK) {
            imageAdapter.compressIfNeeded();
        }
        if (requestCode == TACK_PIC_TO_LIST && resultCode == RESULT_OK) {
            imageAdapter.addCapturedPhoto();
        }
        if (requestCode == HANDLE_PIC_SCREENSHOT && resultCode == RESULT_OK) {
            // The adapter saves the bitmap carried in data and returns its path, which is sent
            // back under "imgPath" as the finish button does.
            imagePath = imageAdapter.saveCapturedBitmap(data);

            Intent intent = new Intent();
            intent.putExtra("imgPath", imagePath);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {//按下返回后，清除已经选择的图片
            case KeyEvent.KEYCODE_BACK:
                AppManager.getInstance().getSelectedImage().clear();
                break;
            default:
                break;
        }
        // Passing on to super keeps the normal back handling, which closes the screen after the
        // clear.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        //清理gridview
        gridView.setAdapter(null);
        imageAdapter = null;
        //清理目录hashset
        if(dirPaths != null) {
            dirPaths.clear();
            dirPaths = null;
        }
        //清理list
        if(folderList != null) {
            folderList.clear();
            folderList = null;
        }
        //释放handler
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler = null;
        super.onDestroy();
    }

}
