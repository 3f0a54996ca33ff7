/*
 * Pairs a checked flag with the product detail entry it stands for, so a picked chip can hand back
 * the whole DataBean.
 */
package com.calretix.sjxd.bean;

/**
 * A SKU chip of a product.
 */
public class GoodsSecondClassifyBean {

    private boolean checked;
    /**
     * The constructor keeps the reference it is given without copying it, so changes made to that
     * DataBean show here too.
     */
    private ShopGoodsDetailBean.DataBean dataBean;

    public GoodsSecondClassifyBean(boolean checked, ShopGoodsDetailBean.DataBean dataBean) {
        this.checked = checked;
        this.dataBean = dataBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ShopGoodsDetailBean.DataBean getDataBean() {
        return dataBean;
    }
}
