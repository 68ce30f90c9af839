package com.valneza.herobyfit.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bottom sheet picker dialog. The view is built on the first show (onCreate); subclasses fill it
 * in initView() and refresh it from the caller's current values in onStart(), so a reused dialog
 * opens on the last choice.
 */
public abstract class BaseDialog extends Dialog {

    protected Activity mActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    /**
     * Makes the view dismiss the dialog, then run the action (null: only dismiss).
     */
    protected void setDismissClick(int viewId, Runnable action) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                dismiss();
                if (action != null) {
                    action.run();
                }
            });
        }
    }
}
