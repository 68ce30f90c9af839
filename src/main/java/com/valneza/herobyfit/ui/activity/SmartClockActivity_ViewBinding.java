package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SmartClockActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmartClockActivity target;

  public SmartClockActivity_ViewBinding(SmartClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartClockActivity_ViewBinding(SmartClockActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no R.id.recyclerView or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartClockActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
