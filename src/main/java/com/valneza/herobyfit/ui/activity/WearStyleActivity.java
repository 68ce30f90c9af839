/*
 * Lets the user pick a wear style from a three-entry list whose index is both the value stored in
 * AppLocalData and the value sent to the device. The stored index preselects a row on open, and
 * taps change the working mPosition and the adapter's selection. Saving needs a connected device
 * and sends mPosition through HBManager; only a success from the registered HandWearCallBack
 * stores it locally and closes the screen.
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
import com.valneza.herobyfit.sdk.callback.HandWearCallBack;
import com.valneza.herobyfit.ui.adapter.WearStyleAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class WearStyleActivity extends TitleActivity {

    @BindView(R.id.listview)
    ListView listView;

    private WearStyleAdapter adapter;
    /**
     * Index into the list from getDatas, used unchanged as the device and stored value.
     */
    private int mPosition;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wear_style;
    }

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

        // Applied after setAdapter so the adapter exists when the stored selection is marked.
        int position = AppLocalData.getInstance().getWearStyle();
        mPosition = position;
        adapter.setSelected(position);
    }

    private HandWearCallBack.ICallBack mHandWearCallBack = new HandWearCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            AppLocalData.getInstance().setWearStyle(mPosition);
            finish();
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerHandWearCallBack(mHandWearCallBack);

    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterHandWearCallBack(mHandWearCallBack);

    }

    @Override
    protected void saveOnClickListener() {
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }

        showLoadingProgressDialog(new Runnable() {

            @Override
            public void run() {
                // Sends the raw list index; on success the callback stores the same index.
                HBManager.getInstance().setHandWear(mPosition);
            }
        });
    }

    /**
     * Order sets the values: index 0 is left hand, 1 right hand, 2 not set up.
     */
    private List<WearStyle> getDatas() {
            List<WearStyle> list = new ArrayList<>();
            list.add(new WearStyle(R.mipmap.icon_hand_left, getString(R.string.str_hand_left)));
            list.add(new WearStyle(R.mipmap.icon_hand_right, getString(R.string.str_hand_right)));
            list.add(new WearStyle(R.mipmap.icon_hand_right, getString(R.string.str_not_set_up)));

        return list;
    }
}
