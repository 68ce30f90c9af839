/*
 * Shows one toggle per message source and keeps each in step with a SmartMsgOff record that
 * DataManager loads and stores. setOff reads the record into the toggles, and each toggle's
 * listener writes its own flag back into the shared mSmartMsgOff and saves the whole record. A
 * toggle pressed while HBManager reports no connection is flipped back after a short delay and
 * nothing is saved. The SMS toggle also goes through AppPermissionsManager, and the permission and
 * activity results then set its flag. A clickable part of the error text, plus checks on start and
 * restart, send the user to the notification listener settings.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.notification.CheckNotification;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.DialogUtil;

public class SmartMsgActivity extends TitleActivity {

    @BindView(R.id.item_msg)
    MsgItemLayout itemMsg;
    @BindView(R.id.item_wechat)
    MsgItemLayout itemWechat;
    @BindView(R.id.item_qq)
    MsgItemLayout itemQq;
    @BindView(R.id.item_fb)
    MsgItemLayout itemFb;
    @BindView(R.id.item_tw)
    MsgItemLayout itemTw;
    @BindView(R.id.item_wapp)
    MsgItemLayout itemWapp;
    @BindView(R.id.item_wechat_in)
    MsgItemLayout itemWechatIn;
    @BindView(R.id.item_ig)
    MsgItemLayout itemIg;
    @BindView(R.id.item_skype)
    MsgItemLayout itemSkype;
    @BindView(R.id.item_ktk)
    MsgItemLayout itemTtk;
    @BindView(R.id.item_line)
    MsgItemLayout itemLine;
    @BindView(R.id.view_item)
    View viewItem;
    @BindView(R.id.tv_msg_error)
    TextView tvMsgError;

    /**
     * Request code checked in onActivityResult and also passed to the denied-permission dialog, so
     * a screen opened from that dialog reports back here.
     */
    private static final int REQUEST_CODE_SMS = 1;
    // Delay before reverting a toggle when the device is not connected
    private static final long CONNECT_DELAY = 300L;
    /**
     * Shared by every toggle listener and the result callbacks. It is null until setOff runs in
     * initDatas and is replaced by a fresh load on each setOff call.
     */
    private SmartMsgOff mSmartMsgOff;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_msg;
    }

    @Override
    protected void initDatas() {
        // Runs before anything else so the toggles show the stored state before the user can touch
        // them.
        setOff();
        String msgError = getString(R.string.str_msg_error);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(msgError);
        // The clickable span runs from the first newline to the end of the string. For example,
        // with a text of "abc\nxyz", end is 3 and length is 7, so "\nxyz" becomes the link.
        int end = msgError.indexOf("\n");
        int length = msgError.length();
        // Tapping the link runs the same two calls as the startup check below, so the user can
        // reopen the notification settings later.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CheckNotification.reEnabledNotification(getActivity());
                CheckNotification.openSetting(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FA6521));
                ds.setUnderlineText(true);
            }
        }, end, length, 0);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        tvMsgError.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsgError.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        // Opens the settings at once when the notification listener service is off; onRestart then
        // decides what happens when the user comes back.
        if (!CheckNotification.isNotificationListenerServiceEnabled(getActivity())) {
            CheckNotification.reEnabledNotification(getActivity());
            CheckNotification.openSetting(getActivity());
        }
    }

    /**
     * Each setChecked call here fires the item's listener, but the isPressed guard in initEvents
     * makes those listeners return, so loading never writes the record back.
     */
    private void setOff() {
        mSmartMsgOff = DataManager.getSmartMsgOff();
        itemMsg.setChecked(mSmartMsgOff.isSmsOff());
        itemWechat.setChecked(mSmartMsgOff.isWechatOff());
        itemQq.setChecked(mSmartMsgOff.isQqOff());
        itemFb.setChecked(mSmartMsgOff.isFacebookOff());
        itemTw.setChecked(mSmartMsgOff.isTwitterOff());
        itemWapp.setChecked(mSmartMsgOff.isWhatsappOff());
        itemWechatIn.setChecked(mSmartMsgOff.isWechatInOff());
        itemIg.setChecked(mSmartMsgOff.isInstagermOff());
        itemTtk.setChecked(mSmartMsgOff.isKakaotalkOff());
        itemSkype.setChecked(mSmartMsgOff.isSkypeOff());
        itemLine.setChecked(mSmartMsgOff.isLineOff());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!CheckNotification.isNotificationListenerServiceEnabled(getActivity())){
            finish();
        }else{
            setOff();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemMsg.setCheckListener((buttonView, isChecked) -> {
            // Only a real user press gets past this check. Calls to setChecked from setOff, from
            // the delayed revert or from the result callbacks also fire this listener, and they
            // must not be saved.
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                // Passing !isChecked undoes the user's flip. Because the revert is not a press,
                // the guard above stops it from being saved.
                CommonUtil.postDelayed(() -> itemMsg.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                // When the check returns true the listener stops without saving. The SMS flag is
                // then set later by onRequestPermissionsResult or onActivityResult.
                if (AppPermissionsManager.checkSMSPermissions(getActivity(), true))
                    return;

                mSmartMsgOff.setSmsOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        // The remaining toggles follow the same guard, revert and save pattern without a
        // permission step. Each one writes only its own flag.
        itemWechat.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemWechat.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setWechatOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemQq.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemQq.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setQqOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemFb.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemFb.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setFacebookOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemTw.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemTw.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setTwitterOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemWapp.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemWapp.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setWhatsappOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemWechatIn.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemWechatIn.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setWechatInOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemIg.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemIg.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setInstagermOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemSkype.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemSkype.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setSkypeOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        // itemTtk, bound to R.id.item_ktk, writes the Kakaotalk flag.
        itemTtk.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemTtk.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setKakaotalkOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
        itemLine.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemLine.setChecked(!isChecked), CONNECT_DELAY);
            } else {
                mSmartMsgOff.setLineOff(isChecked);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SMS) {
            if (!AppPermissionsManager.checkSMSPermissions(getActivity(), false)) {
                itemMsg.setChecked(true);
                mSmartMsgOff.setSmsOff(true);
                DataManager.setSmartMsgOff(mSmartMsgOff);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = AppPermissionsManager.onRequestPermissionsResult(grantResults);
        if (requestCode == 261) {
            if (!isAllGranted) {
                boolean isShow = true;
                // Walks the denied permissions. Those for which the system would still show a
                // rationale are skipped. The first one without a rationale shows the denied dialog
                // and stops the loop.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (showRequestPermission) {
                            continue;
                        }
                        // The dialog callback clears the toggle and flag only when the user
                        // answers, after the save at the end of this method has already run.
                        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_sms_permission_denied_message, (dialog, which) -> {
                            itemMsg.setChecked(false);
                            mSmartMsgOff.setSmsOff(false);
                        }, REQUEST_CODE_SMS);
                        isShow = false;
                        break;
                    }
                }
                // Reached when every denied permission can still show a rationale, so the toggle
                // and flag are simply cleared.
                if (isShow) {
                    itemMsg.setChecked(false);
                    mSmartMsgOff.setSmsOff(false);
                }
            } else {
                // Every permission was granted, so the SMS toggle and its flag are set on.
                itemMsg.setChecked(true);
                mSmartMsgOff.setSmsOff(true);
            }
        }
        DataManager.setSmartMsgOff(mSmartMsgOff);
    }
}
