/*
 * Shows a titled list dialog. The names from getListNames back both the list adapter and the
 * selection, so the reported item is always the one at the tapped position.
 */
package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valneza.herobyfit.R;

import java.util.List;

/**
 * A titled list of choices; tapping one closes the dialog and reports it.
 */
public abstract class CustomAlertDialog extends BaseDialog {

    public CustomAlertDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_custom_alert;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleId());
        // The names are read once, when the dialog is first shown, and reused for as long as this
        // dialog instance lives.
        List<String> names = getListNames();
        ListView lvList = findViewById(R.id.lv_list);
        lvList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // dismiss runs before onSelected, so the choice is handled while the dialog is already
            // closing.
            dismiss();
            onSelected(names.get(position), position);
        });
        setDismissClick(R.id.tv_cancel, null);
    }

    public abstract List<String> getListNames();

    protected abstract int getTitleId();

    protected abstract void onSelected(String item, int position);
}
