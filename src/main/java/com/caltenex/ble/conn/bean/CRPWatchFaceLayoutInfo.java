package com.caltenex.ble.conn.bean;

/**
 * Layout of the customisable watch face: where the time sits, what is shown above and below it,
 * the text colour (ARGB) and the md5 of the background picture (empty when none was sent).
 */
public class CRPWatchFaceLayoutInfo {

    private int timePosition;
    private int timeTopContent;
    private int timeBottomContent;
    private int textColor;
    private String backgroundPictureMd5 = "";

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public int getTimeTopContent() {
        return timeTopContent;
    }

    public void setTimeTopContent(int timeTopContent) {
        this.timeTopContent = timeTopContent;
    }

    public int getTimeBottomContent() {
        return timeBottomContent;
    }

    public void setTimeBottomContent(int timeBottomContent) {
        this.timeBottomContent = timeBottomContent;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundPictureMd5() {
        return backgroundPictureMd5;
    }
}
