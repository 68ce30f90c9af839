package com.yc.pedometer.dial;

/** Replacement for the UTE band SDK's UIFile: one dial of the online catalogue (read by Gson from its "list"). */
public class UIFile {
    private int id;
    /** URL of the dial's .bin file. */
    private String resouce;
    /** URL of the preview image. */
    private String preview;

    public int getId() { return id; }
    public String getResouce() { return resouce; }
    public String getPreview() { return preview; }
}
