/*
 * Wires the activity's listView field to the layout's RecyclerView with id listview after the base
 * title binding has run, and clears it on unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class BackGroundPermissionsActivity_ViewBinding extends TitleActivity_ViewBinding {
  private BackGroundPermissionsActivity target;

  public BackGroundPermissionsActivity_ViewBinding(BackGroundPermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackGroundPermissionsActivity_ViewBinding(BackGroundPermissionsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BackGroundPermissionsActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
