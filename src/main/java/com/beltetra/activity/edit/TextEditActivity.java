/*
 * Lets the user edit one text value and returns the new text to the caller as a result; initView
 * must run first so that etContent exists when initData fills it.
 */
package com.beltetra.activity.edit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

/**
 * 文字编辑: edits the text of the field named "name", starting from "content"; "保存" sends it
 * back under "edit".
 */
public class TextEditActivity extends BaseActivity {

    private EditText etContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_text_edit);
        etContent = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title_bar)).setText(name);
        // The hint shows only while the text is empty, for example when no "content" extra was
        // passed, since setText(null) leaves the field empty.
        etContent.setHint("请输入" + name);
        etContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("edit", etContent.getText().toString()));
            finish();
        });
    }
}
