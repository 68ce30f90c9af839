package com.caltenex.ble.conn.bean;

import java.util.Date;

/** Replacement for the MOY band SDK's CRPPhysiologcalPeriodInfo: menstrual cycle and its reminders. */
public class CRPPhysiologcalPeriodInfo {

    private int physiologcalPeriod;
    private int menstrualPeriod;
    private Date startDate;
    private boolean menstrualReminder;
    private boolean ovulationReminder;
    private boolean ovulationDayReminder;
    private boolean ovulationEndReminder;
    private int reminderHour;
    private int reminderMinute;

    public void setPhysiologcalPeriod(int physiologcalPeriod) { this.physiologcalPeriod = physiologcalPeriod; }
    public void setMenstrualPeriod(int menstrualPeriod) { this.menstrualPeriod = menstrualPeriod; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public void setMenstrualReminder(boolean menstrualReminder) { this.menstrualReminder = menstrualReminder; }
    public void setOvulationReminder(boolean ovulationReminder) { this.ovulationReminder = ovulationReminder; }
    public void setOvulationDayReminder(boolean ovulationDayReminder) { this.ovulationDayReminder = ovulationDayReminder; }
    public void setOvulationEndReminder(boolean ovulationEndReminder) { this.ovulationEndReminder = ovulationEndReminder; }
    public void setReminderHour(int reminderHour) { this.reminderHour = reminderHour; }
    public void setReminderMinute(int reminderMinute) { this.reminderMinute = reminderMinute; }
}
