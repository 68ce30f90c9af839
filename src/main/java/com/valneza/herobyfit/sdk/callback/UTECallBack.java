/*
 * Receives the device SDK's results through ICallback and routes them to the rest of the app.
 * OnResult switches on a status code. Codes that end a data sync go to SyncManager. Codes that
 * confirm a setting go to a static per-setting callback. Codes started by the band trigger local
 * actions: media keys, finding the phone, rejecting a call, shake-to-photo and vibration. Some
 * codes are shared by several settings, so the set type recorded in UTEFunctionManager picks the
 * receiver. While SyncManager.isSync() is true, most setting results call
 * UTEFunctionManager.syncConfig with a fixed number instead of the setting's callback, and some of
 * those calls are delayed. onCharacteristicWriteCallback resets the set type once it has used it.
 */
package com.valneza.herobyfit.sdk.callback;

import android.bluetooth.BluetoothGatt;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PhoneCallUtil;
import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.sdk.ICallback;

/**
 * Holds no mutable state. Every decision reads the singletons (UTEFunctionManager, SyncManager,
 * HBManager, DataManager) when a callback arrives, so a result is routed by whatever set type is
 * current at that moment.
 */
public class UTECallBack implements ICallback {

    private final String TAG = "UTECallBack--->>>---";
    /**
     * The delay handed to CommonUtil.postDelayed before the deferred calls in codes 8, 78 and 175.
     */
    private static final long SYNC_DELAY = 500;

    /**
     * Wraps the delayed post so every deferred command uses the same SYNC_DELAY.
     */
    private void setCmdDelaySend(Runnable runnable) {
        CommonUtil.postDelayed(runnable, SYNC_DELAY);
    }

    /**
     * 同步进度
     *
     * @param progress 进度
     */
    private void setSyncProgress(int progress) {
        SyncDataCallBack.onSyncProgress(progress);
    }

