/*
 * Shows goods search results in a RecyclerView, one item_goods row per DataBean in goodsList.
 * onCreateViewHolder inflates a row and binds a ViewHolder to it. onBindViewHolder fills that
 * holder with text, a formatted price, a reward value and an image for the row's position. The
 * adapter itself is every row's click listener: each row stores its position as a view tag, and
 * onClick reads it back and hands it to itemClickListener.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.GoodsSearchResultListBean;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    private GoodsItemClickListener itemClickListener;

    Context mContext;
    private List<GoodsSearchResultListBean.DataBean> goodsList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // The tag must be an Integer position because onClick casts it back. It is reset on every
        // bind, so a recycled row reports its new position.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        GoodsSearchResultListBean.DataBean bean = goodsList.get(position);
        viewHolder.tvGoodsStyle.setText(bean.getContent());
        viewHolder.tvGoodsName.setText(bean.getTitle());
        // The price is rounded half up to two places, so 12.345 gives ¥12.35 and 5 gives ¥5.00;
        // the text is then passed to MoneyTextUtil.
        viewHolder.tvPrice.setText(MoneyTextUtil.changTvSizeWithYuan("¥" + bean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
        int type = bean.getType();
        if (type == 1) {
            // setScale(5) rounds half up, then stripTrailingZeros drops zeros and toPlainString
            // avoids exponent form. For example, 0.1234567 shows as +0.12346, and 100 becomes 1E+2
            // after stripping but prints as +100.
            viewHolder.tvDripNum.setText("+" + bean.getAddValue().setScale(5, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "xsb");

        } else if (type == 2) {
            // Uses the same number formatting as type 1 with a different suffix.
            viewHolder.tvDripNum.setText("+" + bean.getAddValue().setScale(5, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "算力");
        }
        // An empty or null image1 loads the local placeholder mipmap instead, so the ImageView
        // always gets a new load for this row.
        if (!TextUtils.isEmpty(bean.getImage1())){
            Glide.with(mContext).load(bean.getImage1()).into(viewHolder.ivGoods);
        }else {
            Glide.with(mContext).load(R.mipmap.icon_goods_zw).into(viewHolder.ivGoods);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }



    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // view is the row's itemView, whose Integer tag was set in onBindViewHolder.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_drip_num)
        TextView tvDripNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_style)
        TextView tvGoodsStyle;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Implemented by the caller to learn which row was tapped, by view and position.
     */
    public interface GoodsItemClickListener {
        void onItemClick(View item, int position);
    }
}
