/*
 * Singleton that coordinates device connections and receives IConnectStatus events from both
 * connection paths. Manual requests go through ManualConnect, which caps attempts. Reconnects for
 * a bound device are sent as delayed main-thread messages that run AutoConnect with the address
 * and company saved in AppLocalData. The status field records whether the latest request was a
 * manual connect, a manual disconnect or an automatic reconnect. connectFail uses it to choose
 * between reconnecting, retrying a manual connect or reporting the disconnect, while each status
 * event also updates the stored connect state, data sync and the MOY manager.
 */
package com.valneza.herobyfit.sdk.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.notification.CheckNotification;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.util.BluetoothUtil;
import com.valneza.herobyfit.util.LogUtil;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.ConnectManager.java
 * @Description:连接管理类
 */
public class ConnectManager implements IConnectManager, IConnectStatus {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Marked volatile so the double-checked locking in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile ConnectManager instance;
    private String address;
    private String company;

    private static final int RE_CONNECT = 0;
    /**
     * Reconnect attempts are posted delayed by 3.5 s (3500 ms), those of a bound device as
     * RE_CONNECT messages.
     */
    private static final long DELAYED_RECONNECT = 3500L;
    /**
     * Only incremented and logged; nothing in this class resets or reads it.
     */
    private int mReconnectCount = 0;
    /**
     * Bound to the main looper, so delayed reconnects run on the main thread whichever thread
     * scheduled them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RE_CONNECT) {
                // Checked again on delivery because the bond, Bluetooth or connection state may
                // have changed during the 3.5 s delay.
                if (!isCanAutoReconnect()) {
                    LogUtil.d(TAG + "不满足自动重连的条件");
                    return;
                }
                // obj is the "address/company" string built in toAutoConnectDevice; split[0] and
                // split[1] recover the two parts.
                String[] split = ((String) msg.obj).split("/");
                String address = split[0];
                String company = split[1];
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(company)) {
                    LogUtil.d(TAG + "自动重连设备，address = " + address + ",company = " + company);
                }
                iAutoConnect.connectDevice(address, company);
            }
        }
    };

    /**
     * 连接定时器
     */
    private ITimerOut iTimerOut;
    /**
     * 手动连接处理接口
     */
    private ManualConnect iManualConnect;
    /**
     * 重连处理接口
     */
    private IBaseConnect iAutoConnect;

    private static final int STATUS_NONE = 0x00;
    private static final int STATUS_MANUAL_CONNECT = 0x01;
    private static final int STATUS_MANUAL_DISCONNECT = 0x02;
    private static final int STATUS_AUTO_CONNECT = 0x03;
    /**
     * 当前连接断开状态
     */
    private int status = STATUS_NONE;

    private ConnectManager() {
        // ManualConnect and AutoConnect share this one timer object, so they arm and stop the same
        // connect and disconnect timeouts.
        iTimerOut = new TimerOutHandler();
        iManualConnect = new ManualConnect(iTimerOut, this);
        iAutoConnect = new AutoConnect(iTimerOut, this);
    }

    public static ConnectManager getInstance() {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void toManualConnectDevice(String address, String company) {
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(company)) {
            // Saved so connectFail can repeat this manual connect for an unbound device.
            this.address = address;
            this.company = company;
            status = STATUS_MANUAL_CONNECT;
            iManualConnect.connectDevice(address, company);
        } else {
            LogUtil.e(TAG + "地址为空或者厂商为空");
        }
    }

