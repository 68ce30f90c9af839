/*
 * A single-method callback, so callers can pass a lambda for it.
 */
package com.valneza.herobyfit.network.callback;

/**
 * 更新下载状态文本
 */
public interface IUpdateCallBack {

    void update(String text);
}
