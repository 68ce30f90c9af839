package com.valneza.herobyfit.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ComponentUtil {
    /**
     * Puts the drawable, at its intrinsic size, left of the text; other compound drawables are
     * removed.
     */
    public static void setCompoundDrawablesLeft(TextView textView, Drawable drawable) {
        setBounds(drawable);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setCompoundDrawablesRight(TextView textView, Drawable drawable) {
        setBounds(drawable);
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private static void setBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