    @Override
    public void toManualDisconnectDevice(String address, String company) {
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(company)) {
            this.address = address;
            this.company = company;
            // Marks the disconnect as intended, so the next connectFail reports it instead of
            // reconnecting.
            status = STATUS_MANUAL_DISCONNECT;
            iManualConnect.disconnectDevice(address, company);
        } else {
            LogUtil.e(TAG + "地址为空或者厂商为空");
        }
    }

    @Override
    public void toAutoConnectDevice() {
        if (!isCanAutoReconnect()) {
            LogUtil.d(TAG + "不满足自动重连的条件");
            return;
        }
        // Prevents queuing a second RE_CONNECT message while one is pending or its attempt is
        // running.
        if (status == STATUS_AUTO_CONNECT) {
            LogUtil.d(TAG + "正在自动重连，请稍后...");
            return;
        }
        // Uses the stored bound device, not the fields last set by a manual call.
        String address = AppLocalData.getInstance().getAddress();
        String company = AppLocalData.getInstance().getCompany();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(company)) {
            status = STATUS_AUTO_CONNECT;
            mReconnectCount++;
            LogUtil.d(TAG + "开启自动重连,重连次数 = " + mReconnectCount);
            Message message = mHandler.obtainMessage();
            message.what = RE_CONNECT;
            message.obj = String.format("%s/%s", address, company);
            mHandler.sendMessageDelayed(message, DELAYED_RECONNECT);
        } else {
            LogUtil.e(TAG + "地址为空或者厂商为空");
        }
    }

    /**
     * 判断是否可以自动重连
     *
     * @return true:可以自动重连
     */
    private boolean isCanAutoReconnect() {
        //没有绑定过设备，则不重连
        if (!HBManager.getInstance().isBindDevice()) {
            LogUtil.i(TAG + "蓝牙地址为空，不重连");
            return false;
        }
        //蓝牙关闭，则不重连
        if (!BluetoothUtil.isOpen()) {
            LogUtil.i(TAG + "蓝牙关闭，则不重连");
            return false;
        }
        //已经连接，则不重连
        if (HBManager.getInstance().isConnected()) {
            LogUtil.i(TAG + "蓝牙关闭，则不重连");
            return false;
        }
        return true;
    }


    @Override
    public void connecting() {
        // Keeps the stored connect state false while the link is only being set up.
        LogUtil.i(TAG + "连接中");
        // 设备连接回调
        ConnectCallback.onConnecting();
        //更新连接状态
        AppLocalData.getInstance().setConnectState(false);
    }

    @Override
    public void connected() {
        // After the connect timeout is stopped, reset() below also zeroes the manual attempt
        // counters and stops the disconnect timeout.
        LogUtil.i(TAG + "连接成功");
        // 停止定时
        iTimerOut.stopConnectTimerOut();
        //更新连接状态
        AppLocalData.getInstance().setConnectState(true);
        // 设备连接回调
        ConnectCallback.onConnected();
        // 蓝牙连接后重新启用通知
        CheckNotification.reEnabledNotification(HBManager.getInstance().getApplication());
        // 重连次数设置为0
        iManualConnect.reset();
        // 判断权限弹框是否显示，不显示再同步数据
        boolean bindDevice = HBManager.getInstance().isBindDevice();
        // Sync starts only for a bound device and only when the permission dialog flag is false;
        // the device update below runs either way.
        boolean isShowPermissionDialog = AppLocalData.getInstance().isShowPermissionDialog();
        if (bindDevice && !isShowPermissionDialog) {
            //同步数据
            SyncManager.getInstance().syncStart();
        }
        //更新设备信息
        HBManager.getInstance().deviceUpdate();
    }

    @Override
    public void connectFail() {
        LogUtil.i(TAG + "连接失败");
        // 停止同步数据
        SyncManager.getInstance().syncStop();
        //停止定时
        iTimerOut.stopConnectTimerOut();
        //连接状态更改
        AppLocalData.getInstance().setConnectState(false);
        //关闭连接
        MOYFunctionManager.getInstance().close();
        // 停止铃声
        RingtoneManager.getInstance().stopRingtone();
        // A failure after a manual disconnect is the expected result and ends the sequence; any
        // other failure may lead to a retry.
        if (status != STATUS_MANUAL_DISCONNECT) {
            status = STATUS_NONE;
            // 绑定了设备，则自动重连
            if (HBManager.getInstance().isBindDevice()) {
                // Listeners hear of the disconnect before the reconnect is scheduled, and
                // toAutoConnectDevice may still decline it.
                ConnectCallback.onDisconnected();
                toAutoConnectDevice();
            } else {
                // For an unbound device, the first manual attempt sets tryConnectCount to 1, and
                // failures at counts 1 and 2 repost the connect. The failure at 3 fails 3 < 3 and
                // reports the disconnect, so there are three attempts in all.
                if (iManualConnect.isCanTryConnect()) {
                    // Uses the address and company from the last manual call. It is not sent as
                    // RE_CONNECT, whose handler reconnects bound devices only.
                    mHandler.postDelayed(() -> toManualConnectDevice(address, company), DELAYED_RECONNECT);
                } else {
                    ConnectCallback.onDisconnected();
                    // 重连次数设置为0
                    iManualConnect.reset();
                }
            }
        } else {
            status = STATUS_NONE;
            // 重连次数设置为0
            iManualConnect.reset();
            ConnectCallback.onDisconnected();
        }
    }

    @Override
    public void connectError() {
        // Unlike connectFail, reports the disconnect at once and neither retries nor changes
        // status.
        LogUtil.i(TAG + "连接错误");
        // 停止同步数据
        SyncManager.getInstance().syncStop();
        //停止定时
        iTimerOut.stopConnectTimerOut();
        AppLocalData.getInstance().setConnectState(false);
        ConnectCallback.onDisconnected();
        //关闭连接
        MOYFunctionManager.getInstance().close();
        // 停止铃声
        RingtoneManager.getInstance().stopRingtone();
    }

    @Override
    public void disconnectError() {
        // Cleans up like connectError but sends no ConnectCallback event and leaves the ringtone
        // alone.
        LogUtil.i(TAG + "断开连接错误");
        // 停止同步数据
        SyncManager.getInstance().syncStop();
        //停止定时
        iTimerOut.stopConnectTimerOut();
        AppLocalData.getInstance().setConnectState(false);
        //关闭连接
        MOYFunctionManager.getInstance().close();
    }

    @Override
    public void disconnecting() {
        // Only logs; the stored state and status are left as they are.
        LogUtil.i(TAG + "断开中");
    }

    @Override
    public void tryConnectFail() {
        // ManualConnect calls this when its connect timeout finds three attempts used. The
        // counters are not reset here, so they stay at the cap until reset() runs.
        LogUtil.i(TAG + "尝试重连失败");
        // 停止同步数据
        SyncManager.getInstance().syncStop();
        //停止定时
        iTimerOut.stopConnectTimerOut();
        AppLocalData.getInstance().setConnectState(false);
        //关闭连接
        MOYFunctionManager.getInstance().close();
    }

    @Override
    public void tryDisconnectFail() {
        // Same cleanup as tryConnectFail, after three manual disconnect attempts got no answer; no
        // callback is sent.
        LogUtil.i(TAG + "尝试断开失败");
        // 停止同步数据
        SyncManager.getInstance().syncStop();
        //停止定时
        iTimerOut.stopConnectTimerOut();
        AppLocalData.getInstance().setConnectState(false);
        //关闭连接
        MOYFunctionManager.getInstance().close();
    }
}
