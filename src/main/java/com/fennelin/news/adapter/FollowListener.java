/*
 * Callback that receives the list position whose follow button was tapped.
 */
package com.fennelin.news.adapter;

public interface FollowListener {
    public void onFollowClicked(int position);
}
