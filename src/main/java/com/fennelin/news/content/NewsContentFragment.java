/*
 * Shows one news article in a WebView. Most types fill an assets HTML template through a JsBridge
 * view model, while content type 11 loads the source URL directly. onCreate reads the arguments
 * and builds the loader options, cache, preferences and then the view model. onCreateView creates
 * the WebView and exposes that model to page script as "news", and onActivityCreated renders
 * cached content or starts a request whose callback returns to renderContent. Image placeholders
 * in the article text become sized spans, and the images themselves load later through view-less
 * targets keyed by image id. The host activity must implement ContentCallback.
 */
package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.BaseNewsContentBean;
import com.fennelin.news.bean.NewsPKExtraInfoBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.LogUtils2;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.widget.NewsWebView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("SetJavaScriptEnabled")
public class NewsContentFragment extends BaseFragment {

	private RelativeLayout rootView;

	/**
	 * Shared with the page script. The fields the templates read are written here before a page
	 * load or a javascript: call.
	 */
	JsBridge viewModel;

	/**
	 * Content is cached under the key nid + db, a string concatenation, so nid "123" with db 2
	 * gives "1232".
	 */
	CacheManager cacheManager;
	ContentCallback callback;

	/** 图片加载工具 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	NewsWebView webView;


	String nid;
	// ---- 内容类型 ----
	// 3 PK新闻
	// 11 直接加载原网页
	int ctype;
	int db;

	/**
	 * Asset name of the icon that prefixes the source line, picked by night mode once in onCreate.
	 */
	private String hdImageName;
	private HttpClientHelper requestManager;
	private BaseNewsContentBean contentBean;
	private DisplayImageOptions imageOptions;
	private AppPreferences settings;
	private int newsType;
	NewsApplication app;
	String sourceUrl;

