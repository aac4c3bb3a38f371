/*
 * Shows the users who liked an item, taken from the serializable "likes" extra, through
 * UserCommentAdapter. The same list goes to UserCommentItemClickListener so a clicked position
 * indexes the rows the adapter shows, and the back button is handled by GoodListCloseListener.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.adapter.UserCommentAdapter;

import java.util.ArrayList;

public class GoodListActivity extends BaseActivity {

    Context activityContext;
    private ListView likesListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAnimation(1);
        activityContext = this;
        setContentView(R.layout.likes_list_layout);

        likesListView = (ListView) findViewById(R.id.likes_list);

        ArrayList likeBeans = (ArrayList) getIntent().getSerializableExtra("likes");
        UserCommentAdapter commentAdapter = new UserCommentAdapter(activityContext, likeBeans);
        likesListView.setAdapter(commentAdapter);
        likesListView.setOnItemClickListener(new UserCommentItemClickListener(this, likeBeans));

        findViewById(R.id.title_back).setOnClickListener(new GoodListCloseListener(this));
        ((TextView) findViewById(R.id.title)).setText("顶过的人");
    }
}
