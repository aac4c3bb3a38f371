/*
 * Shows the area under a news article: hot and regular comment lists, like and dislike counts,
 * keyword tags and related news. The argument bundle supplies "nid" and "news_type". onCreate
 * reads them and loads the stored evaluation array, onCreateView finds views and registers
 * listeners, and onActivityCreated attaches adapters over the shared lists, sets viewCreated,
 * applies the theme and requests related news. bindExtras merges server data into those same lists
 * and that array and refreshes only the views that already exist, so it may run before or after
 * the view is ready. A like or dislike click updates the local count, stores it through
 * NewsDbUtils, posts message 7 and floats a "+1" badge on a temporary overlay.
 */
package com.fennelin.news.content;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.activity.SearchActivity_171;
import com.fennelin.news.bean.NewsExtrasBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.LogUtils2;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.DividerView;
import com.fennelin.news.widget.MyListView;
import com.fennelin.news.widget.OnTagClickListener;
import com.fennelin.news.view.TagView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the click listener for the four buttons, the item listener for the related-news list
 * and the tag listener for the keyword tags.
 */
public class ContentExtraFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnTagClickListener {

    /**
     * The bundle must carry "nid", which onCreate and bindExtras read; "news_type" is optional and
     * defaults to 1.
     */
    public static ContentExtraFragment newInstance(Bundle bd) {
        ContentExtraFragment f = new ContentExtraFragment();
        f.setArguments(bd);
        return f;
    }
    
    /**
     * Set in onAttach from the host activity. onClick uses it to ask for more hot comments (false)
     * or more regular comments (true).
     */
    private ContentCallback contentCallback;
    /**
     * Becomes true only at the end of onActivityCreated. It gates applyTheme and the evaluation
     * refresh in bindExtras, because views and adapters are still null before that point.
     */
    private boolean viewCreated = false;
    private String newsId;
    /**
     * A value of 7 skips the related-news request in onActivityCreated.
     */
    private int newsType;
	private View rootView;
	private MyListView hotCommentList;
	private MyListView commentList;
	View commentsTitle;
	TagView tagView;
	private MyListView relatedNewsList;
	private View hotCommentsLayout, commentsLayout;
	private DividerView topDivider, bottomDivider;
	private View sectionDivider;
	private TextView hotLabel, commentsLabel;
	private View hotCommentsMoreButton,commentsMoreButton;
	private Button likeButton,dislikeButton;
	
	private CommentAdapter hotCommentAdapter,commentAdapter;
	StringListAdapter tagAdapter;
	/**
	 * Backs tagAdapter. onTagClick reads the search keyword at the clicked tag's position.
	 */
	ArrayList<String> searchKeywords = new ArrayList<String>();
	NewsListAdapter relatedNewsAdapter;
	

    /**
     * This list and the next are the same instances handed to the comment adapters. bindExtras
     * appends to them, and the adapters show the new rows after notifyDataSetChanged.
     */
    private ArrayList<NewsExtrasBean.NewsCommentBean> hotComments  = new ArrayList<NewsExtrasBean.NewsCommentBean>();
    private ArrayList<NewsExtrasBean.NewsCommentBean> comments = new ArrayList<NewsExtrasBean.NewsCommentBean>();
    /**
     * Three slots, as read by updateEvaluationViews and onClick: [0] is the user's own choice (0
     * none, 1 like, 2 dislike), [1] is the like count and [2] is the dislike count.
     */
    public int[] evaluations;
    /**
     * Set to 1 or 2 only when a vote is cast in this fragment; otherwise it keeps the int default
     * 0.
     */
    public int userEvaluation;
    /**
     * Backs relatedNewsAdapter; onItemClick indexes it by the clicked position.
     */
    ArrayList<NewsInfoBean> relatedNews = new ArrayList<NewsInfoBean>();


