/*
 * Links NicknameActivity's nickname field to the et_nickname view after the parent binding sets up
 * the title views, and clears it on unbind. The one-argument constructor binds against the
 * window's decor view, and a second unbind throws IllegalStateException.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class NicknameActivity_ViewBinding extends TitleActivity_ViewBinding {
  private NicknameActivity target;

  public NicknameActivity_ViewBinding(NicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;

    super.unbind();
  }
}
