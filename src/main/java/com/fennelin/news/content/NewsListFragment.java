/*
 * Shows one news channel as a pull-to-refresh list whose rows can slide open, filling it from the
 * local database first and then from the server. loadData is the entry point, reached from
 * setUserVisibleHint, onActivityCreated and changeLocalCity. With nothing to show, it puts up a
 * loading overlay and calls requestNews. With cached items, it binds them and may start an
 * automatic pull-down when the last one is over an hour old. Paging happens through requestNews:
 * "down" fetches items newer than the newest one, and "up" fetches items older than the last one.
 * Results come back to handler objects that are given this fragment and share its package-private
 * fields, such as newsList, loading and sportLiveDone. Row actions (collect, dislike, votes,
 * comments) change the item in memory, refresh the adapter and update local storage.
 */
package com.fennelin.news.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.CommentListActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.activity.OriginalWebActivity;
import com.fennelin.news.activity.SelectCityActivity;
import com.fennelin.news.activity.SpecialSubjectNewsActivity;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.adapter.NewsItemListener;
import com.fennelin.news.adapter.OnItemActionListener;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.bean.LiveScoreList;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsPKExtraInfoBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.view.NewsPosterView;
import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.State;
import com.fennelin.pulltorefresh.library.PullToRefreshSiQiSlideExListView;
import com.fennelin.pulltorefresh.library.PullToRefreshSiQiSlideExListView.OnActionClickListener;
import com.siqi.slideexpandable.library.SiQiSlideExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 新闻内容列表
 */
