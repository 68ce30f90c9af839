/*
 * Wires SportPathFragment's annotated view fields and click handler to views in its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * assigns it straight into the fragment's fields; clicks on the auto-move button go through a
 * debouncing listener to OnClickEvent. unbind may run only once, and afterwards the fragment's
 * view fields are null, which is why the fragment null-checks mMapView.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BaseItemLayout;

public class SportPathFragment_ViewBinding implements Unbinder {
  private SportPathFragment target;

  /**
   * Held so unbind can remove the click listener set on it.
   */
  private View autoMoveClickView;

  public SportPathFragment_ViewBinding(final SportPathFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.silSportTime = Utils.findRequiredViewAsType(source, R.id.sil_sport_time, "field 'silSportTime'", BaseItemLayout.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", BaseItemLayout.class);
    target.silCalorie = Utils.findRequiredViewAsType(source, R.id.sil_calorie, "field 'silCalorie'", BaseItemLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
    autoMoveClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession before
    // passing one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportPathFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.silSportTime = null;
    target.silAvgPace = null;
    target.silCalorie = null;

    autoMoveClickView.setOnClickListener(null);
    autoMoveClickView = null;
  }
}
