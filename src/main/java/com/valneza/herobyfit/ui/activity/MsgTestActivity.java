/*
 * Sends the text typed into one field to a connected device through the HBManager singleton.
 * Fourteen buttons share one click handler. It checks the connection, reads the text, and then
 * either sends a phone request or sends a message tagged with a package name chosen by the clicked
 * button's id.
 */
package com.valneza.herobyfit.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;

public class MsgTestActivity extends LeftTitleActivity {

    @BindView(R.id.et_msg)
    EditText etMsg;

    /**
     * Bound to fourteen view ids. Every click first needs HBManager to report a connection;
     * otherwise a toast is shown and nothing is sent.
     */
    @OnClick({R.id.tv_phone,R.id.tv_dx,R.id.tv_instagerm,R.id.tv_linked,R.id.tv_snapchat,R.id.tv_twitter,
        R.id.tv_others,R.id.tv_whatsapp, R.id.tv_facebook,R.id.tv_line,R.id.tv_skype,R.id.tv_tim,
        R.id.tv_qq,R.id.tv_wx})
    public void OnclickEvent(View v){
        if (!HBManager.getInstance().isConnected()){
            showToast(R.string.unConnect);
            return;
        }

        // A null or empty string ends the click without any feedback, so an empty message is never
        // passed to HBManager.
        String text = getText(etMsg);
        if (TextUtils.isEmpty(text)){
            return;
        }

        switch (v.getId()){
            case R.id.tv_phone:
                // The phone button wraps the text in a fixed prefix. For example, typing 123 sends
                // "phoneNumber: 123".
                HBManager.getInstance().callPhone(String.format("phoneNumber: %s", text));
                break;
            case R.id.tv_dx:
                // The other thirteen buttons send the raw text unchanged. Only the package string
                // passed with it differs per id.
                HBManager.getInstance().sendSmartMsg("com.android.mms", text);
                break;
            case R.id.tv_wx:
                HBManager.getInstance().sendSmartMsg("com.tencent.mm", text);
                break;
            case R.id.tv_qq:
                HBManager.getInstance().sendSmartMsg("com.tencent.mobileqq", text);
                break;
            case R.id.tv_facebook:
                HBManager.getInstance().sendSmartMsg("com.facebook.katana", text);
                break;
            case R.id.tv_twitter:
                HBManager.getInstance().sendSmartMsg("com.twitter.android", text);
                break;
            case R.id.tv_whatsapp:
                HBManager.getInstance().sendSmartMsg("com.whatsapp", text);
                break;
            case R.id.tv_skype:
                HBManager.getInstance().sendSmartMsg("com.skype.raider", text);
                break;
            case R.id.tv_line:
                HBManager.getInstance().sendSmartMsg("jp.naver.line.android", text);
                break;
            case R.id.tv_linked:
                HBManager.getInstance().sendSmartMsg("com.linkedin.android", text);
                break;
            case R.id.tv_instagerm:
                HBManager.getInstance().sendSmartMsg("com.instagram.android", text);
                break;
            case R.id.tv_tim:
                HBManager.getInstance().sendSmartMsg("com.tencent.tim", text);
                break;
            case R.id.tv_snapchat:
                HBManager.getInstance().sendSmartMsg("com.snapchat.android", text);
                break;
            case R.id.tv_others:
                HBManager.getInstance().sendSmartMsg("com.alibaba.android.rimet", text);
                break;
        }
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_test;
    }
}
