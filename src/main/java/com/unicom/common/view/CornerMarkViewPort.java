/*
 * Shows a corner badge over a video item, using one of three child views: a text label, an image
 * badge or a source logo image. Every constructor inflates the layout and looks up the children
 * before showCorner can be called. showCorner picks the badge from the video type, a text setting
 * and the given name. Each show method makes one child visible and hides the other two.
 */
package com.unicom.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

public class CornerMarkViewPort extends FrameLayout {

    private TextView mCornerTv;
    private ImageView mCornerIv;
    private ImageView mSourceIv;
    private Context mContext;

    public CornerMarkViewPort(Context context) {
        super(context);
        setup(context);
    }

    public CornerMarkViewPort(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CornerMarkViewPort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Inflates the layout with this view as parent, so the three children exist before initView
     * looks them up.
     */
    private void setup(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.port_corner_mark_view_layout, this);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is itself inflated from XML; setup has already looked up the
        // three fields.
        initView();
    }

    private void initView(){
        this.mCornerTv = (TextView) findViewById(R.id.corner_mark_view_tv);
        this.mCornerIv = (ImageView) findViewById(R.id.corner_mark_view_iv);
        this.mSourceIv = (ImageView) findViewById(R.id.corner_mark_view_source_iv);
    }

    /**
     * Example: a video of type "7" whose cpLogo starts with "http", with CPLOGO_TYPE set to "1",
     * gets its logo in the source image. If CPLOGO_TYPE is empty or "0", the cp text is shown
     * instead. The name argument is only read for other types: a name starting with "http" is
     * loaded as an image badge, and any other non-empty name is shown as text.
     */
    public void showCorner(Video video, String name){
        if(video != null){
            if("7".equals(video.getVideoType())){
                String cpLogoType = AppManager.getInstance().getTextInfoUtils().getTextByKey("CPLOGO_TYPE");
                if(!TextUtils.isEmpty(video.getCpLogo()) && video.getCpLogo().startsWith("http") && !TextUtils.isEmpty(cpLogoType) && !"0".equals(cpLogoType)){
                    showSourceImageCorner(video.getCpLogo());
                }else{
                    showSourceTxtCorner(video.getCp());
                }
            }else if(!TextUtils.isEmpty(name)){
                if(name.startsWith("http")){
                    showImageCorner(name);
                }else{
                    showTxtCorner(name);
                }
            }else{
                // With no name and no type "7", all three views are hidden so no earlier badge
                // stays on screen.
                mCornerIv.setVisibility(GONE);
                mCornerTv.setVisibility(GONE);
                mSourceIv.setVisibility(GONE);
            }
        }else{
            mCornerIv.setVisibility(GONE);
            mCornerTv.setVisibility(GONE);
            mSourceIv.setVisibility(GONE);
        }
    }

    /**
     * Shows the image badge and hides the text and source views; each child is null-checked before
     * use.
     */
    private void showImageCorner(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)||imgUrl.startsWith("http")) {
            if(mCornerIv != null){
                ImageLoader.getInstance().loadImageView(mContext, imgUrl, mCornerIv, 16, 9, false);
                mCornerIv.setVisibility(VISIBLE);
            }
            if(mCornerTv != null){
                mCornerTv.setVisibility(GONE);
            }
            if (mSourceIv != null) {
                mSourceIv.setVisibility(GONE);
            }
        }
    }

    /**
     * Same pattern as showImageCorner, but it loads into the source view with different size
     * arguments.
     */
    private void showSourceImageCorner(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)||imgUrl.startsWith("http")) {
            if (mSourceIv != null) {
                ImageLoader.getInstance().loadImageView(mContext, imgUrl, mSourceIv, 1, 1,false);
                mSourceIv.setVisibility(VISIBLE);
            }
            if(mCornerTv != null){
                mCornerTv.setVisibility(GONE);
            }
            if(mCornerIv != null){
                mCornerIv.setVisibility(GONE);
            }
        }
    }


    /**
     * A source name uses the same text view as a plain badge.
     */
    private void showSourceTxtCorner(String cName) {
        showTxtCorner(cName);
    }

    private void showTxtCorner(String cName) {
        // An empty name changes nothing, so whatever badge was visible before stays visible.
        if(!TextUtils.isEmpty(cName)){
            if (mCornerTv != null) {
                mCornerTv.setVisibility(VISIBLE);
                mCornerTv.setText(cName);
            }
            if(mCornerIv != null){
                mCornerIv.setVisibility(GONE);
            }
            if (mSourceIv != null) {
                mSourceIv.setVisibility(GONE);
            }
        }
    }


}
