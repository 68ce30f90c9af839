/*
 * Shows the app's version name, and opens H5ProtocolActivity when the user agreement row or the
 * privacy policy row is tapped. Through toTargetActivity it passes a pageIndex of 20 or 10.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends TitleActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initDatas() {
        // The version name from AppUtil is formatted into the str_version_name template.
        setText(tvVersionName, getString(R.string.str_version_name, AppUtil.getVersionName(getApplicationContext())));
    }

    @OnClick({R.id.item_privacy_policy, R.id.item_user_agreement})
    public void OnClickEvent(View v) {
        // Only the two bound ids reach this method, so pageIndex is always set before the activity
        // starts.
        Map<String,Object> map=new HashMap<>();
        switch (v.getId()) {
            //用户协议
            case R.id.item_user_agreement:
                map.put("pageIndex",20);
                break;
            //隐私政策
            case R.id.item_privacy_policy:
                map.put("pageIndex",10);
                break;
        }
        toTargetActivity(map, H5ProtocolActivity.class);
    }
}
