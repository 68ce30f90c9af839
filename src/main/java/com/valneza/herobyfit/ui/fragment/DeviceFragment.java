/*
 * Shows the bound wearable's header (image, name, firmware, battery, link state) and a list of
 * settings rows, and sends the user's changes to HBManager. Device replies come through callbacks
 * registered with CallBackManager. They update the position fields, persist values through
 * DataManager or AppLocalData, then post label refreshes to the UI thread. Several replies also
 * call getConfigInfoQueue, so each answer requests more configuration from GetConfigQueue while
 * connected. lazyLoadData(false) rebuilds every row from local storage and, on a pool thread,
 * resets the queue, starts fetching and pushes cached weather. Hiding the fragment or losing the
 * link clears the queue.
 */
package com.valneza.herobyfit.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.component.dialog.StringDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.queue.GetConfigQueue;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.callback.BatteryCallBack;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.DisplayTimeCallBack;
import com.valneza.herobyfit.sdk.callback.FindDeviceCallBack;
import com.valneza.herobyfit.sdk.callback.FrimwareCallBack;
import com.valneza.herobyfit.sdk.callback.GetDndModeCallBack;
import com.valneza.herobyfit.sdk.callback.GetLanguageCallBack;
import com.valneza.herobyfit.sdk.callback.GetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.GetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.MetriceCallBack;
import com.valneza.herobyfit.sdk.callback.SetBloodOxygenCallBack;
import com.valneza.herobyfit.sdk.callback.SetBloodPressureCallBack;
import com.valneza.herobyfit.sdk.callback.SetHeartRateMeasureCallBack;
import com.valneza.herobyfit.sdk.callback.SetQuickViewCallBack;
import com.valneza.herobyfit.sdk.callback.SetTempSyCallBack;
import com.valneza.herobyfit.sdk.callback.SetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.StepLengthCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.ui.activity.DailMarketActivity;
import com.valneza.herobyfit.ui.activity.DndModeActivity;
import com.valneza.herobyfit.ui.activity.DrinkWaterRemindActivity;
import com.valneza.herobyfit.ui.activity.FindDeviceActivity;
import com.valneza.herobyfit.ui.activity.FirmwareUpdateActivity;
import com.valneza.herobyfit.ui.activity.HeartRateRemindActivity;
import com.valneza.herobyfit.ui.activity.LanguageActivity;
import com.valneza.herobyfit.ui.activity.LongsitRemindActivity;
import com.valneza.herobyfit.ui.activity.MusicPlayActivity;
import com.valneza.herobyfit.ui.activity.PhoneRemindActivity;
import com.valneza.herobyfit.ui.activity.PhysiologicalCycleActivity;
import com.valneza.herobyfit.ui.activity.PictureControlActivity;
import com.valneza.herobyfit.ui.activity.SmartClockActivity;
import com.valneza.herobyfit.ui.activity.SmartMsgActivity;
import com.valneza.herobyfit.util.AndLocationManager;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;

import java.util.Arrays;
import java.util.List;

/**
 * description : 手环信息界面
 */
public class DeviceFragment extends LazyLoadFragment {
    /**
     * Passed to the denied-permission dialog in onRequestPermissionsResult. The camera runtime
     * request itself is sent and matched with the literal 263.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Metric step length bounds in centimetres. A picker position is the length minus 30, so 65 cm
     * is position 35 and 80 cm is the last position, 50.
     */
    private static final int STEP_LENGTH_MIN = 30;
    private static final int STEP_LENGTH_MAX = 80;
    /**
     * Imperial step length bounds in inches. The position is the length minus 11, so 25 in is
     * position 14 and the range has 21 positions.
     */
    private static final int STEP_LENGTH_MIN_IN = 11;
    private static final int STEP_LENGTH_MAX_IN = 31;

