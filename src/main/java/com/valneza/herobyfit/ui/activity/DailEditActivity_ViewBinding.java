/*
 * Connects DailEditActivity's fields and click handlers to its view hierarchy. The constructor
 * lets the base binding run, looks up each required view under source, assigns the seven view
 * fields on target and attaches a debounced click listener to eleven views. Ten of those listeners
 * forward to OnClickEvent, and the one on tv_sync forwards to sync(). unbind undoes this in turn:
 * it nulls the fields, detaches each listener, then lets the base class clear its own bindings.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

/**
 * Extends the title-activity binding so the inherited header views are bound by super before this
 * class binds its own.
 */
public class DailEditActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Held until unbind. Null afterwards marks the binding as cleared.
     */
    private DailEditActivity target;

    /**
     * These view references exist only so unbind can detach the listeners attached in the
     * constructor.
     */
    private View syncView;
    private View viewTime;
    private View viewTimeTopContent;
    private View viewTimeBottomContent;
    private View ivBlack;
    private View ivOrange;
    private View ivBlue;
    private View ivGreen;
    private View ivYellow;
    private View ivPurse;
    private View ivWhite;

    /**
     * Convenience form that searches the whole window by using its decor view as the lookup root.
     */
    public DailEditActivity_ViewBinding(DailEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailEditActivity_ViewBinding(final DailEditActivity target, View source) {
        // super must run first so the base class's views are bound. target is kept so unbind can
        // reach the fields later.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type. The
        // quoted text names the field in that error.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // tv_sync is both a field and a click target, so it is looked up once, cast separately,
        // and also kept in syncView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
        target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
        syncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Routes to sync() only. Nothing in this binding calls canSync().
                target.sync();
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvTimePosition = Utils.findRequiredViewAsType(source, R.id.tv_time_position, "field 'tvTimePosition'", TextView.class);
        target.tvTimeTopContent = Utils.findRequiredViewAsType(source, R.id.tv_time_top_content, "field 'tvTimeTopContent'", TextView.class);
        target.tvTimeBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_time_bottom_content, "field 'tvTimeBottomContent'", TextView.class);

        // The same local is reused for each click-only view. These views get no field on target,
        // only a stored reference for unbind.
        view = Utils.findRequiredView(source, R.id.view_time, "method 'OnClickEvent'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view itself so OnClickEvent can switch on its id.
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_time_top_content, "method 'OnClickEvent'");
        viewTimeTopContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_time_bottom_content, "method 'OnClickEvent'");
        viewTimeBottomContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        // The seven colour swatches follow the same pattern, each forwarding to the shared
        // OnClickEvent.
        view = Utils.findRequiredView(source, R.id.iv_black, "method 'OnClickEvent'");
        ivBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_orange, "method 'OnClickEvent'");
        ivOrange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_blue, "method 'OnClickEvent'");
        ivBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_green, "method 'OnClickEvent'");
        ivGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_yellow, "method 'OnClickEvent'");
        ivYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_purse, "method 'OnClickEvent'");
        ivPurse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_white, "method 'OnClickEvent'");
        ivWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DailEditActivity target = this.target;
        // A second unbind call fails fast instead of touching already-nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvDate = null;
        target.tvSync = null;
        target.tvWeek = null;
        target.tvTimePosition = null;
        target.tvTimeTopContent = null;
        target.tvTimeBottomContent = null;

        // Removing the listeners stops the views from holding anonymous listeners that reference
        // target after unbinding.
        syncView.setOnClickListener(null);
        syncView = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewTimeTopContent.setOnClickListener(null);
        viewTimeTopContent = null;
        viewTimeBottomContent.setOnClickListener(null);
        viewTimeBottomContent = null;
        ivBlack.setOnClickListener(null);
        ivBlack = null;
        ivOrange.setOnClickListener(null);
        ivOrange = null;
        ivBlue.setOnClickListener(null);
        ivBlue = null;
        ivGreen.setOnClickListener(null);
        ivGreen = null;
        ivYellow.setOnClickListener(null);
        ivYellow = null;
        ivPurse.setOnClickListener(null);
        ivPurse = null;
        ivWhite.setOnClickListener(null);
        ivWhite = null;

        // Called last, so the base class clears its bindings only after this class has released
        // its own.
        super.unbind();
    }
}
