/*
 * Shows and edits the logged-in user's profile: head photo, nickname, gender, signature and an
 * invisibility switch. onCreate runs init, which reads the session user and wires the views, then
 * requestHideData fetches the switch state. Edits come back through onActivityResult or the gender
 * dialog and go to updatePersonalInfomation. That method changes loginUser and saves the session
 * only when the server reply's "options" equals "Success". A new head photo moves through pick,
 * savePicture, crop, setPicToView and updatePersonalHeadphoto, with localHeadPhoto carrying the
 * file path between these steps. Server calls run on new threads, and view changes made after a
 * reply are posted with runOnUiThread.
 */
package com.ralnozo.xfxc.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.UriPathUtils;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * showToastOnActivity, used by the invisibility toggle, is not declared in this class and is
 * inherited from BaseActivity.
 */
public class PersonalInformationSetting extends BaseActivity {

    private ImageView left_bnt;
    private ImageView personal_main_headphoto;
    private TextView personal_information_nickname_textview;
    private TextView personal_information_gender_textview;
    private TextView personal_information_signature_textview;
    /**
     * Loads local head images off the caller's path and reports each result to callback, which
     * decides whether the bitmap still belongs on the view.
     */
    private ThumbnailCache bitmapCache;
    private RelativeLayout personal_information_photo_relativelayout;
    private RelativeLayout personal_information_hide_relayoutlayout;
    /**
     * Assigned at the very end of init, after the listeners that use it are set up; those
     * listeners only touch it later, from UI-thread runnables.
     */
    private ImageView personal_main_setting_hide_image;

    /**
     * Taken from AccountSession.getLoginUser() in init and used by the display and dialog code;
     * the worker threads call AccountSession.getLoginUser() again instead of reading this field.
     */
    private UserInfo loginUser;
    /**
     * Mirrors the server's invisibility flag; set by requestHideData and flipped only after
     * SetShowInfo replies with flag true.
     */
    private boolean isHide;//是否隐身
    private final int TAKE_PHOTO = 1;//拍照返回码
    /**
     * PICK_PHOTO and CUT_PHOTO are the two request codes of the head photo chain, handled in
     * onActivityResult.
     */
    private final int PICK_PHOTO = 2;//选相册返回码
    private final int CUT_PHOTO = 3;//裁剪返回码

