/*
 * Downloads one URL with OkHttp and streams its body into saveFilePath/filename, reporting
 * progress, success or failure through a DownloadCallbak. downloadFile returns at once; the work
 * and every callback run later from OkHttp's enqueue callback, off the calling thread. Each call
 * builds its own OkHttpClient, so nothing is shared between downloads.
 */
package com.welnelio.test.manager;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * Created once by getInstance; the class has no instance state.
     */
    public static DownloadManager downloadManager;

    public static DownloadManager getInstance() {
        if (downloadManager == null) {
            synchronized (DownloadManager.class) {
                if (downloadManager == null) {
                    downloadManager = new DownloadManager();
                }
            }
        }
        return downloadManager;
    }

    public void downloadFile(String filename, String url, String saveFilePath, DownloadCallbak downloadCallbak) {

        // Taken before the request is queued, so the logged total time includes waiting and
        // connecting.
        final long startTime= System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url)//地址
                .build();//创建Request 对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                downloadCallbak.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Declared outside the try so the finally block can close whichever streams were
                // opened.
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // An error page is not the file: the target is left as it was.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(saveFilePath, filename);
                    // FileOutputStream creates or truncates the file; if saveFilePath does not
                    // exist it throws, fos stays null, and the catch reports failure without
                    // deleting anything.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of Content-Length written so far: with total 10000, after reads
                        // totalling 2048 bytes sum is 2048 and progress is (int) 20.48 = 20.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中更新进度条
                        downloadCallbak.onDownloading(progress);
                    }
                    // Success is reported only after every byte is written and flushed.
                    fos.flush();
                    //下载完成
                    downloadCallbak.onDownloadSuccess();

                    //计算总时长
                    final long totalTime = System.currentTimeMillis() - startTime;
                    Log.i("DOWNLOAD", "download success");
                    Log.i("DOWNLOAD", "totalTime=" + totalTime);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                    // A file begun here is only part of the download, so it goes.
                    if (fos != null) {
                        new File(saveFilePath, filename).delete();
                    }
                    // Also reached when the response code is not successful, since that case is
                    // thrown as an IOException above.
                    downloadCallbak.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public interface DownloadCallbak {
        /**
         * progress is the whole-number percentage computed from bytes written against
         * Content-Length, sent after each read.
         */
        void onDownloading(int progress);

        void onDownloadSuccess();

        void onDownloadFailed();
    }
}
