// Stand-in for Banner's OnBannerListener (library not served): a tap on the page at this position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
