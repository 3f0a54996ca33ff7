package com.calretix.sjxd.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.MessageListActivity;
import com.calretix.sjxd.activity.PictureActivity;
import com.calretix.sjxd.activity.home.ChinaLandmarkActivity;
import com.calretix.sjxd.activity.home.EnshixipinActivity;
import com.calretix.sjxd.activity.home.HealthGoodsActivity;
import com.calretix.sjxd.activity.home.HotBuyingActivity;
import com.calretix.sjxd.activity.home.JidizhigongActivity;
import com.calretix.sjxd.activity.home.PifagongyingActivity;
import com.calretix.sjxd.activity.home.QuanqiuxipinActivity;
import com.calretix.sjxd.activity.home.ScoreExchangeActivity;
import com.calretix.sjxd.activity.home.ShopSearchActivity;
import com.calretix.sjxd.activity.home.SirendingzhiActivity;
import com.calretix.sjxd.activity.mine.NearbySeShopActivity;
import com.calretix.sjxd.activity.mine.ShareAdvertisementActivity;
import com.calretix.sjxd.activity.mine.ToBeVipActivity;
import com.calretix.sjxd.activity.shop.HotGoodsDetailActivity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.activity.shop.VipGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.adapter.HomeRecommendGoodsAdapter;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.CheckMessageBean;
import com.calretix.sjxd.bean.HotProductBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShopBannerBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.three.verticalautoscroll.MarqueeView;
import com.calretix.sjxd.util.DefaultRationale;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.PermissionSetting;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.glide.GlideImageLoader;
import com.calretix.sjxd.util.glide.MyRoundCornersTransformation;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.BadgeView;
import com.calretix.sjxd.view.HorizontalListView;
import com.calretix.sjxd.view.MyGridView;
import com.calretix.sjxd.view.WrapContentListView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home tab screen. Each section has an adapter built over one of the lists below, and each load
 * call fills that list in place. Pull-to-refresh reloads every section. Load-more only pages the
 * recommended goods grid.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.shop_home_banner)
    Banner mShopHomeBanner;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.ll_qqxp)
    LinearLayout mLlQqxp;
    @BindView(R.id.ll_esxp)
    LinearLayout mLlEsxp;
    @BindView(R.id.ll_jkcp)
    LinearLayout mLlJkcp;
    @BindView(R.id.iv_jkcp)
    ImageView mIvJkcp;
    @BindView(R.id.hlv_lv_jkcp)
    HorizontalListView mHlvLvJkcp;
    @BindView(R.id.ll_srdz)
    LinearLayout mLlSrdz;
    @BindView(R.id.ll_jfdh)
    LinearLayout mLlJfdh;
    @BindView(R.id.ll_zgdb)
    LinearLayout mLlZgdb;
    @BindView(R.id.ll_jdzg)
    LinearLayout mLlJdzg;
    @BindView(R.id.ll_pfgy)
    LinearLayout mLlPfgy;
    @BindView(R.id.ll_jmls)
    LinearLayout mLlJmls;
    @BindView(R.id.ll_fxhb)
    LinearLayout mLlFxhb;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.hlv_tobe_vip)
    HorizontalListView mHlvTobeVip;
    @BindView(R.id.xi_jieshao)
    ImageView mXiJieshao;
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;
    @BindView(R.id.gong_xiao_1)
    ImageView mGongXiao1;
    @BindView(R.id.gong_xiao_2)
    ImageView mGongXiao2;
    @BindView(R.id.gong_xiao_3)
    ImageView mGongXiao3;
    @BindView(R.id.gong_xiao_4)
    ImageView mGongXiao4;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.lv_bkqg)
    WrapContentListView mLvBkqg;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page number for the recommended goods grid only. It is reset to 0 by reloadAllData and by
     * pull-to-refresh, and raised by one on each load-more. A response read while it is 0 replaces
     * recommendList; any higher value appends to it.
     */
    private int pageIndex = 0;
    @BindView(R.id.message)
    BadgeView mMessageRead;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.btn_top)
    AttachButton mBtnTop;
    @BindView(R.id.tv_bkqg_more)
    TextView mTvBkqgMore;
    private FragmentActivity activity;
    private Unbinder unbinder;
    private List<String> bannerImages; //要展示的banner图
    private CommonAdapter<ProductBean.DataBean.ListBean> vipGoodsAdapter;
    private CommonAdapter<ProductBean.DataBean.ListBean> healthGoodsAdapter;
    private CommonAdapter<HotProductBean.DataBean> hotGoodsAdapter;
    private HomeRecommendGoodsAdapter recommendAdapter;
    private List<ProductBean.DataBean.ListBean> healthGoodsList = new ArrayList<>();
    private List<HotProductBean.DataBean> hotGoodsList = new ArrayList<>();
    private List<ProductBean.DataBean.ListBean> recommendList = new ArrayList<>();
    private List<ProductBean.DataBean.ListBean> vipGoodsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        refreshHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Only "refreshHome" rebuilds the adapters and reloads every section. "refreshMsg" updates
        // only the unread badge. Any other message text is ignored.
        if (messageEvent.getMessage().equals("refreshHome")) { //首页刷新
            refreshHomeData();
        } else if (messageEvent.getMessage().equals("refreshMsg")) { //刷新消息
            checkUnreadMessages();
        }
    }

    /**
     * Adapters and listeners are rebuilt before reloadAllData runs, so each load callback always
     * has an adapter bound to the list it fills. This runs on view creation and again on every
     * "refreshHome" message.
     */
    private void refreshHomeData() {
        activity = getActivity();
        setupSearch(); //搜索查询
        setupVipGoods(); //高级会员
        setupHealthGoods(); //尖端健康产品
        setupHotGoods(); //补课抢购
        setupRecommend();
        reloadAllData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null)
            mMarqueeView.resumeFlipping();
        // The banner restarts only once a load has produced at least one image. Before that,
        // bannerImages is null and the banner stays stopped.
        if (mShopHomeBanner != null && bannerImages != null && bannerImages.size() > 0)
            mShopHomeBanner.start();
    }

    private void checkUnreadMessages() {
        HttpManager.checkUnreadMsg(activity, SPUtils.getInt(activity, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Only code 200 updates the badge. Any other code goes to baseCode, and the badge
                // keeps its last state.
                if (parseBean.getCode() == 200) {
                    if (mMessageRead == null) return;
                    CheckMessageBean messageBean = new Gson().fromJson(response.body(), CheckMessageBean.class);
                    CheckMessageBean.DataBean dataBean = messageBean.getData();
                    // The count is set and the badge redrawn before setShowNum decides whether it
                    // is shown.
                    mMessageRead.setBadgeNum(dataBean.getNumber()); //设置badgeView的数字
                    mMessageRead.redraw(); //重绘badgeView
                    mMessageRead.setShowNum(dataBean.isFlag()); //是否显示badgeView
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 搜索查询
     */
    private void setupSearch() {
        //对soft键盘进行监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true only for the search action consumes that key. Every other IME
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索执行的动作
                    String searchStr = mEtSearch.getText().toString().trim();
                    // The text is trimmed first, so input of only spaces counts as empty and shows
                    // the toast instead of searching. The iv_search click applies the same rule.
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showLongToast(activity, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 首页跑马灯
     */
    public void loadMarquee() {
        // Same endpoint as loadBannerImages, which passes 1 where this passes 6.
        HttpManager.getBanner(activity, 6, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    if (mMarqueeView == null) return;
                    ShopBannerBean shopBannerBean = new Gson().fromJson(response.body(), ShopBannerBean.class);
                    final List<ShopBannerBean.DataBean> shopBeans = shopBannerBean.getData();
                    // A null or empty list leaves the marquee showing whatever texts it had
                    // before.
                    if (shopBeans != null && shopBeans.size() > 0) {
                        //要展示的数据
                        List<String> info = new ArrayList<>();
                        for (int i = 0; i < shopBeans.size(); i++) {
                            info.add(shopBeans.get(i).getIntroduce());
                        }
                        if (mMarqueeView != null)
                            mMarqueeView.startWithTexts(info);
                        //对跑马灯的点击事件
                        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                // The position indexes shopBeans directly, because info was built
                                // from shopBeans in the same order. Only a URL containing "http"
                                // opens H5Activity; any other value, including null, makes the tap
                                // do nothing.
                                String url = shopBeans.get(position).getJumpUrl();
                                if (url != null && url.contains("http")) {
                                    startActivity(new Intent(activity, H5Activity.class).putExtra("url", url));
                                }
                            }
                        });
                    }
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void reloadAllData() {
        // pageIndex goes back to 0 before loadRecommendGoods is called, so the first page replaces
        // the grid's contents instead of being appended.
        pageIndex = 0;
        //未读消息
        checkUnreadMessages();
        //轮播图
        loadBannerImages();
        //跑马灯数据
        loadMarquee();
        //高级会员购买
        loadVipGoods();
        //健康产品
        loadHealthGoods();
        //限时抢购
        loadHotGoods();
        //精品推荐
        loadRecommendGoods();
    }

    private void setupVipGoods() {
        // Raw CommonAdapter, so convert receives Object and casts it to the item type. The adapter
        // reads vipGoodsList itself, so the list must be updated in place and never reassigned.
        vipGoodsAdapter = new CommonAdapter(activity, vipGoodsList, R.layout.item_to_be_vip_list) {
            @Override
            public void convert(CommonViewHolder holder, Object o) {
                bindVipItem(holder, (ProductBean.DataBean.ListBean) o);
            }

            public void bindVipItem(CommonViewHolder holder, ProductBean.DataBean.ListBean listBean) {
                //设置宽度为屏幕的1/3
                int viewWidth = DisplayUtil.getScreenWidth() / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.getView(R.id.itemview).setLayoutParams(params);
                Glide.with(activity)
                        .load(listBean.getPic())
                        .into((ImageView) holder.getView(R.id.iv_goods));
                holder.setText2(R.id.tv_name, listBean.getName() + " " + listBean.getSubTitle());
                // The price is rounded half-up to two decimals. For example, 12.345 shows as "¥
                // 12.35" and 5 shows as "¥ 5.00". toPlainString keeps large values out of exponent
                // form.
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + listBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
            }
        };
        mHlvTobeVip.setAdapter(vipGoodsAdapter);
        mHlvTobeVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes vipGoodsList, the same list the adapter displays.
                startActivity(new Intent(activity, VipGoodsDetailActivity.class).putExtra("product", vipGoodsList.get(position)));
            }
        });
    }

    /**
     * 高级会员
     */
    private void loadVipGoods() {
        HttpManager.doShopSearch(activity, "", 4, 0, 0, 0, 5, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean data = productBean.getData();
                    List<ProductBean.DataBean.ListBean> shopList = data.getList();
                    // A null list returns before clearing, so the previously shown VIP goods
                    // remain.
                    if (shopList == null) return;
                    vipGoodsList.clear();
                    if (shopList.size() > 0) {
                        // notifyDataSetChanged is called only when new items were added.
                        vipGoodsList.addAll(shopList);
                        vipGoodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setupHealthGoods() {
        healthGoodsAdapter = new CommonAdapter(activity, healthGoodsList, R.layout.item_goods_horizontal) {
            @Override
            public void convert(CommonViewHolder holder, Object o) {
                bindHealthItem(holder, (ProductBean.DataBean.ListBean) o);
            }

            public void bindHealthItem(CommonViewHolder holder, ProductBean.DataBean.ListBean listBean) {
                Glide.with(activity)
                        .load(listBean.getPic())
                        .transform(new BitmapTransformation[]{new CenterCrop(activity), new MyRoundCornersTransformation(activity, DisplayUtil.dip2px(activity, 4.0F), MyRoundCornersTransformation.CornerType.TOP)})
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.iv_goods));
                holder.setText2(R.id.tv_goods_name, listBean.getName() + " " + listBean.getSubTitle());
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + listBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
            }
        };
        mHlvLvJkcp.setAdapter(healthGoodsAdapter);
        mHlvLvJkcp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, ShopGoodsDetailActivity.class).putExtra("product", healthGoodsList.get(position)));
            }
        });
    }

    /**
     * 尖端健康产品
     */
    private void loadHealthGoods() {
        HttpManager.doShopSearch(activity, "", 12, 0, 0, 0, 4, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    // The list is cleared before parsing. A null or empty response therefore
                    // leaves the section empty, and setData still runs in that case.
                    healthGoodsList.clear();
                    ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean data = productBean.getData();
                    List<ProductBean.DataBean.ListBean> shopList = data.getList();
                    if (shopList != null && shopList.size() > 0) {
                        healthGoodsList.addAll(shopList);
                    }
                    // setData receives the same list instance the adapter was created with.
                    healthGoodsAdapter.setData(healthGoodsList);
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setupHotGoods() {
        hotGoodsAdapter = new CommonAdapter(activity, hotGoodsList, R.layout.item_hot_goods) {
            @Override
            public void convert(CommonViewHolder holder, Object o) {
                bindHotItem(holder, (HotProductBean.DataBean) o);
            }

            public void bindHotItem(CommonViewHolder holder, HotProductBean.DataBean dataBean) {
                Glide.with(activity)
                        .load(dataBean.getPic())
                        .into((ImageView) holder.getView(R.id.iv_goods));
                holder.setText2(R.id.tv_goods_name, dataBean.getName() + " " + dataBean.getSubTitle());
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + dataBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                // saleScale is a fraction converted to a whole percent, rounded half-up. For
                // example, 0.456 becomes 46 and shows as "已售46%".
                int progress = dataBean.getSaleScale().multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
                progressBar.setProgress(progress);
                holder.setText2(R.id.tv_progress, "已售" + progress + "%");
            }
        };
        mLvBkqg.setAdapter(hotGoodsAdapter);
        mLvBkqg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes hotGoodsList, which setData keeps as the adapter's list.
                startActivity(new Intent(activity, HotGoodsDetailActivity.class).putExtra("product", hotGoodsList.get(position)));

            }
        });
    }

    /**
     * 补课抢购
     */
    private void loadHotGoods() {
        // Each call replaces the whole hot goods list; this section is never paged.
        HttpManager.getHotProduct(activity, 1, 5, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    hotGoodsList.clear();
                    HotProductBean productBean = new Gson().fromJson(response.body(), HotProductBean.class);
                    List<HotProductBean.DataBean> shopList = productBean.getData();
                    if (shopList != null && shopList.size() > 0) {
                        hotGoodsList.addAll(shopList);
                    }
                    hotGoodsAdapter.setData(hotGoodsList);
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 精品推荐
     */
    private void setupRecommend() {
        recommendAdapter = new HomeRecommendGoodsAdapter(activity, recommendList);
        mGridView.setAdapter(recommendAdapter);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { // 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer closes after 1000 ms whether or not the request has returned by then.
                refreshLayout.finishLoadMore(1000);
                // The page number is raised before the request. The page the request was sent
                // with decides whether its answer replaces or extends the list.
                pageIndex++;
                loadRecommendGoods();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 1000 ms, independent of the reloads that follow.
                refreshLayout.finishRefresh(1000);
                // The grid list is emptied right away. Clicks are then guarded by the size check
                // below until the first page arrives.
                recommendList.clear();
                pageIndex = 0;
                reloadAllData();
            }
        });
        recommendAdapter.setOnItemClickListener(new HomeRecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This check prevents an index error while recommendList is empty, for example
                // between a refresh clearing it and the new page arriving.
                if (recommendList.size() > 0) {
                    startActivity(new Intent(activity, ShopGoodsDetailActivity.class).putExtra("product", recommendList.get(position)));
                }
            }
        });
    }

    /**
     * 加载推荐产品
     */
    private void loadRecommendGoods() {
        // pageIndex is read when this call is made. Load-more has already raised it by then, and
        // reloadAllData has already reset it.
        final int requestPage = pageIndex;
        HttpManager.doShopSearchSimple(activity, "", 1, pageIndex, 4, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean data = productBean.getData();
                    // total is the count of recommended goods across all pages, compared below
                    // with the number loaded so far.
                    int size = data.getTotal();
                    List<ProductBean.DataBean.ListBean> shopList = data.getList();
                    // A null list returns early, leaving both the grid and the no-more-data state
                    // unchanged.
                    if (shopList == null) return;
                    // An answer for a later page sent before a refresh is dropped.
                    if (requestPage > pageIndex) return;
                    if (requestPage == 0) {
                        recommendList.clear();
                    }
                    if (shopList.size() > 0) {
                        recommendList.addAll(shopList);
                        recommendAdapter.notifyDataSetChanged();
                        // The back-to-top button is shown only after a page past the first has
                        // added items. A non-empty first page hides it again.
                        if (mBtnTop != null)
                            mBtnTop.setVisibility(requestPage >= 1 ? View.VISIBLE : View.GONE);
                    }
                    if (mSmartRefreshLayout != null)
                        mSmartRefreshLayout.setNoMoreData(recommendList.size() == size);
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (requestPage > 0 && requestPage == pageIndex) pageIndex--;
            }
        });
    }

    /**
     * 轮播图
     */
    private void loadBannerImages() {
        HttpManager.getBanner(activity, 1, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    if (mShopHomeBanner == null) return;
                    ShopBannerBean shopBannerBean = new Gson().fromJson(response.body(), ShopBannerBean.class);
                    final List<ShopBannerBean.DataBean> dataBeans = shopBannerBean.getData();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        // A fresh list is assigned on each successful load. onResume checks this
                        // field to decide whether to restart the banner.
                        bannerImages = new ArrayList<>();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            bannerImages.add(dataBeans.get(i).getImageUrl());
                        }
                        if (bannerImages.size() > 0) {
                            //设置轮播间隔
                            mShopHomeBanner.setDelayTime(5000);
                            //设置banner样式
                            mShopHomeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            //设置图片加载器
                            mShopHomeBanner.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            mShopHomeBanner.setImages(bannerImages);
                            //设置点击监听
                            mShopHomeBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The position indexes dataBeans, whose order matches
                                    // bannerImages. As with the marquee, only URLs containing
                                    // "http" open H5Activity.
                                    String url = dataBeans.get(position).getJumpUrl();
                                    if (url != null && url.contains("http")) {
                                        startActivity(new Intent(activity, H5Activity.class).putExtra("url", url));
                                    }
                                }
                            });
                            //设置页面变化监听
                            mShopHomeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The top background follows the selected slide's getBgUrl. It
                                    // is skipped while activity is null.
                                    if (activity != null) {
                                        //用glide 加载背景图
                                        Glide.with(activity)
                                                .load(dataBeans.get(position).getBgUrl())
                                                .into(mIvTopBg);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            //开始轮播
                            mShopHomeBanner.start();
                        }
                    }
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 开始启动二维码扫描
     */
    private void startScan(String charactorSet) {
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction("com.google.com.google.zxing.client.android.SCAN");
        openCameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        openCameraIntent.putExtra("CHARACTER_SET", charactorSet);
        openCameraIntent.setClass(activity, CaptureActivity.class);
        // 567 identifies this scan request when a result comes back through onActivityResult.
        startActivityForResult(openCameraIntent, 567); //进入二维码扫描
    }

    @OnClick({R.id.message, R.id.iv_search, R.id.iv_scan, R.id.ll_qqxp, R.id.ll_esxp, R.id.ll_jkcp,
            R.id.iv_jkcp, R.id.ll_srdz, R.id.ll_jfdh, R.id.ll_zgdb, R.id.ll_jdzg, R.id.ll_pfgy,
            R.id.ll_jmls, R.id.ll_fxhb, R.id.ll_vip, R.id.xi_jieshao, R.id.gong_xiao_1, R.id.gong_xiao_2,
            R.id.gong_xiao_3, R.id.gong_xiao_4, R.id.tv_bkqg_more, R.id.btn_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                startActivity(new Intent(activity, MessageListActivity.class));
                break;
            case R.id.iv_search: //搜索
                String searchStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showLongToast(activity, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                }
                break;
            case R.id.iv_scan: //二维码扫描
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .rationale(new DefaultRationale())
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //二维码扫描
                                startScan("UTF-8");
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 权限被永久拒绝时引导用户去设置页
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            PermissionSetting setting = new PermissionSetting(activity);
                            setting.showSetting(permissions);

                        }
                    }
                })
                        .start();
                break;
            case R.id.ll_qqxp: //全球稀品
                startActivity(new Intent(activity, QuanqiuxipinActivity.class));
                break;
            case R.id.ll_esxp: //恩施稀品
                startActivity(new Intent(activity, EnshixipinActivity.class));
                break;
            // Both the ll_jkcp section and the iv_jkcp image open the same list screen.
            case R.id.ll_jkcp: //尖端产品
            case R.id.iv_jkcp:
                startActivity(new Intent(activity, HealthGoodsActivity.class));
                break;
            case R.id.ll_srdz: //私人定制
                startActivity(new Intent(activity, SirendingzhiActivity.class));
                break;
            case R.id.ll_jfdh: //积分兑换
                startActivity(new Intent(activity, ScoreExchangeActivity.class));
                break;
            case R.id.ll_zgdb: //中国地标
                startActivity(new Intent(activity, ChinaLandmarkActivity.class));
                break;
            case R.id.ll_jdzg: //基地直供
                startActivity(new Intent(activity, JidizhigongActivity.class));
                break;
            case R.id.ll_pfgy: //批发供应
                startActivity(new Intent(activity, PifagongyingActivity.class));
                break;
            case R.id.ll_jmls: //附近商店
                startActivity(new Intent(activity, NearbySeShopActivity.class));
                break;
            case R.id.ll_fxhb: //分享红包
                startActivity(new Intent(activity, ShareAdvertisementActivity.class));
                break;
            case R.id.ll_vip: //升级会员
                startActivity(new Intent(activity, ToBeVipActivity.class));
                break;
            case R.id.xi_jieshao:
                // PictureActivity receives a type of 0 from xi_jieshao and 1 to 4 from gong_xiao_1
                // to gong_xiao_4. Each view must keep its own number.
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 0));
                break;
            case R.id.gong_xiao_1:
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 1));
                break;
            case R.id.gong_xiao_2:
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 2));
                break;
            case R.id.gong_xiao_3:
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 3));
                break;
            case R.id.gong_xiao_4:
                startActivity(new Intent(activity, PictureActivity.class).putExtra("type", 4));
                break;
            case R.id.tv_bkqg_more:
                startActivity(new Intent(activity, HotBuyingActivity.class)); //补课抢购
                break;
            case R.id.btn_top:
                // Scrolls the page back to the top; the grid sits inside this ScrollView.
                mScrollView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (mMarqueeView != null)
            mMarqueeView.stopFlipping();
        if (mShopHomeBanner != null)
            mShopHomeBanner.stopAutoPlay();
    }

    @Override
    public void onPause() {
        // Marquee and banner stop here and are restarted in onResume. Both are null-checked in
        // case the views are gone.
        super.onPause();
        if (mMarqueeView != null)
            mMarqueeView.stopFlipping();
        if (mShopHomeBanner != null)
            mShopHomeBanner.stopAutoPlay();
    }
}
