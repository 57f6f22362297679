package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getScanOrderQrcode: the driver's collection QR code.
 */
public class JsonQrCode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "%" stands for "/" in the address.
         */
        private String image;
        /**
         * Empty when the driver has not uploaded a code of their own.
         */
        private String hash;
        private boolean show_upload;

        public String getImage() {
            return image;
        }

        public String getHash() {
            return hash;
        }

        public boolean isShow_upload() {
            return show_upload;
        }
    }
}
