/*
 * Streams a download response to a file and reports progress on the main thread. onParseResponse
 * creates the target directory if it is absent and copies response.inputStream into the named file
 * in 8 KiB chunks. After each chunk it posts onProgress with the percentage and the total through
 * the inherited mMainHandler. It returns the file, or null after any exception, and closes the
 * streams either way. The directory and name come from the two-argument constructor or the
 * setters; if either is unset, new File throws, and the method returns null.
 */
package com.caltenex.ble.download;

import com.caltenex.ble.download.DownloadResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载
 *
 */

public abstract class FileResponseHandler extends ResponseHandler {

    private String mDestFileDir;// 下载文件目录
    private String mdestFileName;// 下载文件名称


    public FileResponseHandler() {

    }

    public FileResponseHandler(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mdestFileName = destFileName;
    }

    @Override
    public File onParseResponse(DownloadResponse response) {

        InputStream is = null;
        File file = null;
        FileOutputStream fos = null;
        byte[] buf = new byte[8 * 1024];// 缓存大小
        int len;// 读取的长度
        long sum = 0;// 缓存计数总和

        try {
            is = response.inputStream;// 获取输入流对象
            // total is the divisor of every progress report; for example, 4096 of 16384 bytes
            // reports 25.0.
            final long total = response.contentLength;// 获取数据总大小

            File dir = new File(mDestFileDir);
            if (!dir.exists()) {// 判断文件夹是否存在
                // mkdirs also creates any missing parent directories.
                dir.mkdirs();// 不存在就创建
            }

            file = new File(dir, mdestFileName);
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                sum += len;
                // The running sum is copied into a final local because the posted Runnable runs
                // later on the main thread. It needs the value fixed at this chunk, not the sum
                // that keeps changing.
                final long newTotal = sum;
                fos.write(buf, 0, len);// 将缓存数据写入磁盘

                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        onProgress((newTotal * 100.0f) / total, total);
                    }
                });
            }

            fos.flush();

            return file;

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // ignored
            }

            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                // ignored
            }
        }
        // Reached only after an exception, because the normal path returns inside try.
        return null;
    }

    public void setMdestFileName(String mdestFileName) {
        this.mdestFileName = mdestFileName;
    }

    public void setmDestFileDir(String mDestFileDir) {
        this.mDestFileDir = mDestFileDir;
    }
}
