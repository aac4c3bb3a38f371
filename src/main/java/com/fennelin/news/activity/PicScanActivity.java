/*
 * Displays a full-screen pager of news pictures handed in through the intent as a list of
 * WaterfallBean items, and lets the user save, collect, share or report them. onCreate inflates
 * the layout, initViews wires the buttons and pager, and initData reads the extras, starts a
 * LoadPicsRunnable thread and loads the gif caches. buildPageList flattens every news item's
 * images into pageList, one PicInfo per pager page, and fills extrasImgMap per news id. The click
 * handlers then look up pageList by the pager's current item. Saving copies an image that is
 * already cached to external storage on a background thread.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.ChannelImgBean;
import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;
import com.fennelin.news.bean.CollectPicListBean.ImageIconBean;
import com.fennelin.news.bean.CollectPicListBean.PicBean;
import com.fennelin.news.bean.DownloadGifBean;
import com.fennelin.news.bean.ExtrasImgBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.bean.WaterfallBean;
import com.fennelin.news.comment.ShareDialog;
import com.fennelin.news.content.ImageFragment;
import com.fennelin.news.db2.CollectPicDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.photoview.CustomViewPager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 图片查看
 */
public class PicScanActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Bar behind the bottom labels; applyTheme shows it only in night mode.
	 */
	View bottomBar;
	CustomViewPager viewPager;
	/** 向上滑动动画 **/
	AnimationSet slideOutAnimation;
	/** 向下滑动动画 **/
	AnimationSet slideInAnimation;
	/** 离开动画 **/
	AnimationSet fadeOutAnimation;
	/** 渐变进入动画 **/
	AnimationSet fadeInAnimation;
	/** 上方图标栏 **/
	RelativeLayout topBar;
	LinearLayout bottomLayout;
	/** 收藏按钮 **/
	ImageView collectButton;
	/**
	 * Pager adapter created in initViews; nothing shown here attaches it to the pager.
	 */
	PicPagerAdapter pagerAdapter;
	private HttpClientHelper requestManager;
	private CacheManager cacheManager;
	/**
	 * Downloaded gif entries restored from the cache key "gif"; an empty map replaces a missing
	 * cache.
	 */
	private HashMap<String, DownloadGifBean> gifMap;

	/**
	 * Gif entries restored from the cache key "gif_key"; an empty list replaces a missing cache.
	 */
	LinkedList<DownloadGifBean> gifKeyList;
	CollectPicDao collectManager;
	/**
	 * Collected state for the whole screen, not per page; toggleCollect flips it and finish reads
	 * it.
	 */
	boolean isCollected;
	private TextView titleText;
	/** 标题栏 **/
	TextView titleLabel;
	/**
	 * Flat index into pageList of the first image of the news item at initialPage, set by
	 * buildPageList.
	 */
	int currentPage;
	PicToolbarToggler pageAdapter;
	private ImageView reportButton;
	private RelativeLayout overlayLayout;
	private ImageLoader imageLoader;
	private ArrayList<WaterfallBean> newsPicList;
	TextView pageIndexText;
	TextView pageTotalText;
	/**
	 * Index into newsPicList from the "selectedPage" extra, defaulting to 0.
	 */
	private int initialPage;
	/**
	 * One entry per pager page, in pager order, so a pager position is used directly as an index
	 * into it; it stays empty until buildPageList runs.
	 */
	LinkedList<PicInfo> pageList;
	/** 加载指示 **/
	private ProgressBar progressBar;
	private Handler handler;
	/** 是否来自于推送 **/
	private boolean isFromPush;
	private ImageView backButton;
	/** 保存当前页面的图片url **/
	private String currentImageUrl;
	/** 当前页面的新闻 **/
	private String shareTitle;
	private String shareUrl;
	private String currentNewsId;
	/** 当前Activity查看的所有图片的新闻信息<nid,绑定新闻对象> **/
	HashMap<String, ExtrasImgBean> extrasImgMap;

	private GestureDetector gestureDetector;
	/** 保存图片 **/
	private ImageView saveButton;
	/** 分享图标 **/
	private ImageView shareButton;
	/** 判断是否来自于收藏 **/
	private boolean isFromCollect;
	String newsId;
	/** 分享菜单 **/
	private ShareDialog shareDialog;
	/**
	 * Looks up the views and registers this activity as their click listener, so each tap ends in
	 * onClick's switch; the page-change listener is attached last, then the day or night colours
	 * are applied.
	 */
	private void initViews() {
		reportButton = (ImageView) findViewById(R.id.report_btn);
		reportButton.setOnClickListener(this);

		bottomBar = findViewById(R.id.bootom_bar);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		titleLabel = (TextView) findViewById(R.id.pic_scan_title);
		progressBar = (ProgressBar) findViewById(R.id.pic_scan_progress);
		collectButton = (ImageView) findViewById(R.id.collect_iv);
		collectButton.setOnClickListener(this);

		shareButton = (ImageView) findViewById(R.id.share_iv);
		shareButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title);
		pageIndexText = (TextView) findViewById(R.id.pic_scan_page_index);
		pageTotalText = (TextView) findViewById(R.id.pic_scan_page_total);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		saveButton = (ImageView) findViewById(R.id.save_iv);
		saveButton.setOnClickListener(this);

		viewPager = (CustomViewPager) findViewById(R.id.container);
		
		viewPager.setOnClickListener(this);

		topBar = (RelativeLayout) findViewById(R.id.topbar);

		pagerAdapter = new PicPagerAdapter(PicScanActivity.this, getSupportFragmentManager());

		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
		overlayLayout.setOnClickListener(this);

		viewPager.setOnPageChangeListener(new PicPageChangeListener(this));

		applyTheme();
	}

	void updatePageInfo(int index) {
		// The size check skips positions that have no PicInfo yet, for example before the picture
		// list has been built.
		if (pageList != null && pageList.size() > index) {
			PicInfo info = pageList.get(index);
			if (info != null) {
				// The position is 1-based within its own news item, so the second of five images
				// shows "2" and "/5".
				pageIndexText.setText("" + info.position);
				pageTotalText.setText("/" + info.total);
				titleLabel.setText(info.title);
				// Keeps the current URL, title and share link in fields so that later actions read
				// the page on screen.
				this.currentImageUrl = info.url;
				shareTitle = info.title;
				shareUrl = info.originalUrl;
			}
		}
	}

	/**
	 * Sends a report for the picture set as an HTTP GET to reportNews.m, with news type 4 and the
	 * chosen report type and message; ReportResponseHandler handles the reply. Called from
	 * onActivityResult.
	 */
	private void reportNews(int reportType, String selectedStr, String msg) {
		RequestParams params = new RequestParams();
		params.put("", newsId + " ");
		params.put("", 1);
		params.put("client", "newsapp");
		params.put("news_type", 4);// 图集
		params.put("report_type", reportType);
		params.put("report_msg", msg + " ");
		HttpClientHelper.getInstance().get("reportNews.m", params, new ReportResponseHandler(this));
	}

	/**
	 * 切换收藏图标
	 */
	void updateCollectIcon(boolean isCollect) {
		// When online and logged in, either the argument or the stored flag shows the pressed
		// icon; otherwise only the stored flag counts.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext()) && NewsApplication.instance.isLoggedIn) {
			if (isCollect || this.isCollected) {
				collectButton.setImageResource(R.drawable.pic_collect_pressed2);
			} else {
				collectButton.setImageResource(R.drawable.pic_collect2);
			}
		} else {
			if (this.isCollected) {
				collectButton.setImageResource(R.drawable.pic_collect_pressed2);
			} else {
				collectButton.setImageResource(R.drawable.pic_collect2);
			}
		}

	}

	/**
	 * 
	 * @param imageUri
	 *            图片url
	 * @param filePath
	 *            图片存储路径
	 * @return 图片内容
	 */
	private Bitmap getBitmapAndSave(String imageUri, String filePath) {
		// Stays null unless the PNG is written, except when the target file already exists, where
		// the loaded bitmap is returned at once.
		Bitmap b = null;
		if (!TextUtils.isEmpty(imageUri) && imageLoader != null) {
			// Only images already in the image loader's disk cache can be saved; this method never
			// downloads anything new.
			String localFilePath = imageLoader.getDiscCache().get(imageUri).getPath();
			if (!TextUtils.isEmpty(localFilePath)) {
				File f = new File(localFilePath);
				if (f != null && f.exists()) {
					Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUri);
					if (!TextUtils.isEmpty(filePath)) {
						File resultpic = new File(filePath);
						try {
							// 如果文件已经存在，则不需要再次写入
							if (resultpic.exists()) {
								// An existing file is not rewritten, but the bitmap is still
								// returned so the caller treats this as success.
								return bitmap;
							}
							resultpic.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
							return b;
						}
						FileOutputStream fOut;
						try {
							fOut = new FileOutputStream(resultpic);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							return b;
						}
						// Writes the cached image as PNG data into the target path chosen by the
						// caller.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
						try {
							fOut.flush();
							fOut.close();
							b = bitmap;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return b;
	}

	private void initData() {
		requestManager = HttpClientHelper.getInstance();

		Bundle extras = getIntent().getExtras();
		// The selectedPage extra defaults to 0, in which case buildPageList leaves currentPage at
		// 0.
		initialPage = extras.getInt("selectedPage", 0);
		newsPicList = (ArrayList<WaterfallBean>) extras.get("data");
		extrasImgMap = new HashMap<String, ExtrasImgBean>();
		// With no isFromCollect extra this defaults to true, which picks the imgUrl field for gif
		// pages in buildPageList.
		isFromCollect = extras.getBoolean("isFromCollect", true);

		gestureDetector = new GestureDetector(PicScanActivity.this, new PicFlingListener(this));

		collectManager = new CollectPicDao();

		isFromPush = extras.getBoolean("isFromPush", false);
		pageList = new LinkedList<PicInfo>();
		handler = new Handler();
		// Starts picture loading on a separate thread; pageList must already exist because it is
		// created just above.
		new Thread(new LoadPicsRunnable(this)).start();
		cacheManager = CacheManager.getInstance(this);
		// 获取到下载的gif缓存文件集合
		gifMap = (HashMap<String, DownloadGifBean>) cacheManager.readCache("gif");
		gifKeyList = (LinkedList<DownloadGifBean>) cacheManager.readCache("gif_key");
		if (gifMap == null) {
			gifMap = new HashMap<String, DownloadGifBean>();
		}

		if (gifKeyList == null) {
			gifKeyList = new LinkedList<DownloadGifBean>();
		}
	}

	/**
	 * 下载保存图片
	 * 
	 * @param url
	 *            图片链接
	 */
	final boolean downloadAndSavePic(String url) {
		// Saved images go to very_news/subject_pic under external storage; each folder is created
		// when missing.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/very_news/";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		path += File.separator + "subject_pic";
		file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		if (!TextUtils.isEmpty(url)) {
			DiskCache cache = imageLoader.getDiscCache();
		
			String save_absolute_path = cache.get(url).getPath();
			if (!TextUtils.isEmpty(save_absolute_path)) {
				Bitmap bitmap = null;
				// The file name is the last segment of the disk cache path, so a cache file ending
				// in "abc123" is saved as subject_pic/abc123.jpg.
				String[] strs = save_absolute_path.split("/");
				String save_file_name = strs[strs.length - 1];
				if (save_file_name != null) {
					String save_root = path + File.separator + save_file_name + ".jpg";
					try {
						// Any exception while writing is logged and leaves bitmap null, so the
						// method returns false.
						bitmap = getBitmapAndSave(url, save_root);
					} catch (Exception e) {
						Log.e("PicScanActivity_downloadAndSavePic", e.getLocalizedMessage());
					}
					if (bitmap != null) {
						// 发送广播刷新图库
						Uri localUri = Uri.fromFile(new File(save_root));
						Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
						this.sendBroadcast(localIntent);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Loads the slide and fade animations for the toolbars; the casts require each anim resource
	 * to have a set as its root.
	 */
	final void initAnimations() {
		slideInAnimation = (AnimationSet) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_slide_in);
		fadeInAnimation = (AnimationSet) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		fadeOutAnimation = (AnimationSet) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		slideOutAnimation = (AnimationSet) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_slide_out);
	}

	final void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	private void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	private void toggleCollect() {

		// The pager may show a position that pageList does not cover yet; the tap is ignored then.
		if (viewPager.getCurrentItem() >= pageList.size()) {
			return;
		}
		PicInfo info = pageList.get(viewPager.getCurrentItem());
		// Uncollecting removes the local record and cancels on the server with type 4, keyed by
		// the page's news id.
		if (isCollected) {
			collectManager.removeCollectPic(info.key);
			CollectionApi.cancelCollection(info.key, "", 4);
			showToast("");
			isCollected = false;
			collectButton.setImageResource(R.drawable.pic_collect2);
		} else {
			if (newsPicList == null) {
				ToastUtils.showToast("");
				return;
			}
			// The collect record takes title and share link from the page and the thumbnail and
			// full image list from extrasImgMap, filled by buildPageList.
			CollectPicBean vo = new CollectPicBean();
			vo.imageIcon = new ImageIconBean();
			vo.shareUrl = info.originalUrl;
			vo.newsId = info.key;

			vo.title = info.title;
			if (extrasImgMap != null) {
				ExtrasImgBean b = extrasImgMap.get(info.key);
				if (b != null) {
					vo.imageIcon.url = b.thumbUrl;
					vo.imageIcon.width = b.thumbWidth;
					vo.imageIcon.height = b.thumbHeight;
					vo.imageUrls = b.urls;
				}
			}
			collectManager.saveCollectPic(vo);
			isCollected = true;
			showToast("");
			// After saving locally, the collection is also added on the server, and an analytics
			// event is sent using currentNewsId.
			CollectionApi.addCollection(info.key, "", 4, 1, 1);
			collectButton.setImageResource(R.drawable.pic_collect_pressed2);

			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("news_id", currentNewsId);
			maps.put("newstype", "photos");
			maps.put("page", "content");
			// Analytics
			AppUtils.trackEvent("id_collect", maps);
		}

	}

	/**
	 * Each news item becomes one PicInfo page per image plus one ExtrasImgBean holding its
	 * thumbnail and all image URLs, stored in extrasImgMap by nid. Null items, and items without
	 * singleImg, add no pages.
	 */
	final void buildPageList() {
		if (newsPicList == null) {
			return;
		}
		int s = 0;
		for (int i = 0; i < newsPicList.size(); i++) {
			WaterfallBean bean = newsPicList.get(i);
			if (bean != null) {
				ExtrasImgBean imgBean = new ExtrasImgBean();
				imgBean.nid = bean.nid;
				imgBean.thumbHeight = bean.height;
				imgBean.thumbWidth = bean.width;
				imgBean.thumbUrl = bean.thumb;
				ArrayList<PicBean> urls = new ArrayList<PicBean>();
				if (bean.singleImg == null) {
					continue;
				}
				for (int g = 0; g < bean.singleImg.size(); g++) {
					PicInfo info = new PicInfo(this);
					ChannelImgBean img = bean.singleImg.get(g);
					info.key = bean.nid;
					// 如果为下载到本地的gif文件路径则使用本地保存的gif图片还是gif为网络动态图片
					if (img.imgType == 2) {
						if(isFromCollect){
							info.url = "" + img.imgUrl;
						}else{
							info.url = "" + img.sourceUrl;
						}
						info.sourceType = 2;
					} else {
						info.url = bean.iAddedBaseUrl + img.imgUrl;
						info.sourceType = 1;
					}
					info.originalUrl = bean.shareUrl;
					info.title = bean.title;
					// Position counts from 1 within the news item and total is that item's image
					// count; these feed updatePageInfo.
					info.position = g + 1;
					info.total = bean.singleImg.size();
					info.gif = bean.collect;
					pageList.add(info);

					// The collect record's URL always carries the base URL, unlike the gif page
					// URL above.
					PicBean pic = new PicBean();
					if (img.imgType == 2) {
						pic.isGif = true;
						if(isFromCollect){
							pic.url = bean.iAddedBaseUrl + img.imgUrl;
						}else{
							pic.url = bean.iAddedBaseUrl + img.sourceUrl;
						}
					} else {
						pic.isGif = false;
						pic.url = bean.iAddedBaseUrl + img.imgUrl;
					}
					urls.add(pic);
				}
				imgBean.urls = urls;
				extrasImgMap.put(bean.nid, imgBean);
				// s adds up the image counts of earlier items until index initialPage. With items
				// of 3, 2 and 4 images and initialPage 2, s is 3 then 5, and currentPage becomes
				// 5. Skipped items add nothing but still count toward i.
				if (initialPage > 0) {
					if (i == initialPage) {
						currentPage = s;
					} else {
						s += bean.singleImg.size();
					}
				} else if (initialPage == 0) {
					currentPage = 0;
				}
			}
		}
	}

	/**
	 * Synchronized so that overlapping save threads do not copy into the same destination at the
	 * same time.
	 */
	final synchronized void saveGif() throws IOException {
		String savedDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/very_news/";
		savedDirPath += File.separator + "";
		File saveDir = new File(savedDirPath);
		if (!saveDir.exists()) {
			saveDir.mkdir();
		}

		if (ImageFragment.gifCache != null) {
			String imgUrl = null;
			if (pageList != null) {
				if (viewPager.getCurrentItem() < pageList.size()) {
					// The gif is found by the current page's URL in ImageFragment's static
					// gifCache, so only a gif already downloaded there can be saved.
					PicInfo picInfo = pageList.get(viewPager.getCurrentItem());
					imgUrl = picInfo.url;
				}
			}
			String savedPath = null;
			if (imgUrl != null) {
				DownloadGifBean gifBean = ImageFragment.gifCache.get(imgUrl);
				if (gifBean == null) {
					ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u4e0d\u5b58\u5728\u7f13\u5b58\u3002");
					return;
				}
				savedPath = gifBean.savedPath;
			}
			if (savedPath != null) {
				File sourceFile = new File(savedPath);
				// The substring starts at the last slash, so the name keeps its leading separator
				// when joined to the folder.
				String fileName = savedPath.substring(savedPath.lastIndexOf("/"), savedPath.length());
				String dstPath = savedDirPath + File.separator + fileName;
				File dstFile = new File(dstPath);
				if (!dstFile.exists()) {
					// The destination is created before copying; copyFile then overwrites it.
					dstFile.createNewFile();
				}
				if (sourceFile.exists() && fileName != null) {
					if (copyFile(savedPath, dstFile.getAbsolutePath())) {
						ToastUtils.showToast("");
					} else {
						ToastUtils.showToast("");
					}
				}
			} else {
				ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u6587\u4ef6\u4e0d\u5b58\u5728\u3002");
			}
		} else {
			ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u4e0d\u5b58\u5728\u7f13\u5b58\u3002");
		}
	}

	private void saveGifFile() {
		// Saving needs mounted external storage; otherwise a failure toast appears and no thread
		// is started.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			new Thread(new SavePicFileRunnable(PicScanActivity.this)).start();
		} else {
			ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25\uff0cSD\u5361\u4e0d\u53ef\u7528\u3002");
		}
	}

	/**
	 * Night mode shows the bottom bar with gray text; day mode hides it and uses the day menu text
	 * colour for all three labels.
	 */
	private void applyTheme() {
		Resources res = getResources();
		View bottom = findViewById(R.id.bootom_bar);
		TextView index = (TextView) findViewById(R.id.pic_scan_page_total);
		TextView text = (TextView) findViewById(R.id.pic_scan_title);
		TextView total = (TextView) findViewById(R.id.pic_scan_page_index);
		if (NewsApplication.isNightMode) {
			bottom.setVisibility(View.VISIBLE);
			index.setTextColor(res.getColor(R.color.txt_gray_day));
			text.setTextColor(res.getColor(R.color.txt_gray_day));
			total.setTextColor(res.getColor(R.color.txt_gray_day));
		} else {
			bottom.setVisibility(View.INVISIBLE);
			index.setTextColor(res.getColor(R.color.detail_menu_text_days));
			text.setTextColor(res.getColor(R.color.detail_menu_text_days));
			total.setTextColor(res.getColor(R.color.detail_menu_text_days));
		}
	}

	protected void showToast(String text) {
		ToastUtils.showToast(text);
	}

	/**
	 * 复制单个文件
	 * 
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 */
	public boolean copyFile(String oldPath, String newPath) {
		// Copies in 1024-byte chunks and closes both streams in finally. It returns true only
		// after a complete copy, and false when the source is missing or any exception occurs.
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) {
				InputStream inStream = null;
				FileOutputStream fs = null;
				try {
					inStream = new FileInputStream(oldPath);
					fs = new FileOutputStream(newPath);
					byte[] buffer = new byte[1024];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread;
						fs.write(buffer, 0, byteread);
					}
					fs.flush();
					return true;
				} finally {
					if (fs != null)
						fs.close();
					if (inStream != null)
						inStream.close();
				}
			}
		} catch (Exception e) {
			return false;
		} 
		return false;
	}
	
	/**
	 * Feeds every touch to the gesture detector before normal dispatch, so the fling listener sees
	 * gestures even when the pager consumes them.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		// When the pictures were not collected and the list is not empty, returns result code 2008
		// carrying the first item's nid and a false islocalCollect flag; newsPicList must have
		// been set from the intent.
		if (!isCollected && !newsPicList.isEmpty()) {
			Intent intent = new Intent();
			intent.putExtra("", newsPicList.get(0).nid);
			intent.putExtra("islocalCollect", isCollected);
			setResult(2008, intent);
		}
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3001 means the report screen returned a choice; its selectedType,
		// selectedStr and reportMsg extras are passed to reportNews. The request code is not
		// checked.
		if (resultCode == 3001 && data != null) {
			Bundle extras = data.getExtras();
			reportNews(extras.getInt("selectedType"), extras.getString("selectedStr"), extras.getString("reportMsg"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the loading indicator for this view id.
		case 2131034230:
			showProgress();
			break;
		case R.id.collect_iv:
			toggleCollect();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.save_iv:
			int currentItem = viewPager.getCurrentItem();
			if (currentItem >= pageList.size()) {
				return;
			}
			PicInfo picInfo = pageList.get(currentItem);
			String imageUrl = picInfo.url;
			// Source type 1 is a static image: it is saved only when the disk cache has a file for
			// its URL, and the work runs in SavePicRunnable on a new thread. Type 2 goes to the
			// gif path.
			if (picInfo.sourceType == 1) {
				if (imageUrl != null) {
					DiskCache imageCache = imageLoader.getDiscCache();
					if (imageCache == null) {
						ToastUtils.showToast("\u56fe\u7247\u672a\u52a0\u8f7d\u5b8c\u6210");
						return;
					}
					File file = imageCache.get(imageUrl);
					if (file == null) {
						ToastUtils.showToast("\u56fe\u7247\u672a\u52a0\u8f7d\u5b8c\u6210");
						return;
					}
					String imagePath = file.getPath();
					Log.i("pp", "imagePath:" + imagePath);
					if (imagePath == null) {
						ToastUtils.showToast("\u56fe\u7247\u672a\u52a0\u8f7d\u5b8c\u6210");
						return;
					} else {
						new Thread(new SavePicRunnable(this, imageUrl)).start();
					}
				}
			} else if (picInfo.sourceType == 2) {
				saveGifFile();
			}
			break;
		case R.id.share_iv:
			if(pageList!=null&&viewPager!=null&&pageList.size()>viewPager.getCurrentItem()){
				// The share dialog is built on the first tap and reused afterwards; its data is
				// reset from the current page each time.
				if(shareDialog==null){
					shareDialog =new ShareDialog(this);
				}
				shareDialog.show();
				PicInfo info = pageList.get(viewPager.getCurrentItem());
				ShareBean shareBean=new ShareBean();
				// Share type 4 here matches the type used for this content in collecting and
				// reporting.
				shareBean.shareType =4;
				shareBean.title= info.title;
				shareBean.url = info.originalUrl;
				Log.i("","shareBean.title\uff1a"+shareBean.title+"  shareBean.url"+shareBean.url);
				shareBean.isFromPush = isFromPush;
				shareBean.imageUrl ="";
				shareDialog.setShareData(shareBean,"");
				Log.i("pp", "shareTitle:"+shareTitle+"  shareUrl:"+shareUrl);
			}
			
			break;

		case R.id.report_btn:
			// Opens the report screen with request code 10000; its answer comes back through
			// onActivityResult.
			Intent intent = new Intent(this, ReportActivity.class);
			this.startActivityForResult(intent, 10000);
			this.overridePendingTransition(R.anim.setting_right_back, R.anim.share_dialog_up_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_scan);
		// The image loader is assigned before the views and data are set up, because the save and
		// collect paths read it.
		imageLoader = ImageLoader.getInstance();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
