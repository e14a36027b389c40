/*
 * Resolves a picked file's Uri to a readable filesystem path and a display name. file Uris are
 * used directly. content Uris first try the MediaStore DATA column. When that column gives no
 * readable file, the content is streamed into the cache directory under its display name. All
 * column lookups go through the shared query helper, which returns null on any failure.
 */
package com.welnelio.test.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择文件返回的Uri转换为文件路径、文件名
 */
public class ContentUriUtil {

    /**
     * 文件绝对路径。content Uri没有可读的真实路径时，复制到缓存目录并返回副本路径；失败返回null。
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path, so no resolver is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content is rejected with null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // DATA is often missing or not readable for document-provider Uris, hence the check that
        // follows.
        String path = query(context, uri, MediaStore.MediaColumns.DATA);
        // canRead checks the path is actually usable, not just that a string came back.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The copy is named after the display name, so picking another file with the same name
            // overwrites the previous copy in the cache.
            File file = new File(context.getCacheDir(), getFileRealNameFromUri(context, uri));
            out = new FileOutputStream(file);
            // The content is copied in 8 KB chunks, so large files are never held in memory all at
            // once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("DTQ", "ContentUriUtil copy failed " + e.getMessage());
            return null;
        } finally {
            // Both streams are closed on every path, including early returns.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 文件显示名（带扩展名）
     */
    public static String getFileRealNameFromUri(Context context, Uri uri) {
        // A file Uri's name is the last element of its path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        // The Uri's last path segment is used when the provider has no display name.
        return TextUtils.isEmpty(name) ? uri.getLastPathSegment() : name;
    }

    /**
     * Returns the first row's value for one column, or null when the cursor is null or empty, the
     * column is absent, or the query throws.
     */
    private static String query(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 for a column the provider did not return.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 部分文档提供者不支持该列
            Log.e("DTQ", "ContentUriUtil query " + column + " failed " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
