/*
 * Same row as RefundReasonAdapter, used for report reasons: the name plus a check mark driven by
 * isSelect, read again at each bind.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.view.View;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.bean.ReportReasonBean;

import java.util.List;

/**
 * Reasons offered when reporting a post; the selected one carries a check mark.
 */
public class ReportAdapter extends CommonAdapter<ReportReasonBean> {

    public ReportAdapter(Context context, List<ReportReasonBean> data) {
        super(context, data, R.layout.item_reason);
    }

    @Override
    public void convert(CommonViewHolder holder, ReportReasonBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // An unselected mark is hidden with INVISIBLE, which still takes up its space, instead of
        // being removed with GONE.
        holder.getView(R.id.iv_select).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
