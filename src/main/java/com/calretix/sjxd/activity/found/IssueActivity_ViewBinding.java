/*
 * Connects an IssueActivity's fields to views in its layout by id and sends clicks on the left
 * icon to onViewClicked, which closes the screen. Each lookup in the constructor fails if the view
 * is absent or of another type. unbind nulls every field, detaches the click listener and throws
 * if it is called a second time.
 */
package com.calretix.sjxd.activity.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.MyGridView;

public class IssueActivity_ViewBinding implements Unbinder {
    private IssueActivity target;

    /**
     * Held so that unbind can remove the listener from the left icon.
     */
    private View ivLeftView;

    @UiThread
    public IssueActivity_ViewBinding(IssueActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // Clicks pass through ButterKnife's debouncing wrapper, which ignores clicks that follow
        // too quickly after one it has already forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvWordLength = Utils.findRequiredViewAsType(source, R.id.tv_word_length, "field 'mTvWordLength'", TextView.class);
        target.mGvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
        target.mRlTuijian = Utils.findRequiredViewAsType(source, R.id.rl_tuijian, "field 'mRlTuijian'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IssueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.mTvTitle = null;
        target.mIvLeft = null;
        target.mTvRight = null;
        target.mEtContent = null;
        target.mTvWordLength = null;
        target.mGvPhoto = null;
        target.mRlTuijian = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
