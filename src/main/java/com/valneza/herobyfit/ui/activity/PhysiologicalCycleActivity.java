/*
 * Edits the stored PhysiologicalCycle settings: a master switch, a start date from the last 365
 * days, a duration of 3 to 8 days, a period of 24 to 40 days and a reminder time. initDatas loads
 * the cycle from DataManager, copies it into fields and turns the values into picker positions;
 * each picker dialog then updates both a field and its row label. Nothing reaches the cycle object
 * until save, which copies the fields into it and sends it through HBManager. The registered
 * callback stores the cycle via DataManager and closes the screen only when the device reports
 * success.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.BaseDialog;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.component.dialog.StringDialog;
import com.valneza.herobyfit.component.dialog.TimeDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.PhysiologicalCycle;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.PhysiologcalPeriodCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 生理周期
 */
public class PhysiologicalCycleActivity extends TitleActivity {

    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;

    @BindView(R.id.view_toggle)
    View viewToggle;

    @BindView(R.id.item_calendar)
    ItemLayout itemCalendar;

    @BindView(R.id.item_duration)
    ItemLayout itemDuration;

    @BindView(R.id.item_period)
    ItemLayout itemPeriod;

    @BindView(R.id.item_remind_time)
    ItemLayout itemRemindTime;

    private BaseDialog mShowCalendarDialog;//开始时间
    private BaseDialog mShowDurationDialog;//结束时间
    private BaseDialog mShowPeriodDialog;//生理周期
    private BaseDialog mShowRemindTimeDialog;//设备：提醒时间

    private Date mStartDate;//设备：开始时间
    private int mRemindHour;//设备：提醒时间 时
    private int mRemindMinute;//设备：提醒时间 分

    /**
     * Zero-based picker positions: calendar index 0 is 364 days ago and 364 is today, while the
     * duration and period positions are the value minus DURATION_START or PERIOD_START.
     */
    private int mCalendarPosition;//日历位置
    private int mDurationPosition;//结束时间
    private int mPeriodPosition;//生理周期

    private static final int DAY = 365;//一年中的天数

    /**
     * Hour and minute bounds for the time dialog; because both minimums are 0, a wheel position
     * equals the hour or minute itself.
     */
    private static final int HOUR_MIN = 00;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 00;
    private static final int MINUTE_MAX = 59;

    private static final int DURATION_START = 3;
    private static final int DURATION_END = 8;

    private static final int PERIOD_START = 24;
    private static final int PERIOD_END = 40;

    private PhysiologicalCycle cycle;
    /**
     * The start date as a yyyyMMdd string, kept next to mStartDate; which of the two seeds the
     * calendar position depends on getCompany().
     */
    private String calendar;
    private int duration;
    private int period;
    private String pattern;//date格式

    /**
     * Changed by the user at once, but sent to the device only on save.
     */
    private boolean isOpen;

