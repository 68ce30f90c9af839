/*
 * ApkModel, MarketModel and RankModel route ErrorCode.TOKEN_ERROR to onTokenFail and other
 * failures to onFail when they fill this callback.
 */
package com.valneza.herobyfit.network.callback;

/**
 * 网络请求回调，token失效时单独回调 onTokenFail
 */
public interface IRequestMoreCallBack<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);

    /**
     * token失效
     */
    void onTokenFail();
}
