/*
 * Profile header showing avatar, name, signature, fans and following counts, and a follow button
 * whose action depends on state. setUid stores the viewed uid and decides isSelf by comparing it
 * with the logged-in account; setProfileInfo then binds a NewsUser and labels the follow button. A
 * follow button click either opens login, opens account management or sends a follow or unfollow
 * request through the shared HttpClientHelper. markFollowed, markUnfollowed and the count helpers
 * update both the stored user and its labels, so the next click sends the opposite request.
 */
package com.fennelin.news.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.AccountManageActivity;
import com.fennelin.news.activity.FansListActivity;
import com.fennelin.news.activity.FocusListActivity;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.bean.NewsUser;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人信息头部
 */
public class UserInfoHeader extends LinearLayout implements View.OnClickListener {

    public RoundedImageView avatarBlur;
    public RoundedImageView avatar;
    public ImageView bgImage;
    public TextView nameText;
    public TextView signatureText;
    public View followButton;
    public TextView fansLabel;
    public TextView followingLabel;
    public TextView followText;
    public TextView fansCountText;
    public TextView followCountText;
    public View infoBar;
    public ImageView followIcon;
    /**
     * Null until setProfileInfo gets a non-null user and again after reset; the count and
     * follow-state methods check it before writing.
     */
    public NewsUser user;
    public HttpClientHelper userApi = HttpClientHelper.getInstance();
    /**
     * The profile being viewed; sent as nvshenUid in follow requests and as ta_uid when opening
     * the fan or following lists.
     */
    String uid;
    /**
     * True when uid equals the logged-in account's uid, as set by setUid.
     */
    private boolean isSelf;
    /**
     * Taken from the constructor's context, which must be an Activity or the cast throws
     * ClassCastException.
     */
    private Activity activity;

    public UserInfoHeader(Context context) {
        super(context);
        initViews();
        activity = (Activity) context;
    }

