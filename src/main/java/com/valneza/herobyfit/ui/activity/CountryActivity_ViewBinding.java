/*
 * Looks up the activity's ListView and LetterIndexView by their layout ids after the base title
 * binding runs, failing if either is absent. On unbind it nulls both before delegating to the
 * base. The one-argument constructor searches from the window's decor view.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.LetterIndexView;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class CountryActivity_ViewBinding extends TitleActivity_ViewBinding {
  private CountryActivity target;

  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.liView = Utils.findRequiredViewAsType(source, R.id.liview, "field 'liView'", LetterIndexView.class);
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A repeat unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.liView = null;

    super.unbind();
  }
}
