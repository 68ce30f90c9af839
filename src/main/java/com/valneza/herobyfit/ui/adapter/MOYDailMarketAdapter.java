/*
 * Abstract list adapter that shows downloadable watch faces and runs one install at a time. A
 * click on a row's install button is ignored while another install is running, and otherwise it
 * reports a network or device error through onErrorText or records the row position and starts
 * install. install hands the face's id, file, name and preview to
 * MOYFunctionManager.downloadWatch. Each transfer callback is mirrored into the entity's progress
 * on the main thread, with a list refresh each time. Completion or error clears the running row
 * through reset, and canScrollVertically stays false for the whole install.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.listener.CRPFileTransListener;

import java.io.File;
import java.util.List;

public abstract class MOYDailMarketAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity,
        BaseViewHolder> {

    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Milliseconds the list keeps showing 100% after a completed transfer before the row is reset.
     */
    private static final long DELAY = 500L;
    /**
     * Adapter position of the row being installed, or -1 when idle; it is the guard that rejects a
     * second install and the row that reset clears.
     */
    private int position = -1;
    private boolean canScrollVertically = true;

    public boolean isCanScrollVertically() {
        return canScrollVertically;
    }

    public MOYDailMarketAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(2, R.layout.list_item_qc_dail_market_value);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           QuickMultipleEntity quickMultipleEntity) {
        switch (helper.getItemViewType()) {
            case 2:
                if (quickMultipleEntity.getT() instanceof CRPWatchFaceInfo.WatchFaceBean) {
                    int progress = quickMultipleEntity.getProgress();
                    // A progress of -1 shows the install label, and any other value shows a
                    // percentage, so 42, for example, formats as "42%".
                    if (progress == -1) {
                        helper.setText(R.id.btn_install, R.string.str_unstall);
                    } else {
                        helper.setText(R.id.btn_install, String.format("%d%%", quickMultipleEntity.getProgress()));
                    }
                    CRPWatchFaceInfo.WatchFaceBean watchFace = (CRPWatchFaceInfo.WatchFaceBean)quickMultipleEntity.getT();
                    helper.setGone(R.id.view_delete, true);
                    helper.setGone(R.id.btn_install, false);
                    PicassoUtil.getInstance().displayImage(watchFace.getPreview(),
                            (ImageView) helper.getView(R.id.iv_img), false);
                    // The listener is replaced on each bind so that it refers to this row's holder
                    // and entity.
                    helper.getView(R.id.btn_install).setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (position != -1) {
                                    return;
                                }
                                if (!NetUtil.isConnected(getContext())) {
                                    onErrorText(R.string.str_net_unconnct);
                                } else if (!HBManager.getInstance().isConnected()) {
                                    onErrorText(R.string.str_device_unconnect);
                                } else {
                                    // The position is taken from the holder at click time, and
                                    // reset later looks the entity up at this position, so it
                                    // relies on the row staying there until the transfer ends.
                                    position = helper.getAdapterPosition();
                                    install(quickMultipleEntity);
                                }
                            }
                        }
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with a string resource id when the network or the device is not connected.
     */
    protected abstract void onErrorText(int textId);

    private void install(QuickMultipleEntity entity) {
        // Cleared here and restored in reset, so isInstall reports true for the whole transfer.
        canScrollVertically = false;
        // Progress is set to 0 at once so the button switches to "0%" before the download starts.
        CommonUtil.runOnMainThread( new Runnable() {
                @Override
                public void run() {
                    entity.setProgress(0);
                    notifyDataSetChanged();
                }
            }
        );
        CRPWatchFaceInfo.WatchFaceBean watchFace = (CRPWatchFaceInfo.WatchFaceBean)entity.getT();
        int id = watchFace.getId();
        String file = watchFace.getFile();
        // Keeps the text after the last separator, so "faces/dial_01.bin", for example, gives
        // "dial_01.bin"; a path with no separator gives lastIndexOf -1, so the whole string is
        // kept.
        String designName = file.substring(file.lastIndexOf(File.separator) + 1);
        String artworkUrl = watchFace.getPreview();
        MOYFunctionManager.getInstance().downloadWatch(
            id,
            file,
            designName,
            artworkUrl,
            new CRPFileTransListener() {
                @Override
                public void onTransProgressStarting() {
                    CommonUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                entity.setProgress(0);
                                notifyDataSetChanged();
                            }
                        }
                    );
                }

                @Override
                public void onTransProgressChanged(final int progress) {
                    LogUtil.d(TAG + "同步表盘 = " + progress);
                    // Each update is posted to the main thread before the entity and the adapter
                    // are touched.
                    CommonUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                entity.setProgress(progress);
                                notifyDataSetChanged();
                            }
                        }
                    );
                }

                @Override
                public void onTransCompleted() {
                    CommonUtil.runOnMainThread( new Runnable() {
                            @Override
                            public void run() {
                                entity.setProgress(100);
                                notifyDataSetChanged();
                            }
                        }
                    );
                    // The reset waits DELAY so the row shows 100% for half a second before the
                    // install label returns.
                    CommonUtil.postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                reset();
                                notifyDataSetChanged();
                            }
                        }, DELAY
                    );
                }

                @Override
                public void onError(int errorCode) {
                    CommonUtil.runOnMainThread( new Runnable() {
                            @Override
                            public void run() {
                                // An error resets at once, which frees the adapter to start
                                // another install.
                                reset();
                                notifyDataSetChanged();
                            }
                        }
                    );
                }
            }
        );
    }


    private void reset() {
        // Requires position to still point at the installed row; after this the adapter accepts a
        // new install and scrolling is allowed again.
        QuickMultipleEntity entity = getItem(position);
        entity.reset();
        position = -1;
        canScrollVertically = true;
    }

    public boolean isInstall() {
        return !canScrollVertically;
    }
}
