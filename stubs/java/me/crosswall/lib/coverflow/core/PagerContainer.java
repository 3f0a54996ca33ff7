// Stand-in for crosswall's me.crosswall.lib.coverflow.core.PagerContainer (library not served);
// own code.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a ViewPager, its first child, and does not clip it, so that the pages beside the current
 * one show to its left and right.
 */
public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public ViewPager getViewPager() {
        if (!(getChildAt(0) instanceof ViewPager)) {
            throw new IllegalStateException("The first child of PagerContainer must be a ViewPager");
        }
        return (ViewPager) getChildAt(0);
    }
}
