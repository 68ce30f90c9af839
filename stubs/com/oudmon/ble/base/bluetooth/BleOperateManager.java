/*
 * Unlike the QC band SDK, which links to the band over Bluetooth LE, this class opens no Bluetooth
 * connection: connectDirectly looks up a Band object by MAC inside this process and links to it,
 * or broadcasts ACTION_DISCONNECTED when none matches, and every band event is handled through
 * BandState.post.
 */
package com.oudmon.ble.base.bluetooth;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.ICommandResponse;
import com.oudmon.ble.base.communication.rsp.CameraNotifyRsp;
import com.oudmon.ble.base.communication.rsp.FindPhoneRsp;
import com.oudmon.ble.base.communication.rsp.MusicCommandRsp;
import com.oudmon.ble.base.communication.rsp.PhoneNotifyRsp;
import com.oudmon.ble.base.communication.rsp.StartCalcDataRsp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.Band;

/**
 * Replacement for the QC band SDK's BleOperateManager: links to a stand-in band by MAC, reports the link (and its
 * drops) through the BleAction broadcasts, turns the band's events into the notify listeners' replies (34 find
 * phone, 17 phone, 29 music) and the camera listener's, and runs one-key measurements.
 */
public class BleOperateManager implements Band.Listener {
    private static final int KEY_FIND_PHONE = 34, KEY_PHONE = 17, KEY_MUSIC = 29;
    private static final long ONE_KEY_PERIOD_MS = 1000;
    private static BleOperateManager instance;

    private Context context;
    private volatile Band band;
    private boolean needConnect = true;
    private final Map<Integer, ICommandResponse> notifyListeners = new ConcurrentHashMap<>();
    private volatile ICommandResponse<CameraNotifyRsp> cameraListener;
    private Runnable oneKey;
    private int liveHeart, liveSbp, liveDbp, liveSpo2;

    public static synchronized BleOperateManager getInstance() {
        if (instance == null) instance = new BleOperateManager();
        return instance;
    }

    public static synchronized BleOperateManager getInstance(Context context) {
        getInstance().context = context.getApplicationContext();
        return instance;
    }

    /** The stand-in link needs no adapter set-up. */
    public void init() {
    }

    /** Whether the SDK should relink by itself after a drop; the stand-in never does, so this is only kept. */
    public void setNeedConnect(boolean needConnect) {
        this.needConnect = needConnect;
    }

    public void connectDirectly(String mac) {
        BandState.post(() -> {
            Band found = Band.find(mac);
            if (found == null) {
                broadcastLink(mac, false);
                return;
            }
            Band old = band;
            if (old != null && old != found) old.setConnected(false);
            band = found;
            BandState.setLinked(found);
            found.addListener(this);
            found.setConnected(true);
        });
    }

    public boolean isConnected() {
        Band b = band;
        return b != null && b.connected;
    }

    public void disconnect() {
        Band b = band;
        if (b != null) b.setConnected(false);
    }

    @Override
    public void onBandEvent(Band from, String event, int... args) {
        BandState.post(() -> handle(from, event, args));
    }

    @SuppressWarnings("unchecked")
    private void handle(Band from, String event, int[] args) {
        switch (event) {
            case Band.CONNECTION:
                if (args[0] == 1) {
                    broadcastLink(from.mac, true);
                } else {
                    from.removeListener(this);
                    if (band == from) {
                        band = null;
                        BandState.setLinked(null);
                        endOneKey();
                    }
                    broadcastLink(from.mac, false);
                }
                break;
            case Band.FIND_PHONE:
            case Band.FIND_PHONE_STOP:
                notify(KEY_FIND_PHONE, new FindPhoneRsp(Band.FIND_PHONE.equals(event) ? 1 : 0));
                break;
            case Band.REJECT_CALL:
                notify(KEY_PHONE, new PhoneNotifyRsp(true));
                break;
            case Band.MUSIC:
                // band keys 0 play/pause, 1 previous, 2 next, 4/5 volume; SDK actions 1, 2, 3, 4, 5
                notify(KEY_MUSIC, new MusicCommandRsp(args[0] < 3 ? args[0] + 1 : args[0]));
                break;
            case Band.SHUTTER:
                ICommandResponse<CameraNotifyRsp> camera = cameraListener;
                if (camera != null) camera.onDataResponse(new CameraNotifyRsp(2));
                break;
            case Band.LIVE_HEART:
                liveHeart = args[0];
                break;
            case Band.LIVE_PRESSURE:
                liveSbp = args[0];
                liveDbp = args[1];
                break;
            case Band.LIVE_OXYGEN:
                liveSpo2 = args[0];
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void notify(int key, Object rsp) {
        ICommandResponse listener = notifyListeners.get(key);
        if (listener != null) listener.onDataResponse(rsp);
    }

    public void addNotifyListener(int key, ICommandResponse<?> listener) {
        notifyListeners.put(key, listener);
    }

    public void removeNotifyListener(int key) {
        notifyListeners.remove(key);
    }

    public void addOutCameraListener(ICommandResponse<CameraNotifyRsp> listener) {
        cameraListener = listener;
    }

    public void removeOutCameraListener() {
        cameraListener = null;
    }

    /**
     * Streams a reading each second until endOneKey: heart rate, blood pressure and oxygen from the band's live
     * readings (else its newest records), fatigue and score from its settings "fatigue" and "score".
     */
    public void startOneKey(int lastFatigue, int lastTime, ICommandResponse<StartCalcDataRsp> response) {
        endOneKey();
        oneKey = new Runnable() {
            @Override
            public void run() {
                Band b = band;
                if (b == null || !b.connected) return;
                response.onDataResponse(reading(b, lastFatigue));
                BandState.postDelayed(this, ONE_KEY_PERIOD_MS);
            }
        };
        BandState.postDelayed(oneKey, ONE_KEY_PERIOD_MS);
    }

    public void endOneKey() {
        if (oneKey != null) BandState.cancel(oneKey);
        oneKey = null;
    }

    private StartCalcDataRsp reading(Band b, int lastFatigue) {
        int heart = liveHeart != 0 ? liveHeart : newest(b, Band.HEART, 0);
        int sbp = liveSbp != 0 ? liveSbp : newest(b, Band.PRESSURE, 0);
        int dbp = liveDbp != 0 ? liveDbp : newest(b, Band.PRESSURE, 1);
        int spo2 = liveSpo2 != 0 ? liveSpo2 : newest(b, Band.OXYGEN, 0);
        return new StartCalcDataRsp(heart, sbp, dbp, BandState.num(b, "fatigue", lastFatigue), spo2,
                BandState.num(b, "score", 0), 0);
    }

    private static int newest(Band b, String kind, int i) {
        Band.Record r = BandState.latest(b, kind);
        return r == null ? 0 : BandState.value(r, i);
    }

    private void broadcastLink(String mac, boolean connected) {
        Intent intent = new Intent(connected ? BleAction.ACTION_CONNECTED : BleAction.ACTION_DISCONNECTED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra(BleAction.EXTRA_ADDRESS, mac));
    }

    /** Reports a characteristic read through the BleAction broadcast. */
    public void broadcastRead(UUID characteristic, byte[] value) {
        // No characteristic is ever read from a device here; ACTION_CHARACTERISTIC_READ goes out
        // only when other code calls this method.
        Intent intent = new Intent(BleAction.ACTION_CHARACTERISTIC_READ)
                .putExtra(BleAction.EXTRA_UUID, characteristic.toString())
                .putExtra(BleAction.EXTRA_VALUE, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
