package com.welnelio.test.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {
    /**
     * 获取sdcard/Android/data/包名/files/目录下一级pdf目录
     * @param mContext
     * @return
     */
    public static String createFileDir(Context mContext) {
        // The directory is "pdf" inside the app's external files dir.
        String dir = mContext.getExternalFilesDir(null) + File.separator + "pdf";
        if (!makeDir(dir)) {
            // Fallback: getExternalFilesDir("pdf") asks the system for that subdirectory. If it
            // also cannot be made, a RuntimeException is thrown.
            dir = mContext.getExternalFilesDir("pdf").getAbsolutePath();
            if (!makeDir(dir)) {
                throw new RuntimeException("create model resources dir failed :" + dir);
            }
        }
        return dir;
    }

    /**
     * make dir
     *
     * @param dirPath
     * @return
     */
    public static boolean makeDir(String dirPath) {
        // Returns true when the path already exists, or when mkdirs creates it along with any
        // missing parents.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return dir.mkdirs(); // directory is not exists, try to create
        } else {
            return true;
        }
    }

    /**
     * 判断文件是否存在
     * @param strFile
     * @return
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * 打开本地文件
     * @param filePath
     * @param context
     */
    public static void skipTo(String filePath, Context context){
        File pdfFile = new File(filePath);
        // A missing file returns silently; no chooser is opened.
        if(!pdfFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed because context may not be an Activity. A file:// Uri may not leave
        // the app, so the viewer gets a FileProvider Uri with read permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".clipimg.fileprovider", pdfFile), "application/pdf");
        context.startActivity(intent);
    }
}
