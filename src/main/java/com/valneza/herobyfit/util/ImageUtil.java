package com.valneza.herobyfit.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saving, rotating and locating pictures (camera shots and the profile header).
 */
public class ImageUtil {

    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG into the app's external Pictures folder and returns the file
     * path, or null when writing fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(dir, getFileName());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("saveBitmap failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Adds the bitmap as JPEG to the shared picture album through MediaStore and returns the new
     * item's content Uri as a string, or null when it fails.
     */
    public static String addPictureToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, getFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return uri.toString();
        } catch (Exception e) {
            LogUtil.e("addPictureToAlbum failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * A content Uri string is parsed as it is; a file path gives a file Uri when the file exists.
     * Anything else gives null.
     */
    public static Uri getUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    private static String getFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
