/*
 * Caches the child views of a NewsListAdapter row, one field per view, so a bound row can be
 * updated without looking its views up again. The fields are package-private, so listeners in this
 * package change them directly. The vote listeners disable, recolour and reveal the vote views,
 * and VoteCountListener rewrites the vote count texts when an animation starts.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NewsItemHolder {
	TextView titleText;
    TextView tagText;
	TextView timeText;
	TextView sourceText;
	TextView commentText;
	TextView ratingText;
	TextView readCountText;
	TextView sizeText;
	TextView durationText;
	TextView extraText;
	TextView actionText;
    TextView actionHint;
	ImageView sourceIcon;
	ImageView typeIcon;
	ImageView playIcon;
	ImageView videoIcon;
	ImageButton collectButton;
	ImageButton shareButton;
	/**
	 * GoodClickListener changes goodNumText, goodImage and goodPlusText together.
	 * BadClickListener changes the bad-vote set of fields the same way.
	 */
	TextView goodNumText;
	/**
	 * VoteCountListener writes to badNumText for any vote type other than 1, and to goodNumText
	 * for type 1, using the count it was built with.
	 */
	TextView badNumText;
	/**
	 * goodImage and badImage are disabled by the matching vote listener once a vote is cast, so
	 * the button stops taking taps on this view.
	 */
	ImageView goodImage;
	ImageView badImage;
	/**
	 * goodPlusText and badPlusText are made visible when a vote is cast, while the count text
	 * turns to red_e92a30.
	 */
	TextView goodPlusText;
	TextView badPlusText;
	RelativeLayout bottomLayout;

	RelativeLayout videoLayout;
	TextView likeCountText;
	ImageButton moreButton;
	LinearLayout thumbnailContainer;
	ImageView thumbnailOne;
	ImageView thumbnailTwo;
    ImageView videoPoster;
	Button downloadButton;
	Button openButton;
	Button cancelButton;
	TextView progressText;
	ImageView appIcon;
	TextView categoryText;
	RelativeLayout imageLayout;

	TextView headlineText;
	TextView summaryText;
	TextView authorText;
	TextView dateText;

	RelativeLayout footerLayout;
	TextView nicknameText;
	ImageView moreIcon;
	TextView replyText;
	View overlay;
    TextView followText;
    TextView notifyText;
    View divider;
	ImageView coverImage;
    ImageView closeIcon;
    ImageView shareIcon;
    ImageView commentIcon;
    ImageView likeIcon;
    ImageView favoriteIcon;

	// NewsListAdapter's rows
	ImageView tagImage;
	ImageView secondTagImage;
	ImageButton expandButton;
	TextView bottomText;
	TextView bottomDateText;
	TextView contentText;
	ImageView collectImage;
	TextView collectText;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	ImageView bigImage;
	ImageView gifImage;

	TextView pkJoinText;
	TextView pkTitleText;
	TextView pkDescText;
	ImageView pkImage;
	Button approveButton;
	Button disapproveButton;
	TextView approveDescText;
	TextView disapproveDescText;
	View voteLayout;
	View votedLayout;
	Button votedButton;

	TextView voteContentText;
	TextView commentCountText;
	RelativeLayout goodLayout;
	RelativeLayout badLayout;
	RelativeLayout commentLayout;
	ImageButton voteActionButton;

	TextView appDescText;
	ImageView appImage;
	TextView downloadText;
	ImageView subtypeImage;
	TextView subtypeSourceText;

	LinearLayout gameLayout;
	ImageView leftLogoImage;
	ImageView rightLogoImage;
	TextView firstTeamText;
	TextView secondTeamText;
	TextView matchNameText;
	TextView scoreText;
	ImageView statusImage;
	TextView gameDateText;
	TextView gameTimeText;
	ImageView videoImage;
}
