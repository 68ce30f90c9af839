/*
 * Settings screen for a connected device, with five items: time format, unit system, wear style,
 * screen style and step length. Each item is an ItemLayout whose right text shows the current
 * choice. initDatas reads saved values from DataManager and AppLocalData. A tap checks the
 * connection and opens that item's dialog, which is built on first use. Time format, unit and step
 * length are sent through HBManager and saved only when their callback reports success, using the
 * position or value the dialog left in a field. Wear and screen style are saved locally at once,
 * and a unit change rebuilds the step length dialog because its range depends on the unit.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.component.dialog.StringDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.MetriceCallBack;
import com.valneza.herobyfit.sdk.callback.SetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.StepLengthCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class SettingActivity extends LeftTitleActivity {

    @BindView(R.id.item_time_sy)
    ItemLayout itemTimeSy;
    @BindView(R.id.item_unit_set)
    ItemLayout itemUnitSet;
    @BindView(R.id.item_wear_style)
    ItemLayout itemWearStyle;

    /**
     * Each dialog is built on first use and then kept, so its anonymous subclass keeps reading the
     * live position fields. mStepLengthDialog is reset to null when the unit changes.
     */
    private Dialog mShowWearSetDialog, mShowTimeSetDialog, mShowUnitSetDialog;

    private Dialog mStepLengthDialog, mShowStyleDialog;

    /**
     * 0 means metric and 1 the other system. It indexes arr_unit_set, and mMetriceCallBack reads
     * it again to decide what to save.
     */
    private int unitPosition = 0;

    private int wearStylePosition = 1;

    private int showStylePosition = 1;

    /**
     * Offset of the step length from the current unit's minimum, not the length itself; see
     * getStepLengthPosition.
     */
    private int stepLengthPosition;

    /**
     * The last length sent to the device, kept so that mStepLengthCallBack can save it once the
     * device confirms.
     */
    private int stepLengthValue;

    /**
     * Step length bounds. The _IN pair applies when the unit is not metric and is labelled in
     * inches; the other pair is labelled in centimetres.
     */
    private static final int STEP_LENGTH_MIN_IN = 11;

    private static final int STEP_LENGTH_MAX_IN = 98;

    private static final int STEP_LENGTH_MIN = 30;

    private static final int STEP_LENGTH_MAX = 80;

    @BindView(R.id.item_show_style)
    ItemLayout itemShowStyle;
    @BindView(R.id.item_step_length_set)
    ItemLayout itemStepLengthSet;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDatas() {
        // device function ids
        isSupportFunction(itemTimeSy, FunctionList.TIME_SY);
        isSupportFunction(itemUnitSet, FunctionList.METRIC_SYSTEM);
        isSupportFunction(itemWearStyle, FunctionList.HAND_WEAR);
        isSupportFunction(itemShowStyle, FunctionList.SCREEN_HV);
        isSupportFunction(itemStepLengthSet, FunctionList.STEP_LENGTH);
        // is24Hour returns an int that serves as a position into arr_sy_time, both here and in
        // get24HourTimeSy.
        mTimeSyPosition = DataManager.is24Hour();
        setRightText(itemTimeSy, get24HourTimeSy());
        unitPosition = getUnitPosition();
        setRightText(itemUnitSet, getUnit());
        wearStylePosition = AppLocalData.getInstance().getWearStyle();
        showStylePosition = AppLocalData.getInstance().getShowStyle();
        // This must run after the unit is known, since the position subtracts that unit's minimum.
        stepLengthPosition = getStepLengthPosition();
        setRightText(itemStepLengthSet, getStepLength());
    }

    @OnClick({R.id.item_time_sy, R.id.item_unit_set, R.id.item_wear_style, R.id.item_show_style, R.id.item_step_length_set})
    public void OnClickEvent(View v) {
        // Every item needs a connected device, so this check runs before any dialog opens.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        switch (v.getId()) {
            case R.id.item_time_sy:
                showTimeSetDialog();
                break;
            case R.id.item_unit_set:
                showUnitSetDialog();
                break;
            case R.id.item_wear_style:
                showWearStyleSetDialog();
                break;
            case R.id.item_show_style:
                showStyleSetDialog();
                break;
            case R.id.item_step_length_set:
                showStepLengthDialog();
                break;
        }
    }

    /**
     * The initial 1 is overwritten in initDatas. The time dialog and mSetTimeSyCallBack both read
     * this field.
     */
    private int mTimeSyPosition = 1;

    @Override
    protected void registerCallBacks() {
        // Each callback registered here has a matching unregister below. They carry the device's
        // answers to the commands sent from the dialogs.
        CallBackManager.getInstance().registerSetTimeSyCallBack(mSetTimeSyCallBack);
        CallBackManager.getInstance().registerStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().registerMetriceCallBack(mMetriceCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetTimeSyCallBack(mSetTimeSyCallBack);
        CallBackManager.getInstance().unregisterStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().unregisterMetriceCallBack(mMetriceCallBack);
    }

    private void showTimeSetDialog() {
        if (mShowTimeSetDialog == null) {
            mShowTimeSetDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return mTimeSyPosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_sy_time));
                }

                @Override
                protected void selectItem(String item, int position) {
                    // Checked again because the connection can drop while the dialog is open.
                    if (!HBManager.getInstance().isConnected()) {
                        showToast(R.string.str_device_unconnect);
                        return;
                    }
                    // The position and label change before the device answers. The saved value
                    // changes only in mSetTimeSyCallBack.onSuccess.
                    mTimeSyPosition = position;
                    setTimeSy(item);
                    HBManager.getInstance().setTimeSy(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_time_sy;
                }
            };
        }
        // Prevents show from being called on a dialog that is already on screen.
        if (mShowTimeSetDialog.isShowing()) return;
        mShowTimeSetDialog.show();
    }

    private SetTimeSyCallBack.ICallBack mSetTimeSyCallBack = new SetTimeSyCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Saves whatever mTimeSyPosition holds when the answer arrives, which is the last
            // position selected.
            DataManager.setTimeSy(mTimeSyPosition);
            LogUtil.i(R.string.str_cmd_send_success);
        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.str_cmd_send_fail);
        }
    };


    /**
     * Only onSuccess does anything, so a failed step length command leaves the saved value as it
     * was.
     */
    private StepLengthCallBack.ICallBack mStepLengthCallBack = new StepLengthCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            // Stores the length that was last sent to the device.
            DataManager.setStepLength(stepLengthValue);
        }

        @Override
        public void onFail() {

        }
    };

    private MetriceCallBack.ICallBack mMetriceCallBack = new MetriceCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // The unit dialog set unitPosition before sending the command, so it reflects the
            // system the user chose.
            final boolean metric = unitPosition == 0;
            DataManager.setMetric(metric);
            // Clearing the cached dialog makes showStepLengthDialog rebuild it with the new unit's
            // bounds. The position is recomputed against the new minimum: a stored length of 40
            // gives 40 - 30 = 10 in metric and 40 - 11 = 29 otherwise.
            runOnUiThread(() -> {
                mStepLengthDialog = null;
                stepLengthPosition = getStepLengthPosition();
                setRightText(itemStepLengthSet, getStepLength());
            });
        }

        @Override
        public void onFail() {

        }
    };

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
                protected void selectItem(String item, int position) {
                    // The label and unitPosition change now. DataManager.setMetric runs only when
                    // mMetriceCallBack reports success.
                    setUnit(item);
                    unitPosition = position;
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

    private void showWearStyleSetDialog() {
        if (mShowWearSetDialog == null) {
            mShowWearSetDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return wearStylePosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_wear_style));
                }

                @Override
                protected void selectItem(String item, int position) {
                    // Wear style is stored locally only; no device command is sent from here.
                    setWearStyle(item);
                    wearStylePosition = position;
                    AppLocalData.getInstance().setWearStyle(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_wear_style;
                }
            };
        }
        if (mShowWearSetDialog.isShowing()) return;
        mShowWearSetDialog.show();
    }

    private void showStyleSetDialog() {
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
                protected void selectItem(String item, int position) {
                    // Screen style is also stored only in AppLocalData, with no command to the
                    // device.
                    setShowStyle(item);
                    showStylePosition = position;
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

    private void showStepLengthDialog() {
        if (mStepLengthDialog == null) {
            // Min and max come from the unit in effect when this dialog is built. The same
            // instance is reused until the unit changes.
            mStepLengthDialog = new NumberDialog(getActivity(), getStepLengthMin(), getStepLengthMax()) {
                @Override
                protected int getCurrentPosition() {
                    return stepLengthPosition;
                }

                @Override
                protected int getIndicatorText() {
                    // Read on every call, so the unit label follows the current setting even
                    // though the range was fixed when the dialog was built.
                    return isMetric() ? R.string.str_unit_cm : R.string.str_unit_in;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    setStepLength(item);
                    stepLengthPosition = position;
                    // stepLengthValue is set just before sending, so the success callback saves
                    // the value the device received.
                    if (item != null) {
                        stepLengthValue = item;
                        HBManager.getInstance().setStepLength(item);
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_step_length_set;
                }
            };
        }
        if (mStepLengthDialog.isShowing()) return;
        mStepLengthDialog.show();
    }

    /**
     * Metric gives a range of 30 to 80; otherwise the range is 11 to 98.
     */
    private int getStepLengthMin() {
        return isMetric() ? STEP_LENGTH_MIN : STEP_LENGTH_MIN_IN;
    }

    private int getStepLengthMax() {
        return isMetric() ? STEP_LENGTH_MAX : STEP_LENGTH_MAX_IN;
    }

    private int getUnitPosition() {
        return isMetric() ? 0 : 1;
    }

    private boolean isMetric() {
        return DataManager.isMetric();
    }

    /**
     * Turns the stored length into a dialog position by subtracting the minimum. For example, 65
     * in metric gives 65 - 30 = 35.
     */
    private int getStepLengthPosition() {
        return DataManager.getStepLength() - getStepLengthMin();
    }

    private void setTimeSy(CharSequence text) {
        itemTimeSy.setRightText(text);
    }

    private void setUnit(CharSequence text) {
        itemUnitSet.setRightText(text);
    }

    private void setWearStyle(CharSequence text) {
        itemWearStyle.setRightText(text);
    }

    private void setShowStyle(CharSequence text) {
        itemShowStyle.setRightText(text);
    }

    private void setStepLength(int stepLength) {
        // Formats the number, a space, and then the cm or in unit string for the current setting.
        itemStepLengthSet.setRightText(String.format("%d %s", stepLength, getString(isMetric() ? R.string.str_unit_cm : R.string.str_unit_in)));
    }

    private String get24HourTimeSy() {
        final int is24 = DataManager.is24Hour();
        final List<String> list = Arrays.asList(getResources().getStringArray(R.array.arr_sy_time));
        // is24 is used directly as an index, so the stored value must lie within arr_sy_time.
        return list.get(is24);
    }

    private String getUnit() {
        // Picks entry 0 for metric and entry 1 otherwise.
        return getResources().getStringArray(R.array.arr_unit_set)[getUnitPosition()];
    }

    private String getStepLength() {
        return String.format("%d %s", DataManager.getStepLength(), getString(isMetric() ? R.string.str_unit_cm : R.string.str_unit_in));
    }
}
