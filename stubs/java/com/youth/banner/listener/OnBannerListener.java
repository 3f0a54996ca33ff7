// Stand-in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener (library not served); own code.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A page was tapped; position is the 0-based index into the images given to the banner.
     */
    void OnBannerClick(int position);
}
