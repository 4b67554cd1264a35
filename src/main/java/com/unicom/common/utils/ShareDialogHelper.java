/*
 * Shows a share dialog and sends a web-link share to one platform through the social share SDK's
 * ShareAction. The app config's port setting picks a bottom dialog or a full-screen dialog. Either
 * dialog's platform buttons call shareVideoMsg, which posts the video's cid and type to fetch
 * share info. When that request finishes, it calls shareApp or shareAppById. shareApp merges the
 * server's title, description and URL with caller-set values, the video name and string resources.
 * initShare then builds the UMWeb, showShareMedia launches the share, and umShareListener reports
 * the result with toasts. The inner dialogs write mContext, mVideo and the button views into this
 * helper's fields, so those fields are only set once a constructor has created a dialog.
 */
package com.unicom.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.callback.ShareMsgParser;
import com.unicom.wotvvertical.model.network.ShareMsgData;

import okhttp3.Call;

public class ShareDialogHelper {
	/**
	 * Assigned only in the dialogs' bindViews. It is cast to Activity when sharing, so the
	 * constructor's context must be an Activity.
	 */
	private Context mContext;
	private View wx;
	private View wxCircle;
	private View sinaView;
	private View qqView;
	/**
	 * qzone and cancelView are bound only by FullScreenShareDialog and stay null in bottom mode.
	 */
	private View qzone;
	private View cancelView;
	private Video mVideo;
	private Dialog mDialog;
	private int shareLogo;
	/**
	 * Holds a server response whose status was "0". It is cleared at the start of a shareVideoMsg
	 * call when it is set.
	 */
	private ShareMsgData shareMsgData;
	private boolean isPort=false;
    /**
     * Replaced by the server URL when that URL is non-empty, and reset to this constant in
     * shareVideoMsg.
     */
    private String shareUrl = AppConstants.SHARE_TARGET_URL;
    UMImage mImage;
    private String TAG=ShareDialogHelper.class.getSimpleName();
    private HttpRequestHelper httpUtils;
    UMWeb web;
    /**
     * Filled by the image loader callback. If it is still null when initShare runs, the resource
     * logo is used as the thumbnail.
     */
    private Bitmap shareLogoBitmap;
    /**
     * An empty mText or mTitle tells shareApp to fill in a default.
     */
    String mText = "";
    String mTitle = "";
	
	/**
	 * Video-less variant; the dialog gets a null video, so shareVideoMsg sends empty cid and
	 * videoType.
	 */
	public ShareDialogHelper(Context context, UMShareAPI mShareAPI){
		if( AppManager.getInstance().getAppCommonConfig().isPortSetting() ){
			isPort = true;
			mDialog = new BottomShareDialog(context, mShareAPI);
		}else{
			isPort = false;
			mDialog = new FullScreenShareDialog(context, null, mShareAPI);
		}
	}

    public ShareDialogHelper(Context context, Video video, UMShareAPI mShareAPI){
		if( AppManager.getInstance().getAppCommonConfig().isPortSetting() ){
			isPort = true;
			mDialog = new BottomShareDialog(context, video, mShareAPI);
		}else{
			isPort = false;
			mDialog = new FullScreenShareDialog(context,video, mShareAPI);
		}

	}

	/**
	 * Works only after construction, because sinaView is bound by the dialog. INVISIBLE keeps the
	 * button's slot in the layout.
	 */
	public void setSinaVisiable(boolean is){
		if(is){
			sinaView.setVisibility(View.VISIBLE);
		}else{
			sinaView.setVisibility(View.INVISIBLE);
		}
	}

	public void setQQVisiable(boolean is){
		if(is){
			qqView.setVisibility(View.VISIBLE);
		}else{
			qqView.setVisibility(View.INVISIBLE);
		}
	}

    public void setShareTitle(String title){
        mTitle = title;
    }

    public void setShareText(String text){
        mText = text;
    }
	
