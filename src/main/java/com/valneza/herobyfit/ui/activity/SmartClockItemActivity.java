/*
 * Edits one SmartClock that arrives in the intent under "item": its time through a two-wheel hour
 * and minute dialog and its repeat days through a week dialog. Both dialogs write straight into
 * the same SmartClock object, mark it enabled, and refresh the matching row text. Save hands the
 * changed object back under "item", so the caller can replace its clock by id. pageType only picks
 * the title: 0 for smart clock, 1 for drink-water reminder.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.dialog.TimeDialog;
import com.valneza.herobyfit.component.dialog.WeekDialog;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.ClockUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartClockItemActivity extends TitleActivity {
    /**
     * Wheel bounds for the time dialog: hours 0 to 23 and minutes 0 to 59.
     */
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;

    @BindView(R.id.item_set_time) ItemLayout itemSetTime;
    @BindView(R.id.item_repeat) ItemLayout itemRepeat;

    /**
     * Changed in place by both dialogs and returned on save; the intent must carry it, or
     * initDatas fails on the first getter.
     */
    private SmartClock mSmartClock;

    /**
     * Both dialogs are built on first use and reused on later opens.
     */
    private WeekDialog mShowRepeatDialog;
    private TimeDialog mShowSetTimeDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_clock_item;
    }

    @Override
    protected void initDatas() {
        mSmartClock = (SmartClock) getIntent().getSerializableExtra("item");
        int pageType = getIntent().getIntExtra("pageType", 0);

        // A pageType other than 0 or 1 keeps the layout's default title.
        if (pageType == 0) {
            setTitle(R.string.str_smart_clock);
        } else if (pageType == 1) {
            setTitle(R.string.str_drink_water_remind);
        }

        setTimeItem(mSmartClock.getHour(), mSmartClock.getMinute());
        // ClockUtil turns the clock's repeat mode into readable text using the app resources.
        setRepeatItem(ClockUtil.getRepeatMode(mSmartClock.getRepeatMode(), getResources()));
    }

    @Override
    protected void saveOnClickListener() {
        // The result carries the whole edited clock; the caller matches it to its list by id.
        Map<String, Object> map = new HashMap<>();
        map.put("item", mSmartClock);
        setResult(map);
    }

    @OnClick({R.id.item_set_time, R.id.item_repeat})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_set_time:
                showSetTimeDialog();
                break;
            case R.id.item_repeat:
                showRepeatDialog();
                break;
        }
    }

    private void showRepeatDialog() {
        if (mShowRepeatDialog == null) {
            // Built once with the repeat mode the clock had when the dialog was first opened.
            mShowRepeatDialog = new WeekDialog(getActivity(), mSmartClock.getRepeatMode()) {
                @Override
                protected void selectConfirm(boolean[] modes) {
                    setRepeatItem(ClockUtil.getRepeatMode(modes, getResources()));
                    mSmartClock.setRepeatMode(modes);

                    // Choosing repeat days also turns the clock on, so a saved edit is active.
                    mSmartClock.setEnable(true);
                }
            };
        }

        // A second tap while the dialog is open does not show it again.
        if (mShowRepeatDialog.isShowing()) return;
        mShowRepeatDialog.show();
    }

    private void showSetTimeDialog() {
        if (mShowSetTimeDialog == null) {
            // Max values come first and min values second, both ordered hour then minute, so the
            // wheels run 0 to 23 and 0 to 59.
            mShowSetTimeDialog = new TimeDialog(getActivity(), Arrays.asList(HOUR_MAX, MINUTE_MAX), Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    // With both minimums at 0, a value is also its wheel index; for example 7:05
                    // selects index 7 and index 5.
                    return Arrays.asList(mSmartClock.getHour(), mSmartClock.getMinute());
                }

                @Override
                protected void selectItem(Integer leftIndex, int leftValue, Integer rightIndex, int rightValue) {
                    // The left wheel gives the hour and the right wheel the minute; setting a time
                    // also enables the clock.
                    mSmartClock.setHour(leftValue);
                    mSmartClock.setMinute(rightValue);
                    mSmartClock.setEnable(true);

                    setTimeItem(mSmartClock.getHour(), mSmartClock.getMinute());
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_set_time;
                }
            };
        }

        if (mShowSetTimeDialog.isShowing()) return;

        mShowSetTimeDialog.show();
    }

    private void setTimeItem(int hour, int minute) {
        // Pads both parts to two digits, so hour 7 and minute 5 read as 07:05.
        itemSetTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void setRepeatItem(String repeatMode) {
        itemRepeat.setRightText(String.format("%s", repeatMode));
    }

}
