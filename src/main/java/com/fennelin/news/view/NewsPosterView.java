/*
 * Poster card that shows a news item's title, its first thumbnail and an optional corner icon
 * chosen by nmark. Image loading options are built in every constructor from the night-mode flag,
 * while the child views are looked up only in onFinishInflate, so the view must be inflated from a
 * layout containing those ids and setNewsPosterView must be called after inflation. The bound item
 * is kept for getNewsData.
 */
package com.fennelin.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsPosterView extends RelativeLayout {

	private TextView titleText;
	private ImageView posterImage;
	private RelativeLayout posterContainer;
	private NewsInfoBean newsData;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions posterOptions;
	private ImageView typeIcon;

	public NewsPosterView(Context context) {
		super(context);
		initOptions();
	}

	public NewsPosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	public NewsPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initOptions();
	}

	/**
	 * isNightMode picks default_btn or default_btn_night placeholders. The flag is read once at
	 * construction, so changing it later does not affect existing views. Memory caching is off and
	 * disk caching is on for these large poster images.
	 */
	public void initOptions() {
		if (NewsApplication.isNightMode) {
			posterOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_btn)
					.showImageOnFail(R.drawable.default_btn)
					.showImageOnLoading(R.drawable.default_btn)
					.cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		} else {
			posterOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_btn_night)
					.showImageOnFail(R.drawable.default_btn_night)
					.showImageOnLoading(R.drawable.default_btn_night)
					.cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

	}

	/**
	 * Returns null until onFinishInflate has run.
	 */
	public ImageView getImageViewPoster() {
		return posterImage;
	}

	/**
	 * Returns null until setNewsPosterView has been called.
	 */
	public NewsInfoBean getNewsData() {
		return newsData;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.topic_title);
		typeIcon = (ImageView) findViewById(R.id.over_icon);
		posterImage = (ImageView) findViewById(R.id.news_image_big);
		posterContainer = (RelativeLayout) findViewById(R.id.image_big_container);
	}

	public void setNewsPosterView(NewsInfoBean news) {
		newsData = news;
		titleText.setText(news.getTitle());
		// With a null or empty thumbs array no load starts, so the poster keeps whatever image it
		// already had.
		if (news.thumbs != null && news.thumbs.length > 0) {
			imageLoader.displayImage(news.thumbs[0], posterImage,
					posterOptions);
		}

		posterContainer.setBackgroundResource(R.drawable.theme_news);
		// nmark 3 and 4 pick different icons; every other value hides the icon, which matters when
		// the view is rebound to another item.
		if (news.getNmark() == 3){
			typeIcon.setImageResource(R.drawable.theme_over_icon);
			typeIcon.setVisibility(View.VISIBLE);
		}else if(news.getNmark() == 4){
			typeIcon.setImageResource(R.drawable.theme_little_icon);
			typeIcon.setVisibility(View.VISIBLE);
		}else{
			typeIcon.setVisibility(View.GONE);
		}
	}
}
