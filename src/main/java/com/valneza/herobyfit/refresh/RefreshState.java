/*
 * Integer stage codes for connecting and syncing, numbered 1 to 7. Their numbering differs from
 * SmartRefreshUtil's state codes, so the two sets cannot be used in place of each other.
 */
package com.valneza.herobyfit.refresh;

public class RefreshState {
    public static final int UNCONNECT = 1;
    public static final int CONNECTING = 2;
    public static final int CONNECTED = 3;
    public static final int DISCONNECTED = 4;
    public static final int SYNC_START = 5;
    public static final int SYNCING = 6;
    public static final int SYNC_FINISH = 7;
}
