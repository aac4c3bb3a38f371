/*
 * Backs a channel-management list in which each row shows a ChannelBean's key and, when its sign
 * is 1, a select icon. Callers append channels, mark a selectedPosition and call removeSelected to
 * drop that row. Those three calls refresh the list, while setEditable does not. The selected row
 * is drawn blank, and so is the last row while editable is false.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.ChannelBean;

import java.util.ArrayList;

public class ChannelAdapter2 extends BaseAdapter {

    boolean editable = true;
    /**
     * This is the list object the caller passed in, not a copy, so edits through either reference
     * change the rows.
     */
    public ArrayList<ChannelBean> channels;
    private LayoutInflater inflater;
    /**
     * -1 means no selection. removeSelected must run only after this holds a valid index, since
     * remove(-1) throws.
     */
    public int selectedPosition = -1;

    public ChannelAdapter2(Context context, ArrayList<ChannelBean> channels) {
        super();
        inflater = LayoutInflater.from(context);
        this.channels = channels;
    }

    public ChannelBean getChannel(int position) {
        return channels.get(position);
    }

    public void removeSelected() {
        channels.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void addChannel(ChannelBean channels) {
        this.channels.add(channels);
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the new mode shows only after the next refresh.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_manage_item, parent, false);
            holder = new ChannelViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.channel_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.channel_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // Normal binding runs first, and the two blanking checks below then override it, so their
        // order matters.
        holder.title.setText(channels.get(position).key);
        if (channels.get(position).sign == 1) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // For example, with 5 channels and editable false, position 4 gets an empty title and no
        // icon.
        if (editable == false && position == channels.size() - 1) {
            holder.title.setText("");
            holder.icon.setVisibility(View.GONE);
        }
        if (selectedPosition == position) {
            holder.title.setText("");
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
