package com.valneza.herobyfit.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

public class PhoneCallUtil {
    /**
     * Ends the ringing or ongoing call through TelecomManager (Android 9 and later, needs
     * ANSWER_PHONE_CALLS). Nothing happens when that is not possible.
     */
    public static void rejectCall(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LogUtil.e("rejectCall: not supported below Android 9");
            return;
        }
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (tm == null) {
            return;
        }
        try {
            boolean ended = tm.endCall();
            LogUtil.d("rejectCall: " + ended);
        } catch (SecurityException e) {
            LogUtil.e("rejectCall: " + e.getMessage());
        }
    }
}
