/*
 * Drives a watch-face editing screen that previews date and week text and records the user's
 * choices. initDatas builds a fresh FaceLayoutParams, fills the preview with placeholder text and
 * paints it black. A tap on a colour swatch stores that colour's resource id in params and
 * recolours the preview. Each of the three time rows opens a list dialog, created once and reused,
 * whose choice relabels the row and sets the matching params field. The sync button flips isSync
 * and swaps its own background.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.FaceLayoutParams;
import com.valneza.herobyfit.component.dialog.CustomAlertDialog;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;

import java.util.Arrays;
import java.util.List;

/**
 * description：编辑表盘
 */
public class DailEditActivity extends LeftTitleActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_time_position)
    TextView tvTimePosition;
    @BindView(R.id.tv_time_top_content)
    TextView tvTimeTopContent;
    @BindView(R.id.tv_time_bottom_content)
    TextView tvTimeBottomContent;

    /**
     * Set by sync() and cleared by canSync(). setSync turns it into the button background: grey
     * D8D8D8 while true, the app colour while false.
     */
    private boolean isSync;
    /**
     * Collects the choices: txcolor holds a colour resource id rather than a resolved colour,
     * timePosition takes 0 or 1, and topContent and bottomContent take 0 to 4.
     */
    private FaceLayoutParams params;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dail_edit;
    }

    @Override
    protected void initDatas() {
        // Each initDatas starts from a new FaceLayoutParams, so selections made earlier on another
        // instance are not carried over.
        params = new FaceLayoutParams();
        // The launching intent must carry "item" as an int (as toTargetActivity puts an Integer)
        // or a decimal string. A missing or non-numeric extra makes parseInt throw.
        int item = Integer.parseInt(String.valueOf(getIntent().getExtras().get("item")));
        // The no-argument overload writes fixed placeholder strings. The two-argument
        // setText(TextView, String) used by the dialogs is a different method.
        setText();
        // Only the preview is painted black here. params.txcolor stays unset until a swatch is
        // tapped.
        setColor(getResources().getColor(R.color.color_black));
    }

    @OnClick(R.id.tv_sync)
    public void sync() {
        // Acts only on a false-to-true change, so repeated taps do not re-run setSync.
        if (isSync) {
            return;
        }
        isSync = true;
        setSync();
    }

    /**
     * Public and bound to no view in this class. It mirrors sync() with the opposite guard, so
     * only a true-to-false change updates the background.
     */
    public void canSync() {
        if (!isSync) {
            return;
        }
        isSync = false;
        setSync();
    }


    @OnClick({R.id.iv_black, R.id.iv_orange, R.id.iv_blue, R.id.iv_green, R.id.iv_yellow, R.id.iv_purse, R.id.iv_white
            , R.id.view_time, R.id.view_time_top_content, R.id.view_time_bottom_content})
    public void OnClickEvent(View v) {
        // Each swatch stores the raw resource id but passes the resolved colour int to setColor.
        // For example, iv_orange stores R.color.color_orange and paints the text with
        // getColor(R.color.color_orange). Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_black:
                params.setTxcolor(R.color.color_black);
                setColor(getResources().getColor(R.color.color_black));
                break;
            case R.id.iv_orange:
                params.setTxcolor(R.color.color_orange);
                setColor(getResources().getColor(R.color.color_orange));
                break;
            case R.id.iv_blue:
                params.setTxcolor(R.color.color_blue);
                setColor(getResources().getColor(R.color.color_blue));
                break;
            case R.id.iv_green:
                params.setTxcolor(R.color.color_green);
                setColor(getResources().getColor(R.color.color_green));
                break;
            case R.id.iv_yellow:
                params.setTxcolor(R.color.color_yellow);
                setColor(getResources().getColor(R.color.color_yellow));
                break;
            case R.id.iv_purse:
                params.setTxcolor(R.color.color_purse);
                setColor(getResources().getColor(R.color.color_purse));
                break;
            case R.id.iv_white:
                params.setTxcolor(R.color.color_white);
                setColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.view_time:
                showTimeDialog();
                break;
            case R.id.view_time_top_content:
                showTimeTopContentDialog();
                break;
            case R.id.view_time_bottom_content:
                showTimeBottomContentDialog();
                break;
        }
    }

    /**
     * Created lazily on the first tap of the time row and kept for the activity's lifetime.
     */
    private Dialog mShowTimeDialog;

    private void showTimeDialog() {
        // Built only on the first tap, so later taps reuse the same dialog and its list is read
        // from resources once.
        if (mShowTimeDialog == null) {
            mShowTimeDialog = new CustomAlertDialog(getActivity()) {

                @Override
                protected void onSelected(String item, int position) {
                    // The label update is posted to the UI thread, but params is written directly
                    // on the calling thread. A position other than 0 or 1 still relabels the row
                    // while leaving timePosition unchanged.
                    runOnUiThread(() -> DailEditActivity.this.setText(tvTimePosition, item));
                    switch (position) {
                        case 0:
                            params.setTimePosition(0);
                            break;
                        case 1:
                            params.setTimePosition(1);
                            break;
                    }
                }

                @Override
                protected int getTitleId() {
                    return R.string.str_time_position;
                }

                @Override
                public List<String> getListNames() {
                    // The position passed to onSelected indexes into this resource array, and only
                    // its first two entries change params.
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.arr_dail_edit_time));
                }
            };
        }
        // Skips show() when the dialog is already visible, so a second tap does not stack another
        // show.
        if (!mShowTimeDialog.isShowing()) {
            mShowTimeDialog.show();
        }
    }

    private Dialog mShowTimeTopContentDialog;

    private void showTimeTopContentDialog() {
        if (mShowTimeTopContentDialog == null) {
            mShowTimeTopContentDialog = new CustomAlertDialog(getActivity()) {

                @Override
                protected void onSelected(String item, int position) {
                    runOnUiThread(() -> DailEditActivity.this.setText(tvTimeTopContent, item));
                    // Positions 0 to 4 are copied into topContent. For example, picking the third
                    // entry gives position 2 and calls setTopContent(2). Any higher position only
                    // changes the label.
                    switch (position) {
                        case 0:
                            params.setTopContent(0);
                            break;
                        case 1:
                            params.setTopContent(1);
                            break;
                        case 2:
                            params.setTopContent(2);
                            break;
                        case 3:
                            params.setTopContent(3);
                            break;
                        case 4:
                            params.setTopContent(4);
                            break;
                    }
                }

                @Override
                protected int getTitleId() {
                    return R.string.str_time_top_content;
                }

                @Override
                public List<String> getListNames() {
                    // The top and bottom dialogs read the same arr_dail_edit_content list, so
                    // their positions mean the same thing.
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.arr_dail_edit_content));
                }
            };
        }
        if (!mShowTimeTopContentDialog.isShowing()) {
            mShowTimeTopContentDialog.show();
        }
    }

    /**
     * A separate instance from the top-content dialog, so each keeps its own state and callback
     * target.
     */
    private Dialog mShowTimeBottomContentDialog;

    private void showTimeBottomContentDialog() {
        if (mShowTimeBottomContentDialog == null) {
            mShowTimeBottomContentDialog = new CustomAlertDialog(getActivity()) {

                @Override
                protected void onSelected(String item, int position) {
                    runOnUiThread(() -> DailEditActivity.this.setText(tvTimeBottomContent, item));
                    // Same 0 to 4 mapping as the top row, but written to bottomContent.
                    switch (position) {
                        case 0:
                            params.setBottomContent(0);
                            break;
                        case 1:
                            params.setBottomContent(1);
                            break;
                        case 2:
                            params.setBottomContent(2);
                            break;
                        case 3:
                            params.setBottomContent(3);
                            break;
                        case 4:
                            params.setBottomContent(4);
                            break;
                    }
                }

                @Override
                protected int getTitleId() {
                    return R.string.str_time_bottom_content;
                }

                @Override
                public List<String> getListNames() {
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.arr_dail_edit_content));
                }
            };
        }
        if (!mShowTimeBottomContentDialog.isShowing()) {
            mShowTimeBottomContentDialog.show();
        }
    }

    /**
     * Expects a resolved colour value, not a resource id. Only the date and week views are
     * coloured.
     */
    private void setColor(int color) {
        tvDate.setTextColor(color);
        tvWeek.setTextColor(color);
    }

    private void setText() {
        setText(tvDate, "09:00");
        setText(tvWeek, "SAT 0928");
    }

    /**
     * Reads isSync after it has already been changed, so the background always shows the new
     * state.
     */
    private void setSync() {
        if (isSync) {
            tvSync.setBackgroundResource(R.color.color_D8D8D8);
        } else {
            tvSync.setBackgroundResource(R.color.color_app);
        }
    }
}
