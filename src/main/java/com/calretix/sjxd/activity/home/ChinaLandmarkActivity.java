package com.calretix.sjxd.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.MessageListActivity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.CheckMessageBean;
import com.calretix.sjxd.bean.ChinaLandmarkClassifyTitleBean;
import com.calretix.sjxd.bean.CityListBean;
import com.calretix.sjxd.bean.CityTitleBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ProvinceListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.BadgeView;
import com.calretix.sjxd.view.HorizontalListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 中国地标
 */

public class ChinaLandmarkActivity extends BaseActivity {


    @BindView(R.id.message)
    BadgeView mMessageRead;
    @BindView(R.id.iv_landmark_classify_top)
    ImageView mIvLandmarkClassifyTop;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.lv_landmark_classify_title)
    ListView mLvLandmarkClassifyTitle;
    @BindView(R.id.et_landmark_search)
    EditText mEtLandmarkSearch;
    @BindView(R.id.iv_landmark_search)
    ImageView mIvLandmarkSearch;
    @BindView(R.id.iv_landmark_scan)
    ImageView mIvLandmarkScan;
    @BindView(R.id.ll_landmark_search)
    LinearLayout mLlLandmarkSearch;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.lv_classify_item)
    ListView mLvClassifyItem;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.hlv_city)
    HorizontalListView mHlvCity;
    private CommonAdapter<ChinaLandmarkClassifyTitleBean> classifyAdapter;
    private List<ChinaLandmarkClassifyTitleBean> classifyTitles = new ArrayList<>();
    private CommonAdapter<ProductBean.DataBean.ListBean> productAdapter;
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * This is a zero-based page index. It goes back to 0 whenever the product list should be
     * replaced rather than extended.
     */
    private int pageNo = 0;
    private ArrayList<CityTitleBean> cities = new ArrayList<>();
    private CommonAdapter<CityTitleBean> cityAdapter;
    private FragmentActivity context;
    /**
     * The search term sent with every product query. It holds the province name, then the first or
     * clicked city name.
     */
    private String keyword = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_china_landmark;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("中国地标");
    }

    @Override
    protected void initView() {
        super.initView();
        initClassifyList();
        initSearch();
        initRefresh();
        initProductList();
        // loadProvinces starts before initCityList creates cityAdapter. Its callback reaches
        // cityAdapter through loadCities, so it relies on arriving after initView returns.
        loadProvinces();
        checkUnreadMessages();
        initCityList();

    }

    private void initSearch() {
        mEtLandmarkSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    String searchStr = mEtLandmarkSearch.getText().toString().trim();
                    // The input is trimmed first, so input made only of spaces also gets the toast
                    // and no search starts.
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initCityList() {
        cityAdapter = new CommonAdapter<CityTitleBean>(context, cities, R.layout.item_horizontal_text) {

            @Override
            public void convert(CommonViewHolder holder, CityTitleBean cityTitleBean) {
                bindCity(holder, cityTitleBean);
            }

            /**
             * 绑定城市数据，选中项高亮
             */
            public void bindCity(CommonViewHolder holder, CityTitleBean cityTitleBean) {
                holder.setText2(R.id.tv_city, cityTitleBean.getTitle());
                TextView textView = (TextView) holder.getView(R.id.tv_city);
                textView.setTextColor(cityTitleBean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                textView.setBackgroundResource(cityTitleBean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
            }
        };
        mHlvCity.setAdapter(cityAdapter);
        mHlvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one city stays checked, and the list restarts at page 0 with the city
                // name as the keyword.
                selectCity(position);
                keyword = cities.get(position).getTitle();
                pageNo = 0;
                loadProducts();
            }
        });

    }

    private void checkUnreadMessages() {

        // When no user id is stored, 0 is sent.
        HttpManager.checkUnreadMsg(context, SPUtils.getInt(context, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    CheckMessageBean checkMessageBean = new Gson().fromJson(response.body(), CheckMessageBean.class);
                    CheckMessageBean.DataBean data = checkMessageBean.getData();
                    int number = data.getNumber();
                    mMessageRead.setBadgeNum(number);
                    mMessageRead.redraw();
                    mMessageRead.setShowNum(data.isFlag());
                } else {
                    baseCode(context, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initProductList() {
        productAdapter = new CommonAdapter<ProductBean.DataBean.ListBean>(context, products, R.layout.item_china_landmark) {

            @Override
            public void convert(CommonViewHolder holder, ProductBean.DataBean.ListBean listBean) {
                bindProduct(holder, listBean);
            }

            /**
             * 绑定商品数据
             * 添加网络图片
             *
             */
            public void bindProduct(CommonViewHolder holder, ProductBean.DataBean.ListBean listBean) {
                holder.setText2(R.id.tv_goods_name, listBean.getName() + " " + listBean.getSubTitle());
                // ROUND_FLOOR cuts to two decimals rather than rounding, so 12.349 shows as
                // "12.34". toPlainString keeps large or small values out of exponent form.
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + listBean.getPrice().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString()));
                Glide.with(context).load(listBean.getPic()).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        mLvClassifyItem.setAdapter(productAdapter);
        mLvClassifyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(context, ShopGoodsDetailActivity.class).putExtra("product", products.get(position)));
            }
        });
    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // This closes the indicator after 1000 ms, whenever the response arrives. A failed
                // request steps pageNo back.
                mSmartRefreshLayout.finishLoadMore(1000);
                pageNo = pageNo + 1;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 0, so loadProducts clears the old list before adding
                // results.
                mSmartRefreshLayout.finishRefresh(1000);
                pageNo = 0;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void initClassifyList() {
        classifyAdapter = new CommonAdapter<ChinaLandmarkClassifyTitleBean>(context, classifyTitles, R.layout.item_classify_title) {

            @Override
            public void convert(CommonViewHolder holder, ChinaLandmarkClassifyTitleBean classifyTitleBean) {
                bindClassifyTitle(holder, classifyTitleBean);
            }

            /**
             * 绑定分类标题，选中项显示指示线
             */
            public void bindClassifyTitle(CommonViewHolder holder, ChinaLandmarkClassifyTitleBean classifyTitleBean) {
                holder.getView(R.id.view_line).setVisibility(!classifyTitleBean.isChecked() ? View.INVISIBLE : View.VISIBLE);
                holder.getView(R.id.itemview).setBackgroundColor(classifyTitleBean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_f3));
                holder.setText2(R.id.tv_item_classify_title, classifyTitleBean.getTitle());
            }

        };
        mLvLandmarkClassifyTitle.setAdapter(classifyAdapter);
        mLvLandmarkClassifyTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every title is unchecked first, so only the clicked province is highlighted.
                for (int i = 0; i < classifyTitles.size(); i++) {
                    classifyTitles.get(i).setChecked(false);
                }
                Glide.with(context).load(classifyTitles.get(position).getImage()).into(mIvLandmarkClassifyTop);
                classifyTitles.get(position).setChecked(true);
                classifyAdapter.setData(classifyTitles);
                pageNo=0;
                loadCities(classifyTitles.get(position).getId());
                // This is set after loadCities starts. When cities come back, their callback
                // replaces it with the first city name. With no cities, the province name stays
                // the keyword.
                keyword = classifyTitles.get(position).getTitle();
            }
        });
    }

    private void loadCities(int id) {
        // Clearing before the request means the old cities are gone even if the request fails and
        // nothing is reloaded.
        cities.clear();
        HttpManager.getCityList(context, id, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                CityListBean cityListBean = new Gson().fromJson(response.body(), CityListBean.class);
                if (cityListBean != null) {
                    List<CityListBean.DataBean> data = cityListBean.getData();
                    if (data != null && data.size() > 0) {
                        mHlvCity.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.size(); i++) {
                            // The first city starts checked, matching the keyword set just below.
                            cities.add(new CityTitleBean(data.get(i).getId(), i == 0, data.get(i).getName()));
                        }
                        keyword = cities.get(0).getTitle();
                    } else {
                        // With no cities the bar is hidden, and products still load using the
                        // province name set by the caller.
                        mHlvCity.setVisibility(View.GONE);
                    }
                    cityAdapter.setData(cities);
                    // Products load only when the body parsed to a non-null bean. A null bean
                    // leaves the city list empty and the products unchanged.
                    loadProducts();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Checks only the city at index and unchecks the rest. An index outside the list leaves every
     * city unchecked.
     */
    public void selectCity(int index) {
        for (int j = 0; j < cities.size(); j++) {
            cities.get(j).setChecked(j == index);
        }
        cityAdapter.setData(cities);
    }

    private void loadProvinces() {
        HttpManager.getProvinceList(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ProvinceListBean provinceListBean = new Gson().fromJson(response.body(), ProvinceListBean.class);
                if (provinceListBean != null) {
                    List<ProvinceListBean.DataBean> data = provinceListBean.getData();

                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Titles are appended, not replaced, so each successful call adds to
                            // the existing entries. The first province starts checked.
                            classifyTitles.add(new ChinaLandmarkClassifyTitleBean(data.get(i).getId(), i == 0, data.get(i).getName(), data.get(i).getImage()));
                        }
                        classifyAdapter.setData(classifyTitles);
                        keyword = data.get(0).getName();
                        // The first province drives the initial state: its name as keyword, its
                        // cities and its header image.
                        loadCities(data.get(0).getId());
                        Glide.with(context).load(data.get(0).getImage()).into(mIvLandmarkClassifyTop);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void loadProducts() {
        final int requestPage = pageNo;
        HttpManager.doShopSearch(context, keyword, 2, 0, 0, pageNo, 4, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    // An answer for a later page sent before a refresh is dropped.
                    if (requestPage > pageNo) return;
                    ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean productBeanData = productBean.getData();
                    int total = productBeanData.getTotal();
                    List<ProductBean.DataBean.ListBean> dataList = productBeanData.getList();
                    // Page 0 replaces the list, and later pages append to it.
                    if (requestPage == 0) {
                        products.clear();
                    }
                    if (dataList != null) {
                        products.addAll(dataList);
                        // Load-more stops only when the count equals total exactly. With total 10
                        // and pages of 4, 4 and 2 items, the third page reaches 10. If dataList is
                        // null, this flag is not updated.
                        mSmartRefreshLayout.setNoMoreData(products.size() == total);//setNoMoreData 在全部加载完毕的时候调用
                    }
                    productAdapter.setData(products);
                } else {
                    baseCode(context, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (requestPage > 0 && requestPage == pageNo) pageNo--;
            }
        });
    }


    @OnClick({R.id.message, R.id.iv_landmark_scan, R.id.iv_landmark_search, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                startActivity(new Intent(context, MessageListActivity.class));
                break;
            case R.id.iv_landmark_scan:
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            // This repeats the keyboard search path: trimmed input, a toast when empty, otherwise
            // ShopSearchActivity.
            case R.id.iv_landmark_search:
                String searchStr = mEtLandmarkSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                }
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//加载页面
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call.
        ButterKnife.bind(this);
    }
}
