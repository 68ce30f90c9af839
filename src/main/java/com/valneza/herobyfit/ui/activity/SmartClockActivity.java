/*
 * Lists the device's smart clocks, lets the user add, edit and delete them on this screen, and
 * sends the whole list to the device on save. The list starts from DataManager's local copy and is
 * then replaced by what the device returns through the get-clock callback. Edits open
 * SmartClockItemActivity for a result and put the returned clock back by id, while adding and
 * deleting change the list in place. After every change updateSmartClock shows the "add" footer
 * only while the list is shorter than the device's maximum clock count. Saving requires a
 * connection, sends the list through HBManager, and closes the screen when the set callback
 * reports success.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.GetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.SetSmartClockCallBack;
import com.valneza.herobyfit.ui.adapter.SmartClockAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.ClockUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartClockActivity extends TitleActivity {
    /**
     * Request code used both when opening the item editor and when matching its result.
     */
    private static final int REQ_CODE_SMART_CLOCK = 0;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private List<SmartClock> smartClocks ;
    private SmartClockAdapter adapter;

    private View footerView;
    /**
     * Tracks whether footerView is currently attached to the adapter, so it is never added or
     * removed twice.
     */
    private boolean isShowAdd;

    /**
     * Receives the device's clock list after getSmartClock and replaces the local list with it;
     * registered and unregistered with the set callback in registerCallBacks and
     * unregisterCallBacks.
     */
    private GetSmartClockCallBack.ICallBack mGetSmartClockCallBack = new GetSmartClockCallBack.ICallBack() {

        @Override
        public void onSuccess(List<SmartClock> smartClocks) {
            // The field is replaced, not merged, so any unsaved local edits are overwritten by the
            // device's list.
            SmartClockActivity.this.smartClocks = smartClocks;
            adapter.setNewInstance(SmartClockActivity.this.smartClocks);
            // runOnUiThread runs the footer check and the list refresh on the UI thread, at once
            // if the call is already there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSmartClock();
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFail() {
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_clock;
    }

    @Override
    protected void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Local copy shown until the device answers; later add and delete calls change this list
        // object in place.
        smartClocks = DataManager.getSmartClocks() ;
        adapter = new SmartClockAdapter(smartClocks);
        recyclerView.setAdapter(adapter);

        // Inflated with recyclerView as parent for layout params but not attached; addFooterView
        // attaches it when the count allows.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_smart_clock_footer, recyclerView, false);

        // Must run after adapter is created, since adding the footer goes through it.
        updateSmartClock();

        //同步下数据
        HBManager.getInstance().getSmartClock();
    }

    @Override
    protected void initEvents() {
        super.initEvents();


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // getItem may return non-clock objects, so only a SmartClock opens the editor.
                Object object = adapter.getItem(position);
                if (object instanceof SmartClock) {
                    SmartClock clock = (SmartClock) object;

                    Map<String, Object> result = new HashMap<>();
                    result.put("item", clock);
                    // pageType 0 makes SmartClockItemActivity use the smart clock title.
                    result.put("pageType", 0);
                    toTargetActivityForResult(result, SmartClockItemActivity.class, REQ_CODE_SMART_CLOCK);
                }
            }
        });

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartClock clock = new SmartClock();
                // ClockUtil picks the new clock's id from the existing list; the id is what
                // onActivityResult later matches on.
                clock.setId(ClockUtil.getSmartClockId(smartClocks));

                // A new clock starts at the current hour and minute, for example 14:30 when added
                // at 2:30 pm.
                Calendar calendar = Calendar.getInstance();
                clock.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                clock.setMinute(calendar.get(Calendar.MINUTE));

                // The clock is only added locally; nothing reaches the device until save.
                smartClocks.add(clock);

                adapter.setNewInstance(smartClocks);
                runOnUiThread(() -> {
                    updateSmartClock();
                    adapter.notifyDataSetChanged();
                });
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                DialogUtil.showDeleteClockDialog(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        // position is the long-pressed row's index, captured by the lambda, so it
                        // removes that clock from the shared list.
                        smartClocks.remove(position);

                        SmartClockActivity.this.adapter.setNewInstance(smartClocks);
                        runOnUiThread(() -> {
                            updateSmartClock();
                            SmartClockActivity.this.adapter.notifyDataSetChanged();
                        });
                    }
                });
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connection the list cannot be sent, so only a toast is shown and nothing is
        // saved.
        if (!HBManager.getInstance().isConnected()){
            showToast(R.string.str_device_unconnect);
            return;
        }
        // The send runs through the loading dialog; the outcome arrives in mSetSmartClockCallBack.
        showLoadingProgressDialog(() -> HBManager.getInstance().setSmartClock(smartClocks));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled editor returns without RESULT_OK and leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQ_CODE_SMART_CLOCK) {
            // The editor returns the edited clock under "item", the same key used to send it.
            SmartClock clock = (SmartClock) data.getSerializableExtra("item");

            if (smartClocks != null && smartClocks.size() > 0) {
                for (int index = 0; index < smartClocks.size(); index++) {
                    // Clocks are matched by id and the first match is replaced; if no id matches,
                    // the list stays as it was.
                    if (smartClocks.get(index).getId() == clock.getId()) {
                        smartClocks.set(index, clock);
                        break;
                    }
                }
            }

            adapter.setNewInstance(smartClocks);
            runOnUiThread(() -> {
                updateSmartClock();
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetSmartClockCallBack(mSetSmartClockCallBack);
        CallBackManager.getInstance().registerGetSmartClockCallBack(mGetSmartClockCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetSmartClockCallBack(mSetSmartClockCallBack);
        CallBackManager.getInstance().unregisterGetSmartClockCallBack(mGetSmartClockCallBack);
    }

    /**
     * 未达到设备支持的最大闹钟数时显示footerView，否则隐藏
     */
    private void updateSmartClock() {
        // For example, with a maximum of 4 and 3 clocks the footer shows; adding a fourth removes
        // it, and deleting one brings it back.
        if (HBManager.getInstance().getSupportMaxClockCount() > smartClocks.size()) {
            addFooterView();
        } else {
            removeFooterView();
        }
    }

    private void addFooterView() {
        // Adding twice would attach the same footer view twice, so the flag skips a repeat add.
        if (!isShowAdd) {
            isShowAdd = true;

            adapter.addFooterView(footerView);
        }
    }

    private void removeFooterView() {
        if (isShowAdd) {
            isShowAdd = false;

            adapter.removeFooterView(footerView);
        }
    }

    /**
     * Result of setSmartClock: success shows the success dialog and then closes the screen,
     * failure logs and shows the failure dialog while keeping the screen open.
     */
    private SetSmartClockCallBack.ICallBack mSetSmartClockCallBack = new SetSmartClockCallBack.ICallBack() {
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
            showFailProgressDialog();
        }
    };
}
