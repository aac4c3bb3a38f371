/*
 * Adapts the user's message list to a ListView with two row layouts: one for follow messages and
 * one for comment messages such as replies and likes. getItemViewType chooses the layout, and
 * getView inflates it once and keeps its views in a FollowMessageHolder or CommentMessageHolder
 * tag. Each bind then sets the avatar, the texts and the day or night colours from
 * NewsApplication.isNightMode. Comment rows also get fresh click listeners that open the sender's
 * profile or the news item. The list is kept by reference, so callers change it and then call
 * notifyDataSetChanged.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.MyMsgBean;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    /**
     * Built once from the constructor's context and reused for every row inflate.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference and may be null. getCount then reports no rows and getItem returns null.
     */
    private ArrayList<MyMsgBean> messages;
    /**
     * Package-visible so the message click listeners can start activities from it. getView also
     * reads colour resources through it.
     */
    Context context;

    public MessageAdapter(Context context, ArrayList<MyMsgBean> messages) {
        inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context=context;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

   

	@Override
	public Object getItem(int position) {
    	// Assumes the position is in range, as ListView only asks for positions below getCount.
    	return messages != null ? messages.get(position) : null;
	}

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow its message when the list changes.
        return position;
    }

    // follow messages (mtype 4) use their own layout, everything else is a comment message
    @Override
    public int getItemViewType(int position) {
        // Example: a reply with mtype 2 gives type 1. A null list gives 0, though getCount then
        // shows no rows.
        return messages == null ? 0 : messages.get(position).mtype == 4 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns. ListView then only recycles a view into
        // a row of the same type, and the getTag casts below match the holder class.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides which layout is inflated and which holder class a recycled view's tag
        // holds. Only the holder for this type is non-null afterwards.
        int type = getItemViewType(position);
        FollowMessageHolder followHolder = null;
        CommentMessageHolder commentHolder = null;
        MyMsgBean msg = (MyMsgBean) getItem(position);

        // A new row is inflated with attachToRoot false so the ListView adds it itself. Its child
        // views are found once and kept in the tag, so later binds skip findViewById.
        if (convertView == null) {
            switch (type) {
            case 0:
                followHolder = new FollowMessageHolder();
                convertView = inflater.inflate(R.layout.item_my_msg_focus_me, parent, false);
                followHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar_image_view);
                followHolder.nickText = (TextView) convertView.findViewById(R.id.user_comment_nick);
                followHolder.actionText = (TextView) convertView.findViewById(R.id.action_text_view);
                followHolder.timeText = (TextView) convertView.findViewById(R.id.time_text_view);
                followHolder.badgeAvatar=(RoundedImageView)convertView.findViewById(R.id.badge_avatar);
                followHolder.divider=convertView.findViewById(R.id.popdown_divider);
                convertView.setTag(followHolder);
                break;
            case 1:
                commentHolder = new CommentMessageHolder();
                convertView = inflater.inflate(R.layout.item_my_msg_good_me, parent, false);
                commentHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.msg_btn_follow);
                commentHolder.nickText = (TextView) convertView.findViewById(R.id.nickname_text_view);
                commentHolder.actionText = (TextView) convertView.findViewById(R.id.action_text_view);
                commentHolder.timeText = (TextView) convertView.findViewById(R.id.time_text_view);
                commentHolder.contentText = (TextView) convertView.findViewById(R.id.comment_text_view);
                commentHolder.titleText = (TextView) convertView.findViewById(R.id.news_title_text_view);
                commentHolder.sourceText = (TextView) convertView.findViewById(R.id.news_source_text_view);
                commentHolder.viewCommentText = (TextView) convertView.findViewById(R.id.view_comment_text_view);
                commentHolder.badgeAvatar=(RoundedImageView)convertView.findViewById(R.id.badge_avatar);
                commentHolder.divider=convertView.findViewById(R.id.popdown_divider);
                // The message_layout view is kept so its background drawable can be swapped for
                // night mode.
                commentHolder.background=convertView.findViewById(R.id.message_layout);
                convertView.setTag(commentHolder);
                break;
            }
        } else {
            // A recycled row reuses its cached holder. The cast relies on getViewTypeCount keeping
            // the two types apart.
            switch (type) {
            case 0:
                followHolder = (FollowMessageHolder) convertView.getTag();
                break;
            case 1:
                commentHolder = (CommentMessageHolder) convertView.getTag();
                break;
            }
        }

        // Both types set every styled view in both isNightMode branches, so a recycled row never
        // keeps the other colour set.
        switch (type) {
        case 0:

            // ImageLoader fetches the sender's avatar asynchronously with the shared default image
            // options.
            ImageLoader.getInstance().displayImage(msg.ta_avatar, followHolder.avatar, ImageOptionsFactory.defaultImageOptions());
            followHolder.nickText.setText(msg.ta_nick);
            // Follow rows always get the same fixed action text, meaning "followed you".
            followHolder.actionText.setText("关注了你");
            followHolder.timeText.setText(DateUtils.getRelativeTime(msg.timeStamp));
            // isNightMode picks between two colour sets and shows or hides the badge avatar.
            if (NewsApplication.isNightMode){
            	 followHolder.badgeAvatar.setVisibility(View.VISIBLE);
        		 followHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.gray_2B2B2B));		
            	 followHolder.nickText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
            	 followHolder.actionText.setTextColor(Color.parseColor("#4C5264"));
            	 followHolder.timeText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
            }else{
            
            	followHolder.badgeAvatar.setVisibility(View.GONE);
        		followHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.line_gray));		
            	followHolder.nickText.setTextColor(context.getResources().getColor(R.color.text_color_red));
            	followHolder.actionText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
            	followHolder.timeText.setTextColor(context.getResources().getColor(R.color.user_name_color));
            
            }
            break;
        case 1: 
            ImageLoader.getInstance().displayImage(msg.ta_avatar, commentHolder.avatar, ImageOptionsFactory.defaultImageOptions());
            commentHolder.nickText.setText(msg.ta_nick);
            // Comment rows recolour the same views as follow rows. They also swap the row
            // background drawable and set the title and source colours.
            if (NewsApplication.isNightMode){
            
            	commentHolder.badgeAvatar.setVisibility(View.VISIBLE);
        		commentHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.gray_2B2B2B));		
            	commentHolder.nickText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
            	commentHolder.actionText.setTextColor(Color.parseColor("#4C5264"));
            	commentHolder.timeText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
            	commentHolder.background.setBackgroundResource(R.drawable.night_feed_news_bg);
                commentHolder.titleText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
                commentHolder.sourceText.setTextColor(context.getResources().getColor(R.color.gray_7a7a7a));
            }else{
         
           		commentHolder.badgeAvatar.setVisibility(View.GONE);
           		commentHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.line_gray));		
           		commentHolder.nickText.setTextColor(context.getResources().getColor(R.color.text_color_red));
           		commentHolder.actionText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
           		commentHolder.timeText.setTextColor(context.getResources().getColor(R.color.user_name_color));
           		commentHolder.background.setBackgroundResource(R.drawable.feed_news_bg);
                commentHolder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_black));
                commentHolder.sourceText.setTextColor(context.getResources().getColor(R.color.user_name_color));
            }
            // mtype 2, a reply, shows the reply, then //@, the account's own nick and the original
            // comment. mtype 3, a like, shows only @nick and the original comment. Example:
            // comment_content "ok", nick "Li" and ori_content "hi" give "ok//@Li：hi".
            switch (msg.mtype) {
            case 2:
                commentHolder.actionText.setText("回复了你的评论");
                // NewsApplication.instance.account must be set when a reply or like row is bound,
                // since its nick is read here.
                EmojiHelper.setEmojiText(commentHolder.contentText, msg.comment_content + "//@" + NewsApplication.instance.account.nick + "：" + msg.ori_content);
                break;
            case 3:
                commentHolder.actionText.setText("赞了你的评论");
                EmojiHelper.setEmojiText(commentHolder.contentText, "@" + NewsApplication.instance.account.nick + "：" + msg.ori_content);
                break;
            }
            commentHolder.timeText.setText(DateUtils.getRelativeTime(msg.timeStamp));
            commentHolder.titleText.setText(msg.news_title);
            // Visibility is set in both branches because a recycled row may still carry the
            // visibility chosen for an earlier message.
            if (msg.news_source!=null)
            {
            commentHolder.sourceText.setText(msg.news_source);
            commentHolder.sourceText.setVisibility(View.VISIBLE);
            }
            else{
            	commentHolder.sourceText.setVisibility(View.GONE);
            }
            commentHolder.viewCommentText.setText("查看评论");
            // New listeners are made on every bind, so a recycled row's avatar and title act on
            // the message bound now, not the one bound before.
            commentHolder.avatar.setOnClickListener(new MessageUserClickListener(this, msg));
            commentHolder.titleText.setOnClickListener(new MessageNewsClickListener(this, msg));
            break;
        }
        return convertView;
    }
}
