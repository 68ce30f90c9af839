/*
 * Declares one paged query for market items of a given type.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;

public interface IMarketModel {
    /**
     * page selects which page of results to return.
     */
    void get(String type, int page, IRequestMoreCallBack<QCMarket> callBack);

}
