/*
 * List adapter for the About screen that reads row i's label from keys[i] and its text from
 * values[i].
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.learningroots.R;

/**
 * Rows of the About screen: key and value at the same index of two parallel arrays.
 */
public class AboutListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] keys;
    private final String[] values;

    public AboutListAdapter(Context context, String[] keys, String[] values) {
        this.context = context;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count comes from keys alone, so values must hold at least as many entries, or
        // getView throws for the last rows.
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and inflates only when none is given; both texts are set on every
        // call because a recycled row still holds its old ones.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.about_list_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtAboutKey)).setText(keys[position]);
        ((TextView) convertView.findViewById(R.id.txtAboutValue)).setText(values[position]);
        return convertView;
    }
}
