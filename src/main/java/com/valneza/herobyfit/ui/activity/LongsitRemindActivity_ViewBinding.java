/*
 * Binds LongsitRemindActivity's five view fields, routes clicks on its start, end and period rows
 * to OnClickEvent, and reverses all of that in unbind. Each clickable row is also kept in a
 * private field so unbind can detach its listener. The on/off row and the container are bound as
 * fields only, with no click handler.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class LongsitRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LongsitRemindActivity target;

  private View itemStartTimeView;

  private View itemEndTimeView;

  private View itemRemindPeriodView;

  public LongsitRemindActivity_ViewBinding(LongsitRemindActivity target) {
    // Looks up ids under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LongsitRemindActivity_ViewBinding(final LongsitRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    itemStartTimeView = view;
    // Each of the three rows gets its own debouncing listener, and all three forward to the same
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemLayout.class);
    itemEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind_period, "field 'itemRemindPeriod' and method 'OnClickEvent'");
    target.itemRemindPeriod = Utils.castView(view, R.id.item_remind_period, "field 'itemRemindPeriod'", ItemLayout.class);
    itemRemindPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // itemTotal's switch listener is attached by the activity in initEvents, not here.
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    LongsitRemindActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemRemindPeriod = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    // Detaching the listeners releases the activity captured by each anonymous class before the
    // parent binding is cleared.
    itemStartTimeView.setOnClickListener(null);
    itemStartTimeView = null;
    itemEndTimeView.setOnClickListener(null);
    itemEndTimeView = null;
    itemRemindPeriodView.setOnClickListener(null);
    itemRemindPeriodView = null;

    super.unbind();
  }
}
