/*
 * Fetches weather for a longitude/latitude pair through RequestManager and hands the parsed result
 * to the caller's callback. The coordinates go into a request body sent as request code 101 with
 * the stored token, and the raw JSON reply is turned into a Weather or a failure.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.inter.IWeatherModel;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：IWeatherModel实现类
 */
public class WeatherModel implements IWeatherModel {
    private final String TAG = "WeatherModel--->>>---";

    /**
     * 获取天气
     */
    @Override
    public void get(String longitude, String latitude, IRequestCallBack<Weather> callBack) {

        // 101 is the code RequestManager uses to pick the weather request.
        int requestCode = 101;
        Map<String, Object> body = new HashMap<>();
        body.put("longitude", longitude);
        body.put("latitude", latitude);
        LogUtil.d(TAG + "获取天气实现 = " + body.toString());
        // The token is read from AppLocalData on every call, so the request uses whatever token is
        // stored at that moment.
        RequestManager.getRequest(requestCode, body, AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // An empty reply is reported as a failure with code -1, so callers never get a
                // parse of empty JSON.
                if (TextUtils.isEmpty(json)) {
                    if (callBack != null)
                        callBack.onFail(-1, "没有请求到数据");
                } else {
                    // Each branch checks callBack for null first, so a null callback just drops
                    // the result.
                    if (callBack != null)
                        callBack.onSuccess(GsonUtils.parserJsonToArrayBean(json, Weather.class));
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Failures from RequestManager pass through with their code and message unchanged.
                if (callBack != null)
                    callBack.onFail(code, error);
            }
        });
    }


}
