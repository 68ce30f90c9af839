package com.caltenex.ble.conn.bean;

import java.io.File;

/** Replacement for the MOY band SDK's CRPCustomizeWatchFaceInfo: a watch-face file to install, with its store id. */
public class CRPCustomizeWatchFaceInfo {

    private final int id;
    private final File file;

    public CRPCustomizeWatchFaceInfo(int id, File file) {
        this.id = id;
        this.file = file;
    }

    public int getId() { return id; }
    public File getFile() { return file; }
}
