/*
 * Edits the drink-water reminder kept by DataManager. initDatas copies the stored bean into an
 * on/off flag, a start time, a count, a period in minutes and a current cup count, and shows each
 * in a row. Tapping a row opens a wheel dialog, built once, whose choice updates both the field
 * and the row text; the switch changes only the flag. Save writes the fields back into the same
 * bean and passes it to HBManager. When the registered DrinkWaterPeriodCallBack reports success,
 * the bean is stored and the screen closes.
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
import com.valneza.herobyfit.sdk.bean.DrinkWaterRemind;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.DrinkWaterPeriodCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.ui.base.TitleActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 喝水提醒设置界面。
 */
public class DrinkWaterRemindActivity extends TitleActivity {
    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_count)
    ItemLayout itemCount;
    @BindView(R.id.item_period)
    ItemLayout itemPeriod;
    @BindView(R.id.item_currentcups)
    ItemLayout itemCurrentCups;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_longsit)
    View viewLongsit;

    /**
     * The bean loaded in initDatas is reused: save overwrites its fields in place, and onSuccess
     * stores that same object.
     */
    private DrinkWaterRemind bean;
    private boolean isOpen;
    private int mStartHour;
    private int mStartMinute;
    /**
     * mCount, mPeriod and mCurrentCups hold the values the user picked, as shown and sent.
     */
    private int mCount;
    private int mPeriod;
    private int mCurrentCups;

    private TimeDialog mStartTimeDialog;
    private NumberDialog mCountDialog;
    private NumberDialog mPeriodDialog;
    private NumberDialog mCurrentCupsDialog;

    /**
     * Wheel ranges are hours 0..23, minutes 0..59, count 1..8, period 1..60 minutes and current
     * cups 0..100.
     */
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;
    private static final int DAY_START = 1;
    private static final int DAY_END = 8;
    private static final int PERIOD_START = 1;
    private static final int PERIOD_END = 60;
    private static final int DRINK_START = 0;
    private static final int DRINK_END = 100;

    private DrinkWaterPeriodCallBack.ICallBack mDrinkWaterPeriodCallBack = new DrinkWaterPeriodCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Storing only after the device reports success means a setting is saved only once the
            // device accepts it.
            DataManager.setDrinkWaterRemind(bean);
            finish();
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void initDatas() {
        bean = DataManager.getDrinkWaterRemind();
        isOpen = bean.isOpen();
        mStartHour = bean.getStartHour();
        mStartMinute = bean.getStartMinute();
        mCount = bean.getCount();
        mPeriod = bean.getPeriod();
        mCurrentCups = bean.getCurrentCups();

        setSwitchOff(isOpen);

        itemTotal.setChecked(isOpen);
        setStartTime(mStartHour, mStartMinute);
        setCount(mCount);
        setPeriod(mPeriod);
        setCurrentCups(mCurrentCups);

        // The current cups row is checked against FunctionList.DRINK_WATER_COUNT through the
        // inherited isSupportFunction.
        isSupportFunction(itemCurrentCups, FunctionList.DRINK_WATER_COUNT);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
                // Only presses by the user count; changes made from code, such as setChecked,
                // return here without touching isOpen or viewLongsit.
                if(!buttonView.isPressed()){
                    return;
                }

                DrinkWaterRemindActivity.this.isOpen = isOpen;

                setSwitchOff(isOpen);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drink_water_remind;
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerDrinkWaterPeriodCallBack(mDrinkWaterPeriodCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterDrinkWaterPeriodCallBack(mDrinkWaterPeriodCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        // The bean is filled inside the loading runnable, just before sending, so it holds the
        // fields as they are at save time.
        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                bean.setOpen(isOpen);
                bean.setStartHour(mStartHour);
                bean.setStartMinute(mStartMinute);
                bean.setCount(mCount);
                bean.setPeriod(mPeriod);
                bean.setCurrentCups(mCurrentCups);
                // The result arrives on mDrinkWaterPeriodCallBack, which stores this same bean on
                // success.
                HBManager.getInstance().setDrinkWaterPeriod(bean);
            }
        });
    }

    @OnClick({R.id.item_start_time, R.id.item_count, R.id.item_currentcups, R.id.item_period})
    public void OnClickEvent(View view){
        switch (view.getId()){
            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_count:
                showCountDialog();
                break;
            case R.id.item_period:
                showPeriodDialog();
                break;
            case R.id.item_currentcups:
                showCurrentCupsDialog();
                break;
        }
    }

    private void showCurrentCupsDialog(){
        if(null == mCurrentCupsDialog){
            // The range starts at 0, so the cup count is also its wheel position: 3 cups opens at
            // position 3.
            mCurrentCupsDialog = new NumberDialog(getActivity(), DRINK_START, DRINK_END) {
                @Override
                protected int getCurrentPosition() {
                    return mCurrentCups;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    // A null value leaves both the field and the row unchanged.
                    if(value != null) {
                        setCurrentCups(value);
                        mCurrentCups = value;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_remind_period;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_count;
                }
            };
        }

        if (mCurrentCupsDialog.isShowing()) {
            return;
        }

        mCurrentCupsDialog.show();
    }

    private void showPeriodDialog(){
        if(null == mPeriodDialog){
            mPeriodDialog = new NumberDialog(getActivity(), PERIOD_START, PERIOD_END) {
                @Override
                protected int getCurrentPosition() {
                    // The period wheel starts at PERIOD_START 1, so the value is shifted down: a
                    // 30-minute period opens at position 29.
                    return mPeriod - PERIOD_START;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    if(value != null) {
                        setPeriod(value);
                        mPeriod = value;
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

        if (mPeriodDialog.isShowing()) {
            return;
        }

        mPeriodDialog.show();
    }

    private void showCountDialog(){
        if(null == mCountDialog){
            mCountDialog = new NumberDialog(getActivity(), DAY_START, DAY_END) {
                @Override
                protected int getCurrentPosition() {
                    // The count wheel starts at DAY_START 1, so the position is the count minus
                    // one: a count of 4 opens at position 3.
                    return mCount - 1;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    if(value != null) {
                        setCount(value);
                        mCount = value;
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

        if (mCountDialog.isShowing()) {
            return;
        }

        mCountDialog.show();
    }

    private void showStartTimeDialog(){
        if(null == mStartTimeDialog){
            mStartTimeDialog = new TimeDialog(getActivity(), Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    // Both minimums are 0, so hour and minute are used directly as wheel
                    // positions.
                    return Arrays.asList(mStartHour, mStartMinute);
                }

                @Override
                protected void selectItem(Integer hourValue, int hour, Integer minuteValue, int minute) {
                    mStartHour = hour;
                    mStartMinute = minute;
                    setStartTime(mStartHour, mStartMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_start_time;
                }
            };
        }
        if (mStartTimeDialog.isShowing()) {
            return;
        }
        mStartTimeDialog.show();
    }

    private void setSwitchOff(boolean open) {
        // Passes the switch state to the inherited setVisibility for viewLongsit.
        setVisibility(viewLongsit, open);
    }

    /**
     * Besides drawing HH:mm (8 and 0 become 08:00), this also sets the start fields, so initDatas
     * and the dialog keep state and row in step either way.
     */
    private void setStartTime(int hour, int minute) {
        mStartHour = hour;
        mStartMinute = minute;
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void setCount(Integer count){
        // Shows the value, a space, then the localized count unit from resources.
        itemCount.setRightText(String.format("%d %s", count, getString(R.string.str_unit_count)));
    }

    private void setPeriod(Integer period){
        // Same format as setCount, but with the minute unit.
        itemPeriod.setRightText(String.format("%d %s", period, getString(R.string.str_unit_minute)));
    }

    private void setCurrentCups(Integer currentCups){
        // Same format and count unit as setCount, applied to the current cups row.
        itemCurrentCups.setRightText(String.format("%d %s", currentCups, getString(R.string.str_unit_count)));
    }
}
