/*
 * Runs the splash screen, which shows a two-second logo fade followed by either the consent dialog
 * or the next screen. After the delay, message 0 checks the stored agreement flag: if it is not
 * set the dialog takes over, otherwise message 1 opens the guide page on first install or the main
 * screen, and finishes. Accepting the dialog stores the flag and sends message 1, declining
 * finishes, and the protocol links open a web page with a pageIndex extra. Pending messages are
 * dropped on destroy.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.ui.base.CustomAdaptActivity;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LauncherActivity extends CustomAdaptActivity {
    private static final long DELAY_MILLIS = 2000;
    private View tvLogo;
    /**
     * Runs on the main looper, so both steps change screens on the UI thread; message 1 can come
     * from the delay path or straight from the dialog's accept button.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    if (!AppLocalData.getInstance().isAgreed()) {
                        jumpToAgreedDialog();

                        return;
                    }

                    sendEmptyMessage(1);
                    break;
                case 1:
                    jumpToNextActivity();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setImmersiveStatusBar(this, true);
        // An instance started only to bring an existing task forward closes at once instead of
        // replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Only the task root proceeds; duplicate launcher instances close themselves
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_launcher);

        tvLogo = findViewById(R.id.view_logo);

        Animation animation = new AlphaAnimation(0.1f, 0.9f);
        // The fade length and the message delay share DELAY_MILLIS, so the next step begins as the
        // fade ends.
        animation.setDuration(DELAY_MILLIS);
        tvLogo.setAnimation(animation);
        mHandler.sendEmptyMessageDelayed(0, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Without this, a splash closed early would still open the dialog or the next screen when
        // the delayed message fires.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void jumpToAgreedDialog() {
        DialogUtil.showAgreedDialog(this, new BaseDialog.IMultipleCallBack() {
            @Override
            public void onProtocol(int type) {
                LogUtil.d("type = " + type);
                jumpToProtocolActivity(type);
            }

            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight() {
                // The flag is saved first, so a later launch goes straight from message 0 to
                // message 1.
                AppLocalData.getInstance().setAgreed(true);
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void jumpToProtocolActivity(int type) {
        // Type 0 maps to pageIndex 20 and type 1 to 10; any other type opens the page with no
        // extra.
        Map map = new HashMap<String, Object>();
        switch (type) {
            case 0:
                map.put("pageIndex", 20);
                break;
            case 1:
                map.put("pageIndex", 10);
                break;
        }

        toTargetActivity(map, H5ProtocolActivity.class);
    }

    private void jumpToNextActivity() {
        if (AppLocalData.getInstance().isFirstInstallApp()) {
            toTargetActivityFinish(GuidePageActivity.class);
        } else {
            toTargetActivityFinish(MainActivity.class);
        }
    }

    private void toTargetActivityFinish(Class<? extends Activity> cls) {
        startActivity(new Intent(getApplicationContext(), cls));
        finish();
    }

    /**
     * 页面跳转抽取
     *
     * @param map 传递的参数对
     * @param cls 目标activity类名
     */
    private void toTargetActivity(Map<String, Object> map, Class<? extends AppCompatActivity> cls) {
        if (cls == null)
            return;

        Intent intent = new Intent(getApplicationContext(), cls);
        if (map != null && map.size() > 0) {
            Set<String> keySet = map.keySet();
            Object obj;
            // Integer, Float, Long, String and Byte are all Serializable, so they are tested
            // before the Serializable branch to be stored as typed extras; null values and values
            // that match no branch are dropped silently.
            for (String key : keySet) {
                obj = map.get(key);
                if (obj instanceof Integer) {
                    intent.putExtra(key, (int) obj);
                } else if (obj instanceof Float) {
                    intent.putExtra(key, (float) obj);
                } else if (obj instanceof Long) {
                    intent.putExtra(key, (long) obj);
                } else if (obj instanceof String) {
                    intent.putExtra(key, (String) obj);
                } else if (obj instanceof Byte) {
                    intent.putExtra(key, (Byte) obj);
                } else if (obj instanceof Serializable) {
                    intent.putExtra(key, (Serializable) obj);
                } else if (obj instanceof Bundle) {
                    intent.putExtra(key, (Bundle) obj);
                }
            }
        }
        startActivity(intent);
    }
}
