package com.valneza.herobyfit.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.bean.SmsBean;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 通知接口 用于接收手机收到的通知  Notification
 */
public class NotifyService extends NotificationListenerService {

    private final String TAG = this.getClass().getSimpleName() + "--->>>";

    /**
     * WHAT_SMS routes to sendSms in mHandler; every other what value is handled as a SmartMsg.
     */
    private static final int WHAT_SMS = 0;
    private static final int WHAT_OTHER = 1;
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Shared by all de-duplicated packages and only updated when a notification passes; it starts
     * at 0, so the first one always passes.
     */
    private long mLastTime;
    /**
     * Read in the finally block below, so it is declared outside the try and keeps its value
     * between notifications.
     */
    private String content = null;

    /**
     * 服务创建时
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on this posts the foreground notification right away.
        createNotification();
    }

    /**
     * 服务销毁时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeNotification();
    }

    /**
     * 通知显示时
     *
     * @param sbn
     * @param rankingMap
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {

        // Notifications are dropped, not queued, while HBManager reports no connection.
        if (!HBManager.getInstance().isConnected()) {
            return;
        }

        String mPackageName = sbn.getPackageName();
        LogUtil.d(TAG + "过滤前：packageName = " + mPackageName);
        //根据包名过滤通知
        if (!NotificationType.isValidPackageName(mPackageName)) {
            return;
        }
        //根据APP通知开关过滤通知
        if (isFilter(mPackageName)) {
            return;
        }

        //收到短信
        if (NotificationType.isSmsPackageName(mPackageName)) {
            // SMS notifications skip the text path and read the body from the SMS provider
            // instead. Both RECEIVE_SMS and READ_SMS must be granted, or the notification is
            // dropped.
            int permissionSms = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS);
            if (permissionSms != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            int permissionSmsReader = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS);
            if (permissionSmsReader != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            smsHandler(sbn, mPackageName);
            return;
        }
        if (NotificationType.isRemoveDuplicatesPackageName(mPackageName)) {
            // Drops a post that comes within 500 ms of the last accepted one from any de-dup
            // package. Example: posts at 1000, 1300 and 1600 ms; 1000 passes, 1300 is dropped
            // (300), and 1600 passes (600 > 500).
            long disTime = System.currentTimeMillis() - mLastTime;
            if (disTime <= 500) {
                return;
            }
            mLastTime = System.currentTimeMillis();
        }

        Notification mNotification = sbn.getNotification();
        if (mNotification == null) {
            return;
        }
        //处理其它通知，如微信通知
        //获取通知内容
        content = null;
        try {
            // tickerText wins when present; otherwise title and text are taken from the content
            // view or the extras.
            if (mNotification.tickerText != null) {
                content = NotifyStringUtil.specialStringFormat(mPackageName, mNotification.tickerText.toString());
            } else {
                content = NotifyStringUtil.specialStringFormat(mPackageName,getContent(mNotification, mPackageName));
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG + "不可解析的通知");
        } finally {
            // "null:null" is what getContent yields when the content-view map has neither a title
            // nor a text entry, because a missing key concatenates as "null".
            if (!TextUtils.isEmpty(content) && !content.equals("null:null")) {
                SmsBean mSmartMsg = new SmsBean(mPackageName, null, content);
                //发送消息到主线程
                Message msg = mHandler.obtainMessage();
                msg.what = WHAT_OTHER;
                msg.obj = mSmartMsg;
                mHandler.sendMessage(msg);
            }
        }

    }

    /**
     * 通知显示时
     *
     * @param sbn
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }

    /**
     * 通知移除时
     *
     * @param sbn
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * 根据通知对象获取标题和内容，之间用“：”号隔开
     *
     * @param notification
     * @param packageName
     * @return
     */
    private String getContent(Notification notification, String packageName) {
        String title = "";
        String detail = "";
        Map<String, Object> info = getNotiInfo(notification);
        if (info != null) {
            // A map from getNotiInfo is used even when it is empty, and the extras are then never
            // read.
            title = info.get("title") + "";
            detail = info.containsKey("text") || !info.containsKey("title") ? info.get("text") + "" : "";
            String content = title + ":" + detail;
            return content;
        }
        Bundle bundle = notification.extras;
        if (bundle != null) {
            title = bundle.getString(Notification.EXTRA_TITLE, "");
            // For these two packages the detail is blanked, so the extras path always returns ""
            // for them.
            if (packageName.equals("com.android.mms") || packageName.equals("com.samsung.android.messaging")) {
                detail = "";
            } else {
                detail = bundle.getString(Notification.EXTRA_TEXT, "");
            }
        }

        // Both parts must be non-empty. For example, title "Ann" and text "hi" give "Ann:hi".
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(detail)) {
            return title + ":" + detail;
        } else {
            return "";
        }
    }

    /**
     * 获取标题
     *
     * @param sbn
     * @return
     */
    private String getTitle(StatusBarNotification sbn) {
        // Gives the SMS sender. Returns null when there is no notification or when the content
        // view has no title entry. Content-view titles are trimmed; extras titles are not, and
        // they default to "".
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        String title = "";
        Map<String, Object> info = getNotiInfo(notification);
        if (info != null) {
            Object object = info.get("title");
            if (object != null) {
                title = object.toString();
                return title.trim();
            } else {
                return null;
            }
        }
        Bundle mBundle = notification.extras;
        if (mBundle != null) {
            return mBundle.getString(Notification.EXTRA_TITLE, "");
        }
        return null;

    }

    /**
     * 短信
     *
     * @param sbn
     * @param packageName
     */
    private void smsHandler(StatusBarNotification sbn, String packageName) {
        //获取短信内容
        SmsBean smsBean = getSmsContent(packageName);
        // If there is no unread incoming SMS, nothing is sent.
        if (smsBean != null) {
            //获取通知标题作为发件人
            String title = getTitle(sbn);
            smsBean.setTitle(title);
            //发送消息到主线程
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_SMS;
            msg.obj = smsBean;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 获取短信内容
     *
     * @param packageName
     * @return
     */
    private SmsBean getSmsContent(String packageName) {
        String[] mProjection = new String[]{"body", "address", "person", "read", "date", "_id"};


        // Checked again here, so this method returns null by itself when either permission is
        // missing.
        int permissionSms = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS);
        if (permissionSms != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        int permissionSmsReader = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS);
        if (permissionSmsReader != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri mSmsUri = Uri.parse("content://sms/");
        ContentResolver resolver = this.getContentResolver();
        //order是查询条件，表示按短信日期取最新的，取第一条
        String mOrder = "date desc";
        // Only unread (read=0) incoming (type=1) messages are read. "limit 1" is appended to the
        // sort order so only the newest row comes back.
        Cursor mCursor = resolver.query(mSmsUri, mProjection, "read=? and type=?", new String[]{"0", "1"}, mOrder + " limit 1");

        if (mCursor == null) {
            return null;
        }
        boolean flag = false;
        String smsContent = "";
        String phone = "";
        // Normally at most one row; if more came back, the last one read would win.
        while (mCursor.moveToNext()) {
            flag = true;
            smsContent = mCursor.getString(mCursor.getColumnIndex("body"));
            phone = mCursor.getString(mCursor.getColumnIndex("address"));

        }
        mCursor.close();
        if (flag) {
            LogUtil.d(TAG + "读取到短信");
            // SMS bodies are formatted with isSms true, so every emoji char gets its own marker.
            return new SmsBean(packageName, phone,
                    NotifyStringUtil.specialStringFormat(packageName, smsContent, true));
        }
        LogUtil.d(TAG + "没有读取到短信......");
        return null;
    }

    /**
     * Bound to the main looper, so sendSms and sendSmartMsg always run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //忽略不符合条件的数据
            if (msg.obj == null) {
                return;
            }
            //短信
            if (msg.what == WHAT_SMS) {
                if (msg.obj instanceof SmsBean) {
                    SmsBean smsBean = (SmsBean) msg.obj;
                    HBManager.getInstance().sendSms(smsBean);
                }
            } else {
                if (msg.obj instanceof SmsBean) {
                    SmsBean smartMsg = (SmsBean) msg.obj;
                    String packageName = smartMsg.getPackageName();
                    String content = smartMsg.getContent();
                    LogUtil.d(TAG + "发送消息：packageName = " + packageName + ", content = " + content);
                    HBManager.getInstance().sendSmartMsg(packageName, content);
                }
            }
        }
    };

    /**
     * 获取通知栏信息
     *
     * @param notification
     * @return
     */
    private Map<String, Object> getNotiInfo(Notification notification) {
        if (notification == null) {
            return null;
        }
        RemoteViews views = notification.contentView;
        if (views == null) {
            return null;
        }
        // Reads the private mActions list of the RemoteViews by reflection. Any exception returns
        // null, so getContent falls back to the extras.
        Class secretClass = views.getClass();
        try {
            Map<String, Object> text = new HashMap<String, Object>();
            Field outerFields[] = secretClass.getDeclaredFields();
            for (int i = 0; i < outerFields.length; i++) {
                // Only the field named mActions is read. If there is none, an empty map is
                // returned.
                if (!outerFields[i].getName().equals("mActions")) {
                    continue;
                }
                outerFields[i].setAccessible(true);
                ArrayList<Object> actions = (ArrayList<Object>) outerFields[i].get(views);
                int index = 0;
                for (Object action : actions) {
                    Field innerFields[] = action.getClass().getDeclaredFields();
                    Object value = null;
                    Integer type = null;
                    for (Field field : innerFields) {
                        field.setAccessible(true);
                        if (field.getName().equals("value")) {
                            value = field.get(action);
                        } else if (field.getName().equals("type")) {
                            type = field.getInt(action);
                        }
                    }
                    if (type == null) {
                        continue;
                    }
                    // Among actions whose type is 9 or 10, the first becomes "title", the second
                    // "text", and later ones are keyed "2", "3" and so on. Actions without a type
                    // field are skipped and do not advance the index.
                    if (type == 9 || type == 10) {
                        if (index == 0) {
                            text.put("title", value != null ? value.toString() : "");
                        } else if (index == 1) {
                            text.put("text", value != null ? value.toString() : "");
                        } else {
                            text.put(Integer.toString(index), value != null ? value.toString() : null);
                        }
                        index++;
                    }
                }

            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //创建常驻通知
    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplication(), getPackageName());
            // The channel id equals the package name, which matches the id given to the builder.
            String channelId = getPackageName();
            NotificationChannel channel = new NotificationChannel(channelId, AppUtil.getAppName(getApplicationContext()), NotificationManager.IMPORTANCE_DEFAULT);
            //设置不会发生通知音
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
            builder.setSmallIcon(getApplicationInfo().icon);
            // Only posted from Android O on; the notification uses id 1001 on the silent channel.
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }

    //移除常驻通知
    private void removeNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification posted by startForeground.
            stopForeground(true);
        }
    }


    /**
     * 根据用户设置判断是否关闭
     * @param packageName
     * @return
     */
    private boolean isFilter(String packageName){
        //如果没开启，则过滤掉
        String smartMsgOffJson = AppLocalData.getInstance().getSmartMsgOff();
        // With no saved settings, every notification is filtered out.
        if (TextUtils.isEmpty(smartMsgOffJson)){
            return true;
        }
        SmartMsgOff smartMsgOff = GsonUtils.parserJsonToArrayBean(smartMsgOffJson, SmartMsgOff.class);
        // A listed package passes only when its getter returns true. Packages not listed here are
        // never filtered by this method.
        switch (packageName) {
            case "com.tencent.mm":
                if (!smartMsgOff.isWechatOff()){
                    return true;
                }
                break;
            case "com.tencent.tim":
            case "com.tencent.mobileqq":
                if (!smartMsgOff.isQqOff()){
                    return true;
                }
                break;
            case "com.facebook.katana":
            case "com.facebook.orca":
                if (!smartMsgOff.isFacebookOff()){
                    return true;
                }
                break;
            case "com.android.mms":
            case "com.samsung.android.messaging":
                if (!smartMsgOff.isSmsOff()){
                    return true;
                }
                break;
            case "com.twitter.android":
                if (!smartMsgOff.isTwitterOff()){
                    return true;
                }
                break;
            case "com.whatsapp":
                if (!smartMsgOff.isWhatsappOff()){
                    return true;
                }
                break;
            case "com.tencent.mmin":
                if (!smartMsgOff.isWechatInOff()){
                    return true;
                }
                break;
            case "com.instagram.android":
                if (!smartMsgOff.isInstagermOff()){
                    return true;
                }
                break;
            case "com.skype.raider":
                if (!smartMsgOff.isSkypeOff()){
                    return true;
                }
                break;
            case "com.kakao.talk":
                if (!smartMsgOff.isKakaotalkOff()){
                    return true;
                }
                break;
            case "jp.naver.line.android":
                if (!smartMsgOff.isLineOff()){
                    return true;
                }
                break;
        }
        return false;
    }
}
