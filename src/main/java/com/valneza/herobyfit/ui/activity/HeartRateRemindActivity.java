/*
 * Edits the heart-rate reminder: an on/off switch, a high limit picked from 30 to 225 bpm and a
 * low limit picked from 40 to 100 bpm. The pickers work in positions, where value = position +
 * start. initDatas derives maxIndex and minIndex from the stored bean, and save converts them
 * back. Save sends the bean to the device through HBManager behind a loading dialog. On callback
 * success the bean is stored in DataManager and the screen closes. The high-limit row shows only
 * while the reminder is open.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HeartRateRemind;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.HeartRateRemindCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.CommonUtil;

public class HeartRateRemindActivity extends TitleActivity {

    @BindView(R.id.item_hr_detection)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.item_hr_remind_max)
    ItemLayout itemHrRemindMax;
    @BindView(R.id.item_hr_remind_min)
    ItemLayout itemHrRemindMin;
    /**
     * The object returned by DataManager. The switch and save change it in place, and it is
     * written back only in onSuccess.
     */
    private HeartRateRemind bean;

    @Override
    protected void initDatas() {
        bean = DataManager.getHeartRateRemind();
        // Example: a stored max of 120 gives maxIndex 90, since MAX_START is 30. A stored min of
        // 60 gives minIndex 20, since MIN_START is 40.
        maxIndex = bean.getMax() - MAX_START;
        setMaxValue(bean.getMax());
        setVisibleMax();
        itemHrDetection.setChecked(bean.isOpen());
        minIndex = bean.getMin() - MIN_START;
        setMinValue(bean.getMin());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemHrDetection.setCheckListener((button, isChecked) -> {
            // Ignores non-press changes, including the delayed revert below, so that revert does
            // not trigger this listener again.
            if (!button.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemHrDetection.setChecked(!isChecked);
                    }
                }, 300L);
            } else {
                // The open flag changes only in the bean and the visibility of the max row. The
                // limits go to the device only on save, but this measurement setting is sent right
                // away.
                bean.setOpen(isChecked);
                setVisibleMax();
                HBManager.getInstance().setHeartRateMeasure(isChecked);
            }
        });
    }

    private HeartRateRemindCallBack.ICallBack mHeartRateRemindCallBack = new HeartRateRemindCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Stores the bean and then closes, so the screen closes only after the device
            // confirms. onFail leaves the screen open with the edits unsaved.
            DataManager.setHeartRateRemind(bean);
            finish();
        }

        @Override
        public void onFail() {
        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerHeartRateRemindCallBack(mHeartRateRemindCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterHeartRateRemindCallBack(mHeartRateRemindCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        // Checked before the loading dialog appears, so no progress is shown for a request that
        // cannot be sent.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                // Positions turn back into bpm here. For example, maxIndex 90 gives 120 and
                // minIndex 20 gives 60. Picks made without saving never reach the bean.
                bean.setMax(maxIndex + MAX_START);
                bean.setMin(minIndex + MIN_START);
                HBManager.getInstance().setHeartRateRemind(bean);
            }
        });
    }

    @OnClick({R.id.item_hr_remind_max,
            R.id.item_hr_remind_min})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_hr_remind_max:
                showHrRemindMaxDialog();
                break;
            case R.id.item_hr_remind_min:
                showHrRemindMinDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Start and end handed to the max picker; maxIndex counts positions from MAX_START.
     */
    private static final int MAX_START = 30;
    private static final int MAX_END = 225;
    private int maxIndex;
    private Dialog showHrRemindMaxDialog;

    private void showHrRemindMinDialog() {
        // Built once and reused. getCurrentPosition reads minIndex each time, so a reopened picker
        // starts at the last choice.
        if (showHrRemindMinDialog == null) {
            showHrRemindMinDialog = new NumberDialog(getActivity(), MIN_START, MIN_END) {
                @Override
                protected int getCurrentPosition() {
                    return minIndex;
                }

                @Override
                protected void selectItem(Integer value, int index) {
                    // A null value leaves everything as it was. Otherwise the label and the
                    // position are updated together so they stay in step.
                    if (value != null) {
                        setMinValue(value);
                        minIndex = index;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_end_time;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_bpm;
                }
            };
        }
        // Returns early so a dialog already on screen is not shown again.
        if (showHrRemindMinDialog.isShowing()) {
            return;
        }
        showHrRemindMinDialog.show();
    }

    private void showHrRemindMaxDialog() {
        if (showHrRemindMaxDialog == null) {
            showHrRemindMaxDialog = new NumberDialog(getActivity(), MAX_START, MAX_END) {
                @Override
                protected int getCurrentPosition() {
                    return maxIndex;
                }

                @Override
                protected void selectItem(Integer value, int index) {
                    // Same rule as the min picker: the label and maxIndex change together, and
                    // only for a non-null value.
                    if (value != null) {
                        setMaxValue(value);
                        maxIndex = index;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_end_time;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_bpm;
                }
            };
        }
        if (showHrRemindMaxDialog.isShowing()) {
            return;
        }
        showHrRemindMaxDialog.show();
    }

    /**
     * Start and end handed to the min picker; minIndex counts positions from MIN_START.
     */
    private static final int MIN_START = 40;
    private static final int MIN_END = 100;
    private int minIndex;
    private Dialog showHrRemindMinDialog;

    private void setMaxValue(Integer value) {
        // Renders the value followed by the localized bpm unit, for example "120 " plus that unit.
        itemHrRemindMax.setRightText(String.format("%d %s", value, getString(R.string.str_unit_bpm)));
    }

    private void setMinValue(Integer value) {
        itemHrRemindMin.setRightText(String.format("%d %s", value, getString(R.string.str_unit_bpm)));
    }

    private void setVisibleMax() {
        // Ties the high-limit row's visibility to the bean's open flag.
        setVisibility(itemHrRemindMax, bean.isOpen());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_heart_rate_remind;
    }
}
