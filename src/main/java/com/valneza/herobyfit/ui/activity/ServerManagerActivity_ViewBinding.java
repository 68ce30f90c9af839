/*
 * Connects ServerManagerActivity to its layout through ButterKnife. The constructor fills
 * recyclerView and routes clicks on tv_add to addDevice. unbind undoes both, then calls the
 * parent's unbind.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class ServerManagerActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ServerManagerActivity target;

    /**
     * Kept so that unbind can detach the click listener installed here.
     */
    private View view7f0901e8;

    public ServerManagerActivity_ViewBinding(ServerManagerActivity target) {
        // With no source view given, it searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ServerManagerActivity_ViewBinding(final ServerManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView fails with the given description if the layout has no tv_add view.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'addDevice'");
        view7f0901e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDevice(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServerManagerActivity target = this.target;
        // A second unbind call fails fast here instead of acting on fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;

        super.unbind();
    }
}
