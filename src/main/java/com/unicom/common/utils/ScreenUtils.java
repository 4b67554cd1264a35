/*
 * Static helpers that read the default display's size in pixels, read the status bar height
 * through reflection, and capture the window's decor view as a bitmap. The "accurate" methods call
 * Display.getRealMetrics by reflection. When that gives 0, they fall back to the getMetrics-based
 * getScreenWidth and getScreenHeight. getBottomKeyboardHeight subtracts the two heights. The
 * snapshot methods build the decor view's drawing cache, crop it to the screen size with
 * createBitmap, and then destroy the cache.
 */
package com.unicom.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * <p>获得和屏幕相关的辅助信息类</p>
 */
public class ScreenUtils {

	/**
	 * 1080X1920分辨率屏幕
	 */
	public final static int SCREEN_TYPE_1080_1920 = 1;
	/**
	 * 720*1280分辨率屏幕
	 */
	public final static int SCREEN_TYPE_720_1280 = 2;
	/**
	 * 480*800分辨率屏幕
	 */
	public final static int SCREEN_TYPE_480_800 = 3;
	/**
	 * 1440*2560的屏幕分辨率
	 */
	public final static int SCREEN_TYPE_1440_2560 = 4;
	

    /**
     * Throwing here means the class can't be constructed even by reflection, so only its static
     * methods are usable.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Uses the application context's window manager, so the result doesn't depend on the given
     * context's own window. getMetrics gives the usable area, which can be smaller than the real
     * size read by the accurate methods below.
     */
    public static int getScreenWidth(Context context){
    	WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	DisplayMetrics dm = new DisplayMetrics();
    	wm.getDefaultDisplay().getMetrics(dm);
    	return dm.widthPixels;
    }
    
    public static int getScreenHeight(Context context){
    	WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	DisplayMetrics dm = new DisplayMetrics();
    	wm.getDefaultDisplay().getMetrics(dm);
    	return dm.heightPixels;
    }
    
    /**
     * Returns -1 if any reflective step fails. Otherwise it reads the integer resource id stored
     * in the internal status_bar_height field and turns it into pixels with the app's resources.
     * The field value is parsed from its string form because Field.get returns an Object.
     */
    public static int getStatusHeight(Context context){

    	int statusHeight = -1;
    	try{
    		Class<?> clazz = Class.forName("com.android.internal.R$dimen");
    		Object object = clazz.newInstance();
    		int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
    		statusHeight = context.getApplicationContext().getResources().getDimensionPixelSize(height);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return statusHeight;
    }
    
    /**
     * 获取当前屏幕截图，包含状态栏
     * @param activity
     * @return
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
          // The cache must be enabled and built before getDrawingCache returns a bitmap.
          // createBitmap needs the cache to be at least screen width by screen height, or it
          // throws.
          View view = activity.getWindow().getDecorView();
          view.setDrawingCacheEnabled(true);
          view.buildDrawingCache();
          Bitmap bmp = view.getDrawingCache();
          int width = getScreenWidth(activity);
          int height = getScreenHeight(activity);
          Bitmap bp = null;
          bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
          view.destroyDrawingCache();
          return bp;
     
    }
    
    /**
     * 获取当前屏幕截图，不包含状态栏
     * @param activity
     * @return
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
          View view = activity.getWindow().getDecorView();
          view.setDrawingCacheEnabled(true);
          view.buildDrawingCache();
          Bitmap bmp = view.getDrawingCache();
          Rect frame = new Rect();
          // The top of the visible display frame is taken as the status bar height. For example,
          // with a 1920-pixel screen height and a top of 72, the crop starts at y = 72 and is 1848
          // rows high.
          activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
          int statusBarHeight = frame.top;
     
          int width = getScreenWidth(activity);
          int height = getScreenHeight(activity);
          Bitmap bp = null;
          bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
                     - statusBarHeight);
          view.destroyDrawingCache();
          return bp;
     
    }

     /**
      * Real height minus usable height. For example, 1920 real and 1794 usable gives 126. It gives
      * 0 when both heights are the same.
      */
     public int getBottomKeyboardHeight(Context context){
    	 int screens[] = getAccurateScreen(context);
		 int screenHeight = screens[1];
    	 int heightDifference = 0;
    	 DisplayMetrics dm = new DisplayMetrics();
    	 WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	 wm.getDefaultDisplay().getMetrics(dm);
    	 heightDifference = screenHeight - dm.heightPixels;
    	 return heightDifference;
     }
     
     /**
      * getRealMetrics is looked up and invoked by reflection, so any failure is caught and leaves
      * widthPixels at 0.
      */
     public static int getAccurateScreenWidth(Context context)
     {
    	WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
     	Display display = wm.getDefaultDisplay();
     	Class<?> clazz = null;
     	Method method = null;
     	DisplayMetrics metrics = new DisplayMetrics();
     	int widthPixels = 0;
     	try {
			clazz = Class.forName("android.view.Display");
			method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display,metrics);
			widthPixels = metrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
     	
     	
     	// A width of 0 marks a failed or empty reflective read, and the usable width from
     	// getMetrics is returned instead.
     	if( widthPixels == 0 )
     	{
     		widthPixels = getScreenWidth(context);
     	}
     	return widthPixels;
     }
     
     /**
      * Same as getAccurateScreenWidth but for height, with 0 again triggering the getScreenHeight
      * fallback.
      */
     public static int getAccurateScreenHeight(Context context)
     {
     	WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
     	Display display = wm.getDefaultDisplay();
     	Class<?> clazz = null;
     	Method method = null;
     	DisplayMetrics metrics = new DisplayMetrics();
     	int heightPixels = 0;
     	try {
			clazz = Class.forName("android.view.Display");
			method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display,metrics);
			heightPixels = metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
     	
     	
     	if( heightPixels == 0 )
     	{
     		heightPixels = getScreenHeight(context);
     	}
     	return heightPixels;
     }
     
     /**
      * Returns {width, height}. Each entry falls back to the getMetrics value on its own when it
      * is still 0.
      */
     public static int[] getAccurateScreen(Context context)
     {
     	int screen[] = new int[]{0,0};
     	
     	WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
     	Display display = wm.getDefaultDisplay();
     	Class<?> clazz = null;
     	Method method = null;
     	DisplayMetrics metrics = new DisplayMetrics();
     	try {
			clazz = Class.forName("android.view.Display");
			method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display,metrics);
			screen[0] = metrics.widthPixels;
			screen[1] = metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
     	
     	if( screen[0] == 0 )
     	{
     		screen[0] = getScreenWidth(context);
     	}
     	if( screen[1] == 0 )
     	{
     		screen[1] = getScreenHeight(context);
     	}
     	
     	return screen;
     }
}
