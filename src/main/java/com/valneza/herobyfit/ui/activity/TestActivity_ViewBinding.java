/*
 * Binds three layout views to TestActivity's sleep, step and heart rate fields, checking each
 * view's type, and clears them again on unbind before the parent binding unbinds.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.HeartRateLayout;
import com.valneza.herobyfit.component.SleepLayout;
import com.valneza.herobyfit.component.StepLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class TestActivity_ViewBinding extends TitleActivity_ViewBinding {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the
    // activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSleepLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'mSleepLayout'", SleepLayout.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", StepLayout.class);
    target.mHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.heart_rate_layout, "field 'mHeartRateLayout'", HeartRateLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails here; the target is cleared before the fields so any later call also
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepLayout = null;
    target.mStepLayout = null;
    target.mHeartRateLayout = null;

    super.unbind();
  }
}
