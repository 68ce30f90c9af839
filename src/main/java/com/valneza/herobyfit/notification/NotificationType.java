/*
 * Holds app package names and classifies a notification's package by membership in three fixed
 * lists. One list holds the packages accepted for forwarding, one the packages whose notifications
 * need duplicate handling, and one the SMS packages. Null or empty names always return false, and
 * each check builds a new list and searches it in order.
 */
package com.valneza.herobyfit.notification;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class NotificationType {

    public static final String MESSAGE_WECHAT = "com.tencent.mm";
    public static final String MESSAGE_MI_EMAG = "com.mfashiongallery.emag";
    /**
     * These two package-private names, along with MESSAGE_MI_EMAG, MESSAGE_WECHAT_IN,
     * MESSAGE_DINGDING, MESSAGE_LINKEDIN, message_snapchat, MESSAGE_CALL and
     * MESSAGE_HUAWEI_CONTACTS, are in none of the lists below, so the checks here return false for
     * them.
     */
    static final String MESSAGE_MI_CONNECT_SERVER = "com.xiaomi.mi_connect_service";
    static final String MESSAGE_QQDOWNLOADER = "com.tencent.android.qqdownloader";

    public static final String MESSAGE_WECHAT_IN ="com.tencent.mmin";
    public static final String MESSAGE_TIM = "com.tencent.tim";
    public static final String MESSAGE_QQ = "com.tencent.mobileqq";
    public static final String MESSAGE_FACEBOOK = "com.facebook.katana";
    public static final String MESSAGE_FACEBOOK_MESSENGER = "com.facebook.orca";

    public static final String MESSAGE_TWITTER = "com.twitter.android";
    public static final String MESSAGE_WHATSAPP = "com.whatsapp";
    public static final String MESSAGE_INSTAGREM = "com.instagram.android";
    public static final String MESSAGE_SKYPE = "com.skype.raider";
    public static final String MESSAGE_KAKAOTALK = "com.kakao.talk";
    public static final String MESSAGE_LINE = "jp.naver.line.android";
    public static final String MESSAGE_DINGDING = "com.alibaba.android.rimet";
    public static final String MESSAGE_LINKEDIN = "com.linkedin.android";
    public static final String MESSAGE_TELEGRAM = "org.telegram.messenger";
    public static final String message_snapchat = "com.snapchat.android";

    public static final String MESSAGE_CALL = "com.android.incallui";
    public static final String MESSAGE_HUAWEI_CONTACTS = "com.huawei.contacts";
    public static final String MESSAGE_SMS = "com.android.mms";
    public static final String MESSAGE_SMS_SAMSUNG = "com.samsung.android.messaging";
    public static final String MESSAGE_SMS_VIVO = "com.android.mms.service";

    /**
     * The accepted set has 15 packages: the three SMS packages followed by twelve messaging apps.
     */
    private static List<String> getAllPackageName() {
        return Arrays.asList(
                MESSAGE_SMS_SAMSUNG,
                MESSAGE_SMS,
                MESSAGE_SMS_VIVO,
                MESSAGE_WECHAT,
                MESSAGE_TIM,
                MESSAGE_QQ,
                MESSAGE_FACEBOOK,
                MESSAGE_FACEBOOK_MESSENGER,
                MESSAGE_TWITTER,
                MESSAGE_WHATSAPP,
                MESSAGE_INSTAGREM,
                MESSAGE_SKYPE,
                MESSAGE_KAKAOTALK,
                MESSAGE_LINE,
                MESSAGE_TELEGRAM
        );
    }

    /**
     * 需要处理重复通知的应用包名
     */
    private static List<String> getAllDuplicates() {
        // Only MESSAGE_WHATSAPP and MESSAGE_SKYPE are flagged for duplicate handling.
        return Arrays.asList(
                MESSAGE_WHATSAPP,
                MESSAGE_SKYPE
        );
    }

    private static List<String> getAllSms() {
        return Arrays.asList(
                MESSAGE_SMS_SAMSUNG
        );
    }

    public static boolean isValidPackageName(String pkg) {
        // The exact, case-sensitive name must match. For example, "com.tencent.mmin" is rejected
        // even though "com.tencent.mm" is accepted.
        return !TextUtils.isEmpty(pkg) && getAllPackageName().contains(pkg);
    }

    public static boolean isRemoveDuplicatesPackageName(String pkg) {
        return !TextUtils.isEmpty(pkg) && getAllDuplicates().contains(pkg);
    }

    public static boolean isSmsPackageName(String pkg) {
        // The prefix test covers MESSAGE_SMS and MESSAGE_SMS_VIVO. For example,
        // "com.android.mms.service" starts with "com.android.mms", so it returns true.
        // MESSAGE_SMS_SAMSUNG needs the explicit list.
        return !TextUtils.isEmpty(pkg) && (getAllSms().contains(pkg)
                || pkg.startsWith("com.android.mms"));
    }

}
