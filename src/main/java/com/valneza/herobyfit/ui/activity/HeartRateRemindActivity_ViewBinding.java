/*
 * Binds the switch and the two limit rows of HeartRateRemindActivity and sends clicks on the limit
 * rows to OnClickEvent. unbind clears the fields and listeners and throws if called twice. The
 * switch gets no click listener here, because its check listener is set in initEvents. The parent
 * binding runs first through super.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class HeartRateRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private HeartRateRemindActivity target;

  private View view2131362049;

  private View view2131362050;

  public HeartRateRemindActivity_ViewBinding(HeartRateRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateRemindActivity_ViewBinding(final HeartRateRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.item_hr_detection, "field 'itemHrDetection'", MsgItemLayout.class);
    // Required lookup: a layout without this id fails at bind time, with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.item_hr_remind_max, "field 'itemHrRemindMax' and method 'OnClickEvent'");
    target.itemHrRemindMax = Utils.castView(view, R.id.item_hr_remind_max, "field 'itemHrRemindMax'", ItemLayout.class);
    view2131362049 = view;
    // Debouncing stops a double tap from opening the limit picker twice in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hr_remind_min, "field 'itemHrRemindMin' and method 'OnClickEvent'");
    target.itemHrRemindMin = Utils.castView(view, R.id.item_hr_remind_min, "field 'itemHrRemindMin'", ItemLayout.class);
    view2131362050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHrDetection = null;
    target.itemHrRemindMax = null;
    target.itemHrRemindMin = null;

    // Detaching the listeners drops the references to the activity held by the anonymous classes.
    view2131362049.setOnClickListener(null);
    view2131362049 = null;
    view2131362050.setOnClickListener(null);
    view2131362050 = null;

    super.unbind();
  }
}
