/*
 * Builds the ordered list of sync steps for one of two device families. Each builder clears the
 * queue and then adds the config codes before the data codes. Config codes run from 1 to 8 and
 * data codes start at 101, so a consumer can tell the two groups apart by range.
 */
package com.valneza.herobyfit.queue;

public class SyncDataQueue  extends SimpleQueue<Integer>{

    public static final int SYNC_MOY_CONFIG_TIME = 1;
    public static final int SYNC_MOY_CONFIG_VERSION = 2;
    public static final int SYNC_MOY_CONFIG_METRIC = 3;
    public static final int SYNC_MOY_CONFIG_LANGUAGE = 4;
    public static final int SYNC_MOY_CONFIG_BRIGHT = 5;
    public static final int SYNC_MOY_CONFIG_HR = 6;
    public static final int SYNC_MOY_CONFIG_TEMP_UNIT = 7;
    public static final int SYNC_MOY_CONFIG_STEPTH = 8;

    public static final int SYNC_MOY_DATA_STEP = 101;
    public static final int SYNC_MOY_DATA_STEP_HISTORY = 102;
    public static final int SYNC_MOY_DATA_SLEEP = 103;
    public static final int SYNC_MOY_DATA_SLEEP_HISTORY = 104;
    public static final int SYNC_MOY_DATA_HR = 105;
    public static final int SYNC_MOY_DATA_HR_HISTORY = 106;
    public static final int SYNC_MOY_DATA_BLOOD_PRESSURE = 107;
    public static final int SYNC_MOY_DATA_BLOOD_OXYGEN = 108;

    /**
     * The UTE codes reuse the MOY integer values, so for example SYNC_UTE_CONFIG_CLOCK and
     * SYNC_MOY_CONFIG_VERSION are both 2. A code alone does not show which family it came from,
     * and the consumer must know which queue it built.
     */
    public static final int SYNC_UTE_CONFIG_UNIT_AND_TIME = SYNC_MOY_CONFIG_TIME;
    public static final int SYNC_UTE_CONFIG_CLOCK = SYNC_MOY_CONFIG_VERSION;
    public static final int SYNC_UTE_CONFIG_LONGSIT = SYNC_MOY_CONFIG_METRIC;
    public static final int SYNC_UTE_CONFIG_DND = SYNC_MOY_CONFIG_LANGUAGE;
    public static final int SYNC_UTE_CONFIG_HR = SYNC_MOY_CONFIG_BRIGHT;
    public static final int SYNC_UTE_CONFIG_LANGUAGE = SYNC_MOY_CONFIG_HR;
    public static final int SYNC_UTE_CONFIG_IFNO = SYNC_MOY_CONFIG_TEMP_UNIT;


    public static final int SYNC_UTE_DATA_STEP = SYNC_MOY_DATA_STEP;
    public static final int SYNC_UTE_DATA_SLEEP = SYNC_MOY_DATA_SLEEP;
    public static final int SYNC_UTE_DATA_HR = SYNC_MOY_DATA_HR;
    public static final int SYNC_UTE_DATA_BLOOD_PRESSURE = SYNC_MOY_DATA_BLOOD_PRESSURE;
    public static final int SYNC_UTE_DATA_BLOOD_OXYGEN = SYNC_MOY_DATA_BLOOD_OXYGEN;

    /**
     * Builds 16 steps: the 8 config codes from 1 to 8, then the 8 data codes from 101 to 108,
     * including the history codes.
     */
    public void createMOYQueue() {
        // Clearing first means a second call replaces the earlier sequence instead of appending a
        // duplicate one.
        clear();

        add(SYNC_MOY_CONFIG_TIME);
        add(SYNC_MOY_CONFIG_VERSION);
        add(SYNC_MOY_CONFIG_METRIC);
        add(SYNC_MOY_CONFIG_LANGUAGE);
        add(SYNC_MOY_CONFIG_BRIGHT);
        add(SYNC_MOY_CONFIG_HR);
        add(SYNC_MOY_CONFIG_TEMP_UNIT);
        add(SYNC_MOY_CONFIG_STEPTH);

        add(SYNC_MOY_DATA_STEP);
        add(SYNC_MOY_DATA_STEP_HISTORY);
        add(SYNC_MOY_DATA_SLEEP);
        add(SYNC_MOY_DATA_SLEEP_HISTORY);
        add(SYNC_MOY_DATA_HR);
        add(SYNC_MOY_DATA_HR_HISTORY);
        add(SYNC_MOY_DATA_BLOOD_PRESSURE);
        add(SYNC_MOY_DATA_BLOOD_OXYGEN);
    }

    /**
     * Builds 12 steps: 7 config codes from 1 to 7, then the data codes 101, 103, 105, 107 and 108.
     * Config code 8 and the history codes 102, 104 and 106 are never queued here.
     */
    public void createUTEQueue() {
        clear();

        add(SYNC_UTE_CONFIG_UNIT_AND_TIME);
        add(SYNC_UTE_CONFIG_CLOCK);
        add(SYNC_UTE_CONFIG_LONGSIT);
        add(SYNC_UTE_CONFIG_DND);
        add(SYNC_UTE_CONFIG_HR);
        add(SYNC_UTE_CONFIG_LANGUAGE);
        add(SYNC_UTE_CONFIG_IFNO);


        add(SYNC_UTE_DATA_STEP);
        add(SYNC_UTE_DATA_SLEEP);
        add(SYNC_UTE_DATA_HR);
        add(SYNC_UTE_DATA_BLOOD_PRESSURE);
        add(SYNC_UTE_DATA_BLOOD_OXYGEN);
    }


}
