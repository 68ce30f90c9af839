/*
 * Binds a HRDetailsFragment's view fields and two click handlers to views found under a root view,
 * and clears them again on unbind. The constructor first lets MeasureFragment_ViewBinding bind its
 * own views, then looks up each required view by id and fails with a message naming the field or
 * method if one is absent. Clicks on iv_know go to OnClickEvent and clicks on tv_measure go to
 * measure. unbind may run only once.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CustomBarLayout;

public class HRDetailsFragment_ViewBinding extends MeasureFragment_ViewBinding {
  private HRDetailsFragment target;

  /**
   * Held so that unbind can remove the listener from the iv_know view.
   */
  private View view7f0a015a;

  private View view7f0a02a0;

  public HRDetailsFragment_ViewBinding(final HRDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewSecond = Utils.findRequiredView(source, R.id.view_second, "field 'viewSecond'");
    target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.bar_chart_single, "field 'barChartSingle'", CustomBarLayout.class);
    target.tvSingleMeasure = Utils.findRequiredViewAsType(source, R.id.tv_single_measure, "field 'tvSingleMeasure'", TextView.class);
    target.viewSingleMeasureValue = Utils.findRequiredView(source, R.id.view_single_measure_value, "field 'viewSingleMeasureValue'");
    target.tvSingleMeasureValue = Utils.findRequiredViewAsType(source, R.id.tv_single_measure_value, "field 'tvSingleMeasureValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'OnClickEvent'");
    view7f0a015a = view;
    // Quick repeated taps are ignored, so a burst of clicks does not reach OnClickEvent many
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure, "method 'measure'");
    view7f0a02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.measure();
      }
    });
  }

  @Override
  public void unbind() {
    HRDetailsFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewSecond = null;
    target.barChartSingle = null;
    target.tvSingleMeasure = null;
    target.viewSingleMeasureValue = null;
    target.tvSingleMeasureValue = null;

    // Removing the listeners stops them, which hold target, from keeping the fragment reachable
    // through its views.
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;

    // The superclass clears its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
