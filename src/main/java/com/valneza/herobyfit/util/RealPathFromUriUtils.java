/*
 * Turns a picture Uri into a file path by its kind: file Uris give their path directly, document
 * Uris from the media or downloads providers are rebuilt as a content query, and any other Uri is
 * queried as it stands. Every content lookup goes through getDataColumn, which reads the DATA
 * column of the first row and turns each failure into null.
 */
package com.valneza.herobyfit.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picture Uri (file, media content or document) to a file path.
 */
public class RealPathFromUriUtils {

    /**
     * Returns the file path behind the uri, or null when it cannot be found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                // Media document ids look like type:number, e.g. image:42 gives 42 as the row id;
                // with no colon indexOf is -1, so the whole id is used.
                String id = docId.substring(docId.indexOf(':') + 1);
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                long downloadId;
                try {
                    // A downloads document id that is not a plain number cannot be mapped to a
                    // row, so null is returned.
                    downloadId = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId);
                return getDataColumn(context, contentUri, null, null);
            }
            // Document Uris from any other provider give null.
            return null;
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        // try-with-resources closes the cursor; query may return null, which the next line checks.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            LogUtil.e("getRealPathFromUri failed: " + e.getMessage());
        }
        return null;
    }
}
