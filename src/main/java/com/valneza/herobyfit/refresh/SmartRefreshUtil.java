/*
 * Turns integer sync and connection state codes into localized strings, taken from the application
 * that HBManager holds, and shows them on a ClassicsHeader. Most states replace the header's
 * refreshing text, and a null header or an empty string makes the call do nothing.
 */
package com.valneza.herobyfit.refresh;

import android.text.TextUtils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;

public class SmartRefreshUtil {
    private static final String TAG = "SmartRefreshUtil--->>>---";
    public static final int STATE_NONE = -1;

    public static final int STATE_CONNECTING = 0;

    public static final int STATE_CONNECTED = 1;

    public static final int STATE_DISCONNECT = 2;

    public static final int STATE_START = 3;

    public static final int STATE_SYNCING = 4;

    public static final int STATE_END = 5;

    public static final int STATE_DEF_NONE = 6;

    public static final int STATE_DEF_CONNECTED = 7;


    /**
     * Only STATE_SYNCING is handled here; the progress value is formatted into the syncProgress
     * string, so 42 shows that string built with 42. Any other state is ignored.
     */
    public static void onSync(ClassicsHeader header, int state, int progress){
        switch (state){
            case STATE_SYNCING:
                refreshing(header, getString(R.string.syncProgress, progress));
                break;
        }
    }

    /**
     * STATE_SYNCING has no case in this overload, so passing it here shows nothing; it needs the
     * progress overload.
     */
    public static void onSync(ClassicsHeader header, int state) {
        switch (state){
            case STATE_CONNECTING:
                refreshing(header, getString(R.string.connecting));
                break;
            case STATE_CONNECTED:
                refreshing(header, getString(R.string.connected));
                break;
            case STATE_DISCONNECT:
                refreshing(header, getString(R.string.disConnected));
                break;
            case STATE_START:
                refreshing(header, getString(R.string.syncStart));
                break;
            case STATE_END:
                refreshing(header, getString(R.string.syncFinish));
                break;
            // The DEF states set the header's extra text instead of calling refreshing, and they
            // ignore a null header like the other states.
            case STATE_DEF_NONE:
                setMoreText(header, getString(R.string.connecting));
                break;
            case STATE_NONE:
                refreshing(header, getString(R.string.unConnect));
                break;
            case STATE_DEF_CONNECTED:
                // The connected default shows the sync progress text built with a progress of 0.
                setMoreText(header, getString(R.string.syncProgress, 0));
                break;
        }
    }

    private static final void setMoreText(ClassicsHeader header, String msg){
        if (header != null) {
            header.setMoreText(msg);
        }
    }

    public static final void refreshing(ClassicsHeader header, String msg){
        // An empty message is dropped as well, so the header keeps its previous text.
        if (header != null && !TextUtils.isEmpty(msg)){
            header.refreshing(msg);
        }
    }

    /**
     * The varargs are passed on to the platform's getString(int, Object...), which fills the
     * resource's format placeholders; with no args the plain resource string is returned.
     */
    private static final String getString(int resId, Object... args){
        return HBManager.getInstance().getApplication().getString(resId, args);
    }

}
