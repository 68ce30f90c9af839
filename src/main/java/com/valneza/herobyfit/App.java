/*
 * Application entry point. It initialises the HBManager singleton and Stetho, then watches every
 * activity's lifecycle to tie a foreground service to the app's life. A count of activities that
 * are created but not yet destroyed drives this. The first creation starts ForegroundService and
 * lets that activity wake the screen over the lock screen. The last destruction stops the service
 * and calls HBManager deinit. Static fields hold process-wide flags that other screens read and
 * write, and mapType is reset when either map activity ends.
 */
package com.valneza.herobyfit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.ForegroundService;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.activity.GaoDeMapsActivity;
import com.valneza.herobyfit.ui.activity.GoogleMapsActivity;
import com.valneza.herobyfit.util.LogUtil;
import com.facebook.stetho.Stetho;

public class App extends Application {

    //是否是debug模式，发布时，务必设为false
    public static final boolean isDebug = false;
    public static float debugJingDu = 0;
    public static float debugWeiDu = 0;
    /**
     * onActivityDestroyed puts this back to -1 whenever a GaoDeMapsActivity or GoogleMapsActivity
     * is destroyed.
     */
    public static int mapType = -1;//-1默认没有

    @Override
    public void onCreate() {
        super.onCreate();
        HBManager.getInstance().init(this);
        Stetho.initializeWithDefaults(this);
        // Registration runs after the field initialisers, so liveCount starts at 0 and the first
        // activity created takes the start branch.
        registerActivityLifecycleCallbacks(callbacks);

    }

    Application.ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // liveCount is checked before it is incremented. So only the activity that takes the
            // app from zero to one live activity starts the service and gets the lock-screen and
            // keep-awake flags; later activities do not.
            if (liveCount == 0) {
                startService();
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

            }
            liveCount++;

        }

        @Override
        public void onActivityStarted(Activity activity) {
            count++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The decrement comes before the check. With two live activities, the first destroy
            // leaves 1 and does nothing, and the second leaves 0 and stops the service.
            liveCount--;
            if (liveCount == 0) {
                stopService();
                HBManager.getInstance().deinit();
            }
            if (activity instanceof GaoDeMapsActivity || activity instanceof GoogleMapsActivity) {
                mapType = -1;
                LogUtil.d("判断是否地图");
            }

        }
    };
    private int count, liveCount;
    private Intent mForegroundServiceIntent;

    public void startService() {

        // The intent is built once and kept so that stopService can stop the same component.
        // stopService clears it, so the next start builds a new one.
        if (mForegroundServiceIntent == null) {
            mForegroundServiceIntent = new Intent(this, ForegroundService.class);
        }
        // From Android 8.0 the service must be started with startForegroundService. The started
        // service then has to call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mForegroundServiceIntent);
        } else {
            startService(mForegroundServiceIntent);
        }

    }

    public void stopService() {
        // This does nothing when there has been no start since the last stop.
        if (mForegroundServiceIntent != null) {
            stopService(mForegroundServiceIntent);
            mForegroundServiceIntent = null;
        }
    }

    private void initUM() {
    }

    /**
     * Process-wide flag held in memory only. It is written and read through the two static methods
     * below.
     */
    private static boolean isSetWatchFace;

    public static void setWatchFace(boolean b) {
        isSetWatchFace = b;
    }

    public static boolean isWatchFace() {
        return isSetWatchFace;
    }
    public boolean isLogin() {

        // The user counts as logged in when AppLocalData holds a non-empty token;
        // TextUtils.isEmpty treats null and an empty string the same.
        return !TextUtils.isEmpty(AppLocalData.getInstance().getToken());

    }

    public static boolean showPermissionDialog;

    /**
     * Unlike the static flags, this value lives on the Application instance and is reached through
     * the app context.
     */
    private boolean isSportMode;

    public void setSportMode(boolean sportMode) {
        isSportMode = sportMode;

    }

    public boolean isSportMode() {
        return isSportMode;
    }
}
