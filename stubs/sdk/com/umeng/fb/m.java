// Stand-in for Umeng feedback's FeedbackAgent as FeedbackActivity calls it (com.umeng.fb.m), which
// no registry serves: the same agent as com.umeng.fb.a_2.
package com.umeng.fb;

import android.content.Context;

public class m extends a_2 {

    public m(Context context) {
        super(context);
    }
}
