/*
 * Stores one set of watch and user settings as mutable fields with defaults, such as a 10000 step
 * target, a 480 sleep target and 70 cm and 120 in step lengths. Every setter stores its argument
 * unchanged, with no range checks, so callers may set fields in any order. The only derived value
 * is isCelsius(), which reads tempPosition. Five settings (do-not-disturb modes, sedentary
 * reminders, message alerts and two clock lists) are kept as opaque Strings that stay null until
 * set. toString() gives a one-line dump for logging.
 */
package com.valneza.herobyfit.sdk.bean;

public class ConfigInfo {
    //语言
    private int language = 0;
    //整点报时
    private int hourly = 1;
    /**
     * 步数目标
     */
    private int stepTarget = 10000;

    /**
     * 睡眠目标
     */
    private int sleepTarget = 480;


    //个人信息
    private int height = 175;
    /**
     * Profile defaults hold until a setter replaces them; zero or negative values are accepted as
     * given.
     */
    private int weight = 65;
    /**
     * Sex is a bare int defaulting to 0; this class defines no meaning for other values.
     */
    private int sex = 0;
    private int age = 18;


    /**
     * 非熄屏显示时间
     */
    private int offScreenTime = 5;

    /**
     * Boolean fields named isX are read with isX() and written with setX(), which drops the "is"
     * prefix.
     */
    private boolean isScreenBright = true;


    //预警信息
    /**
     * 高心率预警
     */
    private boolean isHighestRateReminder = true;// 预警是否开启
    /**
     * Popup time for the heart-rate alert, default 5; it is a separate field from offScreenTime,
     * though both default to 5.
     */
    private int displayTime = 5;//弹出时间
    /**
     * No initializer, so the threshold is 0 until set, while the reminder itself is already
     * enabled by default.
     */
    private int highestRate;//阈值


    /**
     * Defaults to false and changes only through setLost.
     */
    private boolean isLost = false;


    /**
     * 低心率预警
     */
    private boolean isLowestRateReminder = true; // 预警是否开启
    /**
     * Like highestRate, this stays 0 until setLowestRate is called, and nothing checks that it is
     * below highestRate.
     */
    private int lowestRate;// 阈值


    /**
     * Kept apart from the int language field; changing one does not update the other.
     */
    private boolean isChinese = false;//true:chinese,false:english


    /**
     * 24小时制开关
     */
    private boolean is24HourRate = true;


    /**
     * 血压检测开关
     */
    private boolean isBpDetection = false;

    /**
     * 血氧检测开关
     */
    private boolean isBoDetection = false;


    /**
     * 勿扰模式
     */
    private String dndModes;

    /**
     * 久坐提醒
     */
    private String longsitReminds;

    /**
     * 智能消息提示.
     */
    private String smartMsgs;

    /**
     * 摩友UTE闹钟
     */
    private String smartMoyUteClocks;


    /**
     * 智能闹钟
     */
    private String smartClocks;

    /**
     * 公制英制
     */
    private boolean isMetric = true;

    /**
     * 运动时厘米为单位的步长
     */
    private int stepLengthCm = 70;
    /**
     * 运动时英寸为单位的步长
     */
    private int stepLengthIn = 120;

    /**
     * 佩戴手与手环显示风格
     */
    private int handWear = 255;
    /**
     * Shares the default 255 with handWear; each is stored and returned unchanged.
     */
    private int showStyle = 255;

    /**
     * 温度单位切换，0为摄氏度
     */
    private int tempPosition = 0;


    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getHourly() {
        return hourly;
    }

