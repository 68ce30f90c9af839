package me.jessyan.autosize.internal;

/**
 * Replacement for AndroidAutoSize's CustomAdapt: a screen that states its own design size. The replacement
 * does no density scaling; screens keep Android's own density.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
