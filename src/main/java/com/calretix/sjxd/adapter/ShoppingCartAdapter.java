/*
 * Shows shopping cart entries in a list and relays selection and quantity taps by position. Each
 * ShoppingCartEntity wraps a ShoppingCartBean.DataBean plus a chosen flag. getView reuses the
 * tagged ViewHolder of a recycled row, restores the checkbox from that flag, and fills in the
 * description, specification, price, quantity and image. A checkbox tap updates the entity before
 * notifying checkInterface, while add and subtract taps pass the amount view and the current
 * checked state to modifyCountInterface, which must be set before those buttons are used.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.ShoppingCartBean;
import com.calretix.sjxd.bean.ShoppingCartEntity;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShoppingCartEntity> shoppingCartBeanList;
    private CartCheckListener checkInterface;
    private CartModifyCountListener modifyCountInterface;
    /**
     * Data arrives later through setShoppingCartBeanList; until then getCount returns 0.
     */
    public ShoppingCartAdapter(Context context) {
        mContext = context;
    }

    public void setShoppingCartBeanList(List<ShoppingCartEntity> shoppingCartBeanList) {
        this.shoppingCartBeanList = shoppingCartBeanList;
        // Asks the attached list view to rebuild its rows from the new list.
        notifyDataSetChanged();
    }

    public void setCheckInterface(CartCheckListener checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(CartModifyCountListener modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        return shoppingCartBeanList == null ? 0 : shoppingCartBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return shoppingCartBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cart, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ShoppingCartEntity entity = shoppingCartBeanList.get(position);
        // The checkbox is reset from the entity on every call, so a recycled row takes the tick of
        // the item it now shows.
        if (entity.isChoosed()) {
            holder.mCbChooseItem.setChecked(true);
        } else {
            holder.mCbChooseItem.setChecked(false);
        }
        ShoppingCartBean.DataBean shoppingCartBean = entity.getShoppingCartBean();
        String productAttr = shoppingCartBean.getProductAttr();
        // Hides the specification for a null or empty attribute string and shows it otherwise.
        holder.mTvSpecification.setVisibility(productAttr==null|| TextUtils.isEmpty(productAttr)? View.GONE:View.VISIBLE);
        holder.mTvSpecification.setText(productAttr);
        holder.mTvDesc.setText(shoppingCartBean.getProductName()+" "+shoppingCartBean.getProductSubTitle());
        // Rounds half up to two places, so 3.456 shows as 3.46.
        holder.mTvPrice.setText(shoppingCartBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // The quantity appears twice: as a bare number in the amount view and with an X prefix in
        // mTvNum, as in 3 and X 3.
        holder.mTvGoodsAmount.setText(""+shoppingCartBean.getQuantity());
        holder.mTvNum.setText("X "+ shoppingCartBean.getQuantity());
        Glide.with(mContext).load(shoppingCartBean.getProductPic()).into(holder.mIvImg);
        holder.mCbChooseItem.setOnClickListener(new View.OnClickListener() {//单选框按钮
            @Override
            public void onClick(View v) {
                // Writing the flag first keeps the entity in step with the box, so the next
                // getView for this position shows the same state the listener was told about.
                entity.setChoosed(((CheckBox) v).isChecked());
                checkInterface.onCheckChanged(position, ((CheckBox) v).isChecked());
            }
        });
        // The listeners below read the amount view and the checkbox through this final reference.
        final ViewHolder finalHolder = holder;
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {//增加按钮
            @Override
            public void onClick(View v) {
                // Passes the amount TextView as a plain View, plus whether the row is currently
                // selected.
                modifyCountInterface.onAddClick(position, finalHolder.mTvGoodsAmount, finalHolder.mCbChooseItem.isChecked());//调用接口
            }
        });
        holder.mTvSubtract.setOnClickListener(new View.OnClickListener() {//减少按钮
            @Override
            public void onClick(View v) {
                modifyCountInterface.onSubtractClick(position, finalHolder.mTvGoodsAmount, finalHolder.mCbChooseItem.isChecked());
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.cb_choose_item)
        CheckBox mCbChooseItem;
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_specification)
        TextView mTvSpecification;
        @BindView(R.id.tv_money)
        TextView mTvPrice;
        @BindView(R.id.tv_subtract)
        TextView mTvSubtract;
        @BindView(R.id.tv_goods_amount)
        TextView mTvGoodsAmount;
        @BindView(R.id.tv_add)
        TextView mTvAdd;
        @BindView(R.id.ll_edit)
        LinearLayout mLlEdit;
        @BindView(R.id.cart_item)
        LinearLayout mCartItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface CartCheckListener{
        void onCheckChanged(int position,boolean isChecked);
    }
    /**
     * Callbacks for the quantity buttons, where showCountView is the row's mTvGoodsAmount.
     */
    public interface CartModifyCountListener {
        void onAddClick(int position,View showCountView,boolean isChecked);
        void onSubtractClick(int position,View showCountView,boolean isChecked);
    }
}
