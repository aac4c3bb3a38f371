package com.fennelin.news;

import com.c.a.b;

public class SingletonHolder {
    /**
     * Built once when the class loads. Every getHelper call returns this same instance.
     */
    private static final b helper = new b();

    public static b getHelper() {
        return helper;
    }
}
