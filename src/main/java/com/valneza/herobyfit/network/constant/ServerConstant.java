package com.valneza.herobyfit.network.constant;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 服务器地址</p>
 * Maps each request code to a path under the base address. The base address comes from the
 * system property "herobyfit.server" (default http://127.0.0.1:8090/) unless setBaseUrl gave one.
 * Hosts written in the code (the UTE dial catalogue, the protocol pages) keep their own host
 * unless the property "herobyfit.hosts" or setHostsUrl gives another one.
 */
public class ServerConstant {

    public static final String SERVER_PROPERTY = "herobyfit.server";
    public static final String HOSTS_PROPERTY = "herobyfit.hosts";
    private static final String DEF_BASE_URL = "http://127.0.0.1:8090/";

    private static String baseUrl;
    private static String hostsUrl;

    private static final Map<Integer, String> PATHS = new HashMap<>();

    static {
        PATHS.put(1, "user/register");
        PATHS.put(2, "user/login");
        PATHS.put(3, "user/check");
        PATHS.put(4, "user/code");
        PATHS.put(5, "user/forget");
        PATHS.put(72, "data/upload");
        PATHS.put(73, "data/download");
        PATHS.put(74, "data/timestamp");
        PATHS.put(101, "weather");
        PATHS.put(111, "device/supported");
        PATHS.put(112, "device/list");
        PATHS.put(113, "server/list");
        PATHS.put(114, "server/update");
        PATHS.put(121, "device/report");
        PATHS.put(131, "apk/update");
        PATHS.put(141, "rank/step");
        PATHS.put(151, "person/get");
        PATHS.put(152, "person/update");
        // Answered as a raw body (RequestManager code 201)
        PATHS.put(201, "market/qc");
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        String url = TextUtils.isEmpty(baseUrl) ? System.getProperty(SERVER_PROPERTY, DEF_BASE_URL) : baseUrl;
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Returns null for a code that has no path, which RequestManager reports as an empty address.
     */
    public static String getUrl(int requestCode) {
        String path = PATHS.get(requestCode);
        return path == null ? null : getBaseUrl() + path;
    }

    public static void setHostsUrl(String url) {
        hostsUrl = url;
    }

    /**
     * Puts the configured host in place of the scheme and host of a URL written in the code, so
     * "https://a.example/x/y" becomes "http://127.0.0.1:8090/x/y". Without a setting the URL is
     * returned unchanged.
     */
    public static String host(String url) {
        String host = TextUtils.isEmpty(hostsUrl) ? System.getProperty(HOSTS_PROPERTY) : hostsUrl;
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        int start = url.indexOf("://");
        int pathStart = url.indexOf('/', start < 0 ? 0 : start + 3);
        return host + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
