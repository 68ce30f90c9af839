/*
 * Binds rows of app entries showing company, device name, a shortened package name and an open or
 * not-open flag. Tapping the flag toggles it on the item and passes the item to the subclass
 * through updateFlag.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.ServerManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @des  应用管理  适配器
 */
public abstract class ServerManagerAdapter extends BaseQuickAdapter<ServerManager, BaseViewHolder> {
    public ServerManagerAdapter(List<ServerManager> data) {
        super(R.layout.list_item_server_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServerManager item) {
        helper.setText(R.id.tv_company, item.getCompany());
        helper.setText(R.id.tv_device_name, item.getName());
        // The known prefix is stripped from the package name shown, e.g. "com.valneza.fit" shows
        // "fit". Names with neither prefix are shown in full.
        if (item.getPackageName().contains("com.valneza.")){
            helper.setText(R.id.tv_app_name, item.getPackageName().replace("com.valneza.",""));
        }else
        if (item.getPackageName().contains("com.antjy.")){
            helper.setText(R.id.tv_app_name, item.getPackageName().replace("com.antjy.",""));
        }else {
            helper.setText(R.id.tv_app_name, item.getPackageName());
        }
        // Flag 0 shows "开通"; any other value shows "未开通".
        helper.setText(R.id.tv_flag, item.getFlag() == 0 ? "开通" : "未开通");
        helper.getView(R.id.tv_flag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 becomes 1 and any other value becomes 0; the item changes before
                // updateFlag runs, but the list is not redrawn here, so the label updates only
                // when the subclass refreshes.
                int c = item.getFlag() == 0 ? 1 : 0;
                item.setFlag(c);
                updateFlag(item);
            }
        });
    }

    /**
     * Receives the item already carrying its new flag value.
     */
    public abstract void updateFlag(ServerManager item);
}
