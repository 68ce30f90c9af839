/*
 * Binds the listView of ShowStyleActivity through ButterKnife and fails at construction if the
 * layout has no listview id. unbind clears the field, throws if called twice, and then releases
 * the parent's bindings.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class ShowStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ShowStyleActivity target;

    public ShowStyleActivity_ViewBinding(ShowStyleActivity target) {
        // Uses the window's decor view as the place to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public ShowStyleActivity_ViewBinding(ShowStyleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ShowStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
