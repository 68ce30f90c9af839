package com.valneza.herobyfit.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The library's classic pull-down header, whose texts the app sets itself: the title shows the
 * connection/sync state (refreshing), the second line an extra text (setMoreText). Every state
 * change is passed on to the ICallBack after the header has updated itself.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public interface ICallBack {
        void onResult(RefreshState refreshState);
    }

    private ICallBack iCallBack;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Shows msg as the title now and keeps it as the title of the refreshing state.
     */
    public void refreshing(String msg) {
        mTextRefreshing = msg;
        mTitleText.setText(msg);
    }

    /**
     * Shows msg on the second line, in place of the last update time.
     */
    public void setMoreText(String msg) {
        setLastUpdateText(msg);
        mLastUpdateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (iCallBack != null) {
            iCallBack.onResult(newState);
        }
    }
}
