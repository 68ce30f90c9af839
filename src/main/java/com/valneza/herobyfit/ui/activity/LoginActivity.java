/*
 * Runs one screen in three modes chosen by btnType: login, register and password reset. Switching
 * modes through setUIPage clears every input and the agreement tick, then setBtnText shows the
 * fields that mode needs. The bottom button runs toBotton, which validates in a fixed order and
 * calls the matching IUserModel method, and every reply is moved onto the UI thread before dialogs
 * change. Requesting a verification code starts a per-second countdown in mHandler that keeps the
 * code button disabled until the count reaches min.
 */
package com.valneza.herobyfit.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.BuildConfig;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.UserModel;
import com.valneza.herobyfit.network.inter.IUserModel;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.EmailCheckUtil;
import com.valneza.herobyfit.util.ErrorCode;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 登录界面
 */
public class LoginActivity extends LeftTitleActivity {
    /**
     * Message id for one countdown tick.
     */
    private static final int GET_CODE = 0;
    /**
     * Values held by btnType; setBtnText and toBotton switch on them.
     */
    private static final int BTN_TYPE_LOGIN = 0;
    private static final int BTN_TYPE_REGISTER = 1;
    private static final int BTN_TYPE_FORGET = 2;

    @BindView(R.id.et_acount)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_botton)
    TextView tvBotton;
    @BindView(R.id.view_register)
    View viewRegister;
    @BindView(R.id.view_login)
    View viewLogin;
    @BindView(R.id.view_code)
    View viewCode;
    @BindView(R.id.view_protocol)
    View viewProtocol;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_checked)
    ImageView ivChecked;

    /**
     * Whether the agreement box is ticked; it is only checked in register mode and is reset to
     * false on each mode switch.
     */
    private boolean agree;
    private int btnType = 0; // 0：表示登录；1：表示注册；2：表示忘记密码
    /**
     * The countdown starts at max and ends at min, one step per second, so 120 gives roughly two
     * minutes before a new code can be requested.
     */
    private int max = 120;
    private int min = 0;
    private int cutDownValue;

    private IUserModel iUserModel;

    /**
     * Each tick shows cutDownValue, decrements it and schedules the next tick 1000 ms later, and
     * the button is disabled only on the tick that sees max. With max 3 it shows 3, 2 and 1, then
     * the tick at 0 re-enables the button and restores its text without rescheduling, which ends
     * the chain.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case GET_CODE:
                    if (cutDownValue == min) {
                        setEnabled(tvGetCode, true);
                        setCodeText(getString(R.string.str_get_code));
                    } else {
                        if (cutDownValue == max) {
                            setEnabled(tvGetCode, false);
                        }
                        setCodeText("" + cutDownValue);
                        cutDownValue--;
                        sendEmptyMessageDelayed(GET_CODE, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so that no tick reaches the views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initDatas() {
        // Created before any click can use it; every network request on this screen goes through
        // this one instance.
        iUserModel = new UserModel();

        // btnType starts at login, so the first layout is the login form.
        setUIPage();

        // With BuildConfig.FLAG set, the account and password fields are prefilled; otherwise they
        // stay empty.
        if (BuildConfig.FLAG) {
            setText(etAccount, "tester@mail.example");
            setText(etPassword, "PASSWORD_PLACEHOLDER");
        } else {
            setText(etAccount, "");
            setText(etPassword, "");
        }

        setAgreeChecked();

        // This must come before cutDownValue is set, so that the first countdown starts from the
        // shortened value of 10.
        if (BuildConfig.FLAG) {
            max = 10;
        }
        cutDownValue = max;
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.tv_botton, R.id.tv_get_code, R.id.view_checked,
            R.id.tv_agree_protocol})
    public void OnClickEvent(View view) {
        // The three mode buttons set btnType before calling setUIPage, because setBtnText reads
        // it; the check box toggles agree and redraws its icon.
        switch (view.getId()) {
            case R.id.tv_login:
                btnType = BTN_TYPE_LOGIN;
                setUIPage();
                break;
            case R.id.tv_register:
                btnType = BTN_TYPE_REGISTER;
                setUIPage();
                break;
            case R.id.tv_forget:
                btnType = BTN_TYPE_FORGET;
                setUIPage();
                break;
            case R.id.tv_botton:
                toBotton();
                break;
            case R.id.tv_get_code:
                getCheckCode();
                break;
            case R.id.view_checked:
                agree = !agree;
                setAgreeChecked();
                break;
            case R.id.tv_agree_protocol:
                Map map = new HashMap<String, Object>();
                map.put("pageIndex", 20); // the user agreement, as the launcher's link opens it
                toTargetActivity(map, H5ProtocolActivity.class);
                break;
        }
    }

    private void setUIPage() {
        // Typed values and the agreement do not survive a mode change, so the agreement must be
        // ticked again after each switch.
        agree = false;
        setText(etAccount, "");
        setText(etCode, "");
        setText(etPassword, "");
        setText(etConfirmPassword, "");

        setBtnText();

        setAgreeChecked();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: account present, email
     * format, code for register and reset, password, confirmation present and equal for register
     * and reset, then agreement for register. In login mode the code and confirmation fields are
     * ignored even if filled.
     */
    private void toBotton() {
        String account = getText(etAccount);
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.str_account_empty);
            return;
        }

        if (!EmailCheckUtil.isCheckEmail(account)) {
            showToast(R.string.str_about_no_email);
            return;
        }

        String code = getText(etCode);
        if ((btnType == BTN_TYPE_REGISTER || btnType == BTN_TYPE_FORGET) && TextUtils.isEmpty(code)) {
            showToast(R.string.str_code_empty);
            return;
        }

        String password = getText(etPassword);
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.str_password_empty);
            return;
        }

        if (btnType == BTN_TYPE_REGISTER || btnType == BTN_TYPE_FORGET) {
            String confrimPassword = getText(etConfirmPassword);
            if (TextUtils.isEmpty(confrimPassword)) {
                showToast(R.string.str_password_empty);
                return;
            }

            if (!password.equals(confrimPassword)) {
                showToast(R.string.str_two_password_error);
                return;
            }
        }

        if (btnType == BTN_TYPE_REGISTER && !agree) {
            showToast(R.string.str_agree_protocol_please);
            return;
        }

        // Any running countdown is stopped and the code button restored before the network check,
        // so this happens even when the request is then refused for lack of a connection.
        if (btnType == BTN_TYPE_REGISTER || btnType == BTN_TYPE_FORGET) {
            mHandler.removeMessages(GET_CODE);
            setEnabled(tvGetCode, true);
            setCodeText(getString(R.string.str_get_code));
        }

        if (!NetUtil.isConnected(getApplicationContext())) {
            showToast(R.string.str_net_unconnct);
            return;
        }

        switch (btnType) {
            case BTN_TYPE_LOGIN:
                toLogin(account, password);
                break;
            case BTN_TYPE_REGISTER:
                toRegister(account, password, code);
                break;
            case BTN_TYPE_FORGET:
                toForget(account, password, code);
                break;
        }
    }

    private void getCheckCode() {
        String account = getText(etAccount);
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.str_account_empty);
            return;
        }

        if (!EmailCheckUtil.isCheckEmail(account)) {
            showToast(R.string.str_about_no_email);
            return;
        }

        // Register mode asks for type 0; every other mode asks for type 1.
        Integer emailType = btnType == BTN_TYPE_REGISTER ? 0 : 1;
        iUserModel.getCheckCode(account, emailType, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Toasts, dialogs and handler messages are posted with runOnUiThread so they run
                // on the main thread, whatever thread delivers the reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.str_cmd_send_success);

                        // Pending ticks are removed before restarting so that two chains never run
                        // at once, which would step the count twice per second. cutDownValue is
                        // reset because a stopped or finished countdown leaves it at its last
                        // value.
                        cutDownValue = max;
                        mHandler.removeMessages(GET_CODE);
                        mHandler.sendEmptyMessage(GET_CODE);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failure only shows a toast; the countdown is not started, so the button state
                // is left as it was.
                LogUtil.d("获取验证码失败,errorCode = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.str_cmd_send_fail);
                    }
                });
            }
        });
    }

    /**
     * 登录
     *
     * @param account  邮箱
     * @param password 密码
     */
    private void toLogin(String account, String password) {
        showLoadingProgressDialog(R.string.str_logining, null);

        iUserModel.login(account, password, new IRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d("登录成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessProgressDialog(R.string.str_login_success, new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Map map = new HashMap<String, Object>();

                                // A true reply opens PersonInfoActivity with pageType 0; false
                                // opens MainActivity with pageType 2.
                                if (aBoolean) {
                                    map.put("pageType", 0);
                                    toTargetActivityFinish(map, PersonInfoActivity.class);
                                } else {
                                    map.put("pageType", 2);
                                    toTargetActivityFinish(map, MainActivity.class);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("登录失败,errorCode = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message shown comes from errorCode alone; errorMsg is only logged.
                        showFailProgressDialog(ErrorCode.getErrorMsg(errorCode));
                    }
                });
            }
        });
    }

    /**
     * 注册
     *
     * @param account  邮箱
     * @param password 密码
     */
    private void toRegister(String account, String password, String code) {
        showLoadingProgressDialog(R.string.str_registering, null);

        iUserModel.register(account, password, getPackageName(), code, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("注册成功,s = " + s);
                // btnType is switched to login before the dialog, so setUIPage in the success step
                // rebuilds the login form with empty fields.
                btnType = BTN_TYPE_LOGIN;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessProgressDialog(R.string.str_register_success, new Runnable() {
                            @Override
                            public void run() {
                                setUIPage();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the form keeps its values and mode, so the user can correct them and
                // send again.
                LogUtil.d("注册失败,errorCode = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailProgressDialog(ErrorCode.getErrorMsg(errorCode));
                    }
                });
            }
        });
    }

    /**
     * 修改密码
     *
     * @param account  邮箱
     * @param password 密码
     */
    private void toForget(String account, String password, String code) {
        showLoadingProgressDialog(R.string.str_update_password, null);
        iUserModel.forget(account, password, code, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("修改密码成功,s = " + s);
                // As after registering, a successful reset returns to an empty login form.
                btnType = BTN_TYPE_LOGIN;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessProgressDialog(R.string.str_update_password_success, new Runnable() {
                            @Override
                            public void run() {
                                setUIPage();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("修改密码失败,errorCode = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailProgressDialog(ErrorCode.getErrorMsg(errorCode));
                    }
                });
            }
        });
    }

    /**
     * Each mode sets the button label and six visibilities. Login hides the code, protocol and
     * confirmation fields and shows the register and forget links; register shows code, protocol,
     * confirmation and the login link; reset matches register except that the protocol row stays
     * hidden. A btnType outside the three cases changes nothing.
     */
    private void setBtnText() {
        switch (btnType) {
            case BTN_TYPE_LOGIN:
                setText(tvBotton, R.string.str_login);
                setVisibility(viewCode, false);
                setVisibility(viewProtocol, false);
                setVisibility(viewRegister, true);
                setVisibility(tvForget, true);
                setVisibility(viewLogin, false);
                setVisibility(etConfirmPassword, false);
                break;
            case BTN_TYPE_REGISTER:
                setText(tvBotton, R.string.str_register);
                setVisibility(viewCode, true);
                setVisibility(viewProtocol, true);
                setVisibility(viewRegister, false);
                setVisibility(tvForget, false);
                setVisibility(viewLogin, true);
                setVisibility(etConfirmPassword, true);
                break;
            case BTN_TYPE_FORGET:
                setText(tvBotton, R.string.str_reset_password);
                setVisibility(viewCode, true);
                setVisibility(viewProtocol, false);
                setVisibility(viewRegister, false);
                setVisibility(tvForget, false);
                setVisibility(viewLogin, true);
                setVisibility(etConfirmPassword, true);
                break;
        }
    }

    private void setCodeText(CharSequence text) {
        setText(tvGetCode, text);
    }

    /**
     * The icon follows agree, so call this after every change to it.
     */
    private void setAgreeChecked() {
        setImageResource(ivChecked, agree ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
    }
}
