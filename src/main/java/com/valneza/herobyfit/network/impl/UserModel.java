/*
 * Sends account requests through RequestManager: registration, login, token check,
 * verification-code requests and password reset. Register, login and forget post JSON bodies
 * without a token, while check and getCheckCode send the stored token from AppLocalData. Only
 * login inspects the response. It saves the returned token and user id in AppLocalData, which the
 * token-bearing calls here and in the other models read, so they carry the token from the latest
 * login.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.bean.PersonInfo;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.inter.IUserModel;
import com.valneza.herobyfit.network.resp.RespLogin;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 用户模型</p>
 */
public class UserModel implements IUserModel {

    private final String TAG = "UserModel--->>>---";

    /**
     * 注册接口
     */
    @Override
    public void register(String username, String password, String packageName, String
            verifyCodeStr, IRequestCallBack<String> callBack) {
        // The body uses the server's key names, with the verification string under code. The
        // callback goes straight to RequestManager, so it receives the raw response.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", username);
            obj.put("password", password);
            obj.put("packageName", packageName);
            obj.put("code", verifyCodeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the user name is logged, not the password.
        LogUtil.d(TAG + "注册 = " + username);
        RequestManager.postRequest(1, obj.toString(), callBack);
    }

    /**
     * 登录接口
     */
    @Override
    public void login(String username, String password, IRequestCallBack<Boolean> callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", username);
            obj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG + "登录 = " + username);
        RequestManager.postRequest(2, obj.toString(), new
                IRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response is parsed into RespLogin, and the token and user id are
                        // stored before the callback fires, so the caller's onSuccess can already
                        // issue token-bearing requests.
                        RespLogin login = GsonUtils.parserJsonToArrayBean(data, RespLogin.class);
                        AppLocalData.getInstance().setToken(login.getToken());
                        AppLocalData.getInstance().setUserId(login.getUserId());

                        PersonInfo personinfo;
                        personinfo = login.getPersoninfo();
                        boolean isFirstLogin;
                        // A missing personinfo marks a first login. For example, a new account
                        // with no profile stores true and yields onSuccess(true). An existing
                        // profile is saved through DataManager and yields false.
                        if (personinfo != null) {
                            isFirstLogin = false;
                            DataManager.setPersonInfo(personinfo);
                        } else {
                            isFirstLogin = true;
                        }

                        AppLocalData.getInstance().setFirstLogin(isFirstLogin);
                        if (callBack != null) {
                            callBack.onSuccess(isFirstLogin);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 校验token接口
     */
    @Override
    public void check(IRequestCallBack<String> callBack) {
        // Sends only the stored token under code 3; the caller gets the raw response.
        RequestManager.getRequest(3, AppLocalData.getInstance()
                .getToken(), callBack);
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCheckCode(String phone, Integer type, IRequestCallBack<String> callBack) {
        // The phone number goes under the userName key alongside the numeric type, as GET query
        // parameters with the token.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", phone);
        map.put("type", type);
        if (!TextUtils.isEmpty(map.toString())) {
            LogUtil.d(TAG + "请求验证码参数 = " + map.toString());
        }
        RequestManager.getRequest(4, map, AppLocalData
                .getInstance().getToken(),
                callBack);
    }

    /**
     * 忘记密码
     */
    @Override
    public void forget(String phone, String newPw, String verifyCodeStr, IRequestCallBack<String>
            callBack) {
        // newPw is sent under the same password key that register uses, together with the
        // verification code under code.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", phone);
            obj.put("password", newPw);
            obj.put("code", verifyCodeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG + "请求忘记密码接口 = " + phone);
        RequestManager.postRequest(5, obj.toString(), callBack);
    }
}
