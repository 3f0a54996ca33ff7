// Stand-in for youth Banner 1.4's com.youth.banner.BannerConfig (library not served); own code.
package com.youth.banner;

/**
 * Banner styles for Banner.setBannerStyle.
 */
public class BannerConfig {

    /**
     * A row of dots at the bottom, one per page, the current one filled white.
     */
    public static final int CIRCLE_INDICATOR = 1;
}
