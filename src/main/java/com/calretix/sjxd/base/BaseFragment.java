package com.calretix.sjxd.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. Subclasses inflate and bind their own views; this class calls
 * {@link #lazyLoad()} each time the fragment becomes visible once its views are ready (after
 * onViewCreated, so the subclass has built its lists).
 */
public abstract class BaseFragment extends Fragment {

    private boolean isPrepared;

    protected abstract void lazyLoad();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    private void onVisible() {
        if (isPrepared && getUserVisibleHint() && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }

    /**
     * Handles an answer whose code is not 200, as {@link BaseActivity#baseCode} does.
     */
    public void baseCode(Context context, int code, String msg) {
        BaseActivity.showCodeMessage(context, msg);
    }
}
