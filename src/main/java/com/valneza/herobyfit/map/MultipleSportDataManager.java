/*
 * Reads sport records through DbHelper and turns them into totals, formatted strings and a
 * month-grouped list of nodes for an expandable list adapter. Records under 100 of sportDistance
 * are dropped from both the totals and the grouped list, but month keys are still built from every
 * record. The grouped list takes two passes: first it collects month keys from the full record
 * list in first-seen order, then it queries each month's records again by time range. The other
 * methods are stateless conversions that take distance in metres and time in seconds.
 */
package com.valneza.herobyfit.map;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.ui.node.FirstNode;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class MultipleSportDataManager {

    public static List<MultipleSportEntity> getMultipleSports() {
        return DbHelper.getInstance().getMultipleSports();
    }

    public static void deleteMultipleSports(long id) {
        DbHelper.getInstance().deleteMultipleSports(id);
    }

    public static void updateMultipleSports(MultipleSportEntity entity) {
        DbHelper.getInstance().updateMultipleSport(entity);
    }

    /**
     * Returns a two-element array of a boxed Float total and an Integer count, so callers must
     * cast. For example, distances 50, 150 and 1000 give {1150.0, 2}, and a null or empty list
     * gives {0.0, 0}.
     */
    public static Object[] getMultipleSportDistanceAndCount() {
        float distance = 0;
        int count = 0;
        List<MultipleSportEntity> multipleSportEntityList = getMultipleSports();
        if (multipleSportEntityList != null && multipleSportEntityList.size() > 0) {
            for (MultipleSportEntity node : multipleSportEntityList) {
                if (node.getSportDistance() < 100) {
                    continue;
                }
                distance += node.getSportDistance();
                count++;
            }
        }
        return new Object[]{distance, count};
    }

    public static String calcMultipleSportDistance(float distance) {
        // Converts metres to kilometres with two decimals, so 1234.5 becomes "1.23".
        return StringUtil.format("%.2f", distance/1000.0f);
    }

    public static String formatPace(int pace) {
        // Splits seconds into minutes and seconds with no zero padding, so 365 gives 6'5" and 60
        // gives 1'0".
        int fen = pace/60;
        int miao = pace%60;
        return String.format("%d'%d\"", fen, miao);
    }

    /**
     * Returns the straight-line distance in metres between two coordinates, as computed by
     * AMapUtils.
     */
    public static float calcDistance(LatLng startLat, LatLng endLat) {
        return AMapUtils.calculateLineDistance(startLat, endLat);
    }

    // Groups sport records by month; records shorter than 100 m are skipped
    public static List<BaseNode> getSportRecordList() {
        // Stays null when there are no records at all, so callers must check for null rather than
        // for an empty list.
        List<BaseNode> data = null;
        List<MultipleSportEntity> multipleSportEntityList = getMultipleSports();
        List<Long> titleList = getSportRecordTitles(multipleSportEntityList);
        if (titleList != null && titleList.size() > 0) {
            data = new ArrayList<>();
            for (Long title : titleList) {
                List<BaseNode> nodeList = null;
                // The start and end of the title's month bound a fresh database query, so each
                // month costs one more read.
                long startTime = TimeUtil.getMonthTimeStamp(title, true);
                long endTime = TimeUtil.getMonthTimeStamp(title, false);
                LogUtil.i("获取运动记录列表, startTime = " + TimeUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss") + ",endTime = " + TimeUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"));
                List<MultipleSportEntity> sports = DbHelper.getInstance().getMultipleSports(startTime, endTime);
                if (sports != null && sports.size() > 0) {
                    nodeList = new ArrayList<>();
                    for (MultipleSportEntity node : sports) {
                        if (node.getSportDistance() < 100) {
                            continue;
                        }
                        MultipleSportData sportData = new MultipleSportData();
                        sportData.setEntity(node);
                        nodeList.add(sportData);
                    }
                    // A month whose records are all under 100 still gets a FirstNode, with an
                    // empty child list.
                    data.add(new FirstNode(nodeList, title));
                }
            }
        }
        return data;
    }

    private static List<Long> getSportRecordTitles(List<MultipleSportEntity> data) {
        List<Long> titleList = null;
        if (data != null && data.size() > 0) {
            titleList = new ArrayList<>();
            for (MultipleSportEntity entity : data) {
                // Reduces each record's time to its month key. contains compares the boxed Long
                // values by equality, so each month appears once, in order of first appearance.
                long timeStap = TimeUtil.getMonthTimeStamp(entity.getTimeStamp());
                if (!titleList.contains(timeStap)) {
                    titleList.add(timeStap);
                }
            }
        }
        return titleList;
    }

    // Pace: sportTime per kilometre, sportDistance in metres
    public static int calcPace(int sportTime, float sportDistance) {
        // Truncates toward zero, so 600 s over 2000 m gives 300. A zero or negative distance
        // returns 0 instead of dividing.
        return sportDistance > 0 ? (int) (sportTime/(sportDistance/1000)) : 0;
    }

    // Speed in km/h, sportDistance in metres, sportTime in seconds
    public static float calcSpeed(float sportDistance, int sportTime) {
        // For example, 5000 m in 1800 s gives 5 / 0.5 = 10 km/h. A zero or negative time returns
        // 0.
        return sportTime > 0 ? (float) (sportDistance/1000/(sportTime/3600f)) : 0f;
    }

}
