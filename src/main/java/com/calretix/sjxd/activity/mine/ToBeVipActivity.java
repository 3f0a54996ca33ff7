/*
 * Shows a promotional page with two full-width banner images sized to the screen and a grid of
 * products fetched from the shop search endpoint. initData creates the adapter over the shared
 * productList and then starts the request. A successful response replaces that list's contents and
 * notifies the adapter, and tapping a grid cell opens VipGoodsDetailActivity with the product at
 * that position. The back image finishes the activity.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.VipGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.view.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ToBeVipActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.xfs_qy)
    ImageView mXfsQy;
    @BindView(R.id.mgv)
    MyGridView mMyGridView;
    @BindView(R.id.xfs_bottom)
    ImageView mXfsBottom;

    private Context context;
    /**
     * Built in initAdapter over productList, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter<ProductBean.DataBean.ListBean> adapter;

    //商品信息
    private List<ProductBean.DataBean.ListBean> productList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        //透明状态栏
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_to_be_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        //填充控件的宽高
        int screenWidth = DisplayUtil.getScreenWidth();
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xfs_qy);
        assert drawable != null;
        int imgWidth = drawable.getIntrinsicWidth();
        // Scales the image height to keep its aspect ratio at full screen width. Multiplying
        // before dividing keeps integer precision: a 750x400 image on a 1080-pixel screen gives
        // 400*1080/750 = 576.
        int imgHeight = (drawable.getIntrinsicHeight()) * screenWidth / imgWidth;
        // Fixing the size here lets the view take its scaled space before Glide finishes loading.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, imgHeight);
        mXfsQy.setLayoutParams(layoutParams);
        Glide.with(context).load(R.mipmap.xfs_qy).into(mXfsQy);

        //填充控件的宽高
        Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.xiaofeishang_txt1);
        assert drawable2 != null;
        int imgWidth2 = drawable2.getIntrinsicWidth();
        // The same aspect-ratio scaling as the banner above, applied to the bottom image.
        int imgHeight2 = (drawable2.getIntrinsicHeight()) * screenWidth / imgWidth2;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth, imgHeight2);
        mXfsBottom.setLayoutParams(layoutParams2);
        Glide.with(context).load(R.mipmap.xiaofeishang_txt1).into(mXfsBottom);
    }


    @Override
    protected void initData() {
        //上下文
        context = this;
        //初始化适配器
        initAdapter();
        //加载商品
        loadProducts();

    }

    //初始化适配器
    private void initAdapter() {
        // Each grid cell shows the name plus subtitle, a formatted price and the product picture
        // loaded by Glide.
        adapter = new CommonAdapter<ProductBean.DataBean.ListBean>(context, productList, R.layout.item_to_be_vip) {
            @Override
            public void convert(CommonViewHolder holder, ProductBean.DataBean.ListBean o) {
                bindItem(holder, o);
            }

            public void bindItem(CommonViewHolder holder, ProductBean.DataBean.ListBean bean) {
                holder.setText2(R.id.tv_goods_name, bean.getName() + " " + bean.getSubTitle());
                // The price is rounded half-up to two decimals and prefixed with the yuan sign
                // before being passed to MoneyTextUtil; for example, 12.345 becomes "¥ 12.35".
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("\u00A5 " + bean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                ImageView imageView = (ImageView) holder.getView(R.id.iv_goods);
                Glide.with(ToBeVipActivity.this.context).load(bean.getPic()).into(imageView);
            }
        };
        mMyGridView.setAdapter(adapter);
        //跳转至商品详情
        mMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes productList, the same list the adapter displays, so the clicked
                // product is the one passed as the "product" extra.
                startActivity(new Intent(context, VipGoodsDetailActivity.class).putExtra("product", productList.get(position)));
            }
        });

    }

    //加载商品
    private void loadProducts() {
        HttpManager.doShopSearch(context, "", 4
                , 0, 0, 0, 100, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The body is parsed twice: first for the common code and message, then
                        // into ProductBean only when the code is 200.
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        if (parseBean.getCode() == 200) {
                            ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                            // This local list shadows the field, which is why the lines below use
                            // the qualified ToBeVipActivity.this.productList.
                            List<ProductBean.DataBean.ListBean> productList = productBean.getData().getList();
                            // A null or empty result leaves the current grid untouched rather than
                            // clearing it.
                            if (productList != null && productList.size() > 0) {
                                // Clearing and refilling in place keeps the adapter pointed at the
                                // same list object.
                                ToBeVipActivity.this.productList.clear();
                                ToBeVipActivity.this.productList.addAll(productList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Codes other than 200 are passed with their message to baseCode from
                            // the base activity.
                            baseCode(ToBeVipActivity.this.context, parseBean.getCode(), parseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures get no handling beyond the base callback, and the grid keeps
                        // whatever it showed.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册ButterKnife
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the back image is wired to this method, so any other id falls through to the empty
        // default.
        switch (view.getId()) {
            //返回按钮
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
