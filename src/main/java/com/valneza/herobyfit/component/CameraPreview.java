/*
 * A SurfaceView that ties the camera's lifetime to its surface: surfaceCreated opens the lens of
 * the current facing, surfaceChanged restarts the preview, and surfaceDestroyed releases the
 * camera. mCamera is shared by all these methods and is null whenever no camera is open, so the
 * camera actions check it first. Failures are logged rather than thrown.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valneza.herobyfit.util.LogUtil;

/**
 * Describe:相机预览。Surface 创建时打开后置摄像头，销毁时释放；switchChange 在前后摄像头间切换。
 * 调用方负责先取得相机权限。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    /**
     * The lens to open next; switchChange flips it, and it survives surface recreation.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview must stop before the surface is rebound; this is skipped when opening
        // failed.
        if (mCamera != null) {
            mCamera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The loop ends at the first camera whose facing matches, because mCamera becomes
            // non-null; with no match, mCamera stays null.
            for (int i = 0; i < Camera.getNumberOfCameras() && mCamera == null; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    mCamera = Camera.open(i);
                }
            }
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(90);
            startPreview();
        } catch (RuntimeException e) {
            LogUtil.e("打开相机失败: " + e.getMessage());
            // Reset so that the other methods treat the camera as absent.
            mCamera = null;
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.e("相机预览失败: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void autoFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                LogUtil.e("对焦失败: " + e.getMessage());
            }
        }
    }

    public boolean isFrontCamera() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 前后摄像头切换
     */
    public void switchChange() {
        facing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Release must come first: openCamera skips its search while mCamera is non-null, so
        // without it the old lens would simply restart.
        releaseCamera();
        // If the surface is gone, only facing changes, and surfaceCreated opens the new lens
        // later.
        if (getHolder().getSurface().isValid()) {
            openCamera();
        }
    }

    /**
     * 拍照；回调之后重新开始预览
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera == null) {
            return;
        }
        try {
            // The shutter and raw callbacks are null, so only the JPEG data reaches the caller.
            mCamera.takePicture(null, null, (data, camera) -> {
                callback.onPictureTaken(data, camera);
                // The camera stops its preview after taking a picture, so the preview is restarted
                // once the caller's callback returns.
                camera.startPreview();
            });
        } catch (RuntimeException e) {
            LogUtil.e("拍照失败: " + e.getMessage());
        }
    }
}
