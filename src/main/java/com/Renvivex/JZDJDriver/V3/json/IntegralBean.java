/*
 * Maps the points-store reply: the driver's points balance and the list of items, reached as
 * getData().getData(). Nothing in these classes sets a field, so every value comes from the reply
 * mapper, and any absent key reads as null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getIntegrateGoods: the driver's points and the items they buy. The item class is
 * DataBean1 because a nested class cannot share the name of the DataBean that holds it.
 */
public class IntegralBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Points are text, so compare them with need_integral only after parsing, e.g.
         * Integer.parseInt("120") >= Integer.parseInt("100"); non-numeric text throws
         * NumberFormatException.
         */
        private String integral;
        private List<DataBean1> data;

        public String getIntegral() {
            return integral;
        }

        public List<DataBean1> getData() {
            return data;
        }

        /**
         * One item; every field, numbers included, is a String except the three nested objects.
         */
        public static class DataBean1 {
            private String name;
            private String need_integral;
            /**
             * The former price, shown struck through.
             */
            private String y_integral;
            private String integral_goods_code;
            /**
             * sale, inventory and exchange_frequency are kept as text, and nothing here checks
             * that they are numeric.
             */
            private String sale;
            private String period_of_validity;
            private String inventory;
            private String exchange_frequency;
            /**
             * img and img_info are separate types of the same shape, each holding only a url;
             * either is null when its key is absent.
             */
            private ImgBean img;
            private ImgInfoBean img_info;
            private TypeBean type;

            public String getName() {
                return name;
            }

            public String getNeed_integral() {
                return need_integral;
            }

            public String getY_integral() {
                return y_integral;
            }

            public String getIntegral_goods_code() {
                return integral_goods_code;
            }

            public String getSale() {
                return sale;
            }

            public String getPeriod_of_validity() {
                return period_of_validity;
            }

            public String getInventory() {
                return inventory;
            }

            public String getExchange_frequency() {
                return exchange_frequency;
            }

            public ImgBean getImg() {
                return img;
            }

            public ImgInfoBean getImg_info() {
                return img_info;
            }

            public TypeBean getType() {
                return type;
            }

            public static class ImgBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class ImgInfoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Only the alias text of the item's type is mapped.
             */
            public static class TypeBean {
                private String alias;

                public String getAlias() {
                    return alias;
                }
            }
        }
    }
}
