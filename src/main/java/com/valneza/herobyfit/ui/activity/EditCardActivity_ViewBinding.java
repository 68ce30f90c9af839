/*
 * Binds the RecyclerView field of EditCardActivity after the parent binding has set up the title
 * views, and clears that field again on unbind before the parent releases its own bindings.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class EditCardActivity_ViewBinding extends TitleActivity_ViewBinding {
  private EditCardActivity target;

  public EditCardActivity_ViewBinding(EditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCardActivity_ViewBinding(EditCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditCardActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
