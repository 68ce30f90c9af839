/*
 * Pushes a watch-face binary to the band over BLE. doInBackground only resolves the local file
 * path from either a UIFile or a DailFileEntity. onPostExecute, on the main thread, reads that
 * file into bytes and sends them only when the stored connection status says connected.
 */
package com.valneza.herobyfit.util;

import android.content.Context;
import android.os.AsyncTask;

import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;

/**
 * @ClassName OnlineDialTask
 * @Description 在线表盘对象
 */
public class OnlineDialTask extends AsyncTask<Object, Void, String> {

    //上下文
    private Context context;

    public OnlineDialTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Any other argument type, or no argument, yields a null path, which onPostExecute still
        // receives.
        if (params == null || params.length <= 0 || ((params[0] instanceof UIFile) == false && (params[0] instanceof DailFileEntity) == false)) {
            return null;
        }

        if (params[0] instanceof UIFile) {
            UIFile uiFile = (UIFile) params[0];
            String fileUrl = uiFile.getResouce();
            // Takes the text after the last separator, e.g. .../dial/w1.bin gives w1.bin; with no
            // separator lastIndexOf is -1 and the whole string is kept.
            String onlineFileName = fileUrl.substring(fileUrl.lastIndexOf(File.separator) + 1);
            // The parent of the external bin directory plus bin again names that same directory.
            String onlinePath = context.getExternalFilesDir("bin").getParent() + File.separator + "bin" + File.separator + onlineFileName;
            return onlinePath;
        }

        if (params[0] instanceof DailFileEntity) {
            DailFileEntity dailFileEntity = (DailFileEntity) params[0];
            String onlineFileName = dailFileEntity.getFileName();
            String onlinePath = context.getExternalFilesDir("bin").getParent() + File.separator + "bin" + File.separator + onlineFileName;
            return onlinePath;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String filePath) {
        try {
            byte[] writeBytes = Rgb.getInstance().readBinToByte(context, filePath);
            if (writeBytes == null || writeBytes.length <= 0) {
                return;
            }

            //蓝牙未连接时取消此次推送
            if (SPUtil.getInstance(context).getBleConnectStatus() == false) {
                return;
            }
            WriteCommandToBLE.getInstance(context).sendOnlineDialData(writeBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
