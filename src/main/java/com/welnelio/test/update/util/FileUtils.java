/*
 * Deletes a file or a whole directory tree, depth first.
 */
package com.welnelio.test.update.util;

import java.io.File;

public class FileUtils {

    /**
     * 删除文件，或连同内容删除目录
     */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so those go straight
        // to delete().
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children's results are ignored; any child left behind makes the directory's own
                // delete() fail, and that result is returned.
                delete(child);
            }
        }
        return file.delete();
    }
}
