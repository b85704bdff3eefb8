// Stand-in for the Banner library: a small working replacement (only what this app calls).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
