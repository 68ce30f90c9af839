/*
 * Loads the country list from a bundled JSON asset and turns it into an alphabetically grouped
 * list for a picker, with a letter title row before each run of countries that share a first
 * letter. Chinese locales group by pinyin, other locales by English name. The position helpers
 * then map between rows, letters and English names over that mixed list of title and content rows.
 * getCountryList, and the name and position lookups built on it, read and sort the asset again on
 * every call.
 */
package com.valneza.herobyfit.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.Country;
import com.valneza.herobyfit.bean.CountryContent;
import com.valneza.herobyfit.bean.CountryTitle;
import com.valneza.herobyfit.bean.ICountry;
import com.valneza.herobyfit.util.FileUtil;
import com.valneza.herobyfit.util.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryManager {



    /**
     * 判断区域是否为中文
     *
     * @param context
     * @return
     */
    public static boolean isCn(Context context) {
        // Any locale whose language code ends with "zh" counts as Chinese, whatever its region.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }


    private static List<Country> analysisJsonData(Context context, boolean isPinYin) {
        String json_url = String.format("%s%s", "asset://", "json_country.json");
        List<Country> countryList = null;
        try {

            final String json = FileUtil.getString(context, json_url);
            countryList = GsonUtils.parserJsonToArrayBeans(json, Country.class);
            if (isPinYin) {
                // The list is first ordered by pinyin here. getCountryList sorts it again by
                // English name for non-Chinese locales. Every entry needs a non-null pinyin for
                // this comparator.
                Collections.sort(countryList, new Comparator<Country>() {
                    @Override
                    public int compare(Country t0, Country t1) {
                        return t0.getPinyin().compareTo(t1.getPinyin());
                    }
                });
            }

        } catch (IOException e) {
            // On a read failure the stack trace is printed and null is returned, which
            // getCountryList handles like an empty list.
            e.printStackTrace();
        }
        return countryList;
    }


    /**
     * 返回排序后的国家列表，包含字母
     *
     * @param context
     * @return
     */
    public static List<ICountry> getCountryList(Context context) {
        List<ICountry> countryList = new ArrayList<>();
        List<Country> allCountry = analysisJsonData(context, true);
        if (allCountry != null && allCountry.size() > 0) {
            final boolean isCn = isCn(context);
            if (!isCn) {
                // Non-Chinese locales sort again by English name so that the titles below follow
                // English initials. Chinese locales keep the pinyin order from analysisJsonData.
                Collections.sort(allCountry, new Comparator<Country>() {
                    @Override
                    public int compare(Country t0, Country t1) {
                        if (isCn) {
                            return t0.getName().compareTo(t1.getName());
                        } else {
                            return t0.getEn().compareTo(t1.getEn());
                        }

                    }
                });

            }
            // s holds the current section letter. While it is empty no title exists yet, so the
            // first country always gets a title row.
            String s = "";
            for (Country country : allCountry) {
                if (isCn) {
                    if (TextUtils.isEmpty(s)) {
                        // substring(0, 1) needs a non-empty pinyin, otherwise it throws.
                        s = country.getPinyin().substring(0, 1).toUpperCase();
                        CountryTitle countryTitle = new CountryTitle();
                        countryTitle.setTitle(s);
                        countryList.add(countryTitle);

                    } else if (!country.getPinyin().toUpperCase().startsWith(s.toUpperCase())) {
                        // A new title is added only when the pinyin no longer starts with the
                        // current letter. This works only because the list is sorted by that same
                        // key.
                        s = country.getPinyin().substring(0, 1).toUpperCase();
                        final CountryTitle countryTitle = new CountryTitle();
                        countryTitle.setTitle(s);
                        countryList.add(countryTitle);
                    }
                } else {
                    if (TextUtils.isEmpty(s)) {
                        s = country.getEn().substring(0, 1).toUpperCase();
                        CountryTitle countryTitle = new CountryTitle();
                        countryTitle.setTitle(s);
                        countryList.add(countryTitle);
                    } else if (!country.getEn().toUpperCase().startsWith(s.toUpperCase())) {
                        // Example: sorted English names "Albania", "Algeria", "Brazil" give the
                        // rows A, Albania, Algeria, B, Brazil.
                        s = country.getEn().substring(0, 1).toUpperCase();
                        final CountryTitle countryTitle = new CountryTitle();
                        countryTitle.setTitle(s);
                        countryList.add(countryTitle);
                    }
                }
                // Each country is copied into a CountryContent row placed after its title. The
                // result is title rows, each followed by a run of content rows.
                CountryContent countryContent = new CountryContent();
                countryContent.setEn(country.getEn());
                countryContent.setName(country.getName());
                countryContent.setPinyin(country.getPinyin());
                countryContent.setShortName(country.getShortName());
                countryContent.setTel(country.getTel());

                countryList.add(countryContent);
            }

            return countryList;
        } else {
            return new ArrayList<>();
        }


    }

    /**
     * 根据国家英文名称，循环查看对应的中文名称
     *
     * @param countryName
     * @return
     */
    public static String getCountryName(Context context, String countryName) {

        final boolean isCn = isCn(context);
        //示例：USA 返回 美国，或者 采用其它语言时返回原始名称
        if (isCn) {
            // Only Chinese locales search the list. The first content row whose English name
            // equals countryName exactly, case included, supplies the Chinese name. With no match
            // the input is returned unchanged.
            List<ICountry> countries = getCountryList(context);
            for (ICountry country : countries) {
                if (country instanceof CountryContent) {
                    CountryContent countryContent = (CountryContent) country;
                    final String en = countryContent.getEn();
                    // en must be non-null on every row. A null countryName simply never matches.
                    if (en.equals(countryName)) {
                        return countryContent.getName();
                    }
                }
            }
            return countryName;

        } else {
            return countryName;
        }


    }


    /**
     * 根据英文名称查找对应的国家位置，未找到返回 -1
     *
     * @param context     上下文
     * @param countryName 国家名称
     * @return
     */
    public static int getPositonByCountryName(Context context, String countryName) {
        // The returned index counts title rows too, so it is a row position in the mixed list that
        // getCountryList builds.
        List<ICountry> list = getCountryList(context);
        for (int i = 0; i < list.size(); i++) {
            ICountry country = list.get(i);
            if (country instanceof CountryContent) {
                CountryContent countryContent = (CountryContent) country;
                if (countryContent.getEn().equals(countryName)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Finds the title row equal to s, case-sensitive. Titles are single upper-case letters, so s
     * must look like "B". Null or empty s, or a letter with no countries, gives -1.
     */
    public static int getPositionByChar(List<ICountry> dataList, String s) {
        if (!TextUtils.isEmpty(s)) {
            for (int i = 0; i < dataList.size(); i++) {
                ICountry country = dataList.get(i);
                if (country instanceof CountryTitle) {
                    String title = ((CountryTitle) country).getTitle();
                    if (title.equals(s)) {
                        return i;
                    }
                }
            }

        }
        return -1;
    }


    /**
     * A title row returns its own letter. A content row returns the upper-cased first letter of
     * its sort key, the same letter its title row would carry.
     */
    public static String getCharByPosition(Resources resource, List<ICountry> dataList, int position) {
        ICountry country = dataList.get(position);
        if (country instanceof CountryTitle) {
            return ((CountryTitle) country).getTitle();
        } else {
            // The key is chosen by language, as getCountryList chooses it. Any row that is not a
            // title is cast to CountryContent, and position must be within the list.
            final String language = resource.getConfiguration().locale.getLanguage();
            String s = "";
            if (language.endsWith("zh")) {
                s = ((CountryContent) country).getPinyin().substring(0, 1).toUpperCase();
            } else {
                s = ((CountryContent) country).getEn().substring(0, 1).toUpperCase();
            }
            return s;
        }

    }
}
