/*
 * Declares the calls that pull and push a device's synced data, each reporting its outcome as
 * Boolean results.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;

public interface ISyncDataModel {
    /**
     * 获取上一个设备，所有数据
     * 实时步数     CONTENT     VARCHAR
     */
    void get(IRequestMoreCallBack<Boolean> callBack);
    /**
     * 预留参数
     */
    void update(IRequestMoreCallBack<Boolean> callBack);
}
