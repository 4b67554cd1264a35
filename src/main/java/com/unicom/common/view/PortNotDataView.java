/*
 * Shows a full-view placeholder that reports either missing data or a lost network connection. It
 * picks between the two by checking DeviceUtils.isNetworkConnected each time show is called.
 * Construction inflates the layout into the view and wires the retry button to the registered
 * OnEmptyDataListener. Both show variants make the view visible, set the tip text and image, and
 * fix the image height to a fraction of the screen height, while dismiss hides the whole view with
 * GONE.
 */
package com.unicom.common.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;

import pl.droidsonroids.gif.GifImageView;

public class PortNotDataView extends FrameLayout {

    private GifImageView mGifImageView;

    private Context mContext;

    private TextView mTipTv;

    private LinearLayout rootLayout;

    private View mTryAgainBtn;

    /**
     * Receives retry clicks. It may stay null, in which case clicks on the retry button do
     * nothing.
     */
    private OnEmptyDataListener onEmptyDataListenner;

    /**
     * Read only when the no-data tip is shown; the no-network tip shows the retry button
     * regardless of this flag.
     */
    private boolean showButton=true;

    public interface OnEmptyDataListener {
        void onTryAgain();

        void onChangeNetWork();
    }

    public PortNotDataView(@NonNull Context context) {
        super(context);
        init(context);

    }

    public PortNotDataView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PortNotDataView(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this FrameLayout and the child
     * lookups search the inflated tree. Every constructor calls this, so the child fields are set
     * before any public method runs.
     */
    private void init(final Context context) {
        mContext = context;
        View view = LayoutInflater.from(getContext()).inflate(R2.Layout.not_data_tips_view, this, true);
        rootLayout= (LinearLayout) view.findViewById(R2.Id.not_data_tip_root_layout);
        mGifImageView = (GifImageView) view.findViewById(R2.Id.not_data_mGifImageView);
        mTryAgainBtn = view.findViewById(R2.Id.not_data_try_again_btn);
        mTipTv = (TextView) view.findViewById(R2.Id.not_data_tip_tv);

        mTryAgainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and can be set after construction, so a click before
                // then is ignored.
                if(onEmptyDataListenner!=null){
                    onEmptyDataListenner.onTryAgain();
                }
            }
        });



    }

    /**
     * 根据是否是VIP设置背景色
     */
    public void setVIP(boolean isVip){
        if (isVip){
    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.Color.port_vip_black_color));
        }else{
   rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.Color.port_common_white));
        }
    }

    /**
     * 展示自定义提示
     */
    public void show(String tips){
        // The tips text only reaches the no-data case; with no connection the fixed network
        // message replaces it.
        if (DeviceUtils.isNetworkConnected(getContext())){
            showNoDataTips(tips);
        }else{
            showNoNetWorkTips();
        }

    }

    /**
     * 展示无数据提示，根据网络情况选择
     */
    public void show(){
        //根据网络情况来展示提示
        if (DeviceUtils.isNetworkConnected(getContext())){
            showNoDataTips(null);
        }else{
            showNoNetWorkTips();
        }
    }

    /**
     * 取消显示无网络/无数据提示
     */
    public void dismiss(){
        setVisibility(GONE);
    }

    /**
     * 设置无数据页面
     */
    private void showNoDataTips(String tips) {
        if (mGifImageView!=null) {
            setVisibility(VISIBLE);
            // Null or empty tips fall back to the default no-data string resource, so a custom tip
            // from an earlier call is not left showing.
            if(!TextUtils.isEmpty(tips)){
                mTipTv.setText(tips);
            }else{
                mTipTv.setText(getResources().getString(R2.StringRes.port_not_notdata_tips));
            }
            mGifImageView.setImageResource(R2.Drawable2.z_gif_notdata);
            // Integer division: a 1920-pixel-high screen gives a 274-pixel image height, smaller
            // than the 640 pixels used for the network image.
            int height = ScreenUtils.getScreenHeight(mContext) / 7;
            ViewSizeUtils.heightFixed(mGifImageView, height);
            // Changing showButton only affects the next call here; it does not update a button
            // already on screen.
            if (showButton)   mTryAgainBtn.setVisibility(View.VISIBLE);
            else mTryAgainBtn.setVisibility(GONE);
        }
    }

    /**
     * 无网络状态
     */
    private void showNoNetWorkTips() {
        if (mGifImageView!=null) {
            setVisibility(VISIBLE);
            mTipTv.setText(getResources().getString(R2.StringRes.port_not_network_tips));
            mGifImageView.setImageResource(R2.Drawable2.z_icon_no_net_work);
            // A third of the screen height, for example 640 pixels on a 1920-pixel-high screen.
            int height = ScreenUtils.getScreenHeight(mContext) / 3;
            ViewSizeUtils.heightFixed(mGifImageView, height);
            mTryAgainBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setOnEmptyDataListenner(OnEmptyDataListener onEmptyDataListenner) {
        this.onEmptyDataListenner = onEmptyDataListenner;
    }

    public boolean isShowButton() {
        return showButton;
    }

    /**
     * Takes effect on the next show call that ends in the no-data tip.
     */
    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }
}
