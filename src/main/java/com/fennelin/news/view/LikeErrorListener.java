/*
 * Volley error path for a like request: it logs the error and re-enables the like button that
 * LikeClickListener disabled, so the user can retry.
 */
package com.fennelin.news.view;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LikeErrorListener implements Response.ErrorListener {
  final DetailListHeader header;

  LikeErrorListener(DetailListHeader header) {
    this.header = header;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.e("wh", "add good to comment error : " + error);
    header.likeButton.setEnabled(true);
  }
}
