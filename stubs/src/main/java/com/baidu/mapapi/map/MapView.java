// Stand-in for the Baidu Map SDK map widget (com.baidu.mapapi.map.MapView): a plain View with no
// tiles. It draws the markers and my-location dot its BaiduMap keeps around the camera target and
// reports a tap to the map's click listener as the LatLng under the finger.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Pixels per degree at the camera zoom: the world is 256 * 2^zoom pixels wide. */
    private double scale() {
        return 256 * Math.pow(2, map.status.zoom) / 360;
    }

    private LatLng toLatLng(float x, float y) {
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (y - getHeight() / 2f) / scale(), c.longitude + (x - getWidth() / 2f) / scale());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** A click with no touch (performClick from code) taps the centre of the map. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map.clickListener != null) {
            map.clickListener.onMapClick(touchX < 0 ? map.status.target : toLatLng(touchX, touchY));
            handled = true;
        }
        touchX = touchY = -1;
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        LatLng c = map.status.target;
        for (OverlayOptions o : map.overlays) {
            MarkerOptions m = (MarkerOptions) o;
            if (m.icon != null && m.position != null) {
                float x = (float) (getWidth() / 2f + (m.position.longitude - c.longitude) * scale());
                float y = (float) (getHeight() / 2f - (m.position.latitude - c.latitude) * scale());
                canvas.drawBitmap(m.icon.bitmap, x - m.icon.bitmap.getWidth() / 2f, y - m.icon.bitmap.getHeight(), null);
            }
        }
        MyLocationData d = map.locationData;
        if (map.myLocationEnabled && d != null) {
            paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
            canvas.drawCircle((float) (getWidth() / 2f + (d.longitude - c.longitude) * scale()),
                    (float) (getHeight() / 2f - (d.latitude - c.latitude) * scale()), 12, paint);
        }
    }
}
