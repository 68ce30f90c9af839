/*
 * Binds MsgTestActivity's message field and fourteen click handlers on top of the title views
 * bound by the parent binding. The constructor calls the parent first and then looks up each view
 * under the source view. Each clickable view gets a debouncing listener that forwards to
 * OnclickEvent, and the view is kept in a private field. unbind releases this level's field and
 * listeners and then delegates to the parent, so the two levels are set up and torn down in
 * mirrored order.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class MsgTestActivity_ViewBinding extends TitleActivity_ViewBinding
{
    /**
     * This class's own reference to the activity, separate from the parent's. Its null state
     * guards this level's unbind.
     */
    private MsgTestActivity target;

    /**
     * The fourteen clickable views have no field on the activity, so these fields are the
     * binding's only way to reach them and remove their listeners.
     */
    private View tvPhoneClick;
    private View tvDxClick;
    private View tvWxClick;
    private View tvQqClick;
    private View tvFacebookClick;
    private View tvTwitterClick;
    private View tvWhatsappClick;
    private View tvSkypeClick;
    private View tvLineClick;
    private View tvLinkedClick;
    private View tvInstagermClick;
    private View tvTimClick;
    private View tvSnapchatClick;
    private View tvOthersClick;

    public MsgTestActivity_ViewBinding(MsgTestActivity target)
    {
        // Uses the window's decor view as the root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MsgTestActivity_ViewBinding(final MsgTestActivity target, View source)
    {
        // The parent binds the title views first. If any of its required lookups throw, this level
        // never runs.
        super(target, source);

        this.target = target;

        // Throws if et_msg is missing, and the quoted text names the field in that error.
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        // The description mentions only the method, since these views are bound for clicks alone.
        View view = Utils.findRequiredView(source, R.id.tv_phone, "method 'OnclickEvent'");
        tvPhoneClick = view;
        // All fourteen listeners call the same OnclickEvent, so the activity's switch on the view
        // id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        // The local view is reused for each lookup. Each result is stored in its own field before
        // the next reassignment, so no view is lost.
        view = Utils.findRequiredView(source, R.id.tv_dx, "method 'OnclickEvent'");
        tvDxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "method 'OnclickEvent'");
        tvWxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'OnclickEvent'");
        tvQqClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_facebook, "method 'OnclickEvent'");
        tvFacebookClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_twitter, "method 'OnclickEvent'");
        tvTwitterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'OnclickEvent'");
        tvWhatsappClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skype, "method 'OnclickEvent'");
        tvSkypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_line, "method 'OnclickEvent'");
        tvLineClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_linked, "method 'OnclickEvent'");
        tvLinkedClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instagerm, "method 'OnclickEvent'");
        tvInstagermClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tim, "method 'OnclickEvent'");
        tvTimClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_snapchat, "method 'OnclickEvent'");
        tvSnapchatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_others, "method 'OnclickEvent'");
        tvOthersClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnclickEvent(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        MsgTestActivity target = this.target;
        // A second unbind throws here, before this level's fields or the parent's are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's reference to the message field.
        target.etMsg = null;

        // Removing each listener releases the target captured by its anonymous class, so clicks
        // can no longer reach the activity.
        tvPhoneClick.setOnClickListener(null);
        tvPhoneClick = null;
        tvDxClick.setOnClickListener(null);
        tvDxClick = null;
        tvWxClick.setOnClickListener(null);
        tvWxClick = null;
        tvQqClick.setOnClickListener(null);
        tvQqClick = null;
        tvFacebookClick.setOnClickListener(null);
        tvFacebookClick = null;
        tvTwitterClick.setOnClickListener(null);
        tvTwitterClick = null;
        tvWhatsappClick.setOnClickListener(null);
        tvWhatsappClick = null;
        tvSkypeClick.setOnClickListener(null);
        tvSkypeClick = null;
        tvLineClick.setOnClickListener(null);
        tvLineClick = null;
        tvLinkedClick.setOnClickListener(null);
        tvLinkedClick = null;
        tvInstagermClick.setOnClickListener(null);
        tvInstagermClick = null;
        tvTimClick.setOnClickListener(null);
        tvTimClick = null;
        tvSnapchatClick.setOnClickListener(null);
        tvSnapchatClick = null;
        tvOthersClick.setOnClickListener(null);
        tvOthersClick = null;

        // The parent is unbound last, after this level's field and listeners are cleared.
        super.unbind();
    }
}
