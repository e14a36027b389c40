package com.welnelio.test.update.util;

public interface DownloadCallBack {
    /**
     * 下载中，会多次回调该方法，表示当前下载进度
     * @param progress 当前进度
     */
    void onProgress(int progress);

    /**
     * 下载完成
     * @param path 下载好的文件的完整路径，包含文件名和后辍
     */
    void onCompleted(String path);

    /**
     * 下载出错
     * @param errorMsg 异常消息
     */
    void onError(String errorMsg);
}
