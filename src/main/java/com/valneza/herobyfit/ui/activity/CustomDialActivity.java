/*
 * Renders a custom dial bitmap and pushes it to the band in two steps. initDatas fixes the dial
 * size from the stored resolution and picks the starting background, and every change of colour,
 * background or photo calls merge again, which rebuilds dial from scratch. sync turns the current
 * dial into PNG bytes held in dialBytes and asks the band to prepare; the registered
 * UTEWatchFaceCallBack sends those bytes when the band is ready, and onSendResult ends the
 * transfer on its first result. dialBytes is the state shared between the button path and the
 * callback path.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceCallBack;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.ui.adapter.FontColorGirdAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Custom dial (UTE): a background picture with the time and date drawn on it in the chosen font
 * colour, previewed in mergeBitmap at the band's dial resolution and sent to the band as an
 * online dial. The background comes from the "path" extra (empty: the default picture), from a
 * photo of the album (iv_photo, also kept for CustomWatchFragment) or back to the default
 * (iv_reset).
 */
public class CustomDialActivity extends TitleActivity {

    /**
     * Request code matched in onActivityResult, so only the album pick started here changes the
     * background.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Dial width and height in pixels, kept when the stored resolution has no usable pair of
     * numbers.
     */
    private static final int DEFAULT_SIZE = 240;
    /**
     * Font colours in the order of the icon_radio_1 to icon_radio_12 swatches.
     */
    private static final int[] FONT_COLORS = {0xFFF23C3C, 0xFFF2973C, 0xFFF2F23C, 0xFF97F23C, 0xFF3CF23C, 0xFF3CF297,
            0xFF3CF2F2, 0xFF3C97F2, 0xFF3C3CF2, 0xFF973CF2, 0xFFF23CF2, 0xFFF23C97};

    @BindView(R.id.xxListView)
    GridView xxListView;
    @BindView(R.id.mergeBitmap)
    RoundedImageView mergeBitmap;

    private FontColorGirdAdapter fontColorAdapter;
    private Bitmap background;
    private Bitmap dial;
    /**
     * Index into FONT_COLORS: the grid position of the tapped swatch, 0 at start and after reset.
     */
    private int colorPosition;
    /**
     * Overwritten in initDatas from the band's resolution string; merge sizes the bitmap from
     * these two fields.
     */
    private int dialWidth = DEFAULT_SIZE;
    private int dialHeight = DEFAULT_SIZE;
    /**
     * The dial being sent; null when no custom dial transfer is running, so transfers of the
     * market's dials are not reported here.
     */
    private byte[] dialBytes;

    /**
     * Where the photos chosen as backgrounds are kept.
     */
    public static File getBackgroundDir(Context context) {
        // Under the app's private files directory; CustomWatchFragment lists the same directory to
        // show saved photos.
        File dir = new File(context.getFilesDir(), "custom");
        // The mkdirs result is ignored, so the directory is returned whether it was just made or
        // already existed.
        dir.mkdirs();
        return dir;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_custom_dial;
    }

    @Override
    protected void initDatas() {
        setTextTitle(R.string.str_dail);
        setVisibleRight(false);
        // The band reports its resolution as "width*height", e.g. "240*280".
        String[] size = SPUtil.getInstance(getApplicationContext()).getResolutionWidthHeight().split("\\D+");
        // Splitting on runs of non-digits gives {"240","280"} for "240*280"; a string starting
        // with a non-digit yields an empty first element, and one with fewer than two numbers
        // leaves the 240 by 240 default.
        if (size.length >= 2 && !size[0].isEmpty()) {
            dialWidth = Integer.parseInt(size[0]);
            dialHeight = Integer.parseInt(size[1]);
        }
        String path = getIntent().getStringExtra("path");
        // An empty or missing extra means the default picture; decodeFile can return null for a
        // missing or unreadable file, which merge then treats as no background.
        background = TextUtils.isEmpty(path) ? getDefaultBackground() : BitmapFactory.decodeFile(path);
        fontColorAdapter = new FontColorGirdAdapter(this, FONT_COLORS);
        xxListView.setAdapter(fontColorAdapter);
        // Builds dial once here; sync always compresses whatever dial merge last produced.
        merge();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // A tap stores the position, moves the adapter's highlight and redraws the preview in the
        // new colour.
        xxListView.setOnItemClickListener((parent, view, position, id) -> {
            colorPosition = position;
            fontColorAdapter.setSeclection(position);
            merge();
        });
    }

    @OnClick({R.id.iv_photo, R.id.iv_reset, R.id.tv_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // The picked image comes back in onActivityResult under REQUEST_PHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            case R.id.iv_reset:
                // Reset restores both the default picture and the first colour, without touching
                // photos already saved to the background directory.
                background = getDefaultBackground();
                colorPosition = 0;
                fontColorAdapter.setSeclection(0);
                merge();
                break;
            case R.id.tv_sync:
                sync();
                break;
        }
    }

