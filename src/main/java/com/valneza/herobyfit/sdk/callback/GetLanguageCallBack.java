/*
 * Reports a language setting to listeners, converting a LanguageType enum into a 1-based integer
 * code before delivery. getLanguageType(LanguageType) scans the enum values with the private index
 * lookup to find the code. onSuccess applies that conversion for each listener inside a Runnable
 * given to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetLanguageCallBack {
    public interface ICallBack {
        void onSuccess(int languageType);

        void onFail();
    }

    public enum LanguageType {
        LANGUAGE_ENGLISH,
        LANGUAGE_CHINESE,
        LANGUAGE_JAPANESE,
        LANGUAGE_KOREAN,
        LANGUAGE_GERMAN,
        LANGUAGE_FRENCH,
        LANGUAGE_SPANISH,
        LANGUAGE_ARABIC,
        LANGUAGE_RUSSIAN,
        LANGUAGE_TRADITIONAL
    }

    /**
     * Returns the ordinal plus one: LANGUAGE_ENGLISH gives 1, LANGUAGE_KOREAN gives 4 and
     * LANGUAGE_TRADITIONAL gives 10. Zero comes back only for null, since values() holds no null.
     * Reordering or inserting constants shifts every later code.
     */
    public static int getLanguageType(LanguageType languageType) {
        for (int i = 0; i < LanguageType.values().length; i++) {
            if (getLanguageType(i) == languageType) {
                return i+1;
            }
        }
        return 0;
    }

    /**
     * The index must lie in 0..values().length-1 or the array access throws; the loop above passes
     * only indexes in that range.
     */
    private static LanguageType getLanguageType(int languageType) {
        return LanguageType.values()[languageType];
    }

    public static void onSuccess(LanguageType languageType) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLanguageCallBacks()) {
                    iCallBack.onSuccess(getLanguageType(languageType));
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLanguageCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
