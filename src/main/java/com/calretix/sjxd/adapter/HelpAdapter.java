package com.calretix.sjxd.adapter;

import android.content.Context;
import android.view.View;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.bean.HelpData;

import java.util.List;

/**
 * Help center questions. A question's answer is shown only while its entry is clicked (opened);
 * the caller flips that flag on tap and redraws.
 */
public class HelpAdapter extends CommonAdapter<HelpData> {

    public HelpAdapter(Context context, List<HelpData> data) {
        super(context, data, R.layout.item_help);
    }

    @Override
    public void convert(CommonViewHolder holder, HelpData item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.getView(R.id.tv_content).setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
    }
}
