package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's StartCalcDataRsp: one reading of a one-key measurement (0 = not ready yet). */
public class StartCalcDataRsp extends SimpleStatusRsp {
    private final int heart, sbp, dbp, fatigue, spo2, score, errCode;

    public StartCalcDataRsp(int heart, int sbp, int dbp, int fatigue, int spo2, int score, int errCode) {
        this.heart = heart;
        this.sbp = sbp;
        this.dbp = dbp;
        this.fatigue = fatigue;
        this.spo2 = spo2;
        this.score = score;
        this.errCode = errCode;
    }

    public int getHeart() {
        return heart;
    }

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getSpo2() {
        return spo2;
    }

    public int getScore() {
        return score;
    }

    public int getErrCode() {
        return errCode;
    }
}
