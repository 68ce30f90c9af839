/*
 * Declares one paged query for ranking data of a given sport type.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.network.bean.RankData;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;

import java.util.List;

/**
 * Results come back as lists of RankData through the multi-result callback.
 */
public interface IRankModel {
    /**
     * 草根排行榜 类型   INT 1=步数, 2=跑步, 3=骑行, 4=游泳
     */
    void get(String type, Integer page, Integer rownum, IRequestMoreCallBack<List<RankData>> callBack);

}
