package com.Renvivex.JZDJDriver.V3.json;

/**
 * One entry of the service and setting grids of the "my" screen: a title and its drawable.
 */
public class JsonMyServiceBean {
    private String title;
    /**
     * Drawable resource id.
     */
    private int resourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
