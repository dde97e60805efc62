/*
 * A page transformer that turns the horizontal pager swipe into a vertical slide with a
 * cross-fade. One transformPage method implements both pager interfaces and sets alpha and
 * translation from the page's position relative to the current page.
 */
package com.lanvizo.artedu.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer,MinOffsetViewPager.PageTransformer {

    public static final String TAG = "simple";


    @Override
    public void transformPage(View page, float position) {

        float alpha = 0;
        // Opacity falls off linearly with distance from the centre: position 0.25 or -0.25 gives
        // 0.75, and any page one full step or more away is fully transparent.
        if (0.0 <= position && position <= 1.0) {
            alpha = 1 - position;
        } else if (-1.0 < position && position < 0.0) {
            alpha = position + 1;
        }
        page.setAlpha(alpha);
        // Cancels the pager's own horizontal movement so the page stays in place sideways, then
        // moves it vertically by the same fraction of its height; position 0.5 shifts it down half
        // a page.
        page.setTranslationX(page.getWidth() * -position);
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);

    }
}
