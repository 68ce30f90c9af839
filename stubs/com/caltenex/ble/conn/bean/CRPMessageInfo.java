package com.caltenex.ble.conn.bean;

/**
 * Replacement for the MOY band SDK's CRPMessageInfo: a notification for the band. type 0 is an incoming call (message = the
 * number), 1 SMS, 2 WeChat, 3 QQ, 4 WhatsApp ..., 128 other; versionCode is the band firmware's.
 */
public class CRPMessageInfo {

    private String message;
    private int type;
    private int versionCode;
    private boolean hs;
    private boolean smallScreen;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public void setHs(boolean hs) { this.hs = hs; }
    public void setSmallScreen(boolean smallScreen) { this.smallScreen = smallScreen; }
}
