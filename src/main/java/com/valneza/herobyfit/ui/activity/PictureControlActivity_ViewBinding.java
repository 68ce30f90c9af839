/*
 * Binds PictureControlActivity's views in ButterKnife style. It looks up required views by id,
 * assigns ivPreview and cameraPreview into the activity, and sends clicks on four ids to
 * OnClickEvent through debouncing listeners. The clickable views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CameraPreview;

public class PictureControlActivity_ViewBinding implements Unbinder {
  private PictureControlActivity target;

  private View previewView;
  private View leftView;
  private View cameraView;
  private View changeView;

  public PictureControlActivity_ViewBinding(PictureControlActivity target) {
    // Binds against the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PictureControlActivity_ViewBinding(PictureControlActivity target, View source) {
    this.target = target;

    View view;
    // iv_preview is both a field and a click target, so it is looked up once and then cast; a
    // missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'OnClickEvent'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // camera_preview is bound as a field only, with no click listener.
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", CameraPreview.class);
    view = Utils.findRequiredView(source, R.id.view_left, "method 'OnClickEvent'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_camera, "method 'OnClickEvent'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'OnClickEvent'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureControlActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.cameraPreview = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    previewView.setOnClickListener(null);
    previewView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
