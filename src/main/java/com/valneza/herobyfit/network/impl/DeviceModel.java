/*
 * Reports the user's bound band to the server: the four string arguments go into a JSON object
 * whose text is POSTed with the stored token under request code 121.
 */
package com.valneza.herobyfit.network.impl;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.inter.IDeviceModel;
import com.valneza.herobyfit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 设备模型：上报绑定的设备</p>
 */
public class DeviceModel implements IDeviceModel {

    private final String TAG = "DeviceModel--->>>---";

    @Override
    public void updateDevice(String deviceType, String bleName, String types, String userPlan, final IRequestCallBack<String> callBack) {
        JSONObject obj = new JSONObject();
        // org.json removes a key whose value is null, so a null argument is left out of the body
        // rather than sent as null.
        try {
            obj.put("deviceType", deviceType);
            obj.put("bleName", bleName);
            obj.put("types", types);
            obj.put("userPlan", userPlan);
        } catch (JSONException e) {
            // A failing put is only printed; the object built up to that point is still sent.
            e.printStackTrace();
        }
        LogUtil.d(TAG + "上报设备 = " + obj.toString());
        // The raw reply goes to the caller unparsed.
        RequestManager.postRequest(121, obj.toString(), AppLocalData.getInstance().getToken(), callBack);
    }
}
