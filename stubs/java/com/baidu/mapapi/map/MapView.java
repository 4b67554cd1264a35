package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which no registry serves. It draws no map tiles: a plain
 * background with the markers' icons and the own-location dot placed around the centre at the
 * current zoom, and it passes touches to its BaiduMap.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only the overlay list is cleared; the SDK's onDestroy also releases the map's resources.
     */
    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).icon != null) {
                Marker marker = (Marker) overlay;
                Drawable icon = getResources().getDrawable(marker.icon.resourceId);
                float[] p = toScreen(marker.position);
                int w = Math.max(1, icon.getIntrinsicWidth()) / 2;
                int h = Math.max(1, icon.getIntrinsicHeight());
                icon.setBounds((int) p[0] - w, (int) p[1] - h, (int) p[0] + w, (int) p[1]);
                icon.draw(canvas);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            float[] p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            paint.setColor(Color.rgb(0x1E, 0x6F, 0xE8));
            // A fixed 12-pixel dot: accuracy and direction are not drawn, unlike the SDK's
            // accuracy circle.
            canvas.drawCircle(p[0], p[1], 12, paint);
        }
    }

    private float[] toScreen(LatLng point) {
        double step = map.degreesPerPixel();
        LatLng centre = map.status.target;
        return new float[]{(float) (getWidth() / 2 + (point.longitude - centre.longitude) / step),
                (float) (getHeight() / 2 - (point.latitude - centre.latitude) / step)};
    }
}
