/*
 * Shows the full comment thread of one news item in a pull-to-refresh list and lets the user
 * reply, copy, praise or tread on comments through a popup. onCreate reads the news id and options
 * from the intent, builds the views, and starts the first load unless the network is down.
 * loadComments sends a listComment request whose callback objects receive this activity and its
 * load type; the comments list is shared between those callbacks and the adapter. Touches on a row
 * open either a main-comment or a sub-comment popup, depending on which quoted floor was hit.
 * Every request is tagged with this activity so that onDestroy can cancel all of them.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.CommentAdapter2;
import com.fennelin.news.adapter.CommentCallBack;
import com.fennelin.news.adapter.CommentViewHolder;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.bean.CommentListBean;
import com.fennelin.news.bean.CommentResBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.comment.CommentDialog2;
import com.fennelin.news.comment.CommentSubmitListener;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.FloorsView;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, ViewStub.OnInflateListener, CommentCallBack {

	private int                     popupWidth;
	private int                     popupHeight;
	private String                  newsId;
	private int                     dbSource;
	String                          channel;                                                                          // 分类的英文名称
	int                             newsType;
	int                             itype;
	int                             ctype;                                                                            // 评论类型
	/**
	 * Taken from the "islast" extra; when set, scrollToLastSection jumps past the hot comments to
	 * the newest ones.
	 */
	private boolean                 scrollToLast;                                                                     // 是否定位到跟帖
	ShareBean                       shareBean;
	View                            footView;

	/**
	 * isLoading makes loadComments drop any call made while it is true, so only one list request
	 * is built at a time.
	 */
	boolean                         isBusy            = false;
	boolean                         isLoading         = false;
	/**
	 * Holds the rows in display order, section marker beans included, and is the same list
	 * instance the adapter draws from.
	 */
	ArrayList<CommentBean>          comments          = new ArrayList<CommentBean>();

	CommentAdapter2                 commentAdapter;

	PullToRefreshListView           refreshList;
	ListView                        listView;
	ViewStub                        loadingStub;
	ViewStub                        errorStub;
	private ViewStub                emptyStub;
	View                            commentEntry;

	private CommentSubmitListener   replyListener     = new CommentListShareListener(this);

	/** 用于判断触摸点所在区域 */
	private Rect                    hitRect           = new Rect();
	/** 评论操作弹窗 */
	PopupWindow                     popupWindow       = null;

	CommentDraft                    dataManager       = CommentDraft.getInstance();

	private void initViews() {
		refreshList = (PullToRefreshListView)findViewById(R.id.comment_list);
		listView = refreshList.getRefreshableView();
		emptyStub = (ViewStub)findViewById(R.id.empty);
		loadingStub = (ViewStub)findViewById(R.id.loading);
		errorStub = (ViewStub)findViewById(R.id.load_error);
		// The listener must be set before the stub is first made visible, because that is when it
		// inflates and calls onInflate.
		errorStub.setOnInflateListener(this);
		commentEntry = findViewById(R.id.tv_comment_entry);
		commentEntry.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.title_txt)).setText("全部评论");

		// Passing the list as parent with attach false gives the footer correct layout params
		// without adding it; callers add it to the list themselves.
		footView = getLayoutInflater().inflate(R.layout.more_loading, listView, false);

		refreshList.setOnRefreshListener(new CommentListRefreshListener(this));
		listView.setOnItemClickListener(new CommentListItemClickListener(this));
		listView.setOnScrollListener(new CommentListScrollListener(this));
	}

	/**
	 * 根据触摸位置弹出评论或回帖的操作窗
	 * 
	 * @param v
	 *            所点击的item
	 * @param rawX
	 *            触摸点在item中的x坐标
	 * @param rawY
	 *            触摸点在item中的y坐标
	 * @param position
	 *            点击的item在列表中的位置
	 */
	final void showPopupForTouch(View v, int rawX, int rawY, int position) {
		// The row view is expected to carry a CommentViewHolder as its tag.
		CommentViewHolder holder = (CommentViewHolder)v.getTag();
		int width = v.getWidth();
		int height = v.getHeight();
		FloorsView floorsview = holder.floorsView;
		// The floors view's bounds are relative to the row, which is the same frame as rawX and
		// rawY, so the touch can be tested directly.
		hitRect.set(floorsview.getLeft(), floorsview.getTop(), floorsview.getRight(), floorsview.getBottom());
		// A touch inside a visible floors view but between its children matches no floor and opens
		// no popup.
		if (floorsview.getVisibility() == View.VISIBLE && hitRect.contains(rawX, rawY)) {
			int count = floorsview.getChildCount();
			int floorsview_left = floorsview.getLeft();
			int floorsview_top = floorsview.getTop();
			for (int i = 0; i < count; i++) {
				View view = floorsview.getChildAt(i);
				// Child bounds are relative to the floors view, so its left and top are added to
				// bring them into row coordinates before testing.
				hitRect.set(view.getLeft() + floorsview_left, view.getTop() + floorsview_top, view.getRight() + floorsview_left, view.getBottom() + floorsview_top);
				if (hitRect.contains(rawX, rawY)) {
					// showAsDropDown places the popup below the row, so the negative y offset
					// lifts it until its bottom meets the touch. For example, with height 300,
					// rawY 120 and popupHeight 110, the offset is -290 and the popup spans 10 to
					// 120. The x offset centres it on the row.
					showSubCommentPopup(v, width / 2 - popupWidth / 2, -(height - rawY + popupHeight), position, i);
					return;
				}
			}
		} else {
			showCommentPopup(v, width / 2 - popupWidth / 2, -(height - rawY + popupHeight), position);
		}
	}

	/**
	 * 回帖弹窗
	 * 
	 * @param v
	 *            所点击的item
	 * @param xOffset
	 *            x坐标偏移量
	 * @param yOffset
	 *            y坐标偏移量
	 * @param mainPosition
	 *            点击的item在列表中的位置
	 * @param subPosition
	 *            点击的item在回帖列表中的位置
	 */
	private void showSubCommentPopup(View v, int xOffset, int yOffset, int mainPosition, int subPosition) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Index subPosition is the child index of the floors view that was hit, so the floors'
		// children must match commentRefs in order.
		CommentBean.SubComment subComment = comments.get(mainPosition).commentRefs.get(subPosition);
		View popupView = View.inflate(this, R.layout.comment_operate_popup_window, null);
		popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, false);
		CommentSubActionListener listener = new CommentSubActionListener(this, mainPosition, subPosition, popupWindow);
		popupView.findViewById(R.id.ll_comment_operate_reply).setOnClickListener(listener);
		popupView.findViewById(R.id.ll_comment_operate_copy).setOnClickListener(listener);
		popupView.findViewById(R.id.popwindow_fock).setOnClickListener(listener);

		// Sub-comments cannot be praised, so that action is hidden and only reply, copy and tread
		// stay.
		popupView.findViewById(R.id.ll_comment_operate_praise).setVisibility(View.GONE);
		ImageView tread = (ImageView)popupView.findViewById(R.id.fock_icon);
		TextView txt_tread = (TextView)popupView.findViewById(R.id.fock_text);
		// A ulike of 2 marks a tread the user has already given; otherwise the plain tread icon is
		// chosen by theme.
		if (subComment.ulike == 2) {
			tread.setBackgroundResource(R.drawable.comment_clickedtread);
			txt_tread.setText("已踩");
		} else {
			if (!NewsApplication.isNightMode) {
				tread.setBackgroundResource(R.drawable.night_comment_tread);
			} else {
				tread.setBackgroundResource(R.drawable.comment_tread);
			}
			txt_tread.setText("踩");
		}
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(v, xOffset, yOffset);
	}

	void addCommentList(CommentListBean data) {
		// Each non-empty section gets a marker bean before its comments: item_type 1 heads the hot
		// block and 2 heads the latest block. Null or empty sections add no header. New rows are
		// appended, so callers that refresh must clear the list first.
		if (data.hot != null && !data.hot.isEmpty()) {
			CommentBean bean = new CommentBean();
			bean.item_type = 1;
			comments.add(bean);
			comments.addAll(data.hot);
		}

		if (data.last != null && !data.last.isEmpty()) {
			CommentBean bean = new CommentBean();
			bean.item_type = 2;
			comments.add(bean);
			comments.addAll(data.last);
		}

		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends the like or tread for one comment of this news item; onPraise passes eval "1". The
	 * callbacks receive this activity, and the tag lets onDestroy cancel the request.
	 */
	void likeComment(final String refCid, String eval) {
		ParamList cparams = new ParamList();
		cparams.add(new RequestParam("nid", newsId));
		cparams.add(new RequestParam("eval", eval));
		cparams.add(new RequestParam("refcid", refCid));

		String likeCommentURL = UrlBuilder.buildUrl("likeComment.m", cparams);

		GsonRequest<NormalBean> req = new GsonRequest<NormalBean>(0, likeCommentURL, NormalBean.class, new CommentLikeCallback(this),
				new CommentLikeErrorListener(this));

		req.setTag(this);
		RequestManager.getRequestQueue().add(req);
	}

	/**
	 * The nid, itype and ctype parameters are the ones sent, not the same-named fields, while
	 * db_source and news_type always come from the fields.
	 */
	void postComment(final String nid, final String refCid, final String content, final int itype, final int ctype) {
		ParamList cparams = new ParamList();
		cparams.add(new RequestParam("nid", nid));
		cparams.add(new RequestParam("content", content));
		cparams.add(new RequestParam("db_source", String.valueOf(this.dbSource)));
		cparams.add(new RequestParam("refcid", refCid));
		cparams.add(new RequestParam("news_type", String.valueOf(this.newsType)));
		cparams.add(new RequestParam("itype", String.valueOf(itype)));
		cparams.add(new RequestParam("ctype", String.valueOf(ctype)));

		String CommentsURL = UrlBuilder.buildUrl("comment.m", cparams);

		GsonRequest<CommentResBean> rrcr = new GsonRequest<CommentResBean>(0, CommentsURL, CommentResBean.class, new CommentPostSuccessCallback(
				this, nid, refCid), new CommentPostErrorListener(this));
		rrcr.setTag(this);

		RequestManager.getRequestQueue().add(rrcr);
	}

	private void initPopupSize() {
		int width = NewsApplication.screenWidth;
		popupHeight = DensityUtils.dpToPx(55.0F);
		// The popup is 55 dp tall and its width is the screen width divided by 1.6, so a
		// 1080-pixel screen gives 675.
		popupWidth = (int)(((double)width) / 1.6);
	}

	/**
	 * 评论贴弹窗
	 * 
	 * @param v
	 *            所点击的item
	 * @param xOffset
	 *            x坐标偏移量
	 * @param yOffset
	 *            y坐标偏移量
	 * @param position
	 *            点击的item在列表中的位置
	 */
	private void showCommentPopup(View v, int xOffset, int yOffset, int position) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		CommentBean mainComment = comments.get(position);
		View popupView = View.inflate(this, R.layout.comment_operate_popup_window, null);
		popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, false);
		CommentMainActionListener listener = new CommentMainActionListener(this, position, popupWindow);
		popupView.findViewById(R.id.ll_comment_operate_reply).setOnClickListener(listener);
		popupView.findViewById(R.id.ll_comment_operate_copy).setOnClickListener(listener);
		popupView.findViewById(R.id.ll_comment_operate_praise).setOnClickListener(listener);
		popupView.findViewById(R.id.popwindow_fock).setOnClickListener(listener);
		ImageView tread = (ImageView)popupView.findViewById(R.id.fock_icon);
		TextView txt_tread = (TextView)popupView.findViewById(R.id.fock_text);
		// Only eval[0] is read; a value of 2 shows the tread as already given.
		if (mainComment.eval[0] == 2) {
			tread.setBackgroundResource(R.drawable.comment_clickedtread);
			txt_tread.setText("已踩");
		} else {
			if (!NewsApplication.isNightMode) {
				tread.setBackgroundResource(R.drawable.night_comment_tread);
			} else {
				tread.setBackgroundResource(R.drawable.comment_tread);
			}
			txt_tread.setText("踩");
		}

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(v, xOffset, yOffset);
	}

	/**
	 * An empty refCid, as passed for the write-comment entry, posts a top-level comment; a comment
	 * id makes it a reply. The result goes to replyListener.
	 */
	private void showReplyDialog(String refCid) {
		Bundle b = new Bundle();
		b.putString("newsId", newsId);
		b.putString("refcid", refCid);
		CommentDialog2 commentDialog = new CommentDialog2(this, b, replyListener);
		commentDialog.show();
	}

	/**
	 * 显示最后一截
	 */
	final void scrollToLastSection() {
		ArrayList<CommentBean> statuses = comments;
		// Finds the first row with item_type 2, the latest-comments header. With hot header at 0,
		// three hot rows and the latest header at 4, it selects row 5. When that header sits at
		// index 0 there are no hot comments, the list is already there, and i > 0 skips scrolling.
		// A missing header gives -1, which also skips it.
		if (scrollToLast && !(statuses.isEmpty())) {
			int count = statuses.size();
			int i = 0;
			for (; i < count; i++) {
				if (statuses.get(i).item_type == 2) {
					break;
				}
			}
			if (i >= count) {
				i = -1;
			}
			if (i > 0) {
				listView.setSelection(i + 1);
			}
		}
	}

	@SuppressLint("NewApi")
	void copyToClipboard(String content) {
		// Above API 11 the content-package clipboard with ClipData is used; older levels fall back
		// to the text-package manager's setText.
		if (Build.VERSION.SDK_INT > 11) {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText(null, content);
			cmb.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
		}
		showToast("复制成功");
	}

	/**
     * 更新emptyView视图
     */
	final void updateEmptyState() {
		ArrayList<CommentBean> cl = this.comments;
        // An empty list shows the empty view and disables pulling; a null list falls to the else
        // branch like a non-empty one.
        if (cl != null && cl.isEmpty()) {
			emptyStub.setVisibility(View.VISIBLE);
			refreshList.setMode(Mode.DISABLED);
        } else {
			emptyStub.setVisibility(View.GONE);
			refreshList.setMode(Mode.PULL_FROM_START);
        }
    }

	/**
     * 设置返回给上一页面的评论数结果
     */
	final void setCommentResult(int commentSize) {
		Intent intent = new Intent();
		intent.putExtra("channel_en", channel);
		intent.putExtra("nid", newsId);
		intent.putExtra("comment_size", commentSize);

		Log.i("zzz", "channel = " + channel + "   comment_size = " + commentSize);
		// Result code 1003 carries the channel, news id and comment count back to the screen that
		// started this one.
		setResult(1003, intent);
	}

	/**
     * 加载评论列表数据
     * 
     * @param loadType
     *            0 首次加载, 1 下拉刷新, 2 上拉加载更多
     */
	final void loadComments(int loadType) {
		if (isLoading) {
			return;
		}
		// The flag is set before the request is queued so that scroll or refresh events fired
		// meanwhile are ignored by the guard above.
		isLoading = true;
		long stime = 0;
		String url = "";
		String pull_type = "";
		String ctype = "";
		switch (loadType) {
		case CommentListActivity.LOAD_INIT: {
			pull_type = "down";
			ctype = "all";
			loadingStub.setVisibility(View.VISIBLE);
			errorStub.setVisibility(View.GONE);
			// On the first load the loading view replaces the list's pull gesture until a response
			// arrives.
			refreshList.setMode(Mode.DISABLED);
		}
			break;
		case CommentListActivity.LOAD_DOWN: {
			pull_type = "down";
			ctype = "all";
			errorStub.setVisibility(View.GONE);
		}
			break;
		// Loading more asks only for "last" comments older than the list's final row, using that
		// row's commentTime as stime; an empty list sends 0. The final row is assumed to be the
		// oldest one loaded.
		case CommentListActivity.LOAD_UP: {
			pull_type = "up";
			ctype = "last";
			if (!comments.isEmpty()) {
				stime = this.comments.get(comments.size() - 1).commentTime;
			}
		}
			break;
		// An unknown loadType still sends a request, with empty pull_type and ctype and stime 0.
		default:
			break;
		}

		ParamList pl = new ParamList();
		pl.add(new RequestParam("nid", newsId));
		pl.add(new RequestParam("db_source", String.valueOf(dbSource)));
		pl.add(new RequestParam("stime", String.valueOf(stime)));
		pl.add(new RequestParam("ctype", ctype));
		pl.add(new RequestParam("pull_type", pull_type));
		pl.add(new RequestParam("count", String.valueOf(CommentListActivity.COUNT)));

		url = UrlBuilder.buildUrl("listComment.m", pl);
		final GsonRequest<CommentListBean> jsObjRequest = new GsonRequest<CommentListBean>(0, url, CommentListBean.class, new CommentListLoadCallback(
				this, loadType), new CommentListLoadErrorListener(this, loadType));
		jsObjRequest.setTag(this);
		RequestManager.getRequestQueue().add(jsObjRequest);
	}

	/**
	 * Undoes the progress UI matching the failed load: the error view for the first load, the
	 * refresh spinner for pull-down, and the footer for load-more. Each case ends with the same
	 * toast.
	 */
	final void showLoadError(int loadType) {
		if (loadType == LOAD_INIT) {
			loadingStub.setVisibility(View.GONE);
			errorStub.setVisibility(View.VISIBLE);
			refreshList.setMode(Mode.DISABLED);
		} else if (loadType == LOAD_DOWN) {
			refreshList.onRefreshComplete();
		} else if (loadType == LOAD_UP) {
			listView.removeFooterView(footView);
		}
		ToastUtils.showToast("网络不给力");
	}

	private static final int LOAD_INIT = 0;
	private static final int LOAD_DOWN = 1;
	private static final int LOAD_UP = 2;
	private static final int COUNT = 20;

	public void onReplyClick(int position) {
		CommentBean main = comments.get(position);
		showReplyDialog(main.commentId);
	}

	/**
	 * position picks the main comment and subPosition picks an entry of its commentRefs; both must
	 * be in range.
	 */
	public void onSubReplyClick(int position, int subPosition) {
		CommentBean.SubComment sub = comments.get(position).commentRefs.get(subPosition);
		showReplyDialog(sub.commentId);
	}

	@Override
	public void onPraise(int position) {
		CommentBean main = comments.get(position);
		likeComment(main.commentId, "1");
		new EventTracker(getApplicationContext()).trackUp(this.channel, "comment");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment_entry: { // 写评论
			showReplyDialog("");
			new EventTracker(getApplicationContext()).trackComment(String.valueOf(newsType), "comment");
			break;
		}
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishAnimation(1);
		setContentView(R.layout.comment_list);

		// Without extras there is no news id to load, so the screen closes at once.
		Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
			newsId = intentBundle.getString("nid");
			dbSource = intentBundle.getInt("db_source");
			channel = intentBundle.getString("channel");
			newsType = intentBundle.getInt("newstype");
			itype = intentBundle.getInt("itype");
			ctype = intentBundle.getInt("ctype");
			scrollToLast = intentBundle.getBoolean("islast");
			shareBean = (ShareBean)intentBundle.getSerializable("share_bean");

			initViews();
			initPopupSize();

			commentAdapter = new CommentAdapter2(this, comments);
			listView.setAdapter(commentAdapter);
            // refreshList.setMode here is overridden by LOAD_INIT, which disables pulling until
            // the first load ends; without a network the error view is shown instead.
            if (NetworkUtil.isNetworkAvailable(this)) {
				refreshList.setMode(Mode.PULL_FROM_START);
				loadComments(LOAD_INIT);
            } else {
				showLoadError(CommentListActivity.LOAD_INIT);
            }
        } else {
            Log.e("wh", "pBundle 为空");
            finish();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every queued request tagged with this activity so no callback touches views
		// after destruction.
		RequestManager.getRequestQueue().cancelAll(this);
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		// The error view inflates only once, so the reload listener is attached a single time.
		inflated.setOnClickListener(new CommentListReloadClickListener(this));
	}

}
