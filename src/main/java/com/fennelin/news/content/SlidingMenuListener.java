package com.fennelin.news.content;

/**
 * Implemented by the activity that hosts {@link HomeFragment}.
 */
public interface SlidingMenuListener {
}
