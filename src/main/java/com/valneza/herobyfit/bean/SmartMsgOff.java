/*
 * Switches for forwarding notifications to the watch: eleven messaging apps plus incoming calls.
 * true means on: a new object has every switch set to true, and isOpen reports whether any app
 * switch is true.
 */
package com.valneza.herobyfit.bean;

public class SmartMsgOff {

    /**
     * The names end in Off, but true is the enabled state. Both the constructor and isOpen treat
     * it that way.
     */
    private boolean smsOff, wechatOff, qqOff, facebookOff, twitterOff, whatsappOff, wechatInOff, instagermOff, skypeOff, kakaotalkOff,
            lineOff,  phoneOff;

    public SmartMsgOff() {
        // Turns on the eleven app switches and then the call switch, so a new object starts with
        // all twelve enabled.
        setNoticeSwitch(true);
        setPhoneOff(true);
    }

    /**
     * Sets the eleven app switches together. phoneOff is not touched, so calls keep their own
     * setting when all apps are switched at once.
     */
    public void setNoticeSwitch(boolean b) {
        smsOff = b;
        wechatOff = b;
        qqOff = b;
        facebookOff = b;
        twitterOff = b;
        whatsappOff = b;
        wechatInOff = b;
        instagermOff = b;
        skypeOff = b;
        kakaotalkOff = b;
        lineOff = b;
    }

    /**
     * True if any app switch is on. phoneOff plays no part, so with only calls enabled the result
     * is false.
     */
    public boolean isOpen() {
        return smsOff || wechatOff || qqOff || facebookOff || twitterOff || whatsappOff || wechatInOff || instagermOff || skypeOff || kakaotalkOff || lineOff;
    }

    public boolean isSmsOff() {
        return smsOff;
    }

    public void setSmsOff(boolean smsOff) {
        this.smsOff = smsOff;
    }

    public boolean isWechatOff() {
        return wechatOff;
    }

    public void setWechatOff(boolean wechatOff) {
        this.wechatOff = wechatOff;
    }

    public boolean isQqOff() {
        return qqOff;
    }

    public void setQqOff(boolean qqOff) {
        this.qqOff = qqOff;
    }

    public boolean isFacebookOff() {
        return facebookOff;
    }

    public void setFacebookOff(boolean facebookOff) {
        this.facebookOff = facebookOff;
    }

    public boolean isTwitterOff() {
        return twitterOff;
    }

    public void setTwitterOff(boolean twitterOff) {
        this.twitterOff = twitterOff;
    }

    public boolean isWhatsappOff() {
        return whatsappOff;
    }

    public void setWhatsappOff(boolean whatsappOff) {
        this.whatsappOff = whatsappOff;
    }

    public boolean isWechatInOff() {
        return wechatInOff;
    }

    public void setWechatInOff(boolean wechatInOff) {
        this.wechatInOff = wechatInOff;
    }

    public boolean isInstagermOff() {
        return instagermOff;
    }

    public void setInstagermOff(boolean instagermOff) {
        this.instagermOff = instagermOff;
    }

    public boolean isSkypeOff() {
        return skypeOff;
    }

    public void setSkypeOff(boolean skypeOff) {
        this.skypeOff = skypeOff;
    }

    public boolean isKakaotalkOff() {
        return kakaotalkOff;
    }

    public void setKakaotalkOff(boolean kakaotalkOff) {
        this.kakaotalkOff = kakaotalkOff;
    }

    public boolean isLineOff() {
        return lineOff;
    }

    public void setLineOff(boolean lineOff) {
        this.lineOff = lineOff;
    }

    public boolean isPhoneOff() {
        return phoneOff;
    }

    public void setPhoneOff(boolean phoneOff) {
        this.phoneOff = phoneOff;
    }

    /**
     * Prints the eleven app switches for logging; phoneOff does not appear in the output.
     */
    @Override
    public String toString() {
        return "SmartMsgOff{" +
                ", smsOff=" + smsOff +
                ", wechatOff=" + wechatOff +
                ", qqOff=" + qqOff +
                ", facebookOff=" + facebookOff +
                ", twitterOff=" + twitterOff +
                ", whatsappOff=" + whatsappOff +
                ", wechatInOff=" + wechatInOff +
                ", instagermOff=" + instagermOff +
                ", skypeOff=" + skypeOff +
                ", kakaotalkOff=" + kakaotalkOff +
                ", lineOff=" + lineOff +
                '}';
    }
}
