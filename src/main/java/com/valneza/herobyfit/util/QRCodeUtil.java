/*
 * Renders text as a QR code bitmap using ZXing's QRCodeWriter. The size presets delegate to the
 * three-argument overload, which fixes UTF-8, error-correction level H, a margin of 2 and black on
 * white. The full overload encodes with those hints and turns the bit matrix into ARGB pixels.
 */
package com.valneza.herobyfit.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import javax.annotation.Nullable;

public class QRCodeUtil {

    /**
     * 二维码默认尺寸
     */
    private static final int NORMAL_SIZE = 200;
    private static final int BIG_SIZE = 300;
    private static final int SMALL_SIZE = 100;

    /**
     * 创建一个100*100的二维码
     *
     * @param content 二维码内容
     * @return Bitmap
     */
    public static Bitmap createSmallQRCodeBitmap(String content) {
        return createQRCodeBitmap(content, SMALL_SIZE, SMALL_SIZE);
    }

    /**
     * 创建二维码
     *
     * @param content 二维码内容
     * @return Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content) {
        return createQRCodeBitmap(content, NORMAL_SIZE, NORMAL_SIZE);
    }

    /**
     * 创建一个300*300的二维码
     *
     * @param content 二维码内容
     * @return Bitmap
     */
    public static Bitmap createBigQRCodeBitmap(String content) {
        return createQRCodeBitmap(content, BIG_SIZE, BIG_SIZE);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Hint values are passed as strings, which ZXing parses for the error level and margin.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2",
                Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @return 生成的二维码Bitmap
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, @Nullable String characterSet,
                                            @Nullable String errorCorrectionLevel, @Nullable String margin, int colorBlack, int colorWhite) {
        // Empty or null content returns null before any encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Each hint is added only when given, so a null argument leaves ZXing's own default
            // for it.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hints);
            // Pixels are stored row by row, so (x, y) sits at y * widthPix + x; in a 200-wide
            // code, x 5 on row 2 is index 405.
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // A set module becomes colorBlack and every other cell colorWhite, so any two
                    // colors can be passed in.
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // Stride equals widthPix because rows are packed back to back in the array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught and turned into a null return; other exceptions reach
            // the caller.
            e.printStackTrace();
        }
        return null;
    }

}
