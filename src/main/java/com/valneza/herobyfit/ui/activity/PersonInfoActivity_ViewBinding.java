/*
 * Binds PersonInfoActivity's seven item rows: each row is looked up in the source view, cast to
 * PersonInfoItemLayout, assigned to the activity field and given a debouncing click listener that
 * forwards to OnClickEvent. The parent binding runs first in the constructor and last in unbind.
 * The row views are also kept in fields so unbind can detach their listeners and drop every
 * reference.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.PersonInfoItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class PersonInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the binding as already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each view field keeps one bound row so unbind can remove its click listener.
   */
  private View view7f0b012d;

  private View view7f0b0137;

  private View view7f0b013e;

  private View view7f0b0139;

  private View view7f0b0141;

  private View view7f0b0142;

  private View view7f0b0125;

  /**
   * Binds against the activity's window decor view, so the whole content hierarchy is searched.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    // Parent bindings are made before the rows; unbind reverses this, clearing the rows before
    // calling super.unbind.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed row
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.item_header, "field 'itemHeader' and method 'OnClickEvent'");
    target.itemHeader = Utils.castView(view, R.id.item_header, "field 'itemHeader'", PersonInfoItemLayout.class);
    view7f0b012d = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // reaches OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nickname, "field 'itemNickname' and method 'OnClickEvent'");
    target.itemNickname = Utils.castView(view, R.id.item_nickname, "field 'itemNickname'", PersonInfoItemLayout.class);
    view7f0b0137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sex, "field 'itemSex' and method 'OnClickEvent'");
    target.itemSex = Utils.castView(view, R.id.item_sex, "field 'itemSex'", PersonInfoItemLayout.class);
    view7f0b013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_age, "field 'itemAge' and method 'OnClickEvent'");
    target.itemAge = Utils.castView(view, R.id.item_age, "field 'itemAge'", PersonInfoItemLayout.class);
    view7f0b0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_height, "field 'itemHeight' and method 'OnClickEvent'");
    target.itemHeight = Utils.castView(view, R.id.item_height, "field 'itemHeight'", PersonInfoItemLayout.class);
    view7f0b0141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weight, "field 'itemWeight' and method 'OnClickEvent'");
    target.itemWeight = Utils.castView(view, R.id.item_weight, "field 'itemWeight'", PersonInfoItemLayout.class);
    view7f0b0142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_country, "field 'itemCountry' and method 'OnClickEvent'");
    target.itemCountry = Utils.castView(view, R.id.item_country, "field 'itemCountry'", PersonInfoItemLayout.class);
    view7f0b0125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's row fields are nulled so it no longer holds the views.
    target.itemHeader = null;
    target.itemNickname = null;
    target.itemSex = null;
    target.itemAge = null;
    target.itemHeight = null;
    target.itemWeight = null;
    target.itemCountry = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    view7f0b012d.setOnClickListener(null);
    view7f0b012d = null;
    view7f0b0137.setOnClickListener(null);
    view7f0b0137 = null;
    view7f0b013e.setOnClickListener(null);
    view7f0b013e = null;
    view7f0b0139.setOnClickListener(null);
    view7f0b0139 = null;
    view7f0b0141.setOnClickListener(null);
    view7f0b0141 = null;
    view7f0b0142.setOnClickListener(null);
    view7f0b0142 = null;
    view7f0b0125.setOnClickListener(null);
    view7f0b0125 = null;

    super.unbind();
  }
}
