/*
 * Binds OneKeyMeasureActivity's six view fields to the layout without a parent binding, and routes
 * clicks on tv_one_key_measure to oneKeyMeasure. The one-argument constructor uses the window's
 * decor view as the root. unbind nulls every field, removes the click listener from the saved view
 * and throws if called a second time.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class OneKeyMeasureActivity_ViewBinding implements Unbinder {
  private OneKeyMeasureActivity target;

  private View view2131362475;

  public OneKeyMeasureActivity_ViewBinding(OneKeyMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneKeyMeasureActivity_ViewBinding(final OneKeyMeasureActivity target, View source) {
    this.target = target;

    View view;
    target.viewOneKeyMeasure = Utils.findRequiredView(source, R.id.view_one_key_measure, "field 'viewOneKeyMeasure'");
    // The button is looked up once and serves both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_one_key_measure, "field 'tvOneKeyMeasure' and method 'oneKeyMeasure'");
    target.tvOneKeyMeasure = Utils.castView(view, R.id.tv_one_key_measure, "field 'tvOneKeyMeasure'", TextView.class);
    // Kept so unbind can remove the click listener after the activity's fields are cleared.
    view2131362475 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one tap starts at most one measurement request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneKeyMeasure(p0);
      }
    });
    target.ivVertical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'ivVertical'", ImageView.class);
    target.tvHrValue = Utils.findRequiredViewAsType(source, R.id.tv_hr_value, "field 'tvHrValue'", TextView.class);
    target.tvBoValue = Utils.findRequiredViewAsType(source, R.id.tv_bo_value, "field 'tvBoValue'", TextView.class);
    target.tvBpValue = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tvBpValue'", TextView.class);
  }

  @Override
  public void unbind() {
    OneKeyMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewOneKeyMeasure = null;
    target.tvOneKeyMeasure = null;
    target.ivVertical = null;
    target.tvHrValue = null;
    target.tvBoValue = null;
    target.tvBpValue = null;

    // Detaching the listener drops the reference from the view back to the activity.
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
  }
}
