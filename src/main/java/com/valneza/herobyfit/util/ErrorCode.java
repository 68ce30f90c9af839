/*
 * Translates numeric error codes into Android string resource ids for display. getErrorMsg
 * switches on the code constants and returns the matching R.string id, falling back to
 * str_unknow_error for any code it does not list. Callers then resolve the id with getString or a
 * similar call.
 */
package com.valneza.herobyfit.util;

import com.valneza.herobyfit.R;

public class ErrorCode {
    /**
     * Codes run from 201 to 219 and skip 208, so 208 falls to the unknown-error string.
     */
    private static final int ACCOUNT_EMPTY = 201;
    private static final String ACCOUNT_EMPTY_MSG = "账号为空";
    private static final int PASSWORD_EMPTY = 202;
    private static final String PASSWORD_EMPTY_MSG = "密码为空";
    private static final int ACCOUNT_EXIST = 203;
    private static final String ACCOUNT_EXIST_MSG = "账号已注册";
    private static final int ACCOUNT_LOGIN_FAIL = 204;
    private static final String ACCOUNT_LOGIN_FAIL_MSG = "登录失败";
    private static final int REGISTER_FAIL = 205;
    private static final String REGISTER_FAIL_MSG = "注册失败";
    private static final int ACCOUNT_NONE = 206;
    private static final String ACCOUNT_NONE_MSG = "账号未注册";
    private static final int PASSWORD_ERROR = 207;
    private static final String PASSWORD_ERROR_MSG = "密码不正确";
    private static final int QUERY_DATA_FAIL = 209;
    private static final String QUERY_DATA_FAIL_MSG = "获取数据失败";
    private static final int UPDATE_DATA_FAIL = 210;
    private static final String UPDATE_DATA_FAIL_MSG = "更新数据失败";
    private static final int QUERY_PERSON_INFO_FAIL = 211;
    private static final String QUERY_PERSON_INFO_FAIL_MSG = "获取用户信息失败";
    private static final int UPDATE_PERSON_INFO_FAIL = 212;
    private static final String UPDATE_PERSON_INFO_FAIL_MSG = "更新用户信息失败";
    private static final int UPDATE_HEADER_FAIL = 213;
    private static final String UPDATE_HEADER_FAIL_MSG = "更新头像失败";
    private static final int CODE_EMPTY = 214;
    private static final String CODE_EMPTY_MSG = "验证码为空";
    private static final int CODE_ERROR = 215;
    private static final String CODE_ERROR_MSG = "验证码错误";
    private static final int NO_EMAIL_FAIL = 216;
    private static final String NO_EMAIL_MSG = "请输入正确的邮箱";
    private static final int APP_UPDATE_FAIL = 217;
    private static final String APP_UPDATE_MSG = "当前是最新版本";
    /**
     * The only public code, so other classes can compare a received code against it by name.
     */
    public static final int RANK_GET_FAIL = 218;
    private static final String RANK_GET_MSG = "没有更多数据了";
    private static final int FORGET_PASSWORD_FAIL = 219;
    private static final String FORGET_PASSWORD_MSG = "修改密码失败";
    /**
     * The return value is always a string resource id. For example, 207 yields str_password_error,
     * while 208, 0 or any negative code yields str_unknow_error.
     */
    public static int getErrorMsg(int errorCode) {
        int msg;
        switch (errorCode) {
            case ACCOUNT_EMPTY:
                msg = R.string.str_account_empty;
                break;
            case PASSWORD_EMPTY:
                msg = R.string.str_password_empty;
                break;
            case ACCOUNT_EXIST:
                msg = R.string.str_account_exist;
                break;
            case ACCOUNT_LOGIN_FAIL:
                msg = R.string.str_account_login_fail;
                break;
            case REGISTER_FAIL:
                msg = R.string.str_account_register_fail;
                break;
            case ACCOUNT_NONE:
                msg = R.string.str_account_un_register;
                break;
            case PASSWORD_ERROR:
                msg = R.string.str_password_error;
                break;
            case QUERY_DATA_FAIL:
                msg = R.string.str_query_data_fail;
                break;
            case UPDATE_DATA_FAIL:
                msg = R.string.str_update_data_fail;
                break;
            case QUERY_PERSON_INFO_FAIL:
                msg = R.string.str_query_person_info_fail;
                break;
            case UPDATE_PERSON_INFO_FAIL:
                msg = R.string.str_update_person_info_fail;
                break;
            case UPDATE_HEADER_FAIL:
                msg = R.string.str_update_header_fail;
                break;
            case CODE_EMPTY:
                msg = R.string.str_code_empty;
                break;
            case CODE_ERROR:
                msg = R.string.str_code_error;
                break;
            case NO_EMAIL_FAIL:
                msg = R.string.str_no_email_fail;
                break;
            case APP_UPDATE_FAIL:
                msg = R.string.str_app_update_fail;
                break;
            case RANK_GET_FAIL:
                msg = R.string.str_rank_get_fail;
                break;
            case FORGET_PASSWORD_FAIL:
                msg = R.string.str_forget_password_fail;
                break;
            // Catches every value not listed above, including codes from other ranges.
            default:
                msg = R.string.str_unknow_error;

        }
        return msg;
    }
}
