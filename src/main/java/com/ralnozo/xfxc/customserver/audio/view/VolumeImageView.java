/*
 * A WebRTC video renderer that stands as one participant's tile. Its background shows the user's
 * avatar, and a separate ImageView in the tile's bottom-right corner flashes a speaking indicator.
 * The avatar comes from the thumbnail cache when the local file matches the server image;
 * otherwise it is downloaded, and in both cases the callback paints it as this renderer's
 * background. The indicator view is built in the constructor but joins the parent layout only when
 * the renderer is attached. showVolumeImage and the counter showCount together keep the indicator
 * visible until two seconds after the latest call.
 */
package com.ralnozo.xfxc.customserver.audio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

import org.webrtc.SurfaceViewRenderer;

public class VolumeImageView extends SurfaceViewRenderer {

    private UserInfo loginUser;
    private ImageView imageView;
    private Context context;
    /**
     * Starts at the lowest int so the first call yields a count, and each later call raises it. A
     * pending hide can then tell whether a newer call has come since.
     */
    private int showCount = Integer.MIN_VALUE;
    private ThumbnailCache bitmapCache;

    public VolumeImageView(Context context, UserInfo loginUser, ThumbnailCache bitmapCache) {
        super(context);
        this.bitmapCache = bitmapCache;
        this.loginUser = loginUser;
        this.context = context;
        initView();
    }

    private void initView() {
        try {
            imageView = new ImageView(context);
            // These params are for the RelativeLayout this renderer sits in: the renderer's
            // bottom-right corner, 20 px in from each edge.
            setId(generateViewId());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Both rules refer to getId(), which is why an id is generated just above; without it
            // the indicator would have no sibling to align to.
            lp.addRule(RelativeLayout.ALIGN_RIGHT, getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, getId());
            lp.bottomMargin = 20;
            lp.rightMargin = 20;
            imageView.setLayoutParams(lp);

            // The placeholder stays until the avatar bitmap arrives and replaces this background.
            setBackgroundResource(R.drawable.touxiang);
            if (null != loginUser) {
                if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                    imageView.setTag(loginUser.getLocalHeadImg());
                    bitmapCache.displayBmp(imageView, "", loginUser.getLocalHeadImg(), callback);
                } else {
                    // The indicator starts blank with the touming colour until showVolumeImage
                    // paints it.
                    imageView.setImageResource(R.color.touming);
                    // The indicator ImageView is only a carrier for the tag and target here; show
                    // stores the path in its tag. Unlike the member row, the downloaded path is
                    // not saved on the user.
                    ImageUtils.downloadAsyncTask(imageView, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A renderer holds no children, so the indicator joins the layout this renderer is added to.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null-parent check stops a second add when the renderer is attached again. Nothing is
        // added when the parent is not a ViewGroup.
        if (imageView != null && imageView.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(imageView);
        }
    }

    private MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void show(ImageView view, String path) {
            try {
                view.setTag(path);
                bitmapCache.displayBmp(view, "", path, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(final String path) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView view, String filePath) {

        }

        @Override
        public void downloadFileFinished(String filePath) {
        }

        @Override
        public void downloadVideoFinished(String filePath, ImageView view) {

        }

    };

    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView == null || bitmap == null) {
                return;
            }
            String url = (String) params[0];
            if (null != url && url.equals((String) imageView.getTag())) {
                // The bitmap becomes this renderer's background, not the indicator's image; the
                // ImageView only carries the tag that guards against a stale path.
                setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
    };

    public void showVolumeImage() {
        try {
            // Each call takes a new count. With calls at 0 s and 1 s, the first hide at 2 s sees a
            // count lower than showCount and does nothing, and the second hide at 3 s clears the
            // indicator. The no-argument Handler uses the calling thread's Looper, so the call
            // belongs on a looper thread; otherwise the failure is caught and printed.
            int count = ++showCount;
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.mult_audio_head_voice_image);
            }
            // Only the most recent call clears the indicator after the delay
            new Handler().postDelayed(new Runnable() {
                int curentCount = count;

                @Override
                public void run() {
                    // Only a runnable whose captured count equals the latest showCount clears the
                    // indicator; older ones are skipped.
                    if (curentCount >= showCount) {
                        if (imageView != null) {
                            imageView.setBackgroundResource(R.color.touming);
                        }
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * width and height become the tile size, and dpx and dpy become its left and top margins
     * within a RelativeLayout parent.
     */
    public void setSize(int width, int height, int dpx, int dpy) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Before the renderer has been added to a parent there are no params, so fresh
            // wrap-content params are created and then overwritten. Params of another layout type
            // fail the cast, and the error is printed.
            if (null == layoutParams) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = height;
            layoutParams.width = width;
            layoutParams.leftMargin = dpx;
            layoutParams.topMargin = dpy;
            setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
