/*
 * Butter Knife binding for SmartClockItemActivity: it finds the time and repeat rows, assigns them
 * to the activity's fields, and routes clicks on both to OnClickEvent through a debouncing
 * listener. The views are kept so unbind can remove those listeners and clear the fields.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SmartClockItemActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmartClockItemActivity target;

  /**
   * The row views are kept here because unbind must remove their click listeners even after the
   * activity's fields are cleared.
   */
  private View itemSetTimeView;

  private View itemRepeatView;

  public SmartClockItemActivity_ViewBinding(SmartClockItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartClockItemActivity_ViewBinding(final SmartClockItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the row is missing, and the message names both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.item_set_time, "field 'itemSetTime' and method 'OnClickEvent'");
    // castView throws if the found view is not an ItemLayout.
    target.itemSetTime = Utils.castView(view, R.id.item_set_time, "field 'itemSetTime'", ItemLayout.class);
    itemSetTimeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current click has
    // finished, which keeps a fast double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_repeat, "field 'itemRepeat' and method 'OnClickEvent'");
    target.itemRepeat = Utils.castView(view, R.id.item_repeat, "field 'itemRepeat'", ItemLayout.class);
    itemRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartClockItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetTime = null;
    target.itemRepeat = null;

    // Removing the listeners drops their reference to the activity so it can be released after
    // unbind.
    itemSetTimeView.setOnClickListener(null);
    itemSetTimeView = null;
    itemRepeatView.setOnClickListener(null);
    itemRepeatView = null;

    // The base class unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
