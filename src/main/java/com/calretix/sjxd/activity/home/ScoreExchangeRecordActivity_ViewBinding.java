/*
 * Connects the record screen's fields to the views in its inflated layout and sends taps on the
 * back area to onViewClicked; unbind undoes both. The constructor is marked for the UI thread, and
 * unbind can succeed only once.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class ScoreExchangeRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private ScoreExchangeRecordActivity target;

    /**
     * The back area is held only here and not on the activity, so unbind can still detach its
     * listener.
     */
    private View viewRlLeft;

    @UiThread
    public ScoreExchangeRecordActivity_ViewBinding(final ScoreExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with a message naming the field, if the id is missing or
        // the view is of another type.
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        viewRlLeft = view;
        // The debouncing listener drops repeat taps that arrive before the next frame, so one
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreExchangeRecordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvLeft = null;
        target.mTvTitle = null;
        target.mLv = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyView = null;

        // Removing the listener drops its reference to the activity held through target.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
    }
}
