/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by
 * resource id and stores it in a field of the fragment. For twenty-three of those views it also
 * installs a debounced click listener that forwards to target.onViewClicked. The same twenty-three
 * views are kept in this binder's own fields, so unbind can detach their listeners after the
 * fragment's fields are nulled. The binder has a strict life cycle: build it once on the UI thread
 * with the root view after inflation, then call unbind exactly once, because a second call throws.
 */
package com.calretix.sjxd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so its owner can hold this object and later release every view reference and
 * click listener it set up. All state is the target plus one View field for each clickable view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * and unbind relies on that null check to refuse a second call.
   */
  private MineFragment target;

  /**
   * Each view... field below keeps the exact View a listener was attached to. unbind cannot read
   * these views back from the fragment, because it nulls the fragment's fields before it clears
   * the listeners.
   */
  private View viewMessage;

  private View viewLlInviteCode;

  private View viewLlUser;

  private View viewTvTequan;

  private View viewLlAllOrder;

  private View viewTvOrderWaitPay;

  private View viewTvOrderWaitDelivery;

  private View viewTvOrderWaitReceive;

  private View viewTvOrderWaitComment;

  private View viewTvOrderAfterSales;

  private View viewTvMyXiFriend;

  private View viewTvMyDarenquan;

  private View viewTvMyXimi;

  private View viewTvMyXipu;

  private View viewTvShareAd;

  private View viewTvAddressManagement;

  private View viewTvMyKefu;

  private View viewTvZhaoshangzhongxin;

  private View viewTvXfxfs;

  private View viewTvFeedback;

  private View viewTvHelpCenter;

  private View viewTvSetting;

  private View viewBtnOnlineKefu;

  /**
   * Must run on the UI thread with a source whose hierarchy holds every listed id. The first id
   * that is missing or has the wrong view type raises an exception, and this constructor then
   * returns no binder. Any fields assigned before that point stay set on the target.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the lookup fails. It names
    // both the field and the click method so the failing binding can be identified. Lookup and
    // cast are separate steps here because the untyped View is needed for the listener and the
    // unbind field.
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessageRead' and method 'onViewClicked'");
    target.mMessageRead = Utils.castView(view, R.id.message, "field 'mMessageRead'", BadgeView.class);
    viewMessage = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a fast double tap on the same or another bound view dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself to one shared method. onViewClicked
        // therefore has to tell the twenty-three sources apart, for example by v.getId(). A new
        // clickable view only needs its id handled there.
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get only a field assignment and no listener, so they
    // need no binder field and are only nulled in unbind. The lookup and type check happen in one
    // call.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    // Same pattern as the message view, and every later clickable view repeats it. The lookup
    // keeps the raw View, castView checks it against the field's type, and the View is remembered
    // for unbind before the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_invite_code, "field 'mLlInviteCode' and method 'onViewClicked'");
    target.mLlInviteCode = Utils.castView(view, R.id.ll_invite_code, "field 'mLlInviteCode'", LinearLayout.class);
    viewLlInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onViewClicked'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tequan, "field 'mTvTequan' and method 'onViewClicked'");
    target.mTvTequan = Utils.castView(view, R.id.tv_tequan, "field 'mTvTequan'", TextView.class);
    viewTvTequan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is display-only, so it sits between clickable views with no listener. Any click
    // handling for it would have to be set elsewhere.
    target.mMineBanner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'mMineBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'mLlAllOrder' and method 'onViewClicked'");
    target.mLlAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'mLlAllOrder'", LinearLayout.class);
    viewLlAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five order-status text views that follow share the single onViewClicked handler with the
    // order list row above. They are distinguished only by their ids.
    view = Utils.findRequiredView(source, R.id.tv_order_wait_pay, "field 'mTvOrderWaitPay' and method 'onViewClicked'");
    target.mTvOrderWaitPay = Utils.castView(view, R.id.tv_order_wait_pay, "field 'mTvOrderWaitPay'", TextView.class);
    viewTvOrderWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_wait_delivery, "field 'mTvOrderWaitDelivery' and method 'onViewClicked'");
    target.mTvOrderWaitDelivery = Utils.castView(view, R.id.tv_order_wait_delivery, "field 'mTvOrderWaitDelivery'", TextView.class);
    viewTvOrderWaitDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_wait_receive, "field 'mTvOrderWaitReceive' and method 'onViewClicked'");
    target.mTvOrderWaitReceive = Utils.castView(view, R.id.tv_order_wait_receive, "field 'mTvOrderWaitReceive'", TextView.class);
    viewTvOrderWaitReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_wait_comment, "field 'mTvOrderWaitComment' and method 'onViewClicked'");
    target.mTvOrderWaitComment = Utils.castView(view, R.id.tv_order_wait_comment, "field 'mTvOrderWaitComment'", TextView.class);
    viewTvOrderWaitComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_after_sales, "field 'mTvOrderAfterSales' and method 'onViewClicked'");
    target.mTvOrderAfterSales = Utils.castView(view, R.id.tv_order_after_sales, "field 'mTvOrderAfterSales'", TextView.class);
    viewTvOrderAfterSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_xi_friend, "field 'mTvMyXiFriend' and method 'onViewClicked'");
    target.mTvMyXiFriend = Utils.castView(view, R.id.tv_my_xi_friend, "field 'mTvMyXiFriend'", TextView.class);
    viewTvMyXiFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_darenquan, "field 'mTvMyDarenquan' and method 'onViewClicked'");
    target.mTvMyDarenquan = Utils.castView(view, R.id.tv_my_darenquan, "field 'mTvMyDarenquan'", TextView.class);
    viewTvMyDarenquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_ximi, "field 'mTvMyXimi' and method 'onViewClicked'");
    target.mTvMyXimi = Utils.castView(view, R.id.tv_my_ximi, "field 'mTvMyXimi'", TextView.class);
    viewTvMyXimi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_xipu, "field 'mTvMyXipu' and method 'onViewClicked'");
    target.mTvMyXipu = Utils.castView(view, R.id.tv_my_xipu, "field 'mTvMyXipu'", TextView.class);
    viewTvMyXipu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_ad, "field 'mTvShareAd' and method 'onViewClicked'");
    target.mTvShareAd = Utils.castView(view, R.id.tv_share_ad, "field 'mTvShareAd'", TextView.class);
    viewTvShareAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_management, "field 'mTvAddressManagement' and method 'onViewClicked'");
    target.mTvAddressManagement = Utils.castView(view, R.id.tv_address_management, "field 'mTvAddressManagement'", TextView.class);
    viewTvAddressManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_kefu, "field 'mTvMyKefu' and method 'onViewClicked'");
    target.mTvMyKefu = Utils.castView(view, R.id.tv_my_kefu, "field 'mTvMyKefu'", TextView.class);
    viewTvMyKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhaoshangzhongxin, "field 'mTvZhaoshangzhongxin' and method 'onViewClicked'");
    target.mTvZhaoshangzhongxin = Utils.castView(view, R.id.tv_zhaoshangzhongxin, "field 'mTvZhaoshangzhongxin'", TextView.class);
    viewTvZhaoshangzhongxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xfxfs, "field 'mTvXfxfs' and method 'onViewClicked'");
    target.mTvXfxfs = Utils.castView(view, R.id.tv_xfxfs, "field 'mTvXfxfs'", TextView.class);
    viewTvXfxfs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onViewClicked'");
    target.mTvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
    viewTvHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is cast to AttachButton rather than TextView, but it is still registered as a
    // plain View click listener. The binding therefore depends only on it being a View subclass
    // that accepts setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_online_kefu, "field 'mBtnOnlineKefu' and method 'onViewClicked'");
    target.mBtnOnlineKefu = Utils.castView(view, R.id.btn_online_kefu, "field 'mBtnOnlineKefu'", AttachButton.class);
    viewBtnOnlineKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound last and gets no listener here. If its id is absent, the
    // exception comes after every click listener above is already attached to the source
    // hierarchy.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared. The field nulling below still
    // needs the fragment, while the binder itself no longer refers to it.
    MineFragment target = this.target;
    // This guard makes unbind single-use: the second call finds target null and throws instead of
    // silently doing nothing. Nothing here resets target, so a binder cannot be reused after
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the remaining work means a partly finished unbind still leaves
    // the binder marked as released.
    this.target = null;

    // Nulling every bound field on the fragment lets the old view tree be collected while the
    // fragment object lives on. Code in the fragment that reads these fields after unbind will see
    // null.
    target.mMessageRead = null;
    target.mIvAvatar = null;
    target.mIvVip = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvInviteCode = null;
    target.mLlInviteCode = null;
    target.mLlUser = null;
    target.mTvTequan = null;
    target.mMineBanner = null;
    target.mLlAllOrder = null;
    target.mTvOrderWaitPay = null;
    target.mTvOrderWaitDelivery = null;
    target.mTvOrderWaitReceive = null;
    target.mTvOrderWaitComment = null;
    target.mTvOrderAfterSales = null;
    target.mTvMyXiFriend = null;
    target.mTvMyDarenquan = null;
    target.mTvMyXimi = null;
    target.mTvMyXipu = null;
    target.mTvShareAd = null;
    target.mTvAddressManagement = null;
    target.mTvMyKefu = null;
    target.mTvZhaoshangzhongxin = null;
    target.mTvXfxfs = null;
    target.mTvFeedback = null;
    target.mTvHelpCenter = null;
    target.mTvSetting = null;
    target.mBtnOnlineKefu = null;
    target.mSmartRefreshLayout = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the fragment through target. Each binder field is then nulled so the binder no longer
    // keeps the view alive either. These calls assume the fields are non-null, which holds after a
    // successful constructor and before the first unbind.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewLlInviteCode.setOnClickListener(null);
    viewLlInviteCode = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewTvTequan.setOnClickListener(null);
    viewTvTequan = null;
    viewLlAllOrder.setOnClickListener(null);
    viewLlAllOrder = null;
    viewTvOrderWaitPay.setOnClickListener(null);
    viewTvOrderWaitPay = null;
    viewTvOrderWaitDelivery.setOnClickListener(null);
    viewTvOrderWaitDelivery = null;
    viewTvOrderWaitReceive.setOnClickListener(null);
    viewTvOrderWaitReceive = null;
    viewTvOrderWaitComment.setOnClickListener(null);
    viewTvOrderWaitComment = null;
    viewTvOrderAfterSales.setOnClickListener(null);
    viewTvOrderAfterSales = null;
    viewTvMyXiFriend.setOnClickListener(null);
    viewTvMyXiFriend = null;
    viewTvMyDarenquan.setOnClickListener(null);
    viewTvMyDarenquan = null;
    viewTvMyXimi.setOnClickListener(null);
    viewTvMyXimi = null;
    viewTvMyXipu.setOnClickListener(null);
    viewTvMyXipu = null;
    viewTvShareAd.setOnClickListener(null);
    viewTvShareAd = null;
    viewTvAddressManagement.setOnClickListener(null);
    viewTvAddressManagement = null;
    viewTvMyKefu.setOnClickListener(null);
    viewTvMyKefu = null;
    viewTvZhaoshangzhongxin.setOnClickListener(null);
    viewTvZhaoshangzhongxin = null;
    viewTvXfxfs.setOnClickListener(null);
    viewTvXfxfs = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvHelpCenter.setOnClickListener(null);
    viewTvHelpCenter = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    // This is the last listener removal. A clickable view added to the constructor needs a
    // matching field, a field null here and a listener removal here, or the binder keeps a
    // reference to the old view after unbind.
    viewBtnOnlineKefu.setOnClickListener(null);
    viewBtnOnlineKefu = null;
  }
}
