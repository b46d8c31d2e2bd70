/*
 * Builder collects the list and the listener; create() inflates the picker layout, fills a
 * five-row wheel with the items' names and wires the two buttons. The wheel's reports are stored
 * in the Builder's position field, which the confirm button uses to index data, so names and data
 * must stay in the same order. position starts at 0 and lives on the Builder, so it is shared by
 * every dialog that Builder creates.
 */
package com.beltetra.views.dialog.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetra.R;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.views.dialog.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks one entry of a list on a wheel. "确定" closes it and hands the entry at
 * the middle row to the listener; "取消" only calls onCancel, which closes it.
 */
public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(CommonInfo item, int position);

        void onCancel();
    }

    /**
     * The constructor is private, so dialogs come only from Builder.create().
     */
    private DataPickerDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    public static class Builder {
        private final Context context;
        private List<CommonInfo> data = new ArrayList<>();
        private OnDataSelectedListener listener;
        private int position;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<CommonInfo> data) {
            // This stores the caller's list reference, which is read again when confirm is tapped.
            this.data = data;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            DataPickerDialog dialog = new DataPickerDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);
            List<String> names = new ArrayList<>();
            for (CommonInfo info : data) {
                names.add(info.getName());
            }
            WheelView wheelView = view.findViewById(R.id.wheel_view);
            // Offset 2 must be set before setItems, giving two blank rows above and below the
            // middle row.
            wheelView.setOffset(2);
            wheelView.setItems(names);
            wheelView.setOnWheelViewListener((index, text) -> position = index);
            // listener must be set before either button is tapped, because neither button checks
            // for null.
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onCancel());
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, and also when data is empty.
                dialog.dismiss();
                // An empty list (parameters not loaded yet) has nothing to pick.
                if (!data.isEmpty()) {
                    listener.onDataSelected(data.get(position), position);
                }
            });
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            // These window settings come after setContentView and pin the sheet to the bottom at
            // full width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
