/*
 * Fills AddAliPayActivity's view fields from a root view and attaches click listeners, and
 * unbind() reverses both. Every lookup uses ButterKnife's required-view helpers, which throw if an
 * id is missing or the view has another type, so the layout and the field types must stay in step.
 * The two listener views are held in fields so unbind() can detach them after the activity's
 * fields are nulled.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.EditTextWithDel;

/**
 * Binds AddAliPayActivity's views and routes the rl_left and iv_receive_code clicks to
 * onViewClicked.
 */
public class AddAliPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); its null state marks the binding as
     * cleared.
     */
    private AddAliPayActivity target;

    private View rlLeftView;

    private View ivReceiveCodeView;

    @UiThread
    public AddAliPayActivity_ViewBinding(final AddAliPayActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditTextWithDel.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditTextWithDel.class);
        // iv_receive_code is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field and kept for unbind().
        view = Utils.findRequiredView(source, R.id.iv_receive_code, "field 'mIvReceiveCode' and method 'onViewClicked'");
        target.mIvReceiveCode = Utils.castView(view, R.id.iv_receive_code, "field 'mIvReceiveCode'", ImageView.class);
        ivReceiveCodeView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        // rl_left has no field on the activity; only the listener needs it, through rlLeftView.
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
        AddAliPayActivity target = this.target;
        // A second call throws, as target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtAccount = null;
        target.mIvReceiveCode = null;
        target.mTvSave = null;

        // Detaching the listeners drops the views' references to the anonymous classes, and
        // through them to the captured activity.
        ivReceiveCodeView.setOnClickListener(null);
        ivReceiveCodeView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
