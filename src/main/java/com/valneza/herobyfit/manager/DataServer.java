/*
 * Converts watch face data from several device SDKs and from the app's market into
 * QuickMultipleEntity rows for a multi-type list. It also answers questions about the faces saved
 * in local preferences. getMultipleItemData builds a two-section layout: a title, the saved faces
 * parsed from stored JSON, a second title, then the market entries. getUrl reads back from such a
 * list. hasInstall and hasMax parse the same stored JSON again on each call.
 */
package com.valneza.herobyfit.manager;

import android.text.TextUtils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.bean.market.QcDailMarketTitle;
import com.valneza.herobyfit.bean.market.QcDailMarketValue;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.util.GsonUtils;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.oudmon.ble.base.communication.file.PlateEntity;
import com.yc.pedometer.dial.UIFile;

import java.util.ArrayList;
import java.util.List;

/**
 * MyDial on top
 * WatchfaceLib on bottom
 */

public class DataServer {

    /**
     * Each SDK file becomes one value row, with no title rows added. Null or empty input gives an
     * empty list, never null.
     */
    public static List<QuickMultipleEntity> getUTEMultipleItemData(List<UIFile> list) {
        List<QuickMultipleEntity> multipleList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (UIFile index : list) {
                multipleList.add(new QcDailMarketValue(index));
            }
        }
        return multipleList;
    }

    /**
     * Same shape as the UIFile variant, wrapping each watch face bean in a value row.
     */
    public static List<QuickMultipleEntity> getMOYMultipleItemData(List<CRPWatchFaceInfo.WatchFaceBean> list) {
        List<QuickMultipleEntity> multipleList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (CRPWatchFaceInfo.WatchFaceBean index : list) {
                multipleList.add(new QcDailMarketValue(index));
            }
        }
        return multipleList;
    }

    public static List<QuickMultipleEntity> getMultipleItemData(List<QCMarket.DataBean.ListBean> listBeans) {
        List<QuickMultipleEntity> multipleList = new ArrayList<>();
        // The order is fixed: title, saved faces, title, market entries. Both titles appear even
        // when their section is empty.
        multipleList.add(new QcDailMarketTitle(R.string.str_mine_dail));
        final String qcPlate = AppLocalData.getInstance().getQcPlate();
        if (!TextUtils.isEmpty(qcPlate)) {
            // Saved faces come from the JSON stored in preferences. An empty string skips parsing,
            // and a null or empty result adds no rows.
            List<PlateEntity> plateEntityList = GsonUtils.parserJsonToArrayBeans(qcPlate, PlateEntity.class);
            if (plateEntityList != null && plateEntityList.size() > 0) {
                for (PlateEntity index : plateEntityList) {
                    multipleList.add(new QcDailMarketValue(index));
                }
            }
        }
        //Watchface_setting
        multipleList.add(new QcDailMarketTitle(R.string.str_watchface_setting));
        if (listBeans != null && listBeans.size() > 0) {
            for (QCMarket.DataBean.ListBean index : listBeans) {
                multipleList.add(new QcDailMarketValue(index));
            }
        }
        return multipleList;
    }

    /**
     * Only market rows, whose payload is a QCMarket ListBean, are checked. The first one whose
     * name equals name exactly returns its preview image URL. Otherwise the result is an empty
     * string.
     */
    public static String getUrl(String name, List<QuickMultipleEntity> list) {
        if (list != null && list.size() > 0) {
            for (QuickMultipleEntity index : list) {
                if (index.getT() instanceof QCMarket.DataBean.ListBean) {
                    QCMarket.DataBean.ListBean listBean = (QCMarket.DataBean.ListBean) index.getT();
                    if (listBean.getName().equals(name)) {
                        return listBean.getPreImageUrl();
                    }
                }
            }
        }
        return "";
    }


    /**
     * true:installed
     *
     * @param plateName
     * @return
     */
    public static boolean hasInstall(String plateName) {
        if (!TextUtils.isEmpty(plateName)) {
            final String qcPlate = AppLocalData.getInstance().getQcPlate();
            if (!TextUtils.isEmpty(qcPlate)) {
                List<PlateEntity> plateEntityList = GsonUtils.parserJsonToArrayBeans(qcPlate, PlateEntity.class);
                if (plateEntityList != null && plateEntityList.size() > 0) {
                    for (PlateEntity index : plateEntityList) {
                        // Names are compared exactly. plateName is checked for emptiness first, so
                        // equals is never called on null.
                        if (plateName.equals(index.mPlateName)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Have you reached the limit for adding dashboards
     */
    public static boolean hasMax() {
        final String qcPlate = AppLocalData.getInstance().getQcPlate();
        if (!TextUtils.isEmpty(qcPlate)) {
            List<PlateEntity> plateEntityList = GsonUtils.parserJsonToArrayBeans(qcPlate, PlateEntity.class);
            // True only when the stored list holds exactly six entries. A missing, empty or
            // unparsable value gives false.
            if (plateEntityList != null && plateEntityList.size() > 0 && plateEntityList.size() == 6) {
                return true;
            }
        }
        return false;
    }

}
