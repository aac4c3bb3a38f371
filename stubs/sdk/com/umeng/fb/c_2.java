// Stand-in for Umeng feedback's SyncListener, which no registry serves, under the scrambled name
// the app uses (com.umeng.fb.c_2): a = the user replies just sent, b = the developer replies just
// received.
package com.umeng.fb;

import com.umeng.fb.e.m;

import java.util.List;

public interface c_2 {

    void a(List<m> sent);

    void b(List<m> received);
}
