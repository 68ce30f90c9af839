/*
 * Shows a health-monitoring settings screen with a switch for continuous heart-rate detection and
 * four rows that open reminder screens. initDatas reads the stored settings from DataManager and
 * marks each item against the device's supported functions. onRestart runs initDatas again, so
 * values saved on a child screen show on return. Flipping the switch sends the request through
 * HBManager. The stored flag changes only when the registered callback reports success, and it
 * uses the value kept in isHrDetection. The switch and all four rows act only while a device is
 * connected.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.SetHeartRateMeasureCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;

public class HealthMonitoringActivity extends LeftTitleActivity {
    @BindView(R.id.item_hr_detection)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.item_heart_rate_remind)
    ItemLayout itemHeartRateRemind;
    @BindView(R.id.item_longsit_remind)
    ItemLayout itemLongsitRemind;
    @BindView(R.id.item_drink_water_remind)
    ItemLayout itemDrinkWaterRemind;
    @BindView(R.id.item_physiological_cycle)
    ItemLayout itemPhysiologicalCycle;

    @Override
    protected void initDatas() {
        // The switch shows the stored flag, which is written only after the device has
        // acknowledged a change, not simply the last value the user picked.
        setChecked(itemHrDetection, DataManager.isHrDetection());
        setRightText(itemHeartRateRemind, DataManager.getHeartRateRemind().isOpen());
        setRightText(itemLongsitRemind, DataManager.getLongsitRemind().isOpen());
        setRightText(itemDrinkWaterRemind, DataManager.getDrinkWaterRemind().isOpen());
        setRightText(itemPhysiologicalCycle, DataManager.getPhysiologicalCycle().isOpen());

        isSupportFunction(itemHrDetection, FunctionList.HOUR_RATE_24);
        // The heart-rate reminder row is checked against two function flags, one for high-rate
        // alerts and one for low-rate alerts.
        isSupportFunction(itemHeartRateRemind, FunctionList.HEART_RATE_HIGH_CALL, FunctionList.HEART_RATE_LOW_CALL);
        isSupportFunction(itemLongsitRemind, FunctionList.SEDENTARY_REMINDER);
        isSupportFunction(itemDrinkWaterRemind, FunctionList.DRINK_WATER);
        isSupportFunction(itemPhysiologicalCycle, FunctionList.PHYSIOLOGCAL_PERIOD);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here keeps this screen in step with whatever a reminder screen saved before
        // returning.
        initDatas();
    }

    /**
     * Carries the requested switch value from the moment the request is sent until onSuccess
     * stores it.
     */
    private boolean isHrDetection;

    @Override
    protected void initEvents() {
        super.initEvents();
        itemHrDetection.setCheckListener((button, isChecked) -> {
            // Skips changes not made by a press, such as setChecked from initDatas or the revert
            // below, so only user taps send device commands.
            if (!button.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                // With no device connected, the switch is flipped back after 300 ms. That revert
                // is not a press, so the guard above ignores it and no loop starts.
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemHrDetection.setChecked(!isChecked);
                    }
                }, 300L);
            } else {
                isHrDetection = isChecked;
                // DataManager is not touched here; the flag is saved only once the device confirms
                // through mSetHeartRateMeasureCallBack.
                HBManager.getInstance().setHeartRateMeasure(isChecked);
            }
        });
    }

    @OnClick({R.id.item_heart_rate_remind,
            R.id.item_longsit_remind,
            R.id.item_drink_water_remind,
            R.id.item_physiological_cycle})
    public void OnClickEvent(View view) {
        // One connection check covers all four rows: when disconnected, a toast is shown and no
        // screen opens.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        switch (view.getId()) {
            case R.id.item_heart_rate_remind:
                toTargetActivity(HeartRateRemindActivity.class);
                break;
            case R.id.item_longsit_remind:
                toTargetActivity(LongsitRemindActivity.class);
                break;
            case R.id.item_drink_water_remind:
                toTargetActivity(DrinkWaterRemindActivity.class);
                break;
            case R.id.item_physiological_cycle:
                toTargetActivity(PhysiologicalCycleActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * On success, stores the value held in isHrDetection. On failure it only logs, so the stored
     * flag keeps its old value and the switch can show a state that was not saved until initDatas
     * runs again.
     */
    private SetHeartRateMeasureCallBack.ICallBack mSetHeartRateMeasureCallBack = new SetHeartRateMeasureCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i("设置心率检测成功");
            DataManager.set24HourRate(isHrDetection);
        }

        @Override
        public void onFail() {
            LogUtil.i("设置心率检测失败");
        }
    };

    @Override
    protected void registerCallBacks() {
        // The same instance is passed to register and unregister, so the callback removed is the
        // one added.
        CallBackManager.getInstance().registerSetHeartRateMeasureCallBack(mSetHeartRateMeasureCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetHeartRateMeasureCallBack(mSetHeartRateMeasureCallBack);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_health_monitoring;
    }
}
