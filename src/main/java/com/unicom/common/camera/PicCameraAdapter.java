/*
 * Binds a grid of image paths where position 0 can be a camera entry, and keeps the selection in
 * AppManager's shared selected-image list as full paths built with rootDir. Each click updates
 * that list and the complete button's count against PicsPickOrCameraActivity.MAX_SELECTED_SIZE.
 * startCamera saves photoPath and launches the camera with request code 1 or 2. The host activity
 * later calls addCapturedPhoto, compressIfNeeded (which starts a crop with request code 4) or
 * saveCapturedBitmap, and all of them read photoPath, so startCamera must run first.
 */
package com.unicom.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.view.galleryloder.CommonGalleryAdapter;
import com.unicom.common.view.galleryloder.ViewHolder;
import com.unicom.wotvvertical.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片选择/拍照网格适配器
 */
public class PicCameraAdapter extends CommonGalleryAdapter<String> {

	/**
	 * Directory prepended to entries that hold a bare file name with no "/".
	 */
	private String rootDir;
	private Button completeButton;
	/**
	 * Selects the camera request code: 1 for single pick, 2 for multi pick.
	 */
	private boolean singlePick;
	private Context context;
	/**
	 * When the app type is "0004", this value becomes the photo's file name, so setSubDir must be
	 * called before the camera entry is clicked.
	 */
	private String subDir;
	/**
	 * Target file of the latest camera launch, shared by the capture, crop and save methods.
	 */
	private String photoPath;

	public PicCameraAdapter(Context context, List<String> mDatas, String rootDir, Button complete,boolean singlePick) {
		super(context, mDatas, R.layout.pics_grid_show_item);
		this.rootDir = rootDir;
		this.context = context;
		this.completeButton = complete;
		this.singlePick = singlePick;
	}


	@Override
	public void convert(ViewHolder holder, String path, int position) {
		bindPicItem(holder,path,position);
	}
	

