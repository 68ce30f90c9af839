package com.valneza.herobyfit.sdk.connect;

/**
 * Result callbacks from the CommonConnect subclasses; ConnectManager implements them.
 */
interface IConnectStatus {
    //正在连接中
    void connecting();

    //建立连接
    void connected();

    //连接失败
    void connectFail();

    //连接异常
    void connectError();

    //断开连接错误
    void disconnectError();

    //正在断开连接
    void disconnecting();

    //重连失败
    void tryConnectFail();

    //尝试断开失败
    void tryDisconnectFail();
}
