package com.oudmon.ble.base.scan;

/** Replacement for the QC band SDK's ScanRecord: a parsed advertisement; the app only names the type. */
public class ScanRecord {
}
