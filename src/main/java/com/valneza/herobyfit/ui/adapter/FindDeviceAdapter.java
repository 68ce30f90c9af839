/*
 * Lists scanned BLE devices by name and MAC address, with a signal-strength icon on each row or a
 * check icon on the selected one. Selection is a single adapter position held in mPosition, with
 * -1 meaning none. Setting it does not redraw, so callers refresh the list after changing it.
 * clearData empties the list and redraws.
 */
package com.valneza.herobyfit.ui.adapter;

import android.text.TextUtils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.bean.BLEDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FindDeviceAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {

    private static final String SUPER_NAME = "O_";

    private int mPosition = -1;

    public FindDeviceAdapter(List<BLEDevice> data) {
        super(R.layout.list_item_find_device, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BLEDevice item) {

        // Entries with no device or an empty name are left unbound.
        if (item == null || item.getDevice() == null || TextUtils.isEmpty(item.getDevice().getName()))
            return;

        if (item.getDevice().getName().contains(SUPER_NAME)) {

            // Every occurrence of O_ is removed, so O_Band7 shows as Band7.
            holder.setText(R.id.tv_name, item.getDevice().getName().replace(SUPER_NAME, ""));
        } else {

            holder.setText(R.id.tv_name, item.getDevice().getName());
        }

        holder.setText(R.id.tv_mac, item.getDevice().getAddress());

        if (holder.getAdapterPosition() == mPosition) {

            holder.setBackgroundResource(R.id.iv_checked, R.mipmap.icon_checked);
        } else {

            holder.setBackgroundResource(R.id.iv_checked, getResId(item.getRssi()));
        }
    }

    /**
     * 设置位置
     *
     * @param position
     */
    public void setSelectPosition(int position) {

        this.mPosition = position;
    }

    public int getSelectPosition() {

        return mPosition;
    }

    /**
     * 重置选中位置
     */
    public void resetSelectPosition() {

        setSelectPosition(-1);
    }

    /**
     * 是否选中的条目
     *
     * @param position
     * @return
     */
    public boolean isSelected(int position){

        // Returns false while nothing is selected, whatever position is passed.
        return mPosition != -1 && position == mPosition;
    }

    /**
     * 清空数据
     */
    public void clearData(){

        getData().clear();

        notifyDataSetChanged();
    }

    /**
     * Maps RSSI in dBm to three levels: -60 gives icon 3, -70 gives icon 2, and -80 or weaker
     * gives icon 1. The boundary values -65 and -75 fall into the higher level.
     */
    private int getResId(int rssi) {

        if (rssi >= -65) {

            return R.mipmap.icon_rssi_3;

        } else if (rssi >= -75) {

            return R.mipmap.icon_rssi_2;

        } else {

            return R.mipmap.icon_rssi_1;
        }

    }

}
