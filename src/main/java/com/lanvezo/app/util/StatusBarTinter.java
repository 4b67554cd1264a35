/*
 * Places colored overlay views behind the status bar and navigation bar of an activity whose
 * window is translucent. The constructor reads the translucent flags from the theme and the window
 * attributes, asks SystemBarConfig for bar sizes and placement, and adds a hidden view to the
 * decor view for each translucent bar. The setters then change those views' visibility, color,
 * drawable, resource or alpha, and do nothing for a bar that got no view. A static block reads a
 * system property once per class load through reflection.
 */
package com.lanvezo.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTinter
{

    /**
     * Initial background of both overlay views until a setter replaces it.
     */
    public static final int shadowColor = 0x99000000;

    // value of the qemu.hw.mainkeys system property, read via reflection
    static String mainKeysProperty;

    private final SystemBarConfig config;
    /**
     * Last value passed to setNavBarEnabled. It is stored even when no nav view exists.
     */
    private boolean navBarVisible;
    private boolean statusBarVisible;
    /**
     * True only when the window is translucent for navigation and the config reports a navigation
     * bar. It guards every use of navView, which is null otherwise.
     */
    private boolean translucentNav;
    /**
     * Guards every use of statusView, which exists only when this is true.
     */
    private boolean translucentStatus;
    private View navView;
    private View statusView;

    static
    {
        // SystemProperties is not public API, hence the reflection. Any failure, or an API level
        // below KitKat, leaves the property null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            try
            {
                Method getMethod = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                mainKeysProperty = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            }
            catch (Throwable e)
            {
                mainKeysProperty = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTinter(Activity activity)
    {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            TypedArray a = activity.obtainStyledAttributes(new int[]
                    {
                            android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation
            });
            // The TypedArray is recycled in finally even if reading an attribute throws.
            try
            {
                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);
            }
            finally
            {
                a.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            // Window flags can only add translucency: either the theme or the flag is enough.
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)
            {
                translucentStatus = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)
            {
                translucentNav = true;
            }
        }
        // The config is built with the nav flag before it is cleared below.
        config = new SystemBarConfig(activity, translucentStatus, translucentNav);
        // The nav overlay is dropped when there is no navigation bar, so no nav view is created.
        if (!config.hasNavigationBar())
        {
            translucentNav = false;
        }
        if (translucentStatus)
        {
            addStatusView(activity, decorViewGroup);
        }
        if (translucentNav)
        {
            addNavView(activity, decorViewGroup);
        }
    }

    private void addStatusView(Context context, ViewGroup decorViewGroup)
    {
        statusView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // A side navigation bar gets a right margin so the status overlay stops short of it.
        if ((translucentNav) && (!config.isNavigationAtBottom()))
        {
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(shadowColor);
        // Starts hidden; setStatusBarEnabled(true) shows it.
        statusView.setVisibility(View.GONE);
        decorViewGroup.addView(statusView);
    }

    private void addNavView(Context context, ViewGroup decorViewGroup)
    {
        navView = new View(context);
        FrameLayout.LayoutParams params;
        // Bottom navigation gets a full-width strip; otherwise a full-height strip on the right.
        if (config.isNavigationAtBottom())
        {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        }
        else
        {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navView.setLayoutParams(params);
        navView.setBackgroundColor(shadowColor);
        navView.setVisibility(View.GONE);
        decorViewGroup.addView(navView);
    }

    public SystemBarConfig getConfig()
    {
        return config;
    }

    public boolean isNavBarEnabled()
    {
        return navBarVisible;
    }

    public boolean isStatusBarEnabled()
    {
        return statusBarVisible;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavAlpha(float alpha)
    {
        // Acts on the status overlay, not the nav one, and only from API 11.
        if ((translucentStatus) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))
        {
            statusView.setAlpha(alpha);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavAlphaValue(float alpha)
    {
        // Acts on the nav overlay, from API 11.
        if ((translucentNav) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))
        {
            navView.setAlpha(alpha);
        }
    }

    public void setNavBackground(Drawable drawable)
    {
        if (translucentNav)
        {
            navView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarEnabled(boolean enabled)
    {
        // The flag is stored first, so isNavBarEnabled reflects the request even without a nav
        // view.
        navBarVisible = enabled;
        if (translucentNav)
        {
            int visibility;
            if (enabled)
            {
                visibility = View.VISIBLE;
            } else
            {
                visibility = View.GONE;
            }
            navView.setVisibility(visibility);
        }
    }

    public void setNavColor(int color)
    {
        if (translucentNav)
        {
            navView.setBackgroundColor(color);
        }
    }

    public void setNavResource(int resId)
    {
        if (translucentNav)
        {
            navView.setBackgroundResource(resId);
        }
    }

    public void setStatusAlpha(float alpha)
    {
        // Applies the alpha to both overlays, each only if it exists.
        setNavAlpha(alpha);
        setNavAlphaValue(alpha);
    }

    public void setStatusBackground(Drawable drawable)
    {
        if (translucentStatus)
        {
            statusView.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBackgroundColor(int color)
    {
        if (translucentStatus)
        {
            statusView.setBackgroundColor(color);
        }
    }

    public void setStatusBackgroundResource(int resId)
    {
        if (translucentStatus)
        {
            statusView.setBackgroundResource(resId);
        }
    }

    public void setStatusBarEnabled(boolean enabled)
    {
        // The flag is stored first, so isStatusBarEnabled reflects the request even without a
        // status view.
        statusBarVisible = enabled;
        if (translucentStatus)
        {
            int visibility;
            if (enabled)
            {
                visibility = View.VISIBLE;
            } else
            {
                visibility = View.GONE;
            }
            statusView.setVisibility(visibility);
        }
    }

    public void setStatusColor(int color)
    {
        // Colors both overlays. setStatusDrawable and setStatusResource below likewise apply to
        // both.
        setStatusBackgroundColor(color);
        setNavColor(color);
    }

    public void setStatusDrawable(Drawable drawable)
    {
        setStatusBackground(drawable);
        setNavBackground(drawable);
    }

    public void setStatusResource(int resId)
    {
        setStatusBackgroundResource(resId);
        setNavResource(resId);
    }
}
