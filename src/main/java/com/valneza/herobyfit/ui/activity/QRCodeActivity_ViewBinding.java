/*
 * Adds the iv_code binding to the title-bar bindings for QRCodeActivity.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class QRCodeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private QRCodeActivity target;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    // The superclass binds the inherited title-bar views before qrcode is set.
    super(target, source);

    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'qrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before super.unbind is reached.
    this.target = null;

    target.qrcode = null;

    // Inherited bindings are cleared last, after this class's own field.
    super.unbind();
  }
}
