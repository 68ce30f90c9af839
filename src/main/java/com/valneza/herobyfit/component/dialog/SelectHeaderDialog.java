package com.valneza.herobyfit.component.dialog;

import android.app.Activity;

import com.valneza.herobyfit.R;

/**
 * Where the new avatar comes from: the camera (selectPicture) or the album (selectPhoto).
 */
public abstract class SelectHeaderDialog extends BaseDialog {

    public SelectHeaderDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_header;
    }

    @Override
    protected void initView() {
        setDismissClick(R.id.tv_picture, this::selectPicture);
        setDismissClick(R.id.tv_photo, this::selectPhoto);
        setDismissClick(R.id.tv_cancel, null);
    }

    /**
     * Take a photo with the camera.
     */
    protected abstract void selectPicture();

    /**
     * Choose a picture from the album.
     */
    protected abstract void selectPhoto();
}
