package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

/** Replacement for the UTE band SDK's StepChangeListener: today's live step total. */
public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
}
