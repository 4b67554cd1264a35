package com.devbrackets.android.exomedia.core.video.scale;

import android.graphics.Point;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.TextureView;

import com.devbrackets.android.exomedia.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Manages the scale and rotation of a {@link TextureView}
 * based on the currently set rotation and {@link ScaleType}.
 */
public class MatrixManager {
    /**
     * Holds the video size already swapped for the rotation. For 90 or 270 degrees, a 1920x1080
     * video is stored as (1080, 1920).
     */
    @NonNull
    protected Point videoSize = new Point(0, 0);

    /**
     * Only the multiple of 90 matters to the scale logic, so 45 is treated like 0.
     */
    @IntRange(from = 0, to = 359)
    protected int rotation = 0;

    @NonNull
    protected ScaleType scaleType = ScaleType.FIT_CENTER;

    /**
     * A null here means nothing is pending. A value is set only while the video size is unknown.
     */
    @Nullable
    protected Integer pendingRotation = null;

    @Nullable
    protected ScaleType pendingScaleType = null;

    @NonNull
    protected WeakReference<TextureView> textureViewRef = new WeakReference<>(null);

    /**
     * Determines if the {@link MatrixManager} currently
     * has information about the size of the video.  Calls to
     * {@link #setRotation(TextureView, int)} or {@link #applyScaleType(TextureView, ScaleType)}
     * are delayed until there is video size information available.
     * <p>
     * This also provides guarantee that the width and height in {@link #videoSize}
     * are both greater than zero.
     *
     * @return True if this {@link MatrixManager} instance has information about
     * the videos size.
     */
    public boolean hasVideoSize() {
        return videoSize.x > 0 && videoSize.y > 0;
    }

    /**
     * Sets the size of the video that this Manager is responsible
     * for applying transformation logic to.
     *
     * @param width  The width of the video in pixels
     * @param height The height of the video in pixels
     */
    public void setVideoSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Checks if the video dimensions should be switched
        boolean switchDimensions = ((rotation / 90) % 2 == 1);

        // Stores the dimensions swapped when the current rotation is 90 or 270. Pending changes
        // run only once both dimensions are above zero, so passing a 0 keeps them waiting.
        videoSize.x = switchDimensions ? height : width;
        videoSize.y = switchDimensions ? width : height;

