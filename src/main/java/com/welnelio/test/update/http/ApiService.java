/*
 * Declares the Retrofit endpoints: a POST to a caller-given URL with a raw body, and a streamed
 * GET whose RxJava Observable emits the download body.
 */
package com.welnelio.test.update.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Call<ResponseBody> checkUpdate(@Url String string, @Body RequestBody body);

    @Streaming  //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Observable<ResponseBody> executeDownload(@Url String url);
}
