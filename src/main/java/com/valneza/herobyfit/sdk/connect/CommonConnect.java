/*
 * Holds the connect and disconnect steps shared by ManualConnect and AutoConnect. Each request
 * records the target address and company, arms a 40-second timeout through ITimerOut, then passes
 * the request to the MOY, UTE or QC function manager, chosen by the upper-cased company. The
 * manager's boolean result goes to IConnectStatus as connecting/disconnecting or as an error. If
 * the timer fires first, the subclass's connectNoRespond or disconnectNoRespond decides whether to
 * retry.
 */
package com.valneza.herobyfit.sdk.connect;

import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.util.LogUtil;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.CommonConnect.java
 * @Description:通用连接功能
 */
abstract class CommonConnect implements IBaseConnect {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Timeout for a connect or disconnect request: 40 * 1000 = 40000 ms.
     */
    private static final long DELAY = 40 * 1000L;
    ITimerOut iTimerOut;
    IConnectStatus iConnectStatus;
    String address;
    String company;

    /**
     * Reads the address and company fields when it fires, not when the timer is armed, so a later
     * request's values replace an earlier one's.
     */
    private Runnable connectNoRespondRunnable = new Runnable() {
        @Override
        public void run() {
            connectNoRespond(address, company);
        }
    };
    private Runnable disconnectNoRespondRunnable = new Runnable() {
        @Override
        public void run() {
            disconnectNoRespond(address, company);
        }
    };

    CommonConnect(ITimerOut iTimerOut, IConnectStatus iConnectStatus) {
        this.iTimerOut = iTimerOut;
        this.iConnectStatus = iConnectStatus;
    }

    protected void clearTimerOut() {
        iTimerOut.stopConnectTimerOut();
        iTimerOut.stopDisconnectTimerOut();
    }

    @Override
    public void connectDevice(String address, String company) {
        LogUtil.d(TAG + "connectDevice--->>>address = " + address + ",company = " + company);
        // Stored before the timer starts so that a timeout retries this same device.
        this.address = address;
        this.company = company;
        //开启连接超时定时器
        iTimerOut.startConnectTimerOut(connectNoRespondRunnable, DELAY);
        // A null company throws here. A name other than MOY, UTE or QC matches no case, so no
        // status callback is sent, but the timeout armed above still fires after 40 s.
        switch (company.toUpperCase()) {
            case "MOY":
                setConnectFeedback(MOYFunctionManager.getInstance().connectDevice(address));
                break;
            case "UTE":
                setConnectFeedback(UTEFunctionManager.getInstance().connectDevice(address));
                break;
            case "QC":
                setConnectFeedback(QCFunctionManager.getInstance().connectDevice(address));
                break;
        }
    }

    @Override
    public void disconnectDevice(String address, String company) {
        LogUtil.d(TAG + "disconnectDevice--->>>address = " + address + ",company = " + company);
        this.address = address;
        this.company = company;
        //开启断开超时定时器
        iTimerOut.startDisconnectTimerOut(disconnectNoRespondRunnable, DELAY);
        switch (company.toUpperCase()) {
            case "MOY":
                setDisconnectFeedback(MOYFunctionManager.getInstance().disconnectDevice(address));
                break;
            case "UTE":
                // The UTE and QC managers disconnect without an address argument; only MOY takes
                // one.
                setDisconnectFeedback(UTEFunctionManager.getInstance().disconnectDevice());
                break;
            case "QC":
                setDisconnectFeedback(QCFunctionManager.getInstance().disconnectDevice());
                break;
        }
    }

    private void setDisconnectFeedback(boolean success) {
        if (success) {
            iConnectStatus.disconnecting();
        } else {
            iConnectStatus.disconnectError();
        }
    }

    private void setConnectFeedback(boolean success) {
        if (success) {
            iConnectStatus.connecting();
        } else {
            iConnectStatus.connectError();
        }
    }


    protected abstract void connectNoRespond(String address, String company);

    protected abstract void disconnectNoRespond(String address, String company);
}