    @Override
    public void OnResult(boolean result, int status) {
        LogUtil.d(TAG + "OnResult,i = " + status);
        // Status codes without a case fall through the switch and are only logged.
        switch (status) {
            case 2://同步计步数据完成
                SyncManager.getInstance().onSyncStepFinish();
                break;

            case 5://同步睡眠数据完成
                SyncManager.getInstance().onSyncSleepFinish();
                break;

            case 6: {//设置时间操作完成
                LogUtil.d(TAG+"设置时间操作完成");
                // Code 6 ends a time set, and the recorded set type decides the follow-up. Type 19
                // reports success to SyncTimeCallBack. Type 20 calls syncConfig(3). Any other
                // value finishes the connection through ConnectManager.connected(), as the code 20
                // note says a link only counts once time is set.
                int uteSetType = UTEFunctionManager.getInstance().getUteSetType();
                if(uteSetType == 19){
                    SyncTimeCallBack.onSuccess();
                }else if(uteSetType == 20){
                    UTEFunctionManager.getInstance().syncConfig(3);
                }else {
                    ConnectManager.getInstance().connected();
                }
                break;
            }

            case 8: {//设置结果，按当前设置类型分发
                // Code 8 is shared by several settings, so the recorded set type picks the
                // receiver. A type with no branch here, such as 4, does nothing.
                int uteSetType = UTEFunctionManager.getInstance().getUteSetType();
                if(uteSetType == 1){
                    LogUtil.d(TAG+"设置个人资料成功");
                    PersonInfoCallBack.onSuccess();
                }else if(uteSetType == 2){
                    LogUtil.d(TAG+"设置抬手亮屏成功");
                    SetQuickViewCallBack.onSuccess();
                }else if(uteSetType == 3){
                    LogUtil.d(TAG+"设置步数目标成功");
                    SetStepTargetCallBack.onSuccess();
                }else if(uteSetType == 6){
                    // For type 6, a stored weather is pushed to the device first. A null weather
                    // skips the push, but the sync end is still posted.
                    Weather weather = DataManager.getWeather();
                    if(weather != null){
                        HBManager.getInstance().setWeather(weather);
                    }
                    // syncConfigEnd runs SYNC_DELAY later, not inside this callback, and only
                    // after setWeather has been called.
                    setCmdDelaySend(()->{
                        LogUtil.d(TAG+"同步配置基本信息完成");
                        SyncManager.getInstance().syncConfigEnd();
                    });
                }else if(uteSetType == 17){
                    LogUtil.d(TAG+"同步亮屏时长完成");
                }else if(uteSetType == 18){
                    LogUtil.d(TAG+"同步天气单位完成");
                    SetTempSyCallBack.onSuccess();
                }
                break;
            }

            case 15://挂断/接听电话
                LogUtil.d(TAG+"挂断/接听电话操作完成");
                break;

            // Codes 19 and 101 both mean a failed connection and take the same path.
            case 19://连接失败了
            case 101://连接失败了
                ConnectManager.getInstance().connectFail();
                break;

            case 20://已连接，此处必须等待时间设置完成才能算连接成功
                LogUtil.d(TAG+"已连接，此处必须等待时间设置完成才能算连接成功");
                // Both branches only log; this case starts no time sync itself.
                if (HBManager.getInstance().isBindDevice()) {
                    LogUtil.d(TAG+"已绑定，自动同步时间");
                } else {
                    LogUtil.d(TAG+"未绑定，自动同步时间");
                }
                break;

            case 21://摇一摇拍照
                LogUtil.d(TAG+"发现设备摇一摇(常用于摇摇拍照)");
                CameraCallBack.onTakePhoto();
                break;

            case 25://设置久坐提醒成功
                LogUtil.d(TAG+"设置久坐提醒成功");
                // During a sync this result calls syncConfig(4), and SetLongsitRemindCallBack is
                // not told. Outside a sync only that callback hears of it.
                if(SyncManager.getInstance().isSync()){
                    UTEFunctionManager.getInstance().syncConfig(4);
                }else {
                    SetLongsitRemindCallBack.onSuccess();

                }
                break;
            // Code 26 is handled exactly like code 25.
            case 26://设置久坐提醒成功
                LogUtil.d(TAG+"设置久坐提醒成功");
                if(SyncManager.getInstance().isSync()){
                    UTEFunctionManager.getInstance().syncConfig(4);
                }else {
                    SetLongsitRemindCallBack.onSuccess();

                }
                break;

            case 27: {//设置公英制、时间制式
                // During a sync this returns before reading the set type, so neither
                // MetriceCallBack nor SetTimeSyCallBack fires.
                if(SyncManager.getInstance().isSync()){
                    UTEFunctionManager.getInstance().syncConfig(3);
                    return;
                }
                int uteSetType = UTEFunctionManager.getInstance().getUteSetType();
                // Outside a sync, type 4 confirms the unit setting and type 5 the time format.
                // Type 20 only logs.
                if(uteSetType == 4){
                    LogUtil.d(TAG+"设置公英制成功");
                    MetriceCallBack.onSuccess();
                }else if(uteSetType == 5){
                    LogUtil.d(TAG+"设置时间制式成功");
                    SetTimeSyCallBack.onSuccess();
                }else if(uteSetType == 20){
                    LogUtil.d(TAG+"设置公英制、12/24小时制");
                }
                break;
            }

            // The first two alarm results only log. The chain always ends on the third slot, so
            // only its result counts as the whole alarm set finishing.
            case 29://设置第一个闹钟成功
                LogUtil.d(TAG+"设置第一个闹钟成功");

                break;
            case 30://设置第二个闹钟成功
                LogUtil.d(TAG+"设置第二个闹钟成功");

                break;
            case 31://设置第三个闹钟成功
                LogUtil.d(TAG+"设置第三个闹钟成功");
                // During a sync the third alarm's result calls syncConfig(3) instead of notifying
                // SetSmartClockCallBack.
                if(SyncManager.getInstance().isSync()){
                    UTEFunctionManager.getInstance().syncConfig(3);
                }else {
                    SetSmartClockCallBack.onSuccess();

                }
                break;

            case 36://短信震动
                // When DataManager reports do-not-disturb time, the method returns early, so the
                // band is never asked to vibrate for the SMS.
                if (DataManager.isDndModeTime()){
                    LogUtil.d("开启了勿扰模式，短信不震动");
                    return;
                }
                LogUtil.d("短信调用震动");
                UTEFunctionManager.getInstance().sendVibration(1);
                break;

            case 37://来电震动
                if (DataManager.isDndModeTime()){
                    LogUtil.d("开启了勿扰模式，来电不震动");
                    return;
                }
                LogUtil.d("来电调用震动");
                // The call alert passes 60 to sendVibration, where the SMS alert passes 1.
                UTEFunctionManager.getInstance().sendVibration(60);
                break;

            case 47://同步血压数据完成
                SyncManager.getInstance().onSyncBpFinish();
                break;

            case 52://播放/暂停
                LogUtil.d("播放/赞停");
                // A media key from the band goes to listeners through MusicPlayCallBack and to
                // HBManager's matching control. Play/pause also calls controlBandMusic back toward
                // the band.
                MusicPlayCallBack.onPlayOnPause();
                HBManager.getInstance().playOrPause();
                UTEFunctionManager.getInstance().controlBandMusic();
                break;

            case 53://下一曲
                LogUtil.d("下一曲");
                MusicPlayCallBack.onNext();
                HBManager.getInstance().next();
                break;

            case 54://上一曲
                LogUtil.d("上一曲");
                MusicPlayCallBack.onPrevious();
                HBManager.getInstance().previous();
                break;

            case 59://一键拒接来电
                LogUtil.d("UTECallBack--->>>---一键拒接来电");
                PhoneCallUtil.rejectCall(HBManager.getInstance().getApplication());
                break;

            //找手机
            case 62:
                //播放铃声找手机
                LogUtil.d("UTECallBack--->>>---手环查询手机");
                RingtoneManager.getInstance().playRingtone();
                break;

            case 78: //设置语言
                LogUtil.d(TAG+"设置语言成功");
                if(SyncManager.getInstance().isSync()){
                    // During a sync, language (code 78) and 24-hour heart rate (code 175) post
                    // syncConfig(7) and syncConfig(6) after SYNC_DELAY instead of calling them at
                    // once.
                    setCmdDelaySend(()->UTEFunctionManager.getInstance().syncConfig(7));
                }else {
                    SetLanguageCallBack.onSuccess();
                }
                break;

            case 82://同步心率数据完成
                SyncManager.getInstance().onSyncHRFinish();
                break;

            case 124://同步血氧数据完成
                SyncManager.getInstance().onSyncBoFinish();
                break;

            case 137:
                LogUtil.d("判断是否支持某个功能");
                break;

            case 155://音量加
                LogUtil.d("音量加");
                MusicPlayCallBack.onVolumeUp();
                HBManager.getInstance().volumeUp();
                // The percent is read only after HBManager.volumeUp has run, and then sent to the
                // band. Volume down follows the same order.
                UTEFunctionManager.getInstance().volumeUp(HBManager.getInstance().getMusicVolumePercent());
                break;

            case 156://音量减
                LogUtil.d("音量减");
                MusicPlayCallBack.onVolumeDown();
                HBManager.getInstance().volumeDown();
                UTEFunctionManager.getInstance().volumeDown(HBManager.getInstance().getMusicVolumePercent());
                break;

            case 175://设置24小时心率
                LogUtil.d(TAG+"设置24小时心率功能成功");
                if(SyncManager.getInstance().isSync()){
                    setCmdDelaySend(()->UTEFunctionManager.getInstance().syncConfig(6));
                }else {
                    SetHeartRateMeasureCallBack.onSuccess();
                }
                break;
        }


    }

