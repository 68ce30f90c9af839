package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's CustomTestStatusInfo (only a parameter type of ICallback). */
public class CustomTestStatusInfo {
}
