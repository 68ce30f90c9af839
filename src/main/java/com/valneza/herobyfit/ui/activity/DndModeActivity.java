/*
 * Edits the device's do-not-disturb window. It loads the stored DndMode into an on/off flag and
 * four start/end hour and minute fields, and the user changes them through a switch and two
 * TimeDialogs that are built once and then reused. Save sends these fields to the device through
 * HBManager. The result comes back on the SetDndModeCallBack registered in registerCallBacks. On
 * success the same fields are copied into a new DndMode, stored through DataManager, and the
 * screen closes; on failure nothing is stored, and the edited fields stay for another try.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.TimeDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.SetDndModeCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 勿扰模式界面。
 */
public class DndModeActivity extends TitleActivity {

    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_end_time)
    ItemLayout itemEndTime;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_layout)
    View viewLayout;

    /**
     * Each dialog is created on first use and then reused, so later openings get the current
     * fields through getCurrentPositions, not through constructor arguments.
     */
    private TimeDialog mShowEndTimeDialog;
    private TimeDialog mShowStartTimeDialog;
    /**
     * This flag and the four time fields are the one source for display, sending and storing: the
     * switch and dialogs write them, and both saveOnClickListener and onSuccess read them.
     */
    private boolean isOpen;
    private int mDndStartHour;
    private int mDndStartMinute;
    private int mDndEndHour;
    private int mDndEndMinute;

    /**
     * Because both minimums are 0, a stored hour or minute is also its wheel position.
     */
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;


    private SetDndModeCallBack.ICallBack mSetDndModeCallBack = new SetDndModeCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            // Storage is written only inside the success dialog's runnable, after the device has
            // reported success.
            showSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    // A new DndMode is built from the same fields that saveOnClickListener sent;
                    // the one loaded in initDatas is not reused.
                    DndMode mode = new DndMode();
                    mode.setOpen(DndModeActivity.this.isOpen);
                    mode.setStartHour(mDndStartHour);
                    mode.setStartMinute(mDndStartMinute);
                    mode.setEndHour(mDndEndHour);
                    mode.setEndMinute(mDndEndMinute);
                    DataManager.setDndMode(mode);
                    LogUtil.i("设置勿扰模式成功");
                    dismissProgressDialog();
                    finish();
                }
            });
        }

        @Override
        public void onFail() {
            LogUtil.i("设置勿扰模式失败");
            // Nothing is stored and the screen stays open, so the edited fields can be saved
            // again.
            showFailProgressDialog();
        }
    };

    @Override
    protected void initDatas() {
        // Fields are set from storage first, so the switch, the visibility of viewLayout and both
        // time rows all start from the last saved setting.
        DndMode dndMode = DataManager.getDndMode();
        isOpen = dndMode.isOpen();
        mDndStartHour = dndMode.getStartHour();
        mDndStartMinute = dndMode.getStartMinute();
        mDndEndHour = dndMode.getEndHour();
        mDndEndMinute = dndMode.getEndMinute();

        setSwitchOff(isOpen);

        itemTotal.setChecked(isOpen);

        setData(mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Toggling only updates the flag and viewLayout; nothing reaches the device until save.
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
                // The parameter shadows the field, so the explicit DndModeActivity.this qualifier
                // is what updates state.
                DndModeActivity.this.isOpen = isOpen;
                setSwitchOff(isOpen);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dnd_mode;
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetDndModeCallBack(mSetDndModeCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetDndModeCallBack(mSetDndModeCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        // When offline, save stops with a toast before any loading dialog appears, and the fields
        // stay as edited.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {

                // This screen learns the outcome only through mSetDndModeCallBack.
                HBManager.getInstance().setDndMode(isOpen, mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute);
            }
        });
    }

    @OnClick({R.id.item_start_time, R.id.item_end_time})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_end_time:
                showEndTimeDialog();
                break;
        }
    }

    private void showEndTimeDialog() {
        if (null == mShowEndTimeDialog) {
            // The max list comes first, then the min list, giving an hour wheel of 0..23 and a
            // minute wheel of 0..59.
            mShowEndTimeDialog = new TimeDialog(getActivity(),
                    Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    // Values are used directly as wheel positions, which works because the
                    // minimums are 0; an end time of 22:30 opens at positions 22 and 30.
                    return Arrays.asList(mDndEndHour, mDndEndMinute);
                }

                @Override
                protected void selectItem(Integer hourValue, int hour, Integer minuteValue, int minute) {
                    // Only the fields and the row text change; the choice goes to the device only
                    // on save.
                    mDndEndHour = hour;
                    mDndEndMinute = minute;
                    setEndTime(mDndEndHour, mDndEndMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_end_time;
                }
            };
        }
        // A second tap while the dialog is already open is ignored.
        if (mShowEndTimeDialog.isShowing()) return;
        mShowEndTimeDialog.show();
    }


    private void showStartTimeDialog() {
        if (null == mShowStartTimeDialog) {
            mShowStartTimeDialog = new TimeDialog(getActivity(),
                    Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.str_unit_hour, R.string.str_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    // Mirrors the end dialog, but reads and writes the start fields.
                    return Arrays.asList(mDndStartHour, mDndStartMinute);
                }

                @Override
                protected void selectItem(Integer hourValue, int hour, Integer minuteValue, int minute) {
                    mDndStartHour = hour;
                    mDndStartMinute = minute;
                    setStartTime(mDndStartHour, mDndStartMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_start_time;
                }
            };
        }
        if (mShowStartTimeDialog.isShowing()) return;
        mShowStartTimeDialog.show();
    }

    /**
     * Parameters shadow the fields, so only the this-qualified assignments change state; both rows
     * are then drawn from the same values.
     */
    private void setData(int mDndStartHour, int mDndStartMinute, int mDndEndHour, int mDndEndMinute) {
        this.mDndStartHour = mDndStartHour;
        this.mDndStartMinute = mDndStartMinute;
        this.mDndEndHour = mDndEndHour;
        this.mDndEndMinute = mDndEndMinute;

        setStartTime(mDndStartHour, mDndStartMinute);
        setEndTime(mDndEndHour, mDndEndMinute);
    }

    private void setStartTime(int hour, int minute) {
        // %02d pads each part to two digits, so hour 7 and minute 5 read 07:05.
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void setEndTime(int hour, int minute) {
        itemEndTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void setSwitchOff(boolean open) {
        // Passes the switch state to the inherited setVisibility for viewLayout, so viewLayout
        // follows every change of isOpen.
        setVisibility(viewLayout, open);
    }
}
