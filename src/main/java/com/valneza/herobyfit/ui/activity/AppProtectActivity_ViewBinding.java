/*
 * Binds AppProtectActivity's three text views and its settings button, sending clicks to
 * onClickEvent through a debounced listener. It implements Unbinder directly and has no parent
 * binding to release.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class AppProtectActivity_ViewBinding implements Unbinder {
  private AppProtectActivity target;

  private View gotoSetView;

  public AppProtectActivity_ViewBinding(AppProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppProtectActivity_ViewBinding(final AppProtectActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSetMethod = Utils.findRequiredViewAsType(source, R.id.tv_set_method, "field 'tvSetMethod'", TextView.class);
    target.tvMoreMethod = Utils.findRequiredViewAsType(source, R.id.tv_more_method, "field 'tvMoreMethod'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goto_set, "method 'onClickEvent'");
    gotoSetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppProtectActivity target = this.target;
    // A second unbind throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvSetMethod = null;
    target.tvMoreMethod = null;

    gotoSetView.setOnClickListener(null);
    gotoSetView = null;
  }
}
