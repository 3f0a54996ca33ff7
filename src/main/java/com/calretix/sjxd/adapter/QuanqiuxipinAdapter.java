/*
 * Binds products to item_goods_search cells of a RecyclerView, the layout GoodsGridAdapter also
 * uses. onBindViewHolder sets picture, name and price, taking the price text from priceText, which
 * ScoreExchangeAdapter overrides to append the points needed. The adapter is the one click
 * listener of every cell and reads the position back from the cell's tag. The product list is kept
 * by reference.
 */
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
 * Product grid of the global selenium goods and wholesale supply screens: picture, "name subtitle"
 * and price. A tap reports the cell position through QuanqiuxipinItemClickListener.
 */
public class QuanqiuxipinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ProductBean.DataBean.ListBean> products;
    private QuanqiuxipinItemClickListener itemClickListener;

    public interface QuanqiuxipinItemClickListener {
        void onItemClick(View view, int position);
    }

    public QuanqiuxipinAdapter(Context context, List<ProductBean.DataBean.ListBean> products) {
        this.context = context;
        this.products = products;
    }

    public void setItemClickListener(QuanqiuxipinItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position comes from RecyclerView and stays below products.size(), which getItemCount
        // reports.
        ProductBean.DataBean.ListBean product = products.get(position);
        // Reset on every bind, because a recycled cell still carries the position it showed before.
        viewHolder.itemView.setTag(position);
        // One listener object serves all cells, so it cannot capture a position and relies on the
        // tag set just before.
        viewHolder.itemView.setOnClickListener(this);
        // Glide replaces any request still pending for this recycled ImageView.
        Glide.with(context).load(product.getPic()).into(viewHolder.mIvGoods);
        viewHolder.mTvGoodsName.setText(product.getName() + " " + product.getSubTitle());
        viewHolder.mTvPrice.setText(priceText(product));
    }

    /**
     * The price rounded half-up to two places: 12.345 shows as "¥ 12.35".
     */
    CharSequence priceText(ProductBean.DataBean.ListBean product) {
        // setScale always yields two places: 9.5 becomes "¥ 9.50" and 0.005 rounds up to "¥ 0.01";
        // getPrice must not be null.
        String price = "¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return MoneyTextUtil.changTvSizeWithYuan(price);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Unboxes the Integer stored at the cell's last bind.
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
