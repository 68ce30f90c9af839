/*
 * Shows one switch for phone-call reminders and keeps it in step with the stored SmartMsgOff
 * settings and the phone permission group. On start the switch is loaded from DataManager and the
 * permissions are checked: a permission with no rationale to show gets a denial dialog, otherwise
 * the group is requested through XXPermissions. Results from that request and from a started
 * screen turn the switch and the stored flag on or off, and the handlers write the whole settings
 * object back through DataManager.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.permission.XxPermissionsUtil;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 电话提醒
 */
public class PhoneRemindActivity extends LeftTitleActivity {

    @BindView(R.id.item_phone_remind)
    MsgItemLayout itemPhone;

    private static final int REQUEST_CODE_PHONE = 0;//电话申请

    /**
     * Loaded in initDatas and changed in place by every handler here; each handler saves the whole
     * object, so it must be loaded before any listener or permission callback can run.
     */
    private SmartMsgOff mSmartMsgOff;

    @Override
    protected void initDatas() {
        super.initDatas();
        mSmartMsgOff = DataManager.getSmartMsgOff();
        // This setChecked comes from code, not a touch, so the pressed check in the listener
        // ignores it and nothing is saved here.
        itemPhone.setChecked(mSmartMsgOff.isPhoneOff());

        // Runs on every start of the screen, so the denial dialog or the system request can appear
        // each time checkPersimmions returns permissions.
        requestPermissions();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemPhone.setCheckListener((button, b) -> {
            // Only changes made while the user is pressing the button get past here; programmatic
            // setChecked calls, including the revert below, return without saving.
            if (!button.isPressed()) {
                return;
            }
            // With no device connection the switch is flipped back to the opposite of b after 300
            // ms and nothing is saved; that revert is itself filtered out by the pressed check.
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> {
                    itemPhone.setChecked(!b);
                }, 300);
                return;
            }
            mSmartMsgOff.setPhoneOff(b);
            DataManager.setSmartMsgOff(mSmartMsgOff);
        });
    }

    private void requestPermissions() {
        //重新检查权限
        String[] permissions = XxPermissionsUtil.checkPersimmions(getApplicationContext(), AppPermissionsManager.Group.PHONE);
        boolean deniedDialog = true;//是否显示申请Dialog
        // A null or empty array skips the loop and leaves deniedDialog true, so the group is
        // requested.
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                boolean shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                // The first permission with no rationale to show gets the denial dialog, and break
                // keeps it to one dialog and skips the system request; the dialog callback turns
                // the switch off and saves the flag as false.
                if (!shouldRationale) {
                    DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_callphone_permission_denied_message,
                            (dialog, which) -> {
                                itemPhone.setChecked(false);
                                mSmartMsgOff.setPhoneOff(false);
                                DataManager.setSmartMsgOff(mSmartMsgOff);
                            }, 0);
                    deniedDialog = false;
                    break;
                }
            }
        }
        if (deniedDialog) {
            XXPermissions.with(getActivity())
                    .permission(AppPermissionsManager.Group.PHONE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of a screen started with request code 0. If the phone permission is now
        // granted, the flag and the switch are set to true and saved.
        if (requestCode == REQUEST_CODE_PHONE) {
            //再次确认权限
            if (!AppPermissionsManager.checkCallPhonePermissions(getActivity(), false)) {
                itemPhone.setChecked(true);
                mSmartMsgOff.setPhoneOff(true);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Computed for every request code, but only the 262 branch uses it.
        boolean isSuccess = AppPermissionsManager.onRequestPermissionsResult(grantResults);
        //电话权限申请结果
        if (requestCode == 262) {
            if (!isSuccess) {
                boolean noDialog = true;
                // For a failed request, the first denied permission with no rationale gets the
                // dialog, whose callback later clears and saves the flag; e.g. results [GRANTED,
                // DENIED] where the denied one still has a rationale leave noDialog true, so the
                // switch and flag are turned off at once.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (!shouldRationale) {
                            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_callphone_permission_denied_message,
                                    (dialog, which) -> {
                                        itemPhone.setChecked(false);
                                        mSmartMsgOff.setPhoneOff(false);
                                        DataManager.setSmartMsgOff(mSmartMsgOff);
                                    }, 0);
                            noDialog = false;
                            break;
                        }
                    }
                }
                if (noDialog) {
                    itemPhone.setChecked(false);
                    mSmartMsgOff.setPhoneOff(false);
                }
            } else {
                itemPhone.setChecked(true);
                mSmartMsgOff.setPhoneOff(true);
            }
        }
        // Saves for every request code, including when the dialog was shown and the flag is still
        // unchanged; the dialog callback saves again once the user answers.
        DataManager.setSmartMsgOff(mSmartMsgOff);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_phone_remind;
    }
}
