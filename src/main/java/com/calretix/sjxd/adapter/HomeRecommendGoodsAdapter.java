/*
 * Shows products in the GoodsGridAdapter cell and forwards each tap, with the position
 * GoodsGridAdapter fixed at bind time, to the listener given through setOnItemClickListener.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.view.View;

import com.calretix.sjxd.bean.ProductBean;

import java.util.List;

/**
 * Recommended products at the bottom of the home page in a MyGridView; taps are reported through OnItemClickListener.
 */
public class HomeRecommendGoodsAdapter extends GoodsGridAdapter {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HomeRecommendGoodsAdapter(Context context, List<ProductBean.DataBean.ListBean> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    void onItemClick(View view, int position) {
        // With no listener the tap goes nowhere; the position is passed on as received.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }
}
