/*
 * Lists a user's comments, each row showing an avatar, the nick and content joined into one line
 * with a clickable nick span, and the relative time. Rows reuse a cached ItemViewHolder through
 * the view tag, and only the first row shows the divider image.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.NickClickSpan;
import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.news.widget.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserCommentAdapter3 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<UserComment> userComments;

    public UserCommentAdapter3(Context context, ArrayList<UserComment> userComments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.userComments = userComments;
    }

    @Override
    public int getCount() {
        return userComments != null ? userComments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return userComments != null ? userComments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserComment comment = (UserComment) getItem(position);
        ItemViewHolder holder = null;
        // Inflating with attachToRoot false lets the ListView add the row itself while the
        // parent's layout params still apply.
        if (null == convertView) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.user_comment_item, parent, false);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.user_comment_item_avatar);
            holder.content = (SpanTextView) convertView.findViewById(R.id.user_comment_item_content);
            holder.name = (TextView) convertView.findViewById(R.id.user_comment_item_name);
            holder.image = (ImageView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(comment.avatar, holder.avatar, ImageOptionsFactory.defaultImageOptions());
        String content = comment.nick + "：" + comment.content;
        SpannableString sp = new SpannableString(content);
        // The span covers only the nick, from 0 to its length, leaving the full-width colon and
        // the content unclickable; for nick "Amy" and content "hi" the text is "Amy：hi" and the
        // span is 0 to 3. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        sp.setSpan(new NickClickSpan(context, comment), 0, comment.nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content.setText(sp);
        // The name view receives the relative time, not the nick.
        holder.name.setText(DateUtils.getRelativeTime(comment.time));

		/* 如果是第一条则显示那道横线 */
        if (position == 0) {
            // Both branches set visibility because a recycled first row would otherwise keep its
            // divider at other positions.
            holder.image.setVisibility(View.VISIBLE);
        } else holder.image.setVisibility(View.GONE);

        return convertView;
    }
}
