/*
 * Implemented by list items to report their view type as an int.
 */
package com.valneza.herobyfit.bean;

public interface ICountry {
    //获取当前条目的类型
     int getItemType();
}
