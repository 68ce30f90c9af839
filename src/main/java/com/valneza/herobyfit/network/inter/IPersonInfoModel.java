/*
 * Declares the calls that read and update the user's profile on the server.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.callback.IRequestCallBack;

public interface IPersonInfoModel {

    /**
     *  查询用户信息
     */
    void get(IRequestCallBack<String> callBack);
    /**
     * 更新用户信息
     */
    void update(IRequestCallBack<String> callBack);

}
