package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Points-exchange products: picture, "name subtitle", and the price with the points
 * it needs. A tap reports the cell position through ScoreExchangeItemClickListener.
 */
public class ScoreExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ProductBean.DataBean.ListBean> products;
    private ScoreExchangeItemClickListener itemClickListener;

    public interface ScoreExchangeItemClickListener {
        void onItemClick(View view, int position);
    }

    public ScoreExchangeAdapter(Context context, List<ProductBean.DataBean.ListBean> products) {
        this.context = context;
        this.products = products;
    }

    public void setItemClickListener(ScoreExchangeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductBean.DataBean.ListBean product = products.get(position);
        // Reset on every bind, because a recycled cell still carries the position it showed before.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        Glide.with(context).load(product.getPic()).into(viewHolder.mIvGoods);
        viewHolder.mTvGoodsName.setText(product.getName() + " " + product.getSubTitle());
        // Rounded half-up to two places: 12.345 shows as "¥ 12.35".
        String price = "¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // Points, when the product needs any, follow the price: "¥ 12.00  +  100积分".
        int integral = product.getNeedIntegral();
        viewHolder.mTvPrice.setText(MoneyTextUtil.changTvSizeWithYuan(price) + (integral == 0 ? "" : "  +  " + integral + "积分"));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvGoods;
        TextView mTvGoodsName;
        TextView mTvPrice;

        ViewHolder(View view) {
            super(view);
            mIvGoods = view.findViewById(R.id.iv_goods);
            mTvGoodsName = view.findViewById(R.id.tv_goods_name);
            mTvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
