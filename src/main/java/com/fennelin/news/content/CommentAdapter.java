/*
 * Shows up to three comments from a shared list as rows of a list view, one inflated item layout
 * per row. Rows are recycled through a CommentViewHolder kept as the view tag, so getView rebinds
 * every themed and per-comment property on each call. Avatars load through the shared image
 * loader, using placeholder-backed options built once in the constructor. A tap on the praise
 * count goes to a PraiseClickListener, which updates the row and calls back into the owning
 * ContentExtraFragment.
 */
package com.fennelin.news.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.NewsExtrasBean;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class CommentAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so getCount and getComment read it live; a null list gives
	 * zero rows.
	 */
	private ArrayList<NewsExtrasBean.NewsCommentBean> comments;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	
	/**
	 * PraiseClickListener reaches this fragment through the adapter to run the praise animation
	 * and request.
	 */
	final ContentExtraFragment owner; 
	
	public CommentAdapter(ContentExtraFragment owner, Context context, ArrayList<NewsExtrasBean.NewsCommentBean> cs) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.comments = cs;
		initDisplayOptions();
	}
	
	/**
	 * RGB_565 uses two bytes per pixel and has no alpha. The same drawable is shown while loading,
	 * for an empty URI and on failure.
	 */
	private void initDisplayOptions(){
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.user_login_img)
		.showImageOnFail(R.drawable.user_login_img)
		.showImageOnLoading(R.drawable.user_login_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.decodingOptions(options)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public NewsExtrasBean.NewsCommentBean getComment(int i) {
		return comments != null ? comments.get(i) : null;
	}
	
	@Override
	public int getCount() {
		// Caps the row count at three: a list of five comments shows the first three, and a list
		// of two shows both.
		return comments != null ? (comments.size() > 3 ? 3 : comments.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewsExtrasBean.NewsCommentBean bean = getComment(position);
		CommentViewHolder holder = null;
		// A null convertView means a new row, so it is inflated and its children are looked up
		// once and stored in the tag for reuse.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.item_comment, parent, false);
			holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.head_imgV);
			holder.badgeView = (RoundedImageView) convertView.findViewById(R.id.night_image);
			holder.nickView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.author_tv);
			holder.praiseView = (TextView) convertView.findViewById(R.id.like_count_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.summary_tv);
			holder.dividerView = convertView.findViewById(R.id.comment_divider);
			convertView.setTag(holder);
		}
		else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		// Both branches set every property, because a recycled row still carries whatever the
		// previous theme or comment left on it.
		if(NewsApplication.isNightMode){
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.dividerView.setBackgroundColor(ColorUtils.getColor2(R.color.comment_divider_d));
			holder.nickView.setTextColor(ColorUtils.getColor2(R.color.comment_title_d));
		}else{
			holder.badgeView.setVisibility(View.GONE);
			holder.dividerView.setBackgroundColor(ColorUtils.getColor2(R.color.comment_divider));
			holder.nickView.setTextColor(ColorUtils.getColor2(R.color.comment_title));
		}
		// An eval[0] of 1 marks a comment already praised; any other value gets the unselected
		// style.
		if(bean.eval[0]==1){
			holder.praiseView.setBackgroundResource(R.drawable.article_item_praise_icon_selected);
			holder.praiseView.setTextColor(ColorUtils.getColor2(R.color.comment_praise_selectedText));
		}else{
			holder.praiseView.setBackgroundResource(R.drawable.article_item_praise_icon);
			holder.praiseView.setTextColor(ColorUtils.getColor2(R.color.comment_praise));
		}
		holder.praiseView.setText(String.valueOf(bean.praise_num) + " 赞");
		// A new listener is attached on each bind, so a recycled row acts on the comment it now
		// shows.
		holder.praiseView.setOnClickListener(new PraiseClickListener(this, bean, holder.praiseView));
		holder.timeView.setText(DateUtils.getRelativeTime(bean.c_time));
		holder.nickView.setText(bean.userNick);
		EmojiHelper.setEmojiText(holder.contentView, bean.content);
		ImageLoader.getInstance().displayImage(bean.userIcon, holder.avatarView, displayOptions);
		return convertView;
	}
}
