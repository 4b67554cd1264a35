package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the state of one MapView (where it
 * looks, its markers, the own-location dot) and its listeners. Status changes take effect at once
 * (no animation) and are reported start, change, finish; a finger drag on the view moves the centre
 * and is reported the same way. A snapshot is the view drawn into a bitmap.
 */
public class BaiduMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<Overlay>();
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;
    private float lastX;
    private float lastY;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /**
     * The configuration is only stored: MapView draws a fixed blue dot whatever mode or custom
     * marker it names, unlike the SDK.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        moveTo(update.applyTo(status));
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * Unlike the SDK, which animates the move, this stub applies the change at once through
     * setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    /**
     * The callback runs before snapshot returns, with the view's own drawing (no map tiles) in a
     * bitmap of at least 1 by 1 pixel.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    /** Degrees of longitude per pixel at the current zoom (256-pixel tiles). */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, status.zoom));
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(status);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double step = degreesPerPixel();
                LatLng target = new LatLng(status.target.latitude + (event.getY() - lastY) * step,
                        status.target.longitude - (event.getX() - lastX) * step);
                lastX = event.getX();
                lastY = event.getY();
                moveTo(new MapStatus.Builder(status).target(target).build());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (statusListener != null) {
                    statusListener.onMapStatusChangeFinish(status);
                }
                break;
        }
    }

    private void moveTo(MapStatus next) {
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
        view.invalidate();
    }
}
