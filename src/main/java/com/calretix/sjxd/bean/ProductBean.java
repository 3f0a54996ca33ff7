/*
 * Holds one parsed search page, with DataBean wrapping the products of this page. Each ListBean
 * carries price, pictures, stock and sales, category, points and specs. ListBean and
 * AttrValueListBean are Serializable, so a product can be passed on through Java serialization;
 * the page wrappers are not. No field has a setter, so the parse fills them all by key.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /esProduct/search and /esProduct/search/simple: one page of products.
 */
public class ProductBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The page and the total count of matches.
     */
    public static class DataBean {

        /**
         * total counts every match, not just this page: with 45 matches and pages of 20, 45 over
         * 20 rounds up to 3 pages.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One product. albumPics is a comma-separated list of urls.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String name;
            private String subTitle;
            /**
             * BigDecimal keeps sums exact: three items at 0.10 add to 0.30, where doubles give
             * 0.30000000000000004.
             */
            private BigDecimal price;
            private String pic;
            private String albumPics;
            private int sale;
            private int stock;
            private int productCategoryId;
            private String productCategoryName;
            private int needIntegral;
            /**
             * Null if the answer omits attrValueList, so a caller that iterates the specs checks
             * it first.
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
}
