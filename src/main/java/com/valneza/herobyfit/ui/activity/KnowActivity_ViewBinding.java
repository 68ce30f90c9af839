/*
 * Looks up the activity's RecyclerView after the parent binding has run. unbind clears it before
 * the parent's fields, and it throws if the bindings were already cleared.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class KnowActivity_ViewBinding extends TitleActivity_ViewBinding {
  private KnowActivity target;

  public KnowActivity_ViewBinding(KnowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowActivity_ViewBinding(KnowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding fails at once if the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