public class NewsListFragment extends BaseFragment implements
        View.OnClickListener, ViewStub.OnInflateListener, OnScrollListener,
        OnItemClickListener, OnItemActionListener, NewsItemListener,
        OnPullEventListener<ListView>, OnRefreshListener<ListView>,
        OnActionClickListener {

    /**
     * Shared HTTP helper singleton; every request in this class goes through it, and onPause
     * cancels the requests registered under the application context.
     */
    private HttpClientHelper configManager = HttpClientHelper.getInstance();

    /**
     * Preferences store; only used here to read the last pull-down time per channel in loadData.
     */
    AppPreferences newsStore;

    /**
     * The pull-to-refresh wrapper; the list below is its inner refreshable view, taken from it in
     * onCreateView.
     */
    PullToRefreshSiQiSlideExListView pullListView;
    SiQiSlideExpandableListView expandableListView;
    /**
     * Full-screen overlay shown during a first load from an empty list; resetRefreshMode and the
     * offline paths hide it again.
     */
    RelativeLayout loadingLayout;
    /**
     * Error view stub; making it visible the first time inflates it, and onInflate then attaches
     * the retry click listener.
     */
    ViewStub emptyStub;
    /**
     * Stub for the loading indicator inside the overlay, made visible whenever a load starts from
     * an empty list.
     */
    ViewStub loadingStub;
    /**
     * Footer shown while an "up" page is being fetched; it is added by addLoadMoreFooter and
     * pullDownRefresh.
     */
    View loadingFooter;
    /**
     * Banner text that showHint slides into view for collect, dislike and network messages.
     */
    TextView hintText;

    /**
     * Footer for the "hotspot" channel, which shows this footer at the bottom instead of loading
     * more pages.
     */
    View hotspotFooter;

    // 无更多新闻footer
    View noMoreFooter;
    /**
     * Retry text inside noMoreFooter; clicking it goes through onClick to retry loading more.
     */
    private TextView loadMoreText;

    // 新闻列表适配器
    NewsListAdapter newsAdapter;

    // 新闻列表
    ArrayList<NewsInfoBean> newsList;

    /**
     * Guards requestNews against overlapping requests; it is set there and never cleared in this
     * class, so handler code with access to the field has to reset it.
     */
    boolean loading;
    /**
     * Channel key, read from the "channel_value" argument in onCreate and replaced with
     * "local_<code>" by changeLocalCity; many branches compare it to "sportlive", "entertainment"
     * and "hotspot", or test whether it contains "local".
     */
    String channelCode;


    // 同步id位置
    int startSequence;

    // loading条目个数
    int headerCount = 1;

    /**
     * 此处为要加载的新闻数量
     */
    private final int pageSize = 15;
    /**
     * Item count for a manual pull-down; automatic refreshes and "up" paging request pageSize (15)
     * instead.
     */
    private final int refreshPageSize = 6;

    /**
     * Set once the hotspot footer is appended; while it is true, onScroll neither removes
     * noMoreFooter nor loads more, until pullDownRefresh swaps the footer back.
     */
    boolean hotspotFooterAdded;


    private final String updateCountFormat = "发现%1$d条更新";
    /**
     * Replaced on every requestNews call with a handler that carries that request's pull_type and
     * stime.
     */
    private NewsListResponseHandler newsRequestCallback;

    /**
     * Local collect table; toggleCollect and collectJoke add or remove rows so that it matches the
     * new collect state.
     */
    private CollectDao collectManager;

    /**
     * Nids whose live scores refreshSportNids queries again; it stays null unless it is set
     * outside this class, and loadData only calls the refresh when it is non-empty.
     */
    ArrayList<String> sportNids = null;

    /**
     * Set when loadData starts a refresh because the data is stale; onRefresh reads it to choose
     * pageSize over refreshPageSize and then clears it.
     */
    private boolean autoRefresh = false;

    /**
     * When true, getPullStime returns 0 and requestNews sends sequence 1; it is set for
     * "sportlive" on empty loads and pull-downs, and cleared when requestNews gives up.
     */
    boolean sportLiveDone = false;
    ArrayList<LiveScoreList> liveScores = null;

    /**
     * Time in milliseconds of the last pull-down, loaded from preferences; the pull header shows
     * it as a relative time.
     */
    long lastUpdateTime;

    /**
     * 刷新时间设为一小时间隔
     */
    private final int refreshIntervalMs = 60 * 60 * 1000;

    /**
     * Poster header that exists only for the "entertainment" channel; it is null for every other
     * channel, hence the null check in refreshPoster.
     */
    NewsPosterView posterView;

    // 城市信息
    private View cityHeader;

    /**
     * Application context set in onCreate, not the activity; it backs network checks, resources
     * and footer inflation.
     */
    Context context;

    /**
     * 获取上拉或下拉加载需要请求的stime
     */
    private long getPullStime(String pull_type, boolean isAuto) {


        // Returns 0 when sportLiveDone is set or there are no items, which asks the server for the
        // latest page. "down" reads index 1 because loadNewsFromDb always makes index 0 a
        // day-marker entry that has only a time. Example: [marker, A stime 500, B stime 400] gives
        // 500 for "down" and 400 for "up"; any other pull_type gives 0.
        long stime = 0;
        if (sportLiveDone || newsList == null || newsList.isEmpty()) {
        } else {
            //最新的新闻的stime
            if ("down".equals(pull_type)) {
                stime = newsList.get(1).getStime();
                Log.d("wenson", "ifstime == " + stime);

            } else if ("up".equals(pull_type))
                stime = newsList.get(newsList.size() - 1).getStime();
        }
        return stime;
    }

    /**
     * Builds the share payload for openComments. The title wraps the content in the prefix and
     * brackets, cut to 90 characters plus "……" when it is 90 characters or longer. A 120-character
     * content keeps its first 90 characters, and one of exactly 90 keeps all of them but still
     * gets the ellipsis. The URL is serverUrl + "newsShow.m?nid=<nid>&db_source=<db>". getContent
     * must not be null.
     */
    private ShareBean buildShareBean(NewsInfoBean bean) {
        ShareBean shareBean = new ShareBean();
        StringBuilder builder = new StringBuilder();
        builder.append("分享非常新闻段子：「");
        String content = bean.getContent();
        if (content.length() < 90) {
            builder.append(content);
        } else {
            builder.append(content.substring(0, 90)).append("……");
        }

        builder.append("」");
        shareBean.title = builder.toString();
        shareBean.shareType = 0;
        builder = new StringBuilder();
        builder.append(NewsApplication.serverUrl).append("newsShow.m?nid=")
                .append(bean.getNid()).append("&db_source=").append(bean.getDb());
        shareBean.url = builder.toString();
        return shareBean;
    }

    public NewsListFragment() {
    }

    /**
     * The only path that sets the "channel_value" argument; onCreate calls equals on the channel
     * without a null check, so the fragment needs this argument before it is created.
     */
    public static NewsListFragment newInstance(String channelCode) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("channel_value", channelCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prepares database rows for the adapter in place and returns the same list. Comma-joined ORM
     * columns are split into arrays, so thumbs "a.jpg,b.jpg" becomes {"a.jpg","b.jpg"}. Icons,
     * teams and scores are split only for itype 11. itype 4 rows get the first NewsPKExtraInfoBean
     * row with the same nid as more_cols. Every row is stamped with the current channel.
     */
    ArrayList<NewsInfoBean> prepareNewsList(ArrayList<NewsInfoBean> list) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getThumbs_orm() != null) {
                list.get(i).thumbs = list.get(i).getThumbs_orm().split(",");
            }
            if (list.get(i).getItype() == 11) {
                if (list.get(i).getIcons_orm() != null) {
                    list.get(i).icons = list.get(i).getIcons_orm()
                            .split(",");
                }
                if (list.get(i).getTeams_orm() != null) {
                    list.get(i).teams = list.get(i).getTeams_orm().split(",");
                }
                if (list.get(i).getScores_orm() != null) {
                    list.get(i).scores = list.get(i).getScores_orm()
                            .split(",");
                }
            }
            list.get(i).setChannel_en(channelCode);
            if (list.get(i).getItype() == 4) {
                ArrayList<NewsPKExtraInfoBean> extraInfo = (ArrayList<NewsPKExtraInfoBean>) DataSupport
                        .where("nid = ?", list.get(i).getNid()).find(
                                NewsPKExtraInfoBean.class);
                if (extraInfo != null && extraInfo.size() != 0) {
                    list.get(i).setMore_cols(extraInfo.get(0));
                }
            }
        }
        return list;
    }

    /**
     * 用动画收缩View
     *
     * @param view 目标 View
     */
    void collapseView(View view, int position) {
        // Animates the row height from its current value to 0 over 150 ms; the update listener
        // writes each value into params, and the collapse listener gets the position for its work
        // when the animation ends.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        com.nineoldandroids.animation.ValueAnimator va = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{view.getHeight(), 0}).setDuration(150L);
        va.start();
        va.addListener(new CollapseListener(this, position, view));
        va.addUpdateListener(new HeightUpdateListener(this, params, view));
    }

    /**
     * Starts one page request. It returns without sending when offline (handleOffline has already
     * updated the UI) or while another request is still loading. In both of those cases
     * "sportlive" clears sportLiveDone, so the next request uses the caller's sequence again.
     */
    final void requestNews(String pull_type, long stime, int pageSize, int sequence) {
        if (handleOffline()) {
            if (channelCode.equals("sportlive")) {
                sportLiveDone = false;
            }
            return;
        }
        if (loading) {
            if (channelCode.equals("sportlive")) {
                sportLiveDone = false;
            }
            return;
        }
        // Set before the request goes out, so scroll events and pull-downs that arrive while it
        // runs are ignored.
        loading = true;
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("pull_type", pull_type);
        params.put("channel", channelCode);
        params.put("stime", stime);
        params.put("count", pageSize);
        // sportLiveDone forces sequence 1 whatever the caller passed, matching the stime of 0 that
        // getPullStime returns in the same state.
        if (sportLiveDone) {
            params.put("sequence", 1);
        } else {
            params.put("sequence", sequence);
        }
        params.put("width", NewsApplication.screenWidth);
        Log.i("qq", "pull_type:" + pull_type + " channel:" + channelCode + "  stime:" + stime + "  count:" + pageSize + "  sequence:" + sequence);

        // Tells an enclosing HomeFragment that a refresh is under way; when nested elsewhere, no
        // one is told.
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            ((HomeFragment) parent).setRefreshState(0);
        }

        // A new handler for each request, so the response is handled with the pull direction and
        // stime it was sent with.
        newsRequestCallback = new NewsListResponseHandler(this, pull_type, stime);
        Log.d("log_wen", "请求发出时间 = " +
                DateUtils.formatTime(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss.SSS"));
        // Sent with the activity as the request context; the endpoint gets pull_type, channel,
        // stime, count, sequence and the screen width.
        configManager.getWithContext("moreNews3.m", params,
                newsRequestCallback, getActivity());

    }

    /**
     * True when more than one hour has passed. Example: a lastUpdateTime 90 minutes ago gives
     * 5,400,000 ms > 3,600,000 ms, so true; a value of 0 (never pulled) is always stale.
     */
    private boolean isStale(long lastUpdateTime) {
        return (System.currentTimeMillis() - lastUpdateTime) > refreshIntervalMs;
    }

    private void prependNews(ArrayList<NewsInfoBean> resultList) {
        if (newsList != null) {
            newsList.addAll(0, resultList);
        } else {
            newsList = resultList;
        }
    }

    /**
     * 显示收藏成功等提示信息
     *
     * @param text 提示文本
     */
    void showHint(String text) {
        // Hints are skipped for fragments that are not visible or are detached, so tabs in the
        // background do not animate.
        if (!getUserVisibleHint() || isDetached()) {
            return;
        }
        try {
            // Slides the banner down by 22 dp over 500 ms; the shared SlideInListener handles what
            // follows. Any exception is only logged.
            hintText.setText(text);
            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            animSet.playTogether(new com.nineoldandroids.animation.Animator[]{com.nineoldandroids.animation.ObjectAnimator.ofFloat(hintText, "translationY",
                    new float[]{0.0F, DensityUtils.dpToPx(NewsApplication.getInstance(), 22.0F)})});
            animSet.addListener(animatorListener);
            animSet.setDuration(500L).start();
        } catch (Exception e) {
            Log.e("zzz", "提示错误");
        }
    }

    /**
     * One listener instance shared by every hint animation.
     */
    private com.nineoldandroids.animation.Animator.AnimatorListener animatorListener = new SlideInListener(this);

    // 不喜欢、点赞等请求的回调
    private com.loopj.android.http.BaseJsonHttpResponseHandler<NormalBean> responseHandler = new NormalResponseHandler(this);

    /**
     * 不喜欢这类新闻, 内容进行服务器提交
     *
     * @param nid 目标新闻 nid
     */
    private void dislikeNews(String nid) {
        // Reports the dislike with reason 0 through the shared responseHandler; the row itself is
        // removed from view separately by removeItemAnimated in onClick.
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("nid", nid);
        params.put("reason", 0);

        configManager.get("toUnLikeNews.m", params, responseHandler);
    }

    /**
     * 收藏或取消收藏一条新闻,根据列表点击条目的状态进行处理
     *
     * @param position 点击的条目位置
     */
    private void toggleCollect(int position) {
        // Branches on the collect state before the flip below. Cancelling calls the remote API and
        // deletes the local row. Adding calls the remote API, stores the row and tracks an event.
        // The event's newstype is "null", "images" or "subject" for news_type 1, 2 or 3; other
        // types send no newstype key.
        EventTracker tracker = new EventTracker(context);
        tracker.trackMyCollect("list");
        NewsInfoBean clickedNews = newsList.get(position);
        String nid = clickedNews.getNid();
        if (clickedNews.isCollect()) {
            showHint("取消收藏成功");
            // 目前收藏状态：true
            CollectionApi
                    .cancelCollection(nid, String.valueOf(clickedNews.getDb()),
                            clickedNews.getNews_type());
            // 将新闻数据从收藏表中删除
            collectManager.removeCollect(nid);
        } else {
            showHint("收藏成功");
            // 目前收藏状态：false
            CollectionApi.addCollection(nid,
                    String.valueOf(clickedNews.getDb()),
                    clickedNews.getNews_type(), clickedNews.getItype(),
                    clickedNews.getCtype());
            // 将新闻数据添加到收藏表中
            collectManager.addCollect(clickedNews);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("news_id", clickedNews.getNid());
            if (clickedNews.getNews_type() == 1) {
                map.put("newstype", "null");
            } else if (clickedNews.getNews_type() == 2) {
                map.put("newstype", "images");
            } else if (clickedNews.getNews_type() == 3) {
                map.put("newstype", "subject");
            }
            map.put("page", "list");
            AppUtils.trackEvent("id_collect", map);
        }
        // The flip comes after both branches, so each branch sees the old state; the database
        // update at the end writes the new one.
        clickedNews.setCollect(!clickedNews.isCollect());
        // The row is marked as not expanded, and the list collapses, so the action row closes
        // after the tap.
        newsList.get(position).setIs_expand(false);
        newsAdapter.notifyDataSetChanged();
        expandableListView.collapse();
        // 更新首页数据库
        NewsDbUtils.updateCollectStatus(clickedNews.getNid(),
                clickedNews.isCollect());
    }

    // 检查本地是否有新闻数据
    private ArrayList<NewsInfoBean> loadNewsFromDb() {
        // Loads up to 50 cached rows for this channel, newest first, and inserts day-marker
        // entries (itype 0, time only). Example: times [day2 10:00, day2 08:00, day1 20:00] become
        // [M(day2), A, B, M(day1), C]. A marker goes in where the next row's day differs, and i++
        // steps over it. Returns null when there are no rows.
        ArrayList<NewsInfoBean> list = (ArrayList<NewsInfoBean>) DataSupport
                .where("channel_en = ?", channelCode).order("time desc")
                .limit(50).find(NewsInfoBean.class);

        Log.d("log_wen", "数据条目 = " + list.size());

        // Each marker takes the time of the row after it; the extra i++ keeps the loop from
        // comparing a marker with its own row.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    if (!DateUtils.isSameDay(list.get(i + 1).getTime(), list
                            .get(i).getTime())) {
                        NewsInfoBean addBean = new NewsInfoBean();
                        addBean.setItype(0);
                        addBean.setTime(list.get(i + 1).getTime());
                        list.add(i + 1, addBean);
                        i++;
                    }
                }
            }
        }

        if (list != null && list.size() != 0) {
            // Makes sure the list starts with a marker; getPullStime and loadNewerFromDb rely on
            // index 1 being the newest real item.
            if (list.get(0).getItype() != 0) {
                NewsInfoBean addBean = new NewsInfoBean();
                addBean.setItype(0);
                addBean.setTime(list.get(0).getTime());
                list.add(0, addBean);
            }

            // A marker left at the very end has no row under it, so it is dropped.
            if (list.get(list.size() - 1).getItype() == 0) {
                list.remove(list.size() - 1);
            }

            // For "entertainment", the entry right after the leading marker is dropped, as long as
            // the list has more than one entry.
            if (channelCode.equals("entertainment") && list.size() > 1) {
                list.remove(1);
            }

            return prepareNewsList(list);
        }
        return null;
    }

    /**
     * Converts a data position to a visible child index. Example: position 5, first visible 3,
     * headerCount 1 gives child 3. The row slides right by the screen width and fades over 150 ms;
     * ExpandAnimatorListener gets the view and position. The cached copy is deleted right away,
     * before the animation ends.
     */
    private void removeItemAnimated(int position) {
        View view = expandableListView.getChildAt(position
                - expandableListView.getFirstVisiblePosition() + headerCount);
        try {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(view).translationX((float) NewsApplication.screenWidth).alpha(0.0F)
                    .setDuration(150L)
                    .setListener(new ExpandAnimatorListener(this, view, position));
        } catch (Exception e) {
            Log.e("zzz", "删除动画报错");
        }
        NewsInfoBean item = newsList.get(position);
        NewsDbUtils.deleteNews(item.getNid(), item.getNews_type());
    }

    /**
     * Like loadNewsFromDb, but it loads only rows newer than the item at index 1, and at most 20
     * of them. It needs at least two entries in newsList, and its result starts with its own
     * marker so that loadData can swap it in for the old leading marker.
     */
    private ArrayList<NewsInfoBean> loadNewerFromDb() {
        ArrayList<NewsInfoBean> list = (ArrayList<NewsInfoBean>) DataSupport
                .where("channel_en = ? and time > ?", channelCode, newsList.get(1).getTime() + "")
                .order("time desc").limit(20).find(NewsInfoBean.class);

        Log.d("log_wen", "数据条目 = " + list.size());

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    if (!DateUtils.isSameDay(list.get(i + 1).getTime(), list
                            .get(i).getTime())) {
                        NewsInfoBean addBean = new NewsInfoBean();
                        addBean.setItype(0);
                        addBean.setTime(list.get(i + 1).getTime());
                        list.add(i + 1, addBean);
                        i++;
                    }
                }
            }
        }

        if (list != null && list.size() != 0) {
            if (list.get(0).getItype() != 0) {
                NewsInfoBean addBean = new NewsInfoBean();
                addBean.setItype(0);
                addBean.setTime(list.get(0).getTime());
                list.add(0, addBean);
            }

            if (list.get(list.size() - 1).getItype() == 0) {
                list.remove(list.size() - 1);
            }

            if (channelCode.equals("entertainment") && list.size() > 1) {
                list.remove(1);
            }

            return prepareNewsList(list);
        }
        return null;
    }

    /**
     * Resolves a string resource through the application context and shows it as a hint; the
     * visibility check is repeated so that the lookup is skipped too.
     */
    final void showHintRes(int resId) {
        if (!getUserVisibleHint() || isDetached()) {
            return;
        }
        try {
            showHint(context.getResources().getString(resId));
        } catch (Exception e) {
            Log.e("zzz", "提示错误");
        }
    }

    /**
     * Hides the overlay and shows the error stub; the first time, this inflates it, which runs
     * onInflate and adds the retry listener.
     */
    private void showNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        emptyStub.setVisibility(View.VISIBLE);
    }

    // 加载数据
    private void loadData() {
        // "sportlive" never reads from the cache; other channels read it only while newsList is
        // null. A list emptied by changeLocalCity is not null, so it goes straight to the network.
        if (!channelCode.equals("sportlive")) {
            if (newsList == null) {
                newsList = loadNewsFromDb();
            }
        }
        // Empty state: show the overlay, turn pull-to-refresh off until resetRefreshMode, and ask
        // for the latest page with stime 0.
        if (newsList == null || newsList.isEmpty()) {
            if (channelCode.equals("sportlive")) {
                sportLiveDone = true;
            }

            loadingLayout.setVisibility(View.VISIBLE);
            emptyStub.setVisibility(View.GONE);
            loadingStub.setVisibility(View.VISIBLE);
            pullListView.setMode(Mode.DISABLED);
            // handleOffline is called here only for its UI changes; the network check right after
            // it decides between the request and the error view.
            handleOffline();
            if (NetworkUtil.getNetworkType(context) > -1) {
                requestNews("down", 0L, pageSize, startSequence);
            } else {

                showNetworkError();

            }
        } else {

            // When the application flags this channel through containsFriend, newer cached rows
            // are merged in. The channel is then removed from refreshChannels at the end of the
            // block.
            if (NewsApplication.getInstance().containsFriend(channelCode)) {
                ArrayList<NewsInfoBean> newerList = loadNewerFromDb();
                if (newerList != null) {
                    // Drops the old leading marker and puts the newer slice, which has its own
                    // leading marker, at the front.
                    newsList.remove(0);
                    newsList.addAll(0, newerList);
                }

                if (newsAdapter != null) {
                    newsAdapter.setNewsList(newsList);
                }

                // 如果是'娱乐'板块，直接刷新海报数据
                if (isEntertainment() && getParentFragment() instanceof HomeFragment) {
                    // The poster shows the newest row marked isentertainmentposter = "1"; with
                    // none, the poster image falls back to the large loading drawable.
                    ArrayList<NewsInfoBean> list = (ArrayList<NewsInfoBean>) DataSupport
                            .where("isentertainmentposter = ?", "1")
                            .order("time desc")
                            .find(NewsInfoBean.class);
                    prepareNewsList(list);

                    if (list != null && !list.isEmpty()) {
                        NewsInfoBean newsData = list.get(0);
                        posterView.setNewsPosterView(newsData);
                    } else {
                        posterView.getImageViewPoster().setImageResource(R.drawable.ic_loading_image_big);
                    }
                }

                NewsApplication.refreshChannels.remove(channelCode);
            }

            // Turns pull-to-refresh back on if an earlier empty load turned it off.
            if (pullListView.getMode() == Mode.DISABLED) {
                resetRefreshMode();

            }

            loadingLayout.setVisibility(View.GONE);
            emptyStub.setVisibility(View.GONE);
            if (channelCode.equals("sportlive")) {
                if (sportNids != null && sportNids.size() != 0) {
                    refreshSportNids();
                }
            }

            // The list is given to the adapter only if the adapter has nothing yet, so later calls
            // with a populated list skip this block.
            if (newsAdapter.getCount() == 0) {
                newsAdapter.setNewsList(newsList);

                // 如果是'娱乐'板块，需要显示海报主题
                if (isEntertainment() && getParentFragment() instanceof HomeFragment) {
                    ArrayList<NewsInfoBean> list = (ArrayList<NewsInfoBean>) DataSupport
                            .where("isentertainmentposter = ?", "1")
                            .order("time desc")
                            .find(NewsInfoBean.class);
                    prepareNewsList(list);

                    if (list != null && !list.isEmpty()) {
                        NewsInfoBean newsData = list.get(0);
                        posterView.setNewsPosterView(newsData);
                    } else {
                        posterView.getImageViewPoster().setImageResource(R.drawable.ic_loading_image_big);
                    }
                }
            }

            // 当前时间间隔超过 60分钟则自动下拉刷新
            lastUpdateTime = newsStore.getPullDownTime(channelCode);
            // autoRefresh is set before setRefreshing, so that onRefresh requests a full pageSize
            // instead of the smaller manual count.
            if (isStale(lastUpdateTime)
                    && NetworkUtil.getNetworkType(context) > -1) {
                autoRefresh = true;
                pullListView.setRefreshing();
            }
        }

        // These channels add one header view (poster or city), so data index = list position − 2
        // instead of − 1.
        if (isEntertainment() || isLocal()) {
            headerCount = 2;
        }
    }

    final boolean isEntertainment() {
        return "entertainment".equals(channelCode);
    }

    private boolean isLocal() {
        // Matches by substring, which covers the "local_<code>" keys set by changeLocalCity.
        return channelCode.contains("local");
    }

    /**
     * Returns while a request is in flight. With at most one footer attached, it either adds the
     * loading footer and asks for items older than the last one, or, when offline, adds the retry
     * footer. With more footers it does nothing.
     */
    private void addLoadMoreFooter() {
        if (loading) {
            return;
        }

        if (expandableListView.getFooterViewsCount() <= 1) {
            if (NetworkUtil.getNetworkType(context) > -1) {
                expandableListView.addFooterView(loadingFooter, null, false);
                requestNews("up", getPullStime("up", false), pageSize,
                        startSequence);
            } else {
                expandableListView.addFooterView(noMoreFooter, null, false);
            }
        } else {
            return;
        }
    }

    /**
     * Hides the overlay and turns pull-from-start back on; called once data is on screen.
     */
    final void resetRefreshMode() {
        if (loadingLayout.getVisibility() == View.VISIBLE)
            loadingLayout.setVisibility(View.GONE);
        if (pullListView.getMode() == Mode.DISABLED) {
            pullListView.setMode(Mode.PULL_FROM_START);
        }
    }

    /**
     * Returns true only when context is set and the network type is -1. With no list, it shows the
     * error stub; for "sportlive" with adapter rows, it shows neither view. With a list, the rows
     * stay and only the overlay is hidden. A null context counts as online.
     */
    private boolean handleOffline() {
        if (context != null) {
            if (NetworkUtil.getNetworkType(context) == -1
                    && newsList == null) {
                if (channelCode.equals("sportlive") && newsAdapter != null) {
                    if (newsAdapter.getCount() != 0) {
                        loadingLayout.setVisibility(View.INVISIBLE);
                        emptyStub.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.INVISIBLE);
                        emptyStub.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    emptyStub.setVisibility(View.VISIBLE);
                }
                showHint("当前网络不可用，请检查您的网络设置");
                return true;
            } else if (NetworkUtil.getNetworkType(context) == -1
                    && newsList != null) {
                showHint("当前网络不可用，请检查您的网络设置");
                loadingLayout.setVisibility(View.INVISIBLE);
                emptyStub.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, which this fragment keeps changing in place.
     */
    public ArrayList<NewsInfoBean> getNewsList() {
        return newsList;
    }

    /**
     * Records a vote in favour right away, in the UI and the cache: it sets isJoined 1, adds one
     * to the approve count, sends evaluation "1" and saves the new count. The item must have
     * more_cols set, which prepareNewsList does for itype 4 rows that have extra info.
     */
    @Override
    public void onPrimaryAction(int position) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showHint("当前网络不可用，请检查您的网络设置");
        } else {
            NewsInfoBean item = newsList.get(position);
            if (item != null) {
                item.getMore_cols().setIsJoined(1);
                item.getMore_cols().setApproveNum(
                        item.getMore_cols().getApproveNum() + 1);
                newsAdapter.notifyDataSetChanged();
                NewsContentActivity.sendEvaluation(item.getNid(), "1");
                ToastUtils.showToast("恭喜您投票成功");

                NewsDbUtils.updatePkApprove(item.getNid(), item.getMore_cols().getApproveNum());
            }
        }
    }

    /**
     * Moves the fragment to "local_<code>". If the key changes, the list is emptied in place and
     * startSequence is reset to 0. The reload that follows runs only if the list is empty and the
     * fragment is visible.
     */
    public void changeLocalCity(CityBean city) {
        configManager.init(getActivity());

        Log.d("wh",
                "NewsListFragment  changeLocalCity--CityBean : "
                        + city.toString());
        String newChannel = "local_" + city.code;

        Log.d("wh", "channel_value=" + channelCode);
        if (!newChannel.equals(channelCode)) {
            channelCode = newChannel;
            if (newsList != null)
                newsList.clear();
            startSequence = 0;
            newsAdapter.notifyDataSetChanged();

        }

        if ((newsList == null || newsList.isEmpty())
                && getUserVisibleHint()
                && !TextUtils.isEmpty(channelCode)) {
            loadData();
        }
    }

    /**
     * Sends a vote for one item with news_type fixed at 7; onVoteChanged passes the adapter's vote
     * type through as eval.
     */
    public void evaluateNews(String nid, int eval) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("nid", nid);
        params.put("evaluation", eval);
        params.put("news_type", 7);
        configManager.get("newsEval.m", params, responseHandler);
    }

    /**
     * Updates the first item whose nid matches; it returns if none does, and nid must not be null.
     * eval 1 adds one to good_num and likeSize, eval 2 adds one to bad_num, and any other value
     * changes no count. The collect state and comment count are always overwritten; the vote
     * fields only change when isMore_cols is true.
     */
    public void updateNewsState(String nid, boolean collect, int eval,
                                boolean likeOrDislike, int commentNum, int joined, int approveNum,
                                int disapproveNum, boolean isMore_cols) {
        int size = newsList.size();
        int eva = eval;
        int index = -1;
        for (int i = 0; i < size; i++) {
            String src = newsList.get(i).getNid();
            String expected = nid;
            if (expected.equals(src)) {
                index = i;
                break;
            }
        }
        if (index < 0 || index > size - 1) {
            return;
        }
        NewsInfoBean target = newsList.get(index);
        if (eva == 1) {
            target.setEvaluated(1);
            target.setGood_num(target.getGood_num() + 1);
            target.setLikeSize(target.getLikeSize() + 1);
        } else if (eva == 2) {
            target.setEvaluated(2);
            target.setBad_num(target.getBad_num() + 1);
        }

        target.setCollect(collect);
        target.setComment_num(commentNum);

        if (isMore_cols) {
            NewsPKExtraInfoBean info = target.getMore_cols();
            info.setIsJoined(joined);
            info.setApproveNum(approveNum);
            info.setDisapproveNum(disapproveNum);
        }
        newsAdapter.setNewsList(newsList);
    }

    public String getChannel() {
        return channelCode;
    }

    /**
     * The "against" side of onPrimaryAction: it sets isJoined 2, adds one to the disapprove count,
     * sends evaluation "2" and saves the count.
     */
    @Override
    public void onSecondaryAction(int position) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showHint("当前网络不可用，请检查您的网络设置");
        } else {
            NewsInfoBean item = newsList.get(position);
            if (item != null) {
                item.getMore_cols().setIsJoined(2);
                item.getMore_cols().setDisapproveNum(
                        item.getMore_cols().getDisapproveNum() + 1);
                newsAdapter.notifyDataSetChanged();
                NewsContentActivity.sendEvaluation(item.getNid(), "2");
                ToastUtils.showToast("恭喜您投票成功");

                NewsDbUtils.updatePkDisapprove(item.getNid(), item.getMore_cols().getDisapproveNum());
            }
        }

    }

    /**
     * Removes the first item with the given nid, together with its day marker when that marker
     * would be left with nothing under it. Example: [M1, A, M2, B]: removing B (last, with marker
     * M2 before it) gives [M1, A]. Removing A (marker before, marker after) gives [M2, B].
     */
    public void removeNews(String nid) {
        if (newsList == null) return;

        int removeIndex = -1;
        final int size = newsList.size();
        for (int i = 0; i < size; i++) {
            String src = newsList.get(i).getNid();
            String expected = nid;
            if (expected.equals(src)) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex < 0) return;
        NewsInfoBean beforeItem = newsList.get(removeIndex - 1);
        NewsInfoBean removeItem = newsList.get(removeIndex);
        boolean isDateItem;
        if (removeIndex == (size - 1)) {
            isDateItem = beforeItem.getItype() == 0;
            if (isDateItem) {
                newsList.remove(beforeItem);
            }
        } else {
            NewsInfoBean afterItem = newsList.get(removeIndex + 1);
            isDateItem = beforeItem.getItype() == 0;
            if (isDateItem && afterItem.getItype() == 0) {
                newsList.remove(beforeItem);
            }
        }
        newsList.remove(removeItem);
        newsAdapter.setNewsList(newsList);
    }

    /**
     * Matches the app id against each item's nid, updates only the first match and rebinds the
     * adapter.
     */
    public void updateDownloadStatus(String appId, int downloadStatus) {
        if (newsList != null) {
            final int size = newsList.size();
            for (int i = 0; i < size; i++) {
                String src = newsList.get(i).getNid();
                String expected = appId;
                if (expected.equals(src)) {
                    newsList.get(i).setAppDownloadStatus(downloadStatus);
                    newsAdapter.setNewsList(newsList);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing while offline. It joins sportNids with commas, so ["a","b","c"] becomes
     * "a,b,c", and sends them to "refresh.m" for the "sportlive" channel; sportNids must not be
     * null.
     */
    public void refreshSportNids() {

        // 离线刷新体育比分不联网
        if (handleOffline()) {
            return;
        }

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("width", NewsApplication.screenWidth);

        final int pick = sportNids.size();
        StringBuffer sportIds = new StringBuffer();

        for (int i = 0; i < pick; i++) {
            if (i == 0) {
                sportIds.append(sportNids.get(i));
            } else {
                sportIds.append("," + sportNids.get(i));
            }
        }
        params.put("nids", sportIds);
        params.put("channel", "sportlive");
        LiveScoreResponseHandler liveScoreResponseHandler = new LiveScoreResponseHandler(
                this);
        configManager.get("refresh.m", params, liveScoreResponseHandler);
    }

    /**
     * Opens the full article with request code 1987, the same code that item clicks use for
     * article and atlas screens.
     */
    @Override
    public void onTertiaryAction(int position) {
        NewsInfoBean item = newsList.get(position);
        if (item != null) {
            Bundle args = new Bundle();
            args.putString("channel_en", item.getChannel_en());
            args.putInt("from_type", 1);
            args.putSerializable("news", item);
            AppUtils.startActivityForResult(getActivity(), NewsContentActivity.class, 1987, args);
        }
    }

    /**
     * Refresh started from outside the list. The hotspot footer is replaced by the loading footer
     * first, and the refresh stops there when offline or while a request is running. For
     * "sportlive", sportLiveDone is set in both branches, so the request uses stime 0 and sequence
     * 1.
     */
    public void pullDownRefresh() {

        // 移除热点footer，换回加载footer
        if (hotspotFooterAdded) {
            expandableListView.removeFooterView(hotspotFooter);
            expandableListView.addFooterView(loadingFooter, null, false);
            hotspotFooterAdded = false;
        }
        Log.d("wenson", "pullDown");
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showHint("当前网络不可用，请检查您的网络设置");
            return;
        } else if (loading) {
            return;
        }

        // With nothing shown, it repeats loadData's empty-state path; with items, it starts the
        // pull animation and lets onRefresh send the request.
        if (newsList == null || newsList.isEmpty()) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyStub.setVisibility(View.GONE);
            loadingStub.setVisibility(View.VISIBLE);
            pullListView.setMode(Mode.DISABLED);
            if (NetworkUtil.getNetworkType(context) > -1) {
                if (channelCode.equals("sportlive")) {
                    sportLiveDone = true;
                }
                requestNews("down", 0L, pageSize, startSequence);
            } else {

                showNetworkError();

            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            emptyStub.setVisibility(View.GONE);
            if (channelCode.equals("sportlive")) {
                sportLiveDone = true;
            }
            pullListView.setRefreshing(true);
        }
    }

    /**
     * Adapter vote callback, passed straight on to evaluateNews.
     */
    @Override
    public void onVoteChanged(String nid, int type) {
        evaluateNews(nid, type);
    }

    /**
     * Adapter collect callback; it goes to collectJoke, not toggleCollect.
     */
    @Override
    public void onCollectToggled(int position) {
        collectJoke(position);
    }

    /**
     * Adapter item-action callback, which opens the comment screen.
     */
    @Override
    public void onItemAction(int position) {
        openComments(position);
    }

    /**
     * Opens the comment list with request code 1000. channel "jokes" and newstype "null" are
     * fixed, and a share payload is built from the item.
     */
    public void openComments(int position) {
        Bundle args = new Bundle();
        args.putString("nid", newsList.get(position).getNid());
        args.putString("db_source", String.valueOf(newsList.get(position).getDb()));
        args.putString("newstype", "null");
        args.putString("channel", "jokes");
        args.putBoolean("isFromPush", false);
        args.putSerializable("share_bean", buildShareBean(newsList.get(position)));
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 1000);

    }

    /**
     * Only the entertainment channel has a poster view, so other channels skip this.
     */
    public void refreshPoster() {
        if (posterView != null)
            posterView.initOptions();
    }

    /**
     * Like toggleCollect, but cancelling passes a fixed type of 1, and adding first sets the
     * item's source text. It does not collapse the row or update the home-page database.
     */
    public void collectJoke(int position) {
        EventTracker tracker = new EventTracker(context);
        tracker.trackMyCollect("list");
        NewsInfoBean clickedNews = newsList.get(position);
        if (clickedNews.isCollect()) {
            { // 取消收藏
                showHint("取消收藏成功");
            }
            String nid = clickedNews.getNid();
            // 目前收藏状态：true
            CollectionApi.cancelCollection(nid,
                    String.valueOf(clickedNews.getDb()),
                    1);
            // 将新闻数据从收藏表中删除
            collectManager.removeCollect(nid);
        } else {
            { // 加入收藏
                showHint("收藏成功");
            }
            // 加入来源说明
            clickedNews.setSource("非常段子");
            // 目前收藏状态：false
            CollectionApi.addCollection(clickedNews.getNid(),
                    String.valueOf(clickedNews.getDb()),
                    clickedNews.getNews_type(), clickedNews.getItype(),
                    clickedNews.getCtype());
            // 将新闻数据添加到收藏表中
            collectManager.addCollect(clickedNews);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("news_id", clickedNews.getNid());
            if (clickedNews.getNews_type() == 1) {
                map.put("newstype", "null");
            } else if (clickedNews.getNews_type() == 2) {
                map.put("newstype", "images");
            } else if (clickedNews.getNews_type() == 3) {
                map.put("newstype", "subject");
            }
            map.put("page", "list");
            AppUtils.trackEvent("id_collect", map);
        }
        clickedNews.setCollect(!clickedNews.isCollect());
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only once an adapter exists. It builds a new adapter for the current channel and gives
     * it the current list; header and footer views stay on the list.
     */
    public void rebuildAdapter() {
        if (newsAdapter != null) {
            newsAdapter = null;
            newsAdapter = new NewsListAdapter(getActivity(), this, this, channelCode);
            expandableListView.setAdapter(newsAdapter);

            newsAdapter.setNewsList(newsList);
            Log.d("log_wen", "changeTheme = " + channelCode);
        }
    }

    /**
     * Header views are added before setAdapter, the order ListView requires on older platform
     * versions. Then the listeners are wired: the collect button and the not-like row go to
     * onClick(View, View, int). loadData runs now only if the fragment is already visible;
     * otherwise setUserVisibleHint starts it later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (isEntertainment()) {
            expandableListView.addHeaderView(posterView, null, true);
        }

        if (isLocal()) {
            expandableListView.addHeaderView(cityHeader, null, true);
        }

        newsAdapter = new NewsListAdapter(getActivity(), this, this, channelCode);
        expandableListView.setAdapter(newsAdapter);
        pullListView.setOnItemClickListener(this);
        pullListView.setItemActionListener(this, R.id.btn_collect, R.id.rl_not_like_this);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnScrollListener(this);
        pullListView.setOnPullEventListener(this);
        emptyStub.setOnInflateListener(this);
        loadMoreText.setOnClickListener(this);
        expandableListView.setItemExpandCollapseListener(new ExpandListener(this));
        if (getUserVisibleHint() && !TextUtils.isEmpty(channelCode)) {
            loadData();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The retry text in noMoreFooter: online, it removes that footer and tries to load more;
     * offline, it shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_more:
                if (NetworkUtil.getNetworkType(context) > -1) {
                    expandableListView.removeFooterView(noMoreFooter);
                    addLoadMoreFooter();
                } else {
                    Toast.makeText(context, R.string.network_invalid, Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }

    }

    /**
     * Row actions. Dislike starts the slide-out animation, reports the nid and shows a hint; the
     * nid is read from the list in the same call.
     */
    @Override
    public void onClick(View parent, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_collect:
                toggleCollect(position);
                break;
            case R.id.rl_not_like_this:
                removeItemAnimated(position);
                dislikeNews(newsList.get(position).getNid());
                showHint("将为您减少推荐此类新闻");
                break;
        }
    }

    /**
     * Reads the channel from the arguments; "sportlive" starts its sequence at 1, and every other
     * channel keeps 0. The context is the application, not the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelCode = args.getString("channel_value");
            Log.d("wenson", "currentChannel = " + channelCode);
        }

        if (channelCode.equals("sportlive")) {
            startSequence = 1;
        }

        context = NewsApplication.getInstance();
        newsStore = AppPreferences.getInstance(context);
        collectManager = new CollectDao();
    }

    /**
     * Footers are inflated with the list as parent only for layout params (attach false) and are
     * added later when needed. The header views are created only for the channel that uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_newslist_normal, container, false);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        pullListView = (PullToRefreshSiQiSlideExListView) view
                .findViewById(R.id.lv_content);
        expandableListView = (SiQiSlideExpandableListView) pullListView
                .getRefreshableView();
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
        emptyStub = (ViewStub) view.findViewById(R.id.empty_stub);
        loadingStub = (ViewStub) view.findViewById(R.id.stub_loading);

        loadingFooter = LayoutInflater.from(context).inflate(R.layout.item_loading, expandableListView, false);
        hotspotFooter = LayoutInflater.from(context).inflate(R.layout.footer_complete_view, expandableListView, false);
        noMoreFooter = LayoutInflater.from(context).inflate(R.layout.footer_retry_requeset, expandableListView, false);
        loadMoreText = (TextView) noMoreFooter.findViewById(R.id.tv_get_more);

        if (isLocal()) {
            // 城市选择条目
            cityHeader = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_select_city, expandableListView, false);
        }

        if (isEntertainment()) {
            // 娱乐海报
            posterView = (NewsPosterView) LayoutInflater.from(getActivity()).inflate(R.layout.header_poster_listview, expandableListView, false);
        }

        return view;
    }

    /**
     * Only the error stub is handled: tapping its inflated view runs RefreshClickListener.
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        switch (stub.getId()) {
            case R.id.empty_stub:
                inflated.setOnClickListener(new RefreshClickListener(this));
                break;
        }

    }

    /**
     * headerCount starts at 1, so the poster or city header sits at list position 1. For
     * entertainment, the poster opens the atlas screen for news_type 2 or the subject screen for
     * 3; other types do nothing. For local channels, position 1 opens city selection with request
     * code 1005.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (isEntertainment() && position == 1) {
            EventTracker tracker = new EventTracker(context);
            tracker.trackEnterFocusClick();
            NewsInfoBean news = posterView.getNewsData();
            Log.d("log_wen", "news = " + (news == null));
            if (news != null) {
                int newsType = news.getNews_type();
                if (newsType == 2) { // 图集

                    Bundle args = new Bundle();
                    args.putSerializable("news", news);
                    args.putString("channel_value", channelCode);
                    startActivity2(AtlasActivity.class, args);
                } else if (newsType == 3) { // 专题
                    Bundle args = new Bundle();
                    args.putSerializable("news", news);
                    args.putString("channel_value", channelCode);
                    args.putInt("from_type", 1);
                    startActivity2(SpecialSubjectNewsActivity.class, args);
                }
            }

        } else if (isLocal() && position == 1) {
            startActivityWithResult(SelectCityActivity.class, null, 1005);
        } else {
            // Data index = position − headerCount. Example: entertainment, position 4, headerCount
            // 2 gives index 2. Rows with itype 9 or 10, and day markers (itype 0), are ignored.
            int index = position - headerCount;
            if (newsList.size() > index && (newsList.get(index).getItype() == 9 || newsList.get(index).getItype() == 10)) {
                return;
            }

            if (newsList.size() > index && newsList.get(index).getItype() > 0) {
                NewsInfoBean clickNewsItem = newsList.get(index);
                int newsStyleType = clickNewsItem.getItype();
                int newsType = clickNewsItem.getCtype();
                if (newsStyleType != 10 && newsStyleType != 9) {
                    // Chooses a screen by ctype: 9 opens the web view, 8 the atlas (result 1987),
                    // 4 to 7 the subject screen, and anything else the article screen (result
                    // 1987).
                    if (newsType == 9) {
                        Bundle args = new Bundle();
                        args.putInt("from_type", 1);
                        args.putString("url", clickNewsItem.getSourceUrl());
                        args.putString("channel", channelCode);
                        startActivity2(OriginalWebActivity.class, args);
                    } else if (newsType == 8) {// 图集
                        Bundle args = new Bundle();
                        args.putSerializable("news", newsList.get(index));
                        args.putString("channel_value", channelCode);
                        args.putInt("from_type", 1);
                        startActivityWithResult(AtlasActivity.class, args, 1987);
                    } else if (newsType >= 4 && newsType <= 7) { // 专题
                        Bundle args = new Bundle();
                        args.putSerializable("news", newsList.get(index));
                        args.putString("channel_value", channelCode);
                        args.putInt("from_type", 1);
                        startActivity2(SpecialSubjectNewsActivity.class, args);
                    } else if (clickNewsItem.getCtype() == 9) {
                        Bundle args = new Bundle();
                        args.putString("url", clickNewsItem.getSourceUrl());
                        if (clickNewsItem.getItype() == 11) {
                            args.putString("channel", "sportlive");
                        }
                        startActivity2(OriginalWebActivity.class, args);
                    } else {
                        Bundle args = new Bundle();
                        args.putInt("from_type", 1);
                        args.putSerializable("news", newsList.get(index));
                        Log.d("wenson",
                                "itemclick content = "
                                        + newsList.get(index).getContent());
                        args.putString("channel_en", channelCode);
                        startActivityWithResult(NewsContentActivity.class, args, 1987);
                    }
                    // Marks the item as read in memory and in the cache; the adapter is refreshed
                    // here only for ctype 9.
                    clickNewsItem.setIs_read(true);
                    NewsDbUtils.updateReadStatus(clickNewsItem.getNid(),
                            clickNewsItem.isIs_read());
                    if (clickNewsItem.getCtype() == 9) {
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Cancels requests registered under the application context, with interruption allowed,
        // when the fragment pauses.
        configManager.getClient().cancelRequests(context, true);
        super.onPause();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView,
                            State state, Mode direction) {
        // When the user starts pulling, an expanded row is closed and the header shows the time
        // since the last update; a time of 0 is replaced with now so that the label makes sense.
        if (state.equals(State.PULL_TO_REFRESH)) {
            expandableListView.collapse();
            if (lastUpdateTime == 0L) {
                lastUpdateTime = System.currentTimeMillis();
            }
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.getRelativeTime(lastUpdateTime));
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // Sends a "down" request from the newest item's stime. Example: a manual pull with newest
        // stime 500 sends ("down", 500, 6); an automatic one sends ("down", 500, 15), unless
        // sportLiveDone forces stime 0.
        requestNews("down", getPullStime("down", autoRefresh), autoRefresh ? pageSize
                : refreshPageSize, startSequence);

        autoRefresh = false;

        // RefreshCompleteTask is posted 100 ms later, right after the request has been sent.
        new Handler().postDelayed(new RefreshCompleteTask(this), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: 20 rows, 8 visible; at first = 9 (three rows above the bottom), an extra retry
        // footer is removed, so it does not stay in place while a new load is started.
        if (totalItemCount - visibleItemCount - 3 == firstVisibleItem
                && newsList != null && !hotspotFooterAdded && expandableListView.getFooterViewsCount() > 1) {
            expandableListView.removeFooterView(noMoreFooter);
        }
        // Being at the bottom means first + visible == total. Example: first 12, visible 8, total
        // 20. "hotspot" then appends its footer once instead of paging; other channels load more.
        // Both require more than 5 rows.
        if ("hotspot".equals(channelCode)) {
            if (totalItemCount > 5
                    && totalItemCount - visibleItemCount == firstVisibleItem
                    && !hotspotFooterAdded) {
                hotspotFooterAdded = true;
                expandableListView.addFooterView(hotspotFooter);
            }
        } else {
            if (totalItemCount > 5
                    && totalItemCount - visibleItemCount == firstVisibleItem
                    && newsList != null && !hotspotFooterAdded) {
                addLoadMoreFooter();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 当界面对于用户可见需要加载新闻数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("wenson", "setUserVisibleHint is called, currentChannel = "
                + channelCode + "--" + isVisibleToUser);
        // Runs every time the fragment becomes visible. channelCode is null before onCreate, so
        // calls made that early are skipped; later calls reuse the list in memory but may still
        // start an automatic refresh.
        if (isVisibleToUser && !TextUtils.isEmpty(channelCode)) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
