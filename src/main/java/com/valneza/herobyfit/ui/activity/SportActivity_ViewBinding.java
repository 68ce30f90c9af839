/*
 * Binds SportActivity's views to its fields and sends clicks on six views to the activity's
 * OnClickEvent. It implements Unbinder directly with no base binding. It keeps its own reference
 * to each clickable view so unbind can detach those listeners after clearing the activity's
 * fields. Construction must happen after the layout is set, since every lookup needs its view to
 * be present.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BaseItemLayout;
import com.valneza.herobyfit.component.LockScreenView;
import com.valneza.herobyfit.component.RoundView;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * The views that get click listeners. They are kept here so unbind can remove the listeners,
   * including on iv_lock and iv_auto_move, which have no field on the activity.
   */
  private View viewSportClick;
  private View soundClick;
  private View continueClick;
  private View pauseClick;
  private View lockClick;
  private View autoMoveClick;

  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    target.viewGoNum = Utils.findRequiredView(source, R.id.view_go_num, "field 'viewGoNum'");
    target.viewMap = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
    target.ivGoNum = Utils.findRequiredViewAsType(source, R.id.iv_go_num, "field 'ivGoNum'", TextView.class);
    target.silDistance = Utils.findRequiredViewAsType(source, R.id.sil_distance, "field 'silDistance'", BaseItemLayout.class);
    target.silTime = Utils.findRequiredViewAsType(source, R.id.sil_time, "field 'silTime'", BaseItemLayout.class);
    target.silCalorie = Utils.findRequiredViewAsType(source, R.id.sil_calorie, "field 'silCalorie'", BaseItemLayout.class);
    target.silHeartRate = Utils.findRequiredViewAsType(source, R.id.sil_heart_rate, "field 'silHeartRate'", BaseItemLayout.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", BaseItemLayout.class);
    // The description string names both the field and the handler method, so an error for a
    // missing view identifies both uses.
    view = Utils.findRequiredView(source, R.id.view_sport, "field 'viewSport' and method 'OnClickEvent'");
    target.viewSport = view;
    viewSportClick = view;
    // Each listener is a DebouncingOnClickListener, which guards against rapid repeat clicks.
    // Every clickable view calls the same OnClickEvent, and the handler tells them apart by the
    // view passed in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'OnClickEvent'");
    // The raw View is kept for the listener, and castView checks that the field gets an ImageView,
    // throwing if the type does not match.
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    soundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.iv_sport_end, "field 'ivSportEnd'", RoundView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport_continue, "field 'ivSportContinue' and method 'OnClickEvent'");
    target.ivSportContinue = view;
    continueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'ivSportPause' and method 'OnClickEvent'");
    target.ivSportPause = view;
    pauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.viewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'viewLock'");
    target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.lock_screen_view, "field 'lockScreenView'", LockScreenView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    target.tvLocationData = Utils.findRequiredViewAsType(source, R.id.tv_location_data, "field 'tvLocationData'", TextView.class);
    target.silTimeCopy = Utils.findRequiredViewAsType(source, R.id.sil_time_copy, "field 'silTimeCopy'", BaseItemLayout.class);
    target.silCalorieCopy = Utils.findRequiredViewAsType(source, R.id.sil_calorie_copy, "field 'silCalorieCopy'", BaseItemLayout.class);
    target.viewTimeCalorie = Utils.findRequiredView(source, R.id.view_time_calorie, "field 'viewTimeCalorie'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // Bound only for its click. There is no activity field, so lockClick is the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_lock, "method 'OnClickEvent'");
    lockClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
    autoMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGoNum = null;
    target.viewMap = null;
    target.ivGoNum = null;
    target.silDistance = null;
    target.silTime = null;
    target.silCalorie = null;
    target.silHeartRate = null;
    target.silAvgPace = null;
    target.viewSport = null;
    target.ivSport = null;
    target.ivSound = null;
    target.ivSportEnd = null;
    target.ivSportContinue = null;
    target.ivSportPause = null;
    target.viewLock = null;
    target.lockScreenView = null;
    target.mMapView = null;
    target.tvGps = null;
    target.tvLocationData = null;
    target.silTimeCopy = null;
    target.silCalorieCopy = null;
    target.viewTimeCalorie = null;
    target.viewBottom = null;

    // Listeners are removed so the views no longer hold handlers that point back to the unbound
    // activity.
    viewSportClick.setOnClickListener(null);
    viewSportClick = null;
    soundClick.setOnClickListener(null);
    soundClick = null;
    continueClick.setOnClickListener(null);
    continueClick = null;
    pauseClick.setOnClickListener(null);
    pauseClick = null;
    lockClick.setOnClickListener(null);
    lockClick = null;
    autoMoveClick.setOnClickListener(null);
    autoMoveClick = null;
  }
}
