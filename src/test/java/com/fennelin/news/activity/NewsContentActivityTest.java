/*
 * Opens articles in NewsContentActivity the way the home list does. It checks the body and
 * pictures, related news, offline retry, likes and PK votes, text size, night mode, the source
 * page, comments, sharing, collecting and reporting. setUp starts the test server and a fresh
 * image loader for every test. start builds the intent from the news bean found in the server's
 * channel list and records each controller in opened, so tearDown can destroy it and reset night
 * mode and text size. pageLoaded plays the web view finishing its load and advances the main
 * looper so the article's extras appear. Effects are checked on the JsBridge view model, on the
 * views, and through server endpoints read with get and fetch.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.content.JsBridge;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.support.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/** An article opened as the home list opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.freshImageLoader();
    }

    /** The articles a test opened: closed after it, so that they leave the app's bus. */
    static final List<ActivityController<NewsContentActivity>> opened = new ArrayList<ActivityController<NewsContentActivity>>();

    @After
    public void tearDown() {
        // Night mode lives both in a static field and in preferences, and text size lives in
        // preferences. Both are reset here, or the next test would inherit them.
        NewsApplication.isNightMode = false;
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setNightMode(false);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setTextSize(100);
        // Driving each controller through pause, stop and destroy ends the article's lifecycle.
        for (ActivityController<NewsContentActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Cleared so that the next test does not destroy these activities again.
        opened.clear();
    }

    static JsonObject get(String pathAndQuery) {
        return fetch(pathAndQuery).getAsJsonObject();
    }

    static JsonElement fetch(String pathAndQuery) {
        // Parses the raw response with Gson's JsonParser; get then requires the top level to be an
        // object.
        return JsonParser.parseString(TestSupport.fetch(pathAndQuery));
    }

    /** Signs in a new user of the stand-in; its uid. */
    static String login() {
        return Accounts.loginNewUser().account.uid;
    }

    /** The bean the home list holds for nid, as the server lists it in the channel. */
    static NewsInfoBean listed(String channel, String nid) {
        // Asks for the channel's news with count=50 and scans it for nid. An article not among
        // those items is not found, and the test fails.
        JsonArray news = get("moreNews3.m?pull_type=down&count=50&channel=" + channel).getAsJsonArray("news");
        for (JsonElement e : news) {
            if (nid.equals(e.getAsJsonObject().get("nid").getAsString())) {
                // The matching JSON item becomes the same bean type the home list holds.
                return new Gson().fromJson(e, NewsInfoBean.class);
            }
        }
        throw new AssertionError("not listed: " + nid);
    }

    /** Starts the article with the extras NewsListFragment gives an article item. */
    static NewsContentActivity open(String channel, String nid) {
        NewsContentActivity activity = start(channel, nid);
        // The article is ready once the web fragment has a content bean.
        TestSupport.await("the article", () -> activity.webFragment.getContentBean() != null);
        return activity;
    }

    static NewsContentActivity start(String channel, String nid) {
        Bundle args = new Bundle();
        args.putInt("from_type", 1);
        args.putSerializable("news", listed(channel, nid));
        args.putString("channel_en", channel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtras(args);
        // setup drives the activity through create, start and resume. The controller is kept in
        // opened so tearDown destroys it even when the test fails.
        ActivityController<NewsContentActivity> controller = Robolectric.buildActivity(NewsContentActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static WebView webView(NewsContentActivity activity) {
        return (WebView) activity.findViewById(R.id.content_wv);
    }

    /** What the web view does when the page has loaded; the page ready callback follows 300 ms later. */
    static void pageLoaded(NewsContentActivity activity) {
        WebView wv = webView(activity);
        // Calls the registered client's onPageFinished directly. idleFor then runs the callback
        // that was posted 300 ms later.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "file:///android_asset/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The like button appearing shows that the extras view has been added.
        TestSupport.await("the extras", () -> activity.findViewById(R.id.likeButton) != null);
    }

    static View popupItem(NewsContentActivity activity, int id) {
        // Opens the overflow popup first, then finds the item in the latest popup's content view.
        // No other popup may open between these two steps.
        activity.findViewById(R.id.image_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void bodyAndPicturesShowAndRelatedNewsOpen() {
        NewsContentActivity activity = open("recommend", "1001");
        JsBridge bridge = activity.webFragment.getViewModel();
        // The HTML handed to loadDataWithBaseURL must call news.getBody(), while the bridge itself
        // holds the body text and the image_1 placeholder.
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("news.getBody()"));
        assertTrue(bridge.getBody().contains("城市地铁新线正式开通运营"));
        assertTrue(bridge.getBody().contains("id=\"image_1\""));
        assertEquals("城市地铁新线今日开通 沿线居民出行更方便", bridge.getTitle());

        pageLoaded(activity);
        assertTrue(webView(activity).isShown());
        // The test calls pageInitialized itself, then waits for every image.
        bridge.pageInitialized();
        // Each image must have stopped loading and be in the disk cache under the URL it shows:
        // url_big when isHDShow is set, otherwise url_small.
        TestSupport.await("both pictures", () -> bridge.images.stream().allMatch(
                image -> !image.isLoading && ImageLoader.getInstance().getDiskCache().get(image.isHDShow ? image.url_big : image.url_small) != null));

        ListView related = (ListView) activity.findViewById(R.id.relatedNews);
        TestSupport.await("related news", () -> related.getAdapter().getCount() > 0);
        assertTrue(related.isShown());
        NewsInfoBean first = (NewsInfoBean) related.getAdapter().getItem(0);
        related.performItemClick(related.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        // A related item opens with from_type 6, against the 1 that start gives a home-list item,
        // and carries the clicked item's bean.
        assertEquals(6, next.getIntExtra("from_type", 0));
        assertEquals(first.getNid(), ((NewsInfoBean) next.getSerializableExtra("news")).getNid());
    }

    /** Every related item opens as an article of its own. */
    @Test
    public void eachRelatedItemOpensItsArticle() {
        NewsContentActivity activity = open("military", "1012");
        pageLoaded(activity);
        ListView related = (ListView) activity.findViewById(R.id.relatedNews);
        TestSupport.await("related news", () -> related.getAdapter().getCount() > 0);
        // Each click is followed at once by building the started activity, so
        // getNextStartedActivity takes the intent of click i.
        for (int i = 0; i < related.getAdapter().getCount(); i++) {
            related.performItemClick(related.getChildAt(i), i, i);
            NewsContentActivity next = Robolectric.buildActivity(NewsContentActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            TestSupport.await("the related article", () -> next.webFragment.getContentBean() != null);
        }
    }

    @Test
    public void offlineTheRetryViewShowsAndReloadsTheArticle() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With the active network set to null, the app sees no connection while the activity is
        // created. finally restores the network even if start throws.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsContentActivity activity;
        try {
            activity = start("health", "1013");
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // Offline, the retry tip shows instead of the article.
        View tip = activity.findViewById(R.id.text_tip);
        assertTrue(tip.isShown());

        ((View) tip.getParent()).performClick();
        // With the network back, clicking the tip's parent loads the article.
        TestSupport.await("the article", () -> activity.webFragment.getContentBean() != null);
        pageLoaded(activity);
        assertTrue(webView(activity).isShown());
        assertFalse(tip.isShown());
    }

    @Test
    public void likeIsSentOnceAndItsCountChanges() {
        String uid = login();
        NewsContentActivity activity = open("recommend", "1002");
        pageLoaded(activity);
        Button like = (Button) activity.findViewById(R.id.likeButton);
        TestSupport.await("the counts", () -> activity.newsExtras != null);
        // The count is read from the button only after the extras arrive, so the +1 below is
        // measured against the server's number.
        int before = Integer.parseInt(like.getText().toString());

        like.performClick();
        assertEquals(String.valueOf(before + 1), like.getText().toString());
        TestSupport.await("the vote on the server", () -> get("newsAffiliated.m?nid=1002&uid=" + uid)
                .getAsJsonArray("evaluation").get(0).getAsInt() == 1);

        // A dislike after a like is refused with a toast, and the like count stays at before + 1.
        // idle runs the posted toast first.
        activity.findViewById(R.id.dislikeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已表过态", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Integer.parseInt(like.getText().toString()));
    }

    @Test
    public void pkVoteIsSentAndItsCountChanges() {
        String uid = login();
        NewsContentActivity activity = open("recommend", "1007");
        JsBridge bridge = activity.webFragment.getViewModel();
        TestSupport.await("the vote counts", () -> activity.newsExtras != null);
        int approve = bridge.getApproveNum();

        // approveClick is expected to return true, raise the approve count by one and set the
        // status to 1.
        assertTrue(bridge.approveClick());
        assertEquals(approve + 1, bridge.getApproveNum());
        assertEquals(1, bridge.getApproveStatus());
        TestSupport.await("the vote on the server", () -> get("newsAffiliated.m?nid=1007&uid=" + uid).get("isJoined").getAsInt() == 1);

        // Disapproving after approving changes neither the status nor the count.
        bridge.disapproveClick();
        assertEquals(1, bridge.getApproveStatus());
        assertEquals(approve + 1, bridge.getApproveNum());
    }

    @Test
    public void textSizeApplies() {
        NewsContentActivity activity = open("recommend", "1001");
        pageLoaded(activity);
        // text_size_large sets 150, against the 100 that tearDown restores.
        popupItem(activity, R.id.text_size_large).performClick();
        assertEquals(150, activity.webFragment.getViewModel().getTextSize());
        assertEquals(150, AppPreferences.getInstance(activity).getTextSize());

        // Another article opened afterwards reads the stored 150.
        NewsContentActivity next = open("recommend", "1003");
        assertEquals(150, next.webFragment.getViewModel().getTextSize());
    }

    @Test
    public void nightModeApplies() {
        NewsContentActivity activity = open("recommend", "1001");
        pageLoaded(activity);
        popupItem(activity, R.id.night_mode_item).performClick();
        assertTrue(NewsApplication.isNightMode);
        assertTrue(activity.webFragment.getViewModel().getIsNight());
        // The theme switch runs initTheme() in the page through a javascript: URL.
        assertEquals("javascript:initTheme()", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void originalPageOpens() {
        NewsContentActivity activity = open("recommend", "1001");
        // The source link is the article's page on the local server at port 18080. idle lets the
        // posted start run first.
        activity.webFragment.getViewModel().onOriginalClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OriginalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/page/1001.html", next.getStringExtra("url"));

        OriginalWebActivity page = Robolectric.buildActivity(OriginalWebActivity.class, next).setup().get();
        // The page screen loads that same URL into its own web view.
        assertEquals("http://127.0.0.1:18080/page/1001.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void commentFromTheBoxShowsInTheList() {
        login();
        NewsContentActivity activity = open("recommend", "1003");
        String text = "地铁真方便 " + System.nanoTime();
        activity.findViewById(R.id.image_comments).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.comment_edit)).setText(text);
        // The weibo toggle makes the comment also go out as a weibo share. idle lets the toggle's
        // work finish before sending.
        box.findViewById(R.id.weibo_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        box.findViewById(R.id.comment_send_button).performClick();
        TestSupport.await("the comment posted", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shared text starts with the comment, then " //" and the article title in 【】
        // brackets, and includes the article's newsShow link.
        String shared = ShareSDK.getPlatform(SinaWeibo.NAME).getLastShared().text;
        assertTrue(shared.startsWith(text + " //【新款手机三大看点"));
        assertTrue(shared.contains("newsShow.m?nid=1003"));

        activity.findViewById(R.id.image_report).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent started by image_report is used to build CommentListActivity, where the new
        // comment must be listed.
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        TestSupport.await("the comment listed", () -> list.comments.stream().anyMatch(c -> text.equals(c.content)));
    }

    @Test
    public void shareReachesTheShareStandIn() {
        NewsContentActivity activity = open("recommend", "1001");
        activity.findViewById(R.id.image_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sina_weibo_layout).performClick();

        // The weibo share carries the title, the article's share URL with db_source and news_type,
        // and the first image's big URL from the local server.
        Platform.ShareParams shared = ShareSDK.getPlatform(SinaWeibo.NAME).getLastShared();
        assertTrue(shared.text.contains("城市地铁新线今日开通 沿线居民出行更方便"));
        assertTrue(shared.text.contains("http://127.0.0.1:18080/newsShow.m?nid=1001&db_source=1&news_type=1"));
        assertEquals(activity.webFragment.getContentBean().images.get(0).url_big, shared.imageUrl);
        assertTrue(shared.imageUrl.startsWith("http://127.0.0.1:18080/img/"));
    }

    /** Catches what the article tells the home list when it closes. */
    public static class HomeList {
        /**
         * Holds the data of every message with what 10002, in arrival order.
         */
        final List<Bundle> updates = new ArrayList<Bundle>();

        @Subscribe
        public void handleEvent(Message msg) {
            if (msg.what == 10002) {
                updates.add(msg.getData());
            }
        }
    }

    static boolean collectedOnServer(String uid, String nid) {
        // Scans the user's collection list, fetched with pull_type=down, for the news id.
        for (JsonElement e : get("collectionList.m?pull_type=down&uid=" + uid).getAsJsonArray("collection")) {
            if (nid.equals(e.getAsJsonObject().get("news_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectAndUncollectChangeTheServerAndTheLocalList() {
        String uid = login();
        NewsContentActivity activity = open("recommend", "1004");
        activity.findViewById(R.id.image_favorite).performClick();
        // Collecting writes to the local store at once, but reaches the server later, hence the
        // await.
        assertTrue(new CollectDao().isCollected("1004"));
        TestSupport.await("collected on the server", () -> collectedOnServer(uid, "1004"));

        HomeList home = new HomeList();
        // The catcher is on the app's bus only while back is pressed, and finally removes it even
        // if the click throws.
        SingletonHolder.getHelper().register(home);
        try {
            activity.findViewById(R.id.image_back).performClick();
        } finally {
            SingletonHolder.getHelper().unregister(home);
        }
        // Closing the article is expected to send the home list the nid with collect set to true.
        assertEquals("1004", home.updates.get(0).getString("nid"));
        assertTrue(home.updates.get(0).getBoolean("collect"));

        // Reopening the same article and tapping favorite again removes the collection both
        // locally and on the server.
        open("recommend", "1004").findViewById(R.id.image_favorite).performClick();
        assertFalse(new CollectDao().isCollected("1004"));
        TestSupport.await("uncollected on the server", () -> !collectedOnServer(uid, "1004"));
    }

    @Test
    public void reportWithAReasonReachesTheServer() {
        String uid = login();
        NewsContentActivity activity = open("recommend", "1001");
        activity.findViewById(R.id.image_write_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        // Choosing option 3 and submitting finishes the report screen with result code 3001.
        report.findViewById(R.id.rd_option_3).performClick();
        report.findViewById(R.id.btn_report_submit).performClick();
        assertEquals(3001, shadowOf(report).getResultCode());

        // The result is fed back to the article by hand, which is then expected to send the
        // report. The check looks for this user's report with type 3 and a message starting with
        // 违法犯罪.
        shadowOf(activity).receiveResult(next, 3001, shadowOf(report).getResultIntent());
        TestSupport.await("the report on the server", () -> {
            for (JsonElement e : fetch("debug/reports?nid=1001").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                // Only this user's report decides the result; reports by other users for nid 1001
                // are skipped.
                if (uid.equals(r.get("user").getAsString())) {
                    return "3".equals(r.get("report_type").getAsString())
                            && r.get("report_msg").getAsString().startsWith("违法犯罪");
                }
            }
            return false;
        });
    }

    /** What the comment box and the report screen refuse, as their code says. */
    @Test
    public void emptyCommentAndReportWithoutReasonAreRefused() {
        NewsContentActivity activity = open("recommend", "1001");
        activity.findViewById(R.id.image_comments).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        // Sending while logged out is refused with a login toast, and LoginActivity opens.
        box.findViewById(R.id.comment_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in while the box stays open: the same box is reused, and whitespace is refused
        // as empty, which keeps the box showing.
        login();
        ((TextView) box.findViewById(R.id.comment_edit)).setText("   ");
        box.findViewById(R.id.comment_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isShowing());

        // Built without extras, since only its own checks are tested here.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        report.findViewById(R.id.btn_report_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(report.getString(R.string.please_select_report_type), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        // Option 5 shows the reason box, and submitting with it empty is refused while the screen
        // stays open.
        report.findViewById(R.id.rd_option_5).performClick();
        assertEquals(View.VISIBLE, report.reasonEdit.getVisibility());
        report.findViewById(R.id.btn_report_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("举报原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }
}