	public static NewsContentFragment newInstance(Bundle arguments) {
		NewsContentFragment fragment = new NewsContentFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	public NewsContentFragment() {
		super();
		app = NewsApplication.getInstance();
		requestManager = HttpClientHelper.getInstance();
	}

	/**
	 * PK新闻，将预先定义好的占位符替换成具体的图，用来代替网页的图片标签
	 */
	private String fillImagePlaceholders(BaseNewsContentBean content, String html) {
		// Each replaceFirst consumes the next remaining placeholder, so the image at index i fills
		// the i-th placeholder, and surplus images replace nothing. Every PK image is marked high
		// definition, so its span takes the full content width.
		if (content.images != null && !content.images.isEmpty()) {
			int count = content.images.size();
			BaseNewsContentBean.NewsContentImageBean bean = null;
			for (int i = 0; i < count; i++) {
				bean = content.images.get(i);

				// A relative path is resolved against base_image_url, and a URL that already
				// starts with http is kept as it is.
				if (!bean.url_big.startsWith("http")) {
					bean.url_big = content.base_image_url + bean.url_big;
				}

				bean.isHDShow = true;
				int[] wh = computeImageSize(bean.isHDShow, bean.width, bean.height);
				bean.id = makeImageId(i);
				String image = buildImageSpan(bean.id, wh[0], wh[1]);
				html = html.replaceFirst("news_content_image", image);
			}
		}

		// Stored before the vote update, which reads local stats for nid and calls initpk in the
		// page.
		this.contentBean = content;
		NewsPKExtraInfoBean pk_news = content.pk_news;

		// 刷新PK投票结果
		updatePkVotes(pk_news.getApproveNum(), pk_news.getDisapproveNum(), pk_news.getIsJoined());

		viewModel.title = pk_news.getPkTitle();
		viewModel.pkTitle = pk_news.getPkTitle();
		viewModel.approveBtnText = pk_news.getApproveBtn();
		viewModel.disapproveBtnText = pk_news.getDisapproveBtn();
		viewModel.approveDesc = pk_news.getApproveDesc();
		viewModel.disapproveDesc = pk_news.getDisapproveDesc();
		viewModel.reviewTitle = pk_news.getNewsTitle();
		viewModel.reviewBody = pk_news.getNewsContent();
		viewModel.images = content.images;

		return html;
	}
	
	/**
	 * The img starts with an empty src and carries the id used by findImageIndex and the image
	 * targets. stopPropagation keeps a tap on the image from also firing the wrapper's
	 * onClickImageBox.
	 */
	private String buildImageSpan(String imageId, int width, int height) {
		StringBuilder  builder = new StringBuilder ();
		builder.append("<span class=\"article_images_wrap\" ");
		builder.append("onclick=\"onClickImageBox(this)\" ");
		builder.append("style=\"width:").append(width).append("px;");
		builder.append("height:").append(height).append("px;\">");
		builder.append("<span class=\"article_images_txt\">点击查看图片</span>");
	    builder.append("<span class=\"article_images_gif show\"></span>");
	    builder.append("<span class=\"article_images_cover\"></span>");
		builder.append("<img src=\"\" id=\"").append(imageId).append("\" ");
		builder.append("style=\"width:").append(width).append("px;\" ");
		builder.append("onclick=\"event.stopPropagation();onClickImage(this)\">");
		builder.append("</span>");
		return new String(builder);
	}

	void loadImage(BaseNewsContentBean.NewsContentImageBean bean) {
		ImageSize size = new ImageSize(bean.width, bean.height);
		// Loads the big image at the bean's own size, and ImageLoadListener receives the result
		// for this bean.
		ImageAware ia = new ContentImageAware(this, bean.id, size, ViewScaleType.CROP);
		imageLoader.displayImage(bean.url_big, ia, imageOptions, new ImageLoadListener(this, bean));
	}

	/**
	 * 根据图片的清晰度标记加载不同的图片(大图或小图)
	 */
	void loadImageWithMode(BaseNewsContentBean.NewsContentImageBean bean, boolean hdShow) {
		ImageSize size = new ImageSize(bean.width, bean.height);
		ImageAware ia = new ContentImageAware(this, bean.id, size, ViewScaleType.CROP);
		// A true hdShow forces the big URL. A false one keeps the bean's current flag, so an image
		// already marked high definition is not downgraded.
		if (hdShow) {
			imageLoader.displayImage(bean.url_big, ia, imageOptions, new HdImageLoadListener(this, bean, hdShow));
		} else {
			String uri = bean.isHDShow ? bean.url_big : bean.url_small;
			imageLoader.displayImage(uri, ia, imageOptions, new HdImageLoadListener(this, bean, hdShow));
		}
	}

	void renderContent(BaseNewsContentBean bean) {
		// Returns once the view has been destroyed, so a response that arrives after onDestroy is
		// dropped.
		if (webView == null) {
			return;
		}

		if (bean != null) {
			if (ctype == 3) {
				// PK新闻
				String html = getPkPageHtml();
				html = fillImagePlaceholders(bean, html);
				webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "");
			} else {
				bindContent(bean);
				webView.loadDataWithBaseURL("file:///android_asset/", getNewsPageHtml(), "text/html", "utf-8", "");
			}
		} else {
			// A null bean drops the cached entry and requests the content again.
			cacheManager.removeCache(nid + db, true);
			loadContent();
		}
	}

	private boolean isImageCached(String url) {
		File file = imageLoader.getDiskCache().get(url);
		// False when the disk cache has no entry or its file no longer exists.
		return file != null ? file.exists() : false;
	}
	
	/**
	 * Width is the screen width in dp minus 30, halved when not HD, and height keeps the aspect
	 * ratio using integer math with the multiply first. With a 360 dp screen and a 600x400 image
	 * this gives 330x220 for HD and 165x110 otherwise. A width of zero throws ArithmeticException.
	 */
	int[] computeImageSize(boolean needHd, int width, int height) {
		int[] wh = new int[2];
		int maxWidth = DensityUtils.toDip(NewsApplication.screenWidth) - 30;
		if (!needHd) {
			maxWidth = maxWidth / 2;
		}
		int imageHeight = height * maxWidth / width;
		wh[0] = maxWidth;
		wh[1] = imageHeight;
		return wh;
	}

	/**
	 * Linear search over the bound images; returns -1 when no image has that id.
	 */
	int findImageIndex(String imageId) {
		int size = viewModel.images.size();
		for (int i = 0; i < size; i++) {
			if (viewModel.images.get(i).id.equals(imageId)) {
				return i;
			}
		}
		return -1;
	}

