/*
 * Finds the unit and step length rows, casts them to ItemLayout for the activity's fields, and
 * routes clicks on both to OnClickEvent through debouncing listeners. The row views are also kept
 * in fields, so unbind can remove those listeners as well as clear the activity's fields before
 * letting the parent binding unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SystemSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SystemSettingActivity target;

  /**
   * Held only so that unbind can detach their click listeners.
   */
  private View unitSetView;
  private View stepLengthSetView;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_unit_set, "field 'itemUnitSet' and method 'OnClickEvent'");
    target.itemUnitSet = Utils.castView(view, R.id.item_unit_set, "field 'itemUnitSet'", ItemLayout.class);
    unitSetView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
    // OnClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_step_length_set, "field 'itemStepLengthSet' and method 'OnClickEvent'");
    target.itemStepLengthSet = Utils.castView(view, R.id.item_step_length_set, "field 'itemStepLengthSet'", ItemLayout.class);
    stepLengthSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemUnitSet = null;
    target.itemStepLengthSet = null;

    // Removing the listeners keeps them from calling into the activity after unbinding.
    unitSetView.setOnClickListener(null);
    unitSetView = null;
    stepLengthSetView.setOnClickListener(null);
    stepLengthSetView = null;

    super.unbind();
  }
}
