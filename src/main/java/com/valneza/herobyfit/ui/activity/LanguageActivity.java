/*
 * Lists the watch languages and sends the tapped row's index to the connected device, closing the
 * screen once the device confirms. The adapter is built from two resource arrays picked by the
 * stored company value, together with DataManager.getLanguage(). A tap marks the row, checks the
 * connection and sends setLanguage(position) behind a loading dialog. The outcome arrives later
 * through mSetLanguageCallBack, which only fires between registerCallBacks and
 * unregisterCallBacks.
 */
package com.valneza.herobyfit.ui.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.SetLanguageCallBack;
import com.valneza.herobyfit.ui.adapter.LanguageAadpter;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.LogUtil;

public class LanguageActivity extends LeftTitleActivity {
    private LanguageAadpter adapter;
    @BindView(R.id.listview)
    ListView listView;

    /**
     * Device reply to the language command: success closes the screen after the success dialog,
     * while failure keeps it open with a failure message so another row can be tried.
     */
    private SetLanguageCallBack.ICallBack mSetLanguageCallBack = new SetLanguageCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            showSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(R.string.str_cmd_send_success);
                    dismissProgressDialog();
                    finish();
                }
            });
        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.str_cmd_send_fail);
            showProgressDialog(R.string.str_set_fail);
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_language;
    }

    @Override
    protected void initDatas() {
        adapter = new LanguageAadpter(getApplicationContext(), getLanguageId(), getImageId(), DataManager.getLanguage());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row is marked before the connection check, so it stays highlighted even when
            // nothing is sent.
            adapter.setSelectPosition(position);
            if (!HBManager.getInstance().isConnected()) {
                showToast(R.string.str_device_unconnect);
                return;
            }
            showLoadingProgressDialog(() -> HBManager.getInstance().setLanguage(position));
        });
    }

    /**
     * Both lookups switch on the same stored value, so the name array and the image array always
     * come from the same pair; any value other than the one listed case falls to the default pair.
     */
    private int getLanguageId() {
        switch (AppLocalData.getInstance().getCompany()) {
            case "UTE":
                return R.array.arr_smartwatch_language_ute;

            default:
                return R.array.arr_smartwatch_language_moy;
        }
    }

    private int getImageId() {
        switch (AppLocalData.getInstance().getCompany()) {
            case "UTE":
                return R.array.arr_language_img_ute;

            default:
                return R.array.arr_language_img_moy;
        }
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetLanguageCallBack(mSetLanguageCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetLanguageCallBack(mSetLanguageCallBack);
    }
}
