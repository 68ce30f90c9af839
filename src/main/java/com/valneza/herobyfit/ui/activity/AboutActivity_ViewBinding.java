/*
 * Binds AboutActivity's version TextView and its two tappable rows, sending both rows' clicks to
 * OnClickEvent through debounced listeners. Because it extends the title bar binding, the parent's
 * views are bound first and released last in unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class AboutActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AboutActivity target;

  private View itemPrivacyPolicyView;

  private View itemUserAgreementView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, the window's decor view is used, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The superclass binds the title bar views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent; the description string names the field in that
    // error.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_privacy_policy, "method 'OnClickEvent'");
    itemPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_agreement, "method 'OnClickEvent'");
    itemUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    itemPrivacyPolicyView.setOnClickListener(null);
    itemPrivacyPolicyView = null;
    itemUserAgreementView.setOnClickListener(null);
    itemUserAgreementView = null;

    // Parent bindings are released only after this class has dropped its own references.
    super.unbind();
  }
}
