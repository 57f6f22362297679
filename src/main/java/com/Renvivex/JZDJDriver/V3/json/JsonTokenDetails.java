/*
 * Decodes the logged-in driver's profile: flat strings for identity, contact, flags and point
 * balances, plus small nested objects whose val and alias pairs carry a coded value and its
 * display text. DataBean doubles as the cache format, because toString writes it as JSON with Gson
 * and the cached text is parsed back into DataBean. The field names are therefore both the
 * server's keys and the cache's keys.
 */
package com.Renvivex.JZDJDriver.V3.json;

import com.google.gson.Gson;
import java.util.List;

/**
 * Reply of tokenDetails: the logged-in driver's profile. The DataBean is also kept in the TOKEN_DE
 * cache through its toString and read back with Gson.
 */
public class JsonTokenDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Renaming or removing a field changes the JSON that toString writes, so text cached under the
     * old name no longer fills the renamed field when it is read back, and Gson leaves that field
     * null.
     */
    public static class DataBean {
        private String driver_code;
        private String name;
        private String real_name;
        private String phone;
        /**
         * Rank, "0" to "3".
         */
        private String dan;
        private String aliuserid;
        private String address;
        private String address_coordinate;
        private String urgent_name;
        private String urgent_phone;
        /**
         * "1" when certificates are required.
         */
        private String need_img;
        /**
         * "1" when they must be uploaded, "0" when optional.
         */
        private String must_img;
        /**
         * "1" for an errand driver.
         */
        private String driver_or_legwork;
        private String legwork_signing_status;
        private String work_card;
        /**
         * monitor_point, activity_point, flowers_point and priority_coupon are strings as
         * received, so a caller that adds or compares them parses them first; a missing key leaves
         * null rather than "0".
         */
        private String monitor_point;
        private String activity_point;
        private String flowers_point;
        private String priority_coupon;
        private CapacityBean capacity;
        private CityGroupBean city_group;
        private CityBean city;
        private SexBean sex;
        private SigningStatusBean signing_status;
        private StatusBean status;
        private LogoImgBean logo_img;
        private CollectionImgBean collection_img;
        private CollectionImgAlBean collection_img_al;

        public String getDriver_code() {
            return driver_code;
        }

        public String getName() {
            return name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDan() {
            return dan;
        }

        public String getAliuserid() {
            return aliuserid;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_coordinate() {
            return address_coordinate;
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public String getUrgent_phone() {
            return urgent_phone;
        }

        public String getNeed_img() {
            return need_img;
        }

        public String getMust_img() {
            return must_img;
        }

        public String getDriver_or_legwork() {
            return driver_or_legwork;
        }

        public String getLegwork_signing_status() {
            return legwork_signing_status;
        }

        public String getWork_card() {
            return work_card;
        }

        public String getMonitor_point() {
            return monitor_point;
        }

        public String getActivity_point() {
            return activity_point;
        }

        public String getFlowers_point() {
            return flowers_point;
        }

        public String getPriority_coupon() {
            return priority_coupon;
        }

        public CapacityBean getCapacity() {
            return capacity;
        }

        public CityGroupBean getCity_group() {
            return city_group;
        }

        public CityBean getCity() {
            return city;
        }

        public SexBean getSex() {
            return sex;
        }

        public SigningStatusBean getSigning_status() {
            return signing_status;
        }

        public StatusBean getStatus() {
            return status;
        }

        public LogoImgBean getLogo_img() {
            return logo_img;
        }

        public CollectionImgBean getCollection_img() {
            return collection_img;
        }

        public CollectionImgAlBean getCollection_img_al() {
            return collection_img_al;
        }

        /**
         * The JSON form of this object, which getTokenDetails() reads back from the TOKEN_DE
         * cache.
         */
        @Override
        public String toString() {
            // A fresh Gson is built on each call and writes every field, nested beans included.
            // Gson leaves out null fields by default, so they come back null when the text is
            // parsed. Because toString is overridden, logging or concatenating a DataBean also
            // emits this full JSON, phone and address included.
            return new Gson().toJson(this);
        }

        /**
         * val is the coded capacity value and alias its display text.
         */
        public static class CapacityBean {
            private String val;
            private String alias;

            public String getVal() {
                return val;
            }

            public String getAlias() {
                return alias;
            }
        }

        /**
         * city_group carries only a name, while city below carries both a code and a name.
         */
        public static class CityGroupBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CityBean {
            private String city_code;
            private String name;

            public String getCity_code() {
                return city_code;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * alias is the display text for the current val, and select_array holds the offered
         * choices in the same val-and-alias shape, in the array order of the reply.
         */
        public static class SexBean {
            private String val;
            private String alias;
            private List<SelectArrayBean> select_array;

            public String getVal() {
                return val;
            }

            public String getAlias() {
                return alias;
            }

            public List<SelectArrayBean> getSelect_array() {
                return select_array;
            }

            public static class SelectArrayBean {
                private String val;
                private String alias;

                public String getVal() {
                    return val;
                }

                public String getAlias() {
                    return alias;
                }
            }
        }

        /**
         * SigningStatusBean and StatusBean carry only the coded val, with no alias for display.
         */
        public static class SigningStatusBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        public static class StatusBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        /**
         * LogoImgBean, CollectionImgBean and CollectionImgAlBean each wrap a single url string;
         * they are separate types with an identical shape, so code written for one does not accept
         * another.
         */
        public static class LogoImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class CollectionImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class CollectionImgAlBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
