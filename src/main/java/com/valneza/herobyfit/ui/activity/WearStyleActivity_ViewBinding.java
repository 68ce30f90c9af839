/*
 * Binds WearStyleActivity's list view by id with a type check, and on unbind nulls it, rejecting a
 * second unbind, before the parent binding unbinds.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class WearStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
  private WearStyleActivity target;

  public WearStyleActivity_ViewBinding(WearStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WearStyleActivity_ViewBinding(WearStyleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no view with this id or it is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WearStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
