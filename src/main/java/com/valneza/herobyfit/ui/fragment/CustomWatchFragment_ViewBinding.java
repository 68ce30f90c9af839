/*
 * Assigns the CustomWatchFragment's xxListView GridView from the source view and clears that field
 * on unbind. A missing view or wrong type throws at bind time, and a second unbind throws an
 * IllegalStateException.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class CustomWatchFragment_ViewBinding implements Unbinder {
  private CustomWatchFragment target;

  public CustomWatchFragment_ViewBinding(CustomWatchFragment target, View source) {
    this.target = target;

    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
  }

  @Override
  public void unbind() {
    CustomWatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxListView = null;
  }
}
