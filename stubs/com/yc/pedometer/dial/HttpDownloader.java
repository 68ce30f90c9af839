package com.yc.pedometer.dial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Replacement for the UTE band SDK's HttpDownloader: downloads a file into a folder (used by all three brands). */
public class HttpDownloader {

    /** Returns 0 when the file was saved as dir/fileName, -1 on failure (nothing is left behind). */
    public static int downloadFile(String url, String dir, String fileName) {
        File file = new File(dir, fileName);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return -1;
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                return 0;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return -1;
        }
    }
}
