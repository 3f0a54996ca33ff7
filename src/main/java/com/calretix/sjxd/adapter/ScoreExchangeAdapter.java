package com.calretix.sjxd.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.calretix.sjxd.bean.ProductBean;

import java.util.List;

/**
 * Points-exchange products: the product cell of QuanqiuxipinAdapter, with the points the product
 * needs after its price. A tap reports the cell position through ScoreExchangeItemClickListener.
 */
public class ScoreExchangeAdapter extends QuanqiuxipinAdapter {

    public interface ScoreExchangeItemClickListener extends QuanqiuxipinItemClickListener {
    }

    public ScoreExchangeAdapter(Context context, List<ProductBean.DataBean.ListBean> products) {
        super(context, products);
    }

    @Override
    CharSequence priceText(ProductBean.DataBean.ListBean product) {
        // Points, when the product needs any, follow the price: "¥ 12.00  +  100积分".
        int integral = product.getNeedIntegral();
        return TextUtils.concat(super.priceText(product), integral == 0 ? "" : "  +  " + integral + "积分");
    }
}