        if (hasVideoSize()) {
            applyPendingChanges();
        }
    }

    /**
     * Retrieves the current {@link ScaleType} that this {@link MatrixManager}
     * is responsible for managing.
     *
     * @return The {@link ScaleType} that is applied, or being applied when available
     */
    @NonNull
    public ScaleType getScaleType() {
        // A pending scale type wins, so callers see the value that will be applied once the size
        // is known.
        return pendingScaleType != null ? pendingScaleType : scaleType;
    }

    /**
     * Specifies the amount of rotation to apply to video when rendering the video. The scale type
     * handling only accounts for the 0, 90, 180 and 270 rotations.
     *
     * @param view     The TextureView responsible for showing the video
     * @param rotation The rotation value to apply, in degrees, from 0 to 359
     */
    public void setRotation(@NonNull TextureView view, @IntRange(from = 0, to = 359) int rotation) {
        // Without a size, only the latest rotation and view are kept. Each call overwrites the
        // earlier one.
        if (!hasVideoSize()) {
            pendingRotation = rotation;
            textureViewRef = new WeakReference<>(view);
            return;
        }

        // Only the comparison of the two flags is used: it is true when the rotation moves between
        // the 0/180 group and the 90/270 group. Going from 90 to 270 keeps the size and skips the
        // rescale.
        final boolean currentlyRotated = (this.rotation / 90) % 2 != 1;
        final boolean willRotate = (rotation / 90) % 2 != 1;

        // Swaps the known size of the video when the orientation changes
        if (willRotate != currentlyRotated) {
            int newWidth = videoSize.x;
            videoSize.x = videoSize.y;
            videoSize.y = newWidth;

            // Reapplies the scale type with the swapped size before the new rotation is stored
            applyScaleType(view, scaleType);
        }

        this.rotation = rotation;
        view.setRotation(rotation);
    }

    /**
     * Applies the scale type to the provided TextureView.  This will be
     * delayed if there isn't know video size dimensions.  This means that
     * when returning <code>false</code> the scale type may not be applied
     * so that this method can be called again once the information is
     * available to apply the appropriate values.
     *
     * @param view      The TextureView to apply the scale type to
     * @param scaleType The mapping of the pixels in the source to the pixels in the target.
     * @return True if the scale type was applied
     */
    public boolean applyScaleType(@NonNull TextureView view, @NonNull ScaleType scaleType) {
        // Without a size the type is saved as pending. With a zero view size below, it is not
        // saved, so the caller has to call again.
        if (!hasVideoSize()) {
            pendingScaleType = scaleType;
            textureViewRef = new WeakReference<>(view);
            return false;
        }

        // The scale can only be calculated with a non-zero view size
        if (view.getHeight() == 0 || view.getWidth() == 0) {
            Logger.d("MatrixManager", "Unable to apply scale with a view size of (" + view.getWidth() + ", " + view.getHeight() + ")");
            return false;
        }

        // Recorded only after both checks pass, so a rejected call leaves the previously applied
        // type in place.
        this.scaleType = scaleType;

        switch (scaleType) {
            case NONE:
                setScale(view, 1, 1);
                break;

            case CENTER_INSIDE:
                applyCenterInside(view);
                break;

            case CENTER_CROP:
                applyCenterCrop(view);
                break;

            case FIT_CENTER:
                applyFitCenter(view);
                break;

            case CENTER:
                applyCenter(view);
                break;
        }

        return true;
    }

    /**
     * Centers the video without applying any scale changes
     *
     * @param view The TextureView responsible for showing the video
     */
    protected void applyCenter(@NonNull TextureView view) {
        // The view stretches the video to fill itself, so these ratios undo that stretch. For
        // example, a 640x360 video in a 1280x720 view gives (0.5, 0.5).
        float scaleRatioX = videoSize.x / (float) view.getWidth();
        float scaleRatioY = videoSize.y / (float) view.getHeight();

        setScale(view, scaleRatioX, scaleRatioY);
    }

    /**
     * Scales the video to fully cover the {@link #textureViewRef}.  This means that the video will be scaled up, or down to make the smaller dimension match the target.
     * The non-fitting dimension will be overflowing the TextureView to cover it entirely.
     *
     * @param view The TextureView responsible for showing the video
     */
    protected void applyCenterCrop(@NonNull TextureView view) {
        // For a 1000x500 view and a 1920x1080 video, scaleX is 0.521 and scaleY is 0.463. The max
        // gives setScale(1, 1.125), so the height overflows the view.
        float scaleX = view.getWidth() / (float) videoSize.x;
        float scaleY = view.getHeight() / (float) videoSize.y;

        float scale = Math.max(scaleX, scaleY);
        setScale(view, scale / scaleX, scale / scaleY);
    }

    /**
     * Centers the video when it fits within the {@link #textureViewRef}, otherwise
     * scales it so that it fits completely within the TextureView dimensions.
     *
     * @param view The TextureView responsible for showing the video
     */
    protected void applyCenterInside(@NonNull TextureView view) {
        // The check uses the rotation-adjusted video size. Overflowing in either dimension
        // switches to fit-center.
        if (videoSize.x > view.getWidth() || videoSize.y > view.getHeight()) {
            applyFitCenter(view);
        } else {
            applyCenter(view);
        }
    }

    /**
     * Scales the video so that it fits completely within the {@link #textureViewRef}.  This means that the video will be scaled up, or
     * down to make the smaller dimension match the target.  The non-fitting dimension, unless the video is scaled to an exact fit, will not be full scaled, but will instead be scaled
     * to within the TextureView dimensions.
     *
     * @param view The TextureView responsible for showing the video
     */
    protected void applyFitCenter(@NonNull TextureView view) {
        // With the same 1000x500 view and 1920x1080 video, the min gives setScale(0.889, 1),
        // leaving empty bands at the sides.
        float scaleX = view.getWidth() / (float) videoSize.x;
        float scaleY = view.getHeight() / (float) videoSize.y;

        float scale = Math.min(scaleX, scaleY);
        setScale(view, scale / scaleX, scale / scaleY);
    }

    /**
     * Sets the scale of the video in the provided TextureView, taking
     * the current rotation into account.
     *
     * @param view     The view responsible for displaying the video
     * @param scaleX   The X axis scaling factor
     * @param scaleY   The Y axis scaling factor
     */
    public void setScale(@NonNull TextureView view, float scaleX, float scaleY) {
        // For 90 and 270 degree rotations the scale factors are swapped relative to the view size
        final boolean shouldHandleRotation = (rotation / 90) % 2 == 1;
        // Moves each factor to the other axis and rescales it by the view's aspect ratio. In a
        // 1000x500 view, (1, 1.125) becomes (0.5625, 2).
        if (shouldHandleRotation) {
            float tempScaleX = (scaleY * view.getHeight()) / view.getWidth();
            scaleY = (scaleX * view.getWidth()) / view.getHeight();
            scaleX = tempScaleX;
        }

        view.setScaleX(scaleX);
        view.setScaleY(scaleY);

    }

    /**
     * Applies the rotation and scale type for any cached properties that the {@link MatrixManager}
     * has (im the case that they were applied before the video size was known)
     */
    protected void applyPendingChanges() {
        // The rotation is applied before the scale type, so any size swap happens before the scale
        // is computed. setRotation may itself reapply the current scale type.
        TextureView textureView = textureViewRef.get();

        if (textureView != null) {
            if (pendingRotation != null) {
                setRotation(textureView, pendingRotation);
                pendingRotation = null;
            }

            if (pendingScaleType != null) {
                applyScaleType(textureView, pendingScaleType);
                pendingScaleType = null;
            }
        }

        // The reference is always dropped. Later pending calls must pass the view again.
        textureViewRef = new WeakReference<>(null);
    }

}
