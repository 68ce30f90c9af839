/*
 * Reads the stored list of smart watch models from local preferences as JSON, and finds a device's
 * company by matching its name against each model name as a prefix. Both name lookups rely on
 * getSmartWatchList, which parses the stored JSON again on every call.
 */
package com.valneza.herobyfit.manager;

import android.text.TextUtils;

import com.valneza.herobyfit.bean.SmartWatch;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonManager {


    public static List<SmartWatch> getSmartWatchList() {
        List<SmartWatch> list;
        String json = AppLocalData.getInstance().getSmartWathDeviceList();
        // Null, empty text and the two-character string made of a pair of double quotes all give
        // an empty list instead of being parsed.
        if (TextUtils.isEmpty(json) || json.equals("\"\"")) {
            list = new ArrayList<>();
        } else {
            list = GsonUtils.parserJsonToArrayBeans(json, SmartWatch.class);
        }
        return list;
    }

    public static String getCompany(List<SmartWatch> smartWatchList, String name) {
        String company = "";
        if (smartWatchList != null && smartWatchList.size() > 0) {
            for (SmartWatch smartWatch : smartWatchList) {
                // Both names are upper-cased and have every "O_" removed first, so "o_abc12"
                // matches a model named "ABC". The first model in list order whose name is a
                // prefix wins. No match gives an empty string.
                if (name.toUpperCase().replace("O_", "").startsWith(smartWatch.getName().toUpperCase().replace("O_", ""))) {
                    company = smartWatch.getCompany();
                    break;
                }
            }
        }
        return company;
    }

    public static String getCompany(String name) {
        List<SmartWatch> smartWatchList = getSmartWatchList();
        return getCompany(smartWatchList, name);
    }


}
