/*
 * Connects MainActivity's four bottom tabs to its fields and sends each tab's clicks to
 * MainActivity.OnClickEvent. The constructor looks up each tab view, casts it to TabLayout, stores
 * it on the activity and gives it a debouncing click listener. unbind reverses this and must be
 * called exactly once, after the constructor.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these fields keeps its tab view so that unbind can still remove the listener after the
   * activity's field has been set to null.
   */
  private View view2131363625;

  private View view2131363623;

  private View view2131363620;

  private View view2131363619;

  public MainActivity_ViewBinding(MainActivity target) {
    // The activity's decor view is the root for every lookup, so the content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tab_home_page, "field 'tabHomePage' and method 'OnClickEvent'");
    target.tabHomePage = Utils.castView(view, R.id.tab_home_page, "field 'tabHomePage'", TabLayout.class);
    view2131363625 = view;
    // A debouncing listener collapses rapid repeated taps, so each burst reaches OnClickEvent once
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_sport, "field 'tabSport' and method 'OnClickEvent'");
    target.tabSport = Utils.castView(view, R.id.tab_sport, "field 'tabSport'", TabLayout.class);
    view2131363623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_device_page, "field 'tabDevicePage' and method 'OnClickEvent'");
    target.tabDevicePage = Utils.castView(view, R.id.tab_device_page, "field 'tabDevicePage'", TabLayout.class);
    view2131363620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine_page, "field 'tabMinePage' and method 'OnClickEvent'");
    target.tabMinePage = Utils.castView(view, R.id.tab_mine_page, "field 'tabMinePage'", TabLayout.class);
    view2131363619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null before anything else, so a second call to unbind fails here instead of
    // clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomePage = null;
    target.tabSport = null;
    target.tabDevicePage = null;
    target.tabMinePage = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view2131363625.setOnClickListener(null);
    view2131363625 = null;
    view2131363623.setOnClickListener(null);
    view2131363623 = null;
    view2131363620.setOnClickListener(null);
    view2131363620 = null;
    view2131363619.setOnClickListener(null);
    view2131363619 = null;
  }
}
