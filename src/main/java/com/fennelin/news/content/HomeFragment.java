/*
 * Drives the home news screen: a ViewPager of channel pages built from the channels stored with
 * mark "1", a tab strip, a slide-in channel-management panel, a refresh button, the avatar, a
 * first-run guide and day/night theming. onCreateView binds the views, then onActivityCreated
 * loads channels and attaches a ChannelPagerAdapter, so the methods that reach pages through
 * pagerAdapter depend on both having run with a non-empty list. The package's listener classes get
 * this fragment as owner and use its package-private fields. Update methods called from outside
 * find the page holding a news id or channel value and pass the change to that NewsListFragment.
 */
package com.fennelin.news.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.FriendFeedsActivity;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.service.PreLoadService;
import com.fennelin.news.util.CityExtractor;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.PagerSlidingTabStrip;
import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.news.widget.SlidingMenuLikeQQ.DragLayout;
import com.fennelin.news.widget.SlidingMenuLikeQQ.MyRelativeLayout;
import com.fennelin.users.analysis.common.CommonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 频道首页
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        ViewStub.OnInflateListener {
    /**
     * Host activity, cast in onAttach.
     */
    private SlidingMenuListener slidingMenuListener;
    private PagerSlidingTabStrip tabStrip;
    /**
     * This and the other package-private fields are read or set by the listener classes and the
     * pager adapter.
     */
    ViewPager viewPager;
    private ImageView bannerImage;
    private ImageButton addChannelButton;
    private ChannelManagerFragment channelFragment;
    private RoundedImageView avatarImage;
    private ImageView refreshIcon;
    private Animation refreshAnimation;
    private RelativeLayout refreshLayout;
    private TextView headerText;
    private RelativeLayout headerLayout;
    private MyRelativeLayout contentLayout;
    private RelativeLayout rootLayout = null;
    private View tabDivider;
    private View bottomDivider;
    private View dividerView;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Shared with ChannelPagerAdapter for page count, page type and titles; reloaded from the
     * store whenever the channel panel closes.
     */
    ArrayList<ChannelBean> channels;
    private ChannelDao channelStore;
    private DragLayout dragLayout;
    /**
     * Read from the arguments; when true the pager opens on the "pic" channel.
     */
    private boolean isQuicklySelected;
    AppPreferences userPrefs;
    ViewStub guideStub;
    /**
     * True while the channel-management panel is shown; set by toggleChannelPanel and read by
     * updateViewState.
     */
    public boolean channelShown;
    ImageButton arrowButton;
    /**
     * Number of pages kept alive on each side of the current one.
     */
    private final int offscreenLimit = 5;
    /**
     * Length of each arrow rotation in milliseconds.
     */
    private final int animDuration = 300;
    /**
     * Shared by every arrow rotation; keeps the button disabled for the rotation's length.
     */
    private com.nineoldandroids.animation.Animator.AnimatorListener animatorListener = new ButtonAnimatorListener(this);
    /**
     * Null until PreLoadConnection receives the bound service.
     */
    PreLoadService preLoadService;
    private ServiceConnection preLoadConnection = new PreLoadConnection(this);

    public HomeFragment() {

    }

    /**
     * The flag travels in the arguments bundle, which survives fragment re-creation, and is read
     * back in onActivityCreated.
     */
    public static HomeFragment newInstance(boolean isQuicklySelected) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isQuicklySelected", isQuicklySelected);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Animate the button with rotation.
     *
     * @param channelShown true if the channel fragment will be shown.
     */
    private void animateArrow(boolean channelShown) {
        // A shown panel turns the arrow from 0 to -180 degrees, a hidden one turns it back from
        // -180 to 0, over animDuration (300 ms).
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        if (channelShown) {
            set.playTogether(
                    new com.nineoldandroids.animation.Animator[]{com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowButton, "rotation", 0.0F, -180.0F)}
            );
        } else {
            set.playTogether(
                    new com.nineoldandroids.animation.Animator[]{com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowButton, "rotation", -180.0F, 0.0F)}
            );
        }
        set.addListener(animatorListener);
        set.setDuration(animDuration).start();
    }

    /**
     * Refresh the page.
     */
    final void refreshCurrentPage() {
        Log.d("devtag", "setPagerRefresh");
        int pos = viewPager.getCurrentItem();
        // instantiateItem is used to reach the fragment the adapter holds for the visible
        // position; news pages pull down to refresh, the picture page asks for its pictures again,
        // and other page types are left alone.
        Object realPage = pagerAdapter.instantiateItem(viewPager, pos);
        if (realPage instanceof NewsListFragment) {
            ((NewsListFragment) realPage).pullDownRefresh();
        } else if (realPage instanceof PicChannelFragment) {
            ((PicChannelFragment) realPage).requestPics();
        }
    }

    /**
     * Update view state according to {@link #channelShown} value.
     */
    private void updateViewState() {
        // Closing the panel reloads channels from the store and notifies the adapter and tab
        // strip, so edits made in the panel come back as rebuilt pages; opening only swaps the tab
        // strip for the header text and turns the arrow.
        if (!channelShown) {
            headerText.setVisibility(View.GONE);
            animateArrow(false);
            channels = channelStore.loadChannelsByMark("1");
            pagerAdapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
            tabStrip.setVisibility(View.VISIBLE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.GONE);
            animateArrow(true);
        }
    }

    private void addCityChannel() {
        // The city comes from CommonUtil and is narrowed by CityExtractor; the stored local
        // channel is refreshed only when a city was found and isSelectCity() is false.
        String city = CommonUtil.getCity(NewsApplication.getInstance());
        city = CityExtractor.extractCity(city);
        if (!TextUtils.isEmpty(city)) {
            if (!AppPreferences.getInstance(NewsApplication.getInstance()).isSelectCity()) {
                ChannelDao channelDao = new ChannelDao(NewsApplication.getInstance());
                channelDao.refreshLocalChannel(city);
            }
        }
    }

    /**
     * Apply theme for day/night mode.
     */
    public void applyTheme() {
        // NewsApplication.isNightMode selects the night colour set here.
        if (NewsApplication.isNightMode) {
            rootLayout.setBackgroundResource(R.color.theme_night_app_background);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_white_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_white_color));
            tabStrip.setBackgroundColor(getResources().getColor(R.color.theme_night_background_tab_strip_background));
            tabDivider.setBackgroundColor(getResources().getColor(R.color.theme_night_background_color));
            bottomDivider.setBackgroundColor(getResources().getColor(R.color.theme_night_header_background));
            tabStrip.setIndicatorColor(getResources().getColor(R.color.theme_night_background_app_font_color));
            tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.theme_night_background_app_font_color));

            bannerImage.setImageResource(R.drawable.ic_banner_night_v4);
            refreshIcon.setImageResource(R.drawable.refresh_icon_night);
            headerText.setBackgroundResource(R.color.theme_night_background_app_background);
            addChannelButton.setImageResource(R.drawable.add_channel_button_night);
            // The divider view appears only in night mode.
            dividerView.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.action_button);

        } else {
            rootLayout.setBackgroundResource(R.color.theme_background_app_font_color);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.theme_white_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_white_color));
            tabStrip.setBackgroundColor(getResources().getColor(R.color.theme_background_tab_strip_background));
            tabDivider.setBackgroundColor(getResources().getColor(R.color.theme_background_color));
            bottomDivider.setBackgroundColor(getResources().getColor(R.color.header_background));
            tabStrip.setIndicatorColor(getResources().getColor(R.color.theme_background_app_font_color));
            tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.theme_background_app_font_color));

            bannerImage.setImageResource(R.drawable.ic_banner_v4);
            refreshIcon.setImageResource(R.drawable.refresh_icon);
            headerText.setBackgroundResource(R.color.header_title_background);
            addChannelButton.setImageResource(R.drawable.add_channel_button);
            dividerView.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.action_button);

        }
        // The channel panel exists only after its first toggle, so it is themed only once created.
        if (channelFragment != null) {
            channelFragment.updateTheme();
        }

        // Every page, not just the visible one, is fetched through instantiateItem and redrawn; a
        // page that is not a NewsListFragment is handled as a PicChannelFragment.
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            Object realPage = pagerAdapter.instantiateItem(viewPager, i);
            if (realPage instanceof NewsListFragment) {
                ((NewsListFragment) realPage).rebuildAdapter();
            } else {
                ((PicChannelFragment) realPage).updateView();
            }
        }
    }

    /**
     * Update the state of refresh date button.
     *
     * @param state 0 to start the animation, 1 to stop it.
     */
    public void setRefreshState(int state) {
        // Returns when called before onCreateView has set the icon and loaded the animation.
        if (refreshIcon == null || refreshAnimation == null) return;
        // State 0 cancels, rewinds and restarts the rotation on the icon; state 1 also clears it
        // from the icon so it stops; any other value only cancels and rewinds it.
        if (state == 0) {
            refreshAnimation.cancel();
            refreshAnimation.reset();
            refreshIcon.startAnimation(refreshAnimation);
        } else if (state == 1) {
            refreshIcon.clearAnimation();
            refreshAnimation.cancel();
            refreshAnimation.reset();
        } else {
            refreshAnimation.cancel();
            refreshAnimation.reset();
        }
    }

    /**
     * Looks up the channel named in the bundle; the result is not used.
     */
    public void checkChannelExists(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The probe bean carries only the channel value, so what indexOf matches rests on
        // ChannelBean.equals.
        String channel_en = bundle.getString("channel_en");
        String nid = bundle.getString("nid");
        int size = bundle.getInt("comment_size");
        ChannelBean channelBean = new ChannelBean();
        channelBean.value = channel_en;
        int pos = channels.indexOf(channelBean);
    }

    public void updateNewsStatus(Bundle bundle, int status) {
        String nid = bundle.getString("nid");
        int currentStatus = bundle.getInt("status");
        // A non-zero status in the bundle wins over the argument: bundle 3 with argument 1 gives
        // 3, while bundle 0 or no status key with argument 1 gives 1.
        status = currentStatus != 0 ? currentStatus : status;
        String currentChannel = null;
        boolean isFind = false;

        // Scans pages in tab order for one whose news list holds nid; the first match names the
        // channel and ends the scan.
        for (int i = 0; i < channels.size(); i++) {
            NewsListFragment realPage;
            try {
                // Pages that are not a NewsListFragment, such as the picture channel, fail the
                // cast and are skipped.
                realPage = (NewsListFragment) pagerAdapter.instantiateItem(viewPager, i);
            } catch (ClassCastException e) {
                e.printStackTrace();
                continue;
            }

            ArrayList<NewsInfoBean> newsList = realPage.getNewsList();
            if (newsList != null) {
                for (int j = 0; j < newsList.size(); j++) {
                    NewsInfoBean newsInfoBean = newsList.get(j);
                    if (nid.equals(newsInfoBean.getNid())) {
                        isFind = true;
                        break;
                    }
                }
            }
            if (isFind == true) {
                currentChannel = realPage.getChannel();
                break;
            }
        }
        // The page is found again by channel value through indexOf with a value-only bean; no
        // match, or no channel found, leaves every page unchanged.
        if (currentChannel != null) {
            ChannelBean channelBean = new ChannelBean();
            channelBean.value = currentChannel;
            int pos = channels.indexOf(channelBean);
            if (pos >= 0) {
                ((NewsListFragment) pagerAdapter.instantiateItem(viewPager, pos)).
                        updateDownloadStatus(nid, status);
            }
        }
    }

    public void updateLocalChannel(CityBean city) {
        // Does nothing when no city is given or channels are not loaded yet.
        if (city == null || channels == null) {
            return;
        }
        int localPos = -1;
        // Only the first channel whose value contains "local" is updated.
        for (int i = 0; i < channels.size(); i++) {
            ChannelBean channel = channels.get(i);
            if (channel.value.contains("local")) {
                localPos = i;
                break;
            }
        }
        if (localPos != -1) {
            NewsListFragment newsListFragment = (NewsListFragment) pagerAdapter.instantiateItem(viewPager, localPos);
            if (newsListFragment == null) {
                return;
            }
            ChannelBean channel = channels.get(localPos);
            // The tab title becomes the city name and the value becomes "local_" plus the city
            // code, so code 21 gives "local_21"; then the tab strip redraws, the page switches
            // city and the store is refreshed with the name.
            channel.key = city.name;
            channel.value = "local" + "_" + city.code;
            tabStrip.notifyDataSetChanged();
            newsListFragment.changeLocalCity(city);
            channelStore.refreshLocalChannel(city.name);
        }

        return;
    }

    public void refreshNewsItem(String nid, String channel) {
        // A null nid does nothing; with a null channel the pages are scanned for the nid as in
        // updateNewsStatus, and the matching page then removes that news item.
        if (nid == null) {
            return;
        }
        if (channel == null) {
            boolean isFind = false;
            for (int i = 0; i < channels.size(); i++) {
                NewsListFragment realPage;
                try {
                    realPage = (NewsListFragment) pagerAdapter.instantiateItem(viewPager, i);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    continue;
                }

                ArrayList<NewsInfoBean> newsList = realPage.getNewsList();
                if (newsList != null) {
                    for (int j = 0; j < newsList.size(); j++) {
                        NewsInfoBean newsInfoBean = newsList.get(j);
                        if (nid.equals(newsInfoBean.getNid())) {
                            isFind = true;
                            break;
                        }
                    }
                }
                if (isFind == true) {
                    channel = realPage.getChannel();
                    break;
                }
            }
        }
        ChannelBean channelBean = new ChannelBean();
        channelBean.value = channel;
        int pos = channels.indexOf(channelBean);
        if (pos >= 0) {
            ((NewsListFragment) pagerAdapter.instantiateItem(viewPager, pos)).
                    removeNews(nid);
        }
    }

    /**
     * 预拉取新闻
     */
    public void preLoadNews(ArrayList<NewsInfoBean> list) {
        // Lists passed before the service connects are dropped.
        if (preLoadService != null) {
            preLoadService.preloadNews(list);
        }
    }

    public void updateAvatar() {
        // Logged in shows the account avatar through the image loader with the selected border
        // colour; logged out shows the default icon with the unselected border colour.
        if (NewsApplication.instance.isLoggedIn) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(NewsApplication.instance
                                    .account.avatar,
                            avatarImage,
                            ImageOptionsFactory.avatarImageOptions());
            avatarImage.setBorderColor(getResources().getColor(R.color.sliding_menu_person_like_selected));
        } else {
            avatarImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.more_review_icon));
            avatarImage.setBorderColor(getResources().getColor(R.color.sliding_menu_person_unlike_selected));
        }
    }

    /**
     * 刷新新闻点赞/评论
     */
    public void updateNewsStats(Bundle bundle) {

        try {
            // A missing bundle or nid ends here; the NullPointerException handler around the body
            // only prints the trace.
            if (bundle == null || bundle.getString("nid") == null) {
                return;
            }
            String nid = bundle.getString("nid");
            String channel = bundle.getString("channel_en");
            // Without channel_en the pages are scanned for the nid, and the first page holding it
            // names the channel.
            if (channel == null) {
                boolean isFind = false;
                for (int i = 0; i < channels.size(); i++) {
                    NewsListFragment realPage;
                    try {
                        realPage = (NewsListFragment) pagerAdapter.instantiateItem(viewPager, i);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        continue;
                    }

                    ArrayList<NewsInfoBean> newsList = realPage.getNewsList();
                    if (newsList != null) {
                        for (int j = 0; j < newsList.size(); j++) {
                            NewsInfoBean newsInfoBean = newsList.get(j);
                            if (nid.equals(newsInfoBean.getNid())) {
                                isFind = true;
                                break;
                            }
                        }
                    }
                    if (isFind == true) {
                        channel = realPage.getChannel();
                        break;
                    }
                }
            }
            Log.d("log_devtag", "channel_en = " + channel);
            ChannelBean channelBean = new ChannelBean();
            channelBean.value = channel;
            int pos = channels.indexOf(channelBean);
            if (pos >= 0) {
                NewsListFragment realPage = (NewsListFragment) pagerAdapter.instantiateItem(viewPager, pos);
                int type = bundle.getInt("news_type");
                // "like" and "collect" default to false when absent; "evaluate" and "comment"
                // default to 0.
                boolean should_up = bundle.getBoolean("like", false);
                boolean should_collect = bundle.getBoolean("collect", false);
                Log.d("log_devtag", "channel_en = " + channel + "collect = " + should_collect);
                int comment_tip = bundle.getInt("evaluate");
                int comment_up = bundle.getInt("comment");
                // News type 6 carries vote data: is_joined (default -1 when absent) plus approve
                // and disapprove counts, sent with a true flag; other types send zeros and false.
                if (type == 6) {
                    int voted = bundle.getInt("is_joined", -1);
                    int approve_num = bundle.getInt("approve_num");
                    int disapprove_num = bundle.getInt("disapprove_num");
                    realPage.updateNewsState(nid, should_collect, comment_tip, should_up, comment_up, voted, approve_num, disapprove_num, true);
                } else {
                    realPage.updateNewsState(nid, should_collect, comment_tip, should_up, comment_up, 0, 0, 0, false);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void refreshSportLive() {

        // Only the visible page is checked; pages that are not a NewsListFragment are skipped.
        Object currentPage = pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (!(currentPage instanceof NewsListFragment)) {
            return;
        }
        NewsListFragment realPage = (NewsListFragment) currentPage;
        // Only the "sportlive" channel refreshes its sport ids.
        if (realPage.getChannel().equals("sportlive")) {
            realPage.refreshSportNids();
        }

    }

    public void toggleChannelPanel() {
        // Returns when detached, before any transaction is begun.
        if (isDetached()) {
            return;
        }
        FragmentTransaction transaction;
        // The panel fragment is created once and then shown or hidden, so it keeps its state
        // between toggles.
        if (channelFragment == null) {
            channelFragment = ChannelManagerFragment.newInstance();
        }

        transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.push_open_enter, R.anim.push_open_exit);

        // Added and hidden means show it, added and visible means hide it and save the channel
        // order, and not yet added means add it into manage_channel_panel; channelShown records
        // the outcome before updateViewState reads it.
        if (channelFragment.isAdded()) {
            if (!channelFragment.isVisible()) {
                transaction.show(channelFragment).commit();
                channelShown = true;
            } else {
                transaction.hide(channelFragment).commit();
                // The order is saved before updateViewState reloads channels from the store.
                channelFragment.saveChannelOrder();
                channelShown = false;
            }
        } else {
            transaction.add(R.id.manage_channel_panel, channelFragment).commit();
            channelShown = true;
        }

        updateViewState();

        // Every toggle, opening or closing, is counted as an add-channel event.
        new EventTracker(NewsApplication.getInstance()).trackAddChannel();

    }

    public void selectPicChannel() {
        if (channels != null)
            for (int i = 0; i < channels.size(); i++) {
                String value = channels.get(i).value;
                if (!TextUtils.isEmpty(value) && value.equals("pic")) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        userPrefs = AppPreferences.getInstance(getActivity());
        if (userPrefs.isMainGuide()) {
            // Making the stub visible inflates it, which calls onInflate to attach the dismiss
            // listener.
            guideStub.setVisibility(View.VISIBLE);
        }
        //set up drag layout
        Bundle bundle = getArguments();
        // Without arguments the quick-select flag stays false and no drag layout is set; with them
        // the host is cast to MainActivity.
        if (bundle != null) {
            isQuicklySelected = bundle.getBoolean("isQuicklySelected");
            dragLayout = ((MainActivity) getActivity()).dragLayout;
            contentLayout.setDragLayout(dragLayout);
        }
        // Runs before the load below, so any change it makes to the stored channels is included in
        // that load.
        addCityChannel();

        channelStore = new ChannelDao(getActivity());
        channels = channelStore.loadChannelsByMark("1");

        // A null or empty list attaches no adapter, leaving pagerAdapter null.
        if (channels != null && !channels.isEmpty()) {
            pagerAdapter = new ChannelPagerAdapter(this, getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            //Attach the view pager to the tab strip
            tabStrip.setViewPager(viewPager);
            // Keeps offscreenLimit (5) pages on each side alive, so nearby channel pages are not
            // destroyed when swiped away.
            viewPager.setOffscreenPageLimit(offscreenLimit);
            if (isQuicklySelected) {
                selectPicChannel();
            }
            // Overrides the tab strip's indicator and selected-text colours when
            // NewsApplication.isNightMode is set.
            if (NewsApplication.isNightMode) {
                tabStrip.setIndicatorColor(getResources().getColor(R.color.theme_night_background_color));
                tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.theme_night_background_color));
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement SlidingMenuListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            slidingMenuListener = (SlidingMenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SlidingMenuListener");
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the refresh area, arrow, avatar and user-feed button; the user-feed
        // button opens friend feeds when logged in and otherwise starts login for a result with
        // request code 2990.
        switch (v.getId()) {
            case R.id.refresh_layout:
                refreshCurrentPage();
                break;
            case R.id.action_button:
                toggleChannelPanel();
                break;
            case R.id.avatar_image:
                ((MainActivity) getActivity()).closeMenu();
                break;
            case R.id.user_feed_icon:
                if (NewsApplication.getInstance().isLoggedIn) {
                    startActivity3(FriendFeedsActivity.class);
                } else {
                    startActivityWithResult(LoginActivity.class, null, 2990);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so the service binding made below
        // lasts until onDestroy.
        setRetainInstance(true);

        Intent intent = new Intent(getActivity(), PreLoadService.class);
        // Binding uses the application context, the same one onDestroy unbinds from, so it does
        // not depend on whichever activity hosts the fragment.
        getActivity().getApplicationContext().bindService(intent, preLoadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment, container, false);
        rootLayout = (RelativeLayout) v.findViewById(R.id.root_layout);
        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.pager_tab);
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        bannerImage = (ImageView) v.findViewById(R.id.top_banner_image);
        arrowButton = (ImageButton) v.findViewById(R.id.action_button);
        avatarImage = (RoundedImageView) v.findViewById(R.id.avatar_image);
        dividerView = v.findViewById(R.id.divider_view);
        addChannelButton = (ImageButton) v.findViewById(R.id.user_feed_icon);
        headerText = (TextView) v.findViewById(R.id.news_header_title);
        guideStub = (ViewStub) v.findViewById(R.id.guide_stub);
        refreshLayout = (RelativeLayout) v.findViewById(R.id.refresh_layout);
        refreshIcon = (ImageView) v.findViewById(R.id.refresh_icon);
        // The rotation animation is loaded with the views; setRefreshState checks both for null.
        refreshAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_around_center_point);
        contentLayout = (MyRelativeLayout) v.findViewById(R.id.content_layout);
        headerLayout = (RelativeLayout) v.findViewById(R.id.news_header);
        tabDivider = v.findViewById(R.id.tab_divider);
        bottomDivider = v.findViewById(R.id.header_divider);

        refreshLayout.setOnClickListener(this);
        arrowButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        addChannelButton.setOnClickListener(this);
        guideStub.setOnInflateListener(this);
        // Tab taps go to TabClickListener, which refreshes when the current tab is tapped again,
        // and the content layout consumes every touch.
        tabStrip.setOnTabClickListener(new TabClickListener(this));
        contentLayout.setOnTouchListener(new ConsumeTouchListener(this));
        return v;
    }

    @Override
    public void onDestroy() {
        try {
            // Any failure to unbind is ignored so super.onDestroy still runs.
            getActivity().getApplicationContext().unbindService(preLoadConnection);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the private child fragment manager of the support Fragment via reflection
        try {
            // Clears the support Fragment's private child manager after detach so a later attach
            // does not reuse the old one; a missing field or denied access is rethrown as
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Only the guide stub is handled: its inflated view dismisses the guide when clicked.
        switch (stub.getId()) {
            case R.id.guide_stub:
                inflated.setOnClickListener(new DismissClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar each time the screen resumes, so a login or logout made elsewhere
        // shows on return.
        updateAvatar();
    }

}
