package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.DoingsAreaActivity;
import com.fennelin.news.activity.FeedBackSuggestActivity;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.activity.MyCollectActivity;
import com.fennelin.news.activity.MyMessageActivity;
import com.fennelin.news.activity.SearchActivity_171;
import com.fennelin.news.activity.SettingActivity;
import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.MsgCountBean;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.service.BackgroundLoadService;
import com.fennelin.news.service.ServiceCallback;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.support.UpdateManager;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.SlidingMenuLikeQQ.MyRelativeLayoutClickChange;
import com.fennelin.news.widget.SlidingMenuLikeQQ.OnMenuItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

/**
 * Profile screen: a header with avatar and nickname, a menu list with unread badges, a cache item
 * driven by the bound BackgroundLoadService, and theme and settings items. The fragment is the
 * click listener for its own views, the menu items and the list.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
        OnMenuItemClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    ProgressBar progressBar;
    private RelativeLayout profileLayout;

    private MyRelativeLayoutClickChange settingsItem;
    private MyRelativeLayoutClickChange themeItem;
    private ImageView settingsIcon;
    private ImageView themeIcon;
    private TextView themeLabel;
    ImageView syncIcon;
    TextView syncStatusView;

    private TextView infoView;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView countView;
    private ImageView searchIcon;

    private View headerView;
    private ImageView avatarFrame;
    private View headerBackground;
    private ImageView headerIcon;
    private RelativeLayout searchLayout;

    private MessageDialog alertDialog;
    private DisplayImageOptions avatarOptions;
    BackgroundLoadService backgroundService;
    private UpdateManager updater;
    MineMenuAdapter adapter;
    AppPreferences settingsStore;
    private com.umeng.fb.a_2 feedbackAgent;

    /**
     * This starting value is replaced from preferences in onActivityCreated before the adapter
     * exists, so it is never drawn.
     */
    int feedbackUnread = 5;
    /**
     * Message count from the server. It is reset to 0 on logout and when the messages screen is
     * opened.
     */
    int unreadCount;
    /**
     * One connection instance per fragment, so unbindService in onDestroy receives the same object
     * that bindService got in onCreate.
     */
    private ServiceConnection serviceConnection = new BackgroundServiceConnection(this);

    ServiceCallback serviceCallback = new ServiceStateListener(this);

    /**
     * Attaches a FeedbackSyncListener, which adds synced replies to feedbackUnread and redraws the
     * adapter. It needs feedbackAgent from onCreate and adapter from onActivityCreated.
     */
    private void registerFeedbackSync() {
        feedbackAgent.b().a(new FeedbackSyncListener(this));
    }

    /**
     * The request carries no parameters. Only a status of 1 in the response updates unreadCount;
     * errors are only logged, so the badge keeps its last value.
     */
    private void fetchMsgCount() {
        ParamList params = new ParamList();
        String url = UrlBuilder.buildUrl("/newMessageCount.m", params);
        MsgCountListener okListener = new MsgCountListener(this);
        MsgCountErrorListener errorListener = new MsgCountErrorListener(this);
        GsonRequest<MsgCountBean> request = new GsonRequest<MsgCountBean>(0, url,
                MsgCountBean.class, okListener, errorListener);
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * Requires backgroundService, which is set only after the bound service connects. While the
     * service runs, a confirm dialog leads to sendStageTwo(); otherwise the network type decides.
     */
    private void onCacheClicked() {
        if (backgroundService.isRunning()) {
            // A single dialog is created lazily and reused. Each show sets the message and both
            // buttons again, so the last branch taken decides what the buttons do.
            if (alertDialog == null) {
                alertDialog = new MessageDialog(getActivity());
            }
            alertDialog.setMessage(getString(R.string.offlinedownload_cancel_hint))
                    .setLeftButton("确定", new ConfirmClearListener(MineFragment.this))
                    .setRightButton("取消", new DialogDismissListener(MineFragment.this)).show();
        } else {
            // -1 shows a toast, 0 asks for confirmation before clearCache, 1 starts at once, and
            // any other value does nothing.
            int networkType = NetworkUtil.getNetworkType(getActivity());
            switch (networkType) {
            case -1:
                Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                if (alertDialog == null) {
                    alertDialog = new MessageDialog(getActivity());
                }
                alertDialog.setMessage(getString(R.string.offlinedownload_hint))
                        .setLeftButton("确定", new ConfirmRetryListener(MineFragment.this))
                        .setRightButton("取消", new DialogCancelListener(MineFragment.this)).show();
                break;
            case 1:
                clearCache();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Chooses the theme item's icon and label from NewsApplication.isNightMode. Does nothing
     * while the fragment is detached.
     */
    private void updateThemeIcon() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (NewsApplication.isNightMode) {
                themeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_mainleft_day_mode_night));
                themeLabel.setText(activity.getResources().getString(R.string.day_modle));
            } else {
                themeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_mainleft_night_mode));
                themeLabel.setText(activity.getResources().getString(R.string.night_mode));
            }
        }
    }

    /**
     * The flag is flipped and persisted through setNightMode. Only a MainActivity host gets
     * refreshTheme; any other host keeps its look until the next onResume.
     */
    private void toggleNightMode() {
        NewsApplication.isNightMode = !NewsApplication.isNightMode;
        settingsStore.setNightMode(NewsApplication.isNightMode);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshTheme();
        }
    }

    /**
     * Logged in: loads the avatar with avatarOptions, shows the nickname and fetches the message
     * count, whose listener redraws the list. Logged out: shows the default avatar and zeroes
     * unreadCount, so the messages badge disappears.
     */
    public void refreshUserInfo() {
        if (NewsApplication.getInstance().isLoggedIn) {
            NewsAccount userInfo = NewsApplication.getInstance().account;
            Log.i("ii","登录成功之后的下载地址：" + userInfo.avatar + "   nick:" + userInfo.nick);
            ImageLoader.getInstance().displayImage(userInfo.avatar, avatarView, avatarOptions);
            nickNameView.setText(userInfo.nick);
            avatarFrame.setBackgroundResource(R.drawable.user_head_border_login);
            fetchMsgCount();
        } else {
            avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_mainleft_defualt_portraits));
            nickNameView.setText(R.string.mainleft_login_before);
            avatarFrame.setBackgroundResource(R.drawable.user_head_border_no_login);
            unreadCount = 0;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same ids and actions as onClick. 1988 is the request code used for every settings launch, so
     * change them together.
     */
    @Override
    public void onMenuItemClick(int id) {
        switch (id) {
        case R.id.mine_menu_settings:
            Bundle bundle = null;
            startActivityWithResult(SettingActivity.class, bundle, 1988);
            break;
        case R.id.mine_menu_theme:
            toggleNightMode();
            break;
        }
    }

    /**
     * Does nothing unless the host is a MainActivity. Otherwise starts the background service and
     * records the event.
     */
    public void clearCache() {
        if (getActivity() instanceof MainActivity) {
            backgroundService.start();
            new EventTracker(getActivity().getApplicationContext()).trackDownAuto();

        }
    }

    /**
     * Recolours the views outside the list. notifyDataSetChanged makes the rows pick their icons
     * and colours from the same flag.
     */
    @SuppressLint("NewApi")
    public void applyTheme() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (NewsApplication.isNightMode) {
                themeLabel.setText(activity.getResources().getString(R.string.day_modle));
            } else {
                themeLabel.setText(activity.getResources().getString(R.string.night_mode));
            }
            adapter.notifyDataSetChanged();

            // Both branches must set the same views; a view set in only one branch would keep the
            // other theme after a toggle.
            if (!NewsApplication.isNightMode) {
                themeLabel.setTextColor(getResources().getColor(R.color.main_left_bottom_text));
                infoView.setTextColor(getResources().getColor(R.color.main_left_bottom_text));
                syncStatusView.setTextColor(getResources().getColor(R.color.main_left_bottom_text));

                nickNameView.setTextColor(getResources().getColor(R.color.white_ffffff));
                countView.setTextColor(getResources().getColor(R.color.white_ffffff));

                themeIcon.setImageResource(R.drawable.main_left_night_icon);
                syncIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.mian_left_download_icon));
                settingsIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.main_left_mysetting_icon));

                headerBackground
                        .setBackgroundResource(R.drawable.user_head_cover);
                headerIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_mainleft_arrows));
                searchIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.seacher_icon_white));

            } else {

                themeLabel
                        .setTextColor(getResources().getColor(R.color.main_left_bottom_text_night));
                infoView.setTextColor(getResources().getColor(R.color.main_left_bottom_text_night));
                syncStatusView.setTextColor(getResources().getColor(R.color.main_left_bottom_text_night));
                nickNameView.setTextColor(getResources().getColor(R.color.main_left_text));
                countView.setTextColor(getResources().getColor(R.color.main_left_text));

                themeIcon.setImageResource(R.drawable.main_left_night_icon_night);
                syncIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.mian_left_download_icon_night));
                settingsIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.main_left_mysetting_icon_night));

                headerBackground.setBackgroundResource(R.drawable.user_head_cover_night);
                headerIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_mainleft_arrows_night));
                searchIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.seacher_icon_white_night));
            }
        }
    }

    /**
     * Order matters: feedbackUnread is loaded before the adapter can draw a badge, and the header
     * is added before setAdapter, which older ListView versions require.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        feedbackUnread = settingsStore.getFeedbackNewMsg();
        // The header takes list position 0 and cannot be selected, so positions in onItemClick
        // count it.
        listView.addHeaderView(headerView, null, false);
        adapter = new MineMenuAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        super.onActivityCreated(savedInstanceState);
        updater = UpdateManager.getInstance(this.getActivity());
        updater.setShowProgress(false);
        registerFeedbackSync();
    }

    /**
     * The avatar opens the profile (request 2991) when logged in, or login (2990) when not. The
     * cache layout goes to onCacheClicked.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();

        switch (vId) {
        case R.id.mine_top_avatar:
            if (NewsApplication.getInstance().isLoggedIn) {
                Bundle bundle = new Bundle();
                bundle.putString("ta_uid", NewsApplication.instance.account.uid);
                startActivityWithResult(UserInfoActivity.class, bundle, 2991);
            } else {
                startActivityWithResult(LoginActivity.class, null, 2990);
            }
            break;
        case R.id.mine_menu_clear_cache:
            onCacheClicked();
            break;
        case R.id.mine_menu_settings:
            Bundle bundea = null;
            startActivityWithResult(SettingActivity.class, bundea, 1988);
            break;
        case R.id.mine_header_search_btn:
            startActivity3(SearchActivity_171.class);
            break;
        case R.id.mine_menu_theme:
            toggleNightMode();
            break;
        }
    }

    /**
     * bindService returns before the connection exists, so backgroundService stays null until
     * BackgroundServiceConnection runs. This bind is paired with the unbind in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent service = new Intent(getActivity(), BackgroundLoadService.class);
        getActivity().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        // One drawable serves for loading, an empty URI and failure. RGB_565 uses 2 bytes per
        // pixel instead of 4. Corners are rounded to 30dp.
        avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_mainleft_defualt_portraits)
                .showImageForEmptyUri(R.drawable.ic_mainleft_defualt_portraits)
                .showImageOnFail(R.drawable.ic_mainleft_defualt_portraits).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(30.0F))).build();
        settingsStore = AppPreferences.getInstance(getActivity().getApplicationContext());
        feedbackAgent = new com.umeng.fb.a_2(this.getActivity());
        super.onCreate(savedInstanceState);
    }

    /**
     * Header views come from a second layout. Every click target is wired here, so clicks depend
     * on this view being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_left, container, false);
        settingsIcon = (ImageView) view.findViewById(R.id.mine_menu_arrow);
        infoView = (TextView) view.findViewById(R.id.mine_menu_info);
        listView = (ListView) view.findViewById(R.id.mine_menu_listview);
        listView.setDivider(null);
        profileLayout = (RelativeLayout) view.findViewById(R.id.mine_menu_clear_cache);
        syncStatusView = (TextView) view.findViewById(R.id.mine_menu_clear_cache_status);
        progressBar = (ProgressBar) view.findViewById(R.id.mine_menu_clear_cache_progress);
        syncIcon = (ImageView) view.findViewById(R.id.mine_menu_clear_cache_icon);
        themeItem = (MyRelativeLayoutClickChange) view.findViewById(R.id.mine_menu_theme);
        themeItem.setOnMyClickListener(this);
        themeItem.setColorsAndIcons(getResources().getColor(R.color.main_left_bottom_text_night), getResources().getColor(R.color.main_left_bottom_text),
                getResources().getDrawable(R.drawable.ic_mainleft_day_mode_night), getResources().getDrawable(R.drawable.ic_mainleft_day_mode));
        themeItem.setIntercept(true);
        settingsItem = (MyRelativeLayoutClickChange) view.findViewById(R.id.mine_menu_settings);
        settingsItem.setColorsAndIcons(getResources().getColor(R.color.main_left_bottom_text_night), getResources().getColor(R.color.main_left_bottom_text),
                getResources().getDrawable(R.drawable.main_left_mysetting_icon_night), getResources().getDrawable(R.drawable.main_left_mysetting_icon));
        settingsItem.setIntercept(true);
        settingsItem.setOnMyClickListener(this);
        themeIcon = (ImageView) view.findViewById(R.id.mine_menu_theme_icon);
        // Inflated against listView only for layout parameters and not attached; onActivityCreated
        // adds it as the list header.
        headerView = inflater.inflate(R.layout.header_mainleft_listview, listView, false);

        countView = (TextView) headerView.findViewById(R.id.mine_top_count);
        searchLayout = (RelativeLayout) headerView.findViewById(R.id.mine_header_search_btn);
        searchLayout.setOnClickListener(this);
        searchIcon = (ImageView) headerView.findViewById(R.id.mine_news_username_search);
        avatarView = (ImageView) headerView.findViewById(R.id.mine_top_avatar);
        headerBackground = headerView.findViewById(R.id.mine_title);
        avatarFrame = (ImageView) headerView.findViewById(R.id.mine_top_frame);
        nickNameView = (TextView) headerView.findViewById(R.id.mine_top_username);
        headerIcon = (ImageView) headerView.findViewById(R.id.mine_new_message);
        avatarView.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        themeLabel = (TextView) view.findViewById(R.id.mine_menu_theme_text);
        return view;
    }

    /**
     * Must pass the same serviceConnection that was bound in onCreate.
     */
    @Override
    public void onDestroy() {
        getActivity().unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Position 0 is the header, so menu rows are 1 to 6. This numbering differs from the 0-to-3
     * icon positions in MineMenuAdapter.onClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent itFeedback = null;
        int vId = parent.getId();
        switch (vId) {
        case R.id.mine_menu_listview:
            switch (position) {
            case 1:
                startActivity3(DoingsAreaActivity.class);
                break;
            case 2:
                AppUtils.trackEvent("id_mycollect", new HashMap<String, String>());
                startActivity3(MyCollectActivity.class);
                break;
            case 3:
                if (NewsApplication.instance.isLoggedIn) {
                    startActivity3(MyMessageActivity.class);
                    unreadCount = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    startActivity3(LoginActivity.class);
                }
                AppUtils.trackEvent("id_myinfo", new HashMap<String, String>());
                break;
            case 4:
                startActivityWithResult(SettingActivity.class, null, 1988);
                break;
            case 5:
                // The stored and in-memory feedback counts are both cleared, so the badge stays
                // hidden after a restart.
                itFeedback = new Intent();
                itFeedback.setClass(getActivity(), FeedBackSuggestActivity.class);
                String uniqueString = new com.umeng.fb.a_2(getActivity()).b().b();
                itFeedback.putExtra("conversation_id", uniqueString);
                startActivity(itFeedback);
                settingsStore.setFeedbackNewMsg(0);
                feedbackUnread = 0;
                adapter.notifyDataSetChanged();
                break;
            case 6:

                // While a download is running, only a toast is shown; otherwise progress display
                // is switched on.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    updater = UpdateManager.getInstance(this.getActivity());
                    if (updater.isDownloading()) {
                        ToastUtils.showToast("新版本正在下载...");
                    } else {
                        updater.setShowProgress(true);
                    }

                } else {
                    ToastUtils.showToast("网络不给力");
                }

                break;
            }
            break;
        }
    }

    /**
     * Theme icon, user info, then the full theme are applied on every resume, so changes made in
     * other screens show up here.
     */
    @Override
    public void onResume() {
        updateThemeIcon();
        refreshUserInfo();
        applyTheme();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
