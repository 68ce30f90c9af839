package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.utils.SPUtil;

import standin.Band;

/**
 * Replacement for the UTE band SDK's BluetoothLeService: the link to one stand-in band. It turns the band's events
 * into ICallback status codes and DataProcessing's live listeners, on the main looper.
 */
public class BluetoothLeService implements Band.Listener {
    private final Context context;
    private volatile ICallback callback;
    private volatile OnlineDialListener onlineDialListener;
    private volatile Band band;

    BluetoothLeService(Context context) {
        this.context = context;
    }

    /** The app reconnects by itself (ConnectManager), so the SDK keeps no reconnect of its own. */
    public void setDiscoveryServerAutoConnect(boolean autoConnect) {
    }

    public void setICallback(ICallback callback) {
        this.callback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        onlineDialListener = listener;
    }

    Band band() {
        return band;
    }

    /** Links up: 20 connected, then the SDK sets the band's time by itself and reports 6. */
    void link(Band b) {
        if (band != null && band != b) unlink();
        band = b;
        b.addListener(this);
        b.setConnected(true);
        SPUtil.getInstance(context).setBleConnectStatus(true);
        SPUtil.getInstance(context).saveBandInfo(b);
        result(true, 20);
        b.put("time", System.currentTimeMillis());
        written();
        result(true, 6);
    }

    /** Drops the link; the band's connection event then reports 19. */
    void unlink() {
        Band b = band;
        if (b != null) b.setConnected(false);
    }

    @Override
    public void onBandEvent(Band b, String event, int... args) {
        if (b != band) return;
        DataProcessing live = DataProcessing.getInstance(context);
        switch (event) {
            case Band.CONNECTION:
                if (args[0] == 0) {
                    b.removeListener(this);
                    band = null;
                    SPUtil.getInstance(context).setBleConnectStatus(false);
                    result(false, 19);
                }
                break;
            case Band.FIND_PHONE: result(true, 62); break;
            case Band.SHUTTER: result(true, 21); break;
            case Band.REJECT_CALL: result(true, 59); break;
            case Band.MUSIC:
                switch (args[0]) {
                    case Band.PLAY_PAUSE: result(true, 52); break;
                    case Band.NEXT: result(true, 53); break;
                    case Band.PREVIOUS: result(true, 54); break;
                    case Band.VOLUME_UP: result(true, 155); break;
                    case Band.VOLUME_DOWN: result(true, 156); break;
                }
                break;
            case Band.LIVE_STEPS: live.onLiveSteps(b, args[0]); break;
            case Band.LIVE_HEART: live.onLiveRate(args[0]); break;
            case Band.LIVE_PRESSURE: live.onLivePressure(args[0], args[1]); break;
        }
    }

    void result(boolean ok, int status) {
        BLEServiceOperate.post(() -> {
            if (callback != null) callback.OnResult(ok, status);
        });
    }

    void dataResult(int status, byte[] data) {
        BLEServiceOperate.post(() -> {
            if (callback != null) callback.OnDataResult(true, status, data);
        });
    }

    /** The GATT write of a command went through. */
    void written() {
        BLEServiceOperate.post(() -> {
            if (callback != null) callback.onCharacteristicWriteCallback(BluetoothGatt.GATT_SUCCESS);
        });
    }

    void dialStatus(int status) {
        BLEServiceOperate.post(() -> {
            if (onlineDialListener != null) onlineDialListener.onlineDialStatus(status);
        });
    }
}
