/*
 * Declares one call that sends the band's device details to the server, with types choosing what
 * the update carries.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.callback.IRequestCallBack;

public interface IDeviceModel {
    /**
     * 类型:0=默认蓝牙推送信息, ble_name:蓝牙名称, 1=更新通话记录, 2=更新消息记录, 3=更新设备版本信息
     */
    void updateDevice(String deviceType, String bleName, String types, String userPlan, IRequestCallBack<String> callBack);
}
