/*
 * Shows the picture-set channel as a list. On first visibility or resume, initData attaches a
 * PicChannelAdapter, fills it from the bean cached under pic_channel_cache when one exists, and
 * fetches fresh data through requestPics. checkNetwork swaps in the error stub and shows a tip
 * when the network type is -1. Tag clicks open TestPicWaterfallActivity, and the error stub gets a
 * ReloadClickListener once inflated. initData needs the fragment's view to exist, since it sets
 * the adapter on listView.
 */
package com.fennelin.news.content;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.TestPicWaterfallActivity;
import com.fennelin.news.adapter.ImageTagListener;
import com.fennelin.news.adapter.PicChannelAdapter;
import com.fennelin.news.bean.PicChannelResponseBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.DensityUtils;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 组图
 *
 */
public class PicChannelFragment extends BaseFragment implements View.OnClickListener,ViewStub.OnInflateListener,ImageTagListener{

	
	PicChannelResponseBean response;
	
	PicChannelAdapter adapter;
	
	/**
	 * Static, so the count is shared by every instance. initData makes its refresh over cached
	 * data only while the count is 0.
	 */
	public static int loadCount = 0;
	
	/**
	 * Also static. setUserVisibleHint calls requestPics while the value is 0 or 1.
	 */
	static int visibleState = 0;
	
	private ListView listView;
	RelativeLayout loadingLayout;
	private ImageView imageView;
	TextView tipView;	// 数据更新提示
	RelativeLayout errorView;
	ViewStub errorStub;
	private CacheManager cacheStore;
	private final String cacheKey = "pic_channel_cache";
	private Context context;
	
	private ProgressBar progressBar;
	
	// 刷新按钮
	private RelativeLayout  refreshLayout1;
	private View hintView;	//splash进入新闻主页面点击提示布局
	
	//加载中布局
	private ViewStub loadingStub;
	
	//组图请求
	private PicChannelResponseHandler requestHandler;
	
	private HttpClientHelper requestManager = HttpClientHelper.getInstance();
	
	public static PicChannelFragment newInstance(){
		PicChannelFragment picChannelFragment = new PicChannelFragment();
		return picChannelFragment;
	}
	
	/**
	 * Stores the bean under the same fixed key that loadCache reads back.
	 */
	void saveCache(PicChannelResponseBean bean) {
		cacheStore = CacheManager.getInstance(context);
		cacheStore.putCache(bean, cacheKey, true);
	}
	private void showTip(String tip) {
		// No tip is shown for a fragment that is not user-visible or is detached, and animation
		// errors are only logged.
		if(!getUserVisibleHint() || isDetached()){
			return;
		}
		try{
			tipView.setText(tip);
			AnimatorSet animatorSet = new AnimatorSet();
			// Slides the tip down by 22dp over 500 ms; animListener receives the set's events.
			animatorSet.playTogether(ObjectAnimator.ofFloat(tipView, "translationY",
					new float[] { 0, DensityUtils.dpToPx(NewsApplication.getInstance(), 22) }));
			animatorSet.addListener(animListener);
			animatorSet.setDuration(500).start();
		}catch(Exception e){
			Log.e("zzz", "提示错误");
		}
	}
	
