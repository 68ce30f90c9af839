package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.callback.IRequestCallBack;

/**
 * login reports a Boolean, and the other calls report raw Strings. In register the name comes
 * before the code, unlike the field order listed above it.
 */
public interface IUserModel {

    /**
     * 用户登录
     * 手机号     PHONE_NUM     VARCHAR
     * 验证码     CODE     VARCHAR
     */
    void login(String phone_num, String code, IRequestCallBack<Boolean> callBack);

    /**
     * 获取验证码
     * 手机号     PHONE_NUM     VARCHAR
     * 类型:0=注册,1=忘记密码     TYPE     INT
     */
    void getCheckCode(String phone_num, Integer type, IRequestCallBack<String> callBack);

    /**
     * 用户注册
     * 手机号     PHONE_NUM     VARCHAR
     * 密码     PASSWORD     VARCHAR
     * 验证码     CODE     VARCHAR
     * 昵称     NAME     VARCHAR 非必填
     */
    void register(String phone_num, String password, String name, String code, IRequestCallBack<String> callBack);

    /**
     * 注册时验证，手机见证码是否有效
     * 手机号     PHONE_NUM     VARCHAR
     * 验证码     CODE     VARCHAR
     */
    void check(IRequestCallBack<String> callBack);

    /**
     * 忘记密码
     * 手机号     PHONE_NUM     VARCHAR
     * 新密码     PASSWORD     VARCHAR
     * 验证码     CODE     VARCHAR
     */
    void forget(String phone_num, String password, String code, IRequestCallBack<String> callBack);
}