	private String makeImageId(int i) {
		return "image_" + i;
	}


	private void bindContent(BaseNewsContentBean content) {
		if (content.images != null && !content.images.isEmpty()) {
			ArrayList<BaseNewsContentBean.NewsContentImageBean> images = content.images;
			Iterator<BaseNewsContentBean.NewsContentImageBean> iterator = images.iterator();
			BaseNewsContentBean.NewsContentImageBean bean;
			// Resolves both URLs and picks the display mode. It then swaps the next placeholder in
			// news_content for a sized span with id image_i.
			for (int i = 0; iterator.hasNext(); i++) {
				bean = iterator.next();
				if (!bean.url_big.startsWith("http")) {
					bean.url_big = content.base_image_url + bean.url_big;
				}

				if (!bean.url_small.startsWith("http")) {
					bean.url_small = content.base_image_url + bean.url_small;
				}

				// With HD off, an image whose big version is already in the disk cache is still
				// shown in HD.
				if (!viewModel.isHD && isImageCached(bean.url_big)) {
					bean.isHDShow = true;
				} else {
					bean.isHDShow = viewModel.isHD;
				}

				int[] wh = computeImageSize(bean.isHDShow, bean.width, bean.height);
				bean.id = makeImageId(i);
				String image = buildImageSpan(bean.id, wh[0], wh[1]);
				content.news_content = content.news_content.replaceFirst("news_content_image", image);
			}

		}

		this.contentBean = content;
		viewModel.images = content.images;
		viewModel.title = content.news_title;
		viewModel.body = content.news_content;
		viewModel.newsTime = content.news_showTime;

		// The HD icon, which calls onClickDisplayAllHDImage, is added only when HD is off and the
		// article has images.
		if (viewModel.isHD || viewModel.images == null || viewModel.images.isEmpty()) {
			viewModel.source =	content.news_source + "&nbsp&nbsp&nbsp" + content.news_showTime;
		} else {
			viewModel.source = "<img src=\"" + hdImageName + "\" onclick=\"onClickDisplayAllHDImage(this)\">" + content.news_source + "&nbsp&nbsp&nbsp" + content.news_showTime;
		}

	}



	/**
	 * Must run after settings is assigned in onCreate. It reads the saved text size and the
	 * current theme once.
	 */
	private void initViewModel() {
		viewModel  = new JsBridge(this);
		viewModel.textSize = settings.getTextSize();
		viewModel.isHD = NetworkUtil.getNetworkType(app) == 1;
		viewModel.isNight =  NewsApplication.isNightMode; 
		viewModel.isPkNews = newsType == 6;
	}

	// ---- 页面交互动作 ----

	/**
	 * 按各图片当前的清晰度标记加载全部图片
	 */
	final void loadAllImages() {
		// Passes false, so each image loads in the mode already recorded on its bean.
		if (viewModel.images != null && !viewModel.images.isEmpty()) {
			Iterator<BaseNewsContentBean.NewsContentImageBean> iterator = viewModel.images.iterator();
			while (iterator.hasNext()) {
				BaseNewsContentBean.NewsContentImageBean bean = iterator.next();
				loadImageWithMode(bean, false);
			}
		}
	}

	private String getNewsPageHtml() {
		return cacheManager.readAssetText("newspage.html");
	}

	private String getPkPageHtml() {
		return cacheManager.readAssetText("pk_page.html");
	}

	public void loadContent() {
		// When offline, the request is skipped and failure is reported at once.
		if (!NetworkUtil.isNetworkAvailable(app)) {
			callback.onLoadFailed();
		} else {
			RequestParams params = new RequestParams();
			params.put("nid", nid);
			params.put("db_source", db);

			// The request is tied to the host activity. Its reply goes to
			// NewsContentRequestCallback, which calls renderContent.
			requestManager.getWithContext("newsContent.m", params, new NewsContentRequestCallback(this), getActivity());
		}
	}

