/*
 * Hosts the Umeng feedback fragment under a bar with a back button. It recreates the fragment only
 * on a fresh start and refreshes the conversation when the activity is brought back with a new
 * intent.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennelin.news.R;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * 意见反馈
 */
public class FeedBackSuggestActivity extends BaseActivity implements View.OnClickListener {

    private FeedbackFragment feedbackFragment = null;
    private TextView titleView = null;
    private ImageButton backButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAnimation(1);
        setContentView(R.layout.activity_feed_back_suggest);

        titleView = (TextView) findViewById(R.id.bar_title);
        titleView.setText(R.string.title_feedback);

        backButton = (ImageButton) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        // On a fresh start the fragment is built from the "conversation_id" extra and added. After
        // recreation the restored fragment is fetched instead, so no second copy is added.
        if (savedInstanceState == null) {
            feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, feedbackFragment).commit();
        } else {
            feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        /*
         * 每回到意见反馈页面时，刷新反馈信息
         */
        feedbackFragment.onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the page and reports it handled. Any other item goes to the
        // superclass.
        boolean ret=true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret= super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