    /**
     * Screen display time bounds in seconds, shown with an "s" suffix by setDisplayTime. The
     * position is the seconds minus 5, so 7 s is position 2.
     */
    private static final int DISPLAY_TIME_MIN = 5;
    private static final int DISPLAY_TIME_MAX = 8;
    /**
     * ButterKnife injects these views by resource id. Most rows are shown or hidden in initDatas
     * according to the functions the device reports through isSupportFunction.
     */
    @BindView(R.id.iv_device_img)
    ImageView ivDeviceImg;
    @BindView(R.id.tv_bluetooth)
    TextView tvBluetooth;
    @BindView(R.id.view_bind)
    View viewBind;
    @BindView(R.id.view_unbind)
    View viewUnbind;
    @BindView(R.id.view_add)
    View viewAdd;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_firmware)
    TextView tvFirmware;
    @BindView(R.id.item_time_sy)
    ItemLayout itemTimeSy;
    @BindView(R.id.item_temp_unit)
    ItemLayout itemTempUnit;
    @BindView(R.id.item_unit_set)
    ItemLayout itemUnitSet;
    @BindView(R.id.item_wear_style)
    ItemLayout itemWearStyle;
    @BindView(R.id.item_show_style)
    ItemLayout itemShowStyle;
    @BindView(R.id.item_step_length_set)
    ItemLayout itemStepLengthSet;
    @BindView(R.id.item_display_time)
    ItemLayout itemDisplayTime;
    @BindView(R.id.item_music_play)
    ItemLayout itemMusicPlay;
    @BindView(R.id.item_band_lost)
    MsgItemLayout itemBandLost;
    @BindView(R.id.item_wrist_bright)
    MsgItemLayout itemWristBright;
    @BindView(R.id.item_find_bracelet)
    ItemLayout itemFindBracelet;
    @BindView(R.id.item_message_notification)
    ItemLayout itemMessageNotification;
    @BindView(R.id.item_shutdown)
    ItemLayout itemShutdown;
    @BindView(R.id.item_restart_device)
    ItemLayout itemRestartDevice;
    @BindView(R.id.item_factory)
    ItemLayout itemFactory;
    @BindView(R.id.item_smartwatch_language)
    ItemLayout itemSmartWatchLanguage;
    @BindView(R.id.view_market)
    View viewMarket;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.item_hr_detection)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.item_pressure)
    MsgItemLayout itemPressure;
    @BindView(R.id.item_oxygen)
    MsgItemLayout itemOxygen;
    @BindView(R.id.item_heart_rate_remind)
    ItemLayout itemHeartRateRemind;
    @BindView(R.id.item_phone_remind)
    ItemLayout itemPhoneRemind;
    @BindView(R.id.item_longsit_remind)
    ItemLayout itemLongsitRemind;
    @BindView(R.id.item_drink_water_remind)
    ItemLayout itemDrinkWaterRemind;
    @BindView(R.id.item_physiological_cycle)
    ItemLayout itemPhysiologicalCycle;
    @BindView(R.id.item_picture_control)
    ItemLayout itemPictureControl;
    @BindView(R.id.item_smart_clock)
    ItemLayout itemSmartClock;
    @BindView(R.id.item_weather_forecast)
    ItemLayout itemWeatherForecast;
    @BindView(R.id.item_dnd_mode)
    ItemLayout itemDndMode;

    /**
     * Time in milliseconds of the last find-device command actually sent. Ignored taps do not move
     * it, so the 3000 ms window counts from the last real send.
     */
    private long mLastFindDevice = 0;

    /**
     * Set only after the user confirms unbinding. onDisconnected reads it to choose a full unbind
     * over clearing the header, and removeBindSuccess resets it.
     */
    private boolean isRemoveBind = false;
    /**
     * Each of these holds the state last requested from a switch. It is written just before the
     * command is sent, so the matching success callback can persist it.
     */
    private boolean isHrDetection;
    private boolean isBpDetection;
    private boolean isBoDetection;
    private boolean isWristBright;
    /**
     * Last battery reading as text, "--" until the device reports one. lazyLoadData shows it again
     * only while connected.
     */
    private String powerBattery = "--";

    private long mNowTime = 0;

    /**
     * Index into arr_sy_time. The initial 1 is replaced in lazyLoadData from
     * DataManager.is24Hour() and by the value the device reports in mGetTimeSyCallBack.
     */
    private int mTimeSyPosition = 1;
    /**
     * Index into arr_weather_unit, loaded from the stored ConfigInfo and changed by the weather
     * unit dialog.
     */
    private int tempUnitPosition = 0;
    /**
     * 0 means metric and 1 imperial, matching getUnitPosition. mMetriceCallBack stores metric as
     * unitPosition == 0.
     */
    private int unitPosition = 0;
    /**
     * Wear and show style indexes. lazyLoadData reloads both from AppLocalData, and the dialogs
     * write back to the same store.
     */
    private int wearStylePosition = 1;
    private int showStylePosition = 1;
    /**
     * Offsets from the minimum of each range, not raw values. For example, display time 8 s is
     * position 3.
     */
    private int stepLengthPosition;
    private int displayTimePosition;

    /**
     * Holds the pending configuration requests. It is reset with initQueue, advanced with
     * getConfigInfo and emptied with clearQueue.
     */
    private GetConfigQueue mConfigQueue = new GetConfigQueue();
    /**
     * Each dialog stays null until its row is first tapped, then it is kept and reused. Only the
     * step length dialog is set back to null, after a unit change.
     */
    private StringDialog mShowTimeSyDialog = null;
    private StringDialog mShowWeatherUnitDialog = null;
    private StringDialog mShowUnitSetDialog = null;
    private StringDialog mShowWearStyleDialog = null;
    private StringDialog mShowStyleDialog = null;
    private NumberDialog mShowDisplayTimeDialog = null;
    private NumberDialog mShowStepLengthDialog = null;

    /**
     * Location listener. Only the result callback does anything, and it ignores its message.
     */
    private LocationUtil.ICallBack iSingleCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

        }

        @Override
        public void onLocationResult(String msg) {
            // The address comes from AndLocationManager's last lookup, not from msg. The row is
            // then refreshed on the UI thread.
            String address = AndLocationManager.getLastAddress();

            // 及时显示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRightText(itemWeatherForecast, getString(R.string.str_now_location, address));
                }
            });
        }
    };

    /**
     * A temperature unit success only logs. The dialog has already updated tempUnitPosition and
     * the label before the command was sent.
     */
    private SetTempSyCallBack.ICallBack mSetTempSyCallBack = new SetTempSyCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.d(TAG + "设置天气单位成功");
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Reacts to link changes from the SDK. Connecting only logs; connecting and disconnecting
     * drive the header and the config queue.
     */
    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            LogUtil.i("DeviceFragment--->设备连接中，请稍等....");
        }

        @Override
        public void onConnected() {
            LogUtil.i("DeviceFragment--->连接成功");
            // The link label changes first. lazyLoadData(false) then rereads every stored setting
            // and, on its pool thread, restarts config fetching.
            setBluetoothStatus(true);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lazyLoadData(false);
                }
            });
        }

        @Override
        public void onDisconnected() {

            LogUtil.i(TAG + "断开连接，isRemoveBind = " + isRemoveBind);

            // The queue is cleared on every disconnect, before either branch runs. The next
            // lazyLoadData(false) starts it again with initQueue.
            deInitConfigInfoQueue();
            // True only when this disconnect was started by a confirmed unbind in OnRemoveBind.
            // Any other drop keeps the binding and just blanks the battery and link label.
            if (isRemoveBind) {
                removeBindSuccess();
            } else {
                clearDeviceInfo();
            }
        }
    };

    private BatteryCallBack.ICallBack mBatteryCallBack = new BatteryCallBack.ICallBack() {
        @Override
        public void onSuccess(int power) {
            powerBattery = String.valueOf(power);

            // setDevicePower formats the text as "%s%%", so a reading of 87 shows as "87%".
            runOnUiThread(() -> setDevicePower(powerBattery));

            // 每次收到电量的时候获取配置列表
            getConfigInfoQueue();
        }

        @Override
        public void onFail() {

        }
    };

    private FrimwareCallBack.ICallBack mFrimwareCallBack = new FrimwareCallBack.ICallBack() {
        @Override
        public void onSuccess(String framewareVersion) {
            // The version is persisted before display, so initDatas can show it on the next
            // creation without a device reply.
            DataManager.setFrimwareVersion(framewareVersion);
            runOnUiThread(() -> setFirmwareVersion(framewareVersion));
            // 每次收到固件版本的时候获取配置列表
            getConfigInfoQueue();
        }

        @Override
        public void onFail() {

        }
    };

    private SetQuickViewCallBack.ICallBack mSetQuickViewCallBack = new SetQuickViewCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i(TAG + "设置翻腕亮屏成功");
        }

        @Override
        public void onFail() {
            LogUtil.i(TAG + "设置翻腕亮屏失败");
        }
    };

    private FindDeviceCallBack.ICallBack mFindDeviceCallBack = new FindDeviceCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i(TAG + "寻找手环成功");
        }

        @Override
        public void onFail() {
            LogUtil.i(TAG + "寻找手环失败");
        }
    };

    private SetHeartRateMeasureCallBack.ICallBack mSetHeartRateMeasureCallBack = new SetHeartRateMeasureCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i("设置心率监测成功");
            // On success the requested state is persisted. On failure only a log is written and
            // the stored value stays as it was.
            DataManager.set24HourRate(isHrDetection);
        }

        @Override
        public void onFail() {
            LogUtil.i("设置心率监测失败");
        }
    };

    private SetBloodPressureCallBack.ICallBack mSetBloodPressureCallBack = new SetBloodPressureCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i("设置血压监测成功");
            // Same pattern as heart rate: isBpDetection was set by the switch listener just before
            // the command.
            DataManager.setBpDetection(isBpDetection);
        }

        @Override
        public void onFail() {
            LogUtil.i("设置血压监测失败");
        }
    };

    private SetBloodOxygenCallBack.ICallBack mSetBloodOxygenCallBack = new SetBloodOxygenCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i("设置血氧监测成功");
            // Same pattern, using the value isBoDetection took when the oxygen switch was tapped.
            DataManager.setBoDetection(isBoDetection);
        }

        @Override
        public void onFail() {
            LogUtil.i("设置血氧监测失败");
        }
    };

    private SetTimeSyCallBack.ICallBack mSetTimeSyCallBack = new SetTimeSyCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // 本地保存24小时时间设置
            DataManager.setTimeSy(mTimeSyPosition);

            // mTimeSyPosition was set by the dialog before the command, so the stored value is the
            // selection the device accepted.
            LogUtil.i(R.string.str_cmd_send_success);
        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.str_cmd_send_fail);
        }
    };

    /**
     * The step length is persisted only when the device confirms it. It is rebuilt from the picker
     * position and the current unit's minimum.
     */
    private StepLengthCallBack.ICallBack mStepLengthCallBack = new StepLengthCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // 保存步长配置
            int offset = DataManager.isMetric() ? STEP_LENGTH_MIN : STEP_LENGTH_MIN_IN;
            // With metric units, position 35 plus 30 gives 65 cm. With imperial units, position 14
            // plus 11 gives 25 in. The offset follows the unit in effect at the time of the reply.
            int stepLength = stepLengthPosition + offset;
            DataManager.setStepLength(stepLength);
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * On success, displayTimePosition plus 5 is stored, so position 2 is saved as 7 seconds.
     */
    private DisplayTimeCallBack.ICallBack mDisplayTimeCallBack = new DisplayTimeCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // 保存显示时间配置
            DataManager.setDisplayTime(displayTimePosition + DISPLAY_TIME_MIN);
        }

        @Override
        public void onFail() {

        }
    };

    private GetTimeSyCallBack.ICallBack mGetTimeSyCallBack = new GetTimeSyCallBack.ICallBack() {
        @Override
        public void onSuccess(int time) {
            // The reported value is used directly as the arr_sy_time index. It is kept both in the
            // field the dialog reads and in DataManager, from which get24HourTimeSy builds the
            // label.
            mTimeSyPosition = time;

            DataManager.setTimeSy(time);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRightText(itemTimeSy, get24HourTimeSy());
                }
            });

            // Asks the queue for more configuration, as the battery, firmware, smart clock and DND
            // replies also do.
            getConfigInfoQueue();
        }

        @Override
        public void onFail() {

        }
    };

    private GetLanguageCallBack.ICallBack mGetLanguageCallBack = new GetLanguageCallBack.ICallBack() {
        @Override
        public void onSuccess(int language) {
            // Read, change, write on the stored ConfigInfo, so only the language field changes and
            // the other saved settings are kept.
            ConfigInfo localInfo = DataManager.getConfigInfo();
            localInfo.setLanguage(language);
            DataManager.saveConfigInfo(localInfo);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getSmartWatchLanguage falls back to the first name when the stored index
                    // does not fit the array.
                    setRightText(itemSmartWatchLanguage, getSmartWatchLanguage());
                }
            });
        }

        @Override
        public void onFail() {

        }
    };

    private GetSmartClockCallBack.ICallBack mGetSmartClockCallBack = new GetSmartClockCallBack.ICallBack() {
        @Override
        public void onSuccess(List<SmartClock> smartClocks) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The received list is not read. The label comes from the smart clock state
                    // DataManager already holds.
                    setRightText(itemSmartClock, DataManager.isOpenSmartClockOff());
                }
            });

            getConfigInfoQueue();
        }

        @Override
        public void onFail() {

        }
    };

    private GetDndModeCallBack.ICallBack mGetDndModeCallBack = new GetDndModeCallBack.ICallBack() {
        @Override
        public void onSuccess(int startHour, int startMin, int endHour, int endMin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reported hours and minutes are not used. The row shows the open flag of
                    // the DND mode stored in DataManager.
                    setRightText(itemDndMode, DataManager.getDndMode().isOpen());
                }
            });

            getConfigInfoQueue();
        }

        @Override
        public void onFail() {

        }
    };

    private MetriceCallBack.ICallBack mMetriceCallBack = new MetriceCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Position 0 is stored as metric and any other position as imperial.
            DataManager.setMetric(unitPosition == 0);

            runOnUiThread(() -> {
                // Dropping the cached step length dialog makes the next open build a new picker
                // with the new unit's bounds, 30 to 80 or 11 to 31.
                mShowStepLengthDialog = null;
                // getStepLength() relabels the step length with the unit just stored, so the row
                // shows cm or in to match.
                setRightText(itemStepLengthSet, getStepLength());
            });
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initDatas() {
        // Exactly one of the two header variants is visible. The add view goes with the unbound
        // variant.
        if (HBManager.getInstance().isBindDevice()) {
            setVisibility(viewUnbind, false);
            setVisibility(viewBind, true);
            setVisibility(viewAdd, false);
        } else {
            setVisibility(viewUnbind, true);
            setVisibility(viewBind, false);
            setVisibility(viewAdd, true);
        }

        // 先显示最后的设备图片
        setDeviceIcon();
        // An empty stored name makes setDeviceName show the unbound text instead.
        setDeviceName(AppLocalData.getInstance().getDeviceName());
        // Shows the stored firmware version until mFrimwareCallBack delivers a fresh one.
        setFirmwareVersion(DataManager.getFrimwareVersion());

        // 表盘市场
        isSupportFunction(viewMarket, FunctionList.ONLINE_DAIL);
        // 固件更新
        isSupportFunction(tvFirmware, FunctionList.FIRMWARE_VERSION);
        // 智能闹钟
        isSupportFunction(itemSmartClock, FunctionList.CLOCK);
        // 心率监测
        isSupportFunction(itemHrDetection, FunctionList.HOUR_RATE_24);
        // 血氧监测
        isSupportFunction(itemOxygen, FunctionList.OXYGEN_DETECTION);
        // 血压监测
        isSupportFunction(itemPressure, FunctionList.PRESSURE_DETECTION);
        // 心率预警
        isSupportFunction(itemHeartRateRemind, FunctionList.HEART_RATE_HIGH_CALL, FunctionList.HEART_RATE_LOW_CALL);
        // 久坐提醒
        isSupportFunction(itemLongsitRemind, FunctionList.SEDENTARY_REMINDER);
        // 喝水提醒
        isSupportFunction(itemDrinkWaterRemind, FunctionList.DRINK_WATER);
        // 经期提醒
        isSupportFunction(itemPhysiologicalCycle, FunctionList.PHYSIOLOGCAL_PERIOD);
        // 设置时间格式
        isSupportFunction(itemTimeSy, FunctionList.TIME_SY);
        // 设置公英制
        isSupportFunction(itemUnitSet, FunctionList.METRIC_SYSTEM);
        // 天气单位
        isSupportFunction(itemTempUnit, FunctionList.TEMP_UNIT);
        // 设置佩戴方式
        isSupportFunction(itemWearStyle, FunctionList.HAND_WEAR);
        // 设置风格
        isSupportFunction(itemShowStyle, FunctionList.SCREEN_HV);
        // 设置步长
        isSupportFunction(itemStepLengthSet, FunctionList.STEP_LENGTH);
        // 设置显示时间
        isSupportFunction(itemDisplayTime, FunctionList.DISPLAY_TIME);
        // 设置音乐
        isSupportFunction(itemMusicPlay, FunctionList.MUSIC_PLAY);
        // 设置丢失提醒
        isSupportFunction(itemBandLost, FunctionList.BAND_LOST);
        isSupportFunction(itemBandLost, FunctionList.BAND_LOST);
        // 设置翻腕亮屏
        isSupportFunction(itemWristBright, FunctionList.QUICK_VIEW);
        // 寻找手环
        isSupportFunction(itemFindBracelet, FunctionList.FIND_DEVICE);
        // 手表语言
        isSupportFunction(itemSmartWatchLanguage, FunctionList.LANGUAGE);
        // 天气预报
        isSupportFunction(itemWeatherForecast, FunctionList.TODAY_WEATHER);
        // 出厂设置
        isSupportFunction(itemFactory, FunctionList.FACTORY);
        // 关机
        isSupportFunction(itemShutdown, FunctionList.SHUT_DOWN);
        // 重启设备
        isSupportFunction(itemRestartDevice, FunctionList.RESTART_DEVICE);
    }

    @Override
    protected void initEvents() {
        // The base class events are set up before the switch listeners below are added.
        super.initEvents();

        // isPressed filters out calls made from code, such as setChecked in lazyLoadData or the
        // revert below, so only real taps send commands.
        itemBandLost.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;

            if (!HBManager.getInstance().isConnected()) {
                // When offline, the tap is undone on a posted task. That setChecked is not a
                // press, so the listener returns at the isPressed check and nothing is sent.
                CommonUtil.postDelayed(() -> itemBandLost.setChecked(!isChecked));
                return;
            }

            // The lost-band switch has no state field here and no success callback in this class.
            // The current value is read back through getBandLost in lazyLoadData.
            HBManager.getInstance().setBandLost(isChecked);
        });

        itemHrDetection.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setChecked(itemHrDetection, !isChecked);
                    }
                });
                return;
            }

            // Stored before sending, so mSetHeartRateMeasureCallBack persists exactly this value
            // if the device accepts it.
            isHrDetection = isChecked;
            HBManager.getInstance().setHeartRateMeasure(isChecked);
        });

        itemPressure.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemPressure.setChecked(!isChecked);
                    }
                });
                return;
            }

            // Kept for mSetBloodPressureCallBack, which saves it on success.
            isBpDetection = isChecked;
            HBManager.getInstance().setPressureDetectionSwitch(isChecked);
        });

        itemOxygen.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemOxygen.setChecked(!isChecked);
                    }
                });
                return;
            }

            // Kept for mSetBloodOxygenCallBack, which saves it on success.
            isBoDetection = isChecked;
            HBManager.getInstance().setOxygenDetectionSwitch(isChecked);
        });

        itemWristBright.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setChecked(itemWristBright, !isChecked);
                    }
                });
                return;
            }

            // Records the requested wrist-bright state before the quick-view command goes out.
            isWristBright = isChecked;
            HBManager.getInstance().setQuickView(isChecked);
        });
    }

    /**
     * Header and binding clicks. Unlike OnClickEvent, there is no connection check here, so
     * unbinding also works offline.
     */
    @OnClick({R.id.view_device_info, R.id.item_remove_bind, R.id.item_firmware_update, R.id.view_add, R.id.view_unbind})
    public void OnRemoveBind(View view) {
        switch (view.getId()) {
            case R.id.item_remove_bind:
                DialogUtil.showRemoveDeviceDialog(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onRight() {

                        // The flag must be set before disconnecting so onDisconnected takes the
                        // unbind branch. Without a link, no disconnect callback would come, so the
                        // unbind finishes at once.
                        isRemoveBind = true;

                        if (HBManager.getInstance().isConnected()) {
                            HBManager.getInstance().disconnectDevice();
                        } else {
                            removeBindSuccess();
                        }
                    }

                    @Override
                    public void onLeft() {

                    }
                });
                break;
            case R.id.view_add:
            case R.id.view_unbind:
                // Device search opens only when no device address is stored. Otherwise these taps
                // do nothing.
                String deviceMac = AppLocalData.getInstance().getAddress();
                if (TextUtils.isEmpty(deviceMac)) {
                    toTargetActivity(FindDeviceActivity.class);
                }
                break;
            case R.id.item_firmware_update:
            case R.id.view_device_info:
                toTargetActivity(FirmwareUpdateActivity.class);
                break;
        }
    }

    @OnClick({R.id.item_time_sy, R.id.item_unit_set, R.id.item_temp_unit, R.id.item_wear_style, R.id.item_show_style, R.id.item_step_length_set, R.id.item_display_time, R.id.item_smartwatch_time, R.id.item_music_play
            , R.id.item_weather_forecast, R.id.item_find_bracelet, R.id.item_shutdown, R.id.item_factory, R.id.item_smartwatch_language, R.id.item_phone_remind, R.id.item_heart_rate_remind, R.id.item_longsit_remind, R.id.item_drink_water_remind
            , R.id.item_physiological_cycle, R.id.item_smart_clock, R.id.item_picture_control, R.id.item_restart_device, R.id.item_watchface_setting, R.id.item_message_notification, R.id.item_dnd_mode})
    public void OnClickEvent(View view) {

        // Every row handled below needs a live connection, including those that only open a local
        // screen.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        switch (view.getId()) {
            case R.id.item_watchface_setting:
                // 表盘市场
                toTargetActivity(DailMarketActivity.class);
                break;
            case R.id.item_time_sy:
                // 时间格式
                showTimeSyDialog();
                break;
            case R.id.item_unit_set:
                showUnitSetDialog();
                break;
            case R.id.item_temp_unit:
                // 天气单位
                showWeatherUnitDialog();
                break;
            case R.id.item_wear_style:
                // 佩戴方式
                showWearStyleDialog();
                break;
            case R.id.item_show_style:
                // 风格
                showStyleDialog();
                break;
            case R.id.item_step_length_set:
                showStepLengthDialog();
                break;
            case R.id.item_display_time:
                showDisplayTimeDialog();
                break;
            case R.id.item_music_play:
                // 音乐播放
                toTargetActivity(MusicPlayActivity.class);
                break;
            case R.id.item_weather_forecast:
                // 刷新位置
                HBManager.getInstance().getWeatherForecast();
                break;
            case R.id.item_smartwatch_time:
                // 同步时间
                HBManager.getInstance().syncTime();
                // 刷新位置
                HBManager.getInstance().getWeatherForecast();
                break;
            case R.id.item_find_bracelet:
                // 寻找手环
                if (System.currentTimeMillis() - mLastFindDevice < 3000) {
                    return;
                }
                mLastFindDevice = System.currentTimeMillis();
                HBManager.getInstance().findDevice();
                break;
            case R.id.item_factory:
                showFactoryDialog();
                break;
            case R.id.item_smartwatch_language:
                // 手表语言
                toTargetActivity(LanguageActivity.class);
                break;
            // 拍照
            case R.id.item_picture_control:
                // Camera access is checked inside toPictureControl, which may request the
                // permission instead of opening the screen.
                toPictureControl();
                break;
            case R.id.item_phone_remind:
                // 电话提醒
                toTargetActivity(PhoneRemindActivity.class);
                break;
            case R.id.item_heart_rate_remind:
                // 心率预警
                toTargetActivity(HeartRateRemindActivity.class);
                break;
            case R.id.item_longsit_remind:
                // 久坐提醒
                toTargetActivity(LongsitRemindActivity.class);
                break;
            case R.id.item_drink_water_remind:
                // 喝水提醒
                toTargetActivity(DrinkWaterRemindActivity.class);
                break;
            case R.id.item_physiological_cycle:
                // 经期提醒
                toTargetActivity(PhysiologicalCycleActivity.class);
                break;
            case R.id.item_smart_clock:
                // 智能闹钟
                toTargetActivity(SmartClockActivity.class);
                break;
            case R.id.item_message_notification:
                // 智能推送
                toTargetActivity(SmartMsgActivity.class);
                break;
            case R.id.item_shutdown:
                showShutdownDialog();
                break;
            case R.id.item_restart_device:
                showRestartDeviceDialog();
                break;
            case R.id.item_dnd_mode:
                toTargetActivity(DndModeActivity.class);
                break;
        }
    }

    @Override
    protected void lazyLoadData(boolean hidden) {

        LogUtil.d(TAG + " hidden = " + hidden);

        // When hidden, pending config requests are cleared and no row is refreshed.
        if (hidden) {
            deInitConfigInfoQueue();
            return;
        }

        // 显示电量
        if (HBManager.getInstance().isConnected()) {
            // The cached battery text is shown only while connected. Otherwise the placeholder is
            // shown, so an old reading never appears offline.
            setDevicePower(powerBattery);
            setBluetoothStatus(true);
        } else {
            setDevicePower("--");
            setBluetoothStatus(false);
        }

        ConfigInfo configInfo = DataManager.getConfigInfo();

        // Every position is reloaded from storage on each show, so the dialogs open on the stored
        // value and not on a stale tap.
        mTimeSyPosition = DataManager.is24Hour();
        unitPosition = getUnitPosition();
        tempUnitPosition = configInfo.getTempPosition();
        wearStylePosition = AppLocalData.getInstance().getWearStyle();
        showStylePosition = AppLocalData.getInstance().getShowStyle();
        stepLengthPosition = getStepLengthPosition();
        // A stored display time of 7 gives position 2, the same offset the display time dialog
        // uses.
        displayTimePosition = DataManager.getDisplayTime() - DISPLAY_TIME_MIN;

        setDisplayTime(DataManager.getDisplayTime());

        // 来电提醒
        setRightText(itemPhoneRemind, DataManager.getSmartMsgOff().isPhoneOff());

        // 音乐播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API level 30 (Android 11) up, the music row always reads open, whatever the
            // stored music setting is.
            setRightText(itemMusicPlay, R.string.str_open);
        } else {
            setRightText(itemMusicPlay, DataManager.getMusicPlay().isOpen());
        }

        // 智能闹钟
        setRightText(itemSmartClock, DataManager.isOpenSmartClockOff());
        // 勿扰模式
        setRightText(itemDndMode, DataManager.getDndMode().isOpen());
        // 消息推送
        setRightText(itemMessageNotification, DataManager.getSmartMsgOff().isOpen());

        // 丢失提醒
        setChecked(itemBandLost, HBManager.getInstance().getBandLost());
        // 翻腕亮屏
        setChecked(itemWristBright, DataManager.isWristBright());
        // 语言
        setRightText(itemSmartWatchLanguage, getSmartWatchLanguage());
        // 天气单位
        setRightText(itemTempUnit, getTempSy());
        // 时间设置
        setRightText(itemTimeSy, get24HourTimeSy());
        // 佩戴方式
        setRightText(itemWearStyle, getWearStyle());
        // 公英制
        setRightText(itemUnitSet, getUnit());
        // 步长
        setRightText(itemStepLengthSet, getStepLength());
        // 心率监测
        setChecked(itemHrDetection, DataManager.isHrDetection());
        // 血压监测
        setChecked(itemPressure, DataManager.isBpDetection());
        // 血氧监测
        setChecked(itemOxygen, DataManager.isBoDetection());
        // 心率预警
        setRightText(itemHeartRateRemind, DataManager.getHeartRateRemind().isOpen());
        // 久坐提醒
        setRightText(itemLongsitRemind, DataManager.getLongsitRemind().isOpen());
        // 喝水提醒
        setRightText(itemDrinkWaterRemind, DataManager.getDrinkWaterRemind().isOpen());
        // 经期提醒
        setRightText(itemPhysiologicalCycle, DataManager.getPhysiologicalCycle().isOpen());
        // 天气预报
        String address = AndLocationManager.getLastAddress();
        // Shows whatever address the last lookup left. iSingleCallBack refreshes it when a new
        // result arrives.
        setRightText(itemWeatherForecast, getString(R.string.str_now_location, address));

        // Queue work and the weather push run on a pool thread. initQueue must come before
        // getConfigInfo so fetching starts from a fresh queue.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 请求数据
                initConfigInfoQueue();
                getConfigInfoQueue();

                Weather weather = DataManager.getWeather();
                // A null result means no weather is cached, and nothing is sent.
                if (weather != null) {
                    HBManager.getInstance().setWeather(weather);
                }
            }
        });
    }

    private void initConfigInfoQueue() {
        // Resets the shared queue. The callbacks that call getConfigInfoQueue then advance it.
        mConfigQueue.initQueue();
    }

    private void getConfigInfoQueue() {
        // Requests run only while connected, so replies that arrive after a drop do not start new
        // requests.
        if (HBManager.getInstance().isConnected()) {
            mConfigQueue.getConfigInfo();
        }
    }

    private void deInitConfigInfoQueue() {
        // Called on hide and on every disconnect, so no queued request outlives the visible,
        // connected state.
        mConfigQueue.clearQueue();
    }

    private void showTimeSyDialog() {
        // Built once and reused. Its overrides read the fields on each show, so the stored
        // selection and the reload in lazyLoadData stay in effect.
        if (mShowTimeSyDialog == null) {
            mShowTimeSyDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return mTimeSyPosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_sy_time));
                }

                @Override
                protected void selectItem(String name, int position) {
                    // The link can drop while the dialog is open, so the connection is checked
                    // again at selection time.
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    // The label and position change at once. DataManager is written only when
                    // mSetTimeSyCallBack reports success.
                    mTimeSyPosition = position;
                    setTimeSy(name);
                    HBManager.getInstance().setTimeSy(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_time_sy;
                }
            };
        }

        // Repeated taps while the dialog is open do not show it a second time.
        if (mShowTimeSyDialog.isShowing()) return;

        mShowTimeSyDialog.show();
    }

    private void showWeatherUnitDialog() {
        if (mShowWeatherUnitDialog == null) {
            mShowWeatherUnitDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return tempUnitPosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_weather_unit));
                }

                @Override
                protected void selectItem(String name, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }
                    // This code saves the temperature unit only as tempUnitPosition. lazyLoadData
                    // later reloads the position from the stored ConfigInfo.
                    setTempUnit(name);
                    tempUnitPosition = position;
                    HBManager.getInstance().setTempSy(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_unit_set;
                }
            };
        }

        if (mShowWeatherUnitDialog.isShowing()) return;

        mShowWeatherUnitDialog.show();
    }

    private void showUnitSetDialog() {
        if (mShowUnitSetDialog == null) {
            mShowUnitSetDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return unitPosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_unit_set));
                }

                @Override
                protected void selectItem(String name, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    setUnit(name);
                    unitPosition = position;
                    // The selection index is sent as the unit code. mMetriceCallBack then stores
                    // the metric flag and relabels the step length.
                    HBManager.getInstance().setMetricSytem(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_unit_set;
                }
            };
        }

        if (mShowUnitSetDialog.isShowing()) return;

        mShowUnitSetDialog.show();
    }

    private void showWearStyleDialog() {
        if (mShowWearStyleDialog == null) {
            mShowWearStyleDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return wearStylePosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_wear_style));
                }

                @Override
                protected void selectItem(String name, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    setWearStyle(name);
                    wearStylePosition = position;
                    // Wear style is saved only to AppLocalData. No HBManager call is made here
                    // even though a connection is required.
                    AppLocalData.getInstance().setWearStyle(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_wear_style;
                }
            };
        }

        if (mShowWearStyleDialog.isShowing()) return;

        mShowWearStyleDialog.show();
    }

    private void showStyleDialog() {
        if (mShowStyleDialog == null) {
            mShowStyleDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return showStylePosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_show_style));
                }

                @Override
                protected void selectItem(String name, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    setShowStyle(name);
                    showStylePosition = position;
                    // Show style is likewise stored only in AppLocalData, with no device command
                    // in this code.
                    AppLocalData.getInstance().setShowStyle(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_show_style;
                }
            };
        }

        if (mShowStyleDialog.isShowing()) return;

        mShowStyleDialog.show();
    }

    private void showDisplayTimeDialog() {
        if (mShowDisplayTimeDialog == null) {
            // The picker runs from 5 to 8 seconds, and positions are relative to 5, like
            // displayTimePosition.
            mShowDisplayTimeDialog = new NumberDialog(getActivity(), DISPLAY_TIME_MIN, DISPLAY_TIME_MAX) {
                @Override
                protected int getCurrentPosition() {
                    return displayTimePosition;
                }

                @Override
                protected void selectItem(Integer stepLength, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    setDisplayTime(stepLength);
                    displayTimePosition = position;
                    if (stepLength != null) {
                        // The device receives the raw seconds. mDisplayTimeCallBack later saves
                        // position plus 5, which gives the same number.
                        HBManager.getInstance().setDisplayTime(stepLength);
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_bright_time;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_second;
                }
            };
        }

        if (mShowDisplayTimeDialog.isShowing()) return;

        mShowDisplayTimeDialog.show();
    }

    private void showStepLengthDialog() {
        if (mShowStepLengthDialog == null) {
            // The picker bounds are taken from the unit in effect when the dialog is created. The
            // cached dialog is dropped after a unit change. The current position and the unit label are
            // read again on every show.
            mShowStepLengthDialog = new NumberDialog(getActivity(), getStepLength(true), getStepLength(false)) {
                @Override
                protected int getCurrentPosition() {
                    // Recomputed from the stored ConfigInfo on each show, not taken from
                    // stepLengthPosition.
                    return getStepLengthPosition();
                }

                @Override
                protected int getIndicatorText() {
                    // Read again on each show, so the unit label follows the current metric flag
                    // even on a cached dialog.
                    return DataManager.isMetric() ? R.string.str_unit_cm : R.string.str_unit_in;
                }

                @Override
                protected void selectItem(Integer stepLength, int position) {
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }

                    setStepLength(stepLength);
                    stepLengthPosition = position;
                    if (stepLength != null) {
                        // The raw length in the current unit goes to the device.
                        // mStepLengthCallBack rebuilds the same number from the position plus the
                        // minimum.
                        HBManager.getInstance().setStepLength(stepLength);
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_step_length_set;
                }
            };
        }

        if (mShowStepLengthDialog.isShowing()) return;

        mShowStepLengthDialog.show();
    }

    /**
     * Gives the lower or upper picker bound for the current unit. With imperial units, isMin false
     * gives 31.
     */
    private int getStepLength(boolean isMin) {
        int stepLength = 0;
        if (isMin) {
            stepLength = DataManager.isMetric() ? STEP_LENGTH_MIN : STEP_LENGTH_MIN_IN;
        } else {
            stepLength = DataManager.isMetric() ? STEP_LENGTH_MAX : STEP_LENGTH_MAX_IN;
        }

        return stepLength;
    }

    /**
     * A stored 70 cm gives position 40, and a stored 20 in gives 9. This reads the unit-specific
     * ConfigInfo fields, while the row label uses DataManager.getStepLength().
     */
    private int getStepLengthPosition() {
        int stepLength = 0;
        if (DataManager.isMetric()) {
            ConfigInfo configInfo = DataManager.getConfigInfo();
            stepLength = configInfo.getStepLengthCm() - STEP_LENGTH_MIN;
        } else {
            ConfigInfo configInfo = DataManager.getConfigInfo();
            stepLength = configInfo.getStepLengthIn() - STEP_LENGTH_MIN_IN;
        }

        return stepLength;
    }

    private int getUnitPosition() {
        // Metric maps to 0 and imperial to 1, the same order used for indexing arr_unit_set.
        return DataManager.isMetric() ? 0 : 1;
    }

    private void setTimeSy(CharSequence time) {
        // These setters only place the chosen text on a row. The parameter name time is shared by
        // all of them.
        setRightText(itemTimeSy, time);
    }

    private void setTempUnit(CharSequence time) {
        setRightText(itemTempUnit, time);
    }

    private void setUnit(CharSequence time) {
        setRightText(itemUnitSet, time);
    }

    private void setWearStyle(CharSequence time) {
        setRightText(itemWearStyle, time);
    }

    private void setShowStyle(CharSequence time) {
        setRightText(itemShowStyle, time);
    }

    private void setStepLength(int stepLength) {
        // Formats the length with the current unit string, so 65 in metric shows as "65" followed
        // by the cm label.
        setRightText(itemStepLengthSet, String.format("%d %s", stepLength, getString(DataManager.isMetric() ? R.string.str_unit_cm : R.string.str_unit_in)));
    }

    private void setDisplayTime(int displayTime) {
        // Always uses a literal "s", so 7 shows as "7 s".
        setRightText(itemDisplayTime, String.format("%d %s", displayTime, "s"));
    }

    private String get24HourTimeSy() {
        // The value of is24Hour() is used directly as the index into arr_sy_time.
        return getResources().getStringArray(R.array.arr_sy_time)[DataManager.is24Hour()];
    }

    private String getTempSy() {
        ConfigInfo configInfo = DataManager.getConfigInfo();
        // Indexes the weather unit names with the position saved in ConfigInfo.
        return getResources().getStringArray(R.array.arr_weather_unit)[configInfo.getTempPosition()];
    }

    private String getUnit() {
        return getResources().getStringArray(R.array.arr_unit_set)[getUnitPosition()];
    }

    private String getWearStyle() {
        // Uses the in-memory wearStylePosition, so lazyLoadData must load it from AppLocalData
        // before this runs.
        return getResources().getStringArray(R.array.arr_wear_style)[wearStylePosition];
    }

    private String getStepLength() {
        // This no-argument overload builds the row label from the stored length. The boolean
        // overload returns picker bounds instead.
        return String.format("%d %s", DataManager.getStepLength(), getString(DataManager.isMetric() ? R.string.str_unit_cm : R.string.str_unit_in));
    }

    /**
     * 关机提示
     */
    private void showShutdownDialog() {
        DialogUtil.showShutdownDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                // Checked again on confirm, because the link can drop while the dialog is open.
                if (!HBManager.getInstance().isConnected()) {
                    showToast(R.string.str_device_unconnect);
                    return;
                }

                // The success toast appears as soon as the command is issued, before any device
                // reply.
                showToast(R.string.str_set_success);
                HBManager.getInstance().shutdown();
            }

            @Override
            public void onLeft() {

            }
        });
    }

    /**
     * 重启设备提示
     */
    private void showRestartDeviceDialog() {
        DialogUtil.showRestartDeviceDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                if (!HBManager.getInstance().isConnected()) {
                    showToast(R.string.str_device_unconnect);
                    return;
                }

                // Same confirm flow as shutdown: connection check, toast, then the restart
                // command.
                showToast(R.string.str_set_success);
                HBManager.getInstance().reStartDevice();
            }

            @Override
            public void onLeft() {

            }
        });
    }

    /**
     * 恢复出厂提示
     */
    private void showFactoryDialog() {
        DialogUtil.showFactoryDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                if (!HBManager.getInstance().isConnected()) {
                    showToast(R.string.str_device_unconnect);
                    return;
                }

                // Factory reset follows the same pattern, and its toast does not wait for the
                // device either.
                showToast(R.string.str_set_success);
                HBManager.getInstance().factory();
            }

            @Override
            public void onLeft() {

            }
        });
    }

    /**
     * 解除绑定手环
     */
    private void removeBindSuccess() {
        // The flag is reset first, so later disconnects only clear the header.
        isRemoveBind = false;
        // The header is rebuilt from DataManager and AppLocalData after this call, so it shows
        // what those stores return once the binding is removed.
        DataManager.removeBindSuccess();

        setVisibility(viewUnbind, true);
        setVisibility(viewBind, false);
        setVisibility(viewAdd, true);
        setDeviceIcon();
        setDeviceName(AppLocalData.getInstance().getDeviceName());
        setFirmwareVersion(DataManager.getFrimwareVersion());
        setDevicePower("--");
        setBluetoothStatus(false);
    }

    /**
     * 清除电量和连接状态显示
     */
    private void clearDeviceInfo() {
        // Called from the disconnect callback, so the header changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDevicePower("--");
                setBluetoothStatus(false);
            }
        });
    }

    @Override
    protected void registerCallBacks() {
        // Each CallBackManager registration below has a matching unregister in
        // unregisterCallBacks, in the same order.
        super.registerCallBacks();

        LogUtil.d(TAG + "registerCallBacks()");
        CallBackManager.getInstance().registerConnectCallback(connectCallback);
        CallBackManager.getInstance().registerBatteryCallBack(mBatteryCallBack);
        CallBackManager.getInstance().registerFrimwareCallBack(mFrimwareCallBack);
        CallBackManager.getInstance().registerSetQuickViewCallBack(mSetQuickViewCallBack);
        CallBackManager.getInstance().registerFindDeviceCallBack(mFindDeviceCallBack);
        CallBackManager.getInstance().registerSetHeartRateMeasureCallBack(mSetHeartRateMeasureCallBack);
        CallBackManager.getInstance().registerSetBloodPressureCallBack(mSetBloodPressureCallBack);
        CallBackManager.getInstance().registerSetBloodOxygenCallBack(mSetBloodOxygenCallBack);
        CallBackManager.getInstance().registerSetTimeSyCallBack(mSetTimeSyCallBack);
        CallBackManager.getInstance().registerStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().registerMetriceCallBack(mMetriceCallBack);
        CallBackManager.getInstance().registerDisplayTimeCallBack(mDisplayTimeCallBack);
        CallBackManager.getInstance().registerGetTimeSyCallBack(mGetTimeSyCallBack);
        CallBackManager.getInstance().registerGetLanguageCallBack(mGetLanguageCallBack);
        CallBackManager.getInstance().registerGetDndModeCallBack(mGetDndModeCallBack);
        CallBackManager.getInstance().registerGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().registerSetTempSyCallBack(mSetTempSyCallBack);

        // Sets this fragment's listener on the LocationUtil singleton, which holds one callback at
        // a time.
        LocationUtil.getInstance().setICallBack(iSingleCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();

        LogUtil.d(TAG + "unregisterCallBacks()");
        CallBackManager.getInstance().unregisterConnectCallback(connectCallback);
        CallBackManager.getInstance().unregisterBatteryCallBack(mBatteryCallBack);
        CallBackManager.getInstance().unregisterFrimwareCallBack(mFrimwareCallBack);
        CallBackManager.getInstance().unregisterSetQuickViewCallBack(mSetQuickViewCallBack);
        CallBackManager.getInstance().unregisterFindDeviceCallBack(mFindDeviceCallBack);
        CallBackManager.getInstance().unregisterSetHeartRateMeasureCallBack(mSetHeartRateMeasureCallBack);
        CallBackManager.getInstance().unregisterSetBloodPressureCallBack(mSetBloodPressureCallBack);
        CallBackManager.getInstance().unregisterSetBloodOxygenCallBack(mSetBloodOxygenCallBack);
        CallBackManager.getInstance().unregisterSetTimeSyCallBack(mSetTimeSyCallBack);
        CallBackManager.getInstance().unregisterStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().unregisterMetriceCallBack(mMetriceCallBack);
        CallBackManager.getInstance().unregisterDisplayTimeCallBack(mDisplayTimeCallBack);
        CallBackManager.getInstance().unregisterGetTimeSyCallBack(mGetTimeSyCallBack);
        CallBackManager.getInstance().unregisterGetLanguageCallBack(mGetLanguageCallBack);
        CallBackManager.getInstance().unregisterGetDndModeCallBack(mGetDndModeCallBack);
        CallBackManager.getInstance().unregisterGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().unregisterSetTempSyCallBack(mSetTempSyCallBack);
    }

    private void toPictureControl() {
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }


        // Devices without a camera are only logged and given no feedback on screen.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            LogUtil.e("不支持拍照");
            return;
        }

        // With the permission granted, the picture screen opens. Otherwise the request goes out
        // with code 263, and onRequestPermissionsResult handles the answer.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 进入拍照应用
            toTargetActivity(PictureControlActivity.class);
        } else {
            // 申请相机权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    263);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 263:
                // On grant, toPictureControl runs again and rechecks the connection and camera
                // before opening the screen.
                if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    toPictureControl();
                } else {
                    // After a denial, a false rationale result means the system will not show the
                    // request again, so the denied-permission dialog is shown instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(),
                                R.string.str_camera_permission_denied_message,
                                null,
                                REQUEST_CODE_CAMERA);
                    }
                }
                break;
        }
    }

    /**
     * 设置蓝牙状态
     */
    private void setBluetoothStatus(boolean state) {
        // getResources on a fragment that is not attached throws, and callbacks can arrive after
        // detach, hence the isAdded guard.
        if (isAdded()) {
            setText(tvBluetooth, state ? R.string.connected : R.string.unConnect);
            setLeftCompoundDrawables(tvBluetooth, getResources().getDrawable(state ? R.mipmap.icon_connected : R.mipmap.icon_disconnect));
        }
    }

    /**
     * 设置设备图片
     */
    private void setDeviceIcon() {
        if (isAdded()) {

            // Both branches request a 135 by 135 image with icon_default_smart as the fallback
            // drawable. The unbound case passes null as the URL.
            if (!TextUtils.isEmpty(DataManager.getDeviceUrl())) {
                PicassoUtil.getInstance().displayImage(DataManager.getDeviceUrl(), ivDeviceImg, 135, 135, R.mipmap.icon_default_smart);
            } else {
                PicassoUtil.getInstance().displayImage(null, ivDeviceImg, 135, 135, R.mipmap.icon_default_smart);
            }
        }
    }

    /**
     * 设置设备名称
     */
    private void setDeviceName(String deviceName) {
        if (isAdded()) {
            if (TextUtils.isEmpty(deviceName)) {
                setText(tvDeviceName, R.string.str_unbind_device);
            } else {
                setText(tvDeviceName, deviceName);
            }
        }
    }

    /**
     * 设置设备电量
     */
    private void setDevicePower(String num) {
        // The placeholder "--" shows as "--%".
        setText(tvBattery, String.format("%s%%", num));
    }

    /**
     * 设置固件版本
     */
    private void setFirmwareVersion(String version) {
        setText(tvFirmware, version);
    }

    private String getSmartWatchLanguage() {
        String[] languages = getResources().getStringArray(getLanguageId());

        try {
            // The stored language is used as the array index. Any exception, such as an index out
            // of range, is logged and the first name is returned.
            return languages[DataManager.getLanguage()];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return languages[0];
    }

    /**
     * 获取语言列表ID
     */
    private int getLanguageId() {
        // The array depends on the value of getCompany(). One exact string selects the first
        // array, and every other value, including the second listed string, uses the second array.
        String name = AppLocalData.getInstance().getCompany();
        switch (name) {
            case "UTE":
                return R.array.arr_smartwatch_language_ute;
            case "MOY":
            default:
                return R.array.arr_smartwatch_language_moy;
        }
    }
}
