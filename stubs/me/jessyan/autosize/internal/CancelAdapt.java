package me.jessyan.autosize.internal;

/**
 * Replacement for AndroidAutoSize's CancelAdapt: marks a screen that is not scaled.
 */
public interface CancelAdapt {
}
