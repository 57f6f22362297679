package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of an image upload: the hash that stands for the stored image.
 */
public class JsonHashImg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img_hash;

        public String getImg_hash() {
            return img_hash;
        }
    }
}
