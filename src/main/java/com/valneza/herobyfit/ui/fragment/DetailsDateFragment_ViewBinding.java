/*
 * Connects DetailsDateFragment's date tab, data item and bar chart views from its layout and
 * clears them on unbind.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DataItemLayout;
import com.valneza.herobyfit.component.DateTabLayout;

public class DetailsDateFragment_ViewBinding implements Unbinder {
  private DetailsDateFragment target;

  /**
   * Each lookup fails with the quoted field description if the view is missing or is of another
   * type.
   */
  public DetailsDateFragment_ViewBinding(DetailsDateFragment target, View source) {
    this.target = target;

    target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.date_tab, "field 'mDateTabLayout'", DateTabLayout.class);
    target.mDataItemLayout = Utils.findRequiredViewAsType(source, R.id.sil_date, "field 'mDataItemLayout'", DataItemLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", CustomBarLayout.class);
  }

  @Override
  public void unbind() {
    DetailsDateFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTabLayout = null;
    target.mDataItemLayout = null;
    target.barChart = null;
  }
}
