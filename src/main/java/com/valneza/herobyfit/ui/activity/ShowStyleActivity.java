/*
 * Lets the user pick a screen display style from a four-item list and send it to the connected
 * device. A tap only moves the selection in the adapter and in mPosition. The save action checks
 * the connection and sends mPosition through HBManager under a loading dialog. When the registered
 * ShowStyleCallBack reports success, the same position is written to AppLocalData and the screen
 * closes.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.WearStyle;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ShowStyleCallBack;
import com.valneza.herobyfit.ui.adapter.WearStyleAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowStyleActivity extends TitleActivity {

    @BindView(R.id.listview)
    ListView listView;

    private WearStyleAdapter adapter;

    /**
     * Index into the list built by getDatas. It starts from the saved style and is the value that
     * gets sent and saved.
     */
    private  int mPosition;

    @Override
    protected void initDatas() {
        adapter = new WearStyleAdapter(getApplicationContext(), getDatas());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                adapter.setSelected(position);
            }
        });

        // Runs after the adapter is attached, so the saved style is highlighted when the screen
        // opens.
        mPosition = AppLocalData.getInstance().getShowStyle();

        adapter.setSelected(mPosition);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_show_style;
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerShowStyleCallBack(mShowStyleCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterShowStyleCallBack(mShowStyleCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        // The Runnable passed in sends the command. The result arrives through mShowStyleCallBack,
        // not here.
        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                HBManager.getInstance().setShowStyle(mPosition);
            }
        });
    }
    private ShowStyleCallBack.ICallBack mShowStyleCallBack = new ShowStyleCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Saves only after the device accepts, then closes. On failure the screen stays open
            // with the user's choice.
            AppLocalData.getInstance().setShowStyle(mPosition);
            finish();
        }

        @Override
        public void onFail() {
        }
    };

    private List<WearStyle> getDatas() {
        // Order matters, because each entry's position is the value sent to the device and stored.
        // The last three entries share the vertical icon.
        List<WearStyle> list = new ArrayList<>();
        list.add(new WearStyle(R.mipmap.icon_show_style_hor, getString(R.string.str_show_style_hor)));
        list.add(new WearStyle(R.mipmap.icon_show_style_ver, getString(R.string.str_show_style_ver_en)));
        list.add(new WearStyle(R.mipmap.icon_show_style_ver, getString(R.string.str_show_style_ver_cn)));
        list.add(new WearStyle(R.mipmap.icon_show_style_ver, getString(R.string.str_not_set_up)));
        return list;
    }
}
