package com.github.mikephil.charting.formatter;

/**
 * Replacement for MPAndroidChart's ValueFormatter: turns a chart value into its label text.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
