/*
 * Binds the five ItemLayout fields of SettingActivity through ButterKnife and sends clicks on each
 * of them to OnClickEvent, which tells them apart by view id. Each view is also stored in its own
 * field so that unbind can remove its listener later. unbind clears the activity's fields and
 * listeners, then calls the parent's unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SettingActivity target;

    /**
     * Each field holds one clickable item view whose listener unbind must clear, in binding order:
     * time, unit, wear style, show style, step length.
     */
    private View view7f090086;
    private View view7f09008b;
    private View view7f090090;
    private View view7f090075;
    private View view7f09007c;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no source view given, it searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id. castView
        // then checks that the view is an ItemLayout.
        view = Utils.findRequiredView(source, R.id.item_time_sy, "field 'itemTimeSy' and method 'OnClickEvent'");
        target.itemTimeSy = Utils.castView(view, R.id.item_time_sy, "field 'itemTimeSy'", ItemLayout.class);
        view7f090086 = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap reaches
        // OnClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        // The remaining four items follow the same pattern, each routed to the same handler.
        view = Utils.findRequiredView(source, R.id.item_unit_set, "field 'itemUnitSet' and method 'OnClickEvent'");
        target.itemUnitSet = Utils.castView(view, R.id.item_unit_set, "field 'itemUnitSet'", ItemLayout.class);
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_wear_style, "field 'itemWearStyle' and method 'OnClickEvent'");
        target.itemWearStyle = Utils.castView(view, R.id.item_wear_style, "field 'itemWearStyle'", ItemLayout.class);
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_show_style, "field 'itemShowStyle' and method 'OnClickEvent'");
        target.itemShowStyle = Utils.castView(view, R.id.item_show_style, "field 'itemShowStyle'", ItemLayout.class);
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_step_length_set, "field 'itemStepLengthSet' and method 'OnClickEvent'");
        target.itemStepLengthSet = Utils.castView(view, R.id.item_step_length_set, "field 'itemStepLengthSet'", ItemLayout.class);
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.itemTimeSy = null;
        target.itemUnitSet = null;
        target.itemWearStyle = null;
        target.itemShowStyle = null;
        target.itemStepLengthSet = null;

        // The listeners are removed so the views no longer hold the anonymous classes, which
        // capture target.
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;

        // The parent's bindings are released last.
        super.unbind();
    }
}
