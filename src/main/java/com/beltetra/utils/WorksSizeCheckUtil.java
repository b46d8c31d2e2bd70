/*
 * Keeps a button enabled only while every given EditText has at least one character, rechecking on
 * each text change and once at setup.
 */
package com.beltetra.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入框监听：所有输入框都有内容时按钮才可点击
 */
public class WorksSizeCheckUtil {

    public void SetMonitorEditText(Button button, EditText... editTexts) {
        // One watcher serves all fields and always rechecks every field, not only the one that
        // changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check(button, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Runs once at setup so the button starts in the right state before any typing.
        check(button, editTexts);
    }

    private void check(Button button, EditText... editTexts) {
        boolean full = true;
        for (EditText editText : editTexts) {
            // Only an empty field counts as missing; spaces count as content, and with no fields
            // passed the button is enabled.
            if (editText.getText().length() == 0) {
                full = false;
            }
        }
        button.setEnabled(full);
    }
}
