/*
 * Connects SleepDetailsFragment to its view tree. The constructor looks up each required view by
 * ID and assigns it to the matching field, then routes iv_know clicks through a debouncing
 * listener to OnClickEvent. unbind undoes both before the parent binding does its own cleanup.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.SleepLayout;

public class SleepDetailsFragment_ViewBinding extends DetailsDateFragment_ViewBinding {
  private SleepDetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0a015a;

  public SleepDetailsFragment_ViewBinding(final SleepDetailsFragment target, View source) {
    // Inherited fields are bound by the parent binding before these lookups run.
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'layout'", SleepLayout.class);
    target.tvLightValue = Utils.findRequiredViewAsType(source, R.id.tv_light_value, "field 'tvLightValue'", TextView.class);
    target.tvDeepValue = Utils.findRequiredViewAsType(source, R.id.tv_deep_value, "field 'tvDeepValue'", TextView.class);
    target.tvAwakeValue = Utils.findRequiredViewAsType(source, R.id.tv_awake_value, "field 'tvAwakeValue'", TextView.class);
    target.tvLightDesc = Utils.findRequiredViewAsType(source, R.id.tv_light_desc, "field 'tvLightDesc'", TextView.class);
    target.tvDeepDesc = Utils.findRequiredViewAsType(source, R.id.tv_deep_desc, "field 'tvDeepDesc'", TextView.class);
    target.tvAwakeDesc = Utils.findRequiredViewAsType(source, R.id.tv_awake_desc, "field 'tvAwakeDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'OnClickEvent'");
    view7f0a015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepDetailsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvLightValue = null;
    target.tvDeepValue = null;
    target.tvAwakeValue = null;
    target.tvLightDesc = null;
    target.tvDeepDesc = null;
    target.tvAwakeDesc = null;

    // Detaching the listener drops the listener's reference to the fragment.
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;

    super.unbind();
  }
}
