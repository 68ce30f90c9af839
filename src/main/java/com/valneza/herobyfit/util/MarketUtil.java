/*
 * Sends the user to this app's page in an installed app store, or to a web page when none of the
 * listed stores is installed. goToMarket probes the package constants in a fixed order through
 * isAvilible. It passes the first of three preferred stores to navigateToMarket, which fires a
 * market details intent at that store only. With no store found it calls navigateToWeb. The other
 * seven constants only suppress the web fallback, and launch failures are caught and printed, so
 * callers get no result.
 */
package com.valneza.herobyfit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场工具类
 */
public class MarketUtil {

    private static final String MARKET_GOOGLE = "com.android.vending";//谷歌商店
    private static final String MARKET_HUAWEI = "com.huawei.appmarket";//华为应用商店
    private static final String MARKET_MI = "com.xiaomi.market";//小米应用商店
    private static final String MARKET_QQ = "com.tencent.android.qqdownloader";//QQ应用商店：应用宝
    private static final String MARKET_QIHOO = "com.qihoo.appstore";//360手机助手
    private static final String MARKET_BAIDU = "com.baidu.appsearch";//百度手机助手
    private static final String MARKET_WANDOUJIA = "com.wandoujia.phoenix2";//豌豆荚
    private static final String MARKET_TAOBAO = "com.taobao.appcenter";//淘宝手机助手
    private static final String MARKET_HIAPK = "com.hiapk.marketpho";//安卓市场
    private static final String MARKET_GOAPK = "cn.goapk.market";//安智市场

    /**
     * 跳转市场主页或官网
     *
     * @param context 上下文
     * @param webUrl  未安装应用市场时跳转的网页
     */
    public static void goToMarket(Context context, String webUrl) {
        // The calling app's own package name becomes the id in the details URI.
        String packageName = context.getPackageName();
        String currentMarketPackage = null;
        // Checks stop at the first match, so with several stores installed the earlier constant
        // wins; each check rescans every installed package.
        if (isAvilible(context, MARKET_GOOGLE)) {
            LogUtil.d("已安装Google Play市场应用");
            currentMarketPackage = MARKET_GOOGLE;
            navigateToMarket(context, packageName, currentMarketPackage);
        } else if (isAvilible(context, MARKET_HUAWEI)) {
            LogUtil.d("已安装华为应用市场");
            currentMarketPackage = MARKET_HUAWEI;
            navigateToMarket(context, packageName, currentMarketPackage);
        } else if (isAvilible(context, MARKET_MI)) {
            LogUtil.d("已安装小米应用市场");
            currentMarketPackage = MARKET_MI;
            navigateToMarket(context, packageName, currentMarketPackage);
        } else if (isAvilible(context, MARKET_QQ) ||
                isAvilible(context, MARKET_QIHOO) ||
                isAvilible(context, MARKET_BAIDU) ||
                isAvilible(context, MARKET_WANDOUJIA) ||
                isAvilible(context, MARKET_TAOBAO) ||
                isAvilible(context, MARKET_HIAPK) ||
                isAvilible(context, MARKET_GOAPK)) {
            // One of the other seven stores is present: nothing is launched and webUrl is not
            // opened either.
            LogUtil.d("已安装其他应用市场");
        } else {
            // A null or empty webUrl ends the call with nothing opened.
            if (TextUtils.isEmpty(webUrl)) return;
            LogUtil.d("未安装市场应用");
            navigateToWeb(context, webUrl);
        }
    }

    /**
     * 判断应用是否已安装
     *
     * @param context     上下文
     * @param packageName 想要判断是否安装的应用包名
     * @return 结果
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();//用于存储所有已安装程序的包名
        //从packageInfos中将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // A null package list leaves packageNames empty, so the method returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 跳转到应用市场
     *
     * @param context             上下文
     * @param appPackageName      要跳转的应用包名
     * @param marketPackageName   要跳转的应用市场包名
     */
    private static void navigateToMarket(Context context, String appPackageName, String marketPackageName) {
        if (TextUtils.isEmpty(appPackageName)) return;
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the store package avoids a chooser; if that store cannot
            // handle it, startActivity throws and the catch only prints it.
            intent.setPackage(marketPackageName);// 市场客户端的包名
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转网页
     *
     * @param context 上下文
     * @param url     目标网页
     */
    private static void navigateToWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            Uri uri = Uri.parse(url);
            // No target package is set, so the system picks any activity able to view the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
