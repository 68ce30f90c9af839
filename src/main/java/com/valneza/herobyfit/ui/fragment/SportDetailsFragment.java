/*
 * Fills the summary labels for one recorded sport session, passed in the arguments as item.
 * initDatas reads the session entity and formats start time, distance, duration, speed, calories
 * and pace from its stored totals. It derives altitude gain and loss from the session's GPS
 * points, which it loads from the database on the calling thread. Each small metric setter shows
 * -- when its value is 0 and otherwise passes the value through getSpannableString.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.List;

public class SportDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.sil_avg_speed)
    TextView silAvgSpeed;
    @BindView(R.id.sil_avg_heart_rate)
    TextView silAvgHeartRate;
    @BindView(R.id.sil_sport_calorie)
    TextView silSportCalorie;
    @BindView(R.id.sil_avg_pace)
    TextView silAvgPace;
    @BindView(R.id.sil_altitude_rise)
    TextView silAltitudeRise;
    @BindView(R.id.sil_altitude_decline)
    TextView silAltitudeDecline;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport_details;
    }

    @Override
    protected void initDatas() {

        Bundle bundle = getArguments();
        MultipleSportData sportData = (MultipleSportData) bundle.getSerializable("item");
        MultipleSportEntity entity = sportData.getEntity();

        setStartTime(entity.getTimeStamp());

        setDistance(entity.getSportDistance());

        setSportTime(entity.getSportTime());

        // Speed and pace are both derived from the stored distance and duration, not from the GPS
        // points.
        setAvgSpeed(MultipleSportDataManager.calcSpeed(entity.getSportDistance(), entity.getSportTime()));

        // Heart rate is always passed as 0, so its label always shows --.
        setAvgHeartRate(0);

        setCalorie(entity.getSportCalorie());

        setAvgPace(MultipleSportDataManager.calcPace(entity.getSportTime(), entity.getSportDistance()));

        Long timeStamp = entity.getTimeStamp();
        // Same query as the chart page: both bounds are the session timestamp.
        List<GpsDataEntity> pointList = DbHelper.getInstance().getGpsData(timeStamp, timeStamp);
        // Index 0 of the result goes to the rise label and index 1 to the decline label.
        double[] altitudeUpDown = LocationUtil.getAltitudeUpDown(pointList);
        setAltitudeRise(altitudeUpDown[0]);
        setAltitudeDecline(altitudeUpDown[1]);
    }

    private void setStartTime(long timeStamp) {
        // The timestamp is passed unchanged to TimeUtil with a year-to-minute pattern.
        String timeStr = TimeUtil.formatTime(timeStamp, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(timeStr);
    }

    private void setDistance(float distance) {
        String miles = MultipleSportDataManager.calcMultipleSportDistance(distance);
        setTextBebas(tvDistance, miles);
    }

    /**
     * Splits whole seconds into hours, minutes and seconds; 3725 shows as 01:02:05.
     */
    private void setSportTime(int sportTimeS) {
        int h = sportTimeS / 3600;
        int m = sportTimeS % 3600 / 60;
        int s = sportTimeS % 60;
        String time = String.format("%02d:%02d:%02d", h, m, s);
        setTextBebas(tvSportTime, getString(R.string.str_use_time, time));
    }

    private void setAvgSpeed(float avgSpeed) {
        String speed;
        // An exact zero shows as --; any other speed is rounded to one decimal.
        if (avgSpeed == 0) {
            speed = "--";
        } else {
            speed = StringUtil.format("%.1f", avgSpeed);
        }
        String str = getString(R.string.str_speed, speed);
        silAvgSpeed.setText(getSpannableString(str, speed));
    }

    private void setAvgHeartRate(int avgHeartRate) {
        String avgHeart;
        if (avgHeartRate == 0) {
            avgHeart = "--";
        } else {
            avgHeart = String.valueOf(avgHeartRate);
        }
        String str = getString(R.string.str_avg_heart_rate, avgHeart);
        silAvgHeartRate.setText(getSpannableString(str, avgHeart));
    }

    private void setCalorie(int calorie) {
        String calorieStr;
        if (calorie == 0) {
            calorieStr = "--";
        } else {
            calorieStr = String.valueOf(calorie);
        }
        String str = getString(R.string.str_map_calorie, calorieStr);
        silSportCalorie.setText(getSpannableString(str, calorieStr));
    }

    private void setAvgPace(int avgPace) {
        String paceStr;
        if (avgPace == 0) {
            paceStr = "--";
        } else {
            // avgPace is in seconds: s holds whole minutes and ss the rest, with no zero padding,
            // so 365 shows as 6'5".
            int s = avgPace / 60;
            int ss = avgPace % 60;
            paceStr = String.format("%d'%d\"", s, ss);
        }
        String str = getString(R.string.str_map_avg_pace, paceStr);
        silAvgPace.setText(getSpannableString(str, paceStr));
    }

    private void setAltitudeRise(double altitudeRise) {
        String altitudeRiseStr;
        // A real altitude change of exactly 0 is also shown as --.
        if (altitudeRise == 0) {
            altitudeRiseStr = "--";
        } else {
            altitudeRiseStr = StringUtil.format("%.1f", altitudeRise);
        }
        String str = getString(R.string.str_altitude_rise, altitudeRiseStr);
        silAltitudeRise.setText(getSpannableString(str, altitudeRiseStr));
    }

    private void setAltitudeDecline(double altitudeDecline) {
        String altitudeDeclineStr;
        if (altitudeDecline == 0) {
            altitudeDeclineStr = "--";
        } else {
            altitudeDeclineStr = StringUtil.format("%.1f", altitudeDecline);
        }
        String str = getString(R.string.str_altitude_decline, altitudeDeclineStr);
        silAltitudeDecline.setText(getSpannableString(str, altitudeDeclineStr));
    }

    /**
     * Passes the full label and the value as the single span target, with color_50615D and factor
     * 1.8f, so the number can be styled apart from the text around it.
     */
    private SpannableString getSpannableString(String str, String value) {
        return
                SpanStringUtil.createSpannableString(getResources(), R.color
                        .color_50615D, str, 1.8f, new String[]{value});
    }
}
