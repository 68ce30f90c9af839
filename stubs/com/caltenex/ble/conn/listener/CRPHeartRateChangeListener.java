package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo;
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType;

import java.util.List;

/** Replacement for the MOY band SDK's CRPHeartRateChangeListener: heart-rate measuring and timed heart-rate days. */
public interface CRPHeartRateChangeListener {
    void onMeasuring(int heartRate);

    void onOnceMeasureComplete(int heartRate);

    void onMeasureComplete(CRPHistoryDynamicRateType type, CRPHeartRateInfo info);

    void on24HourMeasureResult(CRPHeartRateInfo info);

    void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list);
}
