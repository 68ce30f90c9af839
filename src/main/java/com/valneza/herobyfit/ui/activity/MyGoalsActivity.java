/*
 * Lets the user pick a daily step goal and a sleep goal with two seek bars and send them to the
 * connected device. initDatas loads the stored TargetConfig, floors each value to its grid and
 * shows it. Each listener floors the new progress the same way, redraws its label and writes it
 * into the shared mTargetConfig. Saving sends both values through HBManager, and only the success
 * callback stores the config locally and closes the screen.
 */
package com.valneza.herobyfit.ui.activity;

import android.text.SpannableString;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.TargetConfig;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.SetStepTargetCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.LogUtil;

public class MyGoalsActivity extends TitleActivity {

    /**
     * Grid for the sleep goal, so 487 becomes 487 / 10 * 10 = 480 by integer division.
     */
    private static final int SLEEP_SPACE = 10;
    /**
     * Grid for the step goal, so a progress of 7349 becomes 7349 / 500 * 500 = 7000.
     */
    private static final int STEP_SPACE = 500;

    @BindView(R.id.tv_step_value)
    TextView tvStepValue;

    @BindView(R.id.tv_sleep_value)
    TextView tvSleepValue;

    @BindView(R.id.sb_step_progress)
    SeekBar sbStepProgress;

    @BindView(R.id.sb_sleep_progress)
    SeekBar sbSleepProgress;

    /**
     * Working copy edited by both listeners; it goes back to DataManager only after the device
     * confirms.
     */
    private TargetConfig mTargetConfig;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_goals;
    }

    @Override
    protected void initDatas() {
        mTargetConfig = DataManager.getTargetConfig();
        // Flooring here puts the bar and label on the same grid the listener uses.
        setStepData(mTargetConfig.getStep() / STEP_SPACE * STEP_SPACE);
        setSleepData(mTargetConfig.getSleep() / SLEEP_SPACE * SLEEP_SPACE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        sbStepProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label and the stored value are floored; the bar itself can rest between
                // grid points.
                progress = progress / STEP_SPACE * STEP_SPACE;
                SpannableString spannableString = HomeDataManager.getDetailsStepSpannableString(
                        getResources(), String.valueOf(progress));
                setText(tvStepValue, spannableString);
                // fromUser is not checked, so calls to setProgress also update the config once
                // this listener is set.
                mTargetConfig.setStep(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbSleepProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = progress / SLEEP_SPACE * SLEEP_SPACE;
                SpannableString spannableString = HomeDataManager.getDetailsSleepSpannableString(
                        getResources(), progress);
                setText(tvSleepValue, spannableString);
                mTargetConfig.setSleep(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connection nothing is sent, and the edits stay in memory only.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        // The outcome arrives later in mSetStepTargetCallBack, so nothing is stored here.
        HBManager.getInstance().setTarget(mTargetConfig.getStep(), mTargetConfig.getSleep());
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetStepTargetCallBack(mSetStepTargetCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetStepTargetCallBack(mSetStepTargetCallBack);
    }

    private SetStepTargetCallBack.ICallBack mSetStepTargetCallBack = new SetStepTargetCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Stored only after the device accepts, so local goals match the device.
            DataManager.setTargetConfig(mTargetConfig);
            LogUtil.i(R.string.str_cmd_send_success);
            finish();
        }

        @Override
        public void onFail() {
            // The screen stays open with the edited values, so saving can be tried again.
            LogUtil.e(R.string.str_cmd_send_fail);
        }
    };

    private void setStepData(int step) {
        sbStepProgress.setProgress(step);
        SpannableString spannableString = HomeDataManager.getDetailsStepSpannableString(
                getResources(), String.valueOf(step));
        setText(tvStepValue, spannableString);
    }

    private void setSleepData(int sleep) {
        sbSleepProgress.setProgress(sleep);
        SpannableString spannableString = HomeDataManager.getDetailsSleepSpannableString(
                getResources(), sleep);
        setText(tvSleepValue, spannableString);
    }
}
