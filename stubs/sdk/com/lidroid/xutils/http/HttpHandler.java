// Stand-in for xUtils' HttpHandler (com.lidroid.xutils.http), which no registry serves, under the
// scrambled names the app calls: a() = cancel, d() = isCancelled. A cancelled request stops and
// calls its callback no more.
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    private volatile boolean cancelled;

    public void a() {
        cancelled = true;
    }

    public boolean d() {
        return cancelled;
    }
}
