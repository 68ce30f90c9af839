/*
 * Loads one slice of the step ranking: type, page and rownum go as GET parameters with the stored
 * token under request code 141, and the reply is parsed into a list of RankData. A null or empty
 * reply becomes a null list, a parse failure becomes ErrorCode.DATA_ERROR, and a failure from
 * RequestManager is split into onTokenFail for a token error and onFail for anything else.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.ErrorCode;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.bean.RankData;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.inter.IRankModel;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 排行榜模型</p>
 */
public class RankModel implements IRankModel {

    private final String TAG = "RankModel--->>>---";

    /**
     * page is the offset of the first row, rownum the number of rows.
     */
    @Override
    public void get(String type, Integer page, Integer rownum, final IRequestMoreCallBack<List<RankData>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        // page and rownum are boxed, so a null argument is stored as a null map value.
        map.put("rownum", rownum);
        LogUtil.d(TAG + "获取排行榜 = " + map.toString());
        RequestManager.getRequest(141, map, AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A null or empty reply gives the caller null, not an empty list, so callers
                    // must check for null before iterating.
                    List<RankData> list = TextUtils.isEmpty(s) ? null : GsonUtils.parserJsonToArrayBeans(s, RankData.class);
                    if (callBack != null) {
                        callBack.onSuccess(list);
                    }
                } catch (Exception e) {
                    // Any exception in the try ends here, including one thrown by
                    // callBack.onSuccess, and is reported as DATA_ERROR.
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // With a null callBack the failure is dropped.
                if (callBack != null) {
                    // Code -1 means the token was rejected.
                    if (code == ErrorCode.TOKEN_ERROR) {
                        callBack.onTokenFail();
                    } else {
                        callBack.onFail(code, message);
                    }
                }
            }
        });
    }
}
