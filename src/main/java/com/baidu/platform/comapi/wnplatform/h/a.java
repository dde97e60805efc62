/*
 * Draws route-guide markers on the walking-navigation map through one shared overlay instance. The
 * list method clears the overlay. For each point it packs the longitude, latitude and two image
 * resource ids into a Bundle and passes it to the single-point method, which renders an icon and
 * adds a marker there. Each icon comes from inflating a layout, filling its two images, and
 * turning the view's drawing cache into a bitmap.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.b_2;
import com.lanvizo.artedu.R;

public class a extends ItemizedOverlay {

	public static a b() {
		return a_2.a;
	}

	/**
	 * Holder class: the instance is only created when b() first reads this field.
	 */
	private static class a_2 {
		static final a a = new a();
	}

	private View markerView;
	private ImageView upImage;
	private ImageView downImage;
	private Context context;

	private a() {
		super(null, b_2.a().I().a());
	}
	
	/**
	 * lats and types must be at least as long as lngs. One Bundle is reused, and every key is
	 * rewritten before each call, so no value carries over from the previous point. A point whose
	 * kind ordinal is past the end of RouteGuideKind gets no marker.
	 */
	public void a(Context context, int[] lngs, int[] lats, int[] types) {
		this.context = context;
		Bundle bundle = new Bundle();
		this.removeAll();
		for(int i = 0; i < lngs.length; i++) {
			bundle.putDouble("x", lngs[i]);
			bundle.putDouble("y", lats[i]);
			if (types[i] < RouteGuideKind.values().length) {
				int[] ids = com.baidu.platform.comapi.walknavi.g.b.c.a(RouteGuideKind.values()[types[i]]);
				bundle.putInt("upResId", ids[0]);
				bundle.putInt("downResId", ids[1]);
				a(context, bundle);
			}
		}
	}
	public void a(Context context, Bundle bundle) {
		double lon = bundle.getDouble("x");
		double lat = bundle.getDouble("y");
		int upResId = bundle.getInt("upResId");
		int downResId = bundle.getInt("downResId");
		GeoPoint geoPoint = new GeoPoint(lat,lon);
		LatLng ll = new LatLng(lat,lon);

		MarkerOptions markerOptions = new MarkerOptions();
		// A null icon, for example when rendering failed, means this point is silently left off
		// the overlay.
		BitmapDescriptor icon = a(context,upResId ,downResId );
		if (icon != null) {
			markerOptions.icon(icon);
			markerOptions.position(ll);
			this.addItem(markerOptions);
		}
	}

	/**
	 * 构建路线节点图标。
	 * @return 构建好的图标，失败时为 null
	 */
	private BitmapDescriptor a(Context context,int upResId, int downResId) {
		try{
			// The context must be an Activity. Any other context throws ClassCastException, which
			// the catch turns into a null icon.
			markerView = ( (Activity) context ).getLayoutInflater().inflate(2130903056, null);
			upImage = (ImageView) markerView.findViewById(R.dimen.DIMEN_164DP);
			upImage.setImageResource(upResId);
			downImage = (ImageView) markerView.findViewById(R.dimen.DIMEN_164PX);
			downImage.setImageResource(downResId);
			markerView.setDrawingCacheEnabled(true);
			// UNSPECIFIED specs let the view take its natural size, and layout then applies that
			// size so the drawing cache has the same bounds.
			markerView.measure(
					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED), 
							View.MeasureSpec.makeMeasureSpec(0, 
									View.MeasureSpec.UNSPECIFIED));
			markerView.layout(0, 0, markerView.getMeasuredWidth(),
					markerView.getMeasuredHeight());
			markerView.buildDrawingCache();
			return BitmapDescriptorFactory.fromBitmap(markerView.getDrawingCache());
		}catch (Exception e){
			return null;
		}

	}

}