	/**
	 * Appends rather than replaces, so the same bean passed twice lists its comments twice. The
	 * merge keeps the larger of the local and server counts and keeps the local choice unless it
	 * is 0. Example: local {1,5,2} merged with server {0,4,3} gives {1,5,3}.
	 */
	public void bindExtras(NewsExtrasBean bean) {
		hotComments.addAll(bean.comments_hot);
        comments.addAll(bean.comments);
        
        // This covers a call made before onCreate: the array is then loaded from the database
        // using the "nid" argument.
        if (evaluations == null) {
        	evaluations = NewsDbUtils.getEvaluation(getArguments().getString("nid"));
        }
        if (bean.evaluation != null) {
        	if (evaluations[1] < bean.evaluation[1]) {
        		evaluations[1] = bean.evaluation[1];
        	}
        	if (evaluations[2] < bean.evaluation[2]) {
        		evaluations[2] = bean.evaluation[2];
        	}
        	if (evaluations[0] == 0) {
        		evaluations[0] = bean.evaluation[0];
        	}
        }

        // Each refresh waits for its views: the flag covers the buttons, and the adapter null
        // checks cover the lists before onActivityCreated.
        if (viewCreated) {
        	updateEvaluationViews();
        }
        if (hotCommentAdapter != null) {
        	hotCommentAdapter.notifyDataSetChanged();
        	this.updateHotCommentsVisibility();
        }
        if (commentAdapter != null) {
        	commentAdapter.notifyDataSetChanged();
        	updateCommentsVisibility();
        }
    }
    
    /**
     * Both dimensions are -1 (match_parent), so the overlay spans the whole window and a child
     * placed by margins lands at window coordinates.
     */
    private ViewGroup addFullSizeLayout(ViewGroup parent) {
    	LinearLayout animationLayout = new LinearLayout(getActivity());
        animationLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        parent.addView(animationLayout);
        return animationLayout;
    }
    
    /**
     * Uses wrap_content (-2) size and turns the x/y location into left and top margins inside the
     * LinearLayout overlay.
     */
    private View addViewAtPosition(ViewGroup parent, View view, int[] location) {
    	int x = location[0];
    	int y = location[1];
    	parent.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }
    
    /**
     * Message 7 carries key "evaluation", with 1 for like and 2 for dislike, and is posted to the
     * shared helper.
     */
    private void sendEvaluation(int eval) {
    	Message message = Message.obtain();
        message.what = 7;
        Bundle data = new Bundle();
        data.putInt("evaluation", eval);
        message.setData(data);
        SingletonHolder.getHelper().post(message);
    }
    
    /**
     * A selection of 1 gives the green badge and any other value gives the red one. Night mode
     * switches to the holo variants.
     */
    void showPlusOneAnimation(View v, int selection) {
    	final TextView plusOne = new TextView(getActivity());

		if (selection == 1) {
			if (NewsApplication.isNightMode) {
				plusOne.setBackgroundResource(R.drawable.plus1_green_holo);
			} else {
				plusOne.setBackgroundResource(R.drawable.plus1_green);
			}
		} else {
			if (NewsApplication.isNightMode) {
				plusOne.setBackgroundResource(R.drawable.plus1_red_holo);
			} else {
				plusOne.setBackgroundResource(R.drawable.plus1_red);
			}
		}
		plusOne.setText("+1");
		plusOne.setTextColor(Color.WHITE);
		plusOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		final int p = DensityUtils.dpToPx(5);
		plusOne.setPadding(p, 0, p, 0);
		
		final ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
		final ViewGroup animationLayout = addFullSizeLayout(decorView);
		final int[] location = new int[2];
		v.getLocationInWindow(location);
		// Centers a badge about 22dp wide over the button. Example: if 22dp is 44px and the button
		// is 100px wide, x moves right by 28px.
		location[0] += (v.getWidth() - DensityUtils.dpToPx(22)) / 2;
		addViewAtPosition(animationLayout, plusOne, location);
		
		// rise, then keep rising while fading out
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		// The badge first rises by d over 250ms while decelerating. It then rises from -d to -3d
		// while accelerating and fading from alpha 1 to 0, so the whole effect lasts 500ms.
		final int d = DensityUtils.dpToPx(30);
		com.nineoldandroids.animation.ObjectAnimator _dy = com.nineoldandroids.animation.ObjectAnimator.ofFloat(plusOne, "translationY", new float[]{0.0f, -d}).setDuration(250);
		_dy.setInterpolator(new DecelerateInterpolator(1.5f));
		com.nineoldandroids.animation.ObjectAnimator dy = com.nineoldandroids.animation.ObjectAnimator.ofFloat(plusOne, "translationY", new float[]{-d, -d * 3}).setDuration(250);
		com.nineoldandroids.animation.ObjectAnimator animAlpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(plusOne, "alpha", new float[]{1.0f, 0.0f}).setDuration(250);
		dy.setInterpolator(new AccelerateInterpolator(1.5f));
		set.play(dy).with(animAlpha).after(_dy);
		// Removing the overlay when the set ends keeps each click from leaving another full-size
		// layout on the decor view.
		set.addListener(new DecorViewAnimatorListener(this,decorView, animationLayout));
		set.start();
    }
    
