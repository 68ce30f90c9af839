/*
 * Connects the blood pressure details fragment's know icon and measure button to its click
 * methods. Each click goes through a debouncing listener. The base class binds its own views
 * first, and unbind later clears these listeners before releasing the base bindings.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class BpDetailsFragment_ViewBinding extends MeasureFragment_ViewBinding {
  private BpDetailsFragment target;

  private View ivKnowView;

  private View tvMeasureView;

  public BpDetailsFragment_ViewBinding(final BpDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'OnClickEvent'");
    ivKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure, "method 'measure'");
    tvMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.measure();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivKnowView.setOnClickListener(null);
    ivKnowView = null;
    tvMeasureView.setOnClickListener(null);
    tvMeasureView = null;

    super.unbind();
  }
}
