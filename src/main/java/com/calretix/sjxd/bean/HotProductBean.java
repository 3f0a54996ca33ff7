/*
 * Holds one parsed page of hot products. Each DataBean carries price, pictures, stock and sale
 * counts, category, points and a list of specs. DataBean and AttrValueListBean are Serializable,
 * so a whole product, specs included, can be passed on through Java serialization; the outer bean
 * is not. No field has a setter, so the parse fills every field by key.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /esProduct/hotProduct: one page of hot products (data is the page itself).
 */
public class HotProductBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One product. albumPics is a comma-separated list of urls; saleScale is the sold fraction (0 to 1).
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String subTitle;
        private BigDecimal price;
        private String pic;
        /**
         * Splitting on commas gives the picture urls: "a,b,c" yields three entries.
         */
        private String albumPics;
        private int sale;
        private int stock;
        /**
         * As a BigDecimal the fraction stays exact: scaling 0.35 by 100 gives 35 with no binary
         * rounding.
         */
        private BigDecimal saleScale;
        private int productCategoryId;
        private String productCategoryName;
        private int needIntegral;
        /**
         * Null if the answer omits the key; otherwise each entry's value splits on commas into its
         * choices.
         */
        private List<AttrValueListBean> attrValueList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }

        public String getAlbumPics() {
            return albumPics;
        }

        public int getSale() {
            return sale;
        }

        public int getStock() {
            return stock;
        }

        public BigDecimal getSaleScale() {
            return saleScale;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public int getNeedIntegral() {
            return needIntegral;
        }

        public List<AttrValueListBean> getAttrValueList() {
            return attrValueList;
        }

        /**
         * One spec: its name and its comma-separated values.
         */
        public static class AttrValueListBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
