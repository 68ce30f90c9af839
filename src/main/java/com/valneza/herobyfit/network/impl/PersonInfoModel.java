package com.valneza.herobyfit.network.impl;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.inter.IPersonInfoModel;
import com.valneza.herobyfit.util.LogUtil;

/**
 * <p> 个人信息模型</p>
 */
public class PersonInfoModel implements IPersonInfoModel {

    private final String TAG = "PersonInfoModel--->>>---";

    /**
     * 查询用户信息; the reply (the profile as JSON, or "" when the account has none) is passed on raw.
     */
    @Override
    public void get(IRequestCallBack<String> callBack) {
        LogUtil.d(TAG + "查询用户信息");
        RequestManager.getRequest(151, AppLocalData.getInstance().getToken(), callBack);
    }

    /**
     * 更新用户信息: sends the profile kept on the phone, as DataManager.setPersonInfo stored it.
     */
    @Override
    public void update(IRequestCallBack<String> callBack) {
        String json = AppLocalData.getInstance().getPersonInfo();
        LogUtil.d(TAG + "更新用户信息 = " + json);
        RequestManager.postRequest(152, json, AppLocalData.getInstance().getToken(), callBack);
    }
}
