/*
 * Shows a special-subject news list: a pull-to-refresh list whose header holds a banner image and
 * a title, plus a tag grid, an explanation text or a divider depending on the subject type.
 * onCreate sets up the title bar, error and progress views, then the header, then reads the launch
 * extras and sends a GET to /topicNewsData.m. Its response and error listeners are built with this
 * activity. showSubjectNews and buildTagIndex are not called inside this class and are
 * package-private. The loaded SubjectNewsSet is kept in subjectNewsSet and read again by the share
 * button, by updateHeader and by the tag index maps. Finishing the activity records view events
 * with EventTracker.
 */
package com.fennelin.news.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.StringListAdapter;
import com.fennelin.news.adapter.SubjectNewsAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.bean.SubjectHeaderBean;
import com.fennelin.news.bean.SubjectNews;
import com.fennelin.news.bean.SubjectNewsSet;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.comment.ShareDialog;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.MyGridView;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialSubjectNewsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header image height is this fraction of the screen width; initHeaderView applies it.
     */
    private static final Float imageAspectRatio = Float.valueOf(0.61F);

    /**
     * 用户进入该栏目的来源
     */
    private int fromType;

    /**
     * Passed to ShareDialog when sharing and to the content-view event in finish.
     */
    private String channelValue;

    /**
     * Supplies the nid for the request and for tracking, and the title for sharing;
     * requestSubjectNews reads it without a null check, so it must be set before the request is
     * built.
     */
    private NewsInfoBean newsInfo;

    private boolean isFromPush;

    ListView listView;
    PullToRefreshListView refreshListView;

    /** 数据相关数据 */
    boolean loading;
    /**
     * Null until a response is stored; updateHeader, buildTagIndex and the share button all check
     * it before use.
     */
    SubjectNewsSet subjectNewsSet;
    /**
     * Copied from subjectNewsSet.header by updateHeader; the share button reads its first big
     * image from here.
     */
    SubjectHeaderBean header;
    ArrayList<SubjectNews> subjectNewsList;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /** 顶部标题 */
    private View topDivider;
    private ImageView backButton;
    private TextView titleView;
    private ImageButton shareButton;
    private ShareDialog shareDialog;

    private RelativeLayout rootLayout;
    private View errorView;
    private RelativeLayout progressLayout;

    /** Header View 各控件 */
    private View headerView;
    private RelativeLayout headerContainer;
    private ImageView headerImage;
    private TextView headerTitleView;
    private MyGridView tagGrid;
    private TextView explainView;
    private View headerDivider;

    /**
     * 标签的适配器
     */
    private StringListAdapter tagAdapter;
    /**
     * Created only by showSubjectNews; onResume checks it for null, so applyTheme runs only after
     * data has been shown.
     */
    SubjectNewsAdapter newsAdapter;

    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new SwipeBackGestureListener(this);

    /**
     * Static, so every instance shares it and it is replaced whenever any instance runs
     * buildTagIndex; maps a tag to its 1-based order among tag rows.
     */
    public static HashMap<String, Integer> tagIndexMap;
    /**
     * Maps a tag to its 0-based position in subjectNewsList.
     */
    HashMap<String, Integer> tagListIndexMap;
    private long startTime;


    private void initViews() {
        topDivider = findViewById(R.id.top_divider);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // The stub is inflated once here and the inflated view is kept, because the stub leaves
        // the hierarchy after inflate and its id would no longer find anything.
        errorView = ((ViewStub) findViewById(R.id.error_stub)).inflate();
        errorView.setOnClickListener(this);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);

        backButton = (ImageButton) findViewById(R.id.back_button);
        shareButton = (ImageButton) findViewById(R.id.action_share);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.action_bar_tv_title);
        titleView.setText(R.string.special_subject);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new SpecialSubjectRefreshListener(this));
        listView.setOnItemClickListener(new SubjectNewsItemClickListener(this));
        // Starts in the loading state, with progress shown and the error view hidden, until
        // something calls the hide and show methods again.
        showProgress();
        hideErrorView();
        applyTitleTheme();
    }

    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.special_subject_header_view, null);
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.header_container);
        headerContainer.setOnClickListener(new SpecialSubjectHeaderClickListener(this));
        // ListView on older Android accepts header views only before setAdapter, so the header is
        // added here, well before showSubjectNews sets the adapter.
        listView.addHeaderView(headerView);
        headerImage = (ImageView) headerView.findViewById(R.id.header_image);
        // Height is screen width times 0.61, cast down to an int. A 1080-pixel-wide screen gives
        // 1080 × 0.61 = 658.8, so 658 pixels, and the width fills the parent.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (NewsApplication.screenWidth * imageAspectRatio.floatValue()));
        headerImage.setLayoutParams(imageParams);
        explainView = (TextView) headerView.findViewById(R.id.pic_title_explain);
        headerTitleView = (TextView) headerView.findViewById(R.id.pic_title);
        tagGrid = (MyGridView) headerView.findViewById(R.id.tags);
        headerDivider = headerView.findViewById(R.id.divider);

        // A true isNightMode selects the night resources here and in every other theme method of
        // this class.
        if (NewsApplication.isNightMode) {
            headerView.findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.header_bg_for_night));
            // The themed placeholder stays until updateHeader loads the first big image over it.
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.default_header_pic_bg_for_night_drawable));
            headerTitleView.setTextColor(getResources().getColor(R.color.pick_title_for_night));
            explainView.setTextColor(getResources().getColor(R.color.pick_title_for_night_other));
            headerDivider.setBackgroundColor(getResources().getColor(R.color.divider_item_for_night));
        } else {
            headerView.findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.header_bg_lace));
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.default_header_pic_bg_drawable));
            headerTitleView.setTextColor(getResources().getColor(R.color.pick_title));
            explainView.setTextColor(getResources().getColor(R.color.pick_title_other));
            headerDivider.setBackgroundColor(getResources().getColor(R.color.divider_item));
        }
    }

    private void readIntentExtras() {
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.newsImageOptions();
        Bundle extras = getIntent().getExtras();
        // Requires the launching intent to carry extras; a missing from_type reads as 0.
        fromType = extras.getInt("from_type");
        newsInfo = (NewsInfoBean) extras.getSerializable("news");
        this.isFromPush = extras.getBoolean("isFromPush", false);
        channelValue = extras.getString("channel_value");
        startTime = System.currentTimeMillis();
        // The request starts here, so onCreate must call this last: updateHeader, hideProgress and
        // showErrorView use views that initViews and initHeaderView assign.
        requestSubjectNews();
    }


    /**
     * Fills the banner, title and type-specific widgets from the loaded header. It does nothing
     * while subjectNewsSet or its header is null, and a subjectType other than 1, 2 or 3 leaves
     * the widgets as they were.
     */
    final void updateHeader() {
        if (subjectNewsSet != null) {
            header = subjectNewsSet.header;
            if (header != null) {
                // Only the first big image is shown; an empty list keeps the placeholder.
                if (header.bigImgPath.size() != 0) {
                    imageLoader.displayImage(header.bigImgPath.get(0), headerImage);
                }
                headerTitleView.setText(header.bigImgTitle);

                switch (header.subjectType) {
                    case 1:
                        // 显示标签
                        if (explainView.getVisibility() == View.VISIBLE) {
                            explainView.setVisibility(View.GONE);
                        }
                        if (tagGrid.getVisibility() == View.GONE) {
                            tagGrid.setVisibility(View.VISIBLE);
                        }
                        // Each call builds a fresh adapter and click listener, so repeated calls
                        // from applyTheme replace the grid's contents instead of adding to them.
                        tagAdapter = new StringListAdapter(this);
                        tagGrid.setAdapter(tagAdapter);
                        tagGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        tagGrid.setOnItemClickListener(new SubjectTagClickListener(this));
                        // Null tags leave the new adapter empty while the grid stays visible.
                        if(header.tags != null) {
                            tagAdapter.setItems(header.tags);
                        }

                        if (headerDivider.getVisibility() == View.VISIBLE) {
                            headerDivider.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // 显示说明文字
                        if (explainView.getVisibility() == View.GONE) {
                            explainView.setVisibility(View.VISIBLE);
                        }
                        if (tagGrid.getVisibility() == View.VISIBLE) {
                            tagGrid.setVisibility(View.GONE);
                        }

                        if (headerDivider.getVisibility() == View.VISIBLE) {
                            headerDivider.setVisibility(View.GONE);
                        }
                        // The explanation is set after the visibility changes, so it is already
                        // visible when the text arrives.
                        explainView.setText(header.subjectExplain);
                        break;
                    case 3:
                        // 只显示分割线
                        if (headerDivider.getVisibility() == View.GONE) {
                            headerDivider.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Expects subjectNewsSet and its header to be set. The adapter gets both the news rows and the
     * header tags, and calling this again discards the previous adapter.
     */
    final void showSubjectNews() {
        newsAdapter = new SubjectNewsAdapter(this);
        subjectNewsList = subjectNewsSet.subjectNewsList;
        listView.setAdapter(newsAdapter);
        newsAdapter.setData(subjectNewsList, subjectNewsSet.header.tags);

    }

    final void requestSubjectNews() {
        String nid = newsInfo.getNid();
        ParamList params = new ParamList();
        // A null nid is sent as an empty string rather than skipped.
        params.add(new RequestParam("nid", nid == null?"":nid));
        params.add(new RequestParam("version_name", NewsApplication.deviceId));
        params.add(new RequestParam("client", "newsapp"));
        params.add(new RequestParam("width", "" + NewsApplication.screenWidth));
        params.add(new RequestParam("height", "" + NewsApplication.screenHeight));
        String url = UrlBuilder.buildUrl("/topicNewsData.m", params);
        // Set before the request is queued; nothing in this class clears it.
        loading = true;
        GsonRequest<SubjectNewsSet> request = new GsonRequest<SubjectNewsSet>
            (Request.Method.GET, url, SubjectNewsSet.class,
                new SubjectNewsResponseListener(this), new SubjectNewsErrorListener(this));
        // The result arrives later, on the listeners built with this activity, not as a return
        // value.
        RequestManager.getRequestQueue().add(request);
    }

    final void hideErrorView() {
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    final void showErrorView() {
        if (errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE is used because showProgress only acts on INVISIBLE; a
            // GONE layout would never show again through it.
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showProgress() {
        if (progressLayout.getVisibility() == View.INVISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds both tag maps in one pass over subjectNewsList. Example: rows of types 1, 0, 0, 1
     * with tags A and B at 0 and 3 give tagListIndexMap A→0, B→3 and tagIndexMap A→1, B→2.
     */
    final void buildTagIndex() {
        if (subjectNewsSet != null) {
            tagListIndexMap = new HashMap<String, Integer>();
            tagIndexMap = new HashMap<String, Integer>();
            int tagCount = 0;
            for (int i = 0; i < subjectNewsSet.subjectNewsList.size(); i++) {
                SubjectNews news = subjectNewsSet.subjectNewsList.get(i);
                // Only rows of type 1 are indexed; a repeated tag overwrites its earlier position
                // but still increments the count, so it maps to the later row and the higher
                // number.
                if (news.subjectNewsType == 1) {
                    tagListIndexMap.put(news.tag, i);
                    tagCount++;
                    tagIndexMap.put(news.tag, tagCount);
                }
            }
        }
    }

    /**
     * Colours only the title bar; applyTheme repeats these settings along with the rest of the
     * screen.
     */
    private void applyTitleTheme() {
        if (NewsApplication.isNightMode) {
            titleView.setTextColor(getResources().getColor(R.color.channel_bar_text_selected));
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.back_button_for_night));
            shareButton.setImageDrawable(
                getResources().getDrawable(R.drawable.share_button_for_night_drawable));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.pick_title));
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.back_button));
            shareButton.setImageDrawable(getResources().getDrawable(R.drawable.share_button_drawable));
        }
    }

    public void applyTheme() {
        // Dereferences newsAdapter, which is why onResume calls this only once showSubjectNews has
        // created it.
        newsAdapter.notifyDataSetChanged();
        if (NewsApplication.isNightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.title_for_night));
            topDivider.setBackgroundColor(getResources().getColor(R.color.title_bar_divider_for_night));
            // Refreshes header content from the loaded data in both branches.
            updateHeader();
            newsAdapter.notifyDataSetChanged();
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.channel_bar_bg_for_night));
            ((TextView) findViewById(R.id.action_bar_tv_title)).setTextColor(
                getResources().getColor(R.color.channel_bar_text_selected));
            findViewById(R.id.bottom_line).setBackgroundColor(
                getResources().getColor(R.color.action_bar_bottom_line_for_night));
            // The error image and text are looked up by id on every call and null-checked, so a
            // layout without them is simply skipped.
            ImageView mErrorImage = (ImageView) findViewById(R.id.error_image);
            if (mErrorImage != null) {
                mErrorImage.setImageDrawable(
                    getResources().getDrawable(R.drawable.default_error_image_for_night_drawable));
            }
            TextView mErrorText = (TextView) findViewById(R.id.reload_text);
            if (mErrorText != null) {
                mErrorText.setTextColor(getResources().getColor(R.color.reload_text_for_night));
            }

            backButton.setImageDrawable(getResources().getDrawable(R.drawable.back_button_for_night));
            shareButton.setImageDrawable(
                getResources().getDrawable(R.drawable.share_button_for_night_drawable));

        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.title));
            topDivider.setBackgroundColor(getResources().getColor(R.color.title_bar_divider));
            updateHeader();
            newsAdapter.notifyDataSetChanged();
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.channel_bar_bg));
            ((TextView) findViewById(R.id.action_bar_tv_title)).setTextColor(getResources().getColor(R.color.pick_title));
            findViewById(R.id.bottom_line).setBackgroundColor(
                getResources().getColor(R.color.action_bar_bottom_line));
            ImageView mErrorImage = (ImageView) findViewById(R.id.error_image);
            if (mErrorImage != null) {
                mErrorImage.setImageDrawable(
                    getResources().getDrawable(R.drawable.default_error_image_drawable));
            }
            TextView mErrorText = (TextView) findViewById(R.id.reload_text);
            if (mErrorText != null) {
                mErrorText.setTextColor(getResources().getColor(R.color.reload_text));
            }

            backButton.setImageDrawable(getResources().getDrawable(R.drawable.back_button));
            shareButton.setImageDrawable(getResources().getDrawable(R.drawable.share_button_drawable));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAnimation(1);
        setContentView(R.layout.special_subject_news);
        initViews();
        initHeaderView();
        readIntentExtras();
        // Created last; dispatchTouchEvent dereferences it on every touch.
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @Override
    protected void onResume() {
        if (newsAdapter != null) {
            applyTheme();
        }
        super.onResume();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are checked before normal dispatch; when the detector consumes an event, the
        // list and buttons never receive it.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Every finish path, the back button included, records a subject-list view and a content
        // view for this nid, but only when newsInfo is known.
        if (newsInfo != null) {
            EventTracker tracker = new EventTracker(getApplicationContext());
            tracker.trackZtListScan(newsInfo.getNid(), isFromPush);
            tracker.trackContentScan(newsInfo.getNid(), channelValue, fromType);
        }
        super.finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.action_share:
                // Sharing needs loaded data and newsInfo; before a response arrives the button
                // does nothing.
                if (subjectNewsSet != null && subjectNewsSet.header != null && newsInfo != null) {
                    // The dialog is created on the first share and reused afterwards.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                    }
                    shareDialog.show();
                    SubjectHeaderBean bean = subjectNewsSet.header;
                    ShareBean data = new ShareBean();
                    data.shareType = 3;

                    data.idStr = newsInfo.getNid();
                    data.title = newsInfo.getTitle();
                    data.isFromPush = isFromPush;

                    data.url = bean.share_url;
                    Log.i("pic", "share_url:" + bean.share_url);
                    // The image comes from the header field set by updateHeader; with no big image
                    // the share carries no image url.
                    if (header != null && !header.bigImgPath.isEmpty())
                        data.imageUrl = header.bigImgPath.get(0);
                    shareDialog.setShareData(data, channelValue);

                }
                break;

            case R.id.error:
                // Retry puts the screen back into the loading state and sends the same request
                // again.
                hideErrorView();
                showProgress();
                requestSubjectNews();
                break;
        }

    }
}
