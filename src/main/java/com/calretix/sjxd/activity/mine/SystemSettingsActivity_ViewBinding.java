/*
 * Connects a SystemSettingsActivity to the views of its layout. The constructor looks up each
 * required id in the source view and stores it in the matching activity field. It also attaches a
 * debounced click listener to seven clickable containers, and all of them call the same
 * target.onViewClicked. unbind later nulls those fields and detaches the listeners, so the two run
 * in that order and unbind works only once per binding.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class SystemSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private SystemSettingsActivity target;

  /**
   * The clickable views are kept apart from the activity fields because unbind needs them to
   * remove their listeners after those fields have been nulled.
   */
  private View rlLeftView;
  private View llLanguageSettingView;
  private View llAboutUsView;
  private View rlAgreementView;
  private View llSafeCenterView;
  private View llPhoneModifyView;
  private View llClearCacheView;

  @UiThread
  public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row funnels into this one method with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Bound as a plain View, so no cast check is applied to it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.ll_language_setting, "field 'mLlLanguageSetting' and method 'onViewClicked'");
    target.mLlLanguageSetting = Utils.castView(view, R.id.ll_language_setting, "field 'mLlLanguageSetting'", LinearLayout.class);
    llLanguageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
    target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'mRlAgreement' and method 'onViewClicked'");
    target.mRlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'mRlAgreement'", RelativeLayout.class);
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "field 'mLlSafeCenter' and method 'onViewClicked'");
    target.mLlSafeCenter = Utils.castView(view, R.id.ll_safe_center, "field 'mLlSafeCenter'", LinearLayout.class);
    llSafeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_modify, "field 'mLlPhoneModify' and method 'onViewClicked'");
    target.mLlPhoneModify = Utils.castView(view, R.id.ll_phone_modify, "field 'mLlPhoneModify'", LinearLayout.class);
    llPhoneModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvCache is only bound, not clickable; clicks go to the clear-cache row bound next.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingsActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast with this exception
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views of its torn-down layout.
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mLlLanguageSetting = null;
    target.mLlAboutUs = null;
    target.mRlAgreement = null;
    target.mLlSafeCenter = null;
    target.mLlPhoneModify = null;
    target.mTvCache = null;
    target.mLlClearCache = null;
    target.mTvLogout = null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // reference that would otherwise remain.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llLanguageSettingView.setOnClickListener(null);
    llLanguageSettingView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    llSafeCenterView.setOnClickListener(null);
    llSafeCenterView = null;
    llPhoneModifyView.setOnClickListener(null);
    llPhoneModifyView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
  }
}
