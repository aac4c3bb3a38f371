/*
 * Shows one web page inside a WebView, under a themed bar with a back button and a drop-down menu.
 * onCreate inflates the layout, initViews builds the WebView and adds it to the container, and
 * loadPage builds url and starts loading it. The refresh, copy and open-in-browser actions in the
 * menu all reuse that same url field. The pop-up menu is built only on the first tap of the
 * drop-down button and is then reused. applyTheme recolours the bar on each resume, so a mode
 * change made elsewhere shows up when the user comes back.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.net.RequestManager;

/**
 * 活动专区页面
 */
public class DoingsAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Activity page that hosts a WebView loading the web page at NewsApplication.serverUrl +
     * pagePath, with a drop-down menu to refresh, copy the link or open it in a browser.
     */
    private RelativeLayout webContainer;
    private TextView titleView;
    private ImageView backButton;
    private ImageView moreButton;
    private RelativeLayout anchorLayout;
    ProgressBar progressBar;

    /**
     * Created by createWebView and owned by this activity; onDestroy destroys it.
     */
    WebView webView;

    /**
     * Stays null until the drop-down button is first tapped. The refresh, copy and open cases in
     * onClick dismiss it without a null check; their views only exist inside the inflated pop-up.
     */
    private PopupWindow popupWindow;// 弹窗
    private RelativeLayout popupRoot;
    private LinearLayout copyItem, openItem, refreshItem;
    private TextView copyText, openText, refreshText;
    private ImageView copyIcon, openIcon, refreshIcon;
    View statusBar;
    /**
     * Set once in loadPage. Refresh, copy and open-in-browser all read it afterwards.
     */
    private String url;
    /**
     * Appended to NewsApplication.serverUrl in loadPage to form url, which refresh, copy and
     * open-in-browser all reuse.
     */
    private String pagePath = "vn-activities/index.html";
    private RequestQueue requestQueue;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. It must
     * also run before loadPage, which needs the WebView.
     */
    private void initViews() {
        statusBar = findViewById(R.id.status_bar);
        anchorLayout = (RelativeLayout) findViewById(R.id.navi_layout);
        webContainer = (RelativeLayout) findViewById(R.id.web_container);

        titleView = (TextView) findViewById(R.id.bar_title);
        backButton = (ImageView) findViewById(R.id.back_icon);
        moreButton = (ImageView) findViewById(R.id.icon_drop_down_list);

        backButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.loading_bar);
        // The bar is shown before any load starts. The refresh action shows it again.
        progressBar.setVisibility(View.VISIBLE);

        moreButton.setOnClickListener(this);
        webView = createWebView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        webContainer.addView(webView, layoutParams);
        // isNightMode true picks the light palette and false the night one, here and in
        // applyTheme and showPopup.
        if (NewsApplication.isNightMode) {
            statusBar.setBackgroundColor(getResources().getColor(R.color.light_status_bar_bg));
        } else {
            statusBar.setBackgroundColor(getResources().getColor(R.color.night_status_bar_bg));
        }
    }

    private void showPopup(View anchor) {
        // Integer division runs first. With screenWidth 1080, 1080/7 = 154 and 154*3 = 462, so the
        // menu drops 462 px right of the anchor's left edge and 4 px below it.
        popupWindow.showAsDropDown(anchor, NewsApplication.screenWidth / 7 * 3, 4);
        // Focus and outside-touch are changed after the window is already showing. The update()
        // call below makes these changes take effect now instead of on the next show.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // This sets the light status-bar colour whatever the mode is.
        statusBar.setBackgroundColor(getResources().getColor(R.color.light_status_bar_bg));
        popupWindow.update();
        if (NewsApplication.isNightMode) {
            refreshItem.setBackgroundResource(R.drawable.light_popup_top);
            openItem.setBackgroundResource(R.drawable.light_popup_top);
            copyItem.setBackgroundResource(R.drawable.light_popup_top);
            popupRoot.setBackgroundResource(R.drawable.light_bg_popup_menu_top);
        } else {
            refreshItem.setBackgroundResource(R.drawable.night_popup_top);
            openItem.setBackgroundResource(R.drawable.night_popup_top);
            copyItem.setBackgroundResource(R.drawable.night_popup_top);
            popupRoot.setBackgroundResource(R.drawable.bg_popup_menu);
        }
    }

    /**
     * Runs once, on the first tap of the drop-down button. It inflates the menu, keeps references
     * to its items and registers this activity as their click handler.
     */
    private void initPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.menu_article_detail, null, false);
        // 创建弹窗对象
        popupWindow = new PopupWindow(popupView, NewsApplication.screenWidth/5 * 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sets a fully transparent, non-null background, so only the inflated layout's own
        // background is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 注册item的点击事件

        popupRoot = (RelativeLayout) popupView.findViewById(R.id.pop_up_root);

        copyItem = (LinearLayout) popupView.findViewById(R.id.copy_view);
        openItem = (LinearLayout) popupView.findViewById(R.id.open_in_browser_view);
        refreshItem = (LinearLayout) popupView.findViewById(R.id.refresh_view);
        refreshText = (TextView) popupView.findViewById(R.id.pop_refresh);
        openText = (TextView) popupView.findViewById(R.id.pop_open_in_browser);
        copyText = (TextView) popupView.findViewById(R.id.pop_copy_text);
        refreshIcon = (ImageView) popupView.findViewById(R.id.pop_refresh_icon);
        openIcon = (ImageView) popupView.findViewById(R.id.pop_open_browser_icon);
        copyIcon = (ImageView) popupView.findViewById(R.id.pop_copy_icon);

        copyItem.setOnClickListener(this);
        openItem.setOnClickListener(this);
        refreshItem.setOnClickListener(this);
        popupWindow.setOnDismissListener(new DoingsAreaDismissListener(this));
    }

    private void copyToClipboard(String url) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only clipboard API and replaces whatever the clipboard held before.
        cm.setText(url);
    }
    private void loadPage() {
        setFinishAnimation(1);
        requestQueue = RequestManager.getRequestQueue();
        // The two strings are joined with no separator. serverUrl must therefore end with a slash
        // for the path to form a valid address.
        url = NewsApplication.serverUrl + pagePath;
        webView.loadUrl(url);
        Log.i("url", url);
        // applyTheme runs here and again in onResume, so on first start the theme is applied
        // twice.
        applyTheme();
    }

    private void openInBrowser(String url) {
        Uri webpage = Uri.parse(url);
        // ACTION_VIEW with a web address lets the system pick an app, usually a browser, to show
        // the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    /**
     * 创建 WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView() {
        // Uses the application context rather than the activity. The new view is stored in the
        // field and also returned.
        webView = new WebView(getApplicationContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load, including a refresh, fetch from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(getResources().getColor(R.color.read_web_bg_color));// 背景色
        webView.setWebChromeClient(new DoingsAreaChromeClient(this));
        webView.setWebViewClient(new DoingsAreaWebViewClient(this));
        return webView;
    }

    /**
     * actionbar更换主题
     */
    private void applyTheme() {
        // These locals shadow the fields and are looked up again from the layout. The views are
        // found even if the fields are not yet set.
        TextView titleView = (TextView) findViewById(R.id.bar_title);
        ImageView moreButton = (ImageView) findViewById(R.id.icon_drop_down_list);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_bar);
        if (NewsApplication.isNightMode) {
            findViewById(R.id.normal_bar).setBackgroundColor(getResources().getColor(R.color.light_action_bar_bg));
            findViewById(R.id.navi_layout).setBackgroundColor(getResources().getColor(R.color.action_bar_bg_night));
            titleView.setTextColor(getResources().getColor(R.color.light_text_top_bar));
            moreButton.setImageDrawable(getResources().getDrawable(R.drawable.night_drop_down_btn));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.night_progress_bar_color));
            // The null check lets applyTheme run safely even when initViews has not set statusBar.
            if (statusBar != null) {
                statusBar.setBackgroundColor(getResources().getColor(R.color.light_status_bar_bg));
            }
        } else {
            findViewById(R.id.normal_bar).setBackgroundColor(getResources().getColor(R.color.night_action_bar_bg));
            findViewById(R.id.navi_layout).setBackgroundColor(getResources().getColor(R.color.action_bar_bg_normal));
            titleView.setTextColor(getResources().getColor(R.color.night_action_bar_bg));
            moreButton.setImageDrawable(getResources().getDrawable(R.drawable.light_drop_down_btn));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.light_progress_bar_color));
            if (statusBar != null) {
                statusBar.setBackgroundColor(getResources().getColor(R.color.night_status_bar_bg));
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The back icon, the drop-down icon and the three menu items all route through this one
        // handler by view id.
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.icon_drop_down_list:

                // 显示弹出菜单
                if (popupWindow == null) {
                    // Builds the menu lazily. Later taps reuse the same PopupWindow and item
                    // views.
                    initPopup();
                }
                showPopup(anchorLayout);
                break;
            case R.id.refresh_view:
                // Makes the WebView visible before reloading, in case it was hidden. It reloads
                // the stored url rather than the page the WebView currently shows.
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                popupWindow.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                break;
            case R.id.copy_view:
                copyToClipboard(url);
                popupWindow.dismiss();
                showToast("链接复制成功");
                break;
            case R.id.open_in_browser_view:
                openInBrowser(url);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The layout must exist for initViews, and initViews must create
        // webView before loadPage calls loadUrl on it.
        setContentView(R.layout.activity_doings_area);
        initViews();
        loadPage();
    }
    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        // titleView is only set by initViews. The check skips theming if the views were never
        // looked up.
        if (titleView != null) {
            applyTheme();
        }
        super.onResume();
    }
}
