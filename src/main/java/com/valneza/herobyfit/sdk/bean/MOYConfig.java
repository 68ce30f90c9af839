package com.valneza.herobyfit.sdk.bean;

/**
 * 摩友Ute平台配置类
 */
public class MOYConfig {

}
