/*
 * Builds one check box per parameter entry, ticked when its name appears in the incoming
 * comma-separated content, and on save returns the ticked entries' names and ids in list order.
 * The boxes list is filled in the same order as tags, so index i of one always matches index i of
 * the other.
 */
package com.beltetra.activity.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签选择: ticks entries of the stage list (for "投资轮次") or the area list (any other name);
 * the names in "content" start ticked. "保存" sends back the ticked names joined by "," under
 * "signName" and their ids under "ids".
 */
public class TagSelectActivity extends BaseActivity {

    private List<CommonInfo> tags;
    private final List<CheckBox> boxes = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tag_select);
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title_bar)).setText(name);
        // Any title other than the exact stage label, including a null one, falls back to the area
        // list.
        tags = "投资轮次".equals(name) ? ParamsUtils.getStageList() : ParamsUtils.getAreaList();
        String content = getIntent().getStringExtra("content");
        // Names must match exactly: for example, content "A,B" ticks the boxes named A and B, but
        // " B" with a leading space would tick nothing.
        List<String> ticked = Arrays.asList((content == null ? "" : content).split(","));
        LinearLayout llTags = findViewById(R.id.ll_tags);
        for (CommonInfo tag : tags) {
            CheckBox box = new CheckBox(this);
            box.setText(tag.getName());
            box.setChecked(ticked.contains(tag.getName()));
            llTags.addView(box);
            boxes.add(box);
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // This loop relies on boxes and tags having equal length and order; with nothing
            // ticked, both extras are sent as empty strings.
            for (int i = 0; i < tags.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    names.add(tags.get(i).getName());
                    ids.add(tags.get(i).getId());
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("signName", TextUtils.join(",", names))
                    .putExtra("ids", TextUtils.join(",", ids)));
            finish();
        });
    }
}
