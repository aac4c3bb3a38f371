/*
 * Shows a list of strings, one single_text_item row per entry, with its TextView cached in a
 * StringItemHolder tag. setItems swaps in a whole new list and redraws.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    /**
     * Null until setItems is called; until then getCount reports zero, so no row is requested.
     */
    private ArrayList<String> items;
    private LayoutInflater inflater;

    public StringListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference. Passing null empties the view on the next redraw.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringItemHolder holder;

        // Inflation runs only for fresh rows. Recycled rows reuse the holder from their tag and
        // just get new text.
        if (convertView == null) {
            holder = new StringItemHolder();
            convertView = inflater.inflate(R.layout.single_text_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(holder);
        } else {
            holder = (StringItemHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        return convertView;
    }
}
