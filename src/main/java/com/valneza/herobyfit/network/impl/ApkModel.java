/*
 * Builds a query map for an update check, sends it as a GET with the stored token under request
 * code 131, and parses the reply into an ApkBean. The three get overloads differ in which keys go
 * into the map and in how failures reach the caller: the two taking an IRequestMoreCallBack wrap
 * it so that a token error calls onTokenFail, while the one taking a plain IRequestCallBack gets
 * every failure through onFail. downloadApk hands a file download straight to RequestManager with
 * the same token.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.bean.ApkBean;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.ErrorCode;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IDownloadCallBack;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.inter.IApkModel;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 应用更新模型</p>
 * Every query asks request 131 with its arguments under their own names; the server answers
 * with the newer version's record, or code 217 when the app is already the newest.
 */
public class ApkModel implements IApkModel {

    private final String TAG = "ApkModel--->>>---";

    /**
     * The map keys are the server's parameter names; the int arguments are stored boxed, and a
     * null string stays in the map as a null value.
     */
    @Override
    public void get(String supplier_code, String type, int flag, int page, int rownum, int sort, final IRequestMoreCallBack<ApkBean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("supplier_code", supplier_code);
        map.put("type", type);
        map.put("flag", flag);
        map.put("page", page);
        map.put("rownum", rownum);
        map.put("sort", sort);
        // The shared request method only knows plain callbacks, so this adapter sits between it
        // and the caller and re-routes failures by code.
        request(map, new IRequestCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean data) {
                // A null callBack only drops the result; the request is still sent.
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Parse failures (DATA_ERROR) and failures from RequestManager both arrive here
                // and are split by code.
                toMoreCallBack(code, msg, callBack);
            }
        });
    }

    /**
     * The caller's callback goes to request as it is, so a token error reaches its onFail with
     * ErrorCode.TOKEN_ERROR instead of a separate method.
     */
    @Override
    public void get(String supplier_code, String type, int flag, String json_param, int rownum, IRequestCallBack<ApkBean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("supplier_code", supplier_code);
        map.put("type", type);
        map.put("flag", flag);
        map.put("json_param", json_param);
        map.put("rownum", rownum);
        request(map, callBack);
    }

    @Override
    public void get(String supplier_code, String type, String json_param, final IRequestMoreCallBack<ApkBean> callBack) {
        // Sends only supplier_code, type and json_param, with no page, rownum or sort keys.
        Map<String, Object> map = new HashMap<>();
        map.put("supplier_code", supplier_code);
        map.put("type", type);
        map.put("json_param", json_param);
        request(map, new IRequestCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean data) {
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                toMoreCallBack(code, msg, callBack);
            }
        });
    }

    @Override
    public void downloadApk(String url, String path, IDownloadCallBack callBack) {
        LogUtil.d(TAG + "下载安装包 = " + url);
        // Progress and result go to callBack directly, not through toMoreCallBack, so a token
        // error here is seen only as an onFail code.
        RequestManager.getDownloadRequest(AppLocalData.getInstance().getToken(), url, path, callBack);
    }

    /**
     * An empty reply reaches the caller as null.
     */
    private void request(Map<String, Object> map, final IRequestCallBack<ApkBean> callBack) {
        // Shared by all three get overloads, which differ only in the map they pass in.
        LogUtil.d(TAG + "检查更新 = " + map.toString());
        RequestManager.getRequest(131, map, AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // callBack.onSuccess runs inside this try, so an exception thrown by the caller's
                // own handler is also caught below and turned into DATA_ERROR.
                try {
                    ApkBean apkBean = TextUtils.isEmpty(s) ? null : GsonUtils.parserJsonToArrayBean(s, ApkBean.class);
                    if (callBack != null) {
                        callBack.onSuccess(apkBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure reaches the caller as ErrorCode.DATA_ERROR with its fixed
                    // message, not the exception text.
                    if (callBack != null) {
                        callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Failures from RequestManager pass through with their code and message unchanged;
                // splitting out the token error is left to toMoreCallBack.
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }
        });
    }

    /**
     * Does nothing for a null callBack.
     */
    private void toMoreCallBack(int code, String msg, IRequestMoreCallBack<ApkBean> callBack) {
        if (callBack == null) {
            return;
        }
        // A token error calls onTokenFail without the message; any other code, including
        // DATA_ERROR, goes to onFail unchanged.
        if (code == ErrorCode.TOKEN_ERROR) {
            callBack.onTokenFail();
        } else {
            callBack.onFail(code, msg);
        }
    }
}
