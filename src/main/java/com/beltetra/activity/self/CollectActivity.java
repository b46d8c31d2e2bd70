/*
 * Lets the user pick sex, age, height, weight and a target from wheel dialogs, each opened by
 * tapping the matching text view. `initData` rebuilds the five option lists and then attaches the
 * listeners, so the lists are filled before any dialog opens. Each dialog shares the `selectText`
 * field: `showChoiceDialog` resets it, the wheel listener overwrites it, and the confirm button
 * copies it into the tapped text view and turns that text black.
 */
package com.beltetra.activity.self;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;
import com.beltetra.views.dialog.WheelView;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {


    private TextView tvXb;
    private TextView tvAge;
    private TextView tv_height;
    private TextView tv_weight;
    /**
     * Holds the pick of whichever dialog is open. It is reset to "" each time a dialog opens.
     */
    private String selectText = "";
    private ArrayList<String> xbList = new ArrayList<>();
    private ArrayList<String> mbList = new ArrayList<>();
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    private ArrayList<String> ageList = new ArrayList<>();
    private TextView tv_mb;
    private TextView tv_bmi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_collect);
        // These ids are both display targets and click targets. `initListeners` attaches clicks to
        // the same ids, so the views must be TextViews.
        tvXb = findViewById(R.id.ll_xb);
        tvAge = findViewById(R.id.ll_age);
        tv_height = findViewById(R.id.ll_height);
        tv_weight = findViewById(R.id.ll_weight);
        tv_mb = findViewById(R.id.mbbs);
        tv_bmi = findViewById(R.id.bmi);
    }

    @Override
    public void initData() {
        // Clearing first means a second `initData` call rebuilds the lists instead of appending
        // duplicates.
        xbList.clear(); ageList.clear(); heightList.clear();
        weightList.clear(); mbList.clear();
        // This loop runs once, for index 0. String.format ignores the extra argument when the
        // pattern has no specifier, so the list becomes ["男", "女"].
        for (int index = 0; index <= 0; index++) {
            xbList.add(String.format("男", index));
            xbList.add(String.format("女", index));
        }

        // Ages 10 to 50 inclusive give 41 entries, from "10岁" to "50岁".
        for (int index = 10; index <= 50; index++) {
            ageList.add(String.format("%d岁", index));
        }
        // The ten targets, added once; index 3 preselects "7000".
        for (int index = 1; index <= 1; index++) {
            mbList.add(String.format("2000", index));
            mbList.add(String.format("3000", index));
            mbList.add(String.format("5000", index));
            mbList.add(String.format("7000", index));
            mbList.add(String.format("9000", index));
            mbList.add(String.format("11000", index));
            mbList.add(String.format("15000", index));
            mbList.add(String.format("19000",index));
            mbList.add(String.format("25000",index));
            mbList.add(String.format("30000",index));

        }
        // 120 to 200 inclusive gives 81 entries. Preselect index 40 is "160cm".
        for (int index = 120; index <= 200; index++) {
            heightList.add(String.format("%dcm", index));
        }

        // 40 to 110 inclusive gives 71 entries. Preselect index 10 is "50公斤".
        for (int index = 40; index <= 110; index++) {
            weightList.add(String.format("%d公斤", index));
        }

        initListeners();
    }

    private void initListeners() {
        // The last argument is the index shown first. For example, 0 on the sex list shows "男",
        // and 8 on the age list shows "18岁" (10 + 8).
        findViewById(R.id.ll_xb).setOnClickListener(v -> showDialog(tvXb, xbList, 0));
        findViewById(R.id.mbbs).setOnClickListener(v -> showDialog(tv_mb, mbList, 3));
        findViewById(R.id.ll_age).setOnClickListener(v -> showDialog(tvAge, ageList, 8));
        findViewById(R.id.ll_height).setOnClickListener(v -> showDialog(tv_height, heightList, 40));
        findViewById(R.id.ll_weight).setOnClickListener(v -> showDialog(tv_weight, weightList, 10));
    }

    private void showDialog(TextView textView, ArrayList<String> list, int selectIndex) {
        showChoiceDialog(list, textView, selectIndex, new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String text) {
                // `selectText` changes only when the wheel calls `onSelected`. If that never
                // happens before confirm, confirm writes the "" set when the dialog opened.
                selectText = text;
            }
        });
    }

    private void showChoiceDialog(ArrayList<String> list, final TextView textView, int selectIndex, WheelView.OnWheelViewListener listener) {
        // Resetting here keeps the previous dialog's pick from landing in a different text view.
        selectText = "";
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_wheelview, null);
        WheelView wheelView = outerView.findViewById(R.id.wheel_view);
        wheelView.setOffset(2);
        wheelView.setItems(list);
        wheelView.setSeletion(selectIndex);
        wheelView.setOnWheelViewListener(listener);
        // The confirm button writes the last reported pick into the tapped view and sets it black.
        // Cancel has no listener and leaves the view unchanged.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(outerView).setPositiveButton("确认", (dialog1, which) -> {
            textView.setText(selectText);
            textView.setTextColor(getResources().getColor(R.color.black));
        }).setNegativeButton("取消", null).create();
        // The window is moved to the bottom of the screen after `create()` and before `show()`.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        int red = getResources().getColor(R.color.txf72c4a);
        int blue = getResources().getColor(R.color.blue);
        // AlertDialog creates its buttons during `show()`, so `getButton` is only called after
        // that. Confirm is coloured with R.color.blue and cancel with R.color.txf72c4a.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(blue);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(red);
    }
}
