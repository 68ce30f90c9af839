/*
 * Binds a dial-market list of title rows (type 1) and dial rows (type 2). A dial row holds either
 * a dial already on the watch (PlateEntity), which gets a delete control, or a market dial
 * (ListBean), which gets an install button. An install click runs a chain of guards, records the
 * row's adapter position as a single-install lock, disables scrolling and starts a download
 * through QCFunctionManager. The shared callBack then writes progress into the row at that
 * position and, on completion, resets the row after a short delay. Subclasses supply the four
 * abstract hooks that report errors and trigger refreshes.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.bean.market.QcDailMarketTitle;
import com.valneza.herobyfit.bean.market.QcDailMarketValue;
import com.valneza.herobyfit.manager.DataServer;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oudmon.ble.base.communication.file.PlateEntity;

import java.util.List;

/**
 * @des  表盘市场适配器
 */
public abstract class QCDailMarketAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    private final String TAG = this.getClass().getSimpleName() + "--->>>";
    /**
     * Milliseconds onComplete waits before resetting the installing row, so its last percentage
     * stays visible that long.
     */
    private static final long DELAY = 500L;
    /**
     * Adapter position of the row being installed, -1 when idle; it doubles as a lock, because
     * install clicks return early while it is set, and callBack and reset index the list with it.
     */
    private int position = -1;

    /**
     * Cleared by install and restored only by reset; isCanScrollVertically and isInstall read it.
     */
    private boolean canScrollVertically = true;

    public boolean isCanScrollVertically() {
        return canScrollVertically;
    }

    /**
     * Each item's type must be 1 or 2 to get a layout; type 1 is a title row and type 2 is a dial
     * row.
     */
    public QCDailMarketAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_qc_dail_market_title);
        addItemType(2, R.layout.list_item_qc_dail_market_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickMultipleEntity item) {
        // The instanceof checks skip an item whose class does not match its view type, leaving
        // that recycled view with whatever it showed before.
        switch (holder.getItemViewType()) {
            case 1:
                if (item instanceof QcDailMarketTitle) {
                    holder.setText(R.id.tv_title, ((QcDailMarketTitle) item).getT());
                }
                break;

            case 2:
                if (item instanceof QcDailMarketValue) {
                    if (item.getT() instanceof PlateEntity) {
                        PlateEntity entity = (PlateEntity) item.getT();
                        PicassoUtil.getInstance().displayImage(DataServer.getUrl(entity.mPlateName, getData()), (ImageView) holder.getView(R.id.iv_img), false);
                        // A dial on the watch shows the delete control only when mDelete is true,
                        // and never shows the install button.
                        holder.setGone(R.id.view_delete, !entity.mDelete);
                        holder.setGone(R.id.btn_install, true);
                        holder.getView(R.id.view_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDail(entity);
                            }
                        });
                    } else if (item.getT() instanceof QCMarket.DataBean.ListBean) {
                        holder.setGone(R.id.view_delete, true);
                        holder.setGone(R.id.btn_install, false);
                        QCMarket.DataBean.ListBean bean = (QCMarket.DataBean.ListBean) item.getT();
                        PicassoUtil.getInstance().displayImage(bean.getPreImageUrl(), (ImageView) holder.getView(R.id.iv_img), false);
                        // Progress -1 means no install is running, so the label comes from
                        // DataServer.hasInstall; otherwise it is a percentage, e.g. progress 42
                        // shows "42%".
                        if (item.getProgress() == -1) {
                            holder.setText(R.id.btn_install, DataServer.hasInstall(bean.getName()) ? R.string.str_install : R.string.str_unstall);
                        } else {
                            holder.setText(R.id.btn_install, String.format("%d%%", item.getProgress()));
                        }
                        holder.getView(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards run in this order: another install is running, the dial
                                // is already installed, the dial count is full (reported via
                                // onUpdateNowError), no network, no device connection; only when
                                // all pass does the install start.
                                if (position != -1) return;
                                /** 已安装 */
                                if (DataServer.hasInstall(bean.getName())) return;
                                /** 表盘数量已满 */
                                if (DataServer.hasMax()) {
                                    onUpdateNowError();
                                    return;
                                }
                                /** 联网和连接状态 */
                                if (!NetUtil.isConnected(getContext())) {
                                    onErrorText(R.string.str_net_unconnct);
                                    return;
                                }
                                if (!HBManager.getInstance().isConnected()) {
                                    onErrorText(R.string.str_device_unconnect);
                                    return;
                                }
                                // Must be set before install, whose main-thread runnable and the
                                // callbacks look up the row by this position.
                                position = holder.getAdapterPosition();
                                install(bean);
                            }
                        });
                    }
                }
                break;
        }
    }

    /***
     * 删除表盘
     */
    private void deleteDail(PlateEntity entity) {
        // Deletion reuses the install callBack, so its result arrives through onDeletePlate and
        // then onUpdateNowPlate.
        QCFunctionManager.getInstance().deleteDaia(entity.mPlateName, callBack);
    }

    /***
     * 安装表盘
     */
    private void install(QCMarket.DataBean.ListBean bean) {
        // Setting progress to 0 on the main thread turns the button label into "0%" right away;
        // further progress and completion come through callBack.
        canScrollVertically = false;
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getItem(position).setProgress(0);
                notifyDataSetChanged();
            }
        });
        QCFunctionManager.getInstance().downloadWatch(bean.getBinUrl(), bean.getName(), callBack);
    }

    /**
     * Shared by install and delete; onProgress and onComplete act on the row stored in position,
     * so they assume an install started it.
     */
    private QCFunctionManager.IDailCallBack callBack = new QCFunctionManager.IDailCallBack() {
        @Override
        public void onProgress(final int percentage) {
            CommonUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getItem(position).setProgress(percentage);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDeletePlate() {
            onUpdateNowPlate();
        }

        @Override
        public void onComplete() {
            // The subclass is notified at once, while the row keeps its last percentage for DELAY
            // before reset clears it and the list redraws.
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                    notifyDataSetChanged();
                }
            }, DELAY);
            onUpdateNowPlate();
        }

        // onUpdatePlate forwards to onUpdateNowPage, and onUpdatePlateError uses the same hook as
        // the full-dial-count guard.
        @Override
        public void onUpdatePlate() {
            onUpdateNowPage();
        }
        @Override
        public void onUpdatePlateError() {
            onUpdateNowError();
        }
    };

    /**
     * Receives a string resource id, e.g. the network-unconnected or device-unconnected message
     * from the install guards.
     */
    protected abstract void onErrorText(int res);

    protected abstract void onUpdateNowError();

    protected abstract void onUpdateNowPage();

    protected abstract void onUpdateNowPlate();



    /**
     * Must run while position still points at the installing row: it clears that item's progress,
     * frees the install lock and re-enables scrolling.
     */
    private void reset() {
        getItem(position).reset();
        position = -1;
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
