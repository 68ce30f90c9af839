/*
 * Retries a connect or disconnect that got no answer within the 40-second timeout. It stops that
 * timer and sends the same request again, which arms a fresh timeout. Unlike ManualConnect, it
 * keeps no count of attempts.
 */
package com.valneza.herobyfit.sdk.connect;

import com.valneza.herobyfit.util.LogUtil;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.AutoConnect.java
 * @Description:自动重连
 */
class AutoConnect extends CommonConnect {
    private final String TAG = "自动连接--->>>";

    AutoConnect(ITimerOut iTimerOut, IConnectStatus iConnectStatus) {
        super(iTimerOut, iConnectStatus);
    }

    @Override
    protected void connectNoRespond(String address, String company) {
        LogUtil.d(TAG + "connectNoRespond");
        iTimerOut.stopConnectTimerOut();
        connectDevice(address, company);
    }

    @Override
    protected void disconnectNoRespond(String address, String company) {
        LogUtil.d(TAG + "disconnectNoRespond");
        iTimerOut.stopDisconnectTimerOut();
        disconnectDevice(address, company);
    }
}
