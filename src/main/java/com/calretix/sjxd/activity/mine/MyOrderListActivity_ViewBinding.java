/*
 * Looks up MyOrderListActivity's four views by id and sends rl_left clicks to onViewClicked;
 * unbind clears the fields and the listener again, and throws if called a second time.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

/**
 * Binds MyOrderListActivity's title bar, tabs and pager, and the rl_left click.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
    private MyOrderListActivity target;

    private View rlLeftView;

    @UiThread
    public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, with the quoted field name in the
        // message.
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The activity has no field for rl_left, so the view is kept in rlLeftView only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        rlLeftView = view;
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
        MyOrderListActivity target = this.target;
        // target doubles as the bound flag: it is nulled before the fields are cleared, so any
        // later unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mTabs = null;
        target.mViewPager = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