    @Override
    public void OnDataResult(boolean result, int status, byte[] data) {
        LogUtil.d(TAG + "OnDataResult,i = " + status);
        // Only codes 84 and 85 are acted on, and both count as a do-not-disturb result. During a
        // sync this calls syncConfig(5); otherwise it notifies SetDndModeCallBack. The data array
        // is never read.
        if (status == 84 || status == 85) {//设置勿扰模式
            LogUtil.d(TAG + "设置勿扰模式成功--OnResult");
            if(SyncManager.getInstance().isSync()){
                UTEFunctionManager.getInstance().syncConfig(5);
            }else {
                SetDndModeCallBack.onSuccess();
            }
        }
    }

    @Override
    public void onCharacteristicWriteCallback(int status) {
        LogUtil.d(TAG + "onCharacteristicWriteCallback,i = " + status);
        // A write acknowledgement carries no code of its own, so the pending set type picks the
        // receiver. Each handled type resets it first, so a later write is not credited to the
        // same setting again. GATT_SUCCESS then separates onSuccess from onFail. Types other than
        // 8 to 11 are ignored.
        switch ( UTEFunctionManager.getInstance().getUteSetType()){
            case 8://生理周期
                UTEFunctionManager.getInstance().resetUteSetType();
                if(status == BluetoothGatt.GATT_SUCCESS){
                    LogUtil.d(TAG+"设置生理周期成功");
                    PhysiologcalPeriodCallBack.onSuccess();
                }else{
                    LogUtil.d(TAG+"设置生理周期失败");
                    PhysiologcalPeriodCallBack.onFail();
                }
                break;

            case 9://心率预警
                UTEFunctionManager.getInstance().resetUteSetType();
                if(status == BluetoothGatt.GATT_SUCCESS){
                    LogUtil.d(TAG+"设置心率预警成功");
                    HeartRateRemindCallBack.onSuccess();
                }else{
                    LogUtil.d(TAG+"设置心率预警失败");
                    HeartRateRemindCallBack.onFail();
                }
                break;

            case 10://佩戴方式
                UTEFunctionManager.getInstance().resetUteSetType();
                if(status == BluetoothGatt.GATT_SUCCESS){
                    LogUtil.d(TAG+"设置佩戴方式成功");
                    HandWearCallBack.onSuccess();
                }else{
                    LogUtil.d(TAG+"设置佩戴方式失败");
                    HandWearCallBack.onFail();
                }
                break;

            case 11://显示方式
                UTEFunctionManager.getInstance().resetUteSetType();
                if(status == BluetoothGatt.GATT_SUCCESS){
                    LogUtil.d(TAG+"设置显示方式成功");
                    ShowStyleCallBack.onSuccess();
                }else{
                    LogUtil.d(TAG+"设置显示方式失败");
                    ShowStyleCallBack.onFail();
                }
                break;
        }
    }

