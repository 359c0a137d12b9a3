// Stand-in for com.youth.banner's click listener (banner 1.4): position is 1-based.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
