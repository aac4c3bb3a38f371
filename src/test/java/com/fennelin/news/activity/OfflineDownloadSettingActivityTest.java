/*
 * Runs the offline download flow end to end under Robolectric, from the main screen's menu through
 * settings to the offline screen, then checks what the download produced. The download helper
 * picks one channel, empties that channel's stored news, starts the download and passes the
 * offline screen's result code back up to settings and main as the framework would on return. It
 * then polls the menu's status text while advancing the main looper, and records each distinct
 * text in order. The helper fills the fields main, status and chosen, so each test calls it before
 * reading them.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.AppStartTest;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.content.NewsListFragment;
import com.fennelin.news.support.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.tablemanager.Connector;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Offline download: the channels chosen in the settings are fetched by the menu's background
 * service, with its progress in the menu; their lists then open without a network, the articles cached.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadSettingActivityTest {

    private MainActivity main;
    private TextView status;
    private ChannelBean chosen;

    /**
     * Chooses the channel of the given row, whose news the phone doesn't hold yet, starts the
     * download and returns the progress texts seen.
     */
    private List<String> download(int row, boolean images) throws Exception {
        TestSupport.server();
        TestSupport.bindServices();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu fragment is looked up by its "menu" tag; its status view is kept in a field so
        // progress can still be read after the settings and offline screens have handed back their
        // results.
        View menu = main.getSupportFragmentManager().findFragmentByTag("menu").getView();
        status = (TextView) menu.findViewById(R.id.mine_menu_clear_cache_status);
        menu.findViewById(R.id.mine_menu_settings).performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.setting_rlt_offline_onread).performClick();
        Intent toOffline = shadowOf(settings).getNextStartedActivity();
        OfflineDownloadSettingActivity offline = Robolectric.buildActivity(OfflineDownloadSettingActivity.class,
                toOffline).setup().get();
        // Nothing on the offline screen is touched until its download button is enabled.
        TestSupport.await("the service", () -> offline.downloadButton.isEnabled());

        CheckBox all = (CheckBox) offline.findViewById(R.id.ckb_offline_channel);
        // Checking and then unchecking the box leaves it unchecked whatever its starting state,
        // before the single row is clicked below.
        all.setChecked(true);
        all.setChecked(false);
        ((CheckBox) offline.findViewById(R.id.ckb_offline_image)).setChecked(images);
        ListView list = (ListView) offline.findViewById(R.id.list_offline_channel);
        // Runs pending main-looper tasks so the list's rows and the channels list exist before a
        // row is read and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        chosen = offline.channels.get(row);
        // The table is created if absent and the chosen channel's rows are deleted, so any news it
        // has afterwards must come from this download.
        Connector.createTable(NewsInfoBean.class);
        Connector.getDatabase().delete("newsinfobean", "channel_en = ?", new String[]{chosen.value});
        shadowOf(list).performItemClick(row);
        offline.findViewById(R.id.download).performClick();
        // on mobile data the screen asks first
        ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.left_button).performClick();
        // The same result code is handed to settings, which must then finish, and then on to main,
        // matching the chain of screens opened above.
        assertEquals(1989, shadowOf(offline).getResultCode());
        shadowOf(settings).receiveResult(toOffline, 1989, null);
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(toSettings, 1989, null);

        List<String> seen = new ArrayList<String>();
        // The starting text is recorded before polling, so seen is never empty inside the loop.
        seen.add(status.getText().toString());
        TestSupport.await("the download", () -> {
            // the service's steps are posted with a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String text = status.getText().toString();
            // A text is added only when it differs from the last one, so seen holds each step
            // once, in the order it appeared, even across many polls.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
                seen.add(text);
            }
            // Polling ends once the status shows the offline_download string.
            return text.equals(main.getString(R.string.offline_download));
        });
        return seen;
    }

    @Test
    public void chosenChannelsAreFetchedAndOpenWithoutTheNetwork() throws Exception {
        // The same index is both the list row chosen and the pager page opened, so the list read
        // offline belongs to the downloaded channel.
        int page = 3;
        List<String> seen = download(page, true);
        // Expects the list step text, a count that begins with the channel's key followed by "1/",
        // and an image step.
        assertTrue(seen.toString(), seen.contains("列表1/1完成") && seen.toString().contains(chosen.key + "1/")
                && seen.toString().contains("图片"));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // With no active network info the fragment has no connection, so its list can only come
        // from what was stored.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pager.setCurrentItem(page);
        NewsListFragment channel = (NewsListFragment) pager.getAdapter().instantiateItem(pager, page);
        TestSupport.await("the offline list", () -> channel.getNewsList() != null && !channel.getNewsList().isEmpty());
        for (NewsInfoBean news : channel.getNewsList()) {
            // Items without a nid are skipped; the cache key is the nid joined with the db value.
            if (news.getNid() != null) {
                assertTrue(CacheManager.getInstance(main).hasCache(news.getNid() + news.getDb(), true));
            }
        }
    }

    @Test
    public void withoutTheImageOptionNoImagesAreFetched() throws Exception {
        List<String> seen = download(2, false);
        // Unchecking the image box must have stored false in the preferences.
        assertFalse(AppPreferences.getInstance(main).isOfflineDownloadImage());
        assertTrue(seen.toString(), seen.contains("列表1/1完成") && seen.toString().contains(chosen.key + "1/"));
        assertFalse(seen.toString(), seen.toString().contains("图片"));
    }
}
