package com.fennelin.news;

public final class R
{

    public R()
    {
    }
}
