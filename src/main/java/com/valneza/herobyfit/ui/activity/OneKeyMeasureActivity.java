/*
 * Runs a one-tap measurement on the connected device and shows its hr, bo and bp values. On start
 * it builds an endlessly repeating scan animation and shows the last stored result, or "--"
 * placeholders when none is stored. A tap starts the animation, disables the button and asks
 * HBManager to measure. The success, fail and disconnect callbacks all stop the animation and
 * re-enable the button, and success also shows the new values. flag records whether the animation
 * runs, so a tap can choose between stopping and starting it.
 */
package com.valneza.herobyfit.ui.activity;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.OneKeyMeasure;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.OnekeyMeasureBack;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

public class OneKeyMeasureActivity extends BaseActivity {

    @BindView(R.id.tv_one_key_measure)
    TextView tvOneKeyMeasure;

    @BindView(R.id.iv_vertical)
    ImageView ivVertical;

    @BindView(R.id.tv_hr_value)
    TextView tvHrValue;

    @BindView(R.id.tv_bo_value)
    TextView tvBoValue;

    @BindView(R.id.tv_bp_value)
    TextView tvBpValue;

    @BindView(R.id.view_one_key_measure)
    View viewOneKeyMeasure;

    private boolean flag;
    private float startLocation;
    private float stopLocation;
    private ObjectAnimator animator;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_one_key_measure;
    }

    @Override
    protected void initDatas() {
        startLocation = 0;
        stopLocation = 300;
        // The line moves along Y from -300 through 0 to +300 pixels in 2.5 s, and in the default
        // restart mode each repeat jumps back to -300.
        animator = ObjectAnimator.ofFloat(ivVertical, "translationY", -stopLocation, startLocation, stopLocation);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(Animation.INFINITE);
        animator.setDuration(2500);

        String oneKeyMeasureData = AppLocalData.getInstance().getOneKeyMeasure();
        if (!TextUtils.isEmpty(oneKeyMeasureData)) {
            // getSbp and getDbp are joined with a slash, so 120 and 80 give "120/80".
            OneKeyMeasure oneKeyMeasure =
                    GsonUtils.parserJsonToArrayBean(oneKeyMeasureData, OneKeyMeasure.class);
            updateResult(String.valueOf(oneKeyMeasure.getHr()),
                    String.valueOf(oneKeyMeasure.getBo()),
                    String.format("%d/%d", oneKeyMeasure.getSbp(), oneKeyMeasure.getDbp()));
        } else {
            updateResult("--", "--", "--");
        }
    }

    @OnClick(R.id.tv_one_key_measure)
    public void oneKeyMeasure(View view) {
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        // While the animation runs, a tap only stops it; the device measurement is not ended on
        // this path.
        if (flag) {
            stopAnimation();
        } else {
            startAnimation();
            // The button stays disabled until resetStatus runs from a callback or from onDestroy.
            setEnabled(false);
            HBManager.getInstance().startOneKeyMeasure();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
        resetStatus();
        // Sent on every close, whether or not a measurement was started.
        HBManager.getInstance().endOneKeyMeasure();
    }

    private void startAnimation() {
        flag = true;
        animator.start();
    }

    private void stopAnimation() {
        flag = false;
        // end() jumps the animator to its final value rather than freezing it; resetStatus then
        // moves the line back.
        animator.end();
    }

    private void updateResult(final String hrValue, final String boValue, final String bpValue) {
        // Posting through runOnUiThread lets this method be called both from device callbacks and
        // from initDatas.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvHrValue.setText(hrValue);
                tvBoValue.setText(boValue);
                tvBpValue.setText(bpValue);
            }
        });
    }

    private void setEnabled(boolean enabled) {
        tvOneKeyMeasure.setEnabled(enabled);
    }

    private void resetStatus() {
        setEnabled(true);

        // A separate 10 ms animator returns the line to startLocation, leaving the repeating field
        // animator untouched.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivVertical, "translationY", startLocation);
        animator.setDuration(10);
        animator.start();
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerOnekeyMeasureBack(mOnekeyMeasureBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterOnekeyMeasureBack(mOnekeyMeasureBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
    }

    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {
            stopAnimation();
            resetStatus();
        }

        @Override
        public void onConnecting() {

        }
    };

    private OnekeyMeasureBack.ICallBack mOnekeyMeasureBack = new OnekeyMeasureBack.ICallBack() {
        @Override
        public void onSuccess(OneKeyMeasure oneKeyMeasure) {
            LogUtil.d(TAG + ",Onekey = " + oneKeyMeasure.toString());
            stopAnimation();
            resetStatus();
            String hrValue = String.valueOf(oneKeyMeasure.getHr());
            String boValue = String.valueOf(oneKeyMeasure.getBo());
            String bpValue = String.format("%d/%d", oneKeyMeasure.getSbp(), oneKeyMeasure.getDbp());
            updateResult(hrValue, boValue, bpValue);
        }

        @Override
        public void onFail() {
            stopAnimation();
            resetStatus();
        }
    };
}
