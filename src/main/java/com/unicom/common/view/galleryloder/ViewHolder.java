/*
 * Holds one inflated item view and caches lookups of its child views by id. The holder is stored
 * in the view's tag, so a recycled convertView yields the same holder.
 */
package com.unicom.common.view.galleryloder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片网格的ViewHolder，随convertView复用
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A non-null convertView must have been created by this class, since its tag is cast to
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Each id is searched with findViewById once per item view and then served from the map.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 加载本地图片文件
     */
    public ViewHolder setImageByUrl(int viewId, String path) {
        // The loader is shared, so these arguments only take effect if this is the first call that
        // creates it.
        GalleryImageLoader.getInstance(3, GalleryImageLoader.Type.LIFO).loadImage(path, (ImageView) getView(viewId));
        return this;
    }
}
