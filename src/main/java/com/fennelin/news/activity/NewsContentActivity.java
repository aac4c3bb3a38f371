/*
 * Shows one news item. It reads a serialized NewsInfoBean from the launching intent and fills in
 * default type codes. It hosts a NewsContentFragment for the body and, once the page reports it is
 * ready, a ContentExtraFragment for extras, while the title and bottom bars offer back, a settings
 * popup, commenting, reporting, collecting and sharing. The fragments report progress, load
 * failure, title changes and readiness through the ContentCallback methods, and user actions
 * become HTTP requests through the shared HttpClientHelper. Theme changes, comment counts and
 * evaluations arrive as Message objects in handleEvent after onCreate registers the activity with
 * the shared helper, and finish posts a summary Message and may set an activity result.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.BaseNewsContentBean;
import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;
import com.fennelin.news.bean.NewsExtrasBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.comment.CommentDialog2;
import com.fennelin.news.comment.CommentSubmitListener;
import com.fennelin.news.comment.ShareDialog;
import com.fennelin.news.content.ContentCallback;
import com.fennelin.news.content.ContentExtraFragment;
import com.fennelin.news.content.JsBridge;
import com.fennelin.news.content.NewsContentFragment;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.MessageTypeUtil;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.StringUtils;

import java.util.ArrayList;

public class NewsContentActivity extends BaseActivity implements View.OnClickListener,
		ViewStub.OnInflateListener, ContentCallback {

	private ImageButton backButton;
	private ImageButton moreButton;
	private ImageButton commentButton;
	private ImageButton commentListButton;
	private ImageButton reportButton;
	private ImageButton collectButton;
	private ImageButton shareButton;
	private TextView titleView;
	private ProgressBar progressBar;
    private ImageView nightModeIcon;
    private LinearLayout reduceItem;
    private LinearLayout nightModeItem;
    private TextView largeText;
    private TextView mediumText;
    private TextView smallText;
    private TextView nightModeText;
	
	RelativeLayout contentContainer;
	ViewStub emptyStub;
    private RelativeLayout popupRoot;
    private LinearLayout bottomBar;
    private RelativeLayout titleBar;
    private RelativeLayout rootLayout;
    private View popupDivider;
    private View nightMask;
    private PopupWindow popupWindow;
	
	/**
	 * Mirrors whether newsId is in the local collect store: it is read in loadIntentData, flipped
	 * by toggleCollect and reported by finish.
	 */
	private boolean isCollected;
	/**
	 * Set by the popup's reduce item; it makes finish post message 10001 instead of the usual
	 * summary message 10002.
	 */
	private boolean reduceRecommend = false;
	/**
	 * Launch origin from the from_type extra; 2 marks the comment list as opened from a push, and
	 * 4 makes finish return result 2008.
	 */
	private int fromType;
	private int dbSource;
	private int ctype;
	
	TextView commentCountView;
	/**
	 * Starts from the locally stored count for the nid and is replaced by positive sizes from
	 * message 10003; finish reports it.
	 */
	int commentCount;
	
	NewsExtrasBean newsExtras;
	NewsInfoBean newsInfo;
	
	private String newsId;
	private String channelEn;
	private String sourceUrl;
	private CollectDao favoriteStore;
	
	NewsContentFragment webFragment;
	ContentExtraFragment commentFragment;
	
	private NewsApplication app = NewsApplication.getInstance();
	/**
	 * Flipped on each night-mode toggle, so two toggles leave it false; it is returned as
	 * isChangeTheme when fromType is 4.
	 */
	private boolean themeChanged = false;
	private HttpClientHelper httpManager = HttpClientHelper.getInstance();
	
	/**
	 * Bound to this activity and handed to every CommentDialog2 that openCommentDialog shows.
	 */
	private CommentSubmitListener commentDialogListener = new ShareRequestListener(this);
	
	/**
	 * Copied from newsInfo and defaulted in initNewsFields; they are sent with most of the
	 * requests below and passed to the comment list.
	 */
	int newsType, itype;
	private AppPreferences settingsManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes first so handleEvent can receive messages; onDestroy unregisters.
		SingletonHolder.getHelper().register(this);
		setContentView(R.layout.activity_news_content);
		settingsManager = AppPreferences.getInstance(app);	
		setFinishAnimation(1);
		// loadIntentData may call finish when the intent lacks a news bean or a nid, so the
		// isFinishing check below skips view setup and the fragment transaction in that case.
		loadIntentData();
		if (!isFinishing()) {
			// initViews must run before applyTheme, which recolors the views it looks up; false is
			// passed because no fragment is attached yet.
			initViews();
			applyTheme(false);
			// Only the web fragment is added now; the extra fragment waits for onPageReady.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.news_container, webFragment, "web").commit();
			requestNewsExtras(newsId);
		}

	}

	private void requestNewsExtras(String nid) {
        Log.i("tt", "requestNewsExtras");
		RequestParams params = new RequestParams();
		params.put("nid", nid);
		params.put("db_source", dbSource);
		// The reply for this nid and db_source is handled by NewsExtrasCallback.
		httpManager.getWithContext("newsAffiliated.m", params, new NewsExtrasCallback(this), this);
	}
	
	/**
	 * Copies the type codes out of newsInfo and replaces zeros with defaults, writing each default
	 * back into the bean so later users such as toggleCollect store the filled values. For
	 * example, newsType 0 becomes 1, and then itype 0 and ctype 0 both become 1. With newsType 7,
	 * zeros give itype 5 and ctype 2; with newsType 6 they give itype 4 and ctype 3.
	 */
	private void initNewsFields() {
		newsId = newsInfo.getNid();
		dbSource = newsInfo.getDb();
		newsType = newsInfo.getNews_type();
		itype = newsInfo.getItype();
		ctype = newsInfo.getCtype();
		sourceUrl = newsInfo.getSourceUrl();
		newsInfo.setTitle(StringUtils.formatTitle(newsInfo.getTitle()));
		// An empty nid ends the activity before any defaulting, but after the title has been
		// formatted and the fields copied.
		if (TextUtils.isEmpty(newsId)) {
			finish();
			return;
		}
		if(newsType == 0){
    		newsType = 1;
    		newsInfo.setNews_type(newsType);
    	}
		if(itype == 0){
			if(newsType == 7){
				itype = 5;
				newsInfo.setItype(itype);
			}else if(newsType == 6){
				itype = 4;
				newsInfo.setItype(itype);
			}else{
				itype = 1;
				newsInfo.setItype(itype);
			}
		}
		if(ctype == 0){
			if(newsType == 7){
				ctype = 2;
				newsInfo.setCtype(ctype);
			}else if(newsType == 6){
				ctype = 3;
				newsInfo.setCtype(ctype);
			}else{
				ctype = 1;
				newsInfo.setCtype(ctype);
			}
		}
	}
	
	/**
	 * Reads the news bean, derives the fields, looks up the collect state and stored comment count
	 * for the nid, and builds both fragments from one argument bundle. When the extras or the bean
	 * are missing, it calls finish and returns early, leaving both fragments null.
	 */
	private void loadIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}
		NewsInfoBean news = (NewsInfoBean) bundle.getSerializable("news");
		if (news == null) {
			finish();
			return;
		}
		
		newsInfo = news;
		// initNewsFields can call finish without telling this method, which then carries on;
		// onCreate relies on isFinishing instead.
		initNewsFields();
		
		fromType = bundle.getInt("from_type");
		channelEn = bundle.getString("channel_en");
		favoriteStore = new CollectDao();
		isCollected = favoriteStore.isCollected(newsId);
		commentCount = NewsDbUtils.getCommentSize(newsId);
		
		// The same bundle instance goes to both fragments; pk_bean carries the bean's more_cols
		// value.
		Bundle argsToPass = new Bundle();
		argsToPass.putString("nid", newsId);
		argsToPass.putInt("db", dbSource);
		argsToPass.putInt("news_type", newsType);
		argsToPass.putInt("ctype", ctype);
		argsToPass.putString("sourceUrl", sourceUrl);
		argsToPass.putSerializable("pk_bean", news.getMore_cols());
		
		webFragment = NewsContentFragment.newInstance(argsToPass);
		commentFragment = ContentExtraFragment.newInstance(argsToPass);
	}
	
	/**
	 * Looks up the bars and buttons, routes their clicks to onClick, sets the title and picks the
	 * loading display by ctype.
	 */
	private void initViews() {

		commentButton = (ImageButton) findViewById(R.id.image_write_comment);
	    commentButton.setOnClickListener(this);
	    rootLayout = (RelativeLayout) findViewById(R.id.rl_news_detail);   
		backButton = (ImageButton) findViewById(R.id.image_back);
		moreButton = (ImageButton) findViewById(R.id.image_more);
		commentListButton = (ImageButton) findViewById(R.id.image_comments);
		reportButton = (ImageButton) findViewById(R.id.image_report);
		collectButton = (ImageButton) findViewById(R.id.image_favorite);
		shareButton = (ImageButton) findViewById(R.id.image_share);
		titleView = (TextView) findViewById(R.id.txt_title);
		commentCountView = (TextView) findViewById(R.id.text_comment_num);
		contentContainer = (RelativeLayout) findViewById(R.id.layout_loading);
		emptyStub = (ViewStub) findViewById(R.id.stub_empty_view);
		titleBar=(RelativeLayout)findViewById(R.id.rl_title);
		bottomBar=(LinearLayout)findViewById(R.id.layout_bottom_bar);
		progressBar = (ProgressBar) findViewById(R.id.news_progress_bar);
        nightMask = (View) findViewById(R.id.pp_night_mask);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		commentListButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		emptyStub.setOnInflateListener(this);
		
		// Type seven items get a fixed title at size 20; other types show sourceUrl through
		// onTitleChanged, which also fills an empty sourceUrl.
		if(MessageTypeUtil.isTypeSeven(newsType)){
			titleView.setText("段子详情");
			titleView.setTextSize(20);
		}else{
			onTitleChanged(sourceUrl);
		}
		// For ctype 11 the more button is hidden, so no popup is built and popupWindow stays null.
		// The progress bar replaces the loading layout, and the night mask follows the current
		// mode.
		if(ctype == 11){
			moreButton.setVisibility(View.GONE);
			contentContainer.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
            if(NewsApplication.isNightMode){
                nightMask.setVisibility(View.VISIBLE);
            }else{
                nightMask.setVisibility(View.GONE);
            }
		}else{
			initPopupWindow();
			contentContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		// The badge shows only for a positive count.
		if(commentCount>0){
			commentCountView.setText(String.valueOf(commentCount));
			commentCountView.setVisibility(View.VISIBLE);
		}else{
			commentCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the local store, the remote collection API, the button icon and NewsDbUtils in step,
	 * and the last call runs in both branches with the new state. Adding stores the whole newsInfo
	 * with its defaulted type codes, while removing needs only the nid.
	 */
	private void toggleCollect() {
		if (isCollected) {
			favoriteStore.removeCollect(newsId);
            CollectionApi.cancelCollection(newsId, String.valueOf(dbSource), newsType);
			showToast("收藏已取消");
			isCollected = false;
			collectButton.setImageResource(NewsApplication.isNightMode ? R.drawable.ic_sns_collect_s_dark : R.drawable.ic_sns_collect_s_day);
		} else {
			favoriteStore.addCollect(newsInfo);
			isCollected = true;
			showToast("收藏成功");
            CollectionApi.addCollection(newsId, String.valueOf(dbSource), newsType,itype,ctype);
			collectButton.setImageResource(NewsApplication.isNightMode ? R.drawable.ic_sns_collect_red_s_dark : R.drawable.ic_sns_collect_red_s_day);
			EventTracker.trackCollect(newsId);
		}
		NewsDbUtils.updateCollectStatus(newsId, isCollected);
	}
	
	private void showShareDialog() {
		ShareDialog dialog = new ShareDialog(this);
		dialog.setShareData(buildShareBean(), "");
		dialog.show();
	}
	
	/**
	 * For ctype 11 the URL is sourceUrl, or empty when it is unset, and no image is set. Otherwise
	 * the image is the big URL of the first content image once the web fragment has a content bean
	 * (empty when the list is empty), and the URL is built from the server address and the ids.
	 */
	final ShareBean buildShareBean() {
		ShareBean bean = new ShareBean();
		bean.idStr = newsId;
		bean.title = newsInfo.getTitle();
		bean.shareType = 0;
		if(ctype == 11){
			bean.url = TextUtils.isEmpty(sourceUrl) ? "" : sourceUrl;
		}else{
			BaseNewsContentBean contentBean = webFragment.getContentBean();
			if (contentBean != null) {
				ArrayList<NewsContentImageBean> images = contentBean.images;
				bean.imageUrl = images == null || images.isEmpty() ? "" : images.get(0).url_big;
			}
			// For example, nid 123, dbSource 2 and newsType 1 give serverUrl +
			// "newsShow.m?nid=123&db_source=2&news_type=1".
			bean.url = NewsApplication.serverUrl + "newsShow.m?nid=" + newsId+"&db_source=" + dbSource+"&news_type="+newsType;
		}
		return bean;
	}

    @SuppressLint("InflateParams")
	private void initPopupWindow() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_news_setting, null, false);

		// Integer division comes first: a 1080-pixel-wide screen gives 1080 / 5 = 216, times 3 =
		// 648 pixels.
		popupWindow = new PopupWindow(popupView, NewsApplication.screenWidth / 5 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popupRoot = (RelativeLayout)popupView.findViewById(R.id.rt_popup_content);
		nightModeText =(TextView)popupView.findViewById(R.id.night_mode_text);
		nightModeItem = (LinearLayout) popupView.findViewById(R.id.night_mode_item);
		nightModeIcon =(ImageView)popupView.findViewById(R.id.night_mode_icon);
		reduceItem = (LinearLayout) popupView.findViewById(R.id.reduce_recommend_item);
		largeText = (TextView) popupView.findViewById(R.id.text_size_large);
		mediumText = (TextView) popupView.findViewById(R.id.text_size_medium);
		smallText = (TextView) popupView.findViewById(R.id.text_size_small);
		popupDivider = (View) popupView.findViewById(R.id.popup_divider);
		nightModeItem.setOnClickListener(this);
		reduceItem.setOnClickListener(this);
		largeText.setOnClickListener(this);
		mediumText.setOnClickListener(this);
		smallText.setOnClickListener(this);
	}

	private void showPopupWindow(){
		// Shifts the popup left of the more button by screenWidth / 7 * 3 and 4 pixels down; for
		// 1080 that is 154 * 3 = 462 pixels.
		popupWindow.showAsDropDown(moreButton, -(NewsApplication.screenWidth / 7 * 3), 4);
		// Focus and outside touch are changed after showing, so update() is needed to apply them
		// to the window already on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		// Backgrounds and item states are refreshed on every show because the mode may have
		// changed since the last one.
		if(NewsApplication.isNightMode){
			nightModeItem.setBackgroundResource(R.drawable.dark_left_btn_f);
			reduceItem.setBackgroundResource(R.drawable.dark_left_btn_f);
			popupRoot.setBackgroundResource(R.drawable.dark_popup_menu);
			popupDivider.setBackgroundResource(R.color.gray);
		}else {
			nightModeItem.setBackgroundResource(R.drawable.day_left_btn_f);
			reduceItem.setBackgroundResource(R.drawable.day_left_btn_f);
			popupRoot.setBackgroundResource(R.drawable.day_popup_menu);
			popupDivider.setBackgroundResource(R.color.night_divider);
		}
		updateNightModeItem();
		updateTextSizeItem();
	}
	
	private void updateNightModeItem() {
		// The item offers the opposite of the current mode: a moon icon and night label in day
		// mode, a light icon and day label at night.
		if (!NewsApplication.isNightMode) {
			nightModeIcon.setImageResource(R.drawable.ic_popup_menu_moon);
			nightModeText.setText("夜间模式");
		} else {
			nightModeIcon.setImageResource(R.drawable.ic_popup_menu_light);
			nightModeText.setText("日间模式");
		}
	}
	
	private void updateTextSizeItem(){
		// Only the three sizes the popup sets (75, 100 and 150) are matched; any other value
		// leaves the items styled as before.
		switch(webFragment.getViewModel().textSize){
			case 75 :
				selectTextSizeItem(smallText,mediumText,largeText);
				break;
			case 100 :
				selectTextSizeItem(mediumText,smallText,largeText);
				break;
			case 150 :
				selectTextSizeItem(largeText,mediumText,smallText);
				break;
				default:
					break;
		}
	}
	
	/**
	 * Gives the first view white text and the selected background and resets the other two to the
	 * unselected look, using dark or day drawables by the current mode.
	 */
	private void selectTextSizeItem(final TextView select,final TextView other1,final TextView other2) {
		if (NewsApplication.isNightMode) {
			select.setTextColor(getResources().getColor(R.color.white));
			select.setBackgroundResource(R.drawable.dark_left_btn_s);
			other1.setTextColor(getResources().getColor(R.color.font_dark_black));
			other2.setTextColor(getResources().getColor(R.color.font_dark_black));
			other1.setBackgroundResource(R.drawable.dark_left_btn_f);
			other2.setBackgroundResource(R.drawable.dark_left_btn_f);
		} else {
			select.setTextColor(getResources().getColor(R.color.white));
			select.setBackgroundResource(R.drawable.day_left_btn_s);
			other1.setTextColor(getResources().getColor(R.color.font_dark_black));
			other2.setTextColor(getResources().getColor(R.color.font_dark_black));
			other1.setBackgroundResource(R.drawable.day_left_btn_f);
			other2.setBackgroundResource(R.drawable.day_left_btn_f);
		}
	}
	
	@Override
	public void setLoading(boolean isLastPage) {
		Bundle bundle = new Bundle();
		bundle.putString("nid", newsId);
		bundle.putInt("db_source", dbSource);
		bundle.putInt("itype", itype);
		bundle.putInt("ctype", ctype);
		bundle.putBoolean("islast", isLastPage);
		bundle.putString("channel", channelEn);
		bundle.putInt("newstype", newsType);
		// Only fromType 2 counts as coming from a push.
		bundle.putBoolean("isFromPush", fromType == 2);
		bundle.putSerializable("share_bean", buildShareBean());
		launchActivityForResultWithExtras(CommentListActivity.class, 1003, bundle);
	}
	
    /**
     * The comments button passes an empty refcid; the dialog reports back through
     * commentDialogListener.
     */
    private void openCommentDialog(String refcid) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putString("refcid", refcid);
        new CommentDialog2(this, bundle, commentDialogListener).show();
    }
    
	private float touchDownX = 0f;
	private float touchDownY = 0f;
	private VelocityTracker velocityTracker;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is checked for the swipe-back gesture before normal dispatch, and
		// handleSwipeBack's result is ignored, so child views still receive each event.
		handleSwipeBack(ev);
		return super.dispatchTouchEvent(ev);
	}
	
    // Closes the page on a fast, mostly horizontal swipe to the right.
    private boolean handleSwipeBack(MotionEvent event) {
        // A tracker is obtained on DOWN, fed on MOVE and UP, and recycled on UP or CANCEL, so each
        // gesture starts with a fresh one.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                float curX = event.getX();
                float curY = event.getY();
                float offsetX = curX - touchDownX;
                float offsetY = Math.abs(curY - touchDownY);
                velocityTracker.addMovement(event);
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vX =Math.abs(velocityTracker.getXVelocity());
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Only rightward swipes count, since offsetX keeps its sign. On a 1080 by 1920
                // screen the finger must travel more than 378 pixels right, faster than 1620
                // pixels per second, and drift less than 576 pixels vertically.
                if (offsetX > NewsApplication.screenWidth*0.35
                        && vX > NewsApplication.screenWidth * 1.5 && offsetY < NewsApplication.screenHeight * 0.3){
                    finish();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }
	
	@Override
	public void finish() {
		// Callers launched with fromType 4 get result 2008 with the nid, the collect state and
		// whether the theme was toggled an odd number of times.
		if(fromType == 4) {
			Intent intent = new Intent();
			intent.putExtra("nid", newsId);
			intent.putExtra("islocalCollect", isCollected);
			intent.putExtra("isChangeTheme", themeChanged);
			setResult(2008, intent);
		}
		
		// Exactly one summary message is posted: 10001 when the user asked for fewer such items,
		// and otherwise 10002 with the collect state, evaluation, comment count and type.
		if(reduceRecommend) {
			Bundle bundle = new Bundle();
    		bundle.putString("nid", newsId);
    		bundle.putString("channel_en", channelEn);
    		Message msg = new Message();
    		msg.what = 10001;
    		msg.setData(bundle);
    		SingletonHolder.getHelper().post(msg);
		}else {
			Bundle bundle = new Bundle();
    		bundle.putString("nid", newsId);
    		bundle.putString("channel_en", channelEn);
    		bundle.putBoolean("collect", isCollected);
    		bundle.putInt("evaluate", commentFragment != null ? commentFragment.userEvaluation : 0);
    		bundle.putInt("comment", commentCount);
            bundle.putInt("news_type", newsType);
            // Type 6 items also report the approve state and counts held in the web fragment's
            // JsBridge.
            if(newsType == 6 && webFragment != null){
                JsBridge bridge = webFragment.getViewModel();
                bundle.putInt("is_joined", bridge.approveStatus);
                bundle.putInt("approve_num", bridge.approveNum);
                bundle.putInt("disapprove_num", bridge.disapproveNum);
            }
    		Message msg = new Message();
    		msg.what = 10002;
    		msg.setData(bundle);
    		SingletonHolder.getHelper().post(msg);
		}
        // The content view is tracked on every finish, early exits included.
        EventTracker tracker = new EventTracker(getApplicationContext());
        tracker.trackContentScan(newsId, channelEn, fromType);
		super.finish();
	}
	
	/**
	 * Static and needs no activity: it sends only the nid and evaluation to pkNewsEval.m, unlike
	 * postEvaluation, which adds the type codes.
	 */
	public static void sendEvaluation(String nid, String ev) {
		RequestParams params = new RequestParams();
		params.put("nid", nid);
		params.put("evaluation", ev);
		HttpClientHelper.getInstance().get("pkNewsEval.m", params, new PKEvalCallback());
	}
	
	@Override
	public void animateIn(int progress) {
		// Only a value of exactly 98 resets and hides the bar; any other value just moves it.
		progressBar.setProgress(progress);		
		
		if(progress==98){
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageReady() {
		// Ignored while finishing, so no fragment is committed to a closing activity.
		if(isFinishing()) return;
		// The isAdded check keeps repeated ready callbacks from adding the fragment twice, and
		// state loss is allowed because the callback can arrive after the state is saved.
		if(!commentFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.comment_container, commentFragment, "extra").commitAllowingStateLoss();
		}
		// Hides both the loading layout and the error view once the page is shown.
		contentContainer.setVisibility(View.GONE);
		emptyStub.setVisibility(View.GONE);
		progressBar.setProgress(0);		
		progressBar.setVisibility(View.GONE);
		Log.d("wh", "htmlLoadFinished");
		
	}

	@Override
	public void onLoadFailed() {
		// Making the stub visible inflates the empty view the first time, which calls onInflate.
		emptyStub.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onTitleChanged(String title) {
		// An empty sourceUrl takes the first title reported; once it holds a value, later titles
		// are not stored and the bar keeps showing sourceUrl. titleView is checked because this
		// callback can run before initViews, and type seven items keep their fixed title.
		if (TextUtils.isEmpty(sourceUrl)) {
			sourceUrl = title;
		}
		if (titleView != null && !MessageTypeUtil.isTypeSeven(newsType)) {
			titleView.setText(sourceUrl);
		}
	}
	
	/**
	 * Views that are already inflated keep their styling after setTheme, so each one is recolored
	 * explicitly. When NewsApplication.isNightMode is set, the dark resources are used.
	 */
	@SuppressWarnings("deprecation")
    public void applyTheme(boolean refreshComment){
    	if(NewsApplication.isNightMode){
    		setTheme(R.style.Theme_Setting_NoActionBar);
    		rootLayout.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_dark));   		
	    	if(MessageTypeUtil.isTypeSeven(newsType)){
				titleView.setTextColor( ColorUtils.getColor2(R.color.main_title_color_dark));
			}else{
				titleView.setTextColor(ColorUtils.getColor2(R.color.channel_main_text_color_dark));
			}
	    	titleBar.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_dark));
			((View)titleBar.findViewById(R.id.line_title)).setBackgroundColor( ColorUtils.getColor2(R.color.title_line_dark));
	    	bottomBar.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_dark));
			((View)findViewById(R.id.line_bottom)).setBackgroundColor( ColorUtils.getColor2(R.color.title_line_dark));
	    	backButton.setImageResource(R.drawable.ic_toolbar_back_dark);
			moreButton.setImageResource(R.drawable.ic_toolbar_more_dark);
			commentListButton.setImageResource(R.drawable.ic_sns_write_note_dark);
			reportButton.setImageResource(R.drawable.ic_sns_comments_dark);
			// The collect icon is set twice; the second call, chosen by isCollected, is the one
			// that stays.
			collectButton.setImageResource(R.drawable.ic_sns_collect_s_dark);
			shareButton.setImageResource(R.drawable.ic_sns_send_dark);
			if(isCollected)	collectButton.setImageResource(R.drawable.ic_sns_collect_red_s_dark);
			else collectButton.setImageResource(R.drawable.ic_sns_collect_s_dark);
			commentCountView.setBackgroundResource(R.drawable.dark_comment_count_bg);
			// The error image and tip are looked up only while the empty view is showing.
			if(emptyStub.getVisibility()==View.VISIBLE){
				ImageView imageView=(ImageView)findViewById(R.id.image_error);
				TextView tipText=(TextView)findViewById(R.id.text_tip);
				imageView.setImageResource(R.drawable.ic_main_data_error_dark);
				tipText.setTextColor(ColorUtils
				.getColor2(R.color.font_color_dark));
			}
			commentButton.setImageResource(R.drawable.ic_sns_report_dark);
    	}else{
    		setTheme(R.style.Theme_Setting_Light_NoActionBar);
    		rootLayout.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_day));
    		if(MessageTypeUtil.isTypeSeven(newsType)){
	    		titleView.setTextColor( ColorUtils.getColor2(R.color.main_title_color_dark));
	    	}else{
	    		titleView.setTextColor(ColorUtils.getColor2(R.color.channel_main_text_color_day));
	    	}
	    	titleBar.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_day));
			((View)titleBar.findViewById(R.id.line_title)).setBackgroundColor( ColorUtils.getColor2(R.color.title_line_gray));;
	    	bottomBar.setBackgroundColor( ColorUtils.getColor2(R.color.background_primary_day));
			((View)findViewById(R.id.line_bottom)).setBackgroundColor( ColorUtils.getColor2(R.color.title_line_gray));;
			backButton.setImageResource(R.drawable.ic_toolbar_back_day);
			moreButton.setImageResource(R.drawable.ic_toolbar_more_day);
			commentListButton.setImageResource(R.drawable.ic_sns_write_note_light); 
			reportButton.setImageResource(R.drawable.ic_sns_comments_day);
			collectButton.setImageResource(R.drawable.ic_sns_collect_s_day);
			shareButton.setImageResource(R.drawable.ic_sns_send_day);
			if(isCollected)	collectButton.setImageResource(R.drawable.ic_sns_collect_red_s_day);
			else collectButton.setImageResource(R.drawable.ic_sns_collect_s_day);
			commentCountView.setBackgroundResource(R.drawable.day_comment_count_bg);
			if(emptyStub.getVisibility()==View.VISIBLE){
				ImageView imageView=(ImageView)findViewById(R.id.image_error);
				TextView tipText=(TextView)findViewById(R.id.text_tip);
				imageView.setImageResource(R.drawable.ic_main_data_error_day);
				tipText.setTextColor(ColorUtils
				.getColor2(R.color.font_color_day));
			}
			commentButton.setImageResource(R.drawable.ic_sns_report_day);
    	}
		 // Fragments are recolored only on request: handleEvent asks for it, while onCreate does
		 // not because the fragments are not attached yet.
		 if (refreshComment) {
			 webFragment.refreshTheme();
             commentFragment.applyTheme();
         }
	}
    @com.squareup.otto.Subscribe
    public void handleEvent(Message msg) {
		// Code 3 recolors everything, 10003 updates the comment badge and 7 sends the user's
		// evaluation; other codes are ignored.
		Bundle bundle = msg.getData();
		switch (msg.what) {
			case 3:
				applyTheme(true);
				break;
			case 10003:
				if (bundle != null) {
		            int size = bundle.getInt("comment_size", 0);
		            // A size of 0 hides the badge but leaves commentCount at its earlier value,
		            // which finish still reports.
		            if (size > 0) {
		                commentCountView.setText(String.valueOf(size));
		                commentCountView.setVisibility(View.VISIBLE);
		                commentCount = size;
		            } else {
		                commentCountView.setVisibility(View.GONE);
		            }
				}
	            break;
	        case 7:
	        	if (bundle != null) {
	                postEvaluation(bundle.getInt("evaluation"));
	        	}
                break;
	        default:
	        	break;
		 }
	}
    
    /**
     * Sends the evaluation with every type code to newsEval.m; EmptyReportCallback receives the
     * same evaluation value with the reply.
     */
    private void postEvaluation(int evaluation) {
        RequestParams params = new RequestParams();
        params.put("nid", newsId);
        params.put("evaluation", evaluation);
        params.put("db_source", dbSource);
        params.put("itype", itype);
        params.put("ctype", ctype);
        params.put("news_type", newsType);
        httpManager.getWithContext("newsEval.m",params,new EmptyReportCallback(this,evaluation),this);
    }
	
	/**
	 * Takes the nid as a parameter but reads dbSource and the type codes from this activity;
	 * CommentPostCallback gets the nid and refcid for the reply.
	 */
	void postComment(String nid, String refcid, String content) {
	    RequestParams params = new RequestParams();
        params.put("nid", nid);
        params.put("db_source", dbSource);
        params.put("content", content);
        params.put("refcid", refcid);
        params.put("itype", itype);
        params.put("ctype", ctype);
        params.put("news_type", newsType);
        httpManager.getWithContext("comment.m", params, new CommentPostCallback(this, nid, refcid), this);
	}

	@Override
	public void onClick(View v) {
		// The actions follow the ids: image_comments opens the comment dialog, image_write_comment
		// opens ReportActivity for result 10000, and image_report opens the comment list through
		// setLoading.
		switch (v.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.image_more:
				showPopupWindow();
				break;
			case R.id.image_comments:
				openCommentDialog("");
			    EventTracker tracker = new EventTracker(getApplicationContext());
			    tracker.trackComment("null", "content");
				break;
			case R.id.image_write_comment:
				Intent intent = new Intent(this, ReportActivity.class);
				startActivityForResult(intent, 10000);
				overridePendingTransition(R.anim.slide_push_up_in, R.anim.push_convey_hold);
				break;
			case R.id.image_report:
				setLoading(false);
				break;
			case R.id.image_favorite:
				toggleCollect();
				EventTracker tracker2 = new EventTracker(getApplicationContext());
				tracker2.trackMyCollect("content");
				break;
			case R.id.image_share:
				showShareDialog();
				break;
			case R.id.night_mode_item:
				// Flips the global mode, saves it, sets the theme for views inflated later and
				// posts message 3, which handleEvent treats as a theme change.
				themeChanged = !themeChanged;
				NewsApplication.isNightMode = !NewsApplication.isNightMode;
				settingsManager.setNightMode(NewsApplication.isNightMode);
	       		setTheme(NewsApplication.isNightMode ? R.style.Theme_Setting_NoActionBar : R.style.Theme_Setting_Light_NoActionBar);
	       		Message msg = Message.obtain();
	       		msg.what = 3;
	       		SingletonHolder.getHelper().post(msg);
	    		popupWindow.dismiss();
	    		break;
	    	// Only recorded here; finish acts on it.
	    	case R.id.reduce_recommend_item:
	    		reduceRecommend = true;
	    		popupWindow.dismiss();
	    		showToast("将为您减少推荐此类新闻");
	    		break;
	    	case R.id.text_size_large:
	    		// The sizes 150, 100 and 75 match the cases that updateTextSizeItem highlights.
	    		webFragment.applyTextSize(150);
	    		popupWindow.dismiss();
	    		break;
	    	case R.id.text_size_medium:
	    		webFragment.applyTextSize(100);
	    		popupWindow.dismiss();
	    		break;
	    	case R.id.text_size_small:
	    		webFragment.applyTextSize(75);
	    		popupWindow.dismiss();
	    		break;
			default:
				break;
		}
	} 

	@Override
	protected void onDestroy() {
		// Unregisters from the helper that onCreate registered with, so no further messages reach
		// this activity.
		SingletonHolder.getHelper().unregister(this);
		httpManager.init(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request that returns 3001 with data is treated as a report choice and handed to
		// postReport.
		if(resultCode == 3001 && data != null){
			Bundle extras = data.getExtras();
			String selectedStr = extras.getString("selectedStr");
			int selectedType = extras.getInt("selectedType");
			String reportMsg = extras.getString("reportMsg");
			postReport(selectedType, selectedStr, reportMsg);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void postReport(int selectedType, String selectedStr, String reportMsg) {	
		
			// Sends the report to reportNews.m; unlike the other requests it uses the key db for
			// dbSource and passes no itype or ctype.
			RequestParams params = new RequestParams();		
			params.put("nid",newsId);		
			params.put("db",dbSource);
			params.put("client", "newsapp");	
			params.put("news_type",newsType);
			params.put("report_type", selectedType);
			params.put("report_msg", reportMsg+" ");			
			httpManager.getWithContext("reportNews.m", params, new ReportResultCallback(this), this);
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		// Runs when the empty stub inflates; clicks on the inflated view go to
		// CommentBoxClickListener.
		switch (stub.getId()) {
			case R.id.stub_empty_view:
				inflated.setOnClickListener(new CommentBoxClickListener(this));
				break;
			default:
				break;

		}

	}


}
