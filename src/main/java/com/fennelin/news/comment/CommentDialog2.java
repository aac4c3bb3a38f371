/*
 * A comment-entry dialog pinned to the bottom of the screen. It restores a per-article draft, caps
 * input at 140 characters with a live remaining-count label, and hands the finished comment to a
 * CommentSubmitListener as a Bundle. onCreate sets up the window, wires the views and then
 * restores the draft, reading args and context, which only the three-argument constructor sets.
 * Helper classes in this package read its package-private fields to swap the emoji panel and
 * keyboard and to update the share toggles. Sina sharing can only be toggled once
 * refreshSinaBinding reports a valid binding; otherwise a tap starts authorization, and
 * CommentHandler handles the result.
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

public class CommentDialog2 extends Dialog implements TextWatcher, View.OnClickListener {

    /**
     * Receives the result Bundle in onClick and must be non-null by the time a non-empty comment
     * is sent.
     */
    private CommentSubmitListener callback;
    /**
     * Copied into the submit bundle under the key "commentSize".
     */
    private int commentSize;
    /**
     * Package-private so FaceItemClickListener can insert and delete emoji in it.
     */
    DialogEditText editText;
    private Bundle args;
    /**
     * Together with refCid it forms the draft key: newsId alone for a top-level comment, or newsId
     * + "_" + refCid for a reply, so newsId "123" with refCid "9" uses the key "123_9".
     */
    private String newsId;
    private String refCid;

    private TextView countView;
    private Button sendButton;
    /**
     * Resource format string with one integer slot, filled with the number of characters still
     * allowed.
     */
    private String countFormat;

    ImageView tencentShareIcon;
    ImageView sinaShareIcon;
    /**
     * Flipped by taps in onClick and set to true by CommentHandler after a successful
     * authorization.
     */
    boolean tencentChecked;
    boolean sinaChecked;
    /**
     * Cached result of refreshSinaBinding; while false, the Sina toggle starts authorization
     * instead of flipping sinaChecked.
     */
    private boolean sinaBound=false;

    private boolean commentPending=false;

    /**
     * Set once a non-empty comment has been handed to the callback, so further taps on send do
     * nothing.
     */
    private boolean submitted=false;

    /**
     * Shared singleton, so a draft saved when one dialog stops can be read by the next dialog for
     * the same key.
     */
    private CommentDraft draftCache=CommentDraft.getInstance();
    /**
     * Index 0 is the "on" share icon and index 1 the "off" icon.
     */
    static final int[] iconResIds = new int[]{R.drawable.share_toggle_on, R.drawable.share_toggle_off};
    /**
     * Assigned in restoreDraft; FacePagerAdapter and FaceGridAdapter inflate the emoji pages and
     * cells with it.
     */
    LayoutInflater  inflater;
     Context context;
    ImageButton emojiToggle;
    View emojiPanel;

    private ViewPager emojiPager;
    /**
     * Receives authorization results from ShareManager.showUser and updates this dialog's share
     * toggles.
     */
    @SuppressLint("HandlerLeak")
	private Handler shareHandler=new CommentHandler(this);
	

    /**
     * Only applies the dialog style; args, context and callback stay unset.
     */
    public CommentDialog2( Context context) {
        super(context, R.style.CommentDialogStyle);
    }

    /**
     * Delegates to the style-only constructor, then stores the bundle, listener and context that
     * onCreate and onClick read.
     */
    public CommentDialog2( Context context, Bundle args, CommentSubmitListener callback) {
    	this(context);
        this.callback=callback;
        this.args=args;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWindow and initViews look up views in it.
        setContentView(R.layout.comment_layout);
        setupWindow();
        initViews();
        // Runs after initViews because it writes into editText and the share icons that initViews
        // looks up.
        restoreDraft();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE lifts the dialog above the keyboard, and ALWAYS_HIDDEN stops the keyboard
        // from opening on its own; show() opens it explicitly after a delay.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layout.width=NewsApplication.screenWidth;
        window.setAttributes(layout);
    }

    private void initViews() {
        editText=(DialogEditText)findViewById(R.id.comment_edit);
        editText.setDialog(this);
        // The same 140 limit is used for the initial count label and in afterTextChanged, so the
        // three must stay in step.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
		// Touching the field closes the emoji panel but does not consume the touch.
		editText.setOnTouchListener(new HidePanelOnTouchListener(this));
        editText.addTextChangedListener(this);

        countView=(TextView)findViewById(R.id.text_word_count);
        sendButton=(Button)findViewById(R.id.comment_send_button);
        sendButton.setOnClickListener(this);
        tencentShareIcon=(ImageView)findViewById(R.id.tencent_icon);
        sinaShareIcon=(ImageView)findViewById(R.id.weibo_icon);

        emojiToggle=(ImageButton)findViewById(R.id.emoji_toggle_btn);
        emojiPanel=findViewById(R.id.comment_face_layout);
        findViewById(R.id.weibo_toggle).setOnClickListener(this);
        findViewById(R.id.tencent_toggle).setOnClickListener(this);
        emojiToggle.setOnClickListener(this);


        countFormat=context.getResources().getString(R.string.word_left_txt);
        // Shows the full 140 until text is set; restoring the draft triggers afterTextChanged,
        // which recomputes the count.
        countView.setText(String.format(countFormat, 140));

        emojiPager=(ViewPager)findViewById(R.id.comment_face_view_pager);
        emojiPager.setAdapter(new FacePagerAdapter(this));

    }

    private void restoreDraft() {
        newsId=args.getString("newsId");
        refCid=args.getString("refcid");
        // Re-read each time the dialog is created, so a binding made elsewhere is picked up.
        refreshSinaBinding();

        // Both share toggles start in the "off" state, matching the false defaults of the flags.
        tencentShareIcon.setBackgroundResource(iconResIds[1]);
        sinaShareIcon.setBackgroundResource(iconResIds[1]);

        inflater=LayoutInflater.from(getContext());

        String draft=null;
        // Uses the same key rule as saveDraft, so a reply draft never overwrites the article-level
        // draft.
        if (TextUtils.isEmpty(refCid)){
        	draft= draftCache.getDraft(newsId);
        }else{
        	draft= draftCache.getDraft(newsId+"_"+refCid);
        }
        EmojiHelper.setEmojiText((TextView) editText, draft);
        // Places the cursor after the restored text; this needs getDraft to return a non-null
        // string.
        editText.setSelection(draft.length());
    }

    private void showKeyboardDelayed() {
        // Waits 100 ms on the main thread and then toggles the soft input through
        // ShowKeyboardRunnable.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
    }

    private void hideKeyboard() {
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Called from onStop, so every close of the dialog writes the current text, even an empty one,
     * under the key restoreDraft reads.
     */
    private void saveDraft(){
        String content= editText.getText().toString();
        if (!TextUtils.isEmpty(refCid)){
            draftCache.saveDraft(newsId+"_"+refCid,content);
        }else{
            draftCache.saveDraft(newsId,content);
        }
    }

    private void toggleEmojiPanel(){
        // The toggle icon always shows what the next tap brings: the emoji icon while the keyboard
        // is in use, and the keyboard icon while the panel is open.
        if(emojiPanel.getVisibility()==View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            showKeyboardDelayed();
            emojiToggle.setBackgroundResource(R.drawable.emoji_toggle_btn);
        }else{
            emojiPanel.setVisibility(View.VISIBLE);
            hideKeyboard();
            emojiToggle.setBackgroundResource(R.drawable.keyboard_toggle_btn);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveDraft();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden with editText's window token after the dialog is dismissed.
        hideKeyboard();
    }

    /**
     * 更新变量sinaBound的值
     */
    final void refreshSinaBinding() {
        sinaBound = ShareManager.getInstance().isValid2(SinaWeibo.NAME);
    }

    @Override
    public void show() {
        super.show();
        // Needed because the window's soft-input state keeps the keyboard hidden on its own.
        showKeyboardDelayed();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts every character of the text, so 25 typed characters display the format filled
        // with 115.
        countView.setText(String.format(countFormat,140-editable.toString().length()));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comment_send_button:
            	// The network check comes before the submitted and login checks, so a tap while
            	// offline only shows a toast.
            	if(!NetworkUtil.isNetworkAvailable(getContext())){
            		ToastUtils.showToast("网络已断开，请检查网络");
            		return;
            	}
                if(!submitted){
                	
                	// When not logged in, the login screen opens and the dialog stays up with its
                	// text intact.
                	if(!AppUtils.isLoggedIn()){
                		ToastUtils.showToast("请您先登录");
						AppUtils.startActivity(context,LoginActivity.class);
						return;
					}
                    // The text is trimmed, so a comment made only of spaces is rejected as empty.
                    String content=editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)){
                        // Set before the callback runs, so repeated taps cannot send the same
                        // comment twice.
                        submitted=true;
                        Bundle res=new Bundle();
                        res.putString("comment", content);
                        res.putInt("commentSize", commentSize);
                        res.putString("refcid", refCid);
                        res.putString("nid", newsId);
                        // The Sina flag needs both a valid binding and the toggle on; the Tencent
                        // flag is passed as toggled, with no binding check.
                        res.putBoolean("isSinaShare", sinaBound&&sinaChecked);
                        res.putBoolean("isTencentShare", tencentChecked);
                        // The callback runs before dismiss; dismissing then leads through onStop
                        // to saveDraft.
                        callback.onSubmit(res);
                        dismiss();
                    }else{
                    	ToastUtils.showToast("评论不能为空");
                    }
                }
                break;
            case R.id.emoji_toggle_btn:
                toggleEmojiPanel();
                break;
            case R.id.weibo_toggle:
                if(sinaBound){
                    if(sinaChecked) {
                        sinaShareIcon.setBackgroundResource(iconResIds[1]);
                        sinaChecked=false;
                    }else{
                        sinaShareIcon.setBackgroundResource(iconResIds[0]);
                        sinaChecked=true;
                    }
                }else{
                  // Starts authorization; on success CommentHandler refreshes sinaBound and
                  // switches the Sina toggle on.
                  ShareManager.getInstance().showUser(SinaWeibo.NAME, shareHandler);
                }
                break;
            case R.id.tencent_toggle:
                if(tencentChecked) {
                    tencentShareIcon.setBackgroundResource(iconResIds[1]);
                    tencentChecked=false;
                }else{
                    tencentShareIcon.setBackgroundResource(iconResIds[0]);
                    tencentChecked=true;
                }
                break;
        }
    }

}
