/*
 * Binds the image field of a ZuixinxipinAdapter.ViewHolder from its row in the ButterKnife manner
 * and clears it again. unbind drops the target, so a second unbind throws.
 */
package com.calretix.sjxd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class ZuixinxipinAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ZuixinxipinAdapter.ViewHolder target;

    @UiThread
    public ZuixinxipinAdapter$ViewHolder_ViewBinding(ZuixinxipinAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the row lacks this id or if the view is not an ImageView.
        target.goods_tuijian = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'goods_tuijian'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZuixinxipinAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goods_tuijian = null;
    }
}
