/*
 * Models the reply as a count plus one order_details object for an errand order. That object holds
 * codes, the two places, goods category and weight, a set of price parts, sender and receiver
 * contacts and an estimated end time, and nests holders for status, coordinates, the two sexes,
 * receive time and up to three product pictures. Every price part is text, so any sum or
 * comparison must parse each part first. Nothing in these classes assigns a field, so until the
 * fields are filled every String and bean is null and count and the timestamp are 0.
 */
package com.Renvivex.JZDJDriver.V3.json.run;

/**
 * Socket reply driverLegworkServiceNow: the errand order in progress, if any (count 0 when none).
 * The image, sex and time classes of OrderDetailsBean are also the types of those fields in
 * ResultBean.
 */
public class JsonRunRelinkInfo {
    /**
     * A reported 0 and a field that was never filled both read as 0, so the two cases look the
     * same here.
     */
    private int count;
    private OrderDetailsBean order_details;

    public int getCount() {
        return count;
    }

    public OrderDetailsBean getOrder_details() {
        return order_details;
    }

    public static class OrderDetailsBean {
        private String legwork_order_code;
        private String billno;
        private String start_name;
        private String end_name;
        private String category;
        private String weight;
        /**
         * amount through safe_fee are separate Strings, and nothing here relates them to one
         * another, so each one is shown or parsed on its own.
         */
        private String amount;
        private String bonus;
        private String starting_price;
        private String kilometre_money;
        private String weight_money;
        private String weather_price;
        private String real_price;
        private String safe_fee;
        private String receive_consumer_name;
        private String receive_consumer_phone;
        private String send_consumer_name;
        private String send_consumer_phone;
        /**
         * Besides count, the only field that is not text. When missing it reads as 0, which as a
         * moment would be the epoch. Its unit is not fixed here, so check it before passing it to
         * AMapUtil.convertToTime, which takes milliseconds.
         */
        private long estimate_end_time_stamp;
        private StatusBean status;
        private StartCoordinateBean start_coordinate;
        private EndCoordinateBean end_coordinate;
        /**
         * The receiver and sender sex holders have the same shape but are two classes; each
         * exposes only alias, the text form, and no code value.
         */
        private ReceiveConsumerSexBean receive_consumer_sex;
        private SendConsumerSexBean send_consumer_sex;
        private ReceiveTimeBean receive_time;
        /**
         * The three picture holders are separate types of identical shape, and each is null unless
         * it was filled, so check each one before calling getUrl().
         */
        private ProductImg1Bean product_img1;
        private ProductImg2Bean product_img2;
        private ProductImg3Bean product_img3;

        public String getLegwork_order_code() {
            return legwork_order_code;
        }

        public String getBillno() {
            return billno;
        }

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getCategory() {
            return category;
        }

        public String getWeight() {
            return weight;
        }

        public String getAmount() {
            return amount;
        }

        public String getBonus() {
            return bonus;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public String getKilometre_money() {
            return kilometre_money;
        }

        public String getWeight_money() {
            return weight_money;
        }

        public String getWeather_price() {
            return weather_price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getSafe_fee() {
            return safe_fee;
        }

        public String getReceive_consumer_name() {
            return receive_consumer_name;
        }

        public String getReceive_consumer_phone() {
            return receive_consumer_phone;
        }

        public String getSend_consumer_name() {
            return send_consumer_name;
        }

        public String getSend_consumer_phone() {
            return send_consumer_phone;
        }

        public long getEstimate_end_time_stamp() {
            return estimate_end_time_stamp;
        }

        public StatusBean getStatus() {
            return status;
        }

        public StartCoordinateBean getStart_coordinate() {
            return start_coordinate;
        }

        public EndCoordinateBean getEnd_coordinate() {
            return end_coordinate;
        }

        public ReceiveConsumerSexBean getReceive_consumer_sex() {
            return receive_consumer_sex;
        }

        public SendConsumerSexBean getSend_consumer_sex() {
            return send_consumer_sex;
        }

        public ReceiveTimeBean getReceive_time() {
            return receive_time;
        }

        public ProductImg1Bean getProduct_img1() {
            return product_img1;
        }

        public ProductImg2Bean getProduct_img2() {
            return product_img2;
        }

        public ProductImg3Bean getProduct_img3() {
            return product_img3;
        }

        public static class StatusBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        /**
         * lat and lng arrive as Strings and have to be parsed before they can make a map point;
         * EndCoordinateBean has the same shape.
         */
        public static class StartCoordinateBean {
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        public static class EndCoordinateBean {
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        public static class ReceiveConsumerSexBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        public static class SendConsumerSexBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        /**
         * YmdHis is returned as it arrived; nothing here parses it into a date.
         */
        public static class ReceiveTimeBean {
            private String YmdHis;

            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class ProductImg1Bean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class ProductImg2Bean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class ProductImg3Bean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
