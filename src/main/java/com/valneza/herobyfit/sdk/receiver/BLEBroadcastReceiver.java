/*
 * Receives system and watch SDK broadcasts and hands each action to an app singleton. Firmware and
 * battery readings go to their callbacks, and Bluetooth power changes drive ConnectManager. Minute
 * ticks trigger the midnight sync and location reads, clock changes resync the watch time, and
 * locale changes push the language to the watch. getIntentFilter builds the filter a caller
 * registers with, and onReceive branches on the action string. Several branches check HBManager's
 * connection or sync state first and return early.
 */
package com.valneza.herobyfit.sdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.notification.CheckNotification;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.BatteryCallBack;
import com.valneza.herobyfit.sdk.callback.BluetoothStateCallBack;
import com.valneza.herobyfit.sdk.callback.FrimwareCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.ui.activity.PictureControlActivity;
import com.valneza.herobyfit.util.LanguageUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.yc.pedometer.utils.GlobalVariable;

import java.util.Calendar;

public class BLEBroadcastReceiver extends BroadcastReceiver {

    /**
     * Prefix put in front of every log line from this receiver.
     */
    private final String TAG = getClass().getSimpleName() + "--->>>";
    public static final String ACTION_PICTURE = "com.valneza.herobyfit.picturecontrol";
    /**
     * Fallback for a missing EXTRA_STATE: 1000 matches neither STATE_OFF nor STATE_ON, so the
     * Bluetooth branch then does nothing.
     */
    public int DEFAULT_VALUE_BULUETOOTH = 1000;

    /**
     * Every action added here has a matching branch in onReceive; an action added without one
     * passes through the switch untouched.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter mFilter = new IntentFilter();
        // Custom repeating timer action; its branch re-enables notifications while a device is
        // connected.
        mFilter.addAction("TIMER_ACTION_REPEATING");
        mFilter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);
        mFilter.addAction(GlobalVariable.READ_BATTERY_ACTION);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        mFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mFilter.addAction(ACTION_PICTURE);
        mFilter.addAction(ACTION_VOLUME_CHANGED);
        mFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        return mFilter;
    }

    /**
     * Action string for system volume changes, used both in the filter and as a switch case.
     */
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d(TAG + "action = " + action);

        switch (intent.getAction()) {
            // Screen on and off arrive here but do nothing.
            case "android.intent.action.SCREEN_OFF":
            case "android.intent.action.SCREEN_ON":
                break;
            case GlobalVariable.READ_BLE_VERSION_ACTION:
                String ble_version = intent.getStringExtra("get_ble_version");
                // Removes every case-insensitive "UTE" from the version before storing it, e.g.
                // "UTE1.2" becomes "1.2".
                if (ble_version.toUpperCase().contains("UTE")) {
                    ble_version = ble_version.replaceAll("(?i)UTE", "");
                }
                // The value is stored before the callback fires, so a listener that reads
                // AppLocalData during the callback sees the new version.
                AppLocalData.getInstance().setFirmwareVersion(ble_version);
                FrimwareCallBack.onSuccess(ble_version);
                LogUtil.d(TAG + "获取固件版本成功");
                break;
            case GlobalVariable.READ_BATTERY_ACTION:
                // Battery level falls back to 0 when the extra is absent.
                int ble_battery = intent.getIntExtra("get_ble_battery", 0);
                BatteryCallBack.onSuccess(ble_battery);
                LogUtil.d(TAG + "获取电量成功");
                // Each battery reading is followed by a firmware read request.
                UTEFunctionManager.getInstance().getFrimware();
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, DEFAULT_VALUE_BULUETOOTH)) {
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙关闭
                        BluetoothStateCallBack.onClose();
                        // Bluetooth turning off is reported to ConnectManager as a connection
                        // failure.
                        ConnectManager.getInstance().connectFail();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        //蓝牙开启
                        BluetoothStateCallBack.onOpen();
                        // Bluetooth turning on starts an automatic reconnect.
                        ConnectManager.getInstance().toAutoConnectDevice();
                        break;
                }
                break;
            //0点0分同步今日数据
            case Intent.ACTION_TIME_TICK:
                // TIME_TICK arrives once a minute. Hour 0, minute 0 matches only once a day.
                // Minute % 30 == 0 matches at :00 and :30, so at 00:00 both the sync and the
                // location read run.
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.HOUR_OF_DAY) == 0 && now.get(Calendar.MINUTE) == 0) {
                    LogUtil.d(TAG + "0点0分");
                    SyncManager.getInstance().onSyncTodayData(null);
                }
                if (now.get(Calendar.MINUTE) % 30 == 0) {
                    //拿到位置
                    LocationUtil.getInstance().getLastLocation();
                }
                break;
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                // These returns leave onReceive entirely. No time sync is sent while disconnected
                // or while a sync is already running.
                if (!HBManager.getInstance().isConnected()) {
                    //设备没有连接
                    return;
                }
                if (HBManager.getInstance().isSync()) {
                    //正在同步中
                    return;
                }
                LogUtil.d(TAG + "时间改变");
                HBManager.getInstance().syncTime();
                break;
            case ACTION_PICTURE://拍照
                LogUtil.d(TAG + "拍照控制");
                // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
                // to start one from it.
                context.startActivity(new Intent(context, PictureControlActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case ACTION_VOLUME_CHANGED://系统音量改变时，停止铃声
                if (intent.getAction().equals(ACTION_VOLUME_CHANGED)) {
                    // Any change to the system volume stops the ringtone.
                    RingtoneManager.getInstance().stopRingtone();
                }
                break;
            case Intent.ACTION_LOCALE_CHANGED:
                //系统语言改变
                if (DataManager.isFollowSystemLanguage()) {
                    HBManager.getInstance().setLanguage(LanguageUtil.getLanguagePosition());
                }
                break;
            case "TIMER_ACTION_REPEATING":
                // Notifications are re-enabled only while a device is connected.
                if (!HBManager.getInstance().isConnected()) {
                    return;
                }
                LogUtil.d("周期性闹钟--->>>" + "重启使能通知");
                //重新设置通知使能
                CheckNotification.reEnabledNotification(context);
                break;
        }
    }
}
