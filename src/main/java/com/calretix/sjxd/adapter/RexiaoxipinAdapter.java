/*
 * Fills a RecyclerView grid with item_home_tuijian_list cells, one per list entry, each showing
 * the same bundled placeholder picture; only the list's size is read. The adapter doubles as the
 * click listener of every cell: onBindViewHolder tags the cell with its position and onClick hands
 * that position to the listener from setItemClickListener.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;

import java.util.List;

/**
 * Grid over the screen's placeholder entries (plain strings): every cell shows the goods
 * placeholder picture. A tap reports the cell position through RexiaoxipinItemClickListener.
 */
public class RexiaoxipinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<String> items;

    private RexiaoxipinItemClickListener itemClickListener;

    public interface RexiaoxipinItemClickListener {
        void onItemClick(View view, int position);
    }

    public RexiaoxipinAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(RexiaoxipinItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tuijian_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reset on every bind, because a recycled cell still carries the position it showed before.
        holder.itemView.setTag(position);
        // Because a single listener object serves all cells, the position travels in the tag
        // instead of a captured variable.
        holder.itemView.setOnClickListener(this);
        Glide.with(context).load(R.mipmap.icon_goods_zw).into(((ViewHolder) holder).mIvProduct);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Without a listener the tap is dropped; the tag is the Integer boxed at the cell's
            // last bind.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvProduct;

        ViewHolder(View view) {
            super(view);
            // Found once per inflated cell, so binds reuse the reference.
            mIvProduct = view.findViewById(R.id.iv_product);
        }
    }
}
