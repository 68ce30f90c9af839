/*
 * Wires a MapActivity's view fields and click handlers to the views of its layout, and later
 * undoes that wiring. The constructor looks up each view by resource id under a source view and
 * assigns it to the activity's field. For six clickable views it also installs a ButterKnife
 * debouncing listener that forwards to the activity's OnClickEvent. Those six views are also kept
 * in private fields so unbind can detach their listeners. The target field is the shared state
 * that tells whether the binding is still live, so unbind works once and a second call throws.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.LockScreenView;
import com.valneza.herobyfit.component.RoundView;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and cleared in unbind, and null here
     * means the bindings were already released.
     */
    private MapActivity target;

    /**
     * Views that carry a click listener installed here, kept so unbind can remove each listener
     * after the activity's own fields are nulled. iv_lock and iv_auto_move have no activity field,
     * so these fields are the binding's only reference to them.
     */
    private View viewSportClick;
    private View ivSoundClick;
    private View ivSportContinueClick;
    private View ivSportPauseClick;
    private View ivLockClick;
    private View ivAutoMoveClick;

    public MapActivity_ViewBinding(MapActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;
        // Each findRequiredView call throws when the id is not found under source, and the quoted
        // text names the field in that error. The AsType variants also cast the view to the given
        // class.
        target.mapGoogle = Utils.findRequiredView(source, R.id.map_google, "field 'mapGoogle'");
        target.mapGaode = Utils.findRequiredViewAsType(source, R.id.map_gaode, "field 'mapGaode'", MapView.class);
        target.viewGoNum = Utils.findRequiredView(source, R.id.view_go_num, "field 'viewGoNum'");
        target.viewMap = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
        target.ivGoNum = Utils.findRequiredViewAsType(source, R.id.iv_go_num, "field 'ivGoNum'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
        target.tvTimeCopy = Utils.findRequiredViewAsType(source, R.id.tv_time_copy, "field 'tvTimeCopy'", TextView.class);
        target.tvCalorieCopy = Utils.findRequiredViewAsType(source, R.id.tv_calorie_copy, "field 'tvCalorieCopy'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
        target.tvAvgPace = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace, "field 'tvAvgPace'", TextView.class);
        View view;
        // The same View goes into the activity field and into viewSportClick, so unbind can clear
        // the field and still reach the view to remove its listener.
        view = Utils.findRequiredView(source, R.id.view_sport, "field 'viewSport' and method 'OnClickEvent'");
        target.viewSport = view;
        viewSportClick = view;
        // The debouncing listener suppresses rapid repeat clicks. Every accepted click passes the
        // clicked view to OnClickEvent, which must tell the six sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'OnClickEvent'");
        // The plain View is looked up first and then cast, because the listener needs the View
        // while the field needs an ImageView.
        target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
        ivSoundClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.iv_sport_end, "field 'ivSportEnd'", RoundView.class);
        view = Utils.findRequiredView(source, R.id.iv_sport_continue, "field 'ivSportContinue' and method 'OnClickEvent'");
        target.ivSportContinue = view;
        ivSportContinueClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'ivSportPause' and method 'OnClickEvent'");
        target.ivSportPause = view;
        ivSportPauseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.viewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'viewLock'");
        target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.lock_screen_view, "field 'lockScreenView'", LockScreenView.class);
        target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
        target.tvLocationData = Utils.findRequiredViewAsType(source, R.id.tv_location_data, "field 'tvLocationData'", TextView.class);
        target.viewTimeCalorie = Utils.findRequiredView(source, R.id.view_time_calorie, "field 'viewTimeCalorie'");
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        // The description names only the method, because iv_lock is bound for its click handler
        // and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_lock, "method 'OnClickEvent'");
        ivLockClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
        ivAutoMoveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        // target doubles as the still-bound flag, so a second unbind fails here before touching
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call sees the bindings as already released.
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.mapGoogle = null;
        target.mapGaode = null;
        target.viewGoNum = null;
        target.viewMap = null;
        target.ivGoNum = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.tvCalorie = null;
        target.tvTimeCopy = null;
        target.tvCalorieCopy = null;
        target.tvHeartRate = null;
        target.tvAvgPace = null;
        target.viewSport = null;
        target.ivSport = null;
        target.ivSound = null;
        target.ivSportEnd = null;
        target.ivSportContinue = null;
        target.ivSportPause = null;
        target.viewLock = null;
        target.lockScreenView = null;
        target.tvGps = null;
        target.tvLocationData = null;
        target.viewTimeCalorie = null;
        target.viewBottom = null;

        // Each listener holds the target captured in the constructor, so removing it stops the
        // views from calling into the activity after unbind.
        viewSportClick.setOnClickListener(null);
        viewSportClick = null;
        ivSoundClick.setOnClickListener(null);
        ivSoundClick = null;
        ivSportContinueClick.setOnClickListener(null);
        ivSportContinueClick = null;
        ivSportPauseClick.setOnClickListener(null);
        ivSportPauseClick = null;
        ivLockClick.setOnClickListener(null);
        ivLockClick = null;
        ivAutoMoveClick.setOnClickListener(null);
        ivAutoMoveClick = null;
    }
}