    private Bitmap getDefaultBackground() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.default_image);
    }

    /**
     * Draws the background, cropped to the dial's shape, and the time and date in the font colour.
     */
    private void merge() {
        // A fresh bitmap each call, so text from a previous colour or background never shows
        // through; pixels the background does not cover stay transparent.
        dial = Bitmap.createBitmap(dialWidth, dialHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dial);
        if (background != null) {
            // Scales so the background covers the whole dial and crops the overflow evenly from
            // both sides. For a 480x320 photo on a 240x280 dial, scale = max(0.5, 0.875) = 0.875,
            // so the source window is 274x320 starting at x = 103, y = 0, stretched onto 240x280.
            float scale = Math.max((float) dialWidth / background.getWidth(), (float) dialHeight / background.getHeight());
            int w = Math.round(dialWidth / scale);
            int h = Math.round(dialHeight / scale);
            int left = (background.getWidth() - w) / 2;
            int top = (background.getHeight() - h) / 2;
            canvas.drawBitmap(background, new Rect(left, top, left + w, top + h), new Rect(0, 0, dialWidth, dialHeight), null);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorPosition indexes FONT_COLORS directly, so grid positions must map one to one onto
        // that array.
        paint.setColor(FONT_COLORS[colorPosition]);
        paint.setTextAlign(Paint.Align.CENTER);
        // The time and date are fixed when merge runs, so the picture sent by sync carries the
        // moment of the last redraw.
        Date now = new Date();
        // Sizes and baselines scale with the dial height: on a 280 pixel high dial the time is 56
        // px with its baseline at y = 126, the date about 23 px at y = 168, both centred
        // horizontally.
        paint.setTextSize(dialHeight / 5f);
        canvas.drawText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now), dialWidth / 2f, dialHeight * 0.45f, paint);
        paint.setTextSize(dialHeight / 12f);
        canvas.drawText(new SimpleDateFormat("EEE MM/dd", Locale.getDefault()).format(now), dialWidth / 2f, dialHeight * 0.6f, paint);
        mergeBitmap.setImageBitmap(dial);
    }

    /**
     * Asks the band to get ready for a dial; the dial goes out when it answers (prepareSendDialData).
     */
    private void sync() {
        // Checked before any bytes are prepared, so no progress dialog is opened while
        // disconnected.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.str_device_unconnect);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and Bitmap.compress ignores the quality value for it.
        dial.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Set before the band is asked to prepare, because prepareSendDialData sends only when
        // dialBytes is non-null.
        dialBytes = out.toByteArray();
        showProgressDialog(R.string.str_sync_dail);
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
        // The listener only logs progress; the dialog is closed by onSendResult, not by reaching
        // 100%.
        UTEFunctionManager.getInstance().syncWatchToDevice(percentage -> LogUtil.d(TAG + "custom dial " + percentage + "%"));
    }

    /**
     * Keeps a copy of the chosen photo for CustomWatchFragment and makes it the background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the current
        // background as it is.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that does not decode to a bitmap is dropped without saving anything.
            if (bitmap == null) {
                return;
            }
            // Millisecond timestamps as names, so sorting the directory by name lists the photos
            // in the order they were chosen.
            File file = new File(getBackgroundDir(getApplicationContext()), System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Assigned only after the copy is written; an IOException while reading or writing
            // skips this and keeps the old background.
            background = bitmap;
            merge();
        } catch (IOException e) {
            LogUtil.e(TAG + "photo: " + e.getMessage());
        }
    }

    private final UTEWatchFaceCallBack.ICallBack mUTEWatchFaceCallBack = new UTEWatchFaceCallBack.ICallBack() {
        @Override
        public void onSuccess(List<UIFile> beans) {
        }

        @Override
        public void onFail() {
        }

        @Override
        public void prepareSendDialData() {
            // Sent only while the band is connected, as OnlineDialTask does.
            if (dialBytes != null && SPUtil.getInstance(getApplicationContext()).getBleConnectStatus()) {
                WriteCommandToBLE.getInstance(getApplicationContext()).sendOnlineDialData(dialBytes);
            }
        }

        @Override
        public void onSendSuccess() {
            onSendResult(R.string.str_set_dial);
        }

        @Override
        public void onSendFail() {
            onSendResult(R.string.str_set_fail);
        }

        // A dial the band rejects as too large ends the transfer the same way as any other
        // failure.
        @Override
        public void onSendTooLarge() {
            onSendResult(R.string.str_set_fail);
        }
    };

    private void onSendResult(int resId) {
        // Only the first result of a transfer started here acts; clearing dialBytes before closing
        // the dialog turns later or duplicate results, and results for other dials, into no-ops.
        if (dialBytes == null) {
            return;
        }
        dialBytes = null;
        dismissProgressDialog();
        showToast(resId);
    }

    @Override
    protected void registerCallBacks() {
        // Paired with unregisterCallBacks on the same field, so the listener removed is the very
        // instance that was added.
        CallBackManager.getInstance().registerUTEWatchFaceCallBack(mUTEWatchFaceCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterUTEWatchFaceCallBack(mUTEWatchFaceCallBack);
    }
}
