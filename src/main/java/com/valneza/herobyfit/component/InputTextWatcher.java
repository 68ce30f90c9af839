/*
 * A TextWatcher base class that ignores the before and during callbacks. After every edit, it
 * reports only whether the field is now empty to the subclass through endListener.
 */
package com.valneza.herobyfit.component;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class InputTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //none
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //none
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable counts as empty, so endListener always receives a defined value.
        boolean empty = (s == null || s.length() == 0);
        endListener(empty);
    }

    /**
     * 输入结束回调
     *
     * @param empty 输入框是否为空
     */
    protected abstract void endListener(boolean empty);
}
