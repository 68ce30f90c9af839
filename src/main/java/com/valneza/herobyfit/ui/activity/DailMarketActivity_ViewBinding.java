/*
 * Binds fragment_container onto DailMarketActivity.frameLayout on top of the base title binding
 * and clears it again on unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class DailMarketActivity_ViewBinding extends TitleActivity_ViewBinding {
    private DailMarketActivity target;

    public DailMarketActivity_ViewBinding(DailMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super binds the base class's views before this class looks up the container, which throws if
     * it is missing.
     */
    public DailMarketActivity_ViewBinding(DailMarketActivity target, View source) {
        super(target, source);
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DailMarketActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;

        // The base binding is cleared after this class's own field.
        super.unbind();
    }
}