    public void setHourly(int hourly) {
        this.hourly = hourly;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isScreenBright() {
        return isScreenBright;
    }

    public void setScreenBright(boolean screenBright) {
        isScreenBright = screenBright;
    }

    /**
     * The accessors keep the "24HourRate" suffix: is24HourRate() reads and set24HourRate() writes.
     */
    public boolean is24HourRate() {
        return is24HourRate;
    }

    public void set24HourRate(boolean is24HourRate) {
        this.is24HourRate = is24HourRate;
    }

    public boolean isBpDetection() {
        return isBpDetection;
    }

    public void setBpDetection(boolean bpDetection) {
        isBpDetection = bpDetection;
    }

    public boolean isBoDetection() {
        return isBoDetection;
    }

    public void setBoDetection(boolean boDetection) {
        isBoDetection = boDetection;
    }


    /**
     * Returns null until setDndModes is called; the String is passed through without parsing.
     */
    public String getDndModes() {
        return dndModes;
    }

    public void setDndModes(String dndModes) {
        this.dndModes = dndModes;
    }

    public String getLongsitReminds() {
        return longsitReminds;
    }

    public void setLongsitReminds(String longsitReminds) {
        this.longsitReminds = longsitReminds;
    }

    public String getSmartMsgs() {
        return smartMsgs;
    }

    public void setSmartMsgs(String smartMsgs) {
        this.smartMsgs = smartMsgs;
    }

    /**
     * Separate from smartMoyUteClocks; setting one list leaves the other untouched.
     */
    public String getSmartClocks() {
        return smartClocks;
    }

    public void setSmartClocks(String smartClocks) {
        this.smartClocks = smartClocks;
    }

    public int getOffScreenTime() {
        return offScreenTime;
    }

    public void setOffScreenTime(int offScreenTime) {
        this.offScreenTime = offScreenTime;
    }

    public boolean isHighestRateReminder() {
        return isHighestRateReminder;
    }

    public void setHighestRateReminder(boolean highestRateReminder) {
        isHighestRateReminder = highestRateReminder;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Returns 0 unless setHighestRate has been called.
     */
    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public boolean isLost() {
        return isLost;
    }

    public void setLost(boolean lost) {
        isLost = lost;
    }

    public boolean isLowestRateReminder() {
        return isLowestRateReminder;
    }

    public void setLowestRateReminder(boolean lowestRateReminder) {
        isLowestRateReminder = lowestRateReminder;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }


    public boolean isChinese() {
        return isChinese;
    }

    public void setChinese(boolean chinese) {
        isChinese = chinese;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    /**
     * Not converted from stepLengthIn; the two lengths are stored independently, and isMetric does
     * not choose between them here.
     */
    public int getStepLengthCm() {
        return stepLengthCm;
    }


    public void setStepLengthCm(int stepLengthCm) {
        this.stepLengthCm = stepLengthCm;
    }

    /**
     * Independent of stepLengthCm; updating one leaves the other at its old or default value.
     */
    public int getStepLengthIn() {
        return stepLengthIn;
    }

    public void setStepLengthIn(int stepLengthIn) {
        this.stepLengthIn = stepLengthIn;
    }

    public int getHandWear() {
        return handWear;
    }

    public void setHandWear(int handWear) {
        this.handWear = handWear;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }


    public int getTempPosition() {
        return tempPosition;
    }

    /**
     * Any int is accepted; only 0 later counts as Celsius in isCelsius().
     */
    public void setTempPosition(int tempPosition) {
        this.tempPosition = tempPosition;

    }

    /**
     * True only when tempPosition is exactly 0, for example 0 gives true, while 1 or -1 give
     * false; it goes through the getter rather than reading the field.
     */
    public boolean isCelsius(){
        return getTempPosition() == 0;
    }

    public String getSmartMoyUteClocks() {
        return smartMoyUteClocks;
    }

    public void setSmartMoyUteClocks(String smartMoyUteClocks) {
        this.smartMoyUteClocks = smartMoyUteClocks;
    }

    /**
     * String fields are wrapped in single quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "ConfigInfo{" +
                "language=" + language +
                ", hourly=" + hourly +
                ", stepTarget=" + stepTarget +
                ", sleepTarget=" + sleepTarget +
                ", height=" + height +
                ", weight=" + weight +
                ", sex=" + sex +
                ", age=" + age +
                ", offScreenTime=" + offScreenTime +
                ", isScreenBright=" + isScreenBright +
                ", isHighestRateReminder=" + isHighestRateReminder +
                ", highestRate=" + highestRate +
                ", isLost=" + isLost +
                ", isLowestRateReminder=" + isLowestRateReminder +
                ", lowestRate=" + lowestRate +
                ", isChinese=" + isChinese +
                ", is24HourRate=" + is24HourRate +
                ", isBpDetection=" + isBpDetection +
                ", isBoDetection=" + isBoDetection +
                ", dndModes='" + dndModes + '\'' +
                ", longsitReminds='" + longsitReminds + '\'' +
                ", smartMsgs='" + smartMsgs + '\'' +
                ", smartMoyUteClocks='" + smartMoyUteClocks + '\'' +
                ", smartClocks='" + smartClocks + '\'' +
                ", isMetric=" + isMetric +
                ", stepLengthCm=" + stepLengthCm +
                ", stepLengthIn=" + stepLengthIn +
                ", handWear=" + handWear +
                ", showStyle=" + showStyle +
                '}';
    }

}
