// Stand-in for youth Banner 1.x: only the members this app calls, written from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked image in the list given to Banner.update. */
    void OnBannerClick(int position);
}
