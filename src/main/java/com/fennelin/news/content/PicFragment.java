/*
 * Shows one page of a picture-set pager. When the page position falls inside pic.img_urls, it
 * shows that image in a zoomable PhotoView, with a progress bar or error view chosen by loadState.
 * At or past the end of that list, it shows up to five recommended subject pictures. The arguments
 * that newInstance packs are read back in onCreate, which must run before onCreateView uses pic
 * and position. A click toggles the activity's bars or opens AtlasActivity on the chosen
 * recommendation, and onDetach cancels any pending image load.
 */
package com.fennelin.news.content;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.AtlasBarToggler;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.Pic;
import com.fennelin.news.bean.RecommendSubjectPic;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * <b> 图集ViewPager的实现Fragment</b>
 */
public class PicFragment extends BaseFragment implements View.OnClickListener{


	/**
	 * Disk-only display options built in onCreate and shared by loadImage and the image branch of
	 * onCreateView.
	 */
	private DisplayImageOptions displayOptions;

	/** 每一个图集的对象 */
	private Pic pic;

	/**
	 * This is static and is set in newInstance and again in onCreate, so it is available after
	 * the fragment is re-created.
	 */
	private static ImageLoader imageLoader;

	/** 图集主页显示图片的View */
	private PhotoView photoView;

	/**
	 * Holds the error layout stub; onCreateView inflates it at once, so errorView is a real view
	 * on the image branch.
	 */
	private ViewStub viewStub;
	/** 加载失败界面 */
	View errorView;
	/** 加载进度条 */
	ProgressBar progressBar;

	/** 大图的查看器监听 */
	private SimpleImageLoadingListener loadListener;

	/** createView出的三种状态 */
	int loadState;

	/**
	 * Receives bar toggles on a tap of the main image; it must be set through setListener before
	 * that image can be tapped.
	 */
	AtlasBarToggler listener;

	//跳转图集时传值用
	private NewsInfoBean newsBean;
	/**
	 * Channel passed on to the next AtlasActivity as channel_value.
	 */
	private String channel;

	/** 每一张图片的坐标 */
	int position;
	
	/**
	 * Packs the set, page position, news item and channel into the arguments so they survive
	 * re-creation, and caches the shared ImageLoader in the static field. The keys must match the
	 * ones onCreate reads.
	 */
	public static PicFragment newInstance(Pic pic, int pos, NewsInfoBean news, String channel) {
		PicFragment v = new PicFragment();
		Bundle b = new Bundle();
		b.putString("channel", channel);
		b.putSerializable("pic", pic);
		b.putSerializable("news", news);
		b.putInt("position", pos);
		v.setArguments(b);
		// 每一个Fragment都去缓存一下ImageLoader
		imageLoader = ImageLoader.getInstance();
		return v;
	}

	/**
	 * Reloads the current page's image. The guard relies on loadListener, which onCreateView sets
	 * only on the image branch, so photoView exists and position is in range whenever the load
	 * runs.
	 */
	final void loadImage() {
		if (loadListener != null)
			imageLoader.displayImage(pic.img_urls.get(position), photoView, displayOptions,
					loadListener);
	}

