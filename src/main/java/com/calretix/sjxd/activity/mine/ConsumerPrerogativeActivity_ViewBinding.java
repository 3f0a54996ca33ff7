/*
 * Connects ConsumerPrerogativeActivity's bound fields to views found under a source view, and
 * attaches debounced click listeners that forward to onViewClicked. Seven views get listeners, and
 * each of them is also stored in its own field. This lets unbind detach the listeners after the
 * activity's fields have been nulled. unbind works once per instance: it clears target first, so a
 * second call throws.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConsumerPrerogativeActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled; unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private ConsumerPrerogativeActivity target;

  /**
   * This field and the six below it hold the clickable views independently of the activity's
   * fields, so unbind can still reach them to remove listeners.
   */
  private View viewRlLeft;

  private View viewLlConsumer;

  private View viewLlConsumerBusiness;

  private View viewLlChuji;

  private View viewLlZhongji;

  private View viewLlGaoji;

  private View viewTvUp;

  @UiThread
  public ConsumerPrerogativeActivity_ViewBinding(final ConsumerPrerogativeActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored in
    // its own field, then given a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // DebouncingOnClickListener drops a click while an earlier click's re-enable is still pending
    // on the main thread, and that flag is shared by all such listeners, so two tiles tapped
    // together yield one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // view_line is bound as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvConsumer = Utils.findRequiredViewAsType(source, R.id.iv_consumer, "field 'mIvConsumer'", CircleImageView.class);
    target.mTvConsumer = Utils.findRequiredViewAsType(source, R.id.tv_consumer, "field 'mTvConsumer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consumer, "field 'mLlConsumer' and method 'onViewClicked'");
    target.mLlConsumer = Utils.castView(view, R.id.ll_consumer, "field 'mLlConsumer'", LinearLayout.class);
    viewLlConsumer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvConsumerBusiness = Utils.findRequiredViewAsType(source, R.id.iv_consumer_business, "field 'mIvConsumerBusiness'", CircleImageView.class);
    target.mTvConsumerBusiness = Utils.findRequiredViewAsType(source, R.id.tv_consumer_business, "field 'mTvConsumerBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consumer_business, "field 'mLlConsumerBusiness' and method 'onViewClicked'");
    target.mLlConsumerBusiness = Utils.castView(view, R.id.ll_consumer_business, "field 'mLlConsumerBusiness'", LinearLayout.class);
    viewLlConsumerBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvChuji = Utils.findRequiredViewAsType(source, R.id.iv_chuji, "field 'mIvChuji'", CircleImageView.class);
    // The chuji, zhongji and gaoji tiles follow the same pattern: the image is a plain lookup and
    // only the enclosing LinearLayout gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_chuji, "field 'mLlChuji' and method 'onViewClicked'");
    target.mLlChuji = Utils.castView(view, R.id.ll_chuji, "field 'mLlChuji'", LinearLayout.class);
    viewLlChuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvZhongji = Utils.findRequiredViewAsType(source, R.id.iv_zhongji, "field 'mIvZhongji'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongji, "field 'mLlZhongji' and method 'onViewClicked'");
    target.mLlZhongji = Utils.castView(view, R.id.ll_zhongji, "field 'mLlZhongji'", LinearLayout.class);
    viewLlZhongji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGaoji = Utils.findRequiredViewAsType(source, R.id.iv_gaoji, "field 'mIvGaoji'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gaoji, "field 'mLlGaoji' and method 'onViewClicked'");
    target.mLlGaoji = Utils.castView(view, R.id.ll_gaoji, "field 'mLlGaoji'", LinearLayout.class);
    viewLlGaoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mTvVipTitle'", TextView.class);
    target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'mTvVipContent'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", LinearLayout.class);
    target.mIvQuanyi = Utils.findRequiredViewAsType(source, R.id.iv_quanyi, "field 'mIvQuanyi'", ImageView.class);
    // tv_up is both a field and a click target; its listener calls the same onViewClicked, which
    // tells the cases apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'mTvUp' and method 'onViewClicked'");
    target.mTvUp = Utils.castView(view, R.id.tv_up, "field 'mTvUp'", TextView.class);
    viewTvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerPrerogativeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mIvConsumer = null;
    target.mTvConsumer = null;
    target.mLlConsumer = null;
    target.mIvConsumerBusiness = null;
    target.mTvConsumerBusiness = null;
    target.mLlConsumerBusiness = null;
    target.mIvChuji = null;
    target.mLlChuji = null;
    target.mIvZhongji = null;
    target.mLlZhongji = null;
    target.mIvGaoji = null;
    target.mLlGaoji = null;
    target.mTvVipTitle = null;
    target.mTvVipContent = null;
    target.mPic = null;
    target.mIvQuanyi = null;
    target.mTvUp = null;
    target.mHorizontalScrollView = null;

    // Removing each listener detaches the anonymous listeners, which refer to the activity through
    // the captured target, from the views.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewLlConsumer.setOnClickListener(null);
    viewLlConsumer = null;
    viewLlConsumerBusiness.setOnClickListener(null);
    viewLlConsumerBusiness = null;
    viewLlChuji.setOnClickListener(null);
    viewLlChuji = null;
    viewLlZhongji.setOnClickListener(null);
    viewLlZhongji = null;
    viewLlGaoji.setOnClickListener(null);
    viewLlGaoji = null;
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
  }
}
