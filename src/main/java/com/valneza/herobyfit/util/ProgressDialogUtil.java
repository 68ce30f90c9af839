/*
 * Shows one modal dialog that carries either a spinner or an icon next to a text, both given as
 * resource ids. The dialog and its three views are created once in the constructor, and show calls
 * reuse them. dismissProgressDialog hides the dialog for later reuse, while destoryProgressDialog
 * drops it for good.
 */
package com.valneza.herobyfit.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valneza.herobyfit.R;

/**
 * @ClassName ProgressDialogUtil
 */
public class ProgressDialogUtil {

    private Dialog mProgressDialog;
    private ProgressBar progressBar;
    private ImageView ivIcon;
    private TextView textView;
    private Resources resources;

    public ProgressDialogUtil(Context context) {
        resources = context.getResources();
        // The field is always null at this point, so the dialog is built on every construction.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.dialog_progress_util);
            mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.color_FFFFFF);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            // This second background call replaces the white one set above, so the window ends up
            // transparent.
            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressBar = mProgressDialog.findViewById(R.id.pb_loading);
        ivIcon = mProgressDialog.findViewById(R.id.iv_icon);
        textView = mProgressDialog.findViewById(R.id.tv_text);
    }

    public void destoryProgressDialog() {
        if(mProgressDialog == null)return;
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // After this, show calls still update the views but nothing appears, because
        // showProgressDialog skips a null dialog.
        mProgressDialog = null;
    }

    public void show(int text) {
        // The icon argument 0 is ignored in loading mode.
        showProgressDialog(true, 0, text);
    }

    public void show(int icon, int text) {
        showProgressDialog(false, icon, text);
    }

    void showProgressDialog(boolean isLoading, int icon, int text) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            textView.setText(getResourceId(text));
        } else {
            progressBar.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(icon);
            textView.setText(getResourceId(text));
        }
        if(mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 获取字符串资源
     */
    String getResourceId(int text) {
        // Resources.getString throws for an id that is not a string resource.
        return resources.getString(text);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
