/*
 * Edits the hand-washing reminder: the stored WashHandRemind is loaded into working fields
 * (on/off, start hour and minute, count, period), shown on item rows, and changed through a switch
 * and three dialogs. Saving needs a connected device; it copies the working fields into the bean
 * and sends it through HBManager. Only when the registered WashHandRemindCallBack reports success
 * is the bean written to DataManager and the screen closed, so local storage follows what the
 * device accepted. Each dialog is built once, reused on later taps, and reports its position from
 * the current working field.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.component.dialog.TimeDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.WashHandRemind;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.WashHandRemindCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;

import java.util.Arrays;
import java.util.List;

public class WashHandRemindActivity extends TitleActivity {

    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_remind_count)
    ItemLayout itemRemindCount;
    @BindView(R.id.item_interval_time)
    ItemLayout itemIntervalTime;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_longsit)
    View viewLongsit;

    /**
     * Loaded in initDatas and reused for saving; the same object is filled, sent and, on success,
     * persisted.
     */
    private WashHandRemind bean;
    private NumberDialog mShowIntervalTimeDialog;
    /**
     * Working switch state; only user touches on itemTotal change it, and it reaches the bean at
     * save time.
     */
    private boolean isOpen;
    private TimeDialog mShowStartTimeDialog;
    private NumberDialog mShowRemindCountDialog;

    /**
     * Working start time; the time dialog offers hours HOUR_MIN..HOUR_MAX and minutes
     * MINUTE_MIN..MINUTE_MAX.
     */
    private int mStartHour;
    private int mStartMinute;
    /**
     * mCount and mPeriod hold the shown values (1–60), as stored and sent.
     */
    private int mCount;
    private int mPeriod;

    /**
     * Bounds handed to the dialogs: DAY_START..DAY_END for the reminder count and
     * PERIOD_START..PERIOD_END for the interval in minutes.
     */
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;
    private static final int DAY_START = 1;
    private static final int DAY_END = 60;
    private static final int PERIOD_START = 1;
    private static final int PERIOD_END = 60;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wash_hand_remind;
    }

    @Override
    protected void initDatas() {
        bean = DataManager.getWashHandRemind();
        isOpen = bean.isOpen();
        mStartHour = bean.getStartHour();
        mStartMinute = bean.getStartMinute();
        mCount = bean.getCount();
        mPeriod = bean.getPeriod();

        // The isPressed check in the listener below keeps this programmatic setChecked from
        // counting as a user change.
        setSwitchOff(isOpen);
        itemTotal.setChecked(isOpen);

        // setStartTime also writes mStartHour and mStartMinute, so the fields and label start out
        // in step.
        setStartTime(mStartHour, mStartMinute);
        setRemindCount(mCount);
        setIntervalTime(mPeriod);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while the button is pressed, that is by the user's touch, are
                // applied; changes set from code are ignored.
                if (!buttonView.isPressed()) {
                    return;
                }

                isOpen = isChecked;
                setSwitchOff(isChecked);
            }
        });
    }

    /**
     * Answers the device's reply to setWashHandRemind; it only acts while registered through
     * registerCallBacks.
     */
    private WashHandRemindCallBack.ICallBack mWashHandRemindCallBack = new WashHandRemindCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            // Persisting here, after the device confirms, keeps local storage matching the device;
            // the screen closes only after a successful save.
            DataManager.setWashHandRemind(bean);
            finish();
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void registerCallBacks() {
        // Registration and unregistration must use the same instance, which is why the callback is
        // held in a field.
        CallBackManager.getInstance().registerWashHandRemindCallBack(mWashHandRemindCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterWashHandRemindCallBack(mWashHandRemindCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connection nothing is sent and no loading dialog appears; the user only sees a
        // toast.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        // The working fields are read when the runnable runs, so they carry any edits made before
        // Save was tapped.
        showLoadingProgressDialog(new Runnable() {

            @Override
            public void run() {
                // Count and period go into the bean as the shown values, matching how initDatas
                // reads them back.
                bean.setOpen(isOpen);
                bean.setStartHour(mStartHour);
                bean.setStartMinute(mStartMinute);
                bean.setCount(mCount);
                bean.setPeriod(mPeriod);
                HBManager.getInstance().setWashHandRemind(bean);
            }
        });
    }


    @OnClick({R.id.item_interval_time, R.id.item_remind_count, R.id.item_start_time})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_remind_count:
                showRemindCountDialog();
                break;
            case R.id.item_interval_time:
                showIntervalTimeDialog();
                break;
        }
    }

    private void showIntervalTimeDialog() {
        if (mShowIntervalTimeDialog == null) {
            mShowIntervalTimeDialog = new NumberDialog(getActivity(), PERIOD_START, PERIOD_END) {

                @Override
                protected int getCurrentPosition() {
                    // The dialog position is an index counted from PERIOD_START, so a 15-minute
                    // period opens at position 14.
                    return mPeriod - PERIOD_START;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    // A null item leaves both the label and the stored value unchanged.
                    if (item != null) {
                        setIntervalTime(item);
                        mPeriod = item;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_remind_period;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_minute;
                }
            };
        }


        // A tap while the dialog is already open does nothing instead of showing it a second time.
        if (mShowIntervalTimeDialog.isShowing()) {
            return;
        }

        mShowIntervalTimeDialog.show();
    }

    private void showRemindCountDialog() {
        if (mShowRemindCountDialog == null) {
            mShowRemindCountDialog = new NumberDialog(getActivity(), DAY_START, DAY_END) {

                @Override
                protected int getCurrentPosition() {
                    // Same offset as the interval dialog: a count of 1 opens at position 0.
                    return mCount - DAY_START;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    if (item != null) {
                        setRemindCount(item);
                        mCount = item;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_end_time;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_count;
                }
            };
        }


        if (mShowRemindCountDialog.isShowing()) {
            return;
        }

        mShowRemindCountDialog.show();
    }

    private void showStartTimeDialog() {
        if (mShowStartTimeDialog == null) {
            // Max and min lists run hour then minute, giving wheels of 0–23 and 0–59.
            mShowStartTimeDialog = new TimeDialog(getActivity(), Arrays.asList(HOUR_MAX, MINUTE_MAX), Arrays.asList(HOUR_MIN, MINUTE_MIN)) {

                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    // Positions are passed as the hour and minute themselves, e.g. 7:30 opens at
                    // positions 7 and 30.
                    return Arrays.asList(mStartHour, mStartMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_start_time;
                }

                @Override
                protected void selectItem(Integer minItem, int minPosition, Integer maxItem, int maxPosition) {
                    // The positions, not the items, become the hour and minute, the same way
                    // getCurrentPositions supplies them; this lines up because both ranges start
                    // at 0.
                    mStartHour = minPosition;
                    mStartMinute = maxPosition;
                    setStartTime(mStartHour, mStartMinute);
                }
            };
        }

        if (mShowStartTimeDialog.isShowing()) {
            return;
        }

        mShowStartTimeDialog.show();
    }

    /**
     * Hands the switch state to the base class's setVisibility for viewLongsit, both at load and
     * on each user toggle.
     */
    private void setSwitchOff(boolean isChecked) {
        setVisibility(viewLongsit, isChecked);
    }

    /**
     * Writes the fields as well as the label; the format pads to two digits, so 7 and 5 show as
     * 07:05.
     */
    private void setStartTime(int startHour, int startMinute) {
        mStartHour = startHour;
        mStartMinute = startMinute;

        itemStartTime.setRightText(String.format("%02d:%02d", startHour, startMinute));
    }

    private void setRemindCount(Integer item) {
        // Label only; the caller updates mCount. A count of 3 shows as 3 followed by the count
        // unit string.
        itemRemindCount.setRightText(String.format("%d %s", item, getString(R.string.str_unit_count)));
    }

    private void setIntervalTime(Integer item) {
        // Label only; the caller updates mPeriod. A period of 15 shows as 15 followed by the
        // minute unit string.
        itemIntervalTime.setRightText(String.format("%d %s", item, getString(R.string.str_unit_minute)));
    }
}
