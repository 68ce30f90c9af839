/*
 * Butterknife binding that finds the phone reminder switch in the activity's view tree and clears
 * that field again in unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class PhoneRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PhoneRemindActivity target;

  public PhoneRemindActivity_ViewBinding(PhoneRemindActivity target) {
    // With no view given, the window's decor view is the search root, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRemindActivity_ViewBinding(PhoneRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone_remind, "field 'itemPhone'", MsgItemLayout.class);
  }

  @Override
  public void unbind() {
    PhoneRemindActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPhone = null;

    super.unbind();
  }
}
