/*
 * Manual connection path with attempt caps. Each connect or disconnect request, including retries
 * fired by the 40-second timeout, increments its own counter. Once a counter reaches three, the
 * timeout reports tryConnectFail or tryDisconnectFail instead of retrying, and ConnectManager
 * reads isCanTryConnect and calls reset().
 */
package com.valneza.herobyfit.sdk.connect;

import com.valneza.herobyfit.util.LogUtil;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.ManualConnect.java
 * @Description:手动连接设备
 */
class ManualConnect extends CommonConnect {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * 重连次数，超过三次不再重连
     */
    private int tryConnectCount = 0;
    /**
     * For example, the first call makes tryConnectCount 1, and timeouts at counts 1 and 2 retry,
     * raising it to 2 and then 3. The third timeout sees 3 < 3 false and gives up, so there are
     * three attempts per reset.
     */
    private int MAX_COUNT = 3;
    private int tryDisconnectCount = 0;


    ManualConnect(ITimerOut iTimerOut, IConnectStatus iConnectStatus) {
        super(iTimerOut, iConnectStatus);
    }

    @Override
    public void connectDevice(String address, String company) {
        tryConnectCount++;
        LogUtil.d(TAG + "手动连接--->>>,tryConnectCount = " + tryConnectCount);
        super.connectDevice(address, company);
    }

    @Override
    public void disconnectDevice(String address, String company) {
        tryDisconnectCount++;
        LogUtil.d(TAG + "手动断开--->>>,tryDisconnectCount = " + tryDisconnectCount);
        super.disconnectDevice(address, company);
    }


    @Override
    protected void connectNoRespond(String address, String company) {
        //超过3次不自动连接
        if (!isCanTryConnect()) {
            iConnectStatus.tryConnectFail();
            return;
        }
        connectDevice(address, company);
    }

    @Override
    protected void disconnectNoRespond(String address, String company) {
        //超过3次不自动断开
        if (!isCanTryDisconnect()) {
            iConnectStatus.tryDisconnectFail();
            return;
        }
        disconnectDevice(address, company);
    }

    protected void reset() {
        tryConnectCount = 0;
        tryDisconnectCount = 0;
        // Also stops both timeouts so that a pending retry cannot fire after the counters are
        // zeroed.
        clearTimerOut();
    }

    protected boolean isCanTryConnect() {
        return tryConnectCount < MAX_COUNT;
    }

    protected boolean isCanTryDisconnect() {
        return tryDisconnectCount < MAX_COUNT;
    }
}
