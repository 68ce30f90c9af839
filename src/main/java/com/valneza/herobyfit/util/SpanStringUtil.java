/*
 * Every public overload funnels into span, which wraps the text and walks the targets once, adding
 * for each found target a colour, relative size, absolute size or bold span depending on which
 * arguments are non-zero or true. Colour resource ids are resolved before the call, and sp sizes
 * are converted to pixels with the display metrics.
 */
package com.valneza.herobyfit.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

/**
 * Builds texts in which the target parts (the numbers) are styled. Targets are looked up in the
 * text in order, each after the previous match; a target not found is skipped. colorId is a
 * colour resource; proportion is a size relative to the rest of the text; the TSnn variants set
 * the targets to nn sp.
 */
public class SpanStringUtil {

    /**
     * Targets in bold.
     */
    public static SpannableString createSpannableString(Resources resources, String content, String[] targets) {
        // Only bold is applied; colour 0, proportion 0 and size 0 switch the other spans off.
        return span(content, 0, 0f, 0, true, targets);
    }

    public static SpannableString createSpannableString(Resources resources, String content, float proportion, String[] targets) {
        // Only the relative size is applied; the text colour stays.
        return span(content, 0, proportion, 0, false, targets);
    }

    public static SpannableString createSpannableString(Resources resources, int colorId, String content, String target) {
        // The single target reaches span's varargs as a one-element array.
        return span(content, resources.getColor(colorId), 0f, 0, false, target);
    }

    public static SpannableString createSpannableString(Resources resources, int colorId, String content, float proportion, String target) {
        return span(content, resources.getColor(colorId), proportion, 0, false, target);
    }

    public static SpannableString createSpannableString(Resources resources, int colorId, String content, float proportion, String[] targets) {
        return span(content, resources.getColor(colorId), proportion, 0, false, targets);
    }

    /**
     * Gives the same result as the overload above; only the argument order differs.
     */
    public static SpannableString createSpannableString(Resources resources, int colorId, float proportion, String content, String[] targets) {
        return span(content, resources.getColor(colorId), proportion, 0, false, targets);
    }

    /**
     * color is a colour value here (no resources); 0 keeps the text colour.
     */
    public static SpannableString createSpannableString(String content, int color, float proportion, String[] targets) {
        return span(content, color, proportion, 0, false, targets);
    }

    public static SpannableString createSpannableStringTS12(Resources resources, String content, String[] targets) {
        // No colour span; the targets get 12 sp as an absolute pixel size.
        return span(content, 0, 0f, sp(resources, 12), false, targets);
    }

    public static SpannableString createSpannableStringTS15(Resources resources, int colorId, String content, String[] targets) {
        return span(content, resources.getColor(colorId), 0f, sp(resources, 15), false, targets);
    }

    public static SpannableString createSpannableStringTS16(Resources resources, int colorId, String content, String target) {
        return span(content, resources.getColor(colorId), 0f, sp(resources, 16), false, target);
    }

    public static SpannableString createSpannableStringTS18(Resources resources, int colorId, String content, String... targets) {
        return span(content, resources.getColor(colorId), 0f, sp(resources, 18), false, targets);
    }

    public static SpannableString createSpannableStringTS20(Resources resources, int colorId, String content, String[] targets) {
        return span(content, resources.getColor(colorId), 0f, sp(resources, 20), false, targets);
    }

    public static SpannableString createSpannableStringTS25(Resources resources, String content, String[] targets) {
        return span(content, 0, 0f, sp(resources, 25), false, targets);
    }

    /**
     * COMPLEX_UNIT_SP scales by density and the user's font scale, so 12 sp at a scaled density of
     * 3.0 gives 36.0, cast to 36 px; the cast drops any fraction.
     */
    private static int sp(Resources resources, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    private static SpannableString span(String content, int color, float proportion, int sizePx, boolean bold, String... targets) {
        // A null content becomes an empty text, and with null targets the text comes back
        // unstyled.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (content == null || targets == null) {
            return spannable;
        }
        // Searching on from the end of the previous match lets repeated targets land on successive
        // occurrences: in "5 of 5" with targets "5" and "5", the first matches at 0 and the second
        // at 5.
        int from = 0;
        for (String target : targets) {
            if (target == null || target.isEmpty()) {
                continue;
            }
            int start = content.indexOf(target, from);
            // A missing target leaves from unchanged, so later targets still search from the same
            // point.
            if (start < 0) {
                continue;
            }
            int end = start + target.length();
            // Each span is added only when its argument is set, so several stack on one target,
            // for example colour plus absolute size in the TSnn variants.
            if (color != 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (proportion > 0) {
                spannable.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizePx > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        return spannable;
    }
}
