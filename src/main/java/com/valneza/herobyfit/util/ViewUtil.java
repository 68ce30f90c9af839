/*
 * Static, stateless text helpers for views. One builds a SpannableString that rescales the first
 * match of a keyword. Another finds a substring after rejecting empty inputs. Two more measure a
 * string's pixel bounds with a given Paint.
 */
package com.valneza.herobyfit.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

public class ViewUtil {

    /**
     * 得到一个SpanableString对象，通过传入的字符串,和关键字,如果存在该关键字,就按比例改变该关键字的字体大小。
     * @param str           原字符串
     * @param proportion    字体缩放比例
     * @param keyword       关键字
     */
    public static SpannableString getSpannableString(CharSequence str, float proportion, String keyword){
        SpannableString spannableString = new SpannableString(str);
        // str may be any CharSequence; its plain text is searched. Only
        // the first occurrence of keyword is scaled.
        int start = str.toString().indexOf(keyword);
        if (start < 0) {
            return spannableString;
        }
        // For example, str "12.5km" with keyword "km" gives start 4 and end 6, so only "km" is
        // resized.
        int end = start + keyword.length();
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * proportion默认为2分之一
     */
    public static SpannableString getSpannableString(CharSequence str,String keyword){
        // With the 0.5 default, "12.5km" shows "km" at half size.
        return getSpannableString(str, 0.5f, keyword);
    }

    /**
     * 查找regular在source的位置索引
     * @param source        源字符串
     * @param regular       查找字符串
     */
    public static int indexOf(String source,String regular){
        // A null or empty source or regular throws here instead of returning -1.
        if(TextUtils.isEmpty(source)){
            throw new RuntimeException("source is null");
        }
        if(TextUtils.isEmpty(regular)){
            throw new RuntimeException("regular is null");
        }
        // contains and indexOf search the same way, so the result equals source.indexOf(regular),
        // with -1 meaning not found.
        return source.contains(regular) ? source.indexOf(regular) : -1;
    }

    /**
     * 根据字符串和画笔计算一个字符串的宽度
     */
    public static int getTextWidth(String text, Paint paint) {
        // getTextBounds gives the tight bounds of the drawn glyphs, which can be narrower than
        // Paint.measureText for the same text.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * 根据字符串和画笔计算一个字符串的高度
     */
    public static int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Measures only the glyphs actually present, so "ace" measures shorter than "Ag".
        return rect.height();
    }
}
