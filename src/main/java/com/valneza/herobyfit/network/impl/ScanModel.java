/*
 * Wraps four scan-related server calls behind IScanModel. Each call sends the stored token from
 * AppLocalData through RequestManager with a fixed numeric request code, then relays the outcome
 * to the caller's callback. Every method wraps the caller's callback in an inner
 * IRequestCallBack<String>, so a null caller callback is skipped rather than invoked. Only getAll
 * reshapes the response, turning the JSON string into ServerManager beans; the others pass the
 * string through unchanged. The class keeps no state beyond its log tag, so the calls can be made
 * in any order.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.bean.ServerManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.inter.IScanModel;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 扫描模型</p>
 */

public class ScanModel implements IScanModel {

    private final String TAG = "ScanModel--->>>---";

    /**
     * Issues a GET under code 113 with only the token, and parses the response string as a JSON
     * array of ServerManager beans.
     */
    @Override
    public void getAll(final IRequestCallBack<List<ServerManager>> callBack) {
        RequestManager.getRequest(113, AppLocalData.getInstance()
                .getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<ServerManager> list;
                // An empty or null response yields a null list rather than an empty one, so
                // onSuccess receivers must handle null.
                if (TextUtils.isEmpty(s)) {
                    list = null;
                } else {
                    list = GsonUtils.parserJsonToArrayBeans(s, ServerManager.class);
                }
                if (callBack != null) {
                    callBack.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }
        });
    }

    /**
     * Sends packageName as the only query parameter under code 111 and returns the raw response
     * string.
     */
    @Override
    public void get(String packageName, final IRequestCallBack<String> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", packageName);
        if (!TextUtils.isEmpty(map.toString())) {
            LogUtil.d(TAG + "扫描模型 =  " + map.toString());
        }
        RequestManager.getRequest(111, map, AppLocalData.getInstance()
                .getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.onSuccess(s);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }
        });
    }

    /**
     * Builds a JSON body with id and flag and POSTs it under code 114. If either value is null it
     * is dropped from the body, because JSONObject.put with a null value removes the key.
     */
    @Override
    public void update(Integer id, Integer flag, final IRequestCallBack<String> callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(obj.toString())) {
            LogUtil.d(TAG + "扫描模型 = " + obj.toString());
        }
        RequestManager.postRequest(114, obj.toString()
                , AppLocalData.getInstance()
                        .getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }
        });

    }

    /**
     * This no-argument overload of get sends a token-only GET under code 112 and passes the raw
     * response string through.
     */
    @Override
    public void get(final IRequestCallBack<String> callBack) {
        RequestManager.getRequest(112,
                AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (callBack != null) {
                            callBack.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }
                });
    }
}
