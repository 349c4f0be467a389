package com.solnenia.commonutil;

import java.io.File;

public class FileUtil {

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path), true);
        }
    }

    /**
     * Deletes the contents of a directory recursively; the file or directory itself only when
     * deleteSelf is true.
     */
    public static void deleteFile(File file, boolean deleteSelf) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}
