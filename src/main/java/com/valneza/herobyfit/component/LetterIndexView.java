/*
 * A vertical A–Z index bar. Each letter gets an equal slice of the view's height, and the selected
 * letter is drawn at 1.5 times the default size in the selection colour. Touching or dragging
 * picks the letter under the finger. It then shows that letter in an optional TextView bubble,
 * notifies the UpdateListView listener and redraws. Lifting the finger hides the bubble. The list
 * can push the selection back the other way with updateLetterIndexView or setPosition.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.R;

public class LetterIndexView extends View {

    private int defColor;
    private int selColor;

    /**
     * -1 means no letter is highlighted.
     */
    private int choosedPosition = -1;
    private String[] letters = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * This value is in sp and is converted to pixels through getTextSize. strokeWidth goes to the
     * paint unconverted.
     */
    private float textSize = 13;
    private float strokeWidth = 13;

    private Paint paint;
    private UpdateListView updateListView;
    private TextView textViewDialog;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.custom_latter_index);
        defColor = array.getColor(0, Color.parseColor("#666666"));
        selColor = array.getColor(1, Color.parseColor("#333333"));
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(getTextSize(textSize));
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setTextViewDialog(TextView textViewDialog) {
        this.textViewDialog = textViewDialog;
    }

    /**
     * Returns the letter's index. An unknown letter returns 0, the same as "A".
     */
    public int getPosition(String letter) {
        for (int i = 0, size = letters.length; i < size; i++) {
            if (letters[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    public int getChoosedPosition() {
        return choosedPosition;
    }

    public void setPosition(int choosedPosition) {
        this.choosedPosition = choosedPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewHeight = getHeight();
        // Integer division, so leftover pixels collect below Z. A 530px view gives 20px rows and
        // leaves 10px spare.
        int singleHeight = viewHeight / letters.length;

        for (int i = 0, size = letters.length; i < size; i++) {
            if (i == choosedPosition) {
                paint.setTextSize(getTextSize(textSize * 1.5f));
                paint.setStrokeWidth(strokeWidth * 1.5f);
                paint.setColor(selColor);
            } else {
                paint.setTextSize(getTextSize(textSize));
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(defColor);
            }
            // Letter i is centred horizontally, and its baseline sits at the bottom of row i, so
            // A's baseline is at singleHeight.
            canvas.drawText(letters[i], (getWidth() - paint.measureText(letters[i])) / 2, singleHeight * (i + 1), paint);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int viewHeight = getHeight();
        int singleHeight = viewHeight / letters.length;
        // The touch y is mapped to a row with the same row height onDraw uses. With 20px rows,
        // y=45 gives position 2, which is "C".
        final int position = (int) (event.getY() / singleHeight);
        // Touches above or below the letters are still consumed, and they change no selection.
        // Only a release there hides the bubble.
        if (position <= -1 || position >= letters.length) {
            if (event.getAction() == MotionEvent.ACTION_UP && textViewDialog != null) {
                textViewDialog.setVisibility(GONE);
            }
            return true;
        }
        final String letter = letters[position];
        switch (event.getAction()) {
            // Releasing hides the bubble but keeps choosedPosition, so the last letter stays
            // highlighted.
            case MotionEvent.ACTION_UP:
                //将选中的dialog隐藏
                if (textViewDialog != null) {
                    textViewDialog.setVisibility(GONE);

                }
                break;
            // DOWN, MOVE and any other non-UP action all select the letter under the finger and
            // notify the listener, so a drag reports every row it passes.
            default:
                if (position > -1 && position < letters.length) {
                    //将选中的dialog显示出来，值为按中的字母
                    if (textViewDialog != null) {
                        textViewDialog.setVisibility(View.VISIBLE);
                        textViewDialog.setText(letter);
                    }
                    if (updateListView != null) {
                        //通知列表改变字母
                        updateListView.updateListView(letter);
                    }
                    choosedPosition = position;
                }
                break;
        }
        invalidate();
        return true;
    }

    public void setUpdateListView(UpdateListView updateListView) {
        this.updateListView = updateListView;
    }

    /**
     * Compares the given character code with each letter's first character. A match selects that
     * letter and redraws. No match, such as a lowercase or non-letter code, leaves the selection
     * and the drawing unchanged.
     */
    public void updateLetterIndexView(int firstChar) {
        for (int i = 0, size = letters.length; i < size; i++) {
            if (firstChar == letters[i].charAt(0)) {
                choosedPosition = i;
                invalidate();
                return;
            }
        }
    }

    /**
     * Converts sp to pixels, using the system display metrics when there is no context.
     */
    private float getTextSize(float size) {
        Context context = getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());
    }

    /**
     * Receives the letter picked by touch.
     */
    public interface UpdateListView {
        void updateListView(String letter);
    }

}
