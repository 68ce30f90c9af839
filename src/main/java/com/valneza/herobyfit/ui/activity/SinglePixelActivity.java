/*
 * Opens a one-pixel window in the top-left corner, registers it with ScreenManager, and closes it
 * at once if the screen is already on. On destroy it asks AppUtil whether the app's package is
 * alive and starts DownloadService when the answer is no.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.herobyfit.keeplive.DownloadService;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.ScreenManager;

/**
 * 1像素保活
 */
public class SinglePixelActivity extends AppCompatActivity {

    private static final String TAG = "SinglePixelActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("SinglePixelActivityonCreate--->启动1像素保活");

        // 放到左上角
        Window window = getWindow();
        // Gravity pins the window to the top-left corner, so the zero x and y offsets below place
        // the single pixel exactly at that corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        WindowManager.LayoutParams params = window.getAttributes();

        // 1个像素
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;

        // The changed attributes take effect only after they are written back to the window.
        window.setAttributes(params);

        // 保存当前的SinglePixelActivity的对象
        ScreenManager.getInstance(this).setSingleActivity(this);

        // 亮屏情况下就关闭
        checkScreen();


    }

    /**
     * 检测屏幕是否点亮，如果是点亮状态，finish掉自己
     */
    private void checkScreen() {
        // PowerManager.isScreenOn reports whether the screen is interactive, and an on screen
        // makes the pixel unneeded.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (screenOn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("SinglePixelActivityonDestroy--->1像素保活被终止");
        // APP不在运行时重启DownloadService
        boolean appAlive = AppUtil.isAppAlive(getApplicationContext(), getPackageName());
        // The restart check runs before super.onDestroy, while the activity can still start the
        // service with its own context.
        if (!appAlive) {
            startService(new Intent(SinglePixelActivity.this,DownloadService.class));
            LogUtil.i("SinglePixelActivitySinglePixelActivity---->APP被干掉了，我要重启它");
        }
        super.onDestroy();
    }

}
