package com.oudmon.ble.base.communication;

import com.oudmon.ble.base.bluetooth.BleOperateManager;
import com.oudmon.ble.base.communication.req.BaseReqCmd;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import standin.Band;

/**
 * Replacement for the QC band SDK's CommandHandle: sends each request to the linked stand-in band, which answers
 * it with exactly one reply on the main Looper. Without a link nothing goes out and nothing comes back.
 */
public class CommandHandle {
    private static final CommandHandle INSTANCE = new CommandHandle();

    public static CommandHandle getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void executeReqCmd(BaseReqCmd req, ICommandResponse response) {
        Band band = BandState.band();
        if (req == null || band == null) return;
        BandState.post(() -> {
            SimpleStatusRsp rsp = req.execute(band);
            if (response != null) response.onDataResponse(rsp);
        });
    }

    /** Reads a revision characteristic; the value comes back through the BleAction broadcast. */
    public void execReadCmd(UUID characteristic) {
        Band band = BandState.band();
        if (band == null) return;
        String value = characteristic.equals(Constants.CHAR_FIRMWARE_REVISION) ? band.firmware : band.hardware;
        BleOperateManager.getInstance().broadcastRead(characteristic,
                value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    public UUID getReadFmRequest() {
        return Constants.CHAR_FIRMWARE_REVISION;
    }

    public UUID getReadHwRequest() {
        return Constants.CHAR_HW_REVISION;
    }
}
