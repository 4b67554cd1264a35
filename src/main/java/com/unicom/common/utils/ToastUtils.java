/*
 * Shows Android toasts in two styles. The first showToast overloads enlarge the system toast text
 * to 18 and make it white. One overload reuses a single shared toast built on the application
 * context. The showPortToast overloads inflate a custom layout and position it.
 */
package com.unicom.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.AppResources;

@SuppressWarnings("unused")
public class ToastUtils {

	public static void showToast(Context paramContext, String paramString) {
		Toast toast = Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT);
		// The text is restyled only when the toast exposes a view with the system message
		// TextView. Otherwise it is shown with the default look.
		if (toast.getView() != null) {
			TextView messageTextView = ((TextView)toast.getView().findViewById(android.R.id.message));
			messageTextView.setTextSize(18);
			messageTextView.setTextColor(Color.WHITE);
		}
		toast.show();
	}
    public static void showToast(Context paramContext, String paramString,int paramInt) {
        Toast toast = Toast.makeText(paramContext, paramString, paramInt);
        if (toast.getView() != null) {
            TextView messageTextView = ((TextView)toast.getView().findViewById(android.R.id.message));
            messageTextView.setTextSize(18);
            messageTextView.setTextColor(Color.WHITE);
        }
        toast.show();
    }

	public static void showToast(Context paramContext, String paramString,
			boolean isLong) {
		Toast toast = null;
		if (isLong) {
			toast = Toast.makeText(paramContext, paramString, Toast.LENGTH_LONG);
		} else {
			toast = Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT);
		}
		if (toast.getView() != null) {
			TextView messageTextView = ((TextView)toast.getView().findViewById(android.R.id.message));
			messageTextView.setTextSize(18);
			messageTextView.setTextColor(Color.WHITE);
		}
		toast.show();
	}
	
	/**
	 * This one shared toast is created lazily on the first call and reused afterwards. Later
	 * messages replace its text instead of stacking up new toasts.
	 */
	private static Toast currentToast;
	
	/**
	 * 显示纯文本信息，且短显示
	 * @param message
	 */
    public static void showToast(String message){
        if(currentToast == null){
        	// The application context from AppManager is used, so the shared toast does not hold
        	// on to an Activity.
        	currentToast = Toast.makeText(AppManager.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        currentToast.setText(message);
        currentToast.show();
    }
    
    /**
     * 显示统一ui控件规范的提示信息
     * @param context
     * @param content 内容
     */
    public static void showPortToast(Context context,String content){
    	// The layout is inflated with no parent, and its toast_content TextView holds the message.
    	View  toastView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.port_common_toast_layout, null);
		TextView toastV = (TextView)toastView.findViewById(AppResources.ResourceIds.toast_content);
		toastV.setText(content);
		Toast mToast = new Toast(context);
        // The toast sits at the bottom, raised by a fifth of the screen height. A screen 1920
        // pixels tall gives an offset of 384.
        mToast.setGravity(Gravity.BOTTOM, 0,ScreenUtils.getScreenHeight(context) / 5);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(toastView);
        mToast.show();
    }
    
    /**
     * 显示统一ui控件规范的提示信息
     * @param context
     * @param content 内容
     * @param location 对齐方式（Gravity）
     * @param x       横向偏移
     * @param y       纵向偏移
     */
    public static void showPortToast(Context context,String content,int location,int x,int y){
    	View  toastView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.port_common_toast_layout, null);
		TextView toastV = (TextView)toastView.findViewById(AppResources.ResourceIds.toast_content);
		toastV.setText(content);
		Toast mToast = new Toast(context);
		int screenheight = ScreenUtils.getScreenHeight(context);
        // The gravity and both offsets are passed through unchanged, and the duration is always
        // short.
        mToast.setGravity(location, x,y);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(toastView);
        mToast.show();
    }
}
