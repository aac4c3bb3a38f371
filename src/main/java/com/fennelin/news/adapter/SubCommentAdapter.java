/*
 * Shows the replies under a comment, numbering each by its position from 1 and drawing content
 * through EmojiHelper. Long replies are cut to four lines with an expand control.
 * ExpandClickListener sets isExpand on a reply, and later binds honour that flag, so an opened
 * reply stays open. Every getView inflates a new row instead of reusing convertView.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.EmojiHelper;

import java.util.ArrayList;

public class SubCommentAdapter extends BaseAdapter {
    private ArrayList<CommentBean.SubComment> comments;
    private LayoutInflater inflater;
    /**
     * Screen width minus 50dp, taken as the width one content line can fill when estimating the
     * line count.
     */
    private int textWidth;

    public SubCommentAdapter(Context context, ArrayList<CommentBean.SubComment> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.textWidth = NewsApplication.screenWidth - DensityUtils.dpToPx(50F);
    }

    public CommentBean.SubComment getComment(int pos) {
        return comments != null ? comments.get(pos) : null;
    }

    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    public Object getItem(int pos) {
        return getComment(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds and fills a fresh row from scratch.
        View view = inflater.inflate(R.layout.comment_reply_item, parent, false);
        CommentBean.SubComment comment = getComment(pos);
        TextView nameV = (TextView) view.findViewById(R.id.comment_user);
        TextView floorV = (TextView) view.findViewById(R.id.comment_floor);
        TextView contentV = (TextView) view.findViewById(R.id.comment_content);
        View expand = view.findViewById(R.id.comment_expand);

        nameV.setText(comment.userNick);
        EmojiHelper.setEmojiText(contentV, comment.content);
        floorV.setText(String.valueOf(pos + 1));
        // Hidden by default; only the long-content branch below can show it again.
        expand.setVisibility(View.GONE);
        expand.setOnClickListener(new ExpandClickListener(this, contentV, comment));

        // rough line count of the content at the available text width
        int line = (int) (contentV.getPaint().measureText(comment.content) / textWidth);

        if (line >= 4) {
            if (comment.isExpand) {
                contentV.setMaxLines(Integer.MAX_VALUE);
                expand.setVisibility(View.GONE);
            } else {
                contentV.setMaxLines(4);
                expand.setVisibility(View.VISIBLE);
            }
        } else {
            expand.setVisibility(View.GONE);
        }

        return view;
    }
}