	private SlideInAnimatorListener animListener = new SlideInAnimatorListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until this runs, context is null and checkNetwork returns false without touching any
		// view.
		context = NewsApplication.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View result = inflater.inflate(R.layout.fragment_pic_channel,container,false);
			tipView = (TextView) result.findViewById(R.id.common_tv_refreshed);
			loadingLayout = (RelativeLayout) result.findViewById(R.id.rl_home_loading);
			listView = (ListView) result.findViewById(R.id.lv_home_listview);
			imageView = (ImageView) result.findViewById(R.id.iv_home_loading);
			errorStub = (ViewStub) result.findViewById(R.id.vs_pic_ref_click_error);
			//刷新
			refreshLayout1 = (RelativeLayout) result.findViewById(R.id.rl_reload);
			refreshLayout1.setOnClickListener(this);
			errorStub.setOnInflateListener(this);
			loadingStub = (ViewStub) result.findViewById(R.id.vs_pic_ref_loading);
			hintView = result.findViewById(R.id.home_hint_click);
			return result;
	}
	
	/**
	 * 初始化网络的加载数据
	 */
	private void initData() {
		// The result is ignored here; when the network type is -1 the call only updates the views
		// and shows the tip.
		checkNetwork();
		adapter = new PicChannelAdapter(context,this);
		listView.setAdapter(adapter);
		// On the first pass, the loading layout shows with the progress bar hidden while the cache
		// is read. A cached bean fills the adapter and hides the loading layout.
		if (response == null) {	// 如果第一次进入
			loadingStub.setVisibility(View.VISIBLE);
			if (progressBar != null) {
				progressBar.setVisibility(View.INVISIBLE);
			}
			loadingLayout.setVisibility(View.VISIBLE);
			errorStub.setVisibility(View.GONE);
			response = loadCache();
			if(response != null){
				Log.i("qq", "有缓存数据");
				adapter.setData(response);
				loadingLayout.setVisibility(View.INVISIBLE);
				errorStub.setVisibility(View.GONE);
			}
		}
		// With still no data, the spinner is shown and a fetch starts. With cached data, only an
		// initData call made while loadCount is 0 fetches again.
		if (response == null) {	// 如果第一次进入
			loadingStub.setVisibility(View.VISIBLE);
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			loadingLayout.setVisibility(View.VISIBLE);
			errorStub.setVisibility(View.GONE);
			requestPics();
		 }
		else if(response != null && loadCount == 0){
			requestPics();
			loadCount++;
		}
	}
	

	
	/**
	 * 从缓存获取数据
	 */
	private PicChannelResponseBean loadCache() {
		cacheStore = CacheManager.getInstance(context);
		return (PicChannelResponseBean) cacheStore.readCache(cacheKey);
	}


	
	/** 检查网络 */
	private boolean checkNetwork() {
		// true means the network type is -1, and requestPics then stops. A null context or any
		// other type returns false. When data is already shown, the error stub stays hidden and
		// only the tip appears.
		if(context == null){
			return false;
		}
		int status = NetworkUtil.getNetworkType(context);
		if (status == -1 && loadingLayout != null && errorStub != null) {
			if(response == null){
				loadingLayout.setVisibility(View.INVISIBLE);
				errorStub.setVisibility(View.VISIBLE);
				showTip("当前网络不可用，请检查您的网络设置");
			}else{
				loadingLayout.setVisibility(View.INVISIBLE);
				errorStub.setVisibility(View.GONE);
				showTip("当前网络不可用，请检查您的网络设置");
			}
			return true;
		}
		return false;
	}
	

	
	@Override
	public void onTagClick(String tag,String key,String contentId) {
		// Both tag and key must be non-empty. key is passed as picChannel and tag as picType, and
		// the scan is tracked with the content id.
		if(!TextUtils.isEmpty(tag)&& !TextUtils.isEmpty(key)){
			Bundle bundle=new Bundle();
			bundle.putString("picChannel", key);
			bundle.putString("picType", tag);
			startActivity2(TestPicWaterfallActivity.class, bundle);
			new EventTracker(context).trackContentScan(contentId,"pic", 1);
		}
	}
	
	/**
	 * 获取组图
	 */
	public void requestPics(){
		// No request is sent while checkNetwork reports the -1 network type.
		if(checkNetwork()){
			return;
		}
		RequestParams params = new RequestParams();
		params.put("channel", "imgscover");
		params.put("width", NewsApplication.screenWidth);
		requestHandler = new PicChannelResponseHandler(this);
		//图片部分请求
		
		Fragment parentFragment = getParentFragment();
		// The parent HomeFragment gets refresh state 0 before the request goes out.
		if (parentFragment instanceof HomeFragment) {
			((HomeFragment) parentFragment).setRefreshState(0);
		}
		requestManager.get("moreNews2.m", params, requestHandler);
	}
	
	
	/**更新首页的view
	 */
	public void updateView(){
		if(adapter != null){
			adapter.setData(response);
		}
		// hintView is shown only in night mode.
		if(NewsApplication.isNightMode){
			if(hintView != null){hintView.setVisibility(View.VISIBLE);}
		}else{
			if(hintView != null){hintView.setVisibility(View.INVISIBLE);}
		}
	}

	@Override
	public void onClick(View v) {
		// Both click cases only log.
		switch (v.getId()) {
		case R.id.home_view_error:
		{
			Log.i("xx", "onClick");
		}
			break;
		case R.id.rl_reload:
			Log.i("xx", "onClick");
			break;

		default:
			break;
		}
	}
	
	

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		Log.i("xx", "onInflate");
		// progressBar is set only in the loading stub's case, so it may still be null in initData,
		// hence its null checks.
		switch (stub.getId()) {
		case R.id.vs_pic_ref_loading:
			progressBar = (ProgressBar) inflated.findViewById(R.id.pb_hexagon);
			break;
		case R.id.vs_pic_ref_click_error:
		{
			Log.i("xx", "vs_click_refresh");
			inflated.setOnClickListener(new ReloadClickListener(this));
		
		}
			break;

		default:
			break;
	}		
	}
	
	
	@Override
	public void onResume() {
		// A null adapter means initData has not run yet, so resume initializes only a visible
		// fragment that has no adapter.
		if(getUserVisibleHint()){
			if (adapter == null){
				initData();
			}
		}
		super.onResume();
	}

	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Can run before onCreateView. checkNetwork then skips the view work because loadingLayout
		// and errorStub are still null.
		checkNetwork();
		if(isVisibleToUser){
			// A non-null tipView shows that the view has been created.
			if (tipView != null && adapter == null) {
				initData();
			}
		}
		// While visibleState is 0 or 1, each switch to visible fetches again, in addition to any
		// fetch that initData made.
		if(isVisibleToUser && (visibleState == 1 || visibleState == 0)){
			requestPics();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
