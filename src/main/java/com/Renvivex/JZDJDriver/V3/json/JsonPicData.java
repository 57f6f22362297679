/*
 * Pairs a path string with a statues string. The only constructor takes both, so every instance
 * starts with the values given, which may be null.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonPicData {

    private String path;
    private String statues;

    public JsonPicData(String path, String statues) {
        this.path = path;
        this.statues = statues;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