    /**
     * The iBeacon, dial, sports-time and heart-rate-headset callbacks only log their status.
     * OnResultCustomTestStatus does nothing.
     */
    @Override
    public void onIbeaconWriteCallback(boolean result, int status, int param, String info) {
        LogUtil.d(TAG + "onIbeaconWriteCallback,i = " + status);

    }

    @Override
    public void onQueryDialModeCallback(boolean result, int status, int param1, int param2) {
        LogUtil.d(TAG + "onQueryDialModeCallback,i = " + status);

    }

    @Override
    public void onControlDialCallback(boolean result, int status, int param) {
        LogUtil.d(TAG + "onControlDialCallback,i = " + status);
    }

    @Override
    public void onSportsTimeCallback(boolean result, String date, int totalSportCount, int totalSportTime) {
        LogUtil.d(TAG + "onSportsTimeCallback,i = " + totalSportCount);
    }

    @Override
    public void OnResultSportsModes(boolean result, int status, int appSportType, int deviceSportsType, SportsModesInfo info) {
        LogUtil.d(TAG + "OnResultSportsModes  result =" + result + ",status =" + status + ",switchStatus =" + appSportType + ",sportsModes =" + deviceSportsType + ",info =" + info);
        // Only status 89 with a non-null info goes further. MultipleSportCallBack receives
        // getBleRateReal, distance and calories; the long log line just dumps the other fields.
        if (status == 89 && info != null) {
            LogUtil.i("info.getStartDateTime() = " + info.getStartDateTime() + ",info.getEndDateTime() = " + info.getEndDateTime()
                    + ",info.getCurrentSportsModes() = " + info.getCurrentSportsModes() + ",info.getSportsModesRateCount() = " + info.getSportsModesRateCount()
                    + ",info.getCalendar() = " + info.getCalendar() + ",info.getBleStepCount() = " + info.getBleStepCount()
                    + ",info.getBleSportsCount() = " + info.getBleSportsCount() + ",info.getBleSportsCalories() = " + info.getBleSportsCalories()
                    + ",info.getBleSportsDistance() = " + info.getBleSportsDistance() + ",info.getBleAverageRate() = " + info.getBleAverageRate()
                    + ",info.getBleMaxRate() = " + info.getBleMaxRate() + ",info.getBleMinRate() = " + info.getBleMinRate()
                    + ",info.getBleAveragePace() = " +  info.getBleAveragePace() + ", = "
                    + info.getBleTimeInterval() + ",info.getBleAllRate() = " + info.getBleAllRate() + ",info.getBleRateReal() = " + info.getBleRateReal());

            MultipleSportCallBack.onSuccess(info.getBleRateReal(), info.getBleSportsDistance(), info.getBleSportsCalories());
        }
    }

    @Override
    public void OnResultHeartRateHeadset(boolean result, int status, int param1, int param2, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {
        LogUtil.d(TAG + "OnResultHeartRateHeadset,i = " + status);
    }

    @Override
    public void OnResultCustomTestStatus(boolean result, int status, CustomTestStatusInfo customTestStatusInfo) {

    }
}
