package com.caltenex.ble.download;

import java.io.InputStream;

/**
 * The body of a download: its stream and its length in bytes.
 */
public class DownloadResponse {

    public InputStream inputStream;
    public long contentLength;

    public DownloadResponse(InputStream inputStream, long contentLength) {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
    }
}
