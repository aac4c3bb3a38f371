// Stand-in for Umeng feedback's ConversationActivity (com.umeng.fb), which no registry serves: the
// screen of the app's default feedback conversation, opened from a new reply's notification.
package com.umeng.fb;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.fb.fragment.FeedbackFragment;

public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FeedbackFragment.newInstance(new a_2(this).b().b())).commit();
        }
    }
}
