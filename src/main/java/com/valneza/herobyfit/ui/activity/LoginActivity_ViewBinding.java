/*
 * Binds LoginActivity's view fields and click handlers to the views of a layout, and later undoes
 * that binding. The constructor looks up each view by id, assigns it to the activity's field, and
 * routes clicks from seven views to the activity's single OnClickEvent method, which tells them
 * apart by the clicked view. Every clickable view is also kept in a private field so that unbind
 * can remove its listener. unbind must run after the constructor and only once, and it clears the
 * TitleActivity binding last.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LoginActivity target;

  private View tvForgetView;

  private View tvGetCodeView;

  private View tvBottonView;

  /**
   * These views are kept only so unbind can detach their listeners, because the activity has no
   * field for them.
   */
  private View checkedView;

  private View registerView;

  private View loginView;

  private View agreeProtocolView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The parent binding runs first, so the TitleActivity fields are set before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // quoted text names the member in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'OnClickEvent'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // The debouncing listener ignores further clicks from any such listener until the main thread
    // has handled this one, so rapid taps reach OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClickEvent'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_botton, "field 'tvBotton' and method 'OnClickEvent'");
    target.tvBotton = Utils.castView(view, R.id.tv_botton, "field 'tvBotton'", TextView.class);
    tvBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.viewProtocol = Utils.findRequiredView(source, R.id.view_protocol, "field 'viewProtocol'");
    target.viewRegister = Utils.findRequiredView(source, R.id.view_register, "field 'viewRegister'");
    target.viewLogin = Utils.findRequiredView(source, R.id.view_login, "field 'viewLogin'");
    // From here on the views are looked up only for their clicks, so just the private field keeps
    // a reference to each.
    view = Utils.findRequiredView(source, R.id.view_checked, "method 'OnClickEvent'");
    checkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'OnClickEvent'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClickEvent'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "method 'OnClickEvent'");
    agreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvForget = null;
    target.tvGetCode = null;
    target.tvBotton = null;
    target.viewCode = null;
    target.ivChecked = null;
    target.viewProtocol = null;
    target.viewRegister = null;
    target.viewLogin = null;

    // Removing each listener drops the anonymous class that captures the activity, so these views
    // no longer keep it reachable.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBottonView.setOnClickListener(null);
    tvBottonView = null;
    checkedView.setOnClickListener(null);
    checkedView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreeProtocolView.setOnClickListener(null);
    agreeProtocolView = null;

    // Called last, so the parent's fields are cleared after this class's own.
    super.unbind();
  }
}
