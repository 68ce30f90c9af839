/*
 * Binds reminder rows with a type icon, a zero-padded time, repeat text from ClockUtil, an enable
 * switch and a divider hidden on the last row. Tapping the switch flips the item's enable flag and
 * redraws the whole list.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;
import android.widget.Switch;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.util.ClockUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SmartClockAdapter extends BaseQuickAdapter<SmartClock, BaseViewHolder> {
    public SmartClockAdapter(List<SmartClock> data) {
        super(R.layout.list_item_smart_clock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SmartClock item) {
        // Types other than 0 and 1 set no icon, so a recycled row keeps the icon it showed before.
        switch (item.getType()) {
            case 0: /** 闹钟 */
                helper.setBackgroundResource(R.id.iv_icon, R.mipmap.icon_clock);
                break;
            case 1: /** 饮水提醒 */
                helper.setBackgroundResource(R.id.iv_icon, R.mipmap.icon_drink_water_remind);
                break;
        }
        // Hour 7 and minute 5 show as "07:05".
        helper.setText(R.id.tv_time, String.format("%02d:%02d", item.getHour(), item.getMinute()));
        helper.setText(R.id.tv_repeat, ClockUtil.getRepeatMode(item.getRepeatMode(), getContext().getResources()));
        Switch sw_selector = helper.getView(R.id.sw_selector);
        sw_selector.setChecked(item.isEnable());
        // The divider is hidden only for the row whose adapter position equals the last data
        // index, ending the list without a trailing line.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.view_line, false);
        }
        helper.getView(R.id.sw_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the model changes; the redraw makes the switch match the item, and no other
                // listener is told.
                item.setEnable(!item.isEnable());
                notifyDataSetChanged();
            }
        });
    }
}
