/*
 * Binds MySeFriendActivity's views into its fields and sends clicks on the back icon and the
 * referrer row to onViewClicked. The constructor finds each view by id under the source root and
 * fails on a missing or wrongly typed view. unbind clears the fields and detaches both listeners,
 * and it may be called only once.
 */
package com.calretix.sjxd.activity.mine;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MySeFriendActivity_ViewBinding implements Unbinder {
  /**
   * Kept for unbind and nulled there, so a second unbind is detected.
   */
  private MySeFriendActivity target;

  /**
   * Holds the back icon itself, not a container, because the click target here is iv_left.
   */
  private View leftLayout;
  /**
   * Holds the referrer row so its listener can be removed in unbind.
   */
  private View dialLayout;

  @UiThread
  public MySeFriendActivity_ViewBinding(final MySeFriendActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped so the same reference serves the cast field, the stored copy and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    leftLayout = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvZhishuxiyou = Utils.findRequiredViewAsType(source, R.id.tv_zhishuxiyou, "field 'mTvZhishuxiyou'", TextView.class);
    target.mTvXiyoutuandui = Utils.findRequiredViewAsType(source, R.id.tv_xiyoutuandui, "field 'mTvXiyoutuandui'", TextView.class);
    target.mTvXiyouxiaofeishang = Utils.findRequiredViewAsType(source, R.id.tv_xiyouxiaofeishang, "field 'mTvXiyouxiaofeishang'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daoshi, "field 'mLlDaoshi' and method 'onViewClicked'");
    target.mLlDaoshi = Utils.castView(view, R.id.rl_daoshi, "field 'mLlDaoshi'", RelativeLayout.class);
    dialLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvXiyou = Utils.findRequiredViewAsType(source, R.id.lv_xiyou, "field 'mLvXiyou'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySeFriendActivity target = this.target;
    // A repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvZhishuxiyou = null;
    target.mTvXiyoutuandui = null;
    target.mTvXiyouxiaofeishang = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mLlDaoshi = null;
    target.mLvXiyou = null;
    target.mSmartRefreshLayout = null;

    // The listeners are detached last, after the activity's fields are cleared, using the
    // references kept here.
    leftLayout.setOnClickListener(null);
    leftLayout = null;
    dialLayout.setOnClickListener(null);
    dialLayout = null;
  }
}
