package com.lanvizo.artedu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.xmlpull.v1.XmlPullParser;

/**
 * One welcome page: the given layout inflated into this frame.
 */
public class WellcomePager extends FrameLayout {

    public WellcomePager(Context context, XmlPullParser layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }
}
