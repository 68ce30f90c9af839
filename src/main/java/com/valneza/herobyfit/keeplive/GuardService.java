/*
 * Foreground keep-alive service from KeepLiveService that also accepts binds, returning an AIDL
 * stub whose method does nothing.
 */
package com.valneza.herobyfit.keeplive;

import android.content.Intent;
import android.os.IBinder;

import com.valneza.herobyfit.IMyAidlInterface;
import com.valneza.herobyfit.util.LogUtil;

/**
 * KeepLive服务：运动期间与StepService一起以前台服务运行，保持进程存活。
 */
public class GuardService extends KeepLiveService {

    /**
     * The stub exists so onBind returns a non-null binder; with null, a binding client's
     * onServiceConnected is never called.
     */
    private final IMyAidlInterface.Stub mBinder = new IMyAidlInterface.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("GuardService--->>>onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LogUtil.i("GuardService--->>>onDestroy");
        super.onDestroy();
    }
}
