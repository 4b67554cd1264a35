package com.iflytek.wo.wotv.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.iflytek.wo.wotv.R;
import com.taobao.weex.WXSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void drawableUrlSetsThatDrawableAsBackground() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // the image loader that the app's Application gave the engine
        WXSDKEngine.getConfig().getImgAdapter().setImage("drawable://wotv_mic", view, null, null);
        assertEquals(R.drawable.wotv_mic, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
