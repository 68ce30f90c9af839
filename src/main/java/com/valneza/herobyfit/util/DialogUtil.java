/*
 * Static entry points for the app's dialogs. Each public method only picks resource ids, texts or
 * callbacks and hands them to a builder. The permission, Bluetooth, overlay and sport prompts go
 * through the private showAlertDialog, which builds a platform AlertDialog with confirm and cancel
 * buttons. The rest call the inherited create* builders with callback interfaces. No method
 * returns the dialog, so callers react only through the listeners or callbacks they pass in.
 */
package com.valneza.herobyfit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager.IDailCallBack;

import java.util.List;

/**
 * Holds no state, and every method is static, so it is used without an instance.
 */
public class DialogUtil extends BaseDialog {
    /**
     * 应用更新dialog
     *
     * @param context
     * @param contents
     * @param callBack
     */
    public static void showAppUpdateDialog(Activity context, List<String> contents, ICallBack callBack) {
        // The content lines are forwarded as given, and the builder decides how they are laid out.
        createAppUpdateDialog(context, contents, callBack);
    }

    /**
     * 显示被拒绝dialog
     *
     * @param activity
     * @param messageId
     * @param okListener 确定处理监听器
     */
    public static void showDeniedPermissionDeniedDialog(Activity activity, final int messageId, DialogInterface.OnClickListener okListener) {
        // This overload passes a null cancel listener. The cancel button is still shown, and
        // clicking it only dismisses the dialog.
        showAlertDialog(activity, R.string.str_permission_denied_title, messageId, okListener
                , null);
    }

    /**
     * 显示被拒绝dialog
     *
     * @param activity
     * @param messageId
     * @param cancelListener 拒绝处理监听器
     */
    public static void showDeniedPermissionDeniedDialog(Activity activity, final int messageId,
                                                        DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener) {
        showAlertDialog(activity, R.string.str_permission_denied_title, messageId, okListener
                , cancelListener);
    }

