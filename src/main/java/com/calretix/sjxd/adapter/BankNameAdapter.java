/*
 * Fills each item_bank_name row with one bank's name; row inflation and reuse come from
 * CommonAdapter, which keeps the given list by reference.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.bean.BankListBean;

import java.util.List;

/**
 * Bank names to pick from when adding a bank card.
 */
public class BankNameAdapter extends CommonAdapter<BankListBean.DataBean> {

    public BankNameAdapter(Context context, List<BankListBean.DataBean> data) {
        super(context, data, R.layout.item_bank_name);
    }

    @Override
    public void convert(CommonViewHolder holder, BankListBean.DataBean item) {
        // getBankCnfName is the only field of the bank entry that the row reads.
        holder.setText(R.id.tv_bank_name, item.getBankCnfName());
    }
}
