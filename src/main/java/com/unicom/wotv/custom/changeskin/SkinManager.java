/*
 * Keeps one shared skin suffix and a list of listeners, and restyles a screen's views to match the
 * suffix. apply walks the view tree depth first, starting from an activity's decor view or a
 * fragment's root view. For each tagged view it builds a resource name from the tag and the
 * suffix, then looks that name up in the app's own package. A resource that cannot be found leaves
 * the view as it was, so a skin only has to supply the resources it changes.
 */
package com.unicom.wotv.custom.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.wotv.custom.changeskin.listener.SkinChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The skin the screens show, named by a suffix ("" for the plain skin, "white"...), and the
 * screens that follow it. apply restyles a screen: each view tagged "skin:NAME:ATTR" (ATTR one of
 * background, textColor, src) takes the resource NAME_SUFFIX, or NAME for the plain skin.
 */
public class SkinManager {

    /**
     * Built eagerly when the class loads, so every caller of getInstance shares the same suffix
     * and listener list.
     */
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<SkinChangeListener> listeners = new ArrayList<>();
    private String currentSkinSuffix = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentSkinSuffix() {
        return currentSkinSuffix;
    }

    public void addChangedListener(SkinChangeListener listener) {
        // Adding the same listener twice, judged by equals, keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangedListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    public void apply(Activity activity) {
        applyViews(activity, activity.getWindow().getDecorView());
    }

    public void apply(Fragment fragment) {
        // A fragment whose view is not created yet, or is already torn down, is skipped because
        // there is no tree to walk.
        if (fragment.getView() != null) {
            applyViews(fragment.getContext(), fragment.getView());
        }
    }

    private void applyViews(Context context, View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            String[] parts = ((String) tag).split(":");
            // Only a tag of exactly three parts is applied: skin:bg:background splits into skin,
            // bg and background, while a name that holds a colon gives more parts and is ignored.
            if (parts.length == 3) {
                applyView(context, view, parts[1], parts[2]);
            }
        }
        // Children are visited after their parent, so a tagged group and its tagged children are
        // each restyled.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyViews(context, group.getChildAt(i));
            }
        }
    }

    private void applyView(Context context, View view, String name, String attr) {
        Resources res = context.getResources();
        // With suffix white, name bg becomes bg_white; with the empty suffix it stays bg.
        String resName = currentSkinSuffix.isEmpty() ? name : name + "_" + currentSkinSuffix;
        if ("background".equals(attr)) {
            int id = res.getIdentifier(resName, "drawable", context.getPackageName());
            // A background looks for a drawable first and falls back to a color of the same name;
            // getIdentifier returns 0 when neither exists.
            if (id == 0) {
                id = res.getIdentifier(resName, "color", context.getPackageName());
            }
            if (id != 0) {
                view.setBackgroundResource(id);
            }
        } else if ("textColor".equals(attr) && view instanceof TextView) {
            int id = res.getIdentifier(resName, "color", context.getPackageName());
            if (id != 0) {
                ((TextView) view).setTextColor(res.getColorStateList(id));
            }
        } else if ("src".equals(attr) && view instanceof ImageView) {
            int id = res.getIdentifier(resName, "drawable", context.getPackageName());
            if (id != 0) {
                ((ImageView) view).setImageResource(id);
            }
        }
    }
}
