/*
 * Shows the user's point balance and sign-in count, a two-column grid of exchangeable products,
 * and a sign-in button. initData fires three independent requests for point totals, the first
 * product page and sign-in status, and each callback fills its own views. The sort tabs,
 * pull-to-refresh and load-more each change mSortType or mPageIndex and then call loadProducts.
 * loadProducts reads both fields and appends to or replaces mProductList, which the adapter
 * shares. Signing in goes through a dialog, after which sign re-runs the status and totals
 * requests so the header and button catch up.
 */
package com.calretix.sjxd.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.VipGoodsDetailActivity;
import com.calretix.sjxd.adapter.ScoreExchangeAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.SignCheckBean;
import com.calretix.sjxd.bean.TotalIntegralBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换
 */
public class ScoreExchangeActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_dqjf)
    TextView mTvDqjf;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_sign_day_num)
    TextView mTvSignDayNum;
    @BindView(R.id.tv_jifen_detail)
    TextView mTvJifenDetail;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price_ascending)
    ImageView mIvPriceAscending;
    @BindView(R.id.iv_price_descending)
    ImageView mIvPriceDescending;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.btn_sign)
    TextView mBtnSign;
    private ScoreExchangeAdapter mAdapter;

    /**
     * Current sort code, set by initData and the tab handlers; loadProducts captures it when a
     * request is sent and discards replies whose code no longer matches.
     */
    private int mSortType;
    /**
     * Starts false and is flipped on each price-tab tap, so the first tap sorts ascending (3) and
     * the second descending (4).
     */
    private boolean mPriceAscending;

    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged; item click positions index straight into it.
     */
    private List<ProductBean.DataBean.ListBean> mProductList = new ArrayList<>();
    /**
     * Zero-based number of the last requested page; reset to 0 whenever a tab or a refresh
     * restarts the list.
     */
    private int mPageIndex = 0;
    /**
     * Stays 0 until checkSignStatus answers, so a tap on the button before then opens the sign
     * dialog.
     */
    private int mSignStatus;  //0可以签到，1已签到
    private Dialog mSignDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jifen_duihuan;
    }

    @Override
    protected void initData() {
        // Set first because every request and the adapter below take it as their context.
        mContext = this;

        mTvTitle.setText("积分兑换");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvRight.setText("兑换记录");
        // The adapter and recycler view are set up before loadProducts so its callback finds both
        // ready.
        initRecyclerView();
        loadIntegralStatistics();
        mPageIndex = 0;
        //0综合，1新品，2销量，3价格正序，4价格倒叙
        mSortType = 0;
        loadProducts();
        checkSignStatus();
    }

    private void checkSignStatus() {
        HttpManager.doCheckSign(mContext, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The body is parsed twice: once generically for code and message, then into
                // SignCheckBean only when the code is 200; other codes go to baseCode with the
                // server's message.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    SignCheckBean signCheckBean = new Gson().fromJson(response.body(), SignCheckBean.class);
                    // This value drives both the label here and the branch in onViewClicked: 0
                    // opens the sign dialog, anything else opens the calendar.
                    mSignStatus = signCheckBean.getData().getCheck();
                    mBtnSign.setText(mSignStatus == 0 ? "签到" : "已签到");
                } else {
                    baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //加载积分统计
    private void loadIntegralStatistics() {
        HttpManager.viewIntegralStatistics(mContext, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    final TotalIntegralBean totalIntegralBean = gson.fromJson(response.body(), TotalIntegralBean.class);
                    // Both the bean and its data are null-checked, so a 200 reply without data
                    // leaves the previous numbers on screen.
                    if (totalIntegralBean != null) {
                        TotalIntegralBean.DataBean data = totalIntegralBean.getData();
                        if (data != null) {
                            int signCount = data.getSignCount();
                            int integralCount = data.getIntegralCount();
                            mTvSignDayNum.setText(signCount + "");
                            mTvScore.setText(integralCount + "");
                        }
                    }
                } else {
                    baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ScoreExchangeAdapter(mContext, mProductList);
        mAdapter.setItemClickListener(new ScoreExchangeAdapter.ScoreExchangeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mProductList directly.
                startActivity(new Intent(mContext, VipGoodsDetailActivity.class).putExtra("product", mProductList.get(position)));
            }
        });
        mXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the page resets to 0 so loadProducts replaces the list when the
                // first page arrives. refreshComplete is called as soon as the request is sent,
                // not when it returns; the null check covers a view cleared by unbind during the
                // delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 0;
                        loadProducts();
                        if (mXRecyclerView != null) mXRecyclerView.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The index is raised before the request, so the request asks for the next
                        // page. It is lowered again if that request fails.
                        mPageIndex++;
                        loadProducts();
                        // As with refresh, the footer is told loading finished right after the
                        // request is sent, before any reply.
                        if (mXRecyclerView != null) mXRecyclerView.loadMoreComplete();
                    }
                }, 500);
            }
        });
        mXRecyclerView.setAdapter(mAdapter);
    }

    private void sign() {
        HttpManager.doSign(mContext, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showLongToast(mContext, "签到成功！");
                    // Re-querying status and totals, rather than editing the views here, makes the
                    // button label and counts match the server after signing.
                    checkSignStatus();
                    loadIntegralStatistics();
                    //刷新消息
                    EventBus.getDefault().post(new MessageEvent("refreshMsg"));
                } else {
                    baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void showSignDialog() {
        mSignDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mSignDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        mSignDialog.setContentView(dialogView);
        Window dialogWindow = mSignDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized from the display: 80% of its width and 50% of its height, truncated
        // to int, e.g. a 1080×1920 display gives 864×960.
        lp.width = (int) (mSignDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = (int) (mSignDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        dialogWindow.setAttributes(lp);

        TextView mSignBtn = (TextView) mSignDialog.findViewById(R.id.sign_btn);

        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts, so the dialog's button cannot send sign a
                // second time.
                mSignDialog.dismiss();
                sign();
            }
        });
        mSignDialog.show();
    }

    @OnClick({R.id.tv_all, R.id.tv_sales, R.id.btn_sign, R.id.tv_jifen_detail, R.id.tv_price, R.id.tv_new, R.id.rl_left, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price:
                mTvAll.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.app_color));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvNew.setTextColor(getResources().getColor(R.color.colorBlackNine));
                // The green arrow marks the active direction: from false, the first tap lights the
                // up arrow and sends sort 3; the next lights the down arrow and sends 4.
                mPriceAscending = !mPriceAscending;
                mIvPriceAscending.setImageResource(mPriceAscending ? R.mipmap.green_shang : R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(mPriceAscending ? R.mipmap.gray_xia : R.mipmap.green_xia);
                //0综合，1新品，2销量，3价格正序，4价格倒叙
                mSortType = mPriceAscending ? 3 : 4;
                mPageIndex = 0;
                loadProducts();
                break;
            case R.id.tv_sales:
                mTvAll.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.app_color));
                mTvNew.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mPageIndex = 0;
                //0综合，1新品，2销量，3价格正序，4价格倒叙
                mSortType = 2;
                loadProducts();
                break;
            case R.id.btn_sign:
                if (mSignStatus == 0) {
                    showSignDialog();
                } else {
                    startActivity(new Intent(mContext, SignCalendarActivity.class));
                }
                break;
            case R.id.tv_jifen_detail:
                startActivity(new Intent(mContext, ScoreDetailActivity.class));
                break;
            case R.id.tv_all:
                mTvAll.setTextColor(getResources().getColor(R.color.app_color));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvNew.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mPageIndex = 0;
                //0综合，1新品，2销量，3价格正序，4价格倒叙
                mSortType = 0;
                loadProducts();
                break;
            case R.id.tv_new:
                mTvAll.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvNew.setTextColor(getResources().getColor(R.color.app_color));
                mPageIndex = 0;
                //0综合，1新品，2销量，3价格正序，4价格倒叙
                mSortType = 1;
                loadProducts();
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                startActivity(new Intent(mContext, ScoreExchangeRecordActivity.class));
                break;
        }
    }

    /**
     * Captures page and sort at call time so the callbacks can tell whether their reply still
     * matches the screen's state.
     */
    private void loadProducts() {
        final int page = mPageIndex;
        final int sort = mSortType;
        HttpManager.doShopSearch(mContext, "", 5, 0, mSortType, mPageIndex, 4, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Drops replies that no longer apply. E.g. page 2 under sort 0 is in flight when
                // the user taps Sales, setting sort 2 and page 0; the reply fails sort !=
                // mSortType. A refresh with the same sort resets the page to 0, so an older page 2
                // reply fails page > mPageIndex.
                if (sort != mSortType || page > mPageIndex) return;
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    ProductBean productBean = gson.fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean dataBean = productBean.getData();
                    int total = dataBean.getTotal();
                    List<ProductBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // Page 0 replaces the list and later pages append; both need a
                            // non-empty list, so an empty reply keeps the current items.
                            if (page == 0) {
                                mProductList.clear();
                            }
                            mProductList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Load-more stops once the loaded count equals the server's total, e.g.
                        // total 9 with 9 items held; this check also runs for an empty page.
                        mXRecyclerView.setNoMore(mProductList.size() == total);
                    }
                } else {
                    baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Applies only to a page above 0 whose page and sort still match current state, so
                // a failure after the user switched tabs or refreshed leaves the new index alone.
                // E.g. page 3 fails while still current, the index drops to 2, and the next
                // load-more asks for page 3 again.
                if (page > 0 && page == mPageIndex && sort == mSortType) mPageIndex--;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ScoreExchangeActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
