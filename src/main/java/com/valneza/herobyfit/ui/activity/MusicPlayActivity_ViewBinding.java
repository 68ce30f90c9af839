/*
 * Binds MusicPlayActivity's list view after the parent binding has bound the title views, and
 * clears it on unbind before delegating to the parent. A second unbind throws before the parent is
 * reached.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class MusicPlayActivity_ViewBinding extends TitleActivity_ViewBinding
{
    private MusicPlayActivity target;

    public MusicPlayActivity_ViewBinding(MusicPlayActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MusicPlayActivity_ViewBinding(MusicPlayActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Throws if lv_play is not found under source. The cast makes the field a ListView.
        target.lvPlay = Utils.findRequiredViewAsType(source, R.id.lv_play, "field 'lvPlay'", ListView.class);
    }

    @Override
    public void unbind()
    {
        MusicPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPlay = null;

        super.unbind();
    }
}
