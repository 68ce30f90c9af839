/*
 * Attaches MyGoalsActivity's two value labels and two seek bars to views in the layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one takes any root and first lets the parent binding set up the title views.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class MyGoalsActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MyGoalsActivity target;

  public MyGoalsActivity_ViewBinding(MyGoalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoalsActivity_ViewBinding(MyGoalsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStepValue = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tvStepValue'", TextView.class);
    target.tvSleepValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_value, "field 'tvSleepValue'", TextView.class);
    target.sbStepProgress = Utils.findRequiredViewAsType(source, R.id.sb_step_progress, "field 'sbStepProgress'", SeekBar.class);
    target.sbSleepProgress = Utils.findRequiredViewAsType(source, R.id.sb_sleep_progress, "field 'sbSleepProgress'", SeekBar.class);
  }

  @Override
  public void unbind() {
    MyGoalsActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepValue = null;
    target.tvSleepValue = null;
    target.sbStepProgress = null;
    target.sbSleepProgress = null;

    // The fields of this class are cleared before the parent releases its own bindings.
    super.unbind();
  }
}
