/*
 * Butter Knife binding for SingleRecordActivity: it finds the sport_record view in the given root
 * and assigns it to the activity's field, and unbind clears that field once.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.SportRecordTabLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SingleRecordActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SingleRecordActivity target;

  public SingleRecordActivity_ViewBinding(SingleRecordActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SingleRecordActivity_ViewBinding(SingleRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not a SportRecordTabLayout.
    target.sportRecord = Utils.findRequiredViewAsType(source, R.id.sport_record, "field 'sportRecord'", SportRecordTabLayout.class);
  }

  @Override
  public void unbind() {
    SingleRecordActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportRecord = null;

    super.unbind();
  }
}
