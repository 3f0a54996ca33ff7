// Stand-in for youth Banner 1.4's com.youth.banner.loader.ImageLoader (library not served); own code.
// The page view is passed as a View, as the app's loaders override it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Fills a banner page (an ImageView) with the image at path.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
