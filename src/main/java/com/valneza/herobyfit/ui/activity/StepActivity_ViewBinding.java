/*
 * Looks up the date tab and bar chart by id and assigns them to StepActivity's fields after the
 * parent binding has bound its own. unbind clears them and then lets the parent unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BarChart;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class StepActivity_ViewBinding extends TitleActivity_ViewBinding {
  private StepActivity target;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public StepActivity_ViewBinding(StepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(StepActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.date_tab, "field 'mDateTabLayout'", DateTabLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTabLayout = null;
    target.mBarChart = null;

    super.unbind();
  }
}
