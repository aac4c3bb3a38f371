/*
 * Bottom-anchored dialog for writing a comment of up to 140 characters, with an emoji panel, a
 * live remaining-character count and toggles for sharing to Sina and Tencent Weibo. onCreate lays
 * out the window and wires the views, then reads the target id, type and position from the
 * arguments Bundle and restores any saved draft for that target. Send checks the network, login
 * and non-empty text, then hands a Bundle with the comment and share choices to BundleListener and
 * dismisses. The input is saved as a draft in onStop.
 */
package com.fennelin.news.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.DialogEditText;

public class CommentDialog extends Dialog implements TextWatcher, View.OnClickListener {

	ImageView sinaIcon;
	ImageView tencentIcon;

	/**
	 * Index 0 is drawn for a selected share target, index 1 for an unselected one.
	 */
	static final int[] toggleIcons = {R.drawable.share_zoom_sh, R.drawable.share_zoom_rh};
	private ViewPager emojiPager;
    private BundleListener listener;

	private Bundle arguments;

    Context context;
	
	boolean sinaSelected;
	boolean tencentSelected;
	/**
	 * Sina sharing can only be selected while this is true; until then a tap on the Sina row
	 * starts authorization instead.
	 */
	private boolean sinaBound = false;
	/**
	 * Set once a comment has been handed to the listener; later taps on send are then ignored by
	 * this instance.
	 */
	private boolean sending = false;
	
	private String targetId;
	private String targetType;
	private   int position;

	DialogEditText commentInput;
	private TextView wordCountView;
	private String countFormat;
	private Button sendButton;
	ImageButton emojiButton;
	View emojiPanel;
	private CommentDraft draftManager = CommentDraft.getInstance();
	LayoutInflater inflater;

	public CommentDialog(Context context) {
		super(context, R.style.PhotoDialog);
	}
	
	public CommentDialog(Context context, Bundle bundle, BundleListener listener) {
		this(context);
		this.listener = listener;
		arguments = bundle;
        this.context = context;
	}

	private void initViews() {
		commentInput = (DialogEditText) findViewById(R.id.comment_input);
		commentInput.setDialog(this);
		// The 140 limit matches the remaining-count arithmetic in afterTextChanged and the initial
		// count set below.
		commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
		commentInput.setOnTouchListener(new PanelTouchListener(this));
		commentInput.addTextChangedListener(this);
		wordCountView = (TextView) findViewById(R.id.word_count);
        sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
		tencentIcon = (ImageView) findViewById(R.id.tencent_weibo);
		sinaIcon = (ImageView) findViewById(R.id.sina_weibo);
		emojiButton = (ImageButton) findViewById(R.id.emoji_button);
		emojiPanel = findViewById(R.id.emoji_panel);
		
		findViewById(R.id.sina_layout).setOnClickListener(this);
		findViewById(R.id.tecent_layout).setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		

		countFormat = context.getResources().getString(R.string.format_word_count);
		wordCountView.setText(String.format(countFormat, 140));

        emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
		emojiPager.setAdapter(new IconPagerAdapter(this));
	}

	/**
	 * Must run after initViews, since it uses the icons and the input; the same keys are written
	 * back into the send Bundle.
	 */
	private void loadArguments() {
		targetId = arguments.getString("dtid");
		targetType = arguments.getString("dtType");
		position = arguments.getInt("position", 0);
		refreshSinaBinding();
		tencentIcon.setBackgroundResource(toggleIcons[1]);
		sinaIcon.setBackgroundResource(toggleIcons[1]);
		inflater = LayoutInflater.from(getContext());
		// Restores the saved draft for this target and places the cursor after its last character.
		String draft = draftManager.getDraft(targetId);
		EmojiHelper.setEmojiText((TextView) commentInput, draft);
		int len = draft.length();
		commentInput.setSelection(len);
	}

