/*
 * Wraps a WebRTC SurfaceViewRenderer together with a text label, a type label and an audio icon,
 * inflated from my_surface_view_renderer. initRenderer initialises the renderer with an EGL
 * context before frames can be drawn into the view from getSurfaceViewRenderer. setType and
 * setAudioType hide their view for true and show it for false, and getType reads the type label's
 * state back.
 */
package com.ralnozo.xfxc.customserver.allchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MYSurfaceViewRenderer extends RelativeLayout {

    private Context context;

    private TextView textView = null;//显示文言

    private TextView typeTextView;

    private ImageView audio;

    private RelativeLayout layout;

    private SurfaceViewRenderer renderer = null;//视图显示出口，只用于显示

    public MYSurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public MYSurfaceViewRenderer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.my_surface_view_renderer, this);
        textView = (TextView) findViewById(R.id.my_surfaceViewRenderer_textView);
        renderer = (SurfaceViewRenderer) findViewById(R.id.my_surfaceViewRenderer_renderer);
        layout = (RelativeLayout) findViewById(R.id.my_surfaceViewRenderer_realtive);
        audio = (ImageView) findViewById(R.id.my_surfaceViewRenderer_audio);
        typeTextView = (TextView) findViewById(R.id.my_surfaceViewRenderer_type);
    }

    public SurfaceViewRenderer getSurfaceViewRenderer() {
        return renderer;
    }

    public void initRenderer(org.webrtc.EglBase.Context mContext) {
        if (renderer != null) {
            // Null config attributes leave the renderer on the EglBase default configuration.
            renderer.init(mContext, null);
            // Aspect fill scales video to cover the whole view, cropping the overflow instead of
            // leaving bars.
            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            renderer.setZOrderOnTop(true);
            renderer.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Both width and height go to the inner layout, and its whole LayoutParams is replaced,
     * dropping any earlier rules or margins.
     */
    public void setWidth(int w, int h) {
        LayoutParams para = new LayoutParams(w, h);
        layout.setLayoutParams(para);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setType(boolean b) {
        if (b) {
            // Any non-GONE state, INVISIBLE included, becomes GONE; the false branch below only
            // revives a GONE label, so INVISIBLE stays.
            if (typeTextView.getVisibility() != View.GONE)
                typeTextView.setVisibility(View.GONE);
        } else {
            if (typeTextView.getVisibility() == View.GONE)
                typeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for GONE or INVISIBLE, which matches what setType(true) leaves behind.
     */
    public boolean getType() {
        return (typeTextView.getVisibility() != View.VISIBLE);
    }

    public void setAudioType(boolean b) {
        if (b) {
            // Same transitions as setType: true forces GONE, false only turns GONE into VISIBLE.
            if (audio.getVisibility() != View.GONE)
                audio.setVisibility(View.GONE);
        } else {
            if (audio.getVisibility() == View.GONE)
                audio.setVisibility(View.VISIBLE);
        }
    }

}
