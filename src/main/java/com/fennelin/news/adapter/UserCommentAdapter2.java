/*
 * Renders each UserComment as one line of text: the nick, a full-width colon, then the content. A
 * UserNameSpan covers just the nick. The spannable string goes through EmojiHelper.setEmojiText
 * into a SpanTextView, and that view gets a CommentClickListener.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennelin.news.R;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.widget.SpanTextView;
import com.fennelin.news.widget.UserNameSpan;

import java.util.ArrayList;

public class UserCommentAdapter2 extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<UserComment> comments;
	
	public UserCommentAdapter2(Context context, ArrayList<UserComment> comments){
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments != null ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserComment comment = (UserComment) getItem(position);
		// Inflates a new row on every call instead of reusing the passed view, so no holder or tag
		// is kept.
		View item = inflater.inflate(R.layout.comment_item, parent, false);
		SpanTextView  content = (SpanTextView)item.findViewById(R.id.tv_comment_content);
		// The span ends at the nick length: nick "Ann" and content "hi" give "Ann：hi" with the
		// span over indices 0 to 3, excluding the colon.
		int length = comment.nick.length();
		String wholeString = comment.nick+"："+comment.content;
		SpannableString sp = new SpannableString(wholeString);
		UserNameSpan nameSpan = new UserNameSpan(context, comment);
		sp.setSpan(nameSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		EmojiHelper.setEmojiText(content, sp);
		
		content.setOnClickListener(new CommentClickListener(this));
		return item;
	}
}
