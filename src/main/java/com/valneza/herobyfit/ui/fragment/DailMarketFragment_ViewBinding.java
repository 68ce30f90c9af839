/*
 * Connects DailMarketFragment's views and click handler to an inflated layout and releases them
 * again. The constructor looks up each required view by id, stores it in the fragment's fields,
 * and routes taps on both tab views to OnClickEvent. unbind reverses this and may only be called
 * once.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DailMarketFragment_ViewBinding implements Unbinder {
  private DailMarketFragment target;

  private View tvLocalView;

  private View tvOnlineView;

  /**
   * findRequiredView fails with the quoted description if an id is missing from the layout. Both
   * tabs get a debounced listener that forwards to OnClickEvent, which tells them apart by view
   * id.
   */
  public DailMarketFragment_ViewBinding(final DailMarketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_local_dail, "field 'tvLocal' and method 'OnClickEvent'");
    target.tvLocal = Utils.castView(view, R.id.tv_local_dail, "field 'tvLocal'", TextView.class);
    tvLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_dail, "field 'tvOnline' and method 'OnClickEvent'");
    target.tvOnline = Utils.castView(view, R.id.tv_online_dail, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DailMarketFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocal = null;
    target.tvOnline = null;
    target.xxListView = null;
    target.refreshLayout = null;

    // Listeners are removed from the kept tab views so they stop calling into the fragment.
    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
  }
}
