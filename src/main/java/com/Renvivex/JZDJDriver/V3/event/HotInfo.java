package com.Renvivex.JZDJDriver.V3.event;

/**
 * One row of the activity list. img is a drawable resource id; 0 (never set) shows no image.
 */
public class HotInfo {
    private String title;
    private String content;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg() {
        return img;
    }
}
