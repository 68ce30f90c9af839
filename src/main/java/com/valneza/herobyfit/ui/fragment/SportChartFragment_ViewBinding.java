package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

/**
 * Binds the chart list of SportChartFragment to the view under source and clears it again on
 * unbind.
 */
public class SportChartFragment_ViewBinding implements Unbinder {
  private SportChartFragment target;

  public SportChartFragment_ViewBinding(SportChartFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SportChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
