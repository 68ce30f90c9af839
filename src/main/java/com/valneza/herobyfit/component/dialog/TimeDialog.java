/*
 * Two-wheel picker built from parallel lists: entry 0 of maxValues, minValues, getIndicatorTexts()
 * and getCurrentPositions() belongs to the left wheel and entry 1 to the right, so each list needs
 * at least two entries. initPicker turns each range into zero-padded labels, onStart restores the
 * positions on each show, and confirm reports both values and positions to selectItem.
 */
package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valneza.herobyfit.R;

import java.util.List;

/**
 * Two wheels side by side (e.g. hour and minute). Wheel i runs from minValues.get(i) to
 * maxValues.get(i); a position counts from 0, so the value is the minimum plus the position.
 */
public abstract class TimeDialog extends BaseDialog {

    private final List<Integer> maxValues;
    private final List<Integer> minValues;
    private NumberPicker npLeft;
    private NumberPicker npRight;

    /**
     * The lists are stored as given, not copied; initPicker reads them when the view is built, and
     * the confirm handler reads minValues again on each confirm.
     */
    public TimeDialog(Activity activity, List<Integer> maxValues, List<Integer> minValues) {
        super(activity);
        this.maxValues = maxValues;
        this.minValues = minValues;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_time;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getCenterTitle());
        List<Integer> indicators = getIndicatorTexts();
        ((TextView) findViewById(R.id.tv_left_indicator)).setText(indicators.get(0));
        ((TextView) findViewById(R.id.tv_right_indicator)).setText(indicators.get(1));
        npLeft = initPicker(R.id.np_left, 0);
        npRight = initPicker(R.id.np_right, 1);
        setDismissClick(R.id.tv_cancel, null);
        setDismissClick(R.id.tv_confirm, () -> {
            int left = npLeft.getValue();
            int right = npRight.getValue();
            selectItem(minValues.get(0) + left, left, minValues.get(1) + right, right);
        });
    }

    private NumberPicker initPicker(int viewId, int index) {
        NumberPicker picker = findViewById(viewId);
        int min = minValues.get(index);
        // One label per whole number from min to max inclusive: min 0 and max 23 give 24 labels,
        // "00" to "23"; a max below min makes a negative array size and throws.
        String[] names = new String[maxValues.get(index) - min + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.format("%02d", min + i);
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        return picker;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These are positions, not values: to show 07 on a wheel that starts at 1, return 6.
        List<Integer> positions = getCurrentPositions();
        npLeft.setValue(positions.get(0));
        npRight.setValue(positions.get(1));
    }

    /**
     * String ids of the units shown right of the left and the right wheel.
     */
    protected abstract List<Integer> getIndicatorTexts();

    protected abstract List<Integer> getCurrentPositions();

    protected abstract int getCenterTitle();

    protected abstract void selectItem(Integer leftValue, int leftPosition, Integer rightValue, int rightPosition);
}
