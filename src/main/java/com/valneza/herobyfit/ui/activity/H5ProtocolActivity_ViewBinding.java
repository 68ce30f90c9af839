/*
 * Butter Knife binding for `H5ProtocolActivity`, built on the title-bar binding. After the parent
 * binds its views, it finds the progress bar, web view and no-network text by id and assigns them
 * to the activity's fields. A missing view or one of the wrong type makes `findRequiredViewAsType`
 * fail. `unbind` clears these three fields before handing off to the parent.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class H5ProtocolActivity_ViewBinding extends TitleActivity_ViewBinding {
  private H5ProtocolActivity target;

  public H5ProtocolActivity_ViewBinding(H5ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5ProtocolActivity_ViewBinding(H5ProtocolActivity target, View source) {
    // The parent binds its own views first, so the activity's title-bar fields are set before
    // these.
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
  }

  @Override
  public void unbind() {
    H5ProtocolActivity target = this.target;
    // Calling `unbind` twice fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvNoWork = null;

    // The parent's bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
