/*
 * Login reply read through getters only: the session token, the account's id and its stored
 * profile.
 */
package com.valneza.herobyfit.network.resp;

import com.valneza.herobyfit.bean.PersonInfo;

/**
 * 登录返回数据；personinfo 为空表示账号还没有个人资料
 */
public class RespLogin {
    private String token;
    private Integer userId;
    private PersonInfo personinfo;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public PersonInfo getPersoninfo() {
        return personinfo;
    }
}