    public UserInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        activity = (Activity) context;
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.user_info_header, this);
        avatar = (RoundedImageView) findViewById(R.id.account_avatar);
        nameText = (TextView) findViewById(R.id.news_title);
        signatureText = (TextView) findViewById(R.id.account_signature);
        avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        bgImage = (ImageView) findViewById(R.id.bg_image);
        avatarBlur = (RoundedImageView) findViewById(R.id.bg_blur_image);
        fansLabel = (TextView) findViewById(R.id.tv_fans_label);
        followingLabel = (TextView) findViewById(R.id.tv_following_label);
        followButton = findViewById(R.id.layout_follow_button);
        followButton.setOnClickListener(this);
        followIcon = (ImageView) findViewById(R.id.iv_follow_icon);
        followText = (TextView) findViewById(R.id.tv_follow_text);
        infoBar = findViewById(R.id.layout_follow_panel);
        followCountText = (TextView) findViewById(R.id.tv_following_count);
        fansCountText = (TextView) findViewById(R.id.tv_fans_count);
        findViewById(R.id.layout_fans).setOnClickListener(this);
        findViewById(R.id.layout_following).setOnClickListener(this);
    }

    /**
     * Sends a follow request for uid; the response goes to FollowResponseCallback, which receives
     * this header.
     */
    private void addNvshen() {
        RequestParams params = new RequestParams();
        params.put("nvshenUid", uid);
        userApi.getWithContext("toAddNvshen.m", params,
                new FollowResponseCallback(this), activity);
    }

    /**
     * Counterpart of addNvshen for unfollowing, with UnfollowResponseCallback handling the reply.
     */
    private void cancelNvshen() {
        RequestParams params = new RequestParams();
        params.put("nvshenUid", uid);
        userApi.getWithContext("toCancelNvshen.m", params,
                new UnfollowResponseCallback(this), activity);
    }

    /**
     * isNightMode selects the theme palette, which also shows the blurred avatar and background
     * image, or the night palette, which hides both.
     */
    public void applyTheme() {
        if (NewsApplication.isNightMode) {
            setBackgroundColor(ColorUtils.getColor2(R.color.theme_gray_1));
            avatarBlur.setVisibility(VISIBLE);
            bgImage.setVisibility(VISIBLE);
            nameText.setTextColor(ColorUtils.getColor2(R.color.theme_white));
            signatureText.setTextColor(ColorUtils.getColor2(R.color.theme_gray_2));
            followingLabel.setTextColor(ColorUtils.getColor2(R.color.theme_gray_3));
            fansLabel.setTextColor(ColorUtils.getColor2(R.color.theme_gray_3));
            fansCountText.setTextColor(ColorUtils.getColor2(R.color.theme_gray_2));
            followCountText.setTextColor(ColorUtils.getColor2(R.color.theme_gray_2));
            followButton.setBackgroundResource(R.drawable.theme_button_follow);
            followText.setTextColor(ColorUtils.getColor2(R.color.theme_gray_2));
            infoBar.setBackgroundColor(ColorUtils.getColor2(R.color.theme_gray_4));
        } else {
            setBackgroundColor(ColorUtils.getColor2(R.color.theme_background_color));
            avatarBlur.setVisibility(GONE);
            bgImage.setVisibility(GONE);
            nameText.setTextColor(ColorUtils.getColor2(R.color.night_gray_2));
            signatureText.setTextColor(ColorUtils.getColor2(R.color.night_gray_2));
            followingLabel.setTextColor(ColorUtils.getColor2(R.color.night_gray_1));
            fansLabel.setTextColor(ColorUtils.getColor2(R.color.night_gray_1));
            fansCountText.setTextColor(ColorUtils.getColor2(R.color.night_gray_2));
            followCountText.setTextColor(ColorUtils.getColor2(R.color.night_gray_2));
            followButton.setBackgroundResource(R.drawable.button_follow);
            followText.setTextColor(ColorUtils.getColor2(R.color.night_gray_4));
            infoBar.setBackgroundColor(ColorUtils.getColor2(R.color.night_background_color));
        }
    }

    /**
     * Returns the header to a signed-out state: counts show a placeholder, name and signature are
     * blank, and with uid empty and user null the follow button's next click opens LoginActivity.
     */
    public void reset() {
        this.followIcon.setVisibility(View.GONE);
        this.followText.setText("重新登录");
        fansCountText.setText("- -");
        followCountText.setText("- -");
        ImageLoader.getInstance().displayImage("", avatar, ImageOptionsFactory.defaultImageOptions());
        nameText.setText("");
        signatureText.setText("");
        user = null;
        isSelf = false;
        uid = "";
    }

    /**
     * Each count helper changes the stored user and its label together and does nothing before a
     * profile is bound.
     */
    public void increaseFollowing() {
        if (user != null) {
            user.guanzhu_size++;
            followCountText.setText(String.valueOf(user.guanzhu_size));
        }
    }

    public void decreaseFollowing() {
        if (user != null) {
            user.guanzhu_size--;
            followCountText.setText(String.valueOf(user.guanzhu_size));
        }
    }

    public void increaseFans() {
        if (user != null) {
            user.fensi_size++;
            fansCountText.setText(String.valueOf(user.fensi_size));
        }
    }

    public void decreaseFans() {
        if (user != null) {
            user.fensi_size--;
            fansCountText.setText(String.valueOf(user.fensi_size));
        }
    }

    /**
     * Shows the follow state only; the fans count changes through increaseFans/decreaseFans.
     */
    public void markFollowed() {
        this.followIcon.setVisibility(View.VISIBLE);
        this.followIcon.setBackgroundResource(R.drawable.icon_follow2);
        this.followText.setText("已关注");
        if (user != null) {
            user.isGuanzhu = 1;
        }
    }

    /**
     * Sets isGuanzhu to 0, so the next follow button click calls addNvshen instead of
     * cancelNvshen.
     */
    public void markUnfollowed() {
        this.followIcon.setVisibility(View.VISIBLE);
        this.followIcon.setBackgroundResource(R.drawable.bg_icon_att);
        this.followText.setText("加关注");
        if (user != null) {
            user.isGuanzhu = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_follow_button:
                // Checks run in order: no uid and no profile opens login; the user's own profile
                // opens account management; otherwise isGuanzhu 1 unfollows and any other value
                // follows. With a uid but no profile loaded yet, the click does nothing.
                if (TextUtils.isEmpty(uid) && user == null) {
                    AppUtils.startActivity(activity,
                            LoginActivity.class);
                    return;
                }
                if (isSelf) {
                    AppUtils.startActivity(activity, AccountManageActivity.class);
                    return;
                }
                if (user != null) {
                    if (user.isGuanzhu == 1) {
                        cancelNvshen();
                    } else {
                        addNvshen();
                    }
                }
                break;
            // 粉丝列表
            case R.id.layout_fans:
                // Both list entries open only for a logged-in user and pass uid as ta_uid;
                // otherwise the tap is ignored.
                if (AppUtils.isLoggedIn()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ta_uid", uid);
                    AppUtils.startActivity(activity, FansListActivity.class,
                            bundle1);
                }
                break;

            // 关注列表
            case R.id.layout_following:
                if (AppUtils.isLoggedIn()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("ta_uid", uid);
                    AppUtils.startActivity(activity, FocusListActivity.class,
                            bundle2);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        userApi.init(activity);
    }

    /**
     * A null user is ignored and leaves the previous profile shown. setUid must run first, because
     * isSelf decides between the follow labels and the edit label.
     */
    public void setProfileInfo(NewsUser user) {
        if (user != null) {
            this.user = user;
            ImageLoader.getInstance().displayImage(user.avatar, avatar, ImageOptionsFactory.defaultImageOptions());
            nameText.setText(user.nick);
            signatureText.setText(TextUtils.isEmpty(user.signature) ? getResources().getString(R.string.sig_empty) : user.signature);
            fansCountText.setText(String.valueOf(user.fensi_size));
            followCountText.setText(String.valueOf(user.guanzhu_size));
            // For other users the icon and label follow isGuanzhu: 1 shows the followed state, any
            // other value the follow prompt.
            if (!isSelf) {
                if (user.isGuanzhu == 1) {
                    followIcon.setBackgroundResource(R.drawable.icon_follow2);
                    followText.setText("已关注");
                } else {
                    followIcon.setBackgroundResource(R.drawable.bg_icon_att);
                    followText.setText("加关注");
                }
            } else {
                // The user's own profile turns the button into an edit entry, restyled here for
                // the current night-mode flag with the same resources applyTheme uses.
                if (NewsApplication.isNightMode) {
                    followButton.setBackgroundResource(R.drawable.theme_button_follow);
                    followText.setTextColor(ColorUtils.getColor2(R.color.theme_gray_2));
                } else {
                    followButton.setBackgroundResource(R.drawable.button_follow);
                    followText.setTextColor(ColorUtils.getColor2(R.color.night_gray_4));
                }

                followText.setText("编辑");
                followIcon.setVisibility(VISIBLE);
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
        // TextUtils.equals treats two nulls as equal, so a null account uid and a null uid also
        // count as self.
        isSelf = TextUtils.equals(
                NewsApplication.getInstance().account.uid, uid);
        // For another user the button shows the follow prompt until setProfileInfo supplies the
        // real state; for self the label is left for setProfileInfo to set.
        if (!isSelf) {
            followIcon.setBackgroundResource(R.drawable.bg_icon_att);
            followText.setText("加关注");
        }
    }
}
