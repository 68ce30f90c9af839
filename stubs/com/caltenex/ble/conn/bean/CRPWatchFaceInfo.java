package com.caltenex.ble.conn.bean;

import java.util.List;

/** Replacement for the MOY band SDK's CRPWatchFaceInfo: one page of the watch-face store. */
public class CRPWatchFaceInfo {

    private final List<WatchFaceBean> list;

    public CRPWatchFaceInfo(List<WatchFaceBean> list) {
        this.list = list;
    }

    public List<WatchFaceBean> getList() { return list; }

    /** A face of the store: its id, the type of band it fits, its file and preview addresses. */
    public static class WatchFaceBean {
        private int id;
        private int type;
        private String file;
        private String preview;

        public int getId() { return id; }
        public int getType() { return type; }
        public String getFile() { return file; }
        public String getPreview() { return preview; }

        public void setFile(String file) { this.file = file; }
        public void setPreview(String preview) { this.preview = preview; }
    }
}
