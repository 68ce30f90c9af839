/*
 * Holds shared failure codes, each paired with its message, for token and JSON-parse errors.
 */
package com.valneza.herobyfit.network;

public class ErrorCode {
    public static final int TOKEN_ERROR = -1;
    public static final String TOKEN_ERROR_MSG = "token失效";
    public static final int DATA_ERROR = -2;
    public static final String DATA_ERROR_MSG = "JSON数据解析错误";

}