    @Override
    protected void initDatas() {
        pattern = getString(R.string.str_pattern_yyyyMMdd);

        cycle = DataManager.getPhysiologicalCycle();
        // initUIPage must run first, because setUIPage reads the isOpen value it sets.
        initUIPage();
        setUIPage();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Ignores checks set from code, such as setOpenOff during start-up, so only a
                // touch changes isOpen and the toggled section.
                if (!buttonView.isPressed()) return;
                isOpen = b;
                setViewToggle(b);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Without a device connection nothing is copied into cycle and nothing is sent.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        // The fields are copied into cycle only here; the stored copy is updated later in the
        // callback's onSuccess, not by this call.
        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                cycle.setStartDate(mStartDate);
                cycle.setReminderHour(mRemindHour);
                cycle.setReminderMinute(mRemindMinute);
                cycle.setOpen(isOpen);
                cycle.setCalendar(calendar);
                cycle.setDuration(duration);
                cycle.setPeriod(period);
                HBManager.getInstance().setPhysiologicalCycle(cycle);
            }
        });
    }

    @OnClick({R.id.item_calendar, R.id.item_duration, R.id.item_period, R.id.item_remind_time})
    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_calendar:
                showCalendarDialog();
                break;
            case R.id.item_duration:
                showDurationDialog();
                break;
            case R.id.item_period:
                showPeriodDialog();
                break;
            case R.id.item_remind_time:
                showRemindTimeDialog();
                break;
            default:
                break;
        }
    }

    private void showPeriodDialog() {
        // Each dialog is built once and reused, and it reads the current position each time it is
        // shown; a tap while it is already showing does nothing.
        if (null == mShowPeriodDialog) {
            mShowPeriodDialog = new NumberDialog(getActivity(), PERIOD_START, PERIOD_END) {
                @Override
                protected int getCurrentPosition() {
                    return mPeriodPosition;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    if (item != null) {
                        setPeriod(item);
                        mPeriodPosition = position;
                        // Position maps back to days, e.g. position 4 gives 24 + 4 = 28.
                        period = mPeriodPosition + PERIOD_START;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_remind_period;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_day;
                }
            };
        }
        if (mShowPeriodDialog.isShowing()) {
            return;
        }
        mShowPeriodDialog.show();
    }

    private void showDurationDialog() {
        if (null == mShowDurationDialog) {
            mShowDurationDialog = new NumberDialog(getActivity(), DURATION_START, DURATION_END) {
                @Override
                protected int getCurrentPosition() {
                    return mDurationPosition;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    if (item != null) {
                        setDuration(item);
                        mDurationPosition = position;
                        // E.g. position 2 gives 3 + 2 = 5 days, the inverse of the mapping in
                        // initUIPage.
                        duration = mDurationPosition + DURATION_START;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_end_time;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_day;
                }
            };
        }
        if (mShowDurationDialog.isShowing()) {
            return;
        }
        mShowDurationDialog.show();
    }

    private void showCalendarDialog() {
        if (null == mShowCalendarDialog) {
            mShowCalendarDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return mCalendarPosition;
                }

                @Override
                protected List<String> createData() {
                    return getDateLists(pattern);
                }

                @Override
                protected void selectItem(final String item, int position) {
                    if (item != null) {
                        // Both setters write the same row label, so the chosen string is shown as
                        // it was listed.
                        setStartDate(item);
                        setCalendar(item);
                        mCalendarPosition = position;
                        // Position + 1 matches getStartDate's 1-365 scale: position 364 gives
                        // today and position 0 gives 364 days ago, both measured from the current
                        // time at selection.
                        mStartDate = getStartDate(mCalendarPosition + 1);
                        // Holds the same day as mStartDate, but always in yyyyMMdd form whatever
                        // the display pattern is.
                        calendar = TimeUtil.formatTime(getStartDate(mCalendarPosition + 1), "yyyyMMdd");
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_start_time;
                }
            };
        }
        if (mShowCalendarDialog.isShowing()) {
            return;
        }
        mShowCalendarDialog.show();
    }

    private void showRemindTimeDialog() {
        if (null == mShowRemindTimeDialog) {
            mShowRemindTimeDialog = new TimeDialog(getActivity(), Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    return Arrays.asList(mRemindHour, mRemindMinute);
                }

                @Override
                protected void selectItem(Integer item, int position, Integer item2, int position2) {
                    // The item values are ignored; positions serve directly as hour and minute
                    // because both wheels start at 0.
                    mRemindHour = position;
                    mRemindMinute = position2;

                    setRemindTime(mRemindHour, mRemindMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_start_time;
                }
            };
        }
        if (mShowRemindTimeDialog.isShowing()) {
            return;
        }
        mShowRemindTimeDialog.show();
    }

    /**
     * 设置页面切换
     */
    private void setUIPage() {
        // A getCompany() value of 0 shows the reminder time row, 1 hides it, and any other value
        // leaves the row as the layout set it.
        if (HBManager.getInstance().getCompany() == 0) {
            setVisibility(itemRemindTime, true);
        } else if (HBManager.getInstance().getCompany() == 1) {
            setVisibility(itemRemindTime, false);
        }

        setViewToggle(isOpen);
    }

    /**
     * 初始化页面
     */
    private void initUIPage() {
        mStartDate = cycle.getStartDate();
        mRemindHour = cycle.getReminderHour();
        mRemindMinute = cycle.getReminderMinute();
        isOpen = cycle.isOpen();
        calendar = cycle.getCalendar();
        duration = cycle.getDuration();
        period = cycle.getPeriod();

        // For 0 the position comes from the Date formatted with the display pattern; otherwise the
        // yyyyMMdd string is matched against a list built in that same format.
        if (HBManager.getInstance().getCompany() == 0) {
            mCalendarPosition = getPosition(mStartDate, pattern);
        } else {
            mCalendarPosition = getPosition(calendar, "yyyyMMdd");
        }
        // Inverse of the dialog mappings: a stored duration of 5 gives position 2, a period of 28
        // gives position 4.
        mDurationPosition = duration - DURATION_START;
        mPeriodPosition = period - PERIOD_START;
        // Company 0 fills the start date and reminder time labels; company 1 fills the same
        // calendar row from the yyyyMMdd string converted to the display pattern.
        if (HBManager.getInstance().getCompany() == 0) {
            setStartDate(TimeUtil.formatTime(mStartDate, pattern));
            setRemindTime(mRemindHour, mRemindMinute);
        } else if (HBManager.getInstance().getCompany() == 1) {
            setCalendar(TimeUtil.formatStrTime(calendar, "yyyyMMdd", pattern));
        }
        setOpenOff(isOpen);
        setDuration(duration);
        setPeriod(period);
    }

    private void setStartDate(String date) {
        itemCalendar.setRightText(date);
    }

    private void setRemindTime(int hour, int minutes) {
        // Zero-padded, so hour 7 and minute 5 show as 07:05.
        itemRemindTime.setRightText(String.format("%02d:%02d", hour, minutes));
    }

    private void setOpenOff(boolean isChecked) {
        itemTotal.setChecked(isChecked);
    }

    private void setViewToggle(boolean isEnable) {
        setVisibility(viewToggle, isEnable);
    }

    private void setCalendar(String cal) {
        itemCalendar.setRightText(cal);
    }

    private void setDuration(Integer numbers) {
        itemDuration.setRightText(String.format("%d%s", numbers, getString(R.string.str_unit_day)));
    }

    private void setPeriod(Integer numbers) {
        itemPeriod.setRightText(String.format("%d%s", numbers, getString(R.string.str_unit_day)));
    }

    private List<String> getDateLists(String pattern) {
        // Starts 365 days back and steps forward one day before each add, so the 365 entries run
        // from 364 days ago at index 0 to today at index 364.
        List<String> listData = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, -DAY);
        for (int i = 0; i < DAY; i++) {
            now.add(Calendar.DATE, 1);
            listData.add(TimeUtil.formatTime(now.getTime(), pattern));
        }
        return listData;
    }

    /**
     * 根据选择时间获取date
     *
     * @param posDate 1-365
     */
    private Date getStartDate(int posDate) {
        Calendar now = Calendar.getInstance();
        // Offsets now by posDate - 365: 365 gives today and 1 gives 364 days ago, the same day as
        // index posDate - 1 of getDateLists.
        now.add(Calendar.DATE, posDate - DAY);
        return now.getTime();
    }

    /**
     * 根据date 获取位置
     */
    private int getPosition(Date date, String pattern) {
        String formatTime = TimeUtil.formatTime(date, pattern);

        List<String> listData = getDateLists(pattern);
        // Searches from today backward; a date not in the list returns 365, one past the last
        // index.
        for (int i = listData.size() - 1; i >= 0; i--) {
            if (formatTime.equals(listData.get(i))) {
                return i;
            }
        }
        return DAY;
    }

    /**
     * The same search for a string already in the given pattern; equals is called on date, so date
     * must not be null.
     */
    private int getPosition(String date, String pattern) {
        List<String> listData = getDateLists(pattern);
        for (int i = listData.size() - 1; i >= 0; i--) {
            if (date.equals(listData.get(i))) {
                return i;
            }
        }
        return DAY;
    }

    /**
     * Registered and unregistered through the base class hooks; onSuccess stores the cycle as
     * filled in at save and closes the screen.
     */
    private PhysiologcalPeriodCallBack.ICallBack mPhysiologcalPeriodCallBack = new PhysiologcalPeriodCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            DataManager.setPhysiologicalCycle(cycle);
            finish();
        }

        @Override
        public void onFail() {
        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerPhysiologcalPeriodCallBack(mPhysiologcalPeriodCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterPhysiologcalPeriodCallBack(mPhysiologcalPeriodCallBack);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_physiological_cycle;
    }
}
