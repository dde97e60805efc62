// Stand-in for Banner 1.4 (com.youth.banner.listener): told which banner page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
