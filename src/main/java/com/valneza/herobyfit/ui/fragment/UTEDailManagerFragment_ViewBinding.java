/*
 * Binds the dial manager's two tab texts and sends clicks on both to its single onClickEvent
 * handler, which tells them apart by view id. Each tab view is looked up once, cast to TextView
 * for its field and kept for listener removal. unbind may run only once; it nulls the fields and
 * detaches both listeners.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class UTEDailManagerFragment_ViewBinding implements Unbinder {
  private UTEDailManagerFragment target;

  private View marketClickView;

  private View customClickView;

  public UTEDailManagerFragment_ViewBinding(final UTEDailManagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dail_market, "field 'tvDailMarket' and method 'onClickEvent'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.tvDailMarket = Utils.castView(view, R.id.tv_dail_market, "field 'tvDailMarket'", TextView.class);
    marketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dail_custom, "field 'tvDailCustom' and method 'onClickEvent'");
    target.tvDailCustom = Utils.castView(view, R.id.tv_dail_custom, "field 'tvDailCustom'", TextView.class);
    customClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UTEDailManagerFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDailMarket = null;
    target.tvDailCustom = null;

    marketClickView.setOnClickListener(null);
    marketClickView = null;
    customClickView.setOnClickListener(null);
    customClickView = null;
  }
}
