/*
 * Receives a request's parsed result of type T, or its failure code and message.
 */
package com.valneza.herobyfit.network.callback;

/**
 * 网络请求回调
 */
public interface IRequestCallBack<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}
