/*
 * ListView adapter over a string list that inflates item_text only for new rows and reuses
 * recycled ones.
 */
package com.example.bjchaoyang.adapter.homeseach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bjchaoyang.R;

import java.util.List;

/**
 * Suggestion rows of the search screen's ListView.
 */
public class HomeSearchAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public HomeSearchAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only retitled. The cast needs the root view of item_text to be the
        // TextView itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
