package com.valneza.herobyfit.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a picture with the camera app or picks one from the album. The caller starts the
 * prepared intents: camera results come back under REQ_CODE_CAMERA, album results under
 * REQ_CODE_ALBUM.
 */
public abstract class CameraUtil {
    public static final int REQ_CODE_CAMERA = 100;
    public static final int REQ_CODE_ALBUM = 101;

    /**
     * Starts the capture intent. uri is where the camera writes the picture; path is its file
     * path below Android 10, null from Android 10 on (then only the uri is known).
     */
    protected abstract void jumpToCaptureActivity(Intent intent, int requestCode, Uri uri, String path);

    protected abstract void jumpToAlbumActivity(Intent intent, int requestCode);

    /**
     * Opens the camera when the camera permission is held, otherwise asks for it under
     * requestCode (the caller opens the camera from onRequestPermissionsResult).
     */
    public void checkPermissionAndCamera(Activity activity, int openType, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    /**
     * Opens the album when storage may be written, otherwise asks for it under requestCode.
     */
    public void checkPermissionAndWrite(Activity activity, int openType, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    public void openCamera(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            path = file.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Needs a FileProvider with this authority in the manifest.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        if (uri == null) {
            LogUtil.e("openCamera: no uri for the picture");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        jumpToCaptureActivity(intent, REQ_CODE_CAMERA, uri, path);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        jumpToAlbumActivity(intent, REQ_CODE_ALBUM);
    }
}
