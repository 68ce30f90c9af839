package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SetTimeRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import static com.oudmon.ble.base.communication.BandState.flag;

import standin.Band;

/**
 * Replacement for the QC band SDK's SetTimeReq: sets the band's clock ("time", epoch ms). The reply carries the
 * band's capabilities from its settings "supportX"; those this replacement serves default to true, the others false.
 */
public class SetTimeReq extends BaseReqCmd {
    public SetTimeReq(int unused) {
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("time", System.currentTimeMillis());
        SetTimeRsp r = new SetTimeRsp();
        r.mSupportTemperature = flag(band, "supportTemperature", false);
        r.mSupportPlate = flag(band, "supportPlate", true);
        r.mSupportMenstruation = flag(band, "supportMenstruation", false);
        r.mSupportCustomWallpaper = flag(band, "supportCustomWallpaper", false);
        r.mSupportBloodOxygen = flag(band, "supportBloodOxygen", true);
        r.mSupportBloodPressure = flag(band, "supportBloodPressure", true);
        r.mSupportFeature = flag(band, "supportFeature", false);
        r.mSupportOneKeyCheck = flag(band, "supportOneKeyCheck", true);
        r.mSupportWeather = flag(band, "supportWeather", true);
        return r;
    }
}
