package com.yc.pedometer.dial;

import android.content.Context;

import java.util.HashMap;

/** Replacement for the UTE band SDK's PostUtil: the form fields of a dial-catalogue request. */
public class PostUtil {
    private static PostUtil instance;

    public static synchronized PostUtil getInstance(Context context) {
        if (instance == null) instance = new PostUtil();
        return instance;
    }

    public HashMap<String, String> getWatchHashMap(int page, int size, String bleVersion, String mac, String resolution,
                                                   String dialMaxDataSize, int dialStatus, int category, String language,
                                                   int dialScreenCompatibleLevel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("ble_version", bleVersion);
        map.put("mac", mac);
        map.put("resolution", resolution);
        map.put("dialMaxDataSize", dialMaxDataSize);
        map.put("dialStatus", String.valueOf(dialStatus));
        map.put("category", String.valueOf(category));
        map.put("language", language);
        map.put("dialScreenCompatibleLevel", String.valueOf(dialScreenCompatibleLevel));
        return map;
    }
}
