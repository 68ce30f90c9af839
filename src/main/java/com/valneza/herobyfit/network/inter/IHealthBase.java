/*
 * Declares one call that syncs step data for a range of acquisition times.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.callback.IRequestCallBack;

public interface IHealthBase {

    /**
     * 同步步数
     */
    void get(Long acquisition_date_start, Long acquisition_date_end, IRequestCallBack<String> callBack);

}
