/*
 * A bottom navigation tab whose text and compound drawables are tinted together. setSelected()
 * uses the app color and setUnSelected() a grey, and each also sets the view's selected state.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.valneza.herobyfit.R;

/**
 * Describe:底部导航的一个标签。文字和图标取自布局的 android:text / android:drawableTop，
 * 选中时文字和图标变为主题色。
 */
public class TabLayout extends AppCompatTextView {

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        // This runs after the superclass has read the layout attributes, so drawables from the
        // layout are already set and start out tinted as unselected.
        setUnSelected();
    }

    public void setSelected() {
        setSelected(true);
        setTint(getResources().getColor(R.color.color_app));
    }

    public void setUnSelected() {
        setSelected(false);
        setTint(getResources().getColor(R.color.color_50615D));
    }

    private void setTint(int color) {
        setTextColor(color);
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                // mutate gives this view its own drawable state, so the tint does not change other
                // views that use the same drawable resource.
                drawable.mutate().setTint(color);
            }
        }
    }
}
