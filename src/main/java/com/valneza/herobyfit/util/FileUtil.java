package com.valneza.herobyfit.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    private static final String ASSET_PREFIX = "asset://";

    /**
     * Reads a whole text file as UTF-8. A path starting with "asset://" names a file in the app's
     * assets; any other path is a file on disk.
     */
    public static String getString(Context context, String path) throws IOException {
        InputStream is = path.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(path.substring(ASSET_PREFIX.length()))
                : new FileInputStream(path);
        try (InputStream in = is) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
