/*
 * Connects SportFragment's annotated fields to views found in the given root, and sends clicks on
 * five views to target.OnClickEvent. Each clickable view is also kept in its own field so unbind()
 * can remove its listener. The listeners are ButterKnife DebouncingOnClickListeners, which drop
 * repeat taps until the main thread re-enables clicks. unbind() clears the eight view fields,
 * detaches all five listeners, and throws if called a second time.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.google.android.material.tabs.TabLayout;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View tvChangeMapsView;
  private View tvWeiDuView;
  private View tvJingDuView;
  private View viewRecordView;
  private View ivGoView;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // One local is reused for every clickable lookup. Each description names both the field and
    // OnClickEvent, so an error for a missing view tells which binding needs it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_maps, "field 'tvChangeMaps' and method 'OnClickEvent'");
    target.tvChangeMaps = Utils.castView(view, R.id.tv_change_maps, "field 'tvChangeMaps'", TextView.class);
    tvChangeMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weidu, "field 'tvWeiDu' and method 'OnClickEvent'");
    target.tvWeiDu = Utils.castView(view, R.id.tv_weidu, "field 'tvWeiDu'", TextView.class);
    tvWeiDuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jingdu, "field 'tvJingDu' and method 'OnClickEvent'");
    target.tvJingDu = Utils.castView(view, R.id.tv_jingdu, "field 'tvJingDu'", TextView.class);
    tvJingDuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // viewTest is a plain View, so it is looked up without a cast.
    target.viewTest = Utils.findRequiredView(source, R.id.view_test, "field 'viewTest'");
    // view_record and iv_go have no field on the fragment; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.view_record, "method 'OnClickEvent'");
    viewRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "method 'OnClickEvent'");
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.tvDistance = null;
    target.tvCount = null;
    target.tvChangeMaps = null;
    target.tvWeiDu = null;
    target.tvJingDu = null;
    target.viewTest = null;

    // Listeners are removed through the saved view references, not the fragment fields, which are
    // already null; this also covers the two clickable views that have no fragment field.
    tvChangeMapsView.setOnClickListener(null);
    tvChangeMapsView = null;
    tvWeiDuView.setOnClickListener(null);
    tvWeiDuView = null;
    tvJingDuView.setOnClickListener(null);
    tvJingDuView = null;
    viewRecordView.setOnClickListener(null);
    viewRecordView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}
