/*
 * Connects WashHandRemindActivity's fields to layout views by id, failing when a view is missing
 * or of the wrong type. Clicks on the start time, remind count and interval rows are routed to
 * OnClickEvent through Butter Knife's debouncing click listener. The three clickable views are
 * kept so that unbind can detach their listeners after nulling the activity's fields, and unbind
 * may run only once.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class WashHandRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private WashHandRemindActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View itemStartTimeView;
  private View itemRemindCountView;
  private View itemIntervalTimeView;

  public WashHandRemindActivity_ViewBinding(WashHandRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashHandRemindActivity_ViewBinding(final WashHandRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the message names both so a
    // missing view's error shows what needed it.
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    itemStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind_count, "field 'itemRemindCount' and method 'OnClickEvent'");
    target.itemRemindCount = Utils.castView(view, R.id.item_remind_count, "field 'itemRemindCount'", ItemLayout.class);
    itemRemindCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_interval_time, "field 'itemIntervalTime' and method 'OnClickEvent'");
    target.itemIntervalTime = Utils.castView(view, R.id.item_interval_time, "field 'itemIntervalTime'", ItemLayout.class);
    itemIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickEvent(clickedView);
      }
    });
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    // Bound as a plain View, so no type check is made.
    target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    WashHandRemindActivity target = this.target;
    // A second unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemRemindCount = null;
    target.itemIntervalTime = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    // Clearing the listeners drops their reference back to the activity, which each listener
    // captures to call OnClickEvent.
    itemStartTimeView.setOnClickListener(null);
    itemStartTimeView = null;
    itemRemindCountView.setOnClickListener(null);
    itemRemindCountView = null;
    itemIntervalTimeView.setOnClickListener(null);
    itemIntervalTimeView = null;

    super.unbind();
  }
}
