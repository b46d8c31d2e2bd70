/*
 * Feeds a list of strings to a list view, one row per string, reusing the rows the list view hands
 * back.
 */
package com.beltetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the update dialog: one line of the new version's update notes each.
 */
public class VersionUpdateAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public VersionUpdateAdapter(Context context, List<String> list) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the strings carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; the text is set on every call, so
        // a reused row never shows a stale line.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_version_update, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(list.get(position));
        return convertView;
    }
}
