/*
 * Lists the plain files directly inside one directory as RecordInfo path and name pairs, and
 * deletes single files; neither method keeps state.
 */
package com.Renvivex.JZDJDriver.V3.rxtool;

import com.Renvivex.JZDJDriver.V3.json.RecordInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RxFileUtils {

    /**
     * The plain files directly inside dirPath, each as path + name. Empty when the directory is
     * missing.
     */
    public static List<RecordInfo> getFilesAllName(String dirPath) {
        List<RecordInfo> list = new ArrayList<>();
        // listFiles gives null when the path is not a directory or cannot be read, and the next
        // check turns that into an empty list.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (file.isFile()) {
                list.add(new RecordInfo(file.getPath(), file.getName()));
            }
        }
        return list;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
