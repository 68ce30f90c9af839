/*
 * Lets the user set the unit system and step length on a connected device, and log out, which
 * unbinds it. A dialog choice updates the row text and position field at once and sends the value
 * through HBManager. The registered callbacks then store it in DataManager when the device reports
 * success. Step length is held as an offset from the current unit's minimum, so after a unit
 * change the length dialog is dropped and the offset is recomputed. Logout either disconnects
 * first and finishes in onDisconnected, or finishes at once when no device is connected.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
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
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.MetriceCallBack;
import com.valneza.herobyfit.sdk.callback.StepLengthCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemSettingActivity extends TitleActivity {

    @BindView(R.id.item_unit_set)
    ItemLayout itemUnitSet;
    @BindView(R.id.item_step_length_set)
    ItemLayout itemStepLengthSet;

    private Dialog mShowUnitSetDialog;
    private Dialog mShowStepLengthDialog;
    /**
     * 0 means metric and 1 the other unit, the same order getUnit uses to index arr_unit_set.
     */
    private int unitPosition = 0;
    /**
     * Offset of the step length from the current unit's minimum; for example, 45 cm in metric is
     * position 15.
     */
    private int stepLengthPosition;

    /**
     * Step length ranges: 30 to 80 in cm when metric, and 11 to 98 in the other unit. Which pair
     * applies is chosen by isMetric.
     */
    private static final int STEP_LENGTH_MIN = 30;
    private static final int STEP_LENGTH_MAX = 80;
    private static final int STEP_LENGTH_MIN_IN = 11;
    private static final int STEP_LENGTH_MAX_IN = 98;
    /**
     * Set when logout starts a disconnect, so that onDisconnected completes the logout only for
     * that disconnect and not for others.
     */
    private boolean isRemoveBind;
    /**
     * Time of the last not-connected toast, used to show it at most once per 2000 ms.
     */
    private long mLastUnconnectTip = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initDatas() {
        // unitPosition must be set before getUnit, which indexes the unit array with it.
        unitPosition = getUnitPosition();
        setUnit(getUnit());
        setStepLength(DataManager.getStepLength());
        // Derived from the stored length and the current unit's minimum.
        stepLengthPosition = getStepLengthPosition();

        // 没有连接设备
        if (TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
            // With no stored address, the step length row keeps the visibility set in the layout.
            return;
        }

        // 步长设置入口仅在设备支持功能 33 时显示
        setVisibility(itemStepLengthSet, FunctionManager.isSupportFunction(FunctionList.STEP_LENGTH));
    }

    @Override
    protected void registerCallBacks() {
        // Each registration here is paired one for one with a removal in unregisterCallBacks.
        CallBackManager.getInstance().registerStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().registerMetriceCallBack(mMetriceCallBack);
        CallBackManager.getInstance().registerConnectCallback(connectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterStepLengthCallBack(mStepLengthCallBack);
        CallBackManager.getInstance().unregisterMetriceCallBack(mMetriceCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(connectCallback);
    }

    /**
     * Runs when the device accepts a step length. It stores the unit minimum plus
     * stepLengthPosition, so metric position 15 stores 45; the dialog has already set the
     * position, so the value is rebuilt from it here.
     */
    private StepLengthCallBack.ICallBack mStepLengthCallBack = new StepLengthCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            DataManager.setStepLength((isMetric() ? STEP_LENGTH_MIN : STEP_LENGTH_MIN_IN) + stepLengthPosition);

            // Dialog work is posted with runOnUiThread, so it runs on the UI thread whichever
            // thread calls back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSuccessProgressDialog(R.string.str_set_success);
                }
            });
        }

        @Override
        public void onFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFailProgressDialog(R.string.str_set_fail);
                }
            });
        }
    };

    /**
     * On success, stores metric when position 0 was chosen. The step length dialog is dropped
     * because its range and unit label were fixed for the old unit. The position is recomputed
     * against the new minimum: a stored 45 becomes position 15 in metric, or 34 otherwise.
     */
    private MetriceCallBack.ICallBack mMetriceCallBack = new MetriceCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            DataManager.setMetric(unitPosition == 0);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mShowStepLengthDialog = null;
                    stepLengthPosition = getStepLengthPosition();
                    showSuccessProgressDialog(R.string.str_set_success);
                }
            });
        }

        @Override
        public void onFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFailProgressDialog(R.string.str_set_fail);
                }
            });
        }
    };

    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onDisconnected() {
            LogUtil.i("DeviceFragment--->连接失败");
            // Only a disconnect started by logout gets past this check. The flag is cleared first,
            // so a later disconnect does nothing here. The steps then clear binding and login
            // data, open MainActivity with pageType 2 and remove all tracked activities.
            if (isRemoveBind) {
                isRemoveBind = false;

                DataManager.removeBindSuccess();

                DataManager.logout();

                Map<String, Object> params = new HashMap<>();
                params.put("pageType", 2);
                toTargetActivityFinish(params, MainActivity.class);

                ActivityManager.getInstance().removeAll();
            }
        }
    };

    public void logout(View view) {
        DialogUtil.showLogoutDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                // On confirm with a device connected, only the flag is set and onDisconnected does
                // the rest. Otherwise the same steps run here and the flag is reset.
                isRemoveBind = true;

                if (HBManager.getInstance().isConnected()) {
                    HBManager.getInstance().disconnectDevice();
                } else {
                    isRemoveBind = false;

                    DataManager.removeBindSuccess();

                    DataManager.logout();

                    Map<String, Object> params = new HashMap<>();
                    params.put("pageType", 2);
                    toTargetActivityFinish(params, MainActivity.class);

                    ActivityManager.getInstance().removeAll();
                }
            }
        });
    }

    @OnClick({R.id.item_unit_set, R.id.item_step_length_set})
    public void OnClickEvent(View view) {
        // Both rows need a connected device. Without one, a toast shows at most once per 2 seconds
        // and no dialog opens.
        if (!HBManager.getInstance().isConnected()) {
            if (System.currentTimeMillis() - mLastUnconnectTip > 2000) {
                showToast(R.string.str_device_unconnect);
                mLastUnconnectTip = System.currentTimeMillis();
            }
            return;
        }

        switch (view.getId()) {
            case R.id.item_unit_set:
                showUnitSetDialog();
                break;
            case R.id.item_step_length_set:
                showStepLengthDialog();
                break;
        }
    }

    private void showStepLengthDialog() {
        // Built on first use and reused until the unit changes. The min and max are read at creation.
        if (null == mShowStepLengthDialog) {
            mShowStepLengthDialog = new NumberDialog(getActivity(), getStepLengthMin(), getStepLengthMax()) {
                @Override
                protected int getCurrentPosition() {
                    return stepLengthPosition;
                }

                @Override
                protected int getIndicatorText() {
                    return isMetric() ? R.string.str_unit_cm : R.string.str_unit_in;
                }

                @Override
                protected void selectItem(Integer integer, int position) {
                    // The row and position change before sending; the stored length changes only
                    // in mStepLengthCallBack.onSuccess.
                    setStepLength(integer);
                    stepLengthPosition = position;

                    // A null value is not sent to the device.
                    if (null != integer) {
                        HBManager.getInstance().setStepLength(integer);
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_step_length_set;
                }
            };
        }

        // The dialog is reused, so a tap while it is already showing does nothing.
        if (mShowStepLengthDialog.isShowing()) {
            return;
        }

        mShowStepLengthDialog.show();
    }

    private void showUnitSetDialog() {
        // Built once and never dropped, since its entries do not depend on the unit.
        if (null == mShowUnitSetDialog) {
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
                protected void selectItem(String s, int position) {
                    setUnit(s);
                    unitPosition = position;

                    // The position sent also becomes unitPosition, which mMetriceCallBack turns
                    // into the stored metric flag.
                    HBManager.getInstance().setMetricSytem(position);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_unit_set;
                }
            };
        }

        if (mShowUnitSetDialog.isShowing()) {
            return;
        }

        mShowUnitSetDialog.show();
    }

    private boolean isMetric() {
        return DataManager.isMetric();
    }

    private void setUnit(CharSequence unit) {
        itemUnitSet.setRightText(unit);
    }

    private void setStepLength(int length) {
        // Appends the label of the currently stored unit, giving for example "45 cm".
        itemStepLengthSet.setRightText(String.format("%d %s", length, getString(isMetric() ? R.string.str_unit_cm : R.string.str_unit_in)));
    }

    private int getStepLengthMin() {
        return isMetric() ? STEP_LENGTH_MIN : STEP_LENGTH_MIN_IN;
    }

    private int getStepLengthMax() {
        return isMetric() ? STEP_LENGTH_MAX : STEP_LENGTH_MAX_IN;
    }

    private int getUnitPosition() {
        return isMetric() ? 0 : 1;
    }

    private int getStepLengthPosition() {
        // Stored length minus the current unit's minimum; for example, 45 - 30 = 15 in metric.
        return DataManager.getStepLength() - getStepLengthMin();
    }

    private String getUnit() {
        // Reads the label at unitPosition, so that field must be set first.
        return getResources().getStringArray(R.array.arr_unit_set)[unitPosition];
    }

}
