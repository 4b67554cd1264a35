/*
 * Compound tile that inflates my_circle_view and offers setters for a CircleView's text and
 * colour, a caption, an audio icon and a video icon. setAudioType(true) hides the audio icon and
 * false shows it. setVideoType swaps the video icon between its enabled and disabled drawables.
 */
package com.ralnozo.xfxc.customserver.allchat.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.contacts.view.CircleView;

public class CircleItemView extends LinearLayout {

    private Context context;
    private CircleView cView;

    private TextView textView;

    private ImageView audio;


    private ImageView video;

    public CircleItemView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.my_circle_view, this);
        cView = (CircleView) findViewById(R.id.my_circle_view_main);
        cView.invalidate();
        textView = (TextView) findViewById(R.id.my_circle_view_text);

        audio = (ImageView) findViewById(R.id.my_circle_view_audio);

        video = (ImageView) findViewById(R.id.my_circle_view_video);
    }

    public void setCircleViewText(String text) {
        cView.setText(text);
    }

    public void setCText(String text) {
        textView.setText(text);
    }


    /**
     * color is a colour resource id resolved through the context's resources, not an ARGB value.
     */
    public void setCircleViewColor(int color) {
        cView.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setAudioType(boolean b) {
        // Visibility changes only from VISIBLE to GONE or from GONE to VISIBLE, so repeated calls
        // do nothing and an INVISIBLE icon stays invisible.
        if (b) {
            if (audio.getVisibility() == View.VISIBLE)
                audio.setVisibility(View.GONE);
        }  else {
            if (audio.getVisibility() == View.GONE)
                audio.setVisibility(View.VISIBLE);
        }
    }

    public void setVideoType(boolean b) {
        if (b) {
            video.setImageResource(R.drawable.my_circle_view_video);
        } else {
            video.setImageResource(R.drawable.my_circle_view_video_un);
        }
    }
}
