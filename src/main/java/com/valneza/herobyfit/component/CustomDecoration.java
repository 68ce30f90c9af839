/*
 * An item decoration in which getItemOffsets reserves space after each item and onDraw paints
 * mDivider into that space; both use hasDivider and size, so the gap and the line match. Nothing
 * is reserved or drawn until setDrawable supplies a drawable.
 */
package com.valneza.herobyfit.component;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:RecyclerView 分割线。orientation 为 LinearLayoutManager.VERTICAL 时在每项下方画横线，
 * HORIZONTAL 时在右侧画竖线；drawLast 为 false 时最后一项后不画。
 * 没有固有尺寸的 Drawable（例如颜色）按 1dp 粗细绘制。
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean drawLast;
    private final int defaultSize;
    private Drawable mDivider;

    public CustomDecoration(Activity activity, int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        // One dp in pixels, at least 1; for example, a density of 2.75 is cut off to 2 pixels.
        this.defaultSize = Math.max(1, (int) activity.getResources().getDisplayMetrics().density);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private int size() {
        // Uses the height for vertical lists and the width for horizontal ones; a color drawable
        // reports -1 and falls back to defaultSize.
        int intrinsic = orientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return intrinsic > 0 ? intrinsic : defaultSize;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // With no adapter, count is 0, so unless drawLast is set, every item counts as past the
        // end and gets no divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // For example, 5 items without drawLast give positions 0 to 3 a divider and position 4
        // none.
        return mDivider != null && (drawLast || parent.getChildAdapterPosition(view) < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adds translationY so the line follows items while they animate.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
