package com.Renvivex.JZDJDriver.V3.json;

/**
 * A file found on disk: its path and name.
 */
public class RecordInfo {
    private String path;
    private String name;

    public RecordInfo(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
