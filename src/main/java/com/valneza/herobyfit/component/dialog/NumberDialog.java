/*
 * Shows a NumberPicker over a precomputed list of integers. The constructor fills values, and
 * initView maps them to displayed strings over picker positions 0 to size - 1. onStart moves the
 * picker to the subclass's current position on each show. Confirm hands back both the value and
 * its position.
 */
package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valneza.herobyfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one number of start, start + space, ... up to end. Positions count from 0, so the value
 * at position p is start + p * space.
 */
public abstract class NumberDialog extends BaseDialog {

    private final List<Integer> values = new ArrayList<>();
    private NumberPicker npValue;

    public NumberDialog(Activity activity, int start, int end) {
        this(activity, start, end, 1);
    }

    public NumberDialog(Activity activity, int start, int end, int space) {
        super(activity);
        // space must be positive for this loop to end. Example: start 30, end 42 and space 5 give
        // 30, 35 and 40; end is included only when it falls on a step.
        for (int value = start; value <= end; value += space) {
            values.add(value);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_number;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getCenterTitle());
        ((TextView) findViewById(R.id.tv_indicator)).setText(getIndicatorText());
        npValue = findViewById(R.id.np_value);
        String[] names = new String[values.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(values.get(i));
        }
        npValue.setMinValue(0);
        npValue.setMaxValue(names.length - 1);
        // The picker's own values are positions, while the displayed strings show the numbers.
        npValue.setDisplayedValues(names);
        npValue.setWrapSelectorWheel(false);
        setDismissClick(R.id.tv_cancel, null);
        setDismissClick(R.id.tv_confirm, () -> {
            int position = npValue.getValue();
            selectItem(values.get(position), position);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate, and therefore initView, runs before onStart, so npValue is already set here.
        npValue.setValue(getCurrentPosition());
    }

    protected abstract int getCurrentPosition();

    protected abstract int getCenterTitle();

    protected abstract int getIndicatorText();

    protected abstract void selectItem(Integer value, int position);
}
