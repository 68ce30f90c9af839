/*
 * A ScrollView that gives up a gesture to its children when the finger has travelled further
 * sideways than vertically. Otherwise it intercepts exactly as ScrollView does. It has only the
 * attribute constructor, so it is built from XML inflation.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private float xDistance, yDistance, xLast, yLast;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the accumulated travel, and this down event still goes
                // to ScrollView's own intercept logic.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Travel is summed as absolute steps, so back-and-forth motion adds up. Moves of
                // (10, 4) then (2, 12) total 12 across and 16 down, so the second move is left to
                // ScrollView.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    // Returning false here keeps the event with the child, so horizontal scrollers
                    // inside keep working.
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
