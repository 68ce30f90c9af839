/*
 * Turns phone call state changes into band commands through HBManager. A ringing call sends the
 * number, or "name:number" when a contact name is found, and the off-hook and idle states send the
 * call-ended command. Nothing is sent when the number is empty or when
 * DataManager.getPhoneRemindOff() returns false.
 */
package com.valneza.herobyfit.notification;

import android.app.Application;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.MyContacts;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.util.ContactUtils;
import com.valneza.herobyfit.util.LogUtil;

/**
 * 来电监听， 可获取来电号码，发送给手环
 */
public class CustomPhoneStateListener extends PhoneStateListener {

    private final String TAG = "CustomPhoneStateListener--->>>---";

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        // 信号变化回调
        LogUtil.d(TAG + "CustomPhoneStateListener onServiceStateChanged: " + serviceState);
    }

    @Override
    public void onCallStateChanged(int state, final String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        LogUtil.d(TAG + "CustomPhoneStateListener state: " + state + "，phoneNumber: " + phoneNumber);
        // Calls with no number available are ignored in every state.
        if (TextUtils.isEmpty(phoneNumber)) return;
        // The code goes on only when this setting returns true.
        if (!DataManager.getPhoneRemindOff()) {
            return;
        }

        switch (state) {
            // Both answering (off-hook) and hanging up (idle) send the same callOffPhone command
            // with the number.
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_IDLE:
                HBManager.getInstance().callOffPhone(phoneNumber);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    Application application = HBManager.getInstance().getApplication();
                    // Without contacts permission, it sends the bare number and skips the contact
                    // lookup.
                    if (AppPermissionsManager
                            .lacksPermission(application, AppPermissionsManager.Group.CONTACTS)) {
                        HBManager.getInstance().callPhone(phoneNumber);
                        return;
                    }

                    MyContacts who = ContactUtils.getContacts(application, phoneNumber);
                    if (who != null && !TextUtils.isEmpty(who.getName())) {
                        LogUtil.d("获取联系人成功，信息如下 = " + who.toString());
                        // With a match it sends a string like "Home:12345". A contact with an
                        // empty name falls back to the bare number.
                        HBManager.getInstance().callPhone(String.format("%s:%s", who.getName(), phoneNumber));
                    } else {
                        LogUtil.d("获取联系人失败");
                        HBManager.getInstance().callPhone(phoneNumber);
                    }
                } catch (Exception e) {
                    // Any exception during lookup still sends the bare number, so a ringing call
                    // is always passed to the band.
                    e.printStackTrace();
                    // 发生异常时，默认发号码给手环
                    HBManager.getInstance().callPhone(phoneNumber);
                }
                break;
        }
    }
}
