package com.calretix.sjxd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a route to the AMap (高德地图) app.
 */
public class AMapUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Whether an app is installed, read from the presence of its data folder (no Context needed).
     */
    public static boolean isInstallByRead(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Opens AMap's route planning from the start to the destination point.
     *
     * @param dev 1 when the coordinates still need AMap's offset, 0 when they are already offset
     * @param t   travel mode, 0 = driving
     */
    public static void goToNaviActivity(Context context, String startLat, String startLon,
                                        String destLat, String destLon, String dev, String t) {
        String uri = "amapuri://route/plan/?slat=" + startLat + "&slon=" + startLon
                + "&dlat=" + destLat + "&dlon=" + destLon + "&dev=" + dev + "&t=" + t;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }
}
