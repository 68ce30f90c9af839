/*
 * Declares the calls that query, list and update the binding between the user and a band.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.bean.ServerManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;

import java.util.List;

public interface IScanModel {
    /**
     * The no-argument get queries without a MAC, while the overload below passes the band's BLE
     * MAC.
     */
    void get(IRequestCallBack<String> callBack);
    /**
     *  蓝牙MAC     BLE_MAC     VARCHAR
     */
    void get(String htTspBand, IRequestCallBack<String> callBack);
    /**
     * Returns the full list of ServerManager records in a single callback.
     */
    void getAll(IRequestCallBack<List<ServerManager>> callBack);
    /**
     * * 用户ID     ID       整型
     * * 状态:0=正常, 1=解绑     STATE     int
     */
    void update(Integer id, Integer state, IRequestCallBack<String> callBack);
}
