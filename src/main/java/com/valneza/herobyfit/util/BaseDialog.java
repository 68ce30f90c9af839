/*
 * Builds each dialog in three steps: createDialog inflates a layout into an untitled,
 * non-cancelable dialog with a transparent window background, the factory method fills texts and
 * wires click listeners, and show displays it and sets its width. Texts pass through setText,
 * which hides empty views, so a null title removes the title from the layout. The two-button
 * factories share setButtons, which dismisses before calling back and accepts a null callback. The
 * agreement, notice, debug and sync dialogs call their callback without a null check, so they need
 * a non-null one.
 */
package com.valneza.herobyfit.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager;

import java.util.List;

/**
 * Factory of the app's custom dialogs (DialogUtil extends it). Every dialog is modal: it closes
 * only through its buttons, which dismiss it and then call the callback.
 * Layouts: dialog_common (tv_title, tv_content, tv_left, tv_right), dialog_agreement (tv_content,
 * tv_user_agreement, tv_privacy_policy, tv_left, tv_right), dialog_notice (six CompoundButtons
 * sw_notice_switch, sw_phone_off, sw_screen_bright, sw_rate_24hour, sw_bp_detection,
 * sw_bo_detection, and tv_right), dialog_debug_gps (tv_title, et_content, tv_left, tv_right),
 * dialog_sync_dail (tv_title, iv_close, iv_preview, progress_bar, tv_progress, tv_right).
 */
public class BaseDialog {

    /**
     * Two-button callback used by setButtons; both methods run after the dialog is dismissed, and
     * a null ICallBack makes the buttons only dismiss.
     */
    public interface ICallBack {
        void onLeft();

        void onRight();
    }

    /**
     * Callback of createSingleDialog, where the left button is hidden.
     */
    public interface ISingleCallBack {
        void onRight();
    }

    public interface IMultipleCallBack {
        void onLeft();

        void onRight();

        /**
         * 0 user agreement, 1 privacy policy.
         */
        void onProtocol(int type);
    }

    /**
     * Gets the six switch states, in the order the switches are read, when the right button is
     * pressed.
     */
    public interface INoticeCallBack {
        void onRight(boolean noticeSwitch, boolean phoneOff, boolean screenBright, boolean rate24Hour, boolean bpDetection, boolean boDetection);
    }

    /**
     * Gets the trimmed text of et_content; the left button dismisses without calling it.
     */
    public interface IDebugCallBack {
        void onRight(String content);
    }

