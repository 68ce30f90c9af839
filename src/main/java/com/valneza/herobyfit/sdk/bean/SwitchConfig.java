/*
 * Holds four device switches: screen brightness, heart-rate detection and 24-hour time, all true
 * by default, plus language, which defaults to 0.
 */
package com.valneza.herobyfit.sdk.bean;

public class SwitchConfig {
    private boolean isScreenBright = true;
    private boolean isHrDetection = true;
    private boolean is24Hour = true;
    private int language = 0;

    public boolean isScreenBright() {
        return isScreenBright;
    }

    public void setScreenBright(boolean screenBright) {
        isScreenBright = screenBright;
    }

    public boolean isHrDetection() {
        return isHrDetection;
    }

    public void setHrDetection(boolean hrDetection) {
        isHrDetection = hrDetection;
    }

    /**
     * The accessors are named isIs24Hour and setIs24Hour because the field already carries the
     * "is" prefix.
     */
    public boolean isIs24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    /**
     * A separate value from ConfigInfo's language; nothing here keeps the two in step.
     */
    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