    /**
     * These codes serve both as request codes for PersonalInformationChange and as the type
     * selector in updatePersonalInfomation; UPDATE_GENDER only takes the second role, since gender
     * comes from GenderDialog.
     */
    private final int UPDATE_GENDER = 10;//更新性别
    private final int UPDATE_NICKNAME = 11;//更新昵称
    private final int UPDATE_SIGNATURE = 12;//更新个人签名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_setting);
        // init must run first so that loginUser and the hide image view are assigned before any
        // reply from requestHideData is applied.
        init();
        requestHideData();//请求获取是否隐身参数
    }

    /**
     * 请求获取隐身数据
     */
    private void requestHideData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the session user's ID; a missing "flag" key reads as false, and an
                    // empty reply leaves both isHide and the image unchanged.
                    String hideStr = ApiClient.sendUrl("Admin/IsShowUserInfo?userid=" + AccountSession.getLoginUser().getID());
                    if (!TextUtils.isEmpty(hideStr)) {
                        JSONObject jsonObject = new JSONObject(hideStr);
                        isHide = jsonObject.optBoolean("flag");
                        // The request runs on a worker thread, so the image switch is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isHide) {
                                        personal_main_setting_hide_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
                                    } else {
                                        personal_main_setting_hide_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @SuppressLint("CutPasteId")
    private void init() {
        left_bnt = (ImageView) findViewById(R.id.left_bnt);
        left_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        personal_information_photo_relativelayout = (RelativeLayout) findViewById(R.id.personal_information_photo_relativelayout);
        personal_information_photo_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system image picker; the chosen image returns as PICK_PHOTO and
                // onActivityResult hands it to startPhotoZoom.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_PHOTO);
            }
        });


        personal_main_headphoto = (ImageView) findViewById(R.id.personal_main_headphoto);
        try {
            bitmapCache = new ThumbnailCache(this);
            loginUser = AccountSession.getLoginUser();
            // The cached local file is used only when a path exists and ImageUtils.isMatchingImage
            // pairs it with the server image; otherwise the touxiang placeholder stays up while
            // the server image downloads, and downLoadImageFilePlay.show receives the result.
            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                // The tag records the wanted path, so callback shows a loaded bitmap only if the
                // view still asks for that path.
                personal_main_headphoto.setTag(loginUser.getLocalHeadImg());
                bitmapCache.displayBmp(personal_main_headphoto, "", loginUser.getLocalHeadImg(), callback);
            } else {
                personal_main_headphoto.setImageResource(R.drawable.touxiang);
                ImageUtils.downloadAsyncTask(personal_main_headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        personal_main_headphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The gallery opens only when a local head image exists; the ChatMessage goes
                    // through the static GalleryActivity.chatInfo, not through intent extras.
                    if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())) {
                        ChatMessage chat = new ChatMessage();
                        chat.setMes_Type(ChatMessage.IMAGE_TYPE);
                        chat.setServiceImageURL(loginUser.getServiceHeadImg());
                        chat.setLocalImageURL(loginUser.getLocalHeadImg());

                        GalleryActivity.chatInfo = chat;

                        Intent intent = new Intent(PersonalInformationSetting.this, GalleryActivity.class);
                        intent.putExtra("position", "1");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // 昵称
        personal_information_nickname_textview = (TextView) findViewById(R.id.personal_information_nickname_textview);
        // An empty nickname leaves the layout's default text in place; the signature below works
        // the same way.
        if (!TextUtils.isEmpty(loginUser.getNickName())) {
            personal_information_nickname_textview.setText(loginUser.getNickName());
        }
        personal_information_nickname_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PersonalInformationChange receives the current value and a title, and returns
                // the edited text in the "result" extra read by onActivityResult.
                Intent intent = new Intent(PersonalInformationSetting.this, PersonalInformationChange.class);
                intent.putExtra("content", loginUser.getNickName());
                intent.putExtra("title", "更改名称");
                startActivityForResult(intent, UPDATE_NICKNAME);
            }
        });

        // 性别
        personal_information_gender_textview = (TextView) findViewById(R.id.personal_information_gender_textview);
        showGenderText();
        personal_information_gender_textview.setOnClickListener(genderClickListener);

        //签名
        personal_information_signature_textview = (TextView) findViewById(R.id.personal_information_signature_textview);
        if (!TextUtils.isEmpty(loginUser.getSignature())) {
            personal_information_signature_textview.setText(loginUser.getSignature());
        }
        personal_information_signature_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInformationSetting.this, PersonalInformationChange.class);
                intent.putExtra("content", loginUser.getSignature());
                intent.putExtra("title", "个人签名");
                startActivityForResult(intent, UPDATE_SIGNATURE);
            }
        });

        //隐身
        personal_information_hide_relayoutlayout = (RelativeLayout) findViewById(R.id.personal_information_hide_relayoutlayout);
        personal_information_hide_relayoutlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The state sent is the opposite of the current one: visible (isHide
                            // false) sends state=1, hidden sends state=0.
                            String statu = "1";
                            if (isHide) {
                                statu = "0";
                            }
                            String resultStr = ApiClient.sendUrl("Admin/SetShowInfo?userid=" + AccountSession.getLoginUser().getID() + "&state=" + statu);
                            if (!TextUtils.isEmpty(resultStr)) {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // Any server message is shown, whether or not the change
                                // succeeded.
                                String msg = jsonObject.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    showToastOnActivity(msg);
                                }
                                boolean flag = jsonObject.optBoolean("flag");
                                if (flag) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The local flag is inverted rather than read back
                                                // from the server, so it stays right only if isHide
                                                // matched the server before the tap.
                                                isHide = !isHide;
                                                if (isHide) {
                                                    personal_main_setting_hide_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
                                                } else {
                                                    personal_main_setting_hide_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });

        personal_main_setting_hide_image = (ImageView) findViewById(R.id.personal_main_setting_hide_image);

    }


    /**
     * 显示性别
     */
    private void showGenderText() {
        // Gender 0 shows 女, 1 shows 男, and any other value clears the text.
        switch (loginUser.getGender()) {
            case 0:
                personal_information_gender_textview.setText("女");
                break;
            case 1:
                personal_information_gender_textview.setText("男");
                break;
            default:
                personal_information_gender_textview.setText("");
                break;
        }
    }

    private View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The dialog gets the current gender and genderInterface; the choice comes back
                // through onClickFinished.
                GenderDialog genderDialog = new GenderDialog(PersonalInformationSetting.this, loginUser.getGender(), genderInterface);
                genderDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    private GenderSelectListener genderInterface = new GenderSelectListener() {

        @Override
        public void onClickFinished(int sex) {
            try {
                // The choice is sent as a decimal string, for example 1 becomes "&gender=1", and
                // on success Integer.valueOf turns it back into the stored gender.
                updatePersonalInfomation(UPDATE_GENDER, "" + sex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 头像回调
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void play(String path) {

        }

        @Override
        public void show(ImageView imageView, String path) {

            try {
                // A downloaded file is used only if it matches the current server image; the new
                // local path is stored on loginUser in memory and not saved to SharedPreferences
                // here.
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), path)) {
                    loginUser.setLocalHeadImg(path);
                    imageView.setTag(path);
                    bitmapCache.displayBmp(imageView, "", path, callback);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String path) {

        }

        @Override
        public void downloadFileFinished(String path) {

        }

        @Override
        public void downloadVideoFinished(String path, ImageView imageView) {


        }

    };

    /**
     * Shared by both displayBmp calls to drop stale loads.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {

            if (imageView != null && bitmap != null) {

                // params[0] is compared with the view's tag, which holds the path set before
                // displayBmp; a bitmap whose path is not equal to the tag is discarded.
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag()))
                    imageView.setImageBitmap(bitmap);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers, crops and edit screens change nothing.
        if (resultCode == RESULT_OK) {
            // PICK_PHOTO starts the crop, CUT_PHOTO shows and uploads the result, and the two text
            // codes send the returned "result" to the server.
            switch (requestCode) {
                case PICK_PHOTO:
                    try {
                        startPhotoZoom(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case CUT_PHOTO:
                    try {
                        setPicToView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UPDATE_NICKNAME:
                    try {
                        // If data is null the call throws and is caught, so nothing is sent.
                        updatePersonalInfomation(UPDATE_NICKNAME, data.getStringExtra("result"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UPDATE_SIGNATURE:
                    try {
                        updatePersonalInfomation(UPDATE_SIGNATURE, data.getStringExtra("result"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Path of the head photo being processed; savePicture sets it, startPhotoZoom, setPicToView
     * and the upload thread read it, and an empty value means no usable picture.
     */
    private String localHeadPhoto = "";

    /**
     * 裁剪图片
     *
     * @param data
     */
    private void startPhotoZoom(Intent data) {

        try {

            // savePicture must run first because it fills localHeadPhoto; if it leaves the path
            // empty, the check below skips the crop.
            savePicture(data);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //处理兼容
                uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".installapk",
                        new File(localHeadPhoto));
            } else {
                uri = Uri.parse("file://" + localHeadPhoto);
            }
            if (!TextUtils.isEmpty(localHeadPhoto)) {
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(uri, "image/*");
                cropIntent.putExtra("crop", "true");
                // Asks for a 1:1 crop box and a 200 by 200 output image.
                cropIntent.putExtra("aspectX", 1);// 裁剪框比例
                cropIntent.putExtra("aspectY", 1);
                cropIntent.putExtra("outputX", 200);// 输出图片大小
                cropIntent.putExtra("outputY", 200);
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("scaleUpIfNeeded", true);
                cropIntent.putExtra("return-data", true);
                // On N and later, EXTRA_OUTPUT is still a file URI built from localHeadPhoto, so
                // the crop is asked to write back to the same file that setPicToView later
                // decodes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    File f = new File(localHeadPhoto);
                    Uri cropUri = Uri.fromFile(f);
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                    cropIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                } else {
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }


                cropIntent.putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());
                cropIntent.putExtra("noFaceDetection", true);
                startActivityForResult(cropIntent, CUT_PHOTO);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Puts the picked image into a local file and stores its path in localHeadPhoto; a readable
     * file is copied, and anything else is decoded from the content stream, downscaled and
     * recompressed.
     */
    private void savePicture(Intent data) {
        // Reset first so that any early return or exception leaves the path empty.
        localHeadPhoto = "";
        try {

            Bitmap bitmap = null;

            try {

                String tmpPath = "";
                if (data != null) {
                    Uri originalUri = data.getData();
                    // URIs with an authority are resolved through the MediaStore DATA column; URIs
                    // without one use their path as is.
                    if (!TextUtils.isEmpty(originalUri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        // Returning here leaves localHeadPhoto empty, which skips the crop.
                        if (cursor == null) {
                            return;
                        }
                        try {
                            cursor.moveToFirst();
                            tmpPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        } finally {
                            cursor.close();
                        }
                    } else {
                        tmpPath = originalUri.getPath();
                    }
                    // If neither lookup gave a path, UriPathUtils tries to resolve one.
                    if (TextUtils.isEmpty(tmpPath)) {
                        tmpPath = UriPathUtils.getPath(this, originalUri);
                    }
                }
                File file = new File(tmpPath);
                long fileSize = FileSizeUtil.getFileSizes(file);
                // A non-empty file on disk is copied to a fixed name, so each pick replaces the
                // previous copy; the path is kept only when CopySdcardFile returns 0.
                if (fileSize > 0) {
                    String copyPath = ImageUtils.BASE_SDCARD_IMAGES + "headPhoto.jpg1";
                    if (FileUtils.CopySdcardFile(tmpPath, copyPath) == 0) {
                        localHeadPhoto = copyPath;
                    }
                } else {
                    Uri originalUri = data.getData();

                    InputStream input = getContentResolver().openInputStream(originalUri);

                    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                    onlyBoundsOptions.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
                    // The first decode reads only the width and height and does not build a
                    // bitmap.
                    BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
                    input.close();

                    int originalWidth = onlyBoundsOptions.outWidth;
                    int originalHeight = onlyBoundsOptions.outHeight;

                    float maxWidth = 500f;
                    int be = 1;//be=1表示不缩放
                    // The sample factor is the longer side divided by 500, truncated: 1600x1200
                    // gives 3, 1200x1600 gives 3, while 400x300 and a square 800x800 match neither
                    // branch and stay at 1.
                    if (originalWidth > originalHeight && originalWidth > maxWidth) {//如果宽度大的话根据宽度固定大小缩放
                        be = (int) (onlyBoundsOptions.outWidth / maxWidth);
                    } else if (originalWidth < originalHeight && originalHeight > maxWidth) {//如果高度高的话根据高度固定大小缩放
                        be = (int) (onlyBoundsOptions.outHeight / maxWidth);
                    }
                    // Keeps the factor at least 1.
                    if (be <= 0)
                        be = 1;
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inSampleSize = be;// 设置缩放比例
                    // The stream is opened again because the bounds pass already read the first
                    // one.
                    input = getContentResolver().openInputStream(originalUri);
                    bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
                    input.close();
                    input = null;

                    // A timestamped name keeps stream-decoded pictures from overwriting each
                    // other.
                    localHeadPhoto = ImageUtils.BASE_SDCARD_IMAGES + System.currentTimeMillis() + ".jpg1";
                    // The parent directory is taken up to the last '/' and created if it is
                    // missing.
                    String _path = localHeadPhoto.subSequence(0, localHeadPhoto.lastIndexOf('/')).toString();
                    new File(_path).mkdirs();

                    FileOutputStream os = null;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The quality 100 encoding is the baseline that the loop measures first.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    int options = 90;//从90%开始压缩
                    // The size test uses integer KB, so the loop stops once the output is under
                    // 52,224 bytes. For example, 120 KB at quality 100, then 70 KB at 90, then 45
                    // KB at 80, writes the quality 80 bytes. Quality never goes below 0.
                    while (((baos.toByteArray().length / 1024 > 50) && (options >= 0))) {//压缩到50K以内
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                        options -= 10; // Decrease by 10
                    }

                    try {

                        os = new FileOutputStream(localHeadPhoto);
                        os.write(baos.toByteArray());
                        // The bitmap is recycled once its bytes are written, since only the file
                        // is used later.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        // Flushed and closed in finally so the file is complete even when writing
                        // throws.
                        try {
                            os.flush();
                            os.close();
                            os = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setPicToView() {

        // Decodes the cropped file and shows it at once, before the upload and whether or not it
        // succeeds.
        Bitmap photo = BitmapFactory.decodeFile(localHeadPhoto);
        personal_main_headphoto.setImageBitmap(photo);
        updatePersonalHeadphoto();
    }

    /**
     * 更新个人头像
     */
    private void updatePersonalHeadphoto() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The upload reply's "options" holds the new image URL, which a second
                    // EditTuser call stores as headimg.
                    String resultStr = HttpUploadClient.sendPicture("Home/HeadImgAndroid", localHeadPhoto);
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String imgUrl = jsonObject.getString("options");
                        String selectUrl = ApiClient.sendUrl("Home/EditTuser?id=" + AccountSession.getLoginUser().getID() + "&headimg=" + imgUrl);
                        if (!TextUtils.isEmpty(selectUrl)) {
                            JSONObject jsonObject1 = new JSONObject(selectUrl);
                            String state = jsonObject1.getString("options");
                            // Only a "Success" reply updates the session user's server and local
                            // head image and saves the session; a missing "options" key throws and
                            // is caught, so nothing changes.
                            if ("Success".equals(state)) {
                                AccountSession.getLoginUser()
                                        .setHeadImg(imgUrl);
                                AccountSession.getLoginUser()
                                        .setLocalHeadImg(localHeadPhoto);
                                AccountSession
                                        .saveLoginUserToSharedPreferences(PersonalInformationSetting.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 更新个人信息
     *
     * @param type
     * @param content
     */
    private void updatePersonalInfomation(final int type, final String content) {
        // Sends one profile field to EditTuser. Only the parameter name depends on type, and an
        // unknown type sends the ID alone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The value is URL-encoded for the query, for example "A B" becomes "A%20B";
                    // the unencoded content is what gets stored locally.
                    String str = Uri.encode(content);
                    String newStr = "";
                    switch (type) {
                        case UPDATE_NICKNAME:
                            newStr = "&nickname=" + str;
                            break;
                        case UPDATE_GENDER:
                            newStr = "&gender=" + str;
                            break;
                        case UPDATE_SIGNATURE:
                            newStr = "&Signature=" + str;
                            break;
                        default:
                            break;
                    }
                    String selectUrl = ApiClient.sendUrl("Home/EditTuser?id=" + AccountSession.getLoginUser().getID() + newStr);
                    final String finalSelectUrl = selectUrl;
                    // The reply is parsed on the UI thread because success updates both loginUser
                    // and the text views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!TextUtils.isEmpty(finalSelectUrl)) {
                                    JSONObject jsonObject = new JSONObject(finalSelectUrl);
                                    String state = jsonObject.getString("options");
                                    if ("Success".equals(state)) {
                                        switch (type) {
                                            case UPDATE_NICKNAME:
                                                loginUser.setNickName(content);
                                                personal_information_nickname_textview.setText(loginUser.getNickName());
                                                break;
                                            case UPDATE_GENDER:
                                                loginUser.setGender(Integer.valueOf(content));
                                                showGenderText();
                                                break;
                                            case UPDATE_SIGNATURE:
                                                loginUser.setSignature(content);
                                                personal_information_signature_textview.setText(loginUser.getSignature());
                                                break;
                                            default:
                                                break;
                                        }
                                        // The session is saved only after a "Success" reply, so
                                        // failed edits never reach SharedPreferences.
                                        AccountSession
                                                .saveLoginUserToSharedPreferences(PersonalInformationSetting.this);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
