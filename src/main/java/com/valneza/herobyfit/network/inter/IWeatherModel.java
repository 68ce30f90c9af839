package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.network.callback.IRequestCallBack;

/**
 * Coordinates are Strings. Both are optional per the field list.
 */
public interface IWeatherModel {
    /**
     * 经度     LONGITUDE     VARCHAR 非必填
     * 维度     LATITUDE     VARCHAR 非必填
     */
    void get(String longitude, String latitude, IRequestCallBack<Weather> callBack);

}
