/*
 * Reserves a gap on chosen sides of each RecyclerView item and paints those gaps with one solid
 * color. getItemOffsets and onDraw both ask the subclass's getItemSidesIsHaveOffsets about the
 * same adapter position. As a result, the space reserved and the space painted stay in step as
 * long as that method answers consistently for a given position.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:网格间距。子类按位置返回哪几条边 [left, top, right, bottom] 留出 space 像素，
 * 留出的间距用 color 填充。
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint mPaint = new Paint();

    public GridDecoration(Context context, int space, int color) {
        this.space = space;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The returned array is read at indexes 0 to 3, so subclasses must return at least four
        // entries.
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? space : 0, sides[1] ? space : 0, sides[2] ? space : 0, sides[3] ? space : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children that are being animated out have no adapter position and get no fill.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (sides[0]) {
                c.drawRect(l - space, t, l, b, mPaint);
            }
            if (sides[1]) {
                // The top strip widens by space on each side that also has a gap, so the corners
                // between two gaps are filled too; the bottom strip below does the same.
                c.drawRect(l - (sides[0] ? space : 0), t - space, r + (sides[2] ? space : 0), t, mPaint);
            }
            if (sides[2]) {
                c.drawRect(r, t, r + space, b, mPaint);
            }
            if (sides[3]) {
                c.drawRect(l - (sides[0] ? space : 0), b, r + (sides[2] ? space : 0), b + space, mPaint);
            }
        }
    }

    /**
     * @param position item 下标
     * @return 大小为 4 的数组，依次表示 left、top、right、bottom 是否留出间距
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);
}
