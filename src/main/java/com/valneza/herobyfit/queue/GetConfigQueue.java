/*
 * Runs a chain of device config requests one at a time. initQueue loads five item types in order:
 * battery, version, DND, clock, language. Each getConfigInfo call removes the head item and issues
 * at most one HBManager request. Items that need no request are passed over on the same call, so
 * the next request goes out only when getConfigInfo is called again. clearQueue drops whatever is
 * still pending.
 */
package com.valneza.herobyfit.queue;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.manager.FunctionManager;

public class GetConfigQueue {

    private static final int DATA_TYPE_BATTERY = 1;
    private static final int DATA_TYPE_VERSION = 2;
    private static final int DATA_TYPE_DND = 4;
    private static final int DATA_TYPE_CLOCK = 5;
    private static final int DATA_TYPE_LANGUAGE = 6;


    /**
     * Holds the pending item codes; it is filled only by initQueue and drained by getConfigInfo.
     */
    private SimpleQueue<Integer> queue = new SimpleQueue<>();

    public void initQueue() {
        queue.add(DATA_TYPE_BATTERY);
        queue.add(DATA_TYPE_VERSION);
        queue.add(DATA_TYPE_DND);
        queue.add(DATA_TYPE_CLOCK);
        queue.add(DATA_TYPE_LANGUAGE);
    }

    public void clearQueue() {
        queue.clear();
    }

    // Requests the next config item; items that need no request are skipped by recursing.
    public void getConfigInfo() {
        // An empty queue ends the chain without sending a request, which is also where the skip
        // recursion stops.
        if (queue.isEmpty()) return;
        // Unboxing the removed item is safe here because the emptiness check above rules out the
        // null that remove returns for an empty queue.
        int type = queue.remove();
        switch (type) {
            case DATA_TYPE_BATTERY:
                HBManager.getInstance().getBattery();
                break;

            case DATA_TYPE_VERSION:
                if (HBManager.getInstance().isNeedGetFireversion()) {
                    HBManager.getInstance().getFrimware();
                } else {
                    getConfigInfo();
                }
                break;


            case DATA_TYPE_CLOCK:
                if (FunctionManager.isSupportFunction(FunctionList.GET_DEVICE_CLOCK)) {
                    HBManager.getInstance().getSmartClock();
                } else {
                    getConfigInfo();
                }
                break;

            case DATA_TYPE_DND:
                HBManager.getInstance().getDndMode();
                break;


            case DATA_TYPE_LANGUAGE:
                // A stored language of 0 skips the language request and moves on to whatever item
                // is next.
                if (DataManager.getConfigInfo().getLanguage() == 0) {
                    getConfigInfo();
                } else {
                    HBManager.getInstance().getLanguage();
                }
                break;
        }
    }
}
