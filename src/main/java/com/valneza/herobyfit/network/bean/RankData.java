/*
 * One row of the step ranking, with getters only, so its values come from parsing the server
 * reply.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 步数排行榜的一行
 */
public class RankData {
    private int rank;
    private String nickName;
    /**
     * Boxed and may be null, while rank defaults to 0.
     */
    private Integer steps;

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getSteps() {
        return steps;
    }
}
