/*
 * Lists market watch faces and installs one at a time onto the connected watch. convert draws each
 * OnLineDail's preview from whichever source object it wraps, plus its ID and either an install
 * label or a percentage. install records the tapped row in selectPosition, routes by the stored
 * company to the MOY or UTE transfer, and arms a timeout that clears App's watch-face flag.
 * Transfer callbacks push progress through setProgress into the selected row, and resetStatus
 * frees the adapter for the next install.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.LocalDail;
import com.valneza.herobyfit.bean.OnLineDail;
import com.valneza.herobyfit.component.TextProgressBar;
import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.listener.CRPFileTransListener;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.listener.WatchSyncProgressListener;

import java.io.File;
import java.util.List;

public abstract class DailMarketAdapter extends ViewAdapter<OnLineDail> {

    private Status state = Status.NotStart;

    /**
     * Row index of the dial being installed, or -1 when idle. install refuses to start while it is
     * set, and setProgress reads it, so it must stay set until the last progress update.
     */
    private int selectPosition = -1;

    protected abstract void queryDeviceStatus();

    protected abstract boolean checkExternalStoragePermissions();

    protected abstract void deviceUnconnect();

    protected abstract void changeDail(int dailId);

    protected abstract void isSetWatchFace();

    /**
     * Timeout action that clears App's watch-face flag; convert cancels it once a row reaches 100.
     */
    private Runnable mWatchFaceRunnable = new Runnable() {
        @Override
        public void run() {
            App.setWatchFace(false);
        }
    };

    private final String TAG = getClass().getSimpleName();

    public DailMarketAdapter(Context context, List<OnLineDail> datas) {
        super(context, datas, R.layout.list_item_online_dail);
    }


    /**
     * Returns the raw source object of the row being installed (UIFile, WatchFaceBean, LocalDail
     * or DailFileEntity), or null when no install is running.
     */
    public Object getItem() {

        if (selectPosition == -1) {

            return null;
        }

        return getItem(selectPosition).getObject();
    }

    @Override
    public void convert(ViewHolder holder, OnLineDail dail, int position) {

        // While an install runs, only its row is rebound. Every other row returns early unless its
        // view was last bound to another dial, as a scrolled or new view is.
        if (this.selectPosition != -1 && this.selectPosition != position && holder.getConverView().getTag(R.id.tv_desc) == dail) {

            return;
        }
        // The tag is written after the check; writing it first would make every row look already
        // bound and skip it.
        holder.getConverView().setTag(R.id.tv_desc, dail);

        // LocalDail loads its preview from a resource id, while the other source types load from
        // their preview value.
        if (dail.getObject() instanceof UIFile) {

            UIFile file = (UIFile) dail.getObject();

            ImageView iv = (ImageView) holder.getView(R.id.iv_img);

            PicassoUtil.getInstance().loadBitmap(file.getPreview(), iv);

        } else if (dail.getObject() instanceof CRPWatchFaceInfo.WatchFaceBean) {

            CRPWatchFaceInfo.WatchFaceBean watchFaceBean = (CRPWatchFaceInfo.WatchFaceBean) dail.getObject();

            ImageView iv = (ImageView) holder.getView(R.id.iv_img);

            PicassoUtil.getInstance().loadBitmap(watchFaceBean.getPreview(), iv);
        } else if (dail.getObject() instanceof LocalDail) {

            LocalDail localDail = (LocalDail) dail.getObject();
            ImageView iv = (ImageView) holder.getView(R.id.iv_img);
            PicassoUtil.getInstance().loadBitmap(localDail.getResId(), iv);
        }else if (dail.getObject() instanceof DailFileEntity){

            DailFileEntity dailFileEntity = (DailFileEntity) dail.getObject();

            ImageView iv = (ImageView) holder.getView(R.id.iv_img);

            PicassoUtil.getInstance().loadBitmap(dailFileEntity.getPreview(),iv);
        }


        // getDesc is printed as an integer, so 12 shows as ID-12.
        holder.setString(R.id.tv_desc,String.format("ID-%d",dail.getDesc()));

        TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.progressBar);

        // Progress -1 means idle: the button and the bar both show the install label when
        // isInstall is true and the unstall label otherwise, with the bar empty.
        if (dail.getProgress() == -1) {

            holder.setString(R.id.btn_install, getResources().getString(dail.isInstall() ? R.string.str_install : R.string.str_unstall));

            progressBar.setProgress(0);
            progressBar.setText(getResources().getString(!dail.isInstall() ? R.string.str_unstall : R.string.str_install));

        } else {

            // Any other value is a percentage; for example, 45 shows as 45% on the button and
            // fills the bar to 45.
            holder.setString(R.id.btn_install, String.format("%d%%",dail.getProgress()));

            progressBar.setText(String.format("%d%%", dail.getProgress()));
            progressBar.setProgress(dail.getProgress());

            //如果是100就恢复原始状态
            if (dail.getProgress() == 100) {

                CommonUtil.removeRunnable(mWatchFaceRunnable);

                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        dail.setProgress(-1);

                        DailMarketAdapter.this.notifyDataSetChanged();
                    }
                },1000);
            }
        }

        // The listener is rebound on every convert so that it captures the row's current position,
        // which install stores as selectPosition.
        holder.setOnClickListener(R.id.btn_install, v -> install(dail, position));
    }


    /**
     * 点击安装
     */
    private void install(OnLineDail dail, int position) {

        // Only one install can run at a time, so a tap during another install is ignored.
        if (selectPosition != -1) {

            return;
        }

        // The timeout defaults to 300 s, which stays for MOY; the UTE branches raise it to 600 s
        // before it is posted below.
        long delayMillis = 300 * 1000L;

        // Set before any branch so setProgress can find the row as soon as a transfer callback
        // arrives; branches that cannot proceed call resetStatus to clear it.
        selectPosition = position;

        String company = AppLocalData.getInstance().getCompany();

        if (TextUtils.isEmpty(company)) {
            resetStatus();
            return;
        }

        switch (company) {

            case "MOY":

                if (dail.getObject() instanceof CRPWatchFaceInfo.WatchFaceBean) {

                    CRPWatchFaceInfo.WatchFaceBean watchFaceBean = (CRPWatchFaceInfo.WatchFaceBean) dail.getObject();

                    int id = watchFaceBean.getId();

                    String file = watchFaceBean.getFile();

                    // The name is the part after the last separator, so a/b/face1.bin gives
                    // face1.bin; with no separator, lastIndexOf is -1 and the whole string is
                    // kept.
                    String name = file.substring(file.lastIndexOf(File.separator) + 1);

                    downloadFile(id, file, name, watchFaceBean.getPreview());

                } else if (dail.getObject() instanceof DailFileEntity){

                    DailFileEntity dailFileEntity = (DailFileEntity) dail.getObject();

                    // A DailFileEntity passes its stored id and file name with an empty source
                    // path.
                    downloadFile(dailFileEntity.getFileId(),"",dailFileEntity.getFileName(),dailFileEntity.getPreview());
                } else {
                    resetStatus();
                }

                break;

            case "UTE":

                if (dail.getObject() instanceof UIFile) {

                    UIFile file = (UIFile) dail.getObject();

                    int id = file.getId();

                    String resouce = file.getResouce();

                    String fileName = resouce.substring(resouce.lastIndexOf(File.separator) + 1);

                    downloadFile(id, resouce, fileName, file.getPreview());

                    delayMillis = 600 * 1000L;

                } else if (dail.getObject() instanceof DailFileEntity){

                    DailFileEntity dailFileEntity = (DailFileEntity) dail.getObject();

                    downloadFile(dailFileEntity.getFileId(),"",dailFileEntity.getFileName(),dailFileEntity.getPreview());

                    delayMillis = 600 * 1000L;
                } else {
                    resetStatus();
                }

                break;

            // QC dials are not transferred here, so the row is released at once.
            case "QC":

                resetStatus();
                break;
        }

        // Posted in every path past the empty-company check, including paths where resetStatus
        // already ran.
        CommonUtil.postDelayed(mWatchFaceRunnable,delayMillis);
    }

    /**
     * 外部改变progress
     *
     * @param progress
     */
    public void setProgress(int progress) {

        // selectPosition must name a row here, so callers have to invoke this before resetStatus.
        OnLineDail dail = getItem(selectPosition);
        // With install cleared, the row shows the unstall label once its progress returns to -1.
        dail.setInstall(false);
        dail.setProgress(progress);
        notifyDataSetChanged();
    }


    /**
     * Routes by the same company key as install, and does nothing for an empty key.
     */
    private void downloadFile(int id, String file, String name, String preview) {

        String company = AppLocalData.getInstance().getCompany();

        if (TextUtils.isEmpty(company)) return;

        switch (company) {

            case "MOY":
                moyDownloadFile(id, file, name, preview);
                break;

            case "UTE":
                uteDownloadDail(id, file, name, preview);
                break;

            case "QC":
                qcDownloadDail(file, name);
                break;
        }
    }


    //开始下载文件-------------------------------------------------moy
    private void moyDownloadFile(int id, String file, String name, String preview) {

        // The start callback zeroes the progress. Completion only releases selectPosition and
        // leaves the row display to the 100% path; errors also return the row to idle.
        MOYFunctionManager.getInstance().downloadWatch(id, file, name, preview, new CRPFileTransListener() {
            @Override
            public void onTransProgressStarting() {

                setProgress(0);
            }

            @Override
            public void onTransProgressChanged(int progress) {

                LogUtil.d(TAG + "同步表盘 = " + progress);

                setProgress(progress);
            }

            @Override
            public void onTransCompleted() {

                resetStatus();
            }

            @Override
            public void onError(int errorCode) {

                // setProgress must run before resetStatus, because it reads selectPosition to find
                // the row.
                setProgress(-1);
                resetStatus();
            }
        });
    }
    //开始下载文件-------------------------------------------------moy


    //开始下载文件-------------------------------------------------ute
    private void uteDownloadDail(int id, String file, String name, String preview) {

        UTEFunctionManager.getInstance().downloadWatch(id, file, name, preview, new WatchSyncProgressListener() {
            @Override
            public void WatchSyncProgress(int size) {

                LogUtil.d(TAG + "同步表盘 = " + size);

                // UTE reports only progress, so 100 is treated as completion: the row is updated
                // first, and selectPosition is released afterwards.
                setProgress(size);

                if (size == 100) {
                    resetStatus();
                }
            }
        });
    }


    //开始下载文件-------------------------------------------------qc
    private void qcDownloadDail(String file, String name) {

    }

    /**
     * Frees the adapter for a new install; it changes neither the row's progress nor the
     * watch-face timeout.
     */
    private void resetStatus() {
        selectPosition = -1;
    }

    public enum Status {

        NotStart, DownLoading, UPGRADING
    }

}
