/*
 * Maps the banner advert reply, whose data is a list directly rather than an object. Each item
 * carries its images and where to go when tapped, chosen by link_mode.val.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getAdvertAppointDetails: the banner adverts.
 */
public class JsonAdvertAppoint {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String advert_code;
        private String link;
        /**
         * Mini program id used with origin_appid when link_mode is "2".
         */
        private String android_id;
        private String origin_appid;
        /**
         * list_img is a plain url string, while cover_img wraps its url in an object; either may
         * be null.
         */
        private String list_img;
        private CoverImgBean cover_img;
        /**
         * val: "0" web page, "1" sign-up page, "2" WeChat mini program.
         */
        private LinkModeBean link_mode;

        public String getAdvert_code() {
            return advert_code;
        }

        public String getLink() {
            return link;
        }

        public String getAndroid_id() {
            return android_id;
        }

        public String getOrigin_appid() {
            return origin_appid;
        }

        public String getList_img() {
            return list_img;
        }

        public CoverImgBean getCover_img() {
            return cover_img;
        }

        public LinkModeBean getLink_mode() {
            return link_mode;
        }

        public static class CoverImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * val is text, so callers compare it with equals("0") and the like; a missing link_mode
         * makes getLink_mode() return null.
         */
        public static class LinkModeBean {
            private String val;

            public String getVal() {
                return val;
            }
        }
    }
}
