/*
 * Sends the app's HTTP calls through one shared OkHttpClient: form POSTs with or without a token
 * header, a GET decoded to a Bitmap, and multipart file uploads. getInstance lazily creates the
 * single instance, and each public method builds a request and enqueues it. Form posts end in the
 * raw body, a failure, or exitLogin when the JSON code is 401. The GET ends in a Bitmap or a
 * failure. Uploads call back only with the data field of a reply whose code is 1. Each response is
 * closed before its body is parsed.
 */
package com.welnelio.test.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.UserTokenManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类。所有请求异步执行，回调在OkHttp的后台线程，界面操作由调用者切回主线程。
 */
public class RequestUtil {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RequestUtil requestUtil;
    /**
     * One client for every call, so all calls share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static RequestUtil getInstance() {
        if (requestUtil == null) {
            synchronized (RequestUtil.class) {
                // The second null check under the lock means two threads that both saw null still
                // create only one instance.
                if (requestUtil == null) {
                    requestUtil = new RequestUtil();
                }
            }
        }
        return requestUtil;
    }

    /**
     * 带token的表单POST请求
     */
    public void requestTokenPost(String url, Map<String, String> params, RequestCallBack callBack) {
        post(url, params, true, callBack);
    }

    /**
     * 不带token的表单POST请求（登录、找回密码）
     */
    public void requestPost(String url, Map<String, String> params, RequestCallBack callBack) {
        post(url, params, false, callBack);
    }

    private void post(final String url, Map<String, String> params, boolean withToken, final RequestCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // A null params map sends an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is left out of the form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (withToken) {
            // The header value is whatever UserTokenManager holds when the request is built, not
            // when it is sent.
            builder.header("token", UserTokenManager.getInstance().getTocken());
        }
        Log.e("DTQ", "request url = " + url + " params = " + params);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DTQ", "request onFailure url = " + url + " " + e.getMessage());
                callBack.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // Any status other than 200, for example 302, becomes IOException("HTTP 302"),
                    // and the body is never read.
                    if (response.code() != 200) {
                        callBack.onFailure(new IOException("HTTP " + response.code()));
                        return;
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    callBack.onFailure(e);
                    return;
                } finally {
                    // Runs on all three paths (non-200 return, read failure, success); string()
                    // has already read the whole body into memory.
                    response.close();
                }
                Log.e("DTQ", "response url = " + url + " body = " + body);
                // 登录失效（code 401）只走exitLogin
                try {
                    // A body that is not JSON only prints a stack trace and still reaches response
                    // as-is; a missing code gives optInt 0, so it is passed on too.
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("code") == 401) {
                        callBack.exitLogin(jsonObject.optString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.response(body);
            }
        });
    }

    /**
     * GET请求图片（图形验证码），解码为Bitmap
     */
    public void requestGet(final String url, final RequestBitmapCallBack callBack) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DTQ", "requestGet onFailure url = " + url + " " + e.getMessage());
                callBack.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] bytes;
                try {
                    if (response.code() != 200) {
                        callBack.onFailure(new IOException("HTTP " + response.code()));
                        return;
                    }
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    callBack.onFailure(e);
                    return;
                } finally {
                    response.close();
                }
                // decodeByteArray returns null for bytes that are not an image, such as a text
                // body sent with 200, and that becomes a failure.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    callBack.onFailure(new IOException("图片解析失败"));
                    return;
                }
                callBack.response(bitmap);
            }
        });
    }

    /**
     * 上传病例文件（图片、视频、口扫文件）
     */
    public void uploadBitmapFile(String path, String type, String treatmentStatus, String classification,
                                 String caseId, String fileExt, UploadBitmapCallBack callBack) {
        // Part order is file, type and fileExt from filePart, then treatmentStatus, classification
        // and caseId; null values are skipped.
        MultipartBody.Builder builder = filePart(path, type, fileExt);
        addPart(builder, "treatmentStatus", treatmentStatus);
        addPart(builder, "classification", classification);
        addPart(builder, "caseId", caseId);
        // The certificate upload below uses a different URL and sends only the file parts.
        upload(UrlConstants.UploadFile, builder.build(), callBack);
    }

    /**
     * 上传资格证书
     */
    public void uploadBitmapFile_zheng(String path, String type, String fileExt, UploadBitmapCallBack callBack) {
        upload(UrlConstants.UploadFile_zige, filePart(path, type, fileExt).build(), callBack);
    }

    /**
     * The sent name keeps the local base name but takes fileExt as its extension: "/sdcard/a.jpeg"
     * with "jpg" goes as "a.jpg", and "photo" goes as "photo.jpg". Because dot must be greater
     * than 0, ".scan" stays whole and goes as ".scan.stl".
     */
    private MultipartBody.Builder filePart(String path, String type, String fileExt) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // OkHttp reads the file only when the queued request is written, so it must still exist
        // after this returns. The content type is octet-stream whatever fileExt says.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name + "." + fileExt,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        addPart(builder, "type", type);
        addPart(builder, "fileExt", fileExt);
        return builder;
    }

    // A null value is left out, as in the form posts.
    private void addPart(MultipartBody.Builder builder, String name, String value) {
        if (value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    /**
     * Every upload carries the token header.
     */
    private void upload(final String url, RequestBody body, final UploadBitmapCallBack callBack) {
        Request request = new Request.Builder().url(url)
                .header("token", UserTokenManager.getInstance().getTocken())
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            // UploadBitmapCallBack has only a success method, so network errors, non-200 statuses
            // and read errors end in a log line only.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DTQ", "upload onFailure url = " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String json;
                try {
                    if (response.code() != 200) {
                        Log.e("DTQ", "upload failed url = " + url + " HTTP " + response.code());
                        return;
                    }
                    json = response.body().string();
                } catch (IOException e) {
                    Log.e("DTQ", "upload failed url = " + url + " " + e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                Log.e("DTQ", "upload response = " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 1 counts as success. Its data string is passed on, and optString
                    // makes a missing data field an empty string. Any other code, or a non-JSON
                    // reply, produces no callback.
                    if (jsonObject.optInt("code") == 1) {
                        callBack.bitmapCallBack(jsonObject.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each form post ends in one of these three methods.
     */
    public interface RequestCallBack {
        void response(String body);

        void onFailure(IOException e);

        void exitLogin(String msg);
    }

    /**
     * onFailure covers network errors, non-200 statuses and bytes that do not decode to an image.
     */
    public interface RequestBitmapCallBack {
        void response(Bitmap bitmap);

        void onFailure(IOException e);
    }

    /**
     * Receives the data field of a successful upload reply, as a string.
     */
    public interface UploadBitmapCallBack {
        void bitmapCallBack(String url);
    }
}