	public void setListener(AtlasBarToggler l) {
		listener = l;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// position indexes pic.img_urls; a value at or past its size selects the recommendation
		// page in onCreateView.
		position = bundle.getInt("position");
		pic = (Pic) bundle.getSerializable("pic");
		channel = bundle.getString("channel");
		newsBean = (NewsInfoBean) bundle.getSerializable("news");
		displayOptions = ImageOptionsFactory.diskOnlyImageOptions();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = null;
		// Example: with 8 image URLs, positions 0 to 7 show images and position 8 shows the
		// recommendation page. A null pic also falls to the else branch.
		if (pic != null && position < pic.img_urls.size()) {
			v = inflater.inflate(R.layout.atlas_item, container, false);
			viewStub = (ViewStub) v.findViewById(R.id.atlas_errorstub_view);
			// Inflating the stub now gives errorView a real view, so the visibility checks below
			// can read it.
			errorView = viewStub.inflate();
			photoView = (PhotoView) v.findViewById(R.id.atlas_item_imgview);
			photoView.setOnClickListener(this);
			progressBar = (ProgressBar) v.findViewById(R.id.atlas_item_pb);
			photoView.setOnPhotoTapListener(new PhotoTapListener(this));
			loadListener = new ImageLoadListener2(this);
			// loadState is kept on the fragment, so a view re-created for the same instance
			// restores the last state. A value of 2 shows the error view and starts no load. A
			// value of 0 shows progress and loads, 1 hides both views and loads, and any other
			// value leaves the views as inflated with no load.
			if (loadState == 2) {// 加载失败
				if(progressBar.getVisibility() == View.VISIBLE)progressBar.setVisibility(View.GONE);
				if(errorView.getVisibility() == View.GONE)errorView.setVisibility(View.VISIBLE);
			} else if (loadState == 0) {// 加载中或即将加载
				if(progressBar.getVisibility() == View.GONE)progressBar.setVisibility(View.VISIBLE);
				if(errorView.getVisibility() == View.VISIBLE)errorView.setVisibility(View.GONE);
				imageLoader.displayImage(pic.img_urls.get(position), photoView, displayOptions,
						loadListener);
			} else if (loadState == 1) {// 加载完成
				if(progressBar.getVisibility() == View.VISIBLE)progressBar.setVisibility(View.GONE);
				if(errorView.getVisibility() == View.VISIBLE)errorView.setVisibility(View.GONE);
				imageLoader.displayImage(pic.img_urls.get(position), photoView, displayOptions,
						loadListener);
			}
			// Set after the state branch, so the error view is clickable in every loadState.
			errorView.setOnClickListener(new ErrorViewToggleListener(this));
		} else {
			// 推荐课题界面，加载图片时使用pic的baseurl
			v = inflater.inflate(R.layout.subjuct_pic, null);
			// With no pic or no subject list, the recommendation layout shows as inflated and none
			// of its views get a click listener.
			if (pic != null && pic.subjectPicList != null) {
				ArrayList<RecommendSubjectPic> subjecType = pic.subjectPicList;
				int size = subjecType.size();
				ArrayList<ImageView> picViews = new ArrayList<ImageView>();
				ArrayList<TextView> textViews = new ArrayList<TextView>();

				// Five slots are wired, each image view with this fragment as its click listener;
				// index i in picViews matches index i in subjectPicList.
				ImageView imgView0 = (ImageView) v.findViewById(R.id.subject_imgview0);
				TextView txtView0 = (TextView) v.findViewById(R.id.subject_img_title0);
				imgView0.setOnClickListener(this);
				picViews.add(imgView0);
				textViews.add(txtView0);

				ImageView imgView1 = (ImageView) v.findViewById(R.id.subject_imgview1);
				TextView txtView1 = (TextView) v.findViewById(R.id.subject_img_title1);
				imgView1.setOnClickListener(this);
				picViews.add(imgView1);
				textViews.add(txtView1);

				ImageView imgView2 = (ImageView) v.findViewById(R.id.subject_imgview2);
				TextView txtView2 = (TextView) v.findViewById(R.id.subject_img_title2);
				imgView2.setOnClickListener(this);
				picViews.add(imgView2);
				textViews.add(txtView2);

				ImageView imgView3 = (ImageView) v.findViewById(R.id.subject_imgview3);
				TextView txtView3 = (TextView) v.findViewById(R.id.subject_img_title3);
				imgView3.setOnClickListener(this);
				picViews.add(imgView3);
				textViews.add(txtView3);

				ImageView imgView4 = (ImageView) v.findViewById(R.id.subject_imgview4);
				TextView txtView4 = (TextView) v.findViewById(R.id.subject_img_title4);
				imgView4.setOnClickListener(this);
				picViews.add(imgView4);
				textViews.add(txtView4);
				// Only the first five entries are shown, and later ones are skipped by the break.
				// Each image URL is pic.baseurl followed by the entry's url.
				for (int i = 0; i < size; i++) {
					RecommendSubjectPic recommendSubjectPic = subjecType.get(i);
					if (i < 5) {
						imageLoader.displayImage(pic.baseurl + recommendSubjectPic.url, picViews.get(i),
								ImageOptionsFactory.diskCacheOnlyOptions());
						textViews.get(i).setText(recommendSubjectPic.title);
					} else {
						break;
					}
				}
				// Slots without an entry lose their click listener, so onClick never indexes past
				// the list. With 3 entries, slots 3 and 4 are cleared; with 5 or more, this loop
				// does not run.
				for (int i = size; i < 5; i++)
					picViews.get(i).setOnClickListener(null);

			}
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		// The host must be an AtlasActivity, or the cast throws; a fragment with no activity drops
		// the click.
		AtlasActivity act = (AtlasActivity) getActivity();
		if (act == null)return;
		Intent intent = new Intent(act,AtlasActivity.class);
		Bundle bundle = new Bundle();
		// The event is sent before the switch, so taps on the main image are counted too.
		AppUtils.trackEvent("id_recimages_click", ""); //作用 查看点击图片量
		switch (v.getId()) {
		case R.id.atlas_item_imgview:
			// 单击切换二级页面展现方式
			listener.toggleBars();
			return;
		case R.id.subject_imgview0:
			// newsBean is overwritten before the nid check, so a tap on an entry with an empty nid
			// still changes its nid and title, then returns without opening anything.
			newsBean.setNid(pic.subjectPicList.get(0).nid);
			newsBean.setTitle(pic.subjectPicList.get(0).title);
			if (TextUtils.isEmpty(pic.subjectPicList.get(0).nid)) {
				return;
			}
			break;
		case R.id.subject_imgview1:
			newsBean.setNid(pic.subjectPicList.get(1).nid);
			newsBean.setTitle(pic.subjectPicList.get(1).title);
			if (TextUtils.isEmpty(pic.subjectPicList.get(1).nid)) {
				return;
			}
			break;
		case R.id.subject_imgview2:
			newsBean.setNid(pic.subjectPicList.get(2).nid);
			newsBean.setTitle(pic.subjectPicList.get(2).title);
			if (TextUtils.isEmpty(pic.subjectPicList.get(2).nid)) {
				return;
			}
			break;
		case R.id.subject_imgview3:
			newsBean.setNid(pic.subjectPicList.get(3).nid);
			newsBean.setTitle(pic.subjectPicList.get(3).title);
			if (TextUtils.isEmpty(pic.subjectPicList.get(3).nid)) {
				return;
			}
			break;
		case R.id.subject_imgview4:
			newsBean.setNid(pic.subjectPicList.get(4).nid);
			newsBean.setTitle(pic.subjectPicList.get(4).title);
			if (TextUtils.isEmpty(pic.subjectPicList.get(4).nid)) {
				return;
			}
			break;
		default:
			break;
		}
		// Opens a new AtlasActivity flagged with isSecound, carrying the channel and the
		// re-pointed news item.
		bundle.putBoolean("isSecound", true);
		bundle.putString("channel_value", channel);
		bundle.putSerializable("news", newsBean);
		intent.putExtras(bundle);
		act.startActivity(intent);
	}
	
	@Override
	public void onDetach() {
		// Stops any load still delivering into photoView. photoView is null on the recommendation
		// page, and imageLoader is checked before use.
		if (photoView != null) {
			if(imageLoader != null){
				imageLoader.cancelDisplayTask(photoView);
			}
		}
		super.onDetach();
	}
	
}
