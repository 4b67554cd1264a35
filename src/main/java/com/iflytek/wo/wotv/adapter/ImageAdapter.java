package com.iflytek.wo.wotv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.wo.wotv.R;
import com.squareup.picasso.Picasso;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import java.lang.reflect.Field;

public class ImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view,
                         WXImageQuality options, WXImageStrategy imageListener) {
        if (!TextUtils.isEmpty(url) && url.startsWith("drawable://")) {
            getImageBydrawableName(view, url);
        } else {
            Picasso.with(view.getContext()).load(url).into(view);
        }
    }

    private void getImageBydrawableName(View view, String url) {
        String[] split = url.split("//");
        String resName = "";
        if (split != null && split.length > 1) {
            resName = split[1];
        }
        // An unknown or empty name throws NoSuchFieldException, which is only logged, so the view
        // is left unchanged.
        try {
            Field field = R.drawable.class.getField(resName);
            int i = field.getInt(field);
            view.setBackgroundResource(i);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
