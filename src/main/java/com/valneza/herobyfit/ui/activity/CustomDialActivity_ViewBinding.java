/*
 * Binds a CustomDialActivity to its layout. The constructor fills the activity's grid and
 * rounded-image fields, and sends clicks on the photo, reset and sync views to onViewClicked. It
 * keeps those three views so that unbind can remove their listeners and clear every reference. The
 * parent binding is set up first and cleared last.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class CustomDialActivity_ViewBinding extends TitleActivity_ViewBinding {
  private CustomDialActivity target;

  private View view7f0a0162;

  private View view7f0a0166;

  private View view7f0a02d1;

  public CustomDialActivity_ViewBinding(CustomDialActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialActivity_ViewBinding(final CustomDialActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with the quoted field name if the id is absent or the view has another type.
    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
    target.mergeBitmap = Utils.findRequiredViewAsType(source, R.id.mergeBitmap, "field 'mergeBitmap'", RoundedImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    view7f0a0162 = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'onViewClicked'");
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync, "method 'onViewClicked'");
    view7f0a02d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxListView = null;
    target.mergeBitmap = null;

    view7f0a0162.setOnClickListener(null);
    view7f0a0162 = null;
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
    view7f0a02d1.setOnClickListener(null);
    view7f0a02d1 = null;

    super.unbind();
  }
}
