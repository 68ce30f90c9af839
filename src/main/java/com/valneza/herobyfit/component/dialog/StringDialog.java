/*
 * NumberPicker over the indexes 0 to size-1 of createData(), showing the strings instead of
 * numbers; onStart moves the wheel to getCurrentPosition() on each show, and confirm passes the
 * chosen string and its index to selectItem.
 */
package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valneza.herobyfit.R;

import java.util.List;

/**
 * Picks one entry of createData(), which is read once, when the dialog is first shown.
 */
public abstract class StringDialog extends BaseDialog {

    private List<String> data;
    private NumberPicker npValue;

    public StringDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_number;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getCenterTitle());
        findViewById(R.id.tv_indicator).setVisibility(View.GONE);
        data = createData();
        npValue = findViewById(R.id.np_value);
        npValue.setMinValue(0);
        // An empty list gives a maximum of -1, which NumberPicker rejects with an exception, so
        // createData() must return at least one entry.
        npValue.setMaxValue(data.size() - 1);
        npValue.setDisplayedValues(data.toArray(new String[0]));
        npValue.setWrapSelectorWheel(false);
        setDismissClick(R.id.tv_cancel, null);
        setDismissClick(R.id.tv_confirm, () -> {
            // The minimum is 0, so the picker value is also the list index.
            int position = npValue.getValue();
            selectItem(data.get(position), position);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show and needs npValue already set by initView; with wrapping off, an
        // out-of-range position is clamped, e.g. 9 with five entries selects the last.
        npValue.setValue(getCurrentPosition());
    }

    protected abstract List<String> createData();

    protected abstract int getCurrentPosition();

    protected abstract int getCenterTitle();

    protected abstract void selectItem(String item, int position);
}
