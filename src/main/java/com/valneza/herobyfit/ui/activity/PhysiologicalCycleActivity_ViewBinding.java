/*
 * Butterknife binding for the cycle screen: it finds the master switch, the toggled section and
 * four setting rows, and sends clicks on those four rows to OnClickEvent. The clickable views are
 * kept in fields so that unbind can detach their listeners as well as clear the activity's view
 * fields before handing over to the parent binding.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class PhysiologicalCycleActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PhysiologicalCycleActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View calendarClickView;
  private View durationClickView;
  private View periodClickView;
  private View remindTimeClickView;

  public PhysiologicalCycleActivity_ViewBinding(PhysiologicalCycleActivity target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public PhysiologicalCycleActivity_ViewBinding(final PhysiologicalCycleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewToggle = Utils.findRequiredView(source, R.id.view_toggle, "field 'viewToggle'");
    View view;
    // One lookup serves both the field and the click handler, and the error text names both uses
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.item_calendar, "field 'itemCalendar' and method 'OnClickEvent'");
    target.itemCalendar = Utils.castView(view, R.id.item_calendar, "field 'itemCalendar'", ItemLayout.class);
    calendarClickView = view;
    // ButterKnife's debouncing listener swallows rapid repeated clicks and passes the view on to
    // OnClickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_duration, "field 'itemDuration' and method 'OnClickEvent'");
    target.itemDuration = Utils.castView(view, R.id.item_duration, "field 'itemDuration'", ItemLayout.class);
    durationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period, "field 'itemPeriod' and method 'OnClickEvent'");
    target.itemPeriod = Utils.castView(view, R.id.item_period, "field 'itemPeriod'", ItemLayout.class);
    periodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind_time, "field 'itemRemindTime' and method 'OnClickEvent'");
    target.itemRemindTime = Utils.castView(view, R.id.item_remind_time, "field 'itemRemindTime'", ItemLayout.class);
    remindTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiologicalCycleActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTotal = null;
    target.viewToggle = null;
    target.itemCalendar = null;
    target.itemDuration = null;
    target.itemPeriod = null;
    target.itemRemindTime = null;

    // Listeners are removed before the view references are dropped, so the rows no longer call
    // into the activity after unbinding.
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
    durationClickView.setOnClickListener(null);
    durationClickView = null;
    periodClickView.setOnClickListener(null);
    periodClickView = null;
    remindTimeClickView.setOnClickListener(null);
    remindTimeClickView = null;

    super.unbind();
  }
}
