/*
 * Shows one QR code that initDatas builds from a fixed download URL and draws into the bound
 * qrcode view under the TitleActivity title bar.
 */
package com.valneza.herobyfit.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.QRCodeUtil;

public class QRCodeActivity extends TitleActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qrcode;
    }

    @BindView(R.id.iv_code)
    ImageView qrcode;

    @Override
    protected void initDatas() {
        Bitmap bitmap = QRCodeUtil.createBigQRCodeBitmap("http://www.download.example/app.html");
        qrcode.setImageBitmap(bitmap);
    }

}
