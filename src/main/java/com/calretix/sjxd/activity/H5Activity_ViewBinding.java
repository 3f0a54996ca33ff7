/*
 * Looks up H5Activity's web view, left icon and title views in the source view and assigns them to
 * its fields, then routes clicks on the rl_left view to onViewClicked through a debouncing
 * listener; unbind undoes both.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.tencent.smtt.sdk.WebView;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    private View rlLeftView;

    @UiThread
    public H5Activity_ViewBinding(final H5Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        // Kept so unbind can detach the listener later.
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // unbind works once; the target is nulled first, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
        target.ivLeft = null;
        target.tvTitle = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
