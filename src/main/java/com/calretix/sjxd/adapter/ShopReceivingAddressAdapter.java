/*
 * Feeds a BaseAdapter-backed list with shipping addresses and turns taps on each row into
 * callbacks by position. setAddressList replaces the list and refreshes the view. getView reuses a
 * row view when one is passed in, taking its ViewHolder from the view tag, then fills in the name,
 * phone, address and default checkbox. The three listeners are set separately: item, edit and
 * delete taps reach their listeners only when those are set, while checkbox taps go straight to
 * checkInterface.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.ShopAddressListBean;

import java.util.List;

public class ShopReceivingAddressAdapter extends BaseAdapter {
    private AddressCheckListener checkInterface;
    /**
     * 地址列表
     */
    private List<ShopAddressListBean.DataBean> addressList;

    private Context mContext;
    private AddressItemClickListener mOnItemClickListener;
    private AddressModifyListener mOnModifyListener;

    public void setOnItemClickListener(AddressItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only the context is taken here. Until setAddressList runs, the list is null and getCount
     * reports 0.
     */
    public ShopReceivingAddressAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setAddressList(List<ShopAddressListBean.DataBean> addressList) {
        this.addressList = addressList;
        // Makes the attached list view call getView again for the new data.
        notifyDataSetChanged();
    }

    public void setCheckInterface(AddressCheckListener checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setOnModifyListener(AddressModifyListener onModifyListener) {
        mOnModifyListener = onModifyListener;
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the code inflates one, binds it and
        // keeps the holder in the tag for later calls.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_address, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShopAddressListBean.DataBean bean = addressList.get(position);
        // A status of 0 marks the default address, whose box is shown ticked and cannot be
        // clicked. Any other status shows an unticked, clickable box.
        if (bean.getDefaultStatus() == 0) {
            //默认地址
            holder.mCbChooseItem.setChecked(true);
            holder.mCbChooseItem.setClickable(false);
        }else {
            holder.mCbChooseItem.setChecked(false);
            holder.mCbChooseItem.setClickable(true);
        }
        holder.mTvName.setText(bean.getName());
        holder.mTvPhone.setText(bean.getPhoneNumber());
        // Joins the parts after the label with no separators, so province, city, region and detail
        // address run together on one line.
        holder.mTvAddress.setText("收货地址："+bean.getProvince()+bean.getCity()+bean.getRegion()+bean.getDetailAddress());
        // A new listener is created on every bind and captures this call's position, so a recycled
        // row reports the row it now shows.
        holder.mItemAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mOnItemClickListener){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // The checkbox listener is attached only when the box is unticked, that is, for
        // non-default addresses. It forwards the box's state after the click.
        if (!holder.mCbChooseItem.isChecked()) {
            holder.mCbChooseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.onCheckChanged(position,((CheckBox) v).isChecked());
                }
            });
        }
        // Edit and delete both go through mOnModifyListener and do nothing while it is unset.
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mOnModifyListener){
                    mOnModifyListener.onEditClick(position );
                }
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mOnModifyListener){
                    mOnModifyListener.onDeleteClick(position );
                }
            }
        });
        return view;
    }




    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.cb_choose_item)
        CheckBox mCbChooseItem;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.item_address)
        LinearLayout mItemAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the position and the new checked state of a non-default address's checkbox.
     */
    public interface AddressCheckListener{
        void onCheckChanged(int position,boolean isChecked);
    }
    public interface AddressModifyListener {
        void onEditClick(int position);
        void onDeleteClick(int position);
    }
    public interface AddressItemClickListener {
        void onItemClick(int position);
    }
}
