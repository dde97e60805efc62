/*
 * Shows indexed waypoint markers on the walking-navigation map through one shared overlay
 * instance. The list method clears the overlay and feeds each longitude, latitude and index
 * through a reused Bundle to the single-point method. That method logs the point, renders an icon
 * and adds a marker at it. The icon comes from a layout whose text shows either the index or a
 * fixed label, measured, laid out and snapshotted into a bitmap.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.lanvizo.artedu.R;

public class c extends ItemizedOverlay {

	public static c b() {
		return c.a.a;
	}

	/**
	 * Holder class: the instance is only created when b() first reads this field.
	 */
	private static class a {
		static final c a = new c();
	}

	private View markerView;
	private TextView indexText;
	private ImageView markerImage;
	private Context context;

	private c() {
		super(null, b_2.a().I().a());
	}



	/**
	 * lats and index must be at least as long as lngs. Every point replaces the previous overlay
	 * content only as a whole, because removeAll runs once before the loop.
	 */
	public void a(Context context, int[] lngs, int[] lats, int[] index) {
		this.context = context;
		Bundle bundle = new Bundle();
		this.removeAll();
		for(int i = 0; i < lngs.length; i++) {
			bundle.putDouble("x", lngs[i]);
			bundle.putDouble("y", lats[i]);
			bundle.putInt("index", index[i]);
			a(context, bundle);
		}
	}

	private void a(Context context, Bundle bundle) {
		double lon = bundle.getDouble("x");
		double lat = bundle.getDouble("y");
		int index = bundle.getInt("index");
		com.baidu.platform.comapi.wnplatform.d.a.a("tag", "addItem:lng:" + lon + "lat:" + lat + "index:" + index);
		GeoPoint geoPoint = new GeoPoint(lat,lon);
		LatLng ll = new LatLng(lat,lon);

		MarkerOptions markerOptions = new MarkerOptions();
		// A null icon means this point is skipped without any error reaching the caller.
		BitmapDescriptor icon = a(context,index );
		if (icon != null) {
			markerOptions.icon(icon);
			markerOptions.position(ll);
			this.addItem(markerOptions);
		}
	}

	private BitmapDescriptor a(Context context, int index) {
		try{
			// Needs an Activity context; any other context throws inside the try and yields null.
			markerView = ( (Activity) context ).getLayoutInflater().inflate(2130903055, null);
			indexText = (TextView) markerView.findViewById(R.dimen.DIMEN_163PX);
			markerImage = (ImageView) markerView.findViewById(R.dimen.DIMEN_163DP);
			// Only when this mode value is 2 does each marker show its own index, e.g. 3 shows
			// "3"; any other value gives every marker the same fixed character.
			if (a_2.a().h() == 2) {
				indexText.setText(index + "");
			} else {
				indexText.setText("途");
			}
			markerView.setDrawingCacheEnabled(true);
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
