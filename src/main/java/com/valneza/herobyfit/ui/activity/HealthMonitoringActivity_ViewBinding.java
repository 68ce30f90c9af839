/*
 * Connects HealthMonitoringActivity's fields to views in its layout and sends clicks on the four
 * reminder rows to OnClickEvent. unbind undoes all of this. The detection switch is only looked up
 * and cast, because its listener is attached in the activity's initEvents. Each clickable view is
 * also kept in its own field, so unbind can detach its listener. super(target, source) runs first,
 * so the parent binding's views are bound before these.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class HealthMonitoringActivity_ViewBinding extends TitleActivity_ViewBinding {
  private HealthMonitoringActivity target;

  private View view2131362046;

  private View view2131362055;

  private View view2131362038;

  private View view2131362066;

  public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public HealthMonitoringActivity_ViewBinding(final HealthMonitoringActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookup fails with an error naming the field if the id is missing from
    // the layout or the view has another type.
    target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.item_hr_detection, "field 'itemHrDetection'", MsgItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_heart_rate_remind, "field 'itemHeartRateRemind' and method 'OnClickEvent'");
    target.itemHeartRateRemind = Utils.castView(view, R.id.item_heart_rate_remind, "field 'itemHeartRateRemind'", ItemLayout.class);
    view2131362046 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been released on the main thread. A quick double tap therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_longsit_remind, "field 'itemLongsitRemind' and method 'OnClickEvent'");
    target.itemLongsitRemind = Utils.castView(view, R.id.item_longsit_remind, "field 'itemLongsitRemind'", ItemLayout.class);
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_drink_water_remind, "field 'itemDrinkWaterRemind' and method 'OnClickEvent'");
    target.itemDrinkWaterRemind = Utils.castView(view, R.id.item_drink_water_remind, "field 'itemDrinkWaterRemind'", ItemLayout.class);
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_physiological_cycle, "field 'itemPhysiologicalCycle' and method 'OnClickEvent'");
    target.itemPhysiologicalCycle = Utils.castView(view, R.id.item_physiological_cycle, "field 'itemPhysiologicalCycle'", ItemLayout.class);
    view2131362066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthMonitoringActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHrDetection = null;
    target.itemHeartRateRemind = null;
    target.itemLongsitRemind = null;
    target.itemDrinkWaterRemind = null;
    target.itemPhysiologicalCycle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view2131362046.setOnClickListener(null);
    view2131362046 = null;
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131362066.setOnClickListener(null);
    view2131362066 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
