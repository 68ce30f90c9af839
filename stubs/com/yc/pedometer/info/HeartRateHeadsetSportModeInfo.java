package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's HeartRateHeadsetSportModeInfo (only a parameter type of ICallback). */
public class HeartRateHeadsetSportModeInfo {
}
