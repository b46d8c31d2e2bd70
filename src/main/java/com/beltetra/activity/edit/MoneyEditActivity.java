/*
 * Collects an amount range and a currency unit, then returns them to the screen that started it
 * for a result; initView binds the two fields and the radio group before initData sets the title
 * and the save button.
 */
package com.beltetra.activity.edit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

/**
 * 金额编辑: a range in 万 and its unit; "保存" sends back "begin", "end" and "unit" (1 元, 2 美元).
 */
public class MoneyEditActivity extends BaseActivity {

    private EditText etBegin;
    private EditText etEnd;
    private RadioGroup rgUnit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_money_edit);
        etBegin = findViewById(R.id.et_begin);
        etEnd = findViewById(R.id.et_end);
        rgUnit = findViewById(R.id.rg_unit);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String begin = etBegin.getText().toString();
            String end = etEnd.getText().toString();
            // Only emptiness is checked, so the values go back as the typed text, not as parsed
            // numbers.
            if (begin.equals("") || end.equals("")) {
                showToast("请输入投资金额");
                return;
            }
            // Any checked id other than rb_usd sends unit "1", including none checked (-1).
            setResult(RESULT_OK, new Intent().putExtra("begin", begin).putExtra("end", end)
                    .putExtra("unit", rgUnit.getCheckedRadioButtonId() == R.id.rb_usd ? "2" : "1"));
            finish();
        });
    }
}
