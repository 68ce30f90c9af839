/*
 * Fetches one page of the QC dial market for a band type under request code 201. The reply is
 * parsed twice: first as ResponeData to read code and message, then, when the code is 200, as
 * QCMarket for the caller. A token error inside the reply goes to onTokenFail, any other code to
 * onFail with the server's message, and a failure reported by RequestManager goes to onFail as it
 * is, even when it carries a token code.
 */
package com.valneza.herobyfit.network.impl;

import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.ErrorCode;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.inter.IMarketModel;
import com.valneza.herobyfit.network.resp.ResponeData;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> QC表盘市场模型</p>
 */
public class MarketModel implements IMarketModel {

    private final String TAG = "MarketModel--->>>---";

    /**
     * type is the band's hardware version. Request code 201 hands back the whole reply, whose
     * data holds the page, so it is read as QCMarket itself.
     */
    @Override
    public void get(String type, int page, final IRequestMoreCallBack<QCMarket> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        LogUtil.d(TAG + "获取表盘市场 = " + map.toString());
        RequestManager.getRequest(201, map, AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parsing comes before the null check, so a malformed reply throws and is
                    // printed even when no callBack is set.
                    ResponeData responeData = GsonUtils.parserJsonToArrayBean(s, ResponeData.class);
                    if (callBack == null) {
                        return;
                    }
                    // The code is checked inside the reply body here, unlike the other models,
                    // which rely on RequestManager for it.
                    if (responeData.getCode() == 200) {
                        callBack.onSuccess(GsonUtils.parserJsonToArrayBean(s, QCMarket.class));
                    } else if (responeData.getCode() == ErrorCode.TOKEN_ERROR) {
                        callBack.onTokenFail();
                    } else {
                        // The server's own message is passed on, so the caller can show it.
                        callBack.onFail(responeData.getCode(), responeData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches any parse failure and any exception thrown inside the callbacks
                    // above, all reported as ErrorCode.DATA_ERROR.
                    if (callBack != null) {
                        callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A token code from RequestManager is not split out here; only a token code inside
                // the reply reaches onTokenFail.
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }
        });
    }
}