    /**
     * Sends the news id, the evaluation and the comment id as "refcid". CommentEvalCallback, which
     * holds this fragment, handles the response.
     */
    void likeComment(String id, int eval) {
        RequestParams params = new RequestParams();
        params.put("nid", newsId);
        params.put("eval", eval);
        params.put("refcid", id);
        HttpClientHelper.getInstance().getWithContext("likeComment.m", params, new CommentEvalCallback(this),getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            contentCallback = (ContentCallback) activity;
        } catch (Exception e) {
            throw new IllegalStateException("your activity must implement NewsContentCallBack");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("log_news","ContentExtraFragment onCreate");
        
        Bundle b = getArguments();
        newsId = b.getString("nid");
        newsType = b.getInt("news_type", 1);
        
        if (evaluations == null) {
        	evaluations = NewsDbUtils.getEvaluation(newsId);
        	Log.d("log_news","ContentExtraFragment onCreate evaluation = " + evaluations);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.content_fragment_extra, container, false);
		hotCommentList = (MyListView) rootView.findViewById(R.id.commentListContent_hot);
		commentList = (MyListView) rootView.findViewById(R.id.commentListContent);
		commentsTitle = rootView.findViewById(R.id.commentsTitle);
		tagView = (TagView) rootView.findViewById(R.id.newsTags);
		relatedNewsList = (MyListView) rootView.findViewById(R.id.relatedNews);
		hotCommentsLayout = rootView.findViewById(R.id.hotCommentsLayout);
		commentsLayout = rootView.findViewById(R.id.commentsLayout);
		topDivider = (DividerView) rootView.findViewById(R.id.divider_1);
		bottomDivider = (DividerView) rootView.findViewById(R.id.divider_2);
		sectionDivider = rootView.findViewById(R.id.sectionDivider);
		hotLabel = (TextView) rootView.findViewById(R.id.label_hot);
		commentsLabel = (TextView) rootView.findViewById(R.id.label_comment);
		hotCommentsMoreButton = rootView.findViewById(R.id.loadHotCommentsMore);
		commentsMoreButton = rootView.findViewById(R.id.loadCommentsMore);
		likeButton = (Button) rootView.findViewById(R.id.likeButton);
		dislikeButton = (Button) rootView.findViewById(R.id.dislikeButton);
		
		hotCommentsMoreButton.setOnClickListener(this);
		commentsMoreButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		dislikeButton.setOnClickListener(this);
		tagView.setOnTagClickListener(this);
		relatedNewsList.setOnItemClickListener(this);
		
		return rootView;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		hotCommentAdapter = new CommentAdapter(this, getActivity(), hotComments);
		commentAdapter = new CommentAdapter(this, getActivity(), comments);
		tagAdapter = new StringListAdapter(getActivity(), searchKeywords);
		relatedNewsAdapter = new NewsListAdapter(getActivity(), relatedNews);
		hotCommentList.setAdapter(hotCommentAdapter);
		commentList.setAdapter(commentAdapter);
		relatedNewsList.setAdapter(relatedNewsAdapter);
		
		updateHotCommentsVisibility();
		updateCommentsVisibility();
		
		viewCreated = true;
		LogUtils2.debug("onActivityCreated ");
		
		applyTheme();
        // News of type 7 never requests related news, so that list stays empty.
        if (newsType != 7) {
            loadRelatedNews();
        }

    }
    
    /**
     * Hides or shows the hot section and its "more" button together, based only on whether the
     * list is empty. updateCommentsVisibility does the same for regular comments.
     */
    private void updateHotCommentsVisibility() {
    	if (hotComments.isEmpty()) {
			hotCommentsLayout.setVisibility(View.GONE);
			hotCommentsMoreButton.setVisibility(View.GONE);
		} else {
			hotCommentsLayout.setVisibility(View.VISIBLE);
			hotCommentsMoreButton.setVisibility(View.VISIBLE);
		}
    }
    
    private void updateCommentsVisibility() {
    	if (comments.isEmpty()) {
			commentsLayout.setVisibility(View.GONE);
			commentsMoreButton.setVisibility(View.GONE);
		} else {
			commentsLayout.setVisibility(View.VISIBLE);
			commentsMoreButton.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Safe to call before the view exists; it is a no-op then. isNightMode selects the *_holo /
     * *_night resource set.
     */
    public void applyTheme() {
    	if (viewCreated) {
	        if (NewsApplication.isNightMode) {
	        	rootView.setBackgroundColor(ColorUtils.getColor2(R.color.C3_card));
	        	topDivider.setColors(ColorUtils.getColor2(R.color.C7_skin2), ColorUtils.getColor2(R.color.C2_navigation));
	        	bottomDivider.setColors(ColorUtils.getColor2(R.color.C7_skin2), ColorUtils.getColor2(R.color.C2_navigation));
				sectionDivider.setBackgroundColor(ColorUtils.getColor2(R.color.C7_skin2));
				hotLabel.setBackgroundResource(R.drawable.text_label_title_bg_night);
				commentsLabel.setBackgroundResource(R.drawable.text_label_title_bg_night);
				hotLabel.setTextColor(ColorUtils.getColor2(R.color.C1_skin));
				commentsLabel.setTextColor(ColorUtils.getColor2(R.color.C1_skin));
				hotCommentsMoreButton.setBackgroundResource(R.drawable.loadmore_background_selector_holo);
				commentsMoreButton.setBackgroundResource(R.drawable.loadmore_background_selector_holo);
			} else {
				rootView.setBackgroundColor(ColorUtils.getColor2(R.color.C16_card));
				topDivider.setColors(ColorUtils.getColor2(R.color.C4_skin2), ColorUtils.getColor2(R.color.C5_store));
	        	bottomDivider.setColors(ColorUtils.getColor2(R.color.C4_skin2), ColorUtils.getColor2(R.color.C5_store));
				sectionDivider.setBackgroundColor(ColorUtils.getColor2(R.color.C15_shape));
				hotLabel.setBackgroundResource(R.drawable.text_label_title_bg);
				commentsLabel.setBackgroundResource(R.drawable.text_label_title_bg);
				hotLabel.setTextColor(ColorUtils.getColor2(R.color.C16_card));
				commentsLabel.setTextColor(ColorUtils.getColor2(R.color.C16_card));
				hotCommentsMoreButton.setBackgroundResource(R.drawable.loadmore_background_selector);
				commentsMoreButton.setBackgroundResource(R.drawable.loadmore_background_selector);
			}
	        // Also redraws the vote buttons, attaches the tag adapter and notifies every list
	        // adapter so existing rows pick up the theme colors.
	        updateEvaluationViews();
	        tagView.setAdapter(tagAdapter);
	        relatedNewsAdapter.notifyDataSetChanged();
	        
	        hotCommentAdapter.notifyDataSetChanged();
	        commentAdapter.notifyDataSetChanged();
    	}
    }
    
    /**
     * Needs the views bound and evaluations non-null. A choice of 0 leaves both buttons unpressed,
     * 1 presses like, and any other value presses dislike; the counts in slots 1 and 2 become the
     * button texts.
     */
    private void updateEvaluationViews() {
    	if (NewsApplication.isNightMode) {
    		if (evaluations[0] == 0) {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_bg_holo);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color1));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_bg_holo);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color1));
            } else if (evaluations[0] == 1) {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_pressed_bg_holo);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color2));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_bg_holo);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color1));
            } else {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_bg_holo);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color1));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_pressed_bg_holo);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color3));
            }
		} else {
			if (evaluations[0] == 0) {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_bg);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_bg);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color));
            } else if (evaluations[0] == 1) {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_pressed_bg);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color5));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_bg);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color));
            } else {
            	likeButton.setBackgroundResource(R.drawable.praiseleftextra_bg);
            	likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color));
            	dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_pressed_bg);
            	dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color6));
            }
		}
    	LogUtils2.debug("updateEvaluation  " + Arrays.toString(evaluations));
        likeButton.setText(String.valueOf(evaluations[1]));
        dislikeButton.setText(String.valueOf(evaluations[2]));
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loadHotCommentsMore:
			contentCallback.setLoading(false);
			break;
		case R.id.loadCommentsMore:
			contentCallback.setLoading(true);
			break;
		case R.id.likeButton:
			// -1 means no network is available
			if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                Toast.makeText(getActivity(), "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
            	// One vote per article: once slot 0 is nonzero, any later like or dislike click
            	// only shows a toast. Otherwise the button is styled, the choice and count are
            	// updated, the vote is stored and message 7 is posted.
            	if (evaluations[0] == 0) {
            		showPlusOneAnimation(v, 1);
            		if (NewsApplication.isNightMode) {
            			likeButton.setBackgroundResource(R.drawable.praiseleftextra_pressed_bg_holo);
                		likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color2));
            		} else {
            			likeButton.setBackgroundResource(R.drawable.praiseleftextra_pressed_bg);
                		likeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color5));
            		}
            		evaluations[0] = 1;
            		userEvaluation = 1;
            		likeButton.setText(String.valueOf(++evaluations[1]));
            		NewsDbUtils.likeNews(newsId, 1);
            		sendEvaluation(1);
                } else {
                	ToastUtils.showToast("您已表过态");
                }
            }
			break;
		case R.id.dislikeButton:
			// Mirrors the like branch. It sets slot 0 to 2 and increments the dislike count in
			// slot 2.
			if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                Toast.makeText(getActivity(), "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
            	if (evaluations[0] == 0) {
            		showPlusOneAnimation(v, 2);
            		if (NewsApplication.isNightMode) {
            			dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color3));
            			dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_pressed_bg_holo);
            		} else {
            			dislikeButton.setTextColor(ColorUtils.getColor2(R.color.text_num_color6));
            			dislikeButton.setBackgroundResource(R.drawable.dis_praiseleftextra_pressed_bg);
            		}
                	NewsDbUtils.dislikeNews(newsId, 1);
            		evaluations[0] = 2;
            		userEvaluation = 2;
            		dislikeButton.setText(String.valueOf(++evaluations[2]));
            		sendEvaluation(2);
                } else {
                	ToastUtils.showToast("您已表过态");
                }
            }
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onTagClick(ViewGroup parent, View view, int pos) {
		if (searchKeywords != null) {
			Bundle bundle = new Bundle();
			bundle.putString("searchkey", searchKeywords.get(pos));
			startActivity2(SearchActivity_171.class, bundle);
			EventTracker.trackRelate(newsId);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		if (relatedNews != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("news", relatedNews.get(pos));
			bundle.putInt("from_type", 6);
			startActivity2(NewsContentActivity.class, bundle);
			EventTracker.trackRelate(newsId);
		}
	}
	
	/**
	 * Requests up to 3 related items for this news id. RelatedNewsCallback, holding this fragment,
	 * receives the response.
	 */
	private void loadRelatedNews() {
		RequestParams params = new RequestParams();
		params.put("nid", newsId);
		params.put("count", 3);
		HttpClientHelper.getInstance().getWithContext("relatedNews.m", params, new RelatedNewsCallback(this),getActivity());
	}
}
