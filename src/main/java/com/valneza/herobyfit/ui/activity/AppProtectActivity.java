/*
 * Shows phone-specific advice for keeping the app running in the background. It picks one entry
 * each from arr_phone and arr_method by the lowercased manufacturer name, then fills three text
 * views. The settings button only shows a toast.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.util.DeviceUtils;

/**
 *  应用保活
 */
public class AppProtectActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_set_method)
    TextView tvSetMethod;
    @BindView(R.id.tv_more_method)
    TextView tvMoreMethod;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_protect;
    }

    @Override
    protected void initDatas() {
        // Both templates are filled with the same manufacturer label.
        setText(tvPhone, getString(R.string.str_phone, getPhoneManufacturer()));
        setText(tvSetMethod, getString(R.string.str_set_method, getPhoneManufacturer()));
        setText(tvMoreMethod, getPhoneMethod());
    }

    @OnClick({R.id.tv_goto_set})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            //去设置
            case R.id.tv_goto_set:
                    showToast("去设置");
                break;
        }
    }

    //获取手机厂商
    private String getPhoneManufacturer() {
        // Index layout: 0 samsung, 1 huawei, 2 xiaomi, 3 oppo, 4 vivo, 5 any other maker. The
        // array needs at least six entries. For example, "HUAWEI" lowercases to "huawei" and picks
        // phone[1], while "Google" keeps phone[5].
        String[] phone = getResources().getStringArray(R.array.arr_phone);
        String name = phone[5];
        switch (DeviceUtils.getManufacturer().toLowerCase()) {
            //华为
            case "huawei":
                name = phone[1];
                break;
            //小米
            case "xiaomi":
                name = phone[2];
                break;
            //oppo
            case "oppo":
                name = phone[3];
                break;
            //vivo
            case "vivo":
                name = phone[4];
                break;
            //三星
            case "samsung":
                name = phone[0];
                break;
        }
        return name;
    }

    //获取厂商建议方式
    private String getPhoneMethod() {
        // Uses the same index layout as arr_phone, so the two arrays must stay aligned entry for
        // entry.
        String[] method = getResources().getStringArray(R.array.arr_method);
        String name = method[5];
        switch (DeviceUtils.getManufacturer().toLowerCase()) {
            //华为
            case "huawei":
                name = method[1];
                break;
            //小米
            case "xiaomi":
                name = method[2];
                break;
            //oppo
            case "oppo":
                name = method[3];
                break;
            //vivo
            case "vivo":
                name = method[4];
                break;
            //三星
            case "samsung":
                name = method[0];
                break;
        }
        return name;
    }
}
