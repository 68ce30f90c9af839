package com.valneza.herobyfit.util;

import java.util.Locale;

public class LanguageUtil {
    /**
     * App language codes after 0 (follow system), in the band language order that the function
     * managers map: 1 English, 2 Chinese, 3 Japanese, 4 Korean, 5 German, 6 French, 7 Spanish,
     * 8 Arabic, 9 Russian, 10 traditional Chinese.
     */
    private static final String[] LANGUAGES = {"en", "zh", "ja", "ko", "de", "fr", "es", "ar", "ru"};

    /**
     * The code of the system language; languages without a code give English (1).
     */
    public static int getLanguagePosition() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            boolean traditional = "Hant".equals(locale.getScript())
                    || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return traditional ? 10 : 2;
        }
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i + 1;
            }
        }
        return 1;
    }
}
