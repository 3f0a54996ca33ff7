// Stand-in for crosswall's me.crosswall.lib.coverflow.CoverFlow (library not served); own code.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cover-flow look for a ViewPager: a margin between pages and side pages drawn smaller.
 */
public class CoverFlow {

    private CoverFlow(final Builder builder) {
        ViewPager pager = builder.viewPager;
        pager.setPageMargin((int) builder.pagerMargin);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The current page (position 0) keeps full size; a page one step away is scaled
                // by 1 - scale and moved spaceSize toward the centre.
                float offset = Math.min(1f, Math.abs(position));
                float factor = 1f - builder.scale * offset;
                page.setScaleX(factor);
                page.setScaleY(factor);
                page.setTranslationX(-Math.signum(position) * offset * builder.spaceSize);
            }
        });
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /** How much smaller a side page is: 0.3 draws it at 70 %. */
        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        /** Space between pages, in pixels. */
        public Builder pagerMargin(float margin) {
            this.pagerMargin = margin;
            return this;
        }

        /** Distance, in pixels, that a side page is moved toward the current one. */
        public Builder spaceSize(float size) {
            this.spaceSize = size;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
