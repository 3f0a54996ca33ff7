/*
 * Lists ProductBean ListBean entries in a RecyclerView, with item_goods_search rows showing a
 * picture, the name with its subtitle, and the price. The caller supplies the context and the list
 * in the constructor and may register a SearchResultItemClickListener. The adapter is the click
 * listener of every row and passes the tapped position, read from the row's tag, to that listener.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    Context mContext;
    private List<ProductBean.DataBean.ListBean> dataList;


    private SearchResultItemClickListener itemClickListener;
    public void setOnItemClickListener(SearchResultItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * The list reference is stored as given. getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    public SearchResultAdapter(Context mContext, List<ProductBean.DataBean.ListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_search, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // Saves the position as an Integer tag for onClick; rebinding a recycled row overwrites
        // it.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        ProductBean.DataBean.ListBean bean = dataList.get(position);
        Glide.with(mContext).load(bean.getPic()).into(viewHolder.mIvGoods);
        // Joins the name and subtitle with one space.
        viewHolder.mTvGoodsName.setText(bean.getName()+" "+bean.getSubTitle());
        // A space follows the yuan sign here, and the price rounds half up to two places, so 9.999
        // shows as "¥ 10.00".
        viewHolder.mTvPrice.setText(MoneyTextUtil.changTvSizeWithYuan("¥ "+bean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Taps are dropped while no listener is set.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }




     static class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.tv_price)
         TextView mTvPrice;
         @BindView(R.id.tv_goods_name)
         TextView mTvGoodsName;
         @BindView(R.id.iv_goods)
         ImageView mIvGoods;

         ViewHolder(View view) {
             super(view);
             ButterKnife.bind(this, view);
         }
    }
    public interface SearchResultItemClickListener {
        void onItemClick(View item, int position);
    }
}
