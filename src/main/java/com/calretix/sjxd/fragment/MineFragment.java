/*
 * Shows the user's profile page: avatar, nickname, phone, membership badge, invite code,
 * unread-message badge, a banner and a grid of shortcuts that open other screens. Data loads when
 * an EventBus message "refreshMine" arrives, or on pull-to-refresh, which calls loadData's four
 * requests again. The requests run in parallel and in no fixed order, and each fills its own views
 * and fields. Results feed later clicks: the invite code, level and icon are cached for the
 * shortcuts. The views are bound with ButterKnife in onCreateView and unbound in onDestroyView, so
 * late network callbacks check a bound view for null before writing to it.
 */
package com.calretix.sjxd.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.MessageListActivity;
import com.calretix.sjxd.activity.PictureActivity;
import com.calretix.sjxd.activity.mine.AftersSalesOrderListActivity;
import com.calretix.sjxd.activity.mine.ConsumerPrerogativeActivity;
import com.calretix.sjxd.activity.mine.ConsumersActivity;
import com.calretix.sjxd.activity.mine.FeedbackActivity;
import com.calretix.sjxd.activity.mine.HelpCenterActivity;
import com.calretix.sjxd.activity.mine.KefuActivity;
import com.calretix.sjxd.activity.mine.MyOrderListActivity;
import com.calretix.sjxd.activity.mine.MyOwnBusinessActivity;
import com.calretix.sjxd.activity.mine.MySeFriendActivity;
import com.calretix.sjxd.activity.mine.MyXimiActivity;
import com.calretix.sjxd.activity.mine.NearbySeShopActivity;
import com.calretix.sjxd.activity.mine.OnlineServiceActivity;
import com.calretix.sjxd.activity.mine.ShareAdvertisementActivity;
import com.calretix.sjxd.activity.mine.SystemSettingsActivity;
import com.calretix.sjxd.activity.mine.UserInformationActivity;
import com.calretix.sjxd.activity.shop.ManagementOfShopAddressActivity;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.CheckExpiredBean;
import com.calretix.sjxd.bean.CheckMessageBean;
import com.calretix.sjxd.bean.CommonBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.UserInfoBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.message)
    BadgeView mMessageRead;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.ll_invite_code)
    LinearLayout mLlInviteCode;
    @BindView(R.id.tv_tequan)
    TextView mTvTequan;
    @BindView(R.id.tv_order_wait_pay)
    TextView mTvOrderWaitPay;
    @BindView(R.id.tv_order_wait_delivery)
    TextView mTvOrderWaitDelivery;
    @BindView(R.id.tv_order_wait_receive)
    TextView mTvOrderWaitReceive;
    @BindView(R.id.tv_order_wait_comment)
    TextView mTvOrderWaitComment;
    @BindView(R.id.tv_order_after_sales)
    TextView mTvOrderAfterSales;
    @BindView(R.id.tv_my_xi_friend)
    TextView mTvMyXiFriend;
    @BindView(R.id.tv_my_ximi)
    TextView mTvMyXimi;
    @BindView(R.id.tv_my_kefu)
    TextView mTvMyKefu;
    @BindView(R.id.tv_share_ad)
    TextView mTvShareAd;
    @BindView(R.id.tv_my_darenquan)
    TextView mTvMyDarenquan;
    @BindView(R.id.tv_my_xipu)
    TextView mTvMyXipu;
    @BindView(R.id.tv_address_management)
    TextView mTvAddressManagement;
    @BindView(R.id.tv_zhaoshangzhongxin)
    TextView mTvZhaoshangzhongxin;
    @BindView(R.id.tv_xfxfs)
    TextView mTvXfxfs;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mine_banner)
    ImageView mMineBanner;
    @BindView(R.id.btn_online_kefu)
    AttachButton mBtnOnlineKefu;
    @BindView(R.id.ll_all_order)
    LinearLayout mLlAllOrder;
    /**
     * Created in onCreateView and released in onDestroyView; unbinding sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;
    /**
     * Set only by a successful getInviteCode and null until then; the user row and the invite-code
     * row both read it.
     */
    private CommonBean inviteCodeBean;
    /**
     * Host activity taken in onCreateView; every request, intent, toast and dialog here uses it as
     * its Context.
     */
    private FragmentActivity activity;
    private CheckExpiredBean.DataBean expiredData;
    /**
     * Avatar URL and membership level cached by getUserInfo so the privileges shortcut can pass
     * them on; before the first load they are null and 0.
     */
    private String icon;
    private int level;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before any callback touches a view field, because the null checks
        // elsewhere rely on the fields being set after this line and cleared on unbind.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, so the requests below are started and their views updated there. A
     * message that matches none of the three strings is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("refreshMine")) {
            loadData();
        } else if (event.getMessage().equals("refreshMsg")) {
            checkUnreadMessage();
        } else if (event.getMessage().equals("refreshUserInfo")) {
            getUserInfo();
        }
    }

    /**
     * Sets up the banner and the refresh behaviour, then fires the four requests at once.
     * Pull-to-refresh replays the same four requests but not initBanner, so the banner layout is
     * computed once per refreshMine event.
     */
    private void loadData() {
        initBanner();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 500 ms whatever state the requests are in;
                // responses arrive later and update the views on their own.
                refreshLayout.finishRefresh(500);
                getUserInfo();
                getInviteCode();
                checkExpired();
                checkUnreadMessage();
            }
        });
        getUserInfo();
        getInviteCode();
        checkExpired();
        checkUnreadMessage();
    }

    private void checkUnreadMessage() {
        // The user id comes from shared preferences under "userId_sjxd" and falls back to 0 when
        // none is stored. The three requests that need an id all read it this way.
        HttpManager.checkUnreadMsg(activity, SPUtils.getInt(activity, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Each callback first parses only the common code and message. The full typed bean
                // is parsed only for code 200, and any other code goes to baseCode with the
                // server's message.
                ParseBean baseBean = Parse.parseCommon(response.body());
                if (baseBean.getCode() == 200) {
                    // The view may already be unbound if the response arrives after onDestroyView;
                    // returning here avoids writing to a null badge.
                    if (mMessageRead == null) {
                        return;
                    }
                    CheckMessageBean checkMessageBean = new Gson().fromJson(response.body(), CheckMessageBean.class);
                    CheckMessageBean.DataBean data = checkMessageBean.getData();
                    // The number comes from data.getNumber and the flag from data.isFlag, which
                    // decides whether the badge shows that number.
                    mMessageRead.setBadgeNum(data.getNumber());
                    mMessageRead.redraw();
                    mMessageRead.setShowNum(data.isFlag());
                } else {
                    baseCode(activity, baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getInviteCode() {
        HttpManager.getInviteCode(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean baseBean = Parse.parseCommon(response.body());
                if (baseBean.getCode() == 200) {
                    // The bean is stored before the view check, so a response that arrives after
                    // the view is gone still feeds the click handlers of a later view.
                    inviteCodeBean = new Gson().fromJson(response.body(), CommonBean.class);
                    if (mTvInviteCode == null) {
                        return;
                    }
                    // The label is the fixed prefix followed by the raw code; if the data is null
                    // the text reads "邀请码:null".
                    mTvInviteCode.setText("邀请码:" + inviteCodeBean.getData());
                } else {
                    baseCode(activity, baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void checkExpired() {
        HttpManager.checkExpired(activity, SPUtils.getInt(activity, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean baseBean = Parse.parseCommon(response.body());
                if (baseBean.getCode() == 200) {
                    CheckExpiredBean data = new Gson().fromJson(response.body(), CheckExpiredBean.class);
                    // Kept in a field, but only the status and time read here decide anything.
                    expiredData = data.getData();
                    int status = expiredData.getStatus();
                    long time = expiredData.getTime();
                    // Only the exact pair status 2 and time 0 opens the dialog. For example,
                    // status 2 with time 1 or status 1 with time 0 shows nothing.
                    if (status == 2 && time == 0) {
                        showConsumerDialog();
                    }
                } else {
                    baseCode(activity, baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getUserInfo() {
        HttpManager.getUserInfo(activity, SPUtils.getInt(activity, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean baseBean = Parse.parseCommon(response.body());
                if (baseBean.getCode() == 200) {
                    UserInfoBean userInfo = new Gson().fromJson(response.body(), UserInfoBean.class);
                    // Gson returns null for an empty body, and then nothing is updated. Only
                    // mIvAvatar is checked for an unbound view, since all bound fields are cleared
                    // together.
                    if (userInfo != null) {
                        if (mIvAvatar == null) {
                            return;
                        }
                        UserInfoBean.DataBean data = userInfo.getData();
                        icon = data.getIcon();
                        // Glide takes the activity as context and shows the launcher icon when the
                        // URL fails to load.
                        Glide.with(activity).load(icon).error(R.mipmap.ic_launcher).into(mIvAvatar);
                        String nickname = data.getNickname();
                        mTvNickname.setText(nickname);
                        String phone = data.getPhone();
                        mTvPhone.setText(phone);
                        // Phone and user name are saved under "phone_sjxd" and "user_name_sjxd"
                        // for other screens to read.
                        SPUtils.putString(activity, "phone_sjxd", phone);
                        String userName = data.getUserName();
                        SPUtils.putString(activity, "user_name_sjxd", userName);
                        level = data.getLevel();
                        // Visibility is reset first so a badge hidden for level 1 on an earlier
                        // load reappears for higher levels. Levels 2 to 5 each get their own
                        // image. Any other level matches no case, so the badge stays visible with
                        // whatever image it already had.
                        mIvVip.setVisibility(View.VISIBLE);
                        switch (level) {
                            case 1:
                                mIvVip.setVisibility(View.GONE);
                                break;
                            case 2:
                                mIvVip.setImageResource(R.mipmap.i_xiaofeishang);
                                break;
                            case 3:
                                mIvVip.setImageResource(R.mipmap.i_chuji);
                                break;
                            case 4:
                                mIvVip.setImageResource(R.mipmap.i_zhongji);
                                break;
                            case 5:
                                mIvVip.setImageResource(R.mipmap.i_gaoji);
                                break;
                        }
                    }
                } else {
                    baseCode(activity, baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    public void initBanner() {
        // Banner fills the screen width minus margins and keeps the image's aspect ratio
        mMineBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        // The 16 dp taken off the screen width equals the 8 dp left and right margins set below,
        // so the banner spans the space between them.
        int with = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(activity, 16);
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.wd_guanggao);
        assert drawable != null;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Width is multiplied before dividing so integer division loses less. For example, a 1080
        // px screen at density 3 gives 1080 − 48 = 1032. A 690 × 200 drawable then gives 1032 ×
        // 200 / 690 = 299 px.
        int height = with * intrinsicHeight / intrinsicWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, height);
        // Margins are converted from 8 dp on all four sides. The horizontal pair must stay in step
        // with the 16 dp subtracted above.
        params.setMargins(DisplayUtil.dip2px(activity, 8), DisplayUtil.dip2px(activity, 8), DisplayUtil.dip2px(activity, 8), DisplayUtil.dip2px(activity, 8));
        mMineBanner.setLayoutParams(params);
        // Glide loads the same drawable resource whose intrinsic size set the bounds, so FIT_XY
        // stretches it by nearly the same factor on both axes.
        Glide.with(activity)
                .load(R.mipmap.wd_guanggao)
                .into(mMineBanner);
        mMineBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ShareAdvertisementActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what the late-callback null checks test for.
        // Unregistering stops further refresh events for this view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // The consumer dialog lives in a static field on the application. It is dismissed here so
        // it does not stay open over a destroyed view, but the field itself is not reset.
        if (BaseApplication.mDialog != null) {
            BaseApplication.mDialog.dismiss();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_online_kefu, R.id.message, R.id.ll_user, R.id.ll_invite_code, R.id.tv_tequan, R.id.ll_all_order, R.id.tv_order_wait_pay, R.id.tv_order_wait_delivery, R.id.tv_order_wait_receive, R.id.tv_order_wait_comment, R.id.tv_order_after_sales, R.id.tv_my_xi_friend, R.id.tv_my_ximi, R.id.tv_my_kefu, R.id.tv_share_ad, R.id.tv_my_darenquan, R.id.tv_my_xipu, R.id.tv_address_management, R.id.tv_zhaoshangzhongxin, R.id.tv_xfxfs, R.id.tv_feedback, R.id.tv_help_center, R.id.tv_setting})
    public void onViewClicked(View view) {
        // Order shortcuts all open the same list screen and differ only in "currentItem": 0 for
        // all orders, then 1 to 4 for the four waiting states. After-sales opens a separate
        // screen.
        switch (view.getId()) {
            case R.id.ll_user:
                // The profile screen opens only after getInviteCode has succeeded with non-null
                // data; before that the tap does nothing.
                if (inviteCodeBean != null) {
                    if (inviteCodeBean.getData() != null) {
                        startActivity(new Intent(activity, UserInformationActivity.class).putExtra("code", inviteCodeBean.getData()));
                    }
                }
                break;
            case R.id.message:
                startActivity(new Intent(activity, MessageListActivity.class));
                break;
            case R.id.ll_invite_code:
                if (inviteCodeBean != null) {
                    // Needs only a loaded bean, not non-null data, so a null code can be passed on
                    // to the clipboard.
                    copyToClipboard(inviteCodeBean.getData());
                }
                break;
            case R.id.tv_tequan:
                // Passes the cached level and icon, which stay 0 and null if user info has not
                // loaded yet.
                startActivity(new Intent(activity, ConsumerPrerogativeActivity.class)
                        .putExtra("level", level)
                        .putExtra("icon", icon));
                break;
            case R.id.ll_all_order:
                startActivity(new Intent(activity, MyOrderListActivity.class).putExtra("currentItem", 0));
                break;
            case R.id.tv_order_wait_pay:
                startActivity(new Intent(activity, MyOrderListActivity.class).putExtra("currentItem", 1));
                break;
            case R.id.tv_order_wait_delivery:
                startActivity(new Intent(activity, MyOrderListActivity.class).putExtra("currentItem", 2));
                break;
            case R.id.tv_order_wait_receive:
                startActivity(new Intent(activity, MyOrderListActivity.class).putExtra("currentItem", 3));
                break;
            case R.id.tv_order_wait_comment:
                startActivity(new Intent(activity, MyOrderListActivity.class).putExtra("currentItem", 4));
                break;
            case R.id.tv_order_after_sales:
                startActivity(new Intent(activity, AftersSalesOrderListActivity.class));
                break;
            case R.id.tv_my_xi_friend:
                startActivity(new Intent(activity, MySeFriendActivity.class));
                break;
            case R.id.tv_my_ximi:
                startActivity(new Intent(activity, MyXimiActivity.class));
                break;
            case R.id.tv_my_kefu:
                startActivity(new Intent(activity, KefuActivity.class));
                break;
            case R.id.tv_share_ad:
                startActivity(new Intent(activity, ShareAdvertisementActivity.class));
                break;
            case R.id.tv_my_darenquan:
                startActivity(new Intent(activity, MyOwnBusinessActivity.class));
                break;
            case R.id.tv_my_xipu:
                startActivity(new Intent(activity, NearbySeShopActivity.class));
                break;
            case R.id.tv_address_management:
                startActivity(new Intent(activity, ManagementOfShopAddressActivity.class));
                break;
            case R.id.tv_zhaoshangzhongxin:
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 8));
                break;
            case R.id.tv_xfxfs:
                // Uses "from" 2, the same extra the confirm button in the consumer dialog sends.
                startActivity(new Intent(activity, ConsumersActivity.class).putExtra("from", 2));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.tv_help_center:
                startActivity(new Intent(activity, HelpCenterActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(activity, SystemSettingsActivity.class));
                break;
            case R.id.btn_online_kefu:
                startActivity(new Intent(activity, OnlineServiceActivity.class));
                break;
        }
    }

    /**
     * Puts the code on the system clipboard through the text-only setText call, then confirms with
     * a short toast.
     */
    public void copyToClipboard(String invite_code) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(invite_code);
        ToastUtils.showShortToast(activity, "已成功复制到剪切板！");
    }

    /**
     * The dialog is built and shown only while the shared static field is null. This class
     * dismisses the dialog but never sets the field back to null, so only the first call here
     * builds it.
     */
    private void showConsumerDialog() {
        if (BaseApplication.mDialog == null) {
            BaseApplication.mDialog = new Dialog(activity, R.style.AlertDialogStyle);
            // Tapping outside closes the dialog, so there are three ways out: outside tap, cancel
            // and confirm.
            BaseApplication.mDialog.setCanceledOnTouchOutside(true);
            // Inflated with a null parent; the size is set on the window below instead of through
            // layout params.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_consumer, null);
            BaseApplication.mDialog.setContentView(dialogView);
            Window window = BaseApplication.mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The window is sized against the default display: 80 % of its width and 50 % of its
            // height. For example, a 1080 × 1920 display gives a 864 × 960 dialog.
            wl.width = (int) (BaseApplication.mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            wl.height = (int) (BaseApplication.mDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            window.setAttributes(wl);
            // Both buttons are found through the dialog after setContentView, so they resolve
            // inside dialog_consumer.
            TextView cancel = BaseApplication.mDialog.findViewById(R.id.btn_cancel);
            TextView confirm = BaseApplication.mDialog.findViewById(R.id.btn_confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before starting the screen so the dialog is closed when the user
                    // returns to this fragment.
                    BaseApplication.mDialog.dismiss();
                    startActivity(new Intent(activity, ConsumersActivity.class).putExtra("from", 2));
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseApplication.mDialog.dismiss();
                }
            });
            BaseApplication.mDialog.show();
        }
    }
}
