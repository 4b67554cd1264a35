/*
 * Each getView call inflates the library's text layout and fills in the description. It adds a
 * white title as the first child of the description area when a title is set. It hides that area
 * on request, or when title and description are both null. It pins a VIP label to the right when
 * vip is set, then leaves the image and click to bindAndShow.
 */
package com.unicom.wotv.custom.view.slider.types;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A slide with its image, a title and a description over its bottom, and a VIP mark.
 */
public class BaseSliderView extends BaseSlider {

    private String title;
    private boolean vip;
    private boolean hideDescription;

    public BaseSliderView(Context context) {
        super(context);
    }

    public BaseSliderView title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Like hideDescription, this is read only when getView builds a view, so set it before getView
     * runs.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void hideDescription(boolean hideDescription) {
        this.hideDescription = hideDescription;
    }

    @Override
    public View getView() {
        // A fresh view is built on each call, so settings changed later appear only in views built
        // afterwards.
        View view = LayoutInflater.from(getContext()).inflate(com.daimajia.slider.library.R.layout.render_type_text, null);
        ImageView imageView = (ImageView) view.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        LinearLayout descriptionLayout = (LinearLayout) view.findViewById(com.daimajia.slider.library.R.id.description_layout);
        TextView description = (TextView) view.findViewById(com.daimajia.slider.library.R.id.description);
        description.setText(getDescription());
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setText(title);
            descriptionLayout.addView(titleView, 0);
        }
        // Only null counts as absent here.
        if (hideDescription || (title == null && getDescription() == null)) {
            descriptionLayout.setVisibility(View.GONE);
        }
        // Assumes the inflated root is a RelativeLayout; any other root throws ClassCastException
        // at the cast below.
        if (vip) {
            TextView vipView = new TextView(getContext());
            vipView.setText("VIP");
            vipView.setTextColor(Color.BLACK);
            vipView.setBackgroundColor(Color.rgb(0xff, 0xc1, 0x07));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout) view).addView(vipView, params);
        }
        bindAndShow(view, imageView);
        return view;
    }
}
