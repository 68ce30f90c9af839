/*
 * Test screen that draws the sleep, step and heart rate views with fixed sample values and creates
 * the user, person info and sync data models for button handlers. register, login and
 * getPersonInfo each send fixed inputs and only log whether the request succeeded, adding the
 * returned string to the log where the callback has one. Nothing is stored or shown on screen from
 * any response.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.HeartRateLayout;
import com.valneza.herobyfit.component.SleepLayout;
import com.valneza.herobyfit.component.StepLayout;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.PersonInfoModel;
import com.valneza.herobyfit.network.impl.SyncDataModel;
import com.valneza.herobyfit.network.impl.UserModel;
import com.valneza.herobyfit.network.inter.IPersonInfoModel;
import com.valneza.herobyfit.network.inter.ISyncDataModel;
import com.valneza.herobyfit.network.inter.IUserModel;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.LogUtil;

public class TestActivity extends TitleActivity {

    private IUserModel iUserModel; // 用户信息
    private IPersonInfoModel iPersonInfoModel; // 个人信息
    private ISyncDataModel iSyncDataModel; // 同步数据

    /**
     * The three views are bound by ButterKnife from activity_test and must exist in that layout.
     */
    @BindView(R.id.sleep_layout)
    SleepLayout mSleepLayout;
    
    @BindView(R.id.step_layout)
    StepLayout mStepLayout;

    @BindView(R.id.heart_rate_layout)
    HeartRateLayout mHeartRateLayout;

    @Override
    protected void initDatas() {
        // Fixed sample values; what each argument means is decided by each view's own setData.
        mSleepLayout.setData(300, 150, 88);
        mStepLayout.setData(100, 40);
        mHeartRateLayout.setData(100, 120, 150);

        // The handlers below use these models, so they must run after initDatas.
        iUserModel = new UserModel();
        iPersonInfoModel = new PersonInfoModel();
        iSyncDataModel = new SyncDataModel();
    }

    /**
     * Sends a fixed name, password and key together with this app's package name. Success logs the
     * returned string, while failure logs only that it failed, not the code or message.
     */
    public void register(View view) {
        String name = "张三";
        String password = "123456";
        String packageName = getPackageName();
        String apiKey = "111111";

        iUserModel.register(name, password, packageName, apiKey, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("注册--->>>成功--->>>" + result);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.d("注册--->>>失败");
            }
        });
    }

    /**
     * Uses fixed credentials. The Boolean result is neither logged nor checked, so every success
     * callback logs the same line.
     */
    public void login(View view) {
        String name = "demo_user";
        String password = "123456";

        iUserModel.login(name, password, new IRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogUtil.d("登录--->>>成功--->>>");
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.d("登录--->>>失败");
            }
        });
    }

    public void updatePersonInfo(View view) {
        Integer age = 19;
        Integer sex = 0;
        Integer height = 170;
        Integer weight = 70;
    }

    /**
     * Logs the returned string on success. On failure the code and message are dropped.
     */
    public void getPersonInfo(View view) {
        iPersonInfoModel.get(new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("获取个人信息--->>>成功--->>>" + result);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.d("获取个人信息--->>>失败");
            }
        });
    }

    public void updateStep(View view) {
        Integer steps = 180;
        Integer calories = 18;
        Float distance = 0.45f;
        Long timestamp = 1600704000L;
    }

    public void getStep(View view) {
        Long startTime = 1600704000L;
        Long endTime = 1600704000L;
    }

    public void updateSleep(View view) {
        Integer totalTime = 1080;
        Integer deepTime = 600;
        Integer sleepQuality = 100;
        Integer breath = 380;
        Long timestamp = 1600704000L;
    }

    public void getSleep(View view) {
        Long startTime = 1600704000L;
        Long endTime = 1600704000L;
    }

    public void updateHeartRate(View view) {
        Integer value = 100;
        Long timestamp = 1600704000L;
    }

    public void getHeartRate(View view) {
        Long startTime = 1600704000L;
        Long endTime = 1600704000L;
    }

    public void updateBloodPressure(View view) {
        Integer sbp = 100;
        Integer dbp = 80;
        Long timestamp = 1600704000L;
    }

    public void getBloodPressure(View view) {
        Long startTime = 1600704000L;
        Long endTime = 1600704000L;
    }

    public void updateBloodOxygen(View view) {
        Integer value = 100;
        Long timestamp = 1600704000L;
    }

    public void getBloodOxygen(View view) {
        Long startTime = 1600704000L;
        Long endTime = 1600704000L;
    }

    public void syncDataToLocal(View view) {
        Integer days = 1;
    }

    public void syncDataToServer(View view) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_test;
    }

}
