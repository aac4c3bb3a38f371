/*
 * Keeps one Otto Bus, created at class load, and getHelper returns that same instance to every
 * caller.
 */
package com.fennelin.news;

import com.squareup.otto.Bus;

public class SingletonHolder {
    private static final Bus helper = new Bus();

    public static Bus getHelper() {
        return helper;
    }
}
