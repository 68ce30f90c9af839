/*
 * Finds the activity's views by id in its layout and assigns them to the activity's fields. Taps
 * on title_layout and iv_searching are routed to OnClickEvent through debouncing listeners. unbind
 * undoes all of this once, clearing the fields and removing both listeners.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.SpreadWaveView;
import com.valneza.herobyfit.component.TitleLayout;

public class FindDeviceActivity_ViewBinding implements Unbinder {
    private FindDeviceActivity target;

    private View view7f0a0167;

    private View view7f0a0242;

    public FindDeviceActivity_ViewBinding(FindDeviceActivity target) {
        // Uses the window's decor view as the root that all the ids are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
        this.target = target;

        View view;

        // The description string names the field and method in the error raised if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'OnClickEvent'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        // The view is kept so unbind can remove its click listener.
        view7f0a0242 = view;
        // 防止连续点击
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewNone = Utils.findRequiredView(source, R.id.view_none, "field 'viewNone'");
        target.viewDisplay = Utils.findRequiredView(source, R.id.view_display, "field 'viewDisplay'");
        target.spreadWaveView = Utils.findRequiredViewAsType(source, R.id.spreadWaveView, "field 'spreadWaveView'", SpreadWaveView.class);
        view = Utils.findRequiredView(source, R.id.iv_searching, "method 'OnClickEvent'");
        view7f0a0167 = view;
        // 防止连续点击
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindDeviceActivity target = this.target;
        if (target == null) {
            // target is set to null just below, so a second call to unbind lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLayout = null;
        target.recyclerView = null;
        target.viewNone = null;
        target.viewDisplay = null;
        target.spreadWaveView = null;

        view7f0a0242.setOnClickListener(null);
        view7f0a0242 = null;
        view7f0a0167.setOnClickListener(null);
        view7f0a0167 = null;
    }
}
