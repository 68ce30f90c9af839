/*
 * The chosen days live in modes, which outlives the views: onStart copies modes into the check
 * boxes each time the dialog is shown, and only confirm copies the boxes back into modes before
 * reporting them.
 */
package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valneza.herobyfit.R;

import java.text.DateFormatSymbols;

/**
 * Repeat days of an alarm: seven check boxes, index 0 Sunday to index 6 Saturday. It opens on the
 * last confirmed days; cancelling keeps them.
 */
public abstract class WeekDialog extends BaseDialog {

    private final boolean[] modes = new boolean[7];
    private final CheckBox[] checkBoxes = new CheckBox[7];

    public WeekDialog(Activity activity, boolean[] repeatMode) {
        super(activity);
        if (repeatMode != null) {
            // A null array leaves every day unchecked; a shorter array leaves the missing days
            // unchecked, and a longer one is cut at seven.
            System.arraycopy(repeatMode, 0, modes, 0, Math.min(repeatMode.length, 7));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_week;
    }

    @Override
    protected void initView() {
        LinearLayout llWeek = findViewById(R.id.ll_week);
        // DateFormatSymbols numbers the days from Calendar.SUNDAY = 1.
        String[] weekdays = new DateFormatSymbols(getContext().getResources().getConfiguration().locale).getWeekdays();
        for (int i = 0; i < 7; i++) {
            checkBoxes[i] = new CheckBox(getContext());
            checkBoxes[i].setText(weekdays[i + 1]);
            llWeek.addView(checkBoxes[i]);
        }
        setDismissClick(R.id.tv_cancel, null);
        setDismissClick(R.id.tv_confirm, () -> {
            for (int i = 0; i < 7; i++) {
                modes[i] = checkBoxes[i].isChecked();
            }
            // A copy is passed so that changes the receiver makes to the array do not alter what
            // the next show displays.
            selectConfirm(modes.clone());
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (int i = 0; i < 7; i++) {
            checkBoxes[i].setChecked(modes[i]);
        }
    }

    protected abstract void selectConfirm(boolean[] modes);
}
