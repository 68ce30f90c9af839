package com.valneza.herobyfit.notification;

import android.text.TextUtils;

import com.valneza.herobyfit.util.LogUtil;

/**
 * Cleans notification text before it is forwarded. Null or empty input is returned unchanged.
 */
public class NotifyStringUtil {

    public static String specialStringFormat(String packageName, String content) {
        return specialStringFormat(packageName, content, false);
    }

    public static String specialStringFormat(String packageName, String content, boolean isSms) {

        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(content)) {
            return content;
        }
        switch (packageName) {
            case "com.skype.raider":
                // Skype text without the word "Skype" becomes "", and NotifyService then does not
                // forward it.
                if (!content.contains("Skype")) {
                    return "";
                } else {
                    return defaultStringFormat(content, isSms);
                }
            default:
                return defaultStringFormat(content, isSms);
        }
    }

    private static String defaultStringFormat(String content,  boolean isSms) {

        if (NotifyStringUtil.containsEmoji(content)) {
            LogUtil.d("包含表情，特殊处理");
            return replaceEmoji(replace(content, ""),isSms);
        } else {
            LogUtil.d("没有表情，正常处理");
            return content;
        }
    }

    private static String replace(String source, String target) {
        return source.replace(target, "");
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    private static boolean containsEmoji(String source) {
        // Returns true as soon as one char falls outside the ranges isEmojiCharacter accepts, such
        // as either half of a surrogate pair.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * 替换emoji字符为[Emoji]
     *
     * @param source
     * @param isSms
     * @return
     */
    private static String replaceEmoji(String source, boolean isSms) {
        int len = source.length();
        StringBuilder result = new StringBuilder("");
        boolean flag = true;

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // With isSms, every rejected char gets "[Emoji]"; otherwise only the first one does
            // and the rest are dropped. Example: "hi" plus one two-char emoji gives
            // "hi[Emoji][Emoji]" for SMS and "hi[Emoji]" otherwise.
            if (!isEmojiCharacter(codePoint)) {
                if (isSms){
                    result.append("[Emoji]");
                }else {
                    if (flag){
                        result.append("[Emoji]");
                        flag = false;
                    }
                }
            } else {
                result.append(codePoint);
            }
        }

        return result.toString().trim();
    }


    /**
     * True for 0x0, tab, newline, carriage return and chars in 0x20–0xD7FF or 0xE000–0xFFFD.
     * Surrogates and other control chars give false.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
