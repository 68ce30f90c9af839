/*
 * Connects DndModeActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it, stores it into the activity, and wires both time rows
 * to OnClickEvent through debouncing listeners. unbind reverses this: it clears the fields and
 * listeners, then lets the base binding clear its own.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class DndModeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DndModeActivity target;

  /**
   * Kept only so unbind can remove the start row's listener; view7f0a00f8 does the same for the
   * end row.
   */
  private View view7f0a0127;

  private View view7f0a00f8;

  public DndModeActivity_ViewBinding(DndModeActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DndModeActivity_ViewBinding(final DndModeActivity target, View source) {
    // The base binding runs first, so inherited views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    view7f0a0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemLayout.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'viewLayout'");
  }

  @Override
  public void unbind() {
    DndModeActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemTotal = null;
    target.viewLayout = null;

    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;

    super.unbind();
  }
}
