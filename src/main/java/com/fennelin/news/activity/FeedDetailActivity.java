/*
 * Shows one friend feed item taken from the application singleton: a header with the item, then
 * its comments and likes. onCreate maps the item's mtype to an id_type string and starts two
 * Volley requests, one for likes and one for the first page of comments. Both request callbacks
 * receive this activity. toUserComments and toLikeUsers convert server beans into the UserComment
 * rows the adapter shows. Posting a reply reloads the comments from the top.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.UserCommentAdapter3;
import com.fennelin.news.bean.FeedCommentBean;
import com.fennelin.news.bean.FeedCommentList;
import com.fennelin.news.bean.FeedLikeBean;
import com.fennelin.news.bean.FeedLikeList;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.view.DetailListHeader;
import com.fennelin.news.view.ReplyPostedListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 动态详情
 */
public class FeedDetailActivity extends BaseActivity implements View.OnClickListener, ReplyPostedListener {
    /**
     * 评论/点赞列表
     */
    private ListView listView;
    FriendFeedBean feed;
    DetailListHeader headerView;
    UserCommentAdapter3 commentAdapter;
    /**
     * Created in onCreate before initViews, because the adapter is built around this same list.
     */
    ArrayList<UserComment> comments;
    private String pullType = null;
    private long sortTime = 0;
    // 加载更多控制
    boolean loading = false;
    /**
     * Stays "" when mtype is none of 1, 2 or 5. That empty value is then sent as id_type.
     */
    String commentType = "";


    /**
     * FeedCommentBean转为UserComment
     */
    ArrayList<UserComment> toUserComments(ArrayList<FeedCommentBean> beans) {
        ArrayList<UserComment> comments = new ArrayList<UserComment>();
        for (FeedCommentBean bean : beans) {
            UserComment comment = new UserComment();
            comment.uid = bean.uid;
            comment.time = bean.comment_time;
            comment.avatar = bean.avatar;
            comment.content = bean.content;
            comment.nick = bean.nick;
            comment.signature = "";
            comment.sort_time = bean.sort_time;
            comments.add(comment);
        }
        beans.clear();
        return comments;
    }

    /**
     * Sends only id and id_type to "/likeList.m". There is no paging cursor, so likes arrive in a
     * single response.
     */
    private void loadLikes(int newDataState, String id, String idType) {
        ParamList paramList = new ParamList();
        paramList.add(new RequestParam("id", id));
        paramList.add(new RequestParam("id_type", idType));
        String url = UrlBuilder.buildUrl("/likeList.m", paramList);
        GsonRequest<FeedLikeList> request = new GsonRequest<FeedLikeList>(Request.Method.GET, url, FeedLikeList.class, new FeedLikeListCallback(this), new FeedLikeErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * FeedLikeBean转为UserComment
     */
    final ArrayList<UserComment> toLikeUsers(ArrayList<FeedLikeBean> beans) {
        ArrayList<UserComment> comments = new ArrayList<UserComment>();
        HashSet<UserComment> set = new HashSet<UserComment>();
        for (FeedLikeBean bean : beans) {
            UserComment comment = new UserComment();
            comment.uid = bean.uid;
            comment.avatar = bean.avatar;
            comment.nick = bean.nickName;
            comment.signature = bean.signature;
            set.add(comment);
        }
        comments.addAll(set);
        beans.clear();
        set.clear();
        return comments;
    }

    private void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.bar_title)).setText("详情");
        listView = (ListView) findViewById(R.id.detail_list);
        headerView = new DetailListHeader(this);
        headerView.setNewsData(feed);
        commentAdapter = new UserCommentAdapter3(this, comments);
        listView.addHeaderView(headerView);
        listView.setAdapter(commentAdapter);
        // The scroll listener receives this activity and can trigger further comment loads through
        // it.
        listView.setOnScrollListener(new FeedDetailScrollListener(this));
    }

    /**
     * Once loading is true, further calls return at once until something resets it. State 0
     * fetches the newest comments. State 1 pages on from the last row shown: if that row has
     * sort_time 900, the request carries sort_time=900 and pull_type "up".
     */
    final void loadComments(int newDataState, String id, String idType) {
        if (loading) return;
        loading = true;
        if (newDataState == 0) {
            sortTime = 0;
            pullType = "down";
        } else if (newDataState == 1) {
            sortTime = comments.isEmpty() ? 0 : comments.get(comments.size() - 1).sort_time;
            pullType = "up";
        }

        ParamList paramList = new ParamList();
        paramList.add(new RequestParam("id", id));
        paramList.add(new RequestParam("id_type", idType));
        paramList.add(new RequestParam("pull_type", pullType));
        paramList.add(new RequestParam("sort_time", String.valueOf(sortTime)));

        String url = UrlBuilder.buildUrl("/commentList.m", paramList);
        GsonRequest<FeedCommentList> request = new GsonRequest<>(Request.Method.GET, url, FeedCommentList.class, new FeedCommentCallback(this, newDataState), new CommentLoadErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }


    @Override
    public void onPosted() {
        // Reloads the first page after a reply is posted, using the same id and id_type as
        // onCreate.
        loadComments(0, feed.dtid, commentType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAnimation(1);
        // The feed comes from a shared application field, not from the intent. If the field is
        // null, the page closes without a layout.
        feed = NewsApplication.instance.friendFeed;
        comments = new ArrayList<>();
        if (feed == null) {
            finish();
        } else {
            // mtype 2 maps to "comment", 1 to "collection" and 5 to "comment_new".
            if (feed.mtype == 2) {
                commentType = "comment";
            } else if (feed.mtype == 1) {
                commentType = "collection";
            } else if (feed.mtype == 5) {
                commentType = "comment_new";
            }
            setContentView(R.layout.activity_detail);
            initViews();
            // Likes and comments are requested one after the other, as two independent calls.
            loadLikes(0, feed.dtid, commentType);
            loadComments(0, feed.dtid, commentType);
        }
    }
}
