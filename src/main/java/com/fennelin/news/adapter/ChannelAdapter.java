/*
 * Adapter for channel management that edits the shared channels list in place. Every add, move and
 * removal marks the list as changed, so a caller can check isChanged before saving. getView shows
 * each channel's key, and shows the icon only for sign 1. It then blanks cells according to three
 * pieces of state: the drop target of the last move, the last cell when the add button is hidden,
 * and the selected position.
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

public class ChannelAdapter extends BaseAdapter {
    public ArrayList<ChannelBean> channels;
    private TextView titleView;
    private ImageView iconView;
    private LayoutInflater inflater;
    private boolean dragEnabled = false;
    private int dropPosition;
    private boolean moved = false;
    private boolean changed = false;
    boolean showAddButton = true;
    public int selectedPosition = -1;

    public ChannelAdapter(Context context, ArrayList<ChannelBean> arrayList) {
        this.inflater = LayoutInflater.from(context);
        this.channels = arrayList;
    }

    public ChannelBean getChannel(int i) {
        return (ChannelBean) this.channels.get(i);
    }

    /**
     * Removes the entry at selectedPosition, so setSelectedPosition must first have been given a
     * valid index; the selection is then reset to -1.
     */
    public void removeSelected() {
        this.channels.remove(this.selectedPosition);
        this.selectedPosition = -1;
        this.changed = true;
        notifyDataSetChanged();
    }

    /**
     * Example with [A,B,C,D]: moving 1 to 3 inserts B at 4, giving [A,B,C,D,B], then removes index
     * 1, giving [A,C,D,B]. Moving 3 to 1 inserts D at 1, giving [A,D,B,C,D], then removes index 4,
     * giving [A,D,B,C]. Equal indices leave the list unchanged.
     */
    public void moveChannel(int i, int i2) {
        this.dropPosition = i2;
        ChannelBean channel = getChannel(i);
        // insert at the target first, then remove the original entry
        if (i < i2) {
            this.channels.add(i2 + 1, channel);
            this.channels.remove(i);
        } else {
            this.channels.add(i2, channel);
            this.channels.remove(i + 1);
        }
        this.moved = true;
        this.changed = true;
        notifyDataSetChanged();
    }

    public void addChannel(ChannelBean channelBean) {
        this.channels.add(channelBean);
        this.changed = true;
        notifyDataSetChanged();
    }

    public void setShowAddButton(boolean z) {
        this.showAddButton = z;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    public void setDragEnabled(boolean z) {
        this.dragEnabled = z;
    }

    public boolean isChanged() {
        return this.changed;
    }

    @Override
    public int getCount() {
        return this.channels != null ? this.channels.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getChannel(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing the recycled view, and the
        // titleView and iconView fields are overwritten for each row bound.
        view = this.inflater.inflate(R.layout.item_channel_manage, viewGroup, false);
        this.titleView = (TextView) view.findViewById(2131034604);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        ChannelBean channel = getChannel(i);
        this.titleView.setText(channel.key);
        if (((ChannelBean) this.channels.get(i)).sign == 1) {
            this.iconView.setVisibility(0);
        } else {
            this.iconView.setVisibility(8);
        }
        // The title of position 0 is disabled; only the blanking cases below can re-enable it.
        if (i == 0) {
            this.titleView.setEnabled(false);
        }
        // While dragging is off, the drop target of the last move is shown once as a blank
        // selected cell. Clearing moved lets later redraws show that channel normally.
        if (this.moved && i == this.dropPosition && !this.dragEnabled) {
            this.titleView.setText("");
            this.iconView.setVisibility(8);
            this.titleView.setSelected(true);
            this.titleView.setEnabled(true);
            this.moved = false;
        }
        // With the add button hidden, the last cell is drawn as an empty selected placeholder
        // instead of its channel.
        if (!this.showAddButton && i == this.channels.size() - 1) {
            this.titleView.setText("");
            this.iconView.setVisibility(8);
            this.titleView.setSelected(true);
            this.titleView.setEnabled(true);
        }
        // The selected position is drawn without text or icon.
        if (this.selectedPosition == i) {
            this.titleView.setText("");
            this.iconView.setVisibility(8);
        }
        return view;
    }
}
