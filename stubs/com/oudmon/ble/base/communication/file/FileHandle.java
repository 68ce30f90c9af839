package com.oudmon.ble.base.communication.file;

import com.oudmon.ble.base.communication.BandState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Band;

/**
 * Replacement for the QC band SDK's FileHandle: watch faces ("plates") on the linked stand-in band, kept in its
 * setting "plates" (a list of PlateEntity). Sending a file reports progress in tenths, then completion.
 */
public class FileHandle {
    private static final int TYPE_PLATE = 1;
    private static final int STEPS = 10;
    private static final long STEP_MS = 50;
    private static final FileHandle INSTANCE = new FileHandle();

    private ICallback callback;
    private int fileType;
    private byte[] prepared;

    public static FileHandle getInstance() {
        return INSTANCE;
    }

    public void registerCallback(ICallback callback) {
        this.callback = callback;
    }

    /** The stand-in link needs no file-channel notification set-up. */
    public void initRegister() {
    }

    public void setCurrFileType(int fileType) {
        this.fileType = fileType;
    }

    public void startObtainPlate() {
        Band band = BandState.band();
        if (band == null) return;
        BandState.post(() -> {
            if (callback != null) callback.onUpdatePlate(plates(band));
        });
    }

    /** Reads the file to send; false when there is no link or no such file. */
    public boolean executeFilePrepare(String path) {
        prepared = null;
        File file = new File(path);
        if (BandState.band() == null || !file.isFile()) return false;
        try {
            prepared = Files.readAllBytes(file.toPath());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends the prepared file under fileName; a link lost on the way ends it with onUpdatePlateError(1). */
    public void executeFileInit(String fileName, int blockSize) {
        Band band = BandState.band();
        byte[] data = prepared;
        prepared = null;
        if (band == null || data == null) return;
        int type = fileType;
        BandState.postDelayed(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (!band.connected) {
                    if (callback != null) callback.onUpdatePlateError(1);
                    return;
                }
                step++;
                if (callback != null) callback.onProgress(step * 100 / STEPS);
                if (step < STEPS) {
                    BandState.postDelayed(this, STEP_MS);
                    return;
                }
                if (type == TYPE_PLATE) {
                    List<PlateEntity> plates = plates(band);
                    plates.removeIf(p -> fileName.equals(p.mPlateName));
                    plates.add(new PlateEntity(fileName, true));
                    band.put("plates", plates);
                } else {
                    band.receive(fileName);
                }
                if (callback != null) callback.onComplete();
            }
        }, STEP_MS);
    }

    /** Deletes a deletable plate; one that is missing or built in gives onUpdatePlateError(2). */
    public void executeFileDelete(String plateName) {
        Band band = BandState.band();
        if (band == null) return;
        BandState.post(() -> {
            List<PlateEntity> plates = plates(band);
            boolean removed = plates.removeIf(p -> plateName.equals(p.mPlateName) && p.mDelete);
            if (removed) band.put("plates", plates);
            if (callback == null) return;
            if (removed) callback.onDeletePlate();
            else callback.onUpdatePlateError(2);
        });
    }

    private static List<PlateEntity> plates(Band band) {
        List<PlateEntity> plates = new ArrayList<>();
        Object stored = band.settings.get("plates");
        if (stored instanceof List) {
            for (Object p : (List<?>) stored) plates.add(BandState.as(p, PlateEntity.class));
        }
        return plates;
    }
}
