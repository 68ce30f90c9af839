package com.valneza.herobyfit.component;

/**
 * Describe:自定义布局回调的公共父接口
 */
public interface CustomLayoutCallBack {
}
