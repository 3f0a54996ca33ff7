/*
 * Shows one row per list entry in a RecyclerView and reports row taps with the row's position. The
 * adapter is itself the click listener of every row: onBindViewHolder puts the position in the
 * row's tag, and onClick reads it back before calling the optional item listener. The entries set
 * only the row count, and each row loads the same bundled picture.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;

import java.util.List;

public class ZuixinxipinAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position from the last bind, so it can lag if items move without a
        // rebind.
        Integer position = (Integer) view.getTag();
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    private List<String> items;

    public ZuixinxipinAdapter(Context mContext, List<String> mItems) {
        super();
        context = mContext;
        items = mItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_tuijian_list, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Set on each bind because a recycled row still carries the position it showed before.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(this);
        Glide.with(context).load(R.mipmap.icon_goods_zw).into(itemHolder.goods_tuijian);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView goods_tuijian;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
