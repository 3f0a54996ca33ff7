package com.calretix.sjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Product grid cell shared by the recommendation grids: picture, "name subtitle" and the price
 * rounded half-up to two places ("¥ 12.35"). A tap on a cell goes to onItemClick with its position.
 */
abstract class GoodsGridAdapter extends CommonAdapter<ProductBean.DataBean.ListBean> {

    GoodsGridAdapter(Context context, List<ProductBean.DataBean.ListBean> data) {
        super(context, data, R.layout.item_goods_search);
    }

    @Override
    public void convert(CommonViewHolder holder, ProductBean.DataBean.ListBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, item.getName() + " " + item.getSubTitle());
        holder.setText(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, because a recycled cell still carries the position it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });
        return view;
    }

    abstract void onItemClick(View view, int position);
}
