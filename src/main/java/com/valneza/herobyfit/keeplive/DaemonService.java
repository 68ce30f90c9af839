/*
 * Adds only log lines; super.onCreate() must run first because KeepLiveService puts the service in
 * the foreground there.
 */
package com.valneza.herobyfit.keeplive;

import com.valneza.herobyfit.util.LogUtil;

/**
 * 守护服务：运动暂停期间运行（此时计时器停止），以前台服务保持进程存活。
 */
public class DaemonService extends KeepLiveService {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("DaemonService--->>>启动守护服务");
    }

    @Override
    public void onDestroy() {
        LogUtil.i("DaemonService--->>>关闭守护服务");
        super.onDestroy();
    }
}
