/*
 * Settings screen that reads and writes AppPreferences for font size, push, no-image mode and
 * cache. Each choice also sends an analytics event through DataCollect. onCreate must load
 * settings before initViews, because initViews reads it to set the font colors and checkbox
 * states. Cache size and cache clearing run on separate threads created with this activity. The
 * offline download screen is started for result, and its result code 1989 is passed back to this
 * activity's caller.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.UpdateManager;
import com.fennelin.users.analysis.DataCollect;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

/** 常用设置 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
        CheckBox.OnCheckedChangeListener {
    private TextView titleView;
    private TextView updateView;// 更新
    private TextView feedbackView;// 反馈
    private TextView aboutView;// 关于
    private TextView offlineDownloadView;// 离线下载

    private TextView leadView;// 新手导航
    private TextView fontBigView;// 字体大
    private TextView fontMediumView;// 字体适中
    private TextView fontSmallView;// 字体小
    private RelativeLayout clearCacheView;// 清除缓存
    /**
     * Package-visible rather than private, like analytics, so other classes in this package can
     * reach them.
     */
    TextView cacheSizeView;// 缓存大小

    private CheckBox picModeCheckBox;// 无图模式
    private CheckBox pushCheckBox;// 推送消息
    private ImageButton backButton;//返回

    private AppPreferences settings;
    private UpdateManager updateManager;

    CacheManager analytics;

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(2131034751);
        feedbackView = (TextView) findViewById(R.id.txt_setting_feedback);
        updateView = (TextView) findViewById(R.id.txt_setting_update);
        leadView = (TextView) findViewById(R.id.txt_setting_lead);
        aboutView = (TextView) findViewById(R.id.txt_setting_about);

        fontBigView = (TextView) findViewById(R.id.txt_font_big);
        fontMediumView = (TextView) findViewById(R.id.txt_font_medium);
        fontSmallView = (TextView) findViewById(R.id.txt_font_small);
        clearCacheView = (RelativeLayout) findViewById(R.id.setting_rlt_clear_cache);
        cacheSizeView = (TextView) findViewById(R.id.setting_tv_cache_size);

        picModeCheckBox = (CheckBox) findViewById(R.id.ckb_no_image);
        pushCheckBox = (CheckBox) findViewById(R.id.ckb_pushmsg);

        // The checkboxes are set before their listeners are attached, so restoring saved state
        // does not toggle push or send events.
        setFontSizeColors(settings.getTextSize());// 设置字体大小选项的文字颜色
        computeCacheSize();// 缓存大小
        pushCheckBox.setChecked(settings.isPush());
        picModeCheckBox.setChecked(settings.isNoImageMode());

        feedbackView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        leadView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        fontBigView.setOnClickListener(this);
        fontMediumView.setOnClickListener(this);
        fontSmallView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        pushCheckBox.setOnCheckedChangeListener(this);
        picModeCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * 设置字体大小选项的文字颜色
     */
    private void setFontSizeColors(int mTextSize) {
        // 75, 100 and 150 are the small, medium and large sizes that onClick stores. The chosen
        // option gets the emphasized color and the other two the dimmer one.
        // NewsApplication.isNightMode picks the white palette over the black one. Any other
        // value leaves all three colors unchanged.
        switch (mTextSize) {
            case 75:
                if (NewsApplication.isNightMode) {
                    fontSmallView.setTextColor(getResources().getColor(R.color.white));
                    fontMediumView.setTextColor(getResources().getColor(R.color.white_dis_more));
                    fontBigView.setTextColor(getResources().getColor(R.color.white_dis_more));
                } else {
                    fontSmallView.setTextColor(getResources().getColor(R.color.black_big));
                    fontMediumView.setTextColor(getResources().getColor(R.color.black_normal));
                    fontBigView.setTextColor(getResources().getColor(R.color.black_normal));
                }
                break;
            case 100:
                if (NewsApplication.isNightMode) {
                    fontSmallView.setTextColor(getResources().getColor(R.color.white_dis_more));
                    fontMediumView.setTextColor(getResources().getColor(R.color.white));
                    fontBigView.setTextColor(getResources().getColor(R.color.white_dis_more));
                } else {
                    fontSmallView.setTextColor(getResources().getColor(R.color.black_normal));
                    fontMediumView.setTextColor(getResources().getColor(R.color.black_big));
                    fontBigView.setTextColor(getResources().getColor(R.color.black_normal));
                }
                break;
            case 150:
                if (NewsApplication.isNightMode) {
                    fontSmallView.setTextColor(getResources().getColor(R.color.white_dis_more));
                    fontMediumView.setTextColor(getResources().getColor(R.color.white_dis_more));
                    fontBigView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    fontSmallView.setTextColor(getResources().getColor(R.color.black_normal));
                    fontMediumView.setTextColor(getResources().getColor(R.color.black_normal));
                    fontBigView.setTextColor(getResources().getColor(R.color.black_big));
                }
                break;
        }
    }

    /**
     * 计算缓存大小
     */
    final void computeCacheSize() {
        new CacheSizeLoaderThread(this).start();
    }

    /**
     * Sends "id_font_setting" with page "mysetting" and the chosen size label.
     */
    private void reportFontSize(String size) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "mysetting");
        map.put("fontsize", size);
        DataCollect.onEvent(SettingActivity.this, "id_font_setting", "0", map);
    }

    /**
     * 清除缓存
     */
    final void clearCacheInBackground() {
        SettingRefreshHandler handler = new SettingRefreshHandler(this);
        CacheClearThread thread = new CacheClearThread(this, handler);
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. A child returning 1989 makes this screen
        // return 1989 too and close. super runs in every case.
        switch (resultCode) {
            case 1989:
                setResult(1989);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ckb_pushmsg:
                // The preference is saved first. The push SDK is then switched only when its
                // current state differs from the checkbox.
                settings.setPush(isChecked);
                HashMap<String, String> hmap = new HashMap<String, String>();
                if (isChecked) {
                    if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                        PushManager.getInstance().turnOnPush(getApplicationContext());
                    }
                    hmap.put("on-off", "on");
                } else {
                    if (PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                        PushManager.getInstance().turnOffPush(getApplicationContext());
                    }
                    hmap.put("on-off", "off");

                }
                recordEvent("id_push_setting", hmap);
                break;
            case R.id.ckb_no_image:
                HashMap<String, String> map = new HashMap<String, String>();
                // Only the preference and an analytics event change here; the setting is read
                // elsewhere.
                settings.setNoImageMode(isChecked);
                if (isChecked) {
                    map.put("on-off", "on");
                } else {
                    map.put("on-off", "off");
                }
                map.put("page", "mysetting");
                DataCollect.onEvent(getApplicationContext(), "id_pic_mode", "0", map);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // backButton is wired to this listener in onCreate, so back closes the screen.
            case R.id.leftBack:
                finish();
                break;
            case R.id.txt_font_big:
                // 大字体
                settings.setTextSize(150);
                setFontSizeColors(150);
                reportFontSize("\u5927");
                break;
            case R.id.txt_font_medium:
                // 中字体
                settings.setTextSize(100);
                setFontSizeColors(100);
                reportFontSize("\u4e2d");
                break;
            case R.id.txt_font_small:
                // 小字体
                settings.setTextSize(75);
                setFontSizeColors(75);
                reportFontSize("\u5c0f");
                break;
            case R.id.setting_rlt_clear_cache:
                // 清除缓存提示!
                new MessageDialog(this).setTitle("\u63d0\u793a").setMessage("\u786e\u5b9a\u8981\u6e05\u7a7a\u7f13\u5b58\u5417\uff1f")
                        .setLeftButton("\u53d6\u6d88", new CancelDialogListener(this))
                        .setRightButton("\u786e\u5b9a", new ClearCacheConfirmListener(this)).show();
                break;
            case R.id.txt_setting_feedback:
                // 意见反馈
                Intent feedback = new Intent();
                // The conversation id read from the agent is passed to FeedBackSuggestActivity as
                // the "conversation_id" extra.
                feedback.setClass(SettingActivity.this, FeedBackSuggestActivity.class);
                com.umeng.fb.a_2 agent = new com.umeng.fb.a_2(SettingActivity.this);
                feedback.putExtra("conversation_id", agent.b().b());
                startActivity(feedback);
                break;
            case R.id.txt_setting_lead:
                // 新手导引
                DataCollect.onEvent(getApplicationContext(), "id_lead", "0");
                Bundle leadBundle = new Bundle();
                // The "entry" and "isFromSetting" extras tell GuideActivity2 it was opened from
                // settings.
                leadBundle.putString("entry", "setting");
                leadBundle.putBoolean("isFromSetting", true);
                launchActivityWithExtras(GuideActivity2.class, leadBundle);
                break;
            case R.id.txt_setting_about:
                HashMap<String, String> sub = new HashMap<String, String>();
                sub.put("page", "mysetting");
                DataCollect.onEvent(getApplicationContext(), "id_about", "0", sub);
                // 关于
                launchActivity(AboutActivity.class);
                break;
            case R.id.txt_setting_update:
                // 更新
                updateManager = UpdateManager.getInstance(this);
                // UpdateManager is a singleton, so a download already running is detected. In that
                // case a toast is shown instead of starting progress display again.
                if (updateManager.isDownloading()) {
                    showToast("\u65b0\u7248\u672c\u6b63\u5728\u4e0b\u8f7d...");
                } else {
                    updateManager.setShowProgress(true);
                }
                break;
            case R.id.setting_rlt_offline_onread:
                // Request code 1989 matches the result code that onActivityResult passes back to
                // this screen's caller.
                launchActivityForResult(OfflineDownloadSettingActivity.class, 1989);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setFinishAnimation(1);
        // settings must be ready before initViews, which reads text size, push and no-image state
        // from it.
        settings = AppPreferences.getInstance(getApplicationContext());
        analytics = CacheManager.getInstance(getApplicationContext());

        // The back button and the offline row are looked up and wired here rather than in
        // initViews.
        titleView = (TextView) findViewById(R.id.txtTitle);
        offlineDownloadView = (TextView) findViewById(R.id.setting_rlt_offline_onread);
        backButton = (ImageButton) findViewById(R.id.leftBack);
        backButton.setOnClickListener(this);
        offlineDownloadView.setOnClickListener(this);
        titleView.setText(R.string.setting);

        initViews();
    }
}