	public void applyTextSize(int size) {
		// Only 150, 100 and 75 change the page's size. Any other value still requests the content
		// height and is saved as the new size.
		if (size == 150) {
			webView.loadUrl("javascript:showBigSize()");
		} else if (size == 100) {
			webView.loadUrl("javascript:showMidSize()");
		} else if (size == 75) {
			webView.loadUrl("javascript:showSmallSize()");
		}
		webView.loadUrl("javascript:getContentHeight()");
		viewModel.textSize = size;
		settings.setTextSize(size);
	}

	public void updatePkVotes(int approveNum, int disapproveNum, int approveStatus) {
		// stats[0] is the local vote status, and stats[1] and stats[2] are the local counts. Each
		// count takes the larger of the local and server values, so local 5 against server 3 shows
		// 5, and a non-zero local status overrides the server's.
		int[] stats = NewsDbUtils.getPkStats(nid);
		viewModel.approveNum = stats[1] >= approveNum ? stats[1] : approveNum;
		viewModel.disapproveNum = stats[2] >= disapproveNum ? stats[2] : disapproveNum;
		viewModel.approveStatus = stats[0] != 0 ? stats[0] : approveStatus;
		webView.loadUrl("javascript:initpk()");
	}

	// -------- 获取属性 ---------

	public JsBridge getViewModel() {
		return viewModel;
	}

	public BaseNewsContentBean getContentBean() {
		return contentBean;
	}

	public void refreshTheme(){
		// Type 11 pages are loaded from sourceUrl with no bridge, so initTheme is not called for
		// them.
		if(ctype != 11){
			viewModel.isNight = NewsApplication.isNightMode;
			webView.loadUrl("javascript:initTheme()");
		}else{
			LogUtils2.info("original web page not handle");
		}
	}

	// -------- 重写父类方法 ---------

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BaseNewsContentBean content = (BaseNewsContentBean) cacheManager.readCache(nid + db);
		// Types 1 and 2 use the news template and type 3 the PK template, each from cache when
		// present. Type 11 loads sourceUrl directly, and any other type is only logged, leaving
		// the page empty.
		switch (ctype) {
		case 1:
		case 2:
			if (content != null) {
				bindContent(content);
				webView.loadDataWithBaseURL("file:///android_asset/", getNewsPageHtml(), "text/html", "utf-8", "");
				// The title callback runs here only on the cached path; on the network path
				// NewsContentRequestCallback makes it.
				callback.onTitleChanged(content.original_url);
			} else {
				loadContent();
			}
			break;
		case 3:
			if (content != null) {
				String html = getPkPageHtml();
				html = fillImagePlaceholders(content, html);
				webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "");
			} else {
				loadContent();
			}
			break;
		case 11:
			webView.loadUrl(sourceUrl);
			break;
		default:
			Log.e("wh", "ctype 出错");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement ContentCallback fails at attach time with
			// IllegalStateException.
			callback = (ContentCallback) activity;
		} catch (Exception e) {
			throw new IllegalStateException("your activity must implement NewsContentCallBack");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		nid = args.getString("nid");
		db = args.getInt("db");
		ctype = args.getInt("ctype");
		newsType = args.getInt("news_type"); 
		sourceUrl = args.getString("sourceUrl");
		
		Log.d("wh", "内容页 : nid : " + nid + " db : " + db + "  news_type : " + newsType + "  ctype = " + ctype);
		if(NewsApplication.isNightMode){
			hdImageName = "night_display_hdimage.png";
		}else{
			hdImageName = "display_hdimage.png";
		}
		// Images are cached on disk only, not in memory, and decoded to the exact target size in
		// RGB_565.
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		cacheManager = CacheManager.getInstance(app);
		settings = AppPreferences.getInstance(app);
		initViewModel();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_news_content, parent, false);
		this.rootView = (RelativeLayout) rootView;
		webView = (NewsWebView) rootView.findViewById(R.id.content_wv);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.setWebViewClient(new ContentWebViewClient(this));
		webView.setWebChromeClient(new ContentChromeClient(this));
		// Type 11 pages are not given the bridge object.
		if (ctype != 11) {
			webView.addJavascriptInterface(viewModel, "news");
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views are removed from the root before the WebView is destroyed. Nulling it makes
		// renderContent ignore late responses.
		rootView.removeAllViews();
		webView.destroy();
		webView = null;
	}
}
