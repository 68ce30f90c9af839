package com.valneza.herobyfit.util;

import android.speech.tts.TextToSpeech;

import com.valneza.herobyfit.sdk.HBManager;

import java.util.Locale;

/**
 * Speaks sport announcements with the system text-to-speech engine, created on first use. Text
 * asked for before the engine is ready is spoken once it is.
 */
public class TextToSpeechUtil {
    private static TextToSpeech sTts;
    private static boolean sReady;
    private static String sPending;

    public static synchronized void speakText(String text) {
        if (sTts == null) {
            sPending = text;
            sTts = new TextToSpeech(HBManager.getInstance().getApplication(), status -> onInit(status));
            return;
        }
        if (sReady) {
            sTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "sport");
        } else {
            sPending = text;
        }
    }

    private static synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            LogUtil.e("TextToSpeech init failed: " + status);
            sTts = null;
            return;
        }
        sTts.setLanguage(Locale.getDefault());
        sReady = true;
        if (sPending != null) {
            sTts.speak(sPending, TextToSpeech.QUEUE_FLUSH, null, "sport");
            sPending = null;
        }
    }
}