	/**
	 * Any id greater than 0 is decoded as a drawable in initShare; the default 0 selects the
	 * built-in logo.
	 */
	public void setShareLogo(int logoId){
		shareLogo = logoId;
	}
	
	public void setVideo(Video video){
		mVideo = video;
	}
	
	/**
	 * Skips showing when the dialog is already visible.
	 */
	public void show(){
		if(mDialog!=null&&!mDialog.isShowing()){
			mDialog.show();
		}
	}
	
	/**
	 * Server title and description overwrite the caller's values, even when they are empty. Empty
	 * fields are then filled from the video name or from string resources. For example, with no
	 * server data, a video named "X" and no text set, the title becomes "X" and the text becomes
	 * share_tv_content + "X". The dialog is dismissed after the share is launched.
	 */
	private void shareApp(SHARE_MEDIA platform){
        if( shareMsgData != null ){
            mTitle = shareMsgData.getTitle();
            mText = shareMsgData.getDesc();
            if( ! TextUtils.isEmpty(shareMsgData.getUrl()) ){
                shareUrl = shareMsgData.getUrl();
            }
        }

        if( TextUtils.isEmpty(mTitle) ){
            if( mVideo != null && ! TextUtils.isEmpty(mVideo.getVideoName()) ){
                mTitle = mVideo.getVideoName();
            }else{
                mTitle = mContext.getString(R.string.share_tv_title);
            }
        }
        if( TextUtils.isEmpty(mText) ){
            if( mVideo != null && ! TextUtils.isEmpty(mVideo.getVideoName()) ){
                mText = mContext.getString(R.string.share_tv_content) + mVideo.getVideoName();
            }else{
                mText = mContext.getString(R.string.share_content);
            }
        }
		initShare();
		showShareMedia(platform);
		if(mDialog!=null&&mDialog.isShowing()){
			mDialog.dismiss();
		}
	}

    /**
     * Ids 1 to 5 map to WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE; any other id does nothing.
     */
    public void shareAppById(int type){
        switch(type){
            case 1:
                shareApp(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                shareApp(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                shareApp(SHARE_MEDIA.SINA);
                break;
            case 4:
                shareApp(SHARE_MEDIA.QQ);
                break;
            case 5:
                shareApp(SHARE_MEDIA.QZONE);
                break;
        }
    }
	
	/**
	 * The logo is decoded on every call but used only when no server bitmap has arrived.
	 * Config.OpenEditor is a global SDK setting, not tied to this share.
	 */
	private void initShare(){
		Bitmap logoBitmap;
		if(shareLogo>0){
			logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), shareLogo);
		}else{
			logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.woshipin_logo);
		}

        if (shareLogoBitmap != null) {
            mImage = new UMImage(
                    mContext,
                    shareLogoBitmap
            );
        } else {
            //分享缩略图
            mImage = new UMImage(
                    mContext,
                    logoBitmap
            );
        }

		//分享图文
        //以网页的形式分享数据
        web = new UMWeb(shareUrl);
        web.setTitle(mTitle);
        web.setThumb(mImage);
        web.setDescription(mText);
        
