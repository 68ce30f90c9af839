/*
 * Butter Knife binding that finds the `ViewPager` with id `vp_guide` in the decor view, or in a
 * given root, and assigns it to `vpGuide`. `unbind` clears that field again.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // The target is cleared just below, so a second `unbind` fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
  }
}
