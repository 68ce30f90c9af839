/*
 * Checks that QRCodeUtil draws a 300 by 300 code with a white margin and dark modules, and gives
 * null for empty content.
 */
package com.valneza.herobyfit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is used instead of the app's own, so only QRCodeUtil's code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeUtilTest {

    @Test
    public void drawsTheCodeWithItsQuietZoneAndRefusesEmptyContent() {
        Bitmap bitmap = QRCodeUtil.createBigQRCodeBitmap("http://www.download.example/app.html");
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        // the finder pattern's dark corner sits just inside the 2-module margin
        int dark = 0;
        // Walks the diagonal from (0,0) to (59,59); at least one black pixel must lie on it.
        for (int i = 0; i < 60; i++) if (bitmap.getPixel(i, i) == Color.BLACK) dark++;
        assertEquals(true, dark > 0);
        // Empty content gives null rather than a bitmap.
        assertNull(QRCodeUtil.createQRCodeBitmap(""));
    }
}
