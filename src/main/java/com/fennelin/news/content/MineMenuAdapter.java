package com.fennelin.news.content;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.DoingsAreaActivity;
import com.fennelin.news.activity.FeedBackSuggestActivity;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.activity.MyCollectActivity;
import com.fennelin.news.activity.MyMessageActivity;
import com.fennelin.news.util.AppUtils;

import java.util.HashMap;

/**
 * Rows come from a string array. getItem and getItemId carry no data, and clicks on the row icons
 * are handled in onClick through the icon's position tag.
 */
class MineMenuAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private String[] titles;
    /**
     * Indexed by row position, so the titles array must not have more than four entries.
     */
    private int[] dayIcons = {R.drawable.mainleft_collect_night, R.drawable.mainleft_message_night, R.drawable.mainleft_doings_night, R.drawable.mainleft_feedback_night};
    private int[] nightIcons = {R.drawable.mainleft_collect, R.drawable.mainleft_message, R.drawable.mainleft_doings, R.drawable.mainleft_feedback};

    final MineFragment owner;

    public MineMenuAdapter(MineFragment owner) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(owner.getActivity());
        titles = owner.getResources().getStringArray(R.array.main_left_names);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_mainleft, parent, false);
            holder = new MenuItemViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
            // The tag is set here and again on every bind, so a reused row carries its
            // current position.
            holder.icon.setTag(position);
            holder.icon.setOnClickListener(this);
            holder.title = (TextView) convertView.findViewById(R.id.menu_item_title);
            holder.badge = (TextView) convertView.findViewById(R.id.menu_item_hint);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag();
        }
        holder.icon.setTag(position);

        // The same flag as applyTheme picks the icon array and title colour, so
        // notifyDataSetChanged after a toggle restyles every row.
        if (NewsApplication.isNightMode) {
            holder.icon.setImageResource(dayIcons[position]);
            holder.title.setTextColor(owner.getResources().getColor(R.color.main_left_text_night));
        } else {
            holder.icon.setImageResource(nightIcons[position]);
            holder.title.setTextColor(owner.getResources().getColor(R.color.white_ffffff));
        }

        holder.title.setText(titles[position]);
        // Row 1 shows the message count only when logged in and non-zero; row 3 shows the feedback
        // count. Otherwise the badge is hidden, since rows are reused.
        if (position == 1 && NewsApplication.getInstance().isLoggedIn && owner.unreadCount != 0) {
            holder.badge.setText(String.valueOf(owner.unreadCount));
            holder.badge.setVisibility(View.VISIBLE);
        } else if (position == 3 && owner.feedbackUnread != 0) {
            holder.badge.setText(String.valueOf(owner.feedbackUnread));
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row counts as an enabled list item.
        return false;
    }

    /**
     * Positions 0 to 3 here differ from onItemClick's 1 to 6. Opening messages or feedback clears
     * that row's badge.
     */
    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        if (position == 0) {
            AppUtils.trackEvent("id_mycollect", new HashMap<String, String>());
            owner.startActivity3(MyCollectActivity.class);
        } else if (position == 1) {
            if (NewsApplication.instance.isLoggedIn) {
                owner.startActivity3(MyMessageActivity.class);
                owner.unreadCount = 0;
                owner.adapter.notifyDataSetChanged();
            } else {
                owner.startActivity3(LoginActivity.class);
            }
            AppUtils.trackEvent("id_myinfo", new HashMap<String, String>());
        } else if (position == 2) {
            owner.startActivity3(DoingsAreaActivity.class);
        } else if (position == 3) {
            Intent itFeedback = new Intent();
            itFeedback.setClass(owner.getActivity(), FeedBackSuggestActivity.class);
            String uniqueString = new com.umeng.fb.a_2(owner.getActivity()).b().b();
            itFeedback.putExtra("conversation_id", uniqueString);
            owner.startActivity(itFeedback);
            owner.settingsStore.setFeedbackNewMsg(0);
            owner.feedbackUnread = 0;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
