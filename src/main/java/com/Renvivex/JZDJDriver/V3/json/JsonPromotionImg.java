package com.Renvivex.JZDJDriver.V3.json;

/**
 * One image of a promotion task: its upload hash and the URL or local path it is shown from.
 */
public class JsonPromotionImg {
    private String hash;
    private String url;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