    /**
     * Update notice: one line per entry of contents.
     */
    protected static void createAppUpdateDialog(Activity activity, List<String> contents, ICallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_common);
        setText(dialog, R.id.tv_title, activity.getString(R.string.str_new_version));
        // Entries are joined with line breaks, e.g. ["Fix A", "Fix B"] gives two lines; a null
        // list gives an empty text, which setText hides, leaving title and buttons.
        setText(dialog, R.id.tv_content, contents == null ? "" : TextUtils.join("\n", contents));
        setButtons(dialog, callBack);
        show(activity, dialog);
    }

    protected static void createAlertDialog(Activity activity, int titleId, int contentId, ICallBack callBack) {
        // Resolves both string ids and delegates, so it gets the same finishing check.
        createAlertDialog2(activity, activity.getString(titleId), activity.getString(contentId), callBack);
    }

    protected static void createAlertDialog2(Activity activity, String title, String content, ICallBack callBack) {
        // A screen that has ended (a late update check) gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = createDialog(activity, R.layout.dialog_common);
        setText(dialog, R.id.tv_title, title);
        setText(dialog, R.id.tv_content, content);
        setButtons(dialog, callBack);
        show(activity, dialog);
    }

    /**
     * Message without title, Cancel and Confirm buttons.
     */
    protected static void createCommonDialog(Activity activity, int contentId, ICallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_common);
        // A null title hides tv_title; tv_left and tv_right keep the texts from the layout.
        setText(dialog, R.id.tv_title, null);
        setText(dialog, R.id.tv_content, activity.getString(contentId));
        setButtons(dialog, callBack);
        show(activity, dialog);
    }

    /**
     * Message without title and with the given button labels.
     */
    protected static void createCommonDialog2(Activity activity, int contentId, int leftTextId, int rightTextId, ICallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_common);
        setText(dialog, R.id.tv_title, null);
        setText(dialog, R.id.tv_content, activity.getString(contentId));
        // These replace the layout's labels; a string id that resolves to an empty string would
        // hide that button, since setText hides empty views.
        setText(dialog, R.id.tv_left, activity.getString(leftTextId));
        setText(dialog, R.id.tv_right, activity.getString(rightTextId));
        setButtons(dialog, callBack);
        show(activity, dialog);
    }

    /**
     * Message with one button labelled buttonTextId.
     */
    protected static void createSingleDialog(Activity activity, int contentId, int buttonTextId, ISingleCallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_common);
        setText(dialog, R.id.tv_title, null);
        setText(dialog, R.id.tv_content, activity.getString(contentId));
        // tv_left is hidden and gets no listener, so tv_right alone closes this dialog.
        dialog.findViewById(R.id.tv_left).setVisibility(View.GONE);
        setText(dialog, R.id.tv_right, activity.getString(buttonTextId));
        // Wired here instead of through setButtons because this callback type has only onRight; a
        // null callback just dismisses.
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.onRight();
            }
        });
        show(activity, dialog);
    }

    /**
     * User agreement and privacy policy: the two links report onProtocol(0/1) and keep the
     * dialog open; left declines, right agrees.
     */
    protected static void createXYDialog(Activity activity, IMultipleCallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_agreement);
        // The two protocol listeners do not dismiss, so the dialog stays up after onProtocol;
        // callBack must be non-null.
        dialog.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> callBack.onProtocol(0));
        dialog.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> callBack.onProtocol(1));
        dialog.findViewById(R.id.tv_left).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onLeft();
        });
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onRight();
        });
        show(activity, dialog);
    }

    /**
     * First-run choice of the alert and measuring switches, preset from the stored settings.
     */
    protected static void createNoticeDialog(Activity activity, INoticeCallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_notice);
        // A null smartMsgOff presets the phone switch to on; configInfo is used without a check,
        // so DataManager.getConfigInfo must return an object here.
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        ConfigInfo configInfo = DataManager.getConfigInfo();
        CompoundButton notice = dialog.findViewById(R.id.sw_notice_switch);
        CompoundButton phone = dialog.findViewById(R.id.sw_phone_off);
        CompoundButton bright = dialog.findViewById(R.id.sw_screen_bright);
        CompoundButton rate = dialog.findViewById(R.id.sw_rate_24hour);
        CompoundButton bp = dialog.findViewById(R.id.sw_bp_detection);
        CompoundButton bo = dialog.findViewById(R.id.sw_bo_detection);
        // The notice switch starts checked whatever is stored.
        notice.setChecked(true);
        phone.setChecked(smartMsgOff == null || smartMsgOff.isPhoneOff());
        bright.setChecked(configInfo.isScreenBright());
        rate.setChecked(configInfo.is24HourRate());
        bp.setChecked(configInfo.isBpDetection());
        bo.setChecked(configInfo.isBoDetection());
        // No other listener is set here, so only tv_right closes the dialog; the states are read
        // at click time, after the user's changes.
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onRight(notice.isChecked(), phone.isChecked(), bright.isChecked(),
                    rate.isChecked(), bp.isChecked(), bo.isChecked());
        });
        show(activity, dialog);
    }

    /**
     * Debug input: title is the question, onRight gets the typed text.
     */
    protected static void createDebugGpsDialog(Activity activity, String title, IDebugCallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_debug_gps);
        setText(dialog, R.id.tv_title, title);
        EditText editText = dialog.findViewById(R.id.et_content);
        // Cancel dismisses without any callback.
        dialog.findViewById(R.id.tv_left).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            // Surrounding whitespace is trimmed; an empty field still calls onRight with an empty
            // string.
            callBack.onRight(editText.getText().toString().trim());
        });
        show(activity, dialog);
    }

    /**
     * Dial sync: preview, progress in percent (0-100), a close icon that dismisses, and the sync
     * button, which asks for the dial update through callBack.onUpdatePlate().
     */
    protected static void createSyncDialog(Activity activity, Bitmap bitmap, float progress, int titleId, int cancelIconId,
                                           int syncTextId, QCFunctionManager.IDailCallBack callBack) {
        Dialog dialog = createDialog(activity, R.layout.dialog_sync_dail);
        setText(dialog, R.id.tv_title, activity.getString(titleId));
        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setImageResource(cancelIconId);
        // The close icon only dismisses; callBack is not told.
        close.setOnClickListener(v -> dialog.dismiss());
        ((ImageView) dialog.findViewById(R.id.iv_preview)).setImageBitmap(bitmap);
        ((ProgressBar) dialog.findViewById(R.id.progress_bar)).setProgress((int) progress);
        // progress is cut to an int for both bar and label, e.g. 42.7f shows 42 and "42%"; the
        // dialog shows this value once and does not update it later.
        setText(dialog, R.id.tv_progress, String.format("%d%%", (int) progress));
        setText(dialog, R.id.tv_right, activity.getString(syncTextId));
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before onUpdatePlate runs.
            callBack.onUpdatePlate();
        });
        show(activity, dialog);
    }

    /**
     * requestWindowFeature has to come before setContentView, or the platform throws; the
     * transparent background lets the layout's own shape show.
     */
    private static Dialog createDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // The back key and touches outside the dialog do not close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Sets the text; a null or empty text hides the view.
     */
    private static void setText(Dialog dialog, int viewId, CharSequence text) {
        // A viewId missing from the dialog's layout gives null here and a NullPointerException on
        // the next line, so ids must match the layout.
        TextView view = dialog.findViewById(viewId);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void setButtons(Dialog dialog, ICallBack callBack) {
        // In both listeners dismiss runs before the callback, so the callback sees the dialog
        // already closed.
        dialog.findViewById(R.id.tv_left).setOnClickListener(v -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.onLeft();
            }
        });
        dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.onRight();
            }
        });
    }

    /**
     * Shows the dialog at 80 % of the screen width, unless the activity is already finishing.
     */
    private static void show(Activity activity, Dialog dialog) {
        // A dialog whose activity is finishing is dropped without being shown.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        // The width is set after show; e.g. a screen width of 1080 gives 864, while the height
        // stays as the layout sets it.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.8f);
            window.setAttributes(params);
        }
    }
}
