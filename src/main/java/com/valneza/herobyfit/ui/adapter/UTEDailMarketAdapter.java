/*
 * Binds a list of downloadable dials, drawing only type 2 rows whose payload is a UIFile. An
 * install click checks the single-install lock, network and device, records the row position and
 * calls install. Install shows 0%, derives the file name from the resource URL and starts
 * UTEFunctionManager.downloadWatch with a listener. The listener accepts only rising percentages,
 * writes each into the item, and at 100 resets the row after DELAY. While installing, getUIFile
 * returns the dial being installed.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.listener.WatchSyncProgressListener;

import java.io.File;
import java.util.List;

/**
 * @des 优特表盘列表
 */
public abstract class UTEDailMarketAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    private final String TAG = this.getClass().getSimpleName() + "--->>>";
    /**
     * Milliseconds between a 100 percent report and the reset of the row.
     */
    private static final long DELAY = 500L;
    /**
     * Adapter position of the row being installed, -1 when idle; click handling, getUIFile and
     * reset depend on it.
     */
    private int position = -1;
    /**
     * Highest percentage accepted so far, -1 when idle, so the first report of 0 passes the
     * filter.
     */
    private int progress = -1;

    private boolean canScrollVertically = true;

    public boolean isCanScrollVertically() {
        return canScrollVertically;
    }

    public UTEDailMarketAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(2, R.layout.list_item_qc_dail_market_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickMultipleEntity item) {
        if (holder.getItemViewType() == 2 && item.getT() instanceof UIFile) {
            // Idle rows always show the str_unstall label, with no installed check; during an
            // install progress 37 shows "37%".
            if (item.getProgress() == -1) {
                holder.setText(R.id.btn_install, R.string.str_unstall);
            } else {
                holder.setText(R.id.btn_install, String.format("%d%%", item.getProgress()));
            }
            UIFile uiFile = (UIFile) item.getT();
            holder.setGone(R.id.view_delete, true);
            holder.setGone(R.id.btn_install, false);
            PicassoUtil.getInstance().displayImage(uiFile.getPreview(), (ImageView) holder.getView(R.id.iv_img));
            /** 安装表盘 */
            holder.getView(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while another install holds the lock.
                    if (position != -1) return;
                    /** 联网和连接状态 */
                    if (!NetUtil.isConnected(getContext())) {
                        onErrorText(R.string.str_net_unconnct);
                        return;
                    }
                    if (!HBManager.getInstance().isConnected()) {
                        onErrorText(R.string.str_device_unconnect);
                        return;
                    }
                    position = holder.getAdapterPosition();
                    install(item);
                }
            });
        }
    }


    /***
     * 安装表盘
     */
    private void install(final QuickMultipleEntity item) {
        canScrollVertically = false;
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the captured item rather than position, so the first 0% lands on the tapped
                // row.
                item.setProgress(0);
                notifyDataSetChanged();
            }
        });
        UIFile uiFile = (UIFile) item.getT();
        int crcCode = uiFile.getId();
        String url = uiFile.getResouce();
        // Takes the text after the last separator, e.g. "a/b/c.bin" gives "c.bin"; with no
        // separator, lastIndexOf gives -1 and the whole URL is used.
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1);
        String uiPath = uiFile.getPreview();
        UTEFunctionManager.getInstance().downloadWatch(crcCode, url, fileName, uiPath, new WatchSyncProgressListener() {
            @Override
            public void WatchSyncProgress(final int percentage) {
                // Repeated or smaller percentages are dropped; reports 10, 10, 9, 20 update the
                // row only for 10 and 20.
                if (percentage <= progress) return;
                LogUtil.d(TAG + "同步表盘 = " + percentage);
                progress = percentage;
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        item.setProgress(percentage);
                        notifyDataSetChanged();
                    }
                });
                // Only an exact 100 schedules the reset, which clears the row, lock and filter
                // after DELAY.
                if (percentage == 100) {
                    CommonUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reset();
                            notifyDataSetChanged();
                        }
                    }, DELAY);
                }
            }
        });
    }

    /***
     * 出错误提示
     */
    protected abstract void onErrorText(int res);

    /***
     * 返回选中的表盘
     */
    public UIFile getUIFile() {
        // Returns null when no install is running.
        if (position == -1) return null;
        return (UIFile) (getItem(position).getT());
    }


    /**
     * Must run while position still points at the installing row; it restores idle state for the
     * next install.
     */
    private void reset() {
        getItem(position).reset();
        position = -1;
        progress = -1;
        canScrollVertically = true;
    }

    /**
     * 如果正在安装时，该按钮永远不能使用了
     */
    public boolean isInstall() {
        // True only while an install is running and the device is connected.
        return !canScrollVertically && HBManager.getInstance().isConnected();
    }

}
