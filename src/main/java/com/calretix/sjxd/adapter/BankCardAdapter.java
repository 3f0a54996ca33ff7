package com.calretix.sjxd.adapter;

import android.content.Context;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.bean.BindBankListBean;

import java.util.List;

/**
 * The member's bound bank cards: bank name and card number. The list may be null until the first
 * load.
 */
public class BankCardAdapter extends CommonAdapter<BindBankListBean.DataBean> {

    public BankCardAdapter(Context context, List<BindBankListBean.DataBean> data) {
        super(context, data, R.layout.item_bank_card);
    }

    @Override
    public void convert(CommonViewHolder holder, BindBankListBean.DataBean item) {
        holder.setText(R.id.tv_bank_name, item.getBankName());
        holder.setText(R.id.tv_card_number, item.getBankCode());
    }
}
