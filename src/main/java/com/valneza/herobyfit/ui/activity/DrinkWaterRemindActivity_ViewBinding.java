/*
 * Connects DrinkWaterRemindActivity to its layout: the constructor looks up six views under the
 * source view, stores them in the activity's fields, and gives four of them a click listener that
 * forwards to the activity's OnClickEvent. The parent binding runs first, so its title views are
 * bound before these. unbind reverses the work: it clears the activity's fields, removes the four
 * listeners, and then lets the parent clear its own bindings.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class DrinkWaterRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DrinkWaterRemindActivity target;

  /**
   * Each of these four fields keeps a clickable view so unbind can still reach it and remove its
   * listener after the activity's own fields have been set to null.
   */
  private View view7f0a0127;

  private View view7f0a00f1;

  private View view7f0a010f;

  private View view7f0a00f3;

  public DrinkWaterRemindActivity_ViewBinding(DrinkWaterRemindActivity target) {
    // Using the window's decor view as the search root means the lookups run against the whole
    // activity layout, so that layout must already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DrinkWaterRemindActivity_ViewBinding(final DrinkWaterRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    view7f0a0127 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. All four rows call the same OnClickEvent with the clicked view, so the activity
    // must tell them apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_count, "field 'itemCount' and method 'OnClickEvent'");
    target.itemCount = Utils.castView(view, R.id.item_count, "field 'itemCount'", ItemLayout.class);
    view7f0a00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period, "field 'itemPeriod' and method 'OnClickEvent'");
    target.itemPeriod = Utils.castView(view, R.id.item_period, "field 'itemPeriod'", ItemLayout.class);
    view7f0a010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_currentcups, "field 'itemCurrentCups' and method 'OnClickEvent'");
    target.itemCurrentCups = Utils.castView(view, R.id.item_currentcups, "field 'itemCurrentCups'", ItemLayout.class);
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // These two views get no listener, so they are not kept here and unbind only nulls them in the
    // activity.
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    DrinkWaterRemindActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemCount = null;
    target.itemPeriod = null;
    target.itemCurrentCups = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a00f1.setOnClickListener(null);
    view7f0a00f1 = null;
    view7f0a010f.setOnClickListener(null);
    view7f0a010f = null;
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;

    // The parent is unbound last, after this class has released everything it added.
    super.unbind();
  }
}
