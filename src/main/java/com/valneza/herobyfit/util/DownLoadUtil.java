package com.valneza.herobyfit.util;

import android.content.Context;
import android.os.Environment;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IDownloadCallBack;

import java.io.File;

/**
 * Downloads the app update apk into the app's external Download folder. The callback runs on the
 * main thread.
 */
public class DownLoadUtil {

    public static String getApkDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file keeps the last segment of url as its name (see RequestManager.getFileNameFromUrl),
     * which AppUtil.installApk looks up again.
     */
    public void downloadApk(Context context, String url, IDownloadCallBack callBack) {
        RequestManager.getDownloadRequest(AppLocalData.getInstance().getToken(), url, getApkDir(context), new IDownloadCallBack() {
            @Override
            public void onProgress(int progress) {
                CommonUtil.runOnMainThread(() -> callBack.onProgress(progress));
            }

            @Override
            public void onSuccess() {
                CommonUtil.runOnMainThread(callBack::onSuccess);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                CommonUtil.runOnMainThread(() -> callBack.onFail(errorCode, errorMsg));
            }
        });
    }
}
