/*
 * Runs a camera screen. On start it shows the last saved picture as a thumbnail, calls
 * HBManager.openCamera(true) and starts a main-thread handler loop that ticks once a second and
 * autofocuses every third tick. Shutter clicks and the SDK's onTakePhoto event both go through
 * takePicture, which decodes, rotates and saves the photo, broadcasts its path, stores that path
 * in AppLocalData and then refreshes the thumbnail. The left view and the back button call
 * openCamera(false). onDestroy drops all pending handler messages, which ends the loop.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CameraPreview;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.CameraCallBack;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.util.BitmapUtils;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.ImageUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PicassoUtil;
import com.valneza.herobyfit.util.ScreenUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class PictureControlActivity extends BaseActivity {


    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.camera_preview)
    CameraPreview cameraPreview;

    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x12;
    private static final int AUTO_FOCUS = 0;
    private static final int AUTO_FOCUS_PARAMS = 3;

    /**
     * Tick counter for the autofocus loop; only its value modulo AUTO_FOCUS_PARAMS is used.
     */
    private int count;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_FOCUS:
                    // With AUTO_FOCUS_PARAMS = 3 and a 1000 ms re-post, focus runs on ticks 0, 3,
                    // 6 and so on, about every three seconds.
                    if (count % AUTO_FOCUS_PARAMS == 0) {
                        cameraPreview.autoFocus();
                    }
                    count++;
                    // The message re-posts itself, so the loop runs until onDestroy removes it;
                    // without that removal it would keep calling cameraPreview after the screen is
                    // gone.
                    sendEmptyMessageDelayed(AUTO_FOCUS, 1000);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_picture_control;
    }

    @Override
    protected void initDatas() {
        // Restores the thumbnail from the path saved by the last takePicture; an empty path leaves
        // the preview unchanged.
        setImageIcon(AppLocalData.getInstance().getPicturePath());
        HBManager.getInstance().openCamera(true);
        // First tick arrives with count 0, so focus is triggered at once.
        mHandler.sendEmptyMessage(AUTO_FOCUS);
    }

    @OnClick({R.id.iv_preview, R.id.view_left, R.id.view_camera, R.id.iv_change})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_preview:
                previewPicture();
                break;
            case R.id.view_left:
                // Undoes the openCamera(true) from initDatas before the screen closes.
                HBManager.getInstance().openCamera(false);
                finish();
                break;
            case R.id.view_camera:
                takePicture();
                break;
            case R.id.iv_change:
                cameraPreview.switchChange();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has already started finishing the activity.
        HBManager.getInstance().openCamera(false);
    }

    private void previewPicture() {
        toTargetActivity(ImageGridActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled; a denied result or an empty grantResults array just
        // shows a toast, with no retry.
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("拍照权限被拒绝");
            }
        }
    }

    /**
     * 拍照并保存
     */
    private void takePicture() {
        // Null data or bytes that cannot be decoded end the callback silently, so nothing is
        // broadcast or saved.
        cameraPreview.takePhoto((data, camera) -> {
            if (null == data) {
                return;
            }
            // Decoding is bounded by the screen's width and height.
            Bitmap takenBitmap = BitmapUtils.readBitmapFromByteArray(data, ScreenUtil.getScreenWidth(getApplicationContext()), ScreenUtil.getScreenHeight(getApplicationContext()));
            if (null == takenBitmap) {
                return;
            }
            //旋转
            Bitmap bitMap = ImageUtil.getRotateBitmap(takenBitmap, cameraPreview.isFrontCamera() ? -90.0f : 90.0f);
            String path;
            // Android 10 (Q) and later saves through addPictureToAlbum, earlier versions through
            // saveBitmap; both return the path used below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = ImageUtil.addPictureToAlbum(getApplicationContext(), bitMap);
            } else {
                path = ImageUtil.saveBitmap(getApplicationContext(), bitMap);
            }
            // Both bitmaps are recycled here, so after this only the path string carries the
            // result forward.
            bitMap.recycle();
            takenBitmap.recycle();
            System.gc();
            // Receivers get the saved path under the extra "fileName".
            Intent intent = new Intent("com.guodoo.multi.takepicture_receiver");
            intent.putExtra("fileName", path);
            sendBroadcast(intent);
            AppLocalData.getInstance().setPicturePath(path);
            // Saves the path first so initDatas can restore it next time, then refreshes the
            // thumbnail 500 ms later.
            CommonUtil.postDelayed(() -> setImageIcon(path), 500L);
        });
    }

    /**
     * A null or empty path is ignored, and a path that ImageUtil cannot turn into a Uri also
     * leaves the thumbnail as it is.
     */
    final void setImageIcon(String outSourceInfo) {
        if (!TextUtils.isEmpty(outSourceInfo)) {
            Uri uri = ImageUtil.getUri(getActivity(), outSourceInfo);
            if (uri == null) {
                return;
            }
            PicassoUtil.getInstance().setImageView(uri, ivPreview);
        }
    }

    /**
     * onTakePhoto takes a picture exactly as the shutter view does; onExit only finishes and does
     * not call openCamera(false).
     */
    private CameraCallBack.ICallBack mCameraCallBack = new CameraCallBack.ICallBack() {
        @Override
        public void onTakePhoto() {
            takePicture();
        }

        @Override
        public void onSuccess() {
            LogUtil.i("打开成功");
        }

        @Override
        public void onFail() {
            LogUtil.i("打开失败");
        }

        @Override
        public void onExit() {
            finish();
        }
    };

    @Override
    protected void registerCallBacks() {
        // The same listener instance must go to both register and unregister so the manager can
        // remove it.
        CallBackManager.getInstance().registerCameraCallBack(mCameraCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterCameraCallBack(mCameraCallBack);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, which stops the autofocus loop.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
