/*
 * Lets the signed-in user edit the nickname, sex and avatar of the user object held by AppManager,
 * while the phone number is shown read-only. initView fills the fields from that user, the spinner
 * callback keeps sex and isMale current, and the edit button validates input and calls the
 * presenter, whose answer in dealUserInfoResponse writes the values back and closes the screen.
 * The avatar path runs camera or album, then an optional crop, and each branch puts the image at
 * index 0 of AppManager's shared selected-image list. loadSelectedImage shows that image and
 * starts the upload, and dealHttpResponse stores the new avatar address and clears the list.
 * picturePath survives recreation through the saved state, and onDestroy cancels requests and
 * posts an "updateAvatar" event.
 */
package com.unicom.wotvvertical.ui.person.personinfoeditor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.camera.PicsPickOrCameraActivity;
import com.unicom.common.event.CommonEvent;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.UploadAvatarBackData;
import com.unicom.common.utils.FileConfig;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.KeyboardUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.TimeUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.utils.ValidateUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.common.view.PersonInfoBottomDialog;
import com.unicom.wotv.custom.permission.PermissionManager;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 个人信息编辑界面
 */

public class PersonInfoEditorActivity extends MVPBaseActivity<PersonInfoEditorContract.PersonInfoEditorView, PersonInfoEditorPresenterImpl>
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, PermissionManager.PermissionCallbacks, PersonInfoEditorContract.PersonInfoEditorView {
    /**
     * View fields are bound by findViewById in initView, which onCreate calls after
     * super.onCreate, so they are null before that point.
     */
    ImageView backButton;
    TextView titleView;
    TextView editButton;
    CircleImageView avatarView;
    EditText nickNameEdit;

    Spinner sexSpinner;

    TextView phoneLabel;
    EditText phoneEdit;

    private PersonInfoBottomDialog photoDialog;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Starts false, is set from the stored sex in initView and from every spinner selection, and
     * is passed to the presenter, which sends true as 0 and false as 1.
     */
    private boolean isMale;// 针对男女性别赋值的变量
    /**
     * Set only in onItemSelected; dealUserInfoResponse stores it as the user's sex after a
     * successful update.
     */
    private String sex;//选中的性别文字
    private String phone; //手机号码
    private String nickName;

    /**
     * Request codes that tell camera (1), crop (4) and album picker (5) results apart in
     * onActivityResult.
     */
    public static final int TACK_PIC = 1;
    public static final int HANDLE_PIC_SCREENSHOT = 4;
    public static final int FROM_ALBUM = 5;
    /**
     * Built in tackAPicture as IMG_PATH + "/" + file name; the camera writes there and savePicture
     * later overwrites it with the cropped bitmap.
     */
    private String picturePath; //打开系统相机时候所需要的地址

    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R2.Layout.activity_port_personinfo_editor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target so a camera result that arrives after the activity was
        // recreated can still find its file.
        if (savedInstanceState != null) {
            picturePath = savedInstanceState.getString("picturePath");
        }
        permissionHelper = new PermissionHelper(mContext);
        initView();
        // The listener is attached only after initView has chosen the initial item, so sex is
        // filled only through onItemSelected and never directly in initView.
        sexSpinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picturePath", picturePath);
    }

    private void initView() {

        backButton = (ImageView) findViewById(R2.Id.top_back);
        titleView = (TextView) findViewById(R2.Id.top_titleName);
        editButton = (TextView) findViewById(R2.Id.top_editor);
        avatarView = (CircleImageView) findViewById(R2.Id.person_info_item_avatar_iv);
        nickNameEdit = (EditText) findViewById(R2.Id.personinfo_edit_nickName);

        sexSpinner = (Spinner) findViewById(R2.Id.personinfo_edit_sex);

        phoneLabel = (TextView) findViewById(R2.Id.personinfo_edit_text1);
        phoneEdit = (EditText) findViewById(R2.Id.personinfo_edit_myphone);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);

        titleView.setText(R2.StringRes.port_person_info_title);
        editButton.setText(R2.StringRes.port_person_info_title2);
        // Items come from getDataSource in the order "男", "女"; the setSelection indices 0 and 1
        // below depend on that order.
        ArrayAdapter sexAdapter = new ArrayAdapter<>(this, R2.Layout.persion_info_spiner_text_item, getDataSource());
        sexAdapter.setDropDownViewResource(R2.Layout.persion_info_spiner_text_item2);

        sexSpinner.setAdapter(sexAdapter);

        // Shows the nickname, falls back to the phone number when the nickname is empty, and
        // leaves the field blank when both are empty.
        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserNickName())) {
            nickNameEdit.setText(AppManager.getInstance().getUser().getUserNickName());
        } else {
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                nickNameEdit.setText(AppManager.getInstance().getUser().getUserPhone());
            }
        }

        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserSex())) {
            // Any non-empty stored sex other than "男" selects index 1; an empty value leaves the
            // spinner on its default item and isMale false.
            if (AppManager.getInstance().getUser().getUserSex().equals("男")) {
                isMale = true;
                sexSpinner.setSelection(0);
            } else {
                isMale = false;
                sexSpinner.setSelection(1);
            }
        }

        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserAvatar())) {
            ImageLoader.getInstance().loadImageView(mContext, AppManager.getInstance().getUser().getUserAvatar(), avatarView, 1, 1, R2.Drawable2.z_person_info_avatar);
        }

        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
            phoneEdit.setText(AppManager.getInstance().getUser().getUserPhone());
        }

        // Built once here; onClick wraps it in a BottomSheetDialog that is created the first time
        // the avatar is tapped.
        photoDialog = new PersonInfoBottomDialog(mContext, new PersonInfoBottomDialog.OnDialogClickListener() {
            @Override
            public void onPhotograph() {
                if (TextUtils.isEmpty(FileConfig.IMG_PATH)) {
                    ToastUtils.showPortToast(mContext, "拍照失败，无法找到您的存储路径");
                } else {
                    // The file name joins login id, current millis and uid with "_"; for example
                    // login id "L1", time 123456 and uid "U9" give IMG_PATH/L1_123456_U9.
                    tackAPicture(FileConfig.IMG_PATH, AppManager.getInstance().getUser().getLoginId() + "_" + TimeUtils.currentTimeMillis() + "_" + AppManager.getInstance().getUser().getUid());
                }
            }

            @Override
            public void onAlbum() {
                // Without storage permission only the permission dialog is shown, and the user
                // must choose the album again after granting it.
                if (!permissionHelper.hasStoragePermissions()) {
                    permissionHelper.showStoragePermissionDialog(getString(R2.StringRes.write_settings_storage));
                } else {
                    // loadSelectedImage reads index 0 of this shared list, so old entries are
                    // removed before the picker opens.
                    AppManager.getInstance().getSelectedImage().clear();
                    Intent intent = new Intent(mContext, PicsPickOrCameraActivity.class);
                    startActivityForResult(intent, FROM_ALBUM);
                }
            }

            @Override
            public void onCancel() {
                // The bottom sheet exists by this point, because this dialog is only ever shown
                // inside it.
                bottomSheetDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id, since one listener serves the back, phone, edit and avatar
        // views.
        if (view.getId() == R2.Id.top_back) {
            finish();
        } else if (view.getId() == R2.Id.personinfo_edit_myphone) {
            // The phone field is not editable here; tapping it only shows a notice.
            ToastUtils.showPortToast(mContext, getString(R2.StringRes.port_person_info_edit_no));
        } else if (view.getId() == R2.Id.top_editor) {
            // Phone is checked before nickname, and either failure shows a toast and sends
            // nothing; phone is kept in a field so dealUserInfoResponse can store it.
            phone = phoneEdit.getText().toString().trim();
            if (!ValidateUtils.isNumberPhone(phone)) {
                ToastUtils.showPortToast(mContext, "请输入正确的手机号码");
                return;
            }
            nickName = nickNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showPortToast(mContext, getString(R2.StringRes.person_info_edit_nick_tips));
                return;
            }
            // The result comes back through dealUserInfoResponse.
            mPresenter.updateUserInfo(isMale, phone, nickName);
        } else if (view.getId() == R2.Id.person_info_item_avatar_iv) {
            // Camera permission is required even to open the sheet, although the sheet also offers
            // the album.
            if (!permissionHelper.hasCameraPermission()) {
                permissionHelper.showPermissionDialog(getString(R2.StringRes.permission_camera),
                        3, true, Manifest.permission.CAMERA);
            } else {
                if (photoDialog != null) {
                    // The sheet is created once and reused on later taps.
                    if (bottomSheetDialog == null) {
                        bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(photoDialog);
                    }
                    bottomSheetDialog.show();

                }
            }
        }
    }

    /**
     * 打开系统相机
     */
    public void tackAPicture(String filePath, String user_id) {
        // EXTRA_OUTPUT makes the camera write the full image to picturePath, and
        // setPictureToCompress reads it from there rather than from the returned Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        picturePath = filePath + "/" + user_id;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
        startActivityForResult(intent, TACK_PIC);
    }

    @Override
    public void dealUserInfoResponse(BaseBean bean) throws Exception {
        // A null bean, which the presenter sends on network error, or any status other than "0"
        // leaves the screen open with no message.
        if (bean != null) {
            if ("0".equals(bean.getStatus())) {
                ToastUtils.showPortToast(mContext, bean.getMessage());
                AppManager.getInstance().getUser().setUserSex(sex);
                // The nickname is read again from the edit text here, untrimmed, while the request
                // carried the trimmed value.
                AppManager.getInstance().getUser().setUserNickName(nickNameEdit.getText().toString());
                if (!TextUtils.isEmpty(phone)) {
                    AppManager.getInstance().getUser().setUserPhone(phone);
                }
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and crop results count only with RESULT_OK; the album branch ignores resultCode
        // because loadSelectedImage does nothing when the list is empty.
        if (requestCode == TACK_PIC && resultCode == RESULT_OK) {
            setPictureToCompress();
        } else if (requestCode == HANDLE_PIC_SCREENSHOT && resultCode == RESULT_OK) {
            savePicture(data);
        } else if (requestCode == FROM_ALBUM) {
            loadSelectedImage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the sheet when the user returns from the camera, the picker or a permission
        // screen, so it is not still open over the new avatar.
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    private void loadSelectedImage() {
        // Uses only the first list entry, shows it in the avatar view and asks the presenter to
        // upload that same entry; an empty list does nothing.
        if (ValidateUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {
            com.unicom.common.view.galleryloder.GalleryImageLoader.getInstance(1, com.unicom.common.view.galleryloder.GalleryImageLoader.Type.LIFO).loadImage(AppManager.getInstance().getSelectedImage().get(0), avatarView);
            mPresenter.uploadAvatar();
        }
    }

    /**
     * Spinner labels; index 0 must stay "男" and index 1 "女" to match initView's setSelection
     * calls.
     */
    public List<String> getDataSource() {
        List<String> data_list = new ArrayList<>();
        data_list.add("男");
        data_list.add("女");
        return data_list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == R2.Id.personinfo_edit_sex) {
            sex = sexSpinner.getItemAtPosition(i).toString();
            // Only "男" counts as male, so any other label sets isMale false.
            isMale = "男".equals(sex);
            //sex == “男” 就默认性别为男
            //sex == "女" 就默认性别为女
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        //退出时隐藏键盘
        KeyboardUtils.closeKeybord(mContext);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Cancels pending requests made through the presenter's client before the activity
            // goes away.
            mPresenter.networkClient.cancelRequest();
        }
        // Posted on every destroy, whether or not the avatar changed.
        CommonEvent commonEvent = new CommonEvent("updateAvatar");
        EventBus.getDefault().post(commonEvent);
        super.onDestroy();
    }


    public void setPictureToCompress() {
        File pictureFile = new File(picturePath);
        // The threshold is 100 * 1024 = 102400 bytes: a 150 KB photo goes to cropping, a 60 KB one
        // is used as it is.
        if (pictureFile.length() > 100 * 1024) {//把原图裁减成图标分辨率 100k
            LogUtil.d("check", "图片太大，需要压缩");
            cropPicture(pictureFile);
        } else {
            // Inserting at index 0 makes this the entry that loadSelectedImage and uploadAvatar
            // use.
            AppManager.getInstance().getSelectedImage().add(0, picturePath);
            loadSelectedImage();
        }
    }

    private void cropPicture(File filePic) {

        startPhotoZoom(Uri.fromFile(filePic));
    }

    //开始PhotoPick来截图
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square 80x80 result returned as a bitmap in the "data" extra;
        // it arrives as HANDLE_PIC_SCREENSHOT and goes on to savePicture.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("circleCrop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX，outputY是裁剪图片宽高
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(intent, HANDLE_PIC_SCREENSHOT);
        } catch (ActivityNotFoundException e) {
            AppManager.getInstance().getSelectedImage().add(0, uri.getPath());
            loadSelectedImage();
        }
    }

    public void savePicture(Intent data) {
        //如果没有接收到拍摄的图片回调，则图片不需要被压缩
        if (TextUtils.isEmpty(picturePath) || data == null) {
            return;
        }
        Bitmap bmp = null;
        try {
            // The cropped bitmap comes in the "data" extra because return-data was requested.
            bmp = data.getParcelableExtra("data");
            if (bmp == null) {
                return;
            }
            File pictureFile = new File(picturePath);
            // Overwrites the original camera file at picturePath with the cropped image as PNG;
            // PNG is lossless, so the quality value 80 has no effect.
            FileOutputStream out = new FileOutputStream(pictureFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            // From here the cropped file follows the same path as an uncropped one.
            AppManager.getInstance().getSelectedImage().add(0, picturePath);
            loadSelectedImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealHttpResponse(UploadAvatarBackData dataBack) throws Exception {
        // The server message is shown even on failure, but the avatar address is stored only when
        // status is "0" and the returned address is non-empty and differs from the current one.
        if (dataBack != null) {
            if (!TextUtils.isEmpty(dataBack.getMessage())) {
                ToastUtils.showPortToast(mContext, dataBack.getMessage());
            }
            if ("0".equals(dataBack.getStatus())) {
                if (!TextUtils.isEmpty(dataBack.getUserHeadLogo()) && !dataBack.getUserHeadLogo().equals(AppManager.getInstance().getUser().getUserAvatar())) {
                    AppManager.getInstance().getUser().setUserAvatar(dataBack.getUserHeadLogo());
                }
            }
            // The list is cleared after any non-null response, success or failure; after a null
            // response it keeps the uploaded path.
            if (ValidateUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {
                AppManager.getInstance().getSelectedImage().clear();
            }
        }

    }

    @Override
    public void reLogin(String message) {
        // Called when the session needs a new login: closes any progress dialog, then shows the
        // logout dialog with the given message.
        dismissDialog();
        showLogoutDialog(message);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only positive request codes are forwarded to the helper.
        if (requestCode > 0 && permissionHelper != null) {
            permissionHelper.setPermissionSuccess(requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode > 0 && permissionHelper != null) {
            permissionHelper.setPermissionFailure(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionManager together with this screen's context.
        if (mContext != null) {
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, mContext);
        }
    }
}
