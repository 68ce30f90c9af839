/*
 * Receives how a file download goes: its progress, and then its success or failure.
 */
package com.valneza.herobyfit.network.callback;

/**
 * 文件下载回调
 */
public interface IDownloadCallBack {

    /**
     * @param progress 下载进度 0-100
     */
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code, String msg);
}