	/**
	 * The image and check icons are reset first because holders are reused, and an earlier item's
	 * picture or filter would otherwise remain.
	 */
	public void bindPicItem(ViewHolder holder, final String path, final int position) {
		final LinearLayout tackPicLayout = holder.getView(R.id.tack_pic_layout);
		final RelativeLayout pickPicLayout = holder.getView(R.id.pick_pic_layout);
		holder.setImageResource(R.id.folder_first_pic_item_image, R.drawable.picture_no);
		holder.setImageResource(R.id.folder_first_pic_item_select,R.drawable.pics_checked_unselected);
		final ImageView checkImage = holder.getView(R.id.folder_first_pic_item_image);
		final ImageView selectImage = holder.getView(R.id.folder_first_pic_item_select);
		// 第一项为拍照入口
		if(path.equals("拍照") && position==0){
			tackPicLayout.setVisibility(View.VISIBLE);
			pickPicLayout.setVisibility(View.GONE);
			tackPicLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(TextUtils.isEmpty(AppConstants.IMG_PATH)){
						Toast.makeText(mContext, "拍照失败，无法找到您的存储路径", Toast.LENGTH_SHORT).show();
					}else {
						String categoryId = AppManager.getInstance().getAppInfo().getAppType();
						if ("0004".equals(categoryId)) {
							startCamera(AppConstants.IMG_PATH, subDir);
						}else {
							// The file name joins loginId, current millis and uid with
							// underscores, for example "abc_1000_7".
							startCamera(AppConstants.IMG_PATH, AppManager.getInstance().getUser().getLoginId() +
									"_" + DateUtils.currentTimeMillis() + "_" + AppManager.getInstance().getUser().getUid());
						}
					}
				}
			});
		}else{
			tackPicLayout.setVisibility(View.GONE);
			pickPicLayout.setVisibility(View.VISIBLE);
			// Bare names are shown from rootDir, so "a.jpg" loads "rootDir/a.jpg".
			if (!path.contains("/")) {
				holder.setImageByUrl(R.id.folder_first_pic_item_image, rootDir + "/" + path);
			} else {
				holder.setImageByUrl(R.id.folder_first_pic_item_image,path);
			}
		}
		checkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//是否已经选择
				if (isSelected(path)) {
					AppManager.getInstance().getSelectedImage().remove(toFullPath(path));
					selectImage.setImageResource(R.drawable.pics_checked_unselected);
					checkImage.setColorFilter(null);
				} else {
					if(AppManager.getInstance().getSelectedImage().size() < PicsPickOrCameraActivity.MAX_SELECTED_SIZE){
						AppManager.getInstance().getSelectedImage().add(toFullPath(path));
						selectImage.setImageResource(R.drawable.pics_checked_selected);
						checkImage.setColorFilter(Color.parseColor("#77000000"));
					}
				}
				// The button is clickable and shows "n/max" only while at least one image is
				// selected.
				if(DeviceUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())){
					completeButton.setClickable(true);
					completeButton.setText("完成(" + AppManager.getInstance().getSelectedImage().size() + "/"+ PicsPickOrCameraActivity.MAX_SELECTED_SIZE + ")");
					completeButton.setBackgroundResource(R.drawable.pics_blue_btn_selected);
				}else{
					completeButton.setClickable(false);
					completeButton.setText("完成");
					completeButton.setBackgroundResource(R.drawable.pics_common_shape_blue_btn);
				}

			}
		});
		// Restores the checked look from the shared list on every bind, so selections survive
		// scrolling and refreshes.
		if (AppManager.getInstance().getSelectedImage().contains(toFullPath(path))) {
			selectImage.setImageResource(R.drawable.pics_checked_selected);
			checkImage.setColorFilter(Color.parseColor("#77000000"));
		} else {
			selectImage.setImageResource(R.drawable.pics_checked_unselected);
			checkImage.setColorFilter(null);
		}
	}
	
	/**
	 * Gives the same answer as checking the list for toFullPath(path).
	 */
	private boolean isSelected(String path) {
		boolean isSelected = true;
		if (path.contains("/")) {
			if (!AppManager.getInstance().getSelectedImage().contains(path)) {
				isSelected = false;
			}
		} else {
			if (!AppManager.getInstance().getSelectedImage().contains(rootDir + "/" + path)) {
				isSelected = false;
			}
		}
		return isSelected;
	}

	private String toFullPath(String name) {
		return name.contains("/") ? name : rootDir + "/" + name;
	}


	public void startCamera(String path, String name) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoPath = path+ "/" + name;
		File photoFile = new File(photoPath);
		Uri photoUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(context,
					context.getPackageName() + ".fileprovider", photoFile);
		} else{
			photoUri = Uri.fromFile(photoFile);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		if(singlePick){
			//单选模式
			((Activity)context).startActivityForResult(intent, 1);
		}else {
			//多选模式
			((Activity)context).startActivityForResult(intent, 2);
		}
	}
	/**
	 * 图片过大时裁剪压缩
	 */
	public void compressIfNeeded(){
		// The threshold is 100 * 1024 = 102400 bytes; a 150 KB photo starts a crop, and a 90 KB
		// one is left as it is.
		File file = new File(photoPath);
		long size = file.length();
		if(size > 100 * 1024 ){
			LogUtil.d("check", "图片太大，需要压缩");
			cropFile(file);
		}
	}

	/**
	 * 获取照片、裁剪图片
	 */
	private void cropFile(File file) {
		Uri fileUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fileUri = FileProvider.getUriForFile(context,
					context.getPackageName() + ".fileprovider", file);
		} else{
			fileUri = Uri.fromFile(file);
		}
		startCrop(fileUri);
	}

	/**
	 * 裁剪图片
	 */
	public void startCrop(Uri fileUri) {
		// Asks for a square 80x80 crop returned inline ("return-data"), which saveCapturedBitmap
		// reads from the "data" extra after request code 4.
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The cropping app needs read permission on the content URI that FileProvider issues.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(fileUri, "image/*");
		intent.putExtra("circleCrop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		((Activity)mContext).startActivityForResult(intent, 4);
	}
	/**
	 * 拍照完成后将照片加入已选列表
	 */
	public void addCapturedPhoto() {
		File file = new File(photoPath);
		if (file.exists()) {
			AppManager.getInstance().getSelectedImage().add(photoPath);
			completeButton.setText("完成(" + AppManager.getInstance().getSelectedImage().size() + "/"+ PicsPickOrCameraActivity.MAX_SELECTED_SIZE + ")");
			// Index 1 puts the new photo right after the camera entry at index 0.
			mDatas.add(1,photoPath);
			notifyDataSetChanged();
		} else {
			Toast.makeText(context, "系统错误，拍照失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 处理裁剪过的图片，返回保存的图片路径，没有保存时返回null
	 */
	public String saveCapturedBitmap(Intent data) {
		// Writes the returned bitmap over photoPath as PNG, adds the path to the selection and
		// returns it; it returns null when photoPath is empty, data is null, no bitmap came back
		// or an IOException occurs.
		if (!TextUtils.isEmpty(photoPath) && data != null) {
			FileOutputStream fos = null;
			try {
				Bitmap photo = data.getParcelableExtra("data");
				if (photo == null) {
					return null;
				}
				File file = new File(photoPath);// 将要保存图片的路径
				fos = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.PNG, 80, fos);
				fos.flush();
				fos.close();
				// Setting fos to null after a successful close keeps the finally block from
				// closing it a second time.
				fos = null;
				AppManager.getInstance().getSelectedImage().add(photoPath);
				return photoPath;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	public void setSubDir(String subDir) {
		this.subDir = subDir;
	}
}
