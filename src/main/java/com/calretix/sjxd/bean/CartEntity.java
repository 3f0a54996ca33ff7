/*
 * Describes one SKU line: member, price, product, spec values, quantity and points. It is built
 * once through the all-field constructor and then only read, because no setter exists. Being
 * Serializable, an instance can be passed on through Java serialization.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One SKU the member buys or puts in the cart. It is sent as JSON to /cart/add, so the field names
 * are the keys the server reads.
 */
public class CartEntity implements Serializable {

    /**
     * memberId, productCategoryId and productId have no getters; they are read only when the
     * object is turned into JSON for the server.
     */
    private int memberId;
    /**
     * BigDecimal keeps the unit price exact: 19.90 multiplied by a quantity of 3 gives 59.70 with
     * no binary rounding.
     */
    private BigDecimal price;
    private int productCategoryId;
    private int productId;
    private String productName;
    private String productPic;
    private int productSkuId;
    private String productSubTitle;
    private int quantity;
    private int needIntegral;
    /**
     * sp1 and sp2 are stored as given; the constructor does not check them, so a null passed in
     * stays null.
     */
    private String sp1;
    private String sp2;

    /**
     * Takes every field in declaration order. Several neighbours share a type, such as the ints
     * productCategoryId and productId, or productSkuId, quantity and needIntegral. Swapped
     * arguments still compile, so callers must keep this order.
     */
    public CartEntity(int memberId, BigDecimal price, int productCategoryId, int productId, String productName, String productPic, int productSkuId, String productSubTitle, int quantity, int needIntegral, String sp1, String sp2) {
        this.memberId = memberId;
        this.price = price;
        this.productCategoryId = productCategoryId;
        this.productId = productId;
        this.productName = productName;
        this.productPic = productPic;
        this.productSkuId = productSkuId;
        this.productSubTitle = productSubTitle;
        this.quantity = quantity;
        this.needIntegral = needIntegral;
        this.sp1 = sp1;
        this.sp2 = sp2;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public String getProductSubTitle() {
        return productSubTitle;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getNeedIntegral() {
        return needIntegral;
    }

    public String getSp1() {
        return sp1;
    }

    public String getSp2() {
        return sp2;
    }
}
