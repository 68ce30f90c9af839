/*
 * Adds the listview binding for RecordActivity's RecyclerView on top of TitleActivity_ViewBinding.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class RecordActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    // The superclass binds its inherited views before listView is set.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Clearing target first makes a second unbind throw before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Inherited bindings are cleared after this class's own field.
    super.unbind();
  }
}
