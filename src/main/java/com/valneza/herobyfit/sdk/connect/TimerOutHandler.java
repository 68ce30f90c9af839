/*
 * Holds two lazily created CommonTimeoutTask instances, one for connect and one for disconnect,
 * and forwards each start and stop call to the matching one so the two timeouts run independently.
 */
package com.valneza.herobyfit.sdk.connect;

import com.valneza.herobyfit.timer.CommonTimeoutTask;

class TimerOutHandler implements ITimerOut {
    private CommonTimeoutTask mConnectTimeoutTask;
    private CommonTimeoutTask mDisconnectTimeoutTask;

    @Override
    public void startConnectTimerOut(Runnable runnable, long timeOutMills) {
        // Created on the first start and reused for later starts; a stop before any start finds
        // null and does nothing.
        if(mConnectTimeoutTask == null) {
            mConnectTimeoutTask = new CommonTimeoutTask();
        }
        mConnectTimeoutTask.startTimeOutTask(runnable, timeOutMills);
    }

    @Override
    public void stopConnectTimerOut() {
        if(mConnectTimeoutTask != null) {
            mConnectTimeoutTask.stopTimeOutTask();
        }
    }

    @Override
    public void startDisconnectTimerOut(Runnable runnable, long timeOutMills) {
        if(mDisconnectTimeoutTask == null) {
            mDisconnectTimeoutTask = new CommonTimeoutTask();
        }
        mDisconnectTimeoutTask.startTimeOutTask(runnable, timeOutMills);
    }

    @Override
    public void stopDisconnectTimerOut() {
        if(mDisconnectTimeoutTask != null) {
            mDisconnectTimeoutTask.stopTimeOutTask();
        }
    }
}