	private void setupWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        // The keyboard starts hidden and is requested from show(); ADJUST_RESIZE resizes the
        // window to fit above the keyboard.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Adjust layout size
        WindowManager.LayoutParams p = win.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = NewsApplication.screenWidth;
        win.setAttributes(p);
	}
	
	private void showKeyboardDelayed() {
    	// Posts to the current thread's looper after 100 ms rather than running at once.
    	new Handler().postDelayed(new ShowSoftInputRunnable(this), 100);
	}
	
	private void hideKeyboard() {
		((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
	}

	/**
	 * 保存草稿到本地
	 */
	private void saveDraft() {
		String EditTxt = commentInput.getText().toString();
		draftManager.saveDraft(targetId, EditTxt);
	}

	/**
	 * Switches between the emoji panel and the soft keyboard so only one is open, swapping the
	 * button icon to show what a tap will bring back.
	 */
	private void toggleEmojiPanel() {
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			showKeyboardDelayed();
			emojiButton.setBackgroundResource(R.drawable.bg_emoji_button);
		} else {
			emojiPanel.setVisibility(View.VISIBLE);
			hideKeyboard();
			emojiButton.setBackgroundResource(R.drawable.bg_keyboard_button);
		}
	}

	final void refreshSinaBinding() {
        ShareManager manager = ShareManager.getInstance();
        // Caches ShareManager.isValid2 for Sina Weibo; the result decides in onClick whether the
        // Sina row toggles sharing or calls showUser.
        sinaBound = manager.isValid2(SinaWeibo.NAME);
	}

	@SuppressLint("HandlerLeak")
	private Handler authHandler = new AuthHandler(this);
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// Shows the remaining allowance; for example, 25 characters typed gives 140 - 25 = 115.
		wordCountView.setText(String.format(countFormat, 140 - arg0.toString().length()));
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden after dismissal using the input's window token.
		super.dismiss();
		hideKeyboard();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_button:
			// Checks run in order: network, then the sending guard, then login, then non-empty
			// trimmed text; only when all pass is the Bundle sent.
			if (!NetworkUtil.isNetworkAvailable(getContext())) {
				ToastUtils.showToast("网络已断开，请检查网络");
			} else if (!sending) {
                if (!AppUtils.isLoggedIn()) {
					ToastUtils.showToast("请您先登录");
					AppUtils.startActivity(context, LoginActivity.class);
				} else {
				String comment = commentInput.getText().toString().trim();						
				if (!TextUtils.isEmpty(comment)) {
					sending = true;
					Bundle bundle = new Bundle();
					bundle.putString("comment", comment);
					bundle.putString("dtid", targetId);
					bundle.putString("dtType", targetType);
					bundle.putInt("position", position);
					// Sina sharing needs both a valid binding and the user's selection; Tencent
					// needs only the selection.
					bundle.putBoolean("isSinaShare", sinaBound && sinaSelected);
					bundle.putBoolean("isTencentShare", tencentSelected);
					listener.onBundleReady(bundle);
					dismiss();
				} else {
					ToastUtils.showToast("评论不能为空");
				}
				}
			}
			break;
		case R.id.sina_layout:
			if (sinaBound) {
				if (sinaSelected) {
					sinaIcon.setBackgroundResource(toggleIcons[1]);
					sinaSelected = false;
				} else {
					sinaIcon.setBackgroundResource(toggleIcons[0]);
					sinaSelected = true;
				}
			} else {
                // While unbound, authorization goes through ShareManager with authHandler
                // receiving the result, and the toggle stays unselected.
                ShareManager.getInstance().showUser(SinaWeibo.NAME, authHandler);
			}
            break;
		case R.id.tecent_layout:
			if (tencentSelected) {
				tencentIcon.setBackgroundResource(toggleIcons[1]);
				tencentSelected = false;
			} else {
				tencentIcon.setBackgroundResource(toggleIcons[0]);
				tencentSelected = true;
			}
			break;
		case R.id.emoji_button:
			toggleEmojiPanel();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupWindow and initViews must run before loadArguments, because loadArguments reads the
		// views that initViews looks up.
		setContentView(R.layout.comment_dialog);
		setupWindow();
		initViews();
		loadArguments();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saves the untrimmed input under targetId whenever the dialog stops.
		saveDraft();
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

	@Override
	public void show() {
		super.show();
		// Requests the keyboard 100 ms after the window is shown, since setupWindow starts it
		// hidden.
		showKeyboardDelayed();
	}

}
