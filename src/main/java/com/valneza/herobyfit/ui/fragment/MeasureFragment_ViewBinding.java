/*
 * Binds MeasureFragment's recycler view and measure text after the superclass has bound the
 * inherited fields. unbind clears its own two fields and then hands over to the superclass, so a
 * repeated unbind fails here first.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;

public class MeasureFragment_ViewBinding extends DetailsDateFragment_ViewBinding {
    private MeasureFragment target;

    public MeasureFragment_ViewBinding(MeasureFragment target, View source) {
        // The superclass binds the inherited fields before this class looks up its own.
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
    }

    @Override
    public void unbind() {
        MeasureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvMeasure = null;

        // The inherited bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
