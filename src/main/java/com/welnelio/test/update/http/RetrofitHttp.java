/*
 * Lazily builds one Retrofit client with body-level logging and hands out its ApiService, then
 * streams downloaded bodies to a fixed apk path on external storage. Each download method
 * subscribes to executeDownload and, in onNext, writes the body into a RandomAccessFile starting
 * at the given range offset, reporting whole-percent progress, completion or errors through the
 * DownloadCallBack. No scheduler is applied, so with the synchronous RxJava2 call adapter the
 * request and file write run on the thread that calls the download method.
 */
package com.welnelio.test.update.http;

import android.util.Log;

import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.update.util.DownloadCallBack;
import com.welnelio.test.update.util.URLConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {

    /**
     * Double-checked creation: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the first check from each building a
     * client.
     */
    public static RetrofitHttp getInstance() {
        if (sIsntance == null) {
            synchronized (RetrofitHttp.class) {
                if (sIsntance == null) {
                    sIsntance = new RetrofitHttp();
                }
            }
        }
        return sIsntance;
    }

    private static RetrofitHttp sIsntance;
    /**
     * Seconds; applied only as the connect timeout, so read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10; //超时时间
    private ApiService apiService;

    private RetrofitHttp() {
        //创建okHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Level BODY logs headers and full bodies of every request and response
                        // under the tag DTQ.
                        Log.e("DTQ", "http:" + message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlConstants.BaseUrl)
                .build();
        // The only service instance; callers of getRetrofitApi and both download methods share it.
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getRetrofitApi() {
        return apiService;
    }

    //文件下载(提供给外界使用)
    public void downloadFile(final long range, String url, final DownloadCallBack downloadCallback) {
        // The url is used as given through @Url; a relative value resolves against the base URL.
        Observable<ResponseBody> obser = apiService.executeDownload(url);
        // No subscribeOn is set, so this subscribe performs the request on the current thread and
        // returns after onNext or onError has run.
        obser.subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final ResponseBody responseBody) {
                //文件操作类
                RandomAccessFile randomAccessFile = null;
                InputStream is = null;
                // Bytes are copied up to 2048 at a time; each read may return fewer.
                byte[] buf = new byte[2048];
                int len = 0;
                // Counts only the bytes received in this call, starting at zero even when range is
                // above zero.
                long currentLength = 0; //记录当前下载的长度,实现断点续传的关键就是这个长度
                try {
                    long total = responseBody.contentLength();
                    is = responseBody.byteStream();
                    File file = new File(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR, URLConstant.DOWNLOAD_FILENAME);
                    File dir = new File(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Mode rwd writes each chunk's content synchronously to the device, and
                    // creates the file if it is absent.
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    int progressForWhile = 0;
                    // Only a fresh download presizes the file to the response length; a resumed
                    // one keeps the existing length so earlier bytes stay in place.
                    if (range == 0) {
                        randomAccessFile.setLength(total);
                    }
                    randomAccessFile.seek(range); //从offset开始写
                    while ((len = is.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, len);
                        currentLength += len; //累加算出当前的下载长度，以便下次断点续传
                        // Percent is taken against the file length, not total, and multiplied
                        // before dividing: for a 1,000,000 byte fresh download, after 245 chunks
                        // currentLength is 501,760 and progress is 50.
                        int progress = (int) (currentLength * 100 / randomAccessFile.length());
                        // Fires once per new percent value and never for 0; with 2048-byte chunks
                        // of that file one percent spans about five chunks.
                        if (progress > 0 && progressForWhile != progress) {
                            downloadCallback.onProgress(progress);
                        }
                        progressForWhile = progress;
                    }
                    // DOWNLOAD_DIR ends with a slash, so this concatenation is the same full path
                    // as URLConstant.DOWNLOAD_APK_ABSOLUTEPATH.
                    downloadCallback.onCompleted(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR + URLConstant.DOWNLOAD_FILENAME);
                } catch (Exception e) {
                    // getMessage can be null, so onError may receive null here.
                    String error = e.getMessage();
                    downloadCallback.onError(error);
                } finally {
                    // Runs after success or failure so the file handle and response stream are
                    // released either way.
                    try {
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (is != null)
                            is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached for failures before onNext, such as a connection error or a non-2xx
                // response, which the adapter reports as an HttpException.
                downloadCallback.onError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //文件下载(提供给外界使用)
    public void downloadSTLFile(final long range, String url, final DownloadCallBack downloadCallback) {
        Observable<ResponseBody> obser = apiService.executeDownload(url);
        obser.subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final ResponseBody responseBody) {
                //文件操作类
                RandomAccessFile randomAccessFile = null;
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                long currentLength = 0; //记录当前下载的长度,实现断点续传的关键就是这个长度
                try {
                    long total = responseBody.contentLength();
                    is = responseBody.byteStream();
                    File file = new File(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR, URLConstant.DOWNLOAD_FILENAME);
                    File dir = new File(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    int progressForWhile = 0;
                    if (range == 0) {
                        randomAccessFile.setLength(total);
                    }
                    randomAccessFile.seek(range); //从offset开始写
                    while ((len = is.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, len);
                        currentLength += len; //累加算出当前的下载长度，以便下次断点续传
                        int progress = (int) (currentLength * 100 / randomAccessFile.length());
                        if (progress > 0 && progressForWhile != progress) {
                            downloadCallback.onProgress(progress);
                        }
                        progressForWhile = progress;
                    }
                    downloadCallback.onCompleted(URLConstant.APP_ROOT_PATH + URLConstant.DOWNLOAD_DIR + URLConstant.DOWNLOAD_FILENAME);
                } catch (Exception e) {
                    String error = e.getMessage();
                    downloadCallback.onError(error);
                } finally {
                    try {
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (is != null)
                            is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                downloadCallback.onError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
