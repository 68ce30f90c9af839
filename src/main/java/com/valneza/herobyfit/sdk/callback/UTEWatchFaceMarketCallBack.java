/*
 * Abstract base for watch-face listeners that only handle onSuccess and onFail: the three send
 * hooks do nothing.
 */
package com.valneza.herobyfit.sdk.callback;

/**
 * 表盘市场回调
 */
public abstract class UTEWatchFaceMarketCallBack implements UTEWatchFaceCallBack.ICallBack {


    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFail() {

    }

    @Override
    public void onSendTooLarge() {

    }
}
