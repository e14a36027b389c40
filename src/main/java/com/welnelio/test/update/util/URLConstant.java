/*
 * Holds the download folder and apk file name under external storage, and their combined absolute
 * path.
 */
package com.welnelio.test.update.util;

import android.os.Environment;

public class URLConstant {

    /** app根目录 */
    public static final String APP_ROOT_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() ;

    public static final String DOWNLOAD_DIR = "/Download/Welnelio/";
    public static final String DOWNLOAD_FILENAME = "welnelio.apk";
    public static final String DOWNLOAD_STL_FILENAME = "";
    /**
     * DOWNLOAD_DIR has slashes at both ends, so plain concatenation forms a valid path.
     */
    public static final String DOWNLOAD_APK_ABSOLUTEPATH = APP_ROOT_PATH + DOWNLOAD_DIR + DOWNLOAD_FILENAME;
}
