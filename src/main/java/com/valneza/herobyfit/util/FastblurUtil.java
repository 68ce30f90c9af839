/*
 * Blurs a bitmap with a stack blur. Each colour channel is averaged over a triangular window of
 * 2r+1 pixels, first along every row and then along every column. Running sums keep the cost per
 * pixel the same whatever the radius. The horizontal pass writes into separate R, G and B arrays,
 * and the vertical pass reads them and writes the final pixels, keeping each pixel's original
 * alpha. The work is done on a mutable copy, which is returned.
 */
package com.valneza.herobyfit.util;

import android.graphics.Bitmap;

public class FastblurUtil {
    // 默认模糊半径10
    public static Bitmap fastblur(Bitmap srcBitmap) {
        // Uses the default radius of 10.
        return fastblur(srcBitmap,10);
    }
    public static Bitmap fastblur(Bitmap srcBitmap, int r) {
        Bitmap resultBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        // A radius below 1 returns null instead of a bitmap, so callers passing their own radius
        // must check the result.
        if (r < 1)
            return null;
        int w = resultBitmap.getWidth();
        int h = resultBitmap.getHeight();
        int wh = w * h;
        int pix[] = new int[wh];
        resultBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // 每一个颜色的像素要模糊的长度，即 半径 * 2 + 1
        int wide = r + r + 1;
        int pixR[] = new int[wh];
        int pixG[] = new int[wh];
        int pixB[] = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        int edgeIndex[] = new int[Math.max(w, h)];
        // divSum is r+1, and divSum2 = (r+1)^2 is the total of the triangular weights r+1-|i|. For
        // r=10 this is 121.
        int divSum = (wide + 1) >> 1;
        int divSum2 = divSum * divSum;
        // 除法查找表：dv[i] = i / divSum2
        int dv[] = new int[256 * divSum2];
        // The table covers every possible weighted sum. The largest is 255*divSum2, for example
        // 255*121=30855 when r=10, which is below the 30976 entries, so dv[sum] always stays in
        // range.
        for (i = 0; i < 256 * divSum2; i++) {
            dv[i] = (i / divSum2);
        }
        yw = yi = 0;

        // Ring buffer of wide RGB entries holding the current window, with stackpointer marking
        // its centre.
        int[][] stack = new int[wide][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs1;
        int r1 = r + 1;
        // The out sums total the left half including the centre, whose weights shrink as the
        // window moves. The in sums total the right half, whose weights grow.
        int routsum, goutsum, boutsum;
        int rinsum, ginsum, binsum;

        for (y = 0; y < h; y++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            // Seeds the window for x=0 and clamps indices to 0..wm, so edge pixels repeat. For
            // r=2, positions -2..2 read pixels 0,0,0,1,2 with weights 1,2,3,2,1.
            for (i = -r; i <= r; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + r];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs1 = r1 - Math.abs(i);
                rsum += sir[0] * rbs1;
                gsum += sir[1] * rbs1;
                bsum += sir[2] * rbs1;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackpointer = r;
            for (x = 0; x < w; x++) {
                // Divides each weighted sum by divSum2 through the lookup table.
                pixR[yi] = dv[rsum];
                pixG[yi] = dv[gsum];
                pixB[yi] = dv[bsum];
                // Subtracting the out sums lowers every left-half weight by one; the oldest entry
                // then leaves the window.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackstart = stackpointer - r + wide;
                sir = stack[stackstart % wide];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // edgeIndex depends only on x, so it is filled on the first row and reused for
                    // every later row.
                    edgeIndex[x] = Math.min(x + r + 1, wm);
                }
                p = pix[yw + edgeIndex[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                // The new right-edge pixel joins the in sums, and adding them raises every
                // right-half weight by one.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % wide;
                // The entry now at the centre moves from the in half to the out half.
                sir = stack[(stackpointer) % wide];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        for (x = 0; x < w; x++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            // yp starts r rows above the top, and max(0, yp) clamps those rows to row 0.
            yp = -r * w;
            for (i = -r; i <= r; i++) {
                yi = Math.max(0, yp) + x;
                sir = stack[i + r];
                sir[0] = pixR[yi];
                sir[1] = pixG[yi];
                sir[2] = pixB[yi];
                rbs1 = r1 - Math.abs(i);
                rsum += pixR[yi] * rbs1;
                gsum += pixG[yi] * rbs1;
                bsum += pixB[yi] * rbs1;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // Stops advancing past the last row, so an image shorter than the radius repeats
                // its bottom row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = r;
            for (y = 0; y < h; y++) {
                // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                pix[yi] = ( 0xff000000 & pix[yi] ) | ( dv[rsum] << 16 ) | ( dv[gsum] << 8 ) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackstart = stackpointer - r + wide;
                sir = stack[stackstart % wide];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // In this pass edgeIndex holds row offsets (row*w), filled on the first column
                    // and reused for the others.
                    edgeIndex[y] = Math.min(y + r1, hm) * w;
                }
                p = x + edgeIndex[y];
                sir[0] = pixR[p];
                sir[1] = pixG[p];
                sir[2] = pixB[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % wide;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w;
            }
        }
        // Writes the blurred pixels into the copy; srcBitmap itself is never modified.
        resultBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return resultBitmap;
    }


}
