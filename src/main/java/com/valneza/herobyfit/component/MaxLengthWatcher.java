/*
 * A TextWatcher that caps an EditText at maxLen characters. Whenever a change makes the text
 * longer, it cuts the text back to its first maxLen characters and puts the cursor back where it
 * was, limited to the new length.
 */
package com.valneza.herobyfit.component;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {

    private int maxLen = 0;
    private EditText editText = null;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //none
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        // Reads the watched EditText directly instead of the callback's CharSequence.
        int len = editable.length();
        if (len > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLen);
            // setText fires the watcher again. The new text is exactly maxLen long, though, so
            // that nested call does not truncate again.
            editText.setText(newStr);
            editable = editText.getText();
            int newLen = editable.length();
            // Example: with maxLen 5, pasting "XYZ" at the end of "abcd" gives "abcdXYZ" with the
            // cursor at 7. The text becomes "abcdX", and the cursor moves to 5.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //恢复光标位置，不超过新字符串的长度
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //none
    }
}
