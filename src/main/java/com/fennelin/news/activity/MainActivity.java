/*
 * Hosts the home screen: a DragLayout with MineFragment as the left menu and HomeFragment as the
 * content, both placed in onCreate. Launch and new intents are routed first: a push (source_type
 * 1) goes through handlePushIntent, and any other intent carrying news_type opens the matching
 * detail screen through openNewsFromBundle. Messages on the shared event bus and activity results
 * are forwarded to the two fragments to refresh themes, news items, stats and channels. The back
 * key closes the channel panel or exits on a second press within two seconds.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.content.HomeFragment;
import com.fennelin.news.content.MineFragment;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ShortcutConstants;
import com.fennelin.news.widget.SlidingMenuLikeQQ.DragLayout;
import com.fennelin.news.widget.SlidingMenuLikeQQ.DragStatus;
import com.fennelin.users.analysis.DataCollect;

import java.util.HashMap;

import org.litepal.tablemanager.Connector;

public class MainActivity extends BaseActivity implements com.fennelin.news.content.SlidingMenuListener {

    public DragLayout dragLayout;
    private HomeFragment contentFragment;
    private MineFragment menuFragment;
    /**
     * Whether the launch came from the picture shortcut; passed to HomeFragment and cleared once
     * onNewIntent has acted on it.
     */
    private boolean isQuickSelected;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;
    NewsApplication app = null;

    private void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only news_from_source 2 is acted on; a missing extra reads as 1 and does nothing.
        int sourceFormNormalPush = intent.getIntExtra("news_from_source", 1);
        if (sourceFormNormalPush == 2) {
            Bundle extras = intent.getExtras();
            NewsInfoBean news = (NewsInfoBean) extras.getSerializable("news");
            Intent jumpIntent = null;
            int mType = intent.getExtras().getInt("news_type", 0);
            // Types 0 and 1 open NewsContentActivity with nid, db, from_type 2 and signType 0
            // added; type 2 opens AtlasActivity with the extras as received; type 3 opens
            // SpecialSubjectNewsActivity with from_type 2.
            if (mType == 1 || mType == 0) {
                extras.putString("nid", news.getNid());
                // db is stored as a string, the same form openNewsFromBundle parses back to an
                // int.
                extras.putString("db", news.getDb() + "");
                extras.putInt("from_type", 2);
                extras.putInt("signType", 0);
                jumpIntent = new Intent(this, NewsContentActivity.class);
                jumpIntent.putExtras(extras);
            } else if (mType == 2) {
                jumpIntent = new Intent(this, AtlasActivity.class);
                jumpIntent.putExtras(intent.getExtras());
            } else if (mType == 3) {
                jumpIntent = new Intent(this, SpecialSubjectNewsActivity.class);
                Bundle bundle = intent.getExtras();
                bundle.putInt("from_type", 2);
                jumpIntent.putExtras(bundle);
            }
            startActivity(jumpIntent);

            // The click is tracked with the news id after the detail screen has been started.
            HashMap<String, String> pushMap = new HashMap<String, String>();
            pushMap.put("news_id", news.getNid());
            AppUtils.trackEvent("id_push_click", pushMap);
        }
    }

    private void openNewsFromBundle(Bundle bundle) {
        Intent intent = null;
        int mType = bundle.getInt("news_type", 0);
        int itype = bundle.getInt("itype", 0);
        int ctype = bundle.getInt("ctype", 0);
        NewsInfoBean news = new NewsInfoBean();
        news.setNid(bundle.getString("nid"));
        String strDb = bundle.getString("db");
        // A missing db defaults to 1; "3" becomes 3, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        int db = strDb == null ? 1 : Integer.parseInt(bundle.getString("db"));
        news.setDb(db);
        news.setNews_type(mType);
        news.setItype(itype);
        news.setCtype(ctype);
        // The rebuilt bean is added to the caller's bundle under "news", so the detail screen gets
        // both the raw extras and the bean.
        bundle.putSerializable("news", news);
        // news_type 2 opens the atlas screen, 3 the special subject screen, and every other value,
        // 0 included, the article screen.
        if (mType == 2) {
            intent = new Intent(this, AtlasActivity.class);
        } else if (mType == 3) {
            intent = new Intent(this, SpecialSubjectNewsActivity.class);
        } else {
            intent = new Intent(this, NewsContentActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initDragLayout() {
        dragLayout = (DragLayout) findViewById(R.id.dl);
        dragLayout.setDragListener(new SlidingMenuListener(this));
    }

    @com.squareup.otto.Subscribe
    public void EventBusMessageHandle(Message msg) {
        // Message.getData creates an empty Bundle when the message has none, so bundle is never
        // null here, though its keys may be missing.
        Bundle bundle = msg.getData();
        switch (msg.what) {
            // 3 and 10004 both refresh the theme, 10002 and 10003 both update stats, and 10005 and
            // 10006 pass status 2 and 1 to updateNewsStatus.
            case 3:
                refreshTheme();
                break;
            case 10001:
                // 不感兴趣反馈刷新频道
                Log.d("wh", "click disinternet");
                contentFragment.refreshNewsItem(bundle.getString("nid"), bundle.getString("channel_en"));
                break;
            case 10002:
                // 刷新统计数字
                contentFragment.updateNewsStats(bundle);
                break;
            case 10003:
                // 顶踩回调
                contentFragment.updateNewsStats(bundle);
                break;
            case 10004:
                refreshTheme();
                break;
            case 10005:
                // 收藏回调
                contentFragment.updateNewsStatus(bundle, 2);
                break;
            case 10006:
                // 取消收藏
                contentFragment.updateNewsStatus(bundle, 1);
                break;
            case 10007:
                contentFragment.refreshSportLive();
                break;
        }
    }

    public void refreshTheme() {
        if (NewsApplication.isNightMode) {
            setTheme(R.style.day_theme);
            NewsApplication.getInstance().setTitleBackground(R.drawable.default_news_title_bg, 0);
        } else {
            setTheme(R.style.night_theme);
            NewsApplication.getInstance().setTitleBackground(R.drawable.urbase_news_title_bg, 0);
        }
        // The content fragment is re-themed without a null check, so this must only run after
        // onCreate has created it; the menu fragment is guarded in refreshMenu.
        contentFragment.applyTheme();
        refreshMenu();
    }

    public void refreshMenu() {
        if (menuFragment != null)
            menuFragment.applyTheme();
    }

    public void closeMenu() {
        if (dragLayout != null && dragLayout.getStatus() == DragStatus.Close) {
            dragLayout.toggle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is by resultCode, not requestCode, so each code names a kind of result,
        // whatever screen returned it.
        switch (resultCode) {
            case 1005:
                // 城市选择
                CityBean cityBean = (CityBean) data.getSerializableExtra("city_bean");
                contentFragment.updateLocalChannel(cityBean);
                break;
            case 1987:
                if (data != null) {
                    contentFragment.refreshNewsItem(data.getStringExtra("nid"), data.getStringExtra("channel_en"));
                }
                break;
            case 1003:
                // 修改频道
                if (data != null) {
                    contentFragment.checkChannelExists(data.getExtras());
                }
                break;
            case 1989:
                // 清空缓存
                menuFragment.clearCache();
                break;
            case 1990:
                // 处理顶踩
                if (data != null) {
                    contentFragment.updateNewsStats(data.getExtras());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (NewsApplication) getApplication();
        // Registered on the bus for the activity's whole life; onDestroy unregisters it.
        SingletonHolder.getHelper().register(this);
        // The theme is set before setContentView, since views inflated earlier would not pick it
        // up; the status bar background follows the same mode.
        if (NewsApplication.isNightMode) {
            setTheme(R.style.day_theme);
            app.setStatusBarBackground(this, R.drawable.default_news_title_bg, true);

        } else {
            setTheme(R.style.night_theme);
            app.setStatusBarBackground(this, R.drawable.urbase_news_title_bg, true);
        }
        if (NewsApplication.isNightMode) {
            setTheme(R.style.day_theme);
        } else {
            setTheme(R.style.night_theme);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                isQuickSelected = extras.getBoolean(ShortcutConstants.fromPicShortcut);
                // source_type 1 marks a push; otherwise any news_type opens a detail screen
                // directly. Both start the target activity before this screen's layout is set.
                if (extras.getInt("source_type", -1) == 1) {
                    handlePushIntent(intent);
                } else if (extras.getInt("news_type", -1) != -1) {
                    openNewsFromBundle(extras);
                }
            }
        }

        setContentView(R.layout.activity_main);

        initDragLayout();

        menuFragment = new MineFragment();
        contentFragment = HomeFragment.newInstance(isQuickSelected);

        // The menu goes into dl_left and the content into dl_right, tagged "menu" and "content";
        // commit is asynchronous, so the fragments attach after this method returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.dl_left, menuFragment, "menu")
                .replace(R.id.dl_right, contentFragment, "content").commit();

        // Opens LitePal's database, creating or upgrading its tables as configured.
        Connector.getDatabase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SingletonHolder.getHelper().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open channel panel takes the back press and is closed instead of counting toward
            // exit.
            if (contentFragment != null && contentFragment.channelShown) {
                contentFragment.toggleChannelPanel();
            } else {
                long currentTime = System.currentTimeMillis();
                // Two presses within 2000 ms exit. A press at 10000 ms shows the toast and stores
                // that time; a press at 11500 ms is 1500 ms later, so it submits device info,
                // uploads logs and finishes; a press at 12500 ms would instead show the toast
                // again.
                if (currentTime - lastBackPressTime > 2000L) {
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                } else {
                    DataCollect.trySubmitMobileInfoForce(getApplicationContext());
                    DataCollect.uploadAllLogsOnQuit(getApplicationContext());
                    finish();
                }
            }
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Log.i("tt", "from url");
            Bundle extras = intent.getExtras();
            if (extras != null) {
                isQuickSelected = extras.getBoolean(ShortcutConstants.fromPicShortcut);
                Log.i("ss", "isQuicklySelected:" + isQuickSelected);
                // The picture shortcut selects the picture channel once; the flag is then cleared
                // in the field and in the extras so this bundle does not trigger it again.
                if (isQuickSelected) {
                    contentFragment.selectPicChannel();
                    isQuickSelected = false;
                    extras.putBoolean(ShortcutConstants.fromPicShortcut, isQuickSelected);
                }

                // Push and news routing then follows the same rules as in onCreate.
                if (extras.getInt("source_type", -1) == 1) {
                    handlePushIntent(intent);
                } else if (extras.getInt("news_type", -1) != -1) {
                    openNewsFromBundle(extras);
                }
            }
        }
    }
}
