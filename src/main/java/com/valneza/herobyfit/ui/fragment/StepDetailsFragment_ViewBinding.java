/*
 * Binds StepDetailsFragment's text views and info-icon click on top of the bindings made by
 * DetailsDateFragment_ViewBinding. The superclass constructor runs first so the base fields are
 * bound before this class adds its own; unbind clears this class's fields and listener and only
 * then calls super.unbind, the reverse order. Each view is required, so a layout missing one of
 * these ids fails at bind time.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class StepDetailsFragment_ViewBinding extends DetailsDateFragment_ViewBinding {
  /**
   * A reference of the subclass type, kept apart from the one the superclass holds.
   */
  private StepDetailsFragment target;

  private View knowClickView;

  public StepDetailsFragment_ViewBinding(final StepDetailsFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvAvgDesc = Utils.findRequiredViewAsType(source, R.id.tv_avg_desc, "field 'tvAvgDesc'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.tvCalorieDesc = Utils.findRequiredViewAsType(source, R.id.tv_calorie_desc, "field 'tvCalorieDesc'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_distance_desc, "field 'tvDistanceDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'OnClickEvent'");
    knowClickView = view;
    // Clicks on the info icon reach OnClickEvent through a debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepDetailsFragment target = this.target;
    // Unbinding twice throws here, before the superclass is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvAvgDesc = null;
    target.tvAvg = null;
    target.tvCalorie = null;
    target.tvCalorieDesc = null;
    target.tvDistance = null;
    target.tvDistanceDesc = null;

    knowClickView.setOnClickListener(null);
    knowClickView = null;

    super.unbind();
  }
}
