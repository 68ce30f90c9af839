package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;

/** Replacement for the MOY band SDK's CRPBloodOxygenChangeListener: blood-oxygen readings. */
public interface CRPBloodOxygenChangeListener {
    void onBloodOxygenChange(int value);

    void onTimingMeasure(int interval);

    void onTimingMeasureResult(CRPBloodOxygenInfo info);
}
