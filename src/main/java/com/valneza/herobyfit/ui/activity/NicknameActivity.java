/*
 * Edits a nickname that arrives in the intent extra "nickname" and returns the edited text in a
 * result map under the same key. The right title action shows only while the field holds text,
 * both for the starting value and after each edit.
 */
package com.valneza.herobyfit.ui.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.InputTextWatcher;
import com.valneza.herobyfit.ui.base.TitleActivity;

import java.util.HashMap;
import java.util.Map;

public class NicknameActivity extends TitleActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initDatas() {
        String nickname = getIntent().getStringExtra("nickname");
        setText(etNickname, nickname);
        // An absent or empty extra hides the save action from the start.
        setVisibleRight(!TextUtils.isEmpty(nickname));

        // Limits typed input to 25 characters.
        etNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        etNickname.addTextChangedListener(new InputTextWatcher() {
            @Override
            protected void endListener(boolean isEmpty) {
                setVisibleRight(!isEmpty);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        String nickname = getText(etNickname);
        Map<String, Object> data = new HashMap<>();
        data.put("nickname", nickname);
        setResult(data);
    }
}