        Config.OpenEditor = true;

        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在分享中...");
        dialog.setMessage("全力加载中，请耐心等待片刻");
	}

    /**
     * Every branch shares the same UMWeb. Only WEIXIN_CIRCLE puts the text into the title, joined
     * by a full-width comma, as in "Title，Desc". Any other platform value starts no share.
     */
    private void showShareMedia(SHARE_MEDIA platform) {

        if( platform == SHARE_MEDIA.QQ ){
            web.setTitle(mTitle);
            new ShareAction(((Activity)mContext)).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }else if( platform == SHARE_MEDIA.QZONE ){
            web.setTitle(mTitle);
            new ShareAction(((Activity)mContext)).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }else if( platform == SHARE_MEDIA.SINA ){
            web.setTitle(mTitle);
            new ShareAction(((Activity)mContext)).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }else if( platform == SHARE_MEDIA.WEIXIN ){
            web.setTitle(mTitle);
            new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }else if( platform == SHARE_MEDIA.WEIXIN_CIRCLE ){
            web.setTitle(mTitle+"，"+mText);
            new ShareAction(((Activity)mContext)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    }
	
	/**
	 * onStart does nothing; success, error and cancel each show a toast only while mContext is
	 * set.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
			if(mContext!=null){
				ToastUtils.showPortToast(mContext, "分享成功啦");
			}
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if(mContext!=null){
				ToastUtils.showPortToast(mContext, "分享失败啦");
			}
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			if(mContext!=null){
				ToastUtils.showPortToast(mContext, "分享取消了");
			}
		}
	};
	
	/**
	 * Full-window dialog with five platform buttons and a cancel button. Its constructor sets the
	 * outer mContext before the layout is bound.
	 */
	class FullScreenShareDialog extends Dialog implements View.OnClickListener{
	
		public FullScreenShareDialog(@NonNull Context context,Video video, UMShareAPI mShareAPI) {
			super(context,R.style.AnimProgressDialog);
			setCanceledOnTouchOutside(true);
			mContext = context;
			setContentView(R.layout.dialog_tv_share_layout);
			final Window window = getWindow();
			// The padding is in raw pixels, so its visual size changes with screen density.
			window.getDecorView().setPadding(0,30,0,30);
			final WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(layoutParams);
			bindViews(context,video);
		}
		
		private void bindViews(Context context, Video video) {
			mContext = context;
			mVideo = video;
			cancelView = findViewById(R.id.notice_info_cancel_iv);
			wx = findViewById(R.id.share_type_wx_btn);
			wxCircle = findViewById(R.id.share_type_wx_circle_btn);
			sinaView = findViewById(R.id.share_type_sina_btn);
			qqView = findViewById(R.id.share_type_qq_btn);
			qzone  = findViewById(R.id.share_type_qzone_btn);
			wx.setOnClickListener(this);
			wxCircle.setOnClickListener(this);
			sinaView.setOnClickListener(this);
			qqView.setOnClickListener(this);
		   qzone.setOnClickListener(this);
			cancelView.setOnClickListener(this);
		}
	
		@Override
		public void onClick(View v) {
			// isShareById is false, so onAfter uses the platform argument and ignores the -1 id.
			if(v.getId()==R.id.share_type_wx_btn){
				shareVideoMsg(false, SHARE_MEDIA.WEIXIN,-1);
			}else if(v.getId()==R.id.share_type_wx_circle_btn){
				shareVideoMsg(false, SHARE_MEDIA.WEIXIN_CIRCLE,-1);
			}else if(v.getId()==R.id.share_type_sina_btn){
				shareVideoMsg(false, SHARE_MEDIA.SINA,-1);
			}else if(v.getId()==R.id.share_type_qq_btn){
				shareVideoMsg(false, SHARE_MEDIA.QQ,-1);
			}else if(v.getId()==R.id.share_type_qzone_btn){
				shareVideoMsg(false, SHARE_MEDIA.QZONE,-1);
			}else if(v.getId()==R.id.notice_info_cancel_iv){
				// The cancel button dismisses the outer mDialog, which is this dialog instance.
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * Bottom-anchored dialog as wide as the usable screen, with four platform buttons and no
	 * cancel button. It closes on back or on a touch outside.
	 */
	class BottomShareDialog extends Dialog implements View.OnClickListener{

		public BottomShareDialog(@NonNull Context context, UMShareAPI mShareAPI) {
			super(context, R.style.activity_default_bottom_dialog);
			setContentView(R.layout.z_common_share_view_layout);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			Window window = getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialog_from_bottom_anim);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Width comes from getScreenWidth, the getMetrics width, not the real display width.
			layoutParams.width = ScreenUtils.getScreenWidth(context);
			window.setAttributes(layoutParams);
			bindViews(context,null);
		}

		public BottomShareDialog(@NonNull Context context,Video video,UMShareAPI mShareAPI) {
			super(context, R.style.activity_default_bottom_dialog);
			setContentView(R.layout.z_common_share_view_layout);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			Window window = getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialog_from_bottom_anim);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = ScreenUtils.getScreenWidth(context);
			window.setAttributes(layoutParams);
			bindViews(context,video);
		}

		private void bindViews(Context context,Video video) {
			mContext = context;
			mVideo = video;
			wx = findViewById(R.id.share_type_wx_btn);
			wxCircle = findViewById(R.id.share_type_wx_circle_btn);
			sinaView = findViewById(R.id.share_type_sina_btn);
			qqView = findViewById(R.id.share_type_qq_btn);
			wx.setOnClickListener(this);
			wxCircle.setOnClickListener(this);
			sinaView.setOnClickListener(this);
			qqView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.share_type_wx_btn){
				shareVideoMsg(false, SHARE_MEDIA.WEIXIN, -1);
			}else if(v.getId()==R.id.share_type_wx_circle_btn){
				shareVideoMsg(false, SHARE_MEDIA.WEIXIN_CIRCLE, -1);
			}else if(v.getId()==R.id.share_type_sina_btn){
				shareVideoMsg(false, SHARE_MEDIA.SINA, -1);
			}else if(v.getId()==R.id.share_type_qq_btn){
				shareVideoMsg(false, SHARE_MEDIA.QQ, -1);
			}
		}
	}

    /**
     * With no video, empty cid and videoType are sent. The reset below runs only when earlier
     * server data exists, so caller-set title and text survive until the first successful response
     * and are cleared on later calls.
     */
    public void shareVideoMsg(final boolean isShareById, final SHARE_MEDIA platform, final int shareById) {
        String cid = "";
        String videoType = "";
        if( mVideo != null ){
            cid = mVideo.getCid();
            videoType = mVideo.getVideoType();
        }

        if( shareMsgData != null ){
            shareMsgData = null;
            shareLogoBitmap = null;
            mTitle = "";
            mText = "";
            shareUrl = AppConstants.SHARE_TARGET_URL;
        }

        // Keys and values are paired by index.
        String[] keys = new String[]{"cid", "videoType"};
        String[] values = new String[]{cid, videoType};
        try {
            if(httpUtils==null){
                httpUtils = new HttpRequestHelper<>(TAG);
            }
            // 先请求分享信息，请求结束后无论成败都执行分享
            httpUtils.postV2("http://tv.example:8090/video/client/1/getShareInfo", keys, values, new ShareMsgParser() {
                @Override
                public void onResponse(Object data, int errorCode) {
                    handleResponse((ShareMsgData) data, errorCode);
                }

                @Override
                public void onError(Call call, Exception e, int errorCode) {

                }

                public void handleResponse(final ShareMsgData data, int errorCode) {
                    // Only status "0" stores the data. The icon is then loaded through a callback,
                    // and if that callback has not fired by the time onAfter shares, initShare
                    // falls back to the resource logo.
                    if ("0".equals(data.getStatus())){
                        shareMsgData = data;
                        ImageLoader.getInstance().loadImageViewHasResult(mContext, shareMsgData.getIcon(), new ImageLoader.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap onBitmap) {
                                shareLogoBitmap = onBitmap;
                            }
                        });
                    }
                }
                // Runs whether the request succeeded or failed, so the share always goes ahead.
                // isShareById chooses between the numeric id and the platform.
                @Override
                public void onAfter(int status) {
                    super.onAfter(status);
                    if (isShareById){
                        shareAppById(shareById);
                    }else{
                        shareApp(platform);
                    }
                }
            });
        }catch (Exception e){
            // Exceptions thrown while issuing the request are logged and not rethrown.
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }
}
