/*
 * Builds lists of installed apps that can play audio, each wrapped as a MusicPlayer holding icon,
 * label and package name. getMusicPlayerList asks the package manager which activities answer a
 * view intent for audio content. It drops entries whose package or label is on one of two fixed
 * exclusion lists. getMusicApp does the same below API level 30. From API 30 on it instead keeps
 * installed applications whose package is on a fixed list of player packages. Both return a new
 * list, empty when nothing matches.
 */
package com.valneza.herobyfit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.MusicPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerUtil {

    public static List<MusicPlayer> getMusicPlayerList(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File("");
        intent.setDataAndType(Uri.fromFile(file), "audio/*");

        List<MusicPlayer> list = new ArrayList<>();
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, the set
        // startActivity could launch with this intent.
        List<ResolveInfo> resList = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resList != null && resList.size() > 0) {
            List<String> pkgArray = getFilterMusicPlayer();
            List<String> nameList = getFilterMusicPlayerName();
            for (ResolveInfo info : resList) {
                // An entry is skipped when either its package or its displayed label is excluded.
                // Labels are compared exactly, so a target whose label text differs even slightly
                // is kept.
                if (pkgArray.contains(info.activityInfo.packageName) || nameList.contains(info.loadLabel(pm).toString())) {
                    continue;
                }
                LogUtil.i("info.activityInfo.packageName = " + info.activityInfo.packageName + ",info.loadLabel(pm).toString() = " + info.loadLabel(pm).toString());
                // Several activities of one app can each resolve, so the same package may appear
                // more than once in the result.
                list.add(new MusicPlayer(info.loadIcon(pm), info.loadLabel(pm).toString(),
                        info.activityInfo.packageName));
            }
        }

        return list;
    }

    /**
     * 不可使用的音乐播放器包名
     *
     * @return list
     */
    private static List<String> getFilterMusicPlayer() {
        // Packages excluded by exact package name; a new list is built on each call.
        List<String> array = new ArrayList<>();
        array.add("com.baidu.netdisk");
        array.add("com.baidu.searchbox");
        array.add("com.tencent.mobileqq");
        array.add("com.qiyi.video");
        array.add("com.tencent.tim");
        array.add("com.miui.video");
        array.add("com.tencent.androidqqmail");
        array.add("com.tencent.qqlive");
        array.add("com.tencent.mtt");
        array.add("com.samsung.android.app.soundpicker");
        array.add("com.duowan.mobile");
        return array;
    }

    /**
     * 根据app名称过滤
     *
     * @return
     */
    private static List<String> getFilterMusicPlayerName() {
        // Exact labels matched against loadLabel output, so they only match when the device shows
        // that exact text.
        List<String> array = new ArrayList<>();
        array.add("上传到网易云音乐云盘");
        array.add("上传至酷狗云盘");
        array.add("保存到钉钉云盘");
        array.add("保存到UC网盘");
        return array;
    }

    /**
     * 获取所有音乐app
     *
     * @param context
     * @return
     */
    public static List<MusicPlayer> getMusicApp(Context context) {
        List<MusicPlayer> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Above 29, that is API 30 and later, the installed-app list is filtered by package name
        // instead of by intent resolution.
        if(Build.VERSION.SDK_INT > 29) {
            // Each ApplicationInfo is one app, so in this branch each player appears at most once.
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);
            List<String> allPackageName = getAllMusicAppPackages();
            for (ApplicationInfo ai : packages) {
                String appName = ai.loadLabel(pm).toString();
                // An app is kept only with a non-empty package name and label and a package on
                // getAllMusicAppPackages; the exclusion lists are not consulted here.
                if (!TextUtils.isEmpty(ai.packageName) && !TextUtils.isEmpty(appName) && allPackageName.contains(ai.packageName)) {
                    LogUtil.i("ai.packageName = " + ai.packageName + ",appName = " + appName + ",ai.labelRes = " + ai.labelRes);
                    list.add(new MusicPlayer(ai.loadIcon(pm), appName, ai.packageName));
                }
            }
        }else {
            // Same query and filtering as getMusicPlayerList.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            File file = new File("");
            intent.setDataAndType(Uri.fromFile(file), "audio/*");

            List<ResolveInfo> resList = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (resList != null && resList.size() > 0) {
                List<String> pkgArray = getFilterMusicPlayer();
                List<String> nameList = getFilterMusicPlayerName();
                for (ResolveInfo info : resList) {
                    if (pkgArray.contains(info.activityInfo.packageName) || nameList.contains(info.loadLabel(pm).toString())) {
                        continue;
                    }
                    LogUtil.i("info.activityInfo.packageName = " + info.activityInfo.packageName + ",info.loadLabel(pm).toString() = " + info.loadLabel(pm).toString());
                    list.add(new MusicPlayer(info.loadIcon(pm), info.loadLabel(pm).toString(),
                            info.activityInfo.packageName));
                }
            }
        }
        return list;
    }

    /**
     * 所有音乐app包名
     *
     * @return
     */
    private static List<String> getAllMusicAppPackages() {
        // Exact package names accepted on API 30 and above; an installed player missing from here
        // is not listed on those versions.
        List<String> array = new ArrayList<>();
        array.add("com.spotify.music");
        array.add("com.google.android.apps.youtube.music");
        array.add("com.afmobi.boomplayer");
        array.add("com.pandora.android");
        array.add("com.apple.android.music");
        array.add("com.media.music.mp3.musicplayer");
        array.add("com.musicplayer.mp3music.s10music");
        array.add("com.soundcloud.android");
        array.add("com.amazon.mp3");
        array.add("deezer.android.app");
        array.add("com.melodis.midomiMusicIdentifier.freemium");
        array.add("com.android.mediacenter");
        array.add("cmccwm.mobilemusic");
        array.add("cn.kuwo.player");
        array.add("com.kugou.android");
        array.add("com.netease.cloudmusic");
        array.add("com.tencent.qqmusic");
        array.add("fm.qingting.customize.samsung");
        array.add("com.miui.player");
        array.add("com.sec.android.app.music");
        return array;
    }
}
