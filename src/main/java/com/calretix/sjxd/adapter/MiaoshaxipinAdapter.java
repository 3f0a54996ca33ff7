/*
 * Fills a RecyclerView grid with one item_home_tuijian_list cell per entry of the given list. Only
 * the list's size is read; every bind loads the same bundled mipmap picture into the cell with
 * Glide, whatever the position.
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
 * placeholder picture.
 */
public class MiaoshaxipinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    public MiaoshaxipinAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tuijian_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading through Glide on every bind lets Glide replace whatever a recycled cell was
        // showing or still loading.
        Glide.with(context).load(R.mipmap.icon_goods_zw).into(((ViewHolder) holder).mIvProduct);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvProduct;

        ViewHolder(View view) {
            super(view);
            // Looked up once per inflated cell, so binding does not search the view tree again.
            mIvProduct = view.findViewById(R.id.iv_product);
        }
    }
}
