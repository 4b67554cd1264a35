package com.h.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image-loading library that ImageAdapter names under an obfuscated name, which no
 * registry serves under that name: with(context).load(url).into(view), handed on to Glide.
 */
public class v {

    private final Context context;

    private v(Context context) {
        this.context = context;
    }

    public static v with(Context context) {
        return new v(context);
    }

    public Request load(String url) {
        return new Request(url);
    }

    public class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            Glide.with(context).load(url).into(view);
        }
    }
}
