/*
 * No-op base for a finished image download; subclasses override show.
 */
package com.ralnozo.xfxc.group;

import android.widget.ImageView;

public class ImageShower {
    public void show(String url, ImageView imageView, String localurl){
    }
}