    /**
     * 显示被拒绝dialog
     *
     * @param activity
     * @param messageId
     * @param cancelListener 拒绝处理监听器
     */
    public static void showDeniedPermissionDeniedDialog(Activity activity, final int messageId,
                                                        DialogInterface.OnClickListener cancelListener, final int get_permission_code) {
        // Builds the confirm listener itself. The listener opens the system app-details settings
        // page for this package with get_permission_code as the request code, so the caller's
        // onActivityResult can check the permission again when the user comes back.
        showDeniedPermissionDeniedDialog(activity, messageId, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package" scheme URI holding the package
            // name to open the right app's page.
            Uri uri = Uri.fromParts("package"
                    , AppUtil.getPackageName(activity), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, get_permission_code);
        }, cancelListener);
    }

    /**
     * 显示打开蓝牙dialog
     *
     * @param activity
     * @param okListener     确定处理监听器
     * @param cancelListener 取消处理监听起
     */
    public static void showOpenBluetoothDialog(Activity activity, DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener) {
        // Title id 0 makes showAlertDialog skip the title, leaving a dialog with only a message.
        showAlertDialog(activity, 0, R.string.str_open_bluetooth, okListener
                , cancelListener);
    }

    /**
     * 拨打电话dialog
     *
     * @param activity
     * @param okListener     确定处理监听器
     * @param cancelListener 取消处理监听器
     */
    public static void showCallPhonePermissionDeniedDialog(Activity activity, DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener) {
        showAlertDialog(activity, R.string.str_permission_denied_title, R.string.str_callphone_permission_denied_message, okListener
                , cancelListener);
    }

    /**
     * Uses the shared denied title and the general denied message, with listeners for both
     * buttons.
     */
    public static void showLocationPermissionDeniedDialog(Activity activity, DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener) {
        showAlertDialog(activity, R.string.str_permission_denied_title, R.string.str_permission_denied_message, okListener
                , cancelListener);
    }

    /**
     * 浮窗dialog
     *
     * @param activity
     * @param okListener 确定处理监听器
     */
    public static void showOverlayDialog(Activity activity, DialogInterface.OnClickListener okListener) {
        // Only a confirm listener is passed, so cancel just closes the dialog.
        showAlertDialog(activity, R.string.str_overlay_permission_title, R.string.str_overlay_permission_message, okListener
                , null);
    }

    /**
     * 运动权限dialog
     *
     * @param activity
     * @param okListener 确定处理监听器
     */
    public static void showSportPermissionsDialog(Activity activity, DialogInterface.OnClickListener okListener) {
        showAlertDialog(activity, R.string.str_sport_permission_title, R.string.str_sport_permissions_message, okListener
                , null);
    }

    /**
     * 显示简单dialog
     * <br/>
     *
     * @param activity
     * @param titleId        对话框标题id
     * @param messageId      对话框内容id
     * @param okListener     确定处理监听器
     * @param cancelListener 取消处理监听器
     */
    private static void showAlertDialog(Activity activity, int titleId, int messageId
            , DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Shared builder for the simple two-button dialogs above; a 0 id means that part is left
        // out.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Resource ids generated by aapt are never 0, so 0 can safely mean "no title" or "no
        // message".
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (messageId != 0) {
            builder.setMessage(messageId);
        }
        // Both buttons are always added, even with a null listener. AlertDialog dismisses itself
        // after either click whether or not a listener is set.
        builder.setPositiveButton(R.string.str_confirm, okListener);
        builder.setNegativeButton(R.string.str_cancel, cancelListener);
        AlertDialog dialog = builder.create();
        // show must run before getButton, because AlertDialog creates its button views only when
        // first shown. Earlier, getButton returns null and setTextColor would throw.
        dialog.show();

        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The fixed colours #FA6521 for confirm and #999999 for cancel are applied after showing,
        // so they override the theme's button colours.
        int ok = Color.parseColor("#FA6521");
        int cancel = Color.parseColor("#999999");
        okButton.setTextColor(ok);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(cancel);

    }

    /**
     * 删除设备提示框
     *
     * @param activity
     * @param callBack
     */
    public static void showRemoveDeviceDialog(Activity activity, ICallBack callBack) {
        // Passes a message plus separate label ids for the cancel and confirm buttons, rather than
        // the default labels.
        createCommonDialog2(activity, R.string.str_remove_device, R.string.str_remove_bind_cancel, R.string.str_remove_bind, callBack);
    }

    public static void showAgreedDialog(Activity activity, IMultipleCallBack callBack) {
        // Hands over an IMultipleCallBack, which can report more than a plain confirm or cancel
        // result.
        createXYDialog(activity, callBack);
    }

    /**
     * 显示权限问题弹出框
     *
     * @param activity
     * @param callBack
     */
    public static void showPermissionDialog(Activity activity, ICallBack callBack) {
        // Title and body both come from resources, with the body holding the permission list text.
        createAlertDialog(activity, R.string.str_permission_title, R.string.str_permission_list, callBack);
    }

    /**
     * @param activity
     * @param title
     * @param content
     * @param callBack
     */
    public static void showUpdateDialog(Activity activity, String title, String content, ICallBack callBack) {
        // Takes literal strings rather than resource ids, so the title and content can be built at
        // runtime.
        createAlertDialog2(activity, title, content, callBack);
    }

    /**
     * 显示蓝牙提权弹出框
     *
     * @param activity
     * @param callBack
     */
    public static void showOpenBluetoothDialog(Activity activity, ICallBack callBack) {
        // Shares its name with the listener version above; the call picks this overload when given
        // a single ICallBack instead of two OnClickListeners.
        createCommonDialog(activity, R.string.str_open_bluetooth, callBack);
    }

    /**
     * 同步表盘dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showSyncDialog(Activity activity, Bitmap bitmap, float progress, IDailCallBack callBack) {
        // Forwards the preview bitmap and progress value unchanged, together with the dial title,
        // cancel icon and sync label resources.
        createSyncDialog(activity, bitmap, progress, R.string.str_dail, R.mipmap.icon_dail_cancel, R.string.str_sync_dail, callBack);
    }

    /**
     * 显示是否结束运动dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showEndSportDialog(Activity activity, int stringId, ICallBack callBack) {
        // Lets the caller supply its own message id; the overload below fixes it to str_end_sport.
        createCommonDialog(activity, stringId, callBack);
    }

    public static void showEndSportDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_end_sport, callBack);
    }

    /**
     * 显示退出应用dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showExitAppDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_exit_app, callBack);
    }

    /**
     * 显示登出提示框dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showLogoutDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_logout, callBack);
    }

    /**
     * 显示关机提示框
     *
     * @param activity
     * @param callBack
     */
    public static void showShutdownDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_dialog_shutdown, callBack);
    }

    /**
     * 显示重启提醒框
     *
     * @param activity
     * @param callBack
     */
    public static void showRestartDeviceDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_dialog_restart_device, callBack);
    }

    /**
     * 显示恢复出厂设置dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showFactoryDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_dialog_factory, callBack);
    }

    /**
     * 显示删除闹钟dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showDeleteClockDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.str_delete_clock, callBack);
    }

    /**
     * 显示token失效dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showTokenFailDialog(Activity activity, ISingleCallBack callBack) {
        // Single-button dialog whose only button uses the confirm label.
        createSingleDialog(activity, R.string.str_token_fail, R.string.str_confirm, callBack);
    }

    /**
     * 显示app升级失败
     *
     * @param activity
     * @param callBack
     */
    public static void showUpdateAppDialog(Activity activity, ISingleCallBack callBack) {
        // Same single-button builder, this time with the close label.
        createSingleDialog(activity, R.string.str_update_app_fail, R.string.str_close, callBack);
    }

    /**
     * @param activity
     * @param callBack
     */
    public static void showNoticeDialog(Activity activity, INoticeCallBack callBack) {
        // Everything, including the text, is decided by the builder; only the callback is passed.
        createNoticeDialog(activity, callBack);
    }

    /**
     * 显示debug日志dialog
     *
     * @param activity
     * @param callBack
     */
    public static void showDebugGpsDialog(Activity activity, String gpsInfo, IDebugCallBack callBack) {
        // The GPS text is shown as given, and the callback receives the user's action.
        createDebugGpsDialog(activity, gpsInfo, callBack);
    }
}
