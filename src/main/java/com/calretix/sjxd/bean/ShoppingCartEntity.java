/*
 * Pairs one cart line with whether it is ticked, so the tick can change through setChoosed without
 * touching the line itself. The wrapped line is Serializable too, which serializing the pair
 * needs.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;

/**
 * A cart line with its check box state.
 */
public class ShoppingCartEntity implements Serializable {

    private boolean choosed;
    private ShoppingCartBean.DataBean shoppingCartBean;

    public ShoppingCartEntity(boolean choosed, ShoppingCartBean.DataBean shoppingCartBean) {
        this.choosed = choosed;
        this.shoppingCartBean = shoppingCartBean;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public ShoppingCartBean.DataBean getShoppingCartBean() {
        return shoppingCartBean;
    }
}
