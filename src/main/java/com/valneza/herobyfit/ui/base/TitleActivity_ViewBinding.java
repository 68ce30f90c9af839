/*
 * ButterKnife binding that sets TitleActivity.titleLayout from a root view and clears it on
 * unbind.
 */
package com.valneza.herobyfit.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.TitleLayout;

public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  public TitleActivity_ViewBinding(TitleActivity target) {
    // Uses the window's decor view as root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    TitleActivity target = this.target;
    // A second unbind throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
  }
}
