/*
 * A transparent progress dialog without a title that shows an animated loading icon and a message,
 * then can switch to a success or failure icon and close itself. setLoadingIcon picks the frame
 * animation, and StartAnimationRunnable starts it when the window focus changes. The
 * show-and-dismiss methods set the result icon and text, install a dismiss listener that calls
 * dismissCallback when one is set, and start DismissAfterDelayTask, which dismisses after 500 ms
 * and restores the loading state.
 */
package com.fennelin.news.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.R;

public class LoadingDialog extends Dialog {
    TextView messageView;
    ImageView successIcon;
    ImageView failureIcon;
    ImageView loadingIcon;
    /**
     * Read by SuccessDismissListener and FailureDismissListener; while it is null, the
     * show-and-dismiss methods install no listener.
     */
    CommentActionListener dismissCallback;
    Context context;
    /**
     * Replaced each time setLoadingIcon runs; StartAnimationRunnable starts whichever one is
     * current.
     */
    AnimationDrawable loadingAnimation;
    public LoadingDialog(Context context) {
        super(context, R.style.FrameDialogStyle);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.loading_dialog_layout);
        this.context=context;
        messageView=(TextView)findViewById(R.id.message_view);
        successIcon=(ImageView)findViewById(R.id.success_icon);
        failureIcon=(ImageView)findViewById(R.id.failure_icon);
        loadingIcon=(ImageView)findViewById(R.id.loading_icon);


        // Starts with the type 0 animation.
        setLoadingIcon(0);
    }
    protected void dismissAfterDelay(){
        new DismissAfterDelayTask(this).execute();
    }
	
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	        // Fires on both gaining and losing focus; posting to the icon queues the start on its
	        // message queue instead of running it inside the callback.
	        loadingIcon.post(new StartAnimationRunnable(this)
	        );
	    }
    /**
     * Restores the in-progress look and hides both result icons; DismissAfterDelayTask calls it
     * after each dismiss.
     */
    protected void showLoading() {
        loadingIcon.setVisibility(View.VISIBLE);
        failureIcon.setVisibility(View.GONE);
        successIcon.setVisibility(View.GONE);
        messageView.setText("Loading ...");
    }

    /**
     * 设置loading的显示类型
     */
    public void setLoadingIcon(int type) {
        switch (type){
            case 0:
                loadingIcon.setImageResource(R.anim.loading_koi_anim);
                break;
            case 1:
                loadingIcon.setImageResource(R.anim.loading_book_anim);
                break;
            case 2:
                loadingIcon.setImageResource(R.anim.loading_anim);
                break;
            default:
                loadingIcon.setImageResource(R.anim.loading_koi_anim);
                break;
        }
        loadingAnimation=(AnimationDrawable)loadingIcon.getDrawable();
    }

    public void setMessage(String msg){
        messageView.setText(msg);
    }

    /**
     * 显示操作成功
     * @param sucMsg----显示的信息
     */
    public void showSuccessAndDismiss(String sucMsg) {
    	showSuccess();
        // A null message clears the text rather than keeping the loading text.
        if(sucMsg!=null){
            messageView.setText(sucMsg);
        }else {
            messageView.setText("");
        }

        if(dismissCallback!=null){
            setOnDismissListener(new SuccessDismissListener(this)
            );
        }
        dismissAfterDelay();
    }

    /**
     * Only swaps the icons; callers set the message.
     */
    protected void showSuccess() {
        loadingIcon.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
	}

	public void showFailureAndDismiss(String failMsg) {
		showFailure();
        // A null message clears the text rather than keeping the loading text.
        if(failMsg!=null){
            messageView.setText(failMsg);
        }else {
            messageView.setText("");
        }

        if(dismissCallback!=null){
            setOnDismissListener(new FailureDismissListener(this));
        }
        dismissAfterDelay();
    }

    protected void showFailure() {
        loadingIcon.setVisibility(View.GONE);
        failureIcon.setVisibility(View.VISIBLE);
	}

	@Override
    public void show() {
        // The context must be an Activity, since the cast fails otherwise; nothing is shown once
        // that Activity is finishing.
        if(!((Activity)context).isFinishing()){
            super.show();
        }
    }

}
