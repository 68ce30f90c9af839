/*
 * Binds the nine TextViews of a sport-details layout to fields of SportDetailsFragment, and later
 * clears them. The constructor looks up each view by resource id in the given root view and casts
 * it to TextView. The quoted description names the field in the error raised when a view is
 * missing or has the wrong type. unbind() works only once: the stored target is nulled, so a
 * second call throws.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class SportDetailsFragment_ViewBinding implements Unbinder {
  private SportDetailsFragment target;

  public SportDetailsFragment_ViewBinding(SportDetailsFragment target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    target.silAvgSpeed = Utils.findRequiredViewAsType(source, R.id.sil_avg_speed, "field 'silAvgSpeed'", TextView.class);
    target.silAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.sil_avg_heart_rate, "field 'silAvgHeartRate'", TextView.class);
    target.silSportCalorie = Utils.findRequiredViewAsType(source, R.id.sil_sport_calorie, "field 'silSportCalorie'", TextView.class);
    target.silAltitudeRise = Utils.findRequiredViewAsType(source, R.id.sil_altitude_rise, "field 'silAltitudeRise'", TextView.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", TextView.class);
    target.silAltitudeDecline = Utils.findRequiredViewAsType(source, R.id.sil_altitude_decline, "field 'silAltitudeDecline'", TextView.class);
  }

  @Override
  public void unbind() {
    SportDetailsFragment target = this.target;
    // Nulling this.target before clearing the fields is what makes unbind one-shot: a repeat call
    // reaches this check and throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvDistance = null;
    target.tvSportTime = null;
    target.silAvgSpeed = null;
    target.silAvgHeartRate = null;
    target.silSportCalorie = null;
    target.silAltitudeRise = null;
    target.silAvgPace = null;
    target.silAltitudeDecline = null;
  }
}
