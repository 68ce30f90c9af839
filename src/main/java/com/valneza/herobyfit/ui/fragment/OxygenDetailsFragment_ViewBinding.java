/*
 * Adds click handling for OxygenDetailsFragment on top of the parent binding: iv_know calls
 * OnClickEvent and tv_measure calls measure, each through a debouncing listener. unbind detaches
 * both listeners and then lets the parent clear its own fields.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class OxygenDetailsFragment_ViewBinding extends MeasureFragment_ViewBinding {
  private OxygenDetailsFragment target;

  private View view7f0a015a;

  private View view7f0a02a0;

  public OxygenDetailsFragment_ViewBinding(final OxygenDetailsFragment target, View source) {
    // The parent binds its views first, so they are set before these listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'OnClickEvent'");
    view7f0a015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure, "method 'measure'");
    view7f0a02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.measure();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;

    // The parent's bindings are cleared last, after this class's listeners are removed.
    super.unbind();
  }
}
