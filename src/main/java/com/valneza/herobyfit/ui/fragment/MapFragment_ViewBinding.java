/*
 * Binds MapFragment's views by id and wires its auto-move button. The constructor looks up each
 * required view in the inflated source and assigns it to the matching field. It also routes clicks
 * on the auto-move view to OnClickEvent through a debouncing listener. unbind clears every field
 * and removes the listener, and it may be called only once.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valneza.herobyfit.R;

public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View autoMoveView;

    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the layout. The description string
        // names the field in that error.
        target.mapGoogle = Utils.findRequiredView(source, R.id.map_google, "field 'mapGoogle'");
        target.mapGaode = Utils.findRequiredViewAsType(source, R.id.map_gaode, "field 'mapGaode'", MapView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.silSportTime = Utils.findRequiredViewAsType(source, R.id.sil_sport_time, "field 'silSportTime'", TextView.class);
        target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", TextView.class);
        target.silCalorie = Utils.findRequiredViewAsType(source, R.id.sil_calorie, "field 'silCalorie'", TextView.class);

        autoMoveView = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
        // The debouncing listener drops rapid repeat clicks before they reach OnClickEvent.
        autoMoveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapGoogle = null;
        target.mapGaode = null;
        target.tvDistance = null;
        target.tvStartTime = null;
        target.silSportTime = null;
        target.silAvgPace = null;
        target.silCalorie = null;

        // Detaching the listener keeps the view from calling back into the fragment after
        // unbinding.
        autoMoveView.setOnClickListener(null);
        autoMoveView = null;

    }
}
