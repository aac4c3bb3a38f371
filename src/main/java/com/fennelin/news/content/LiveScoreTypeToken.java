/*
 * Captures the LiveScoreBean type for Gson through a TypeToken subclass; the owning handler is
 * only stored.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.LiveScoreBean;
import com.google.gson.reflect.TypeToken;

/** @Description 转换为bean */
	class LiveScoreTypeToken extends TypeToken<LiveScoreBean> {
		final LiveScoreResponseHandler owner;

		LiveScoreTypeToken(LiveScoreResponseHandler owner) {
			this.owner = owner;
		}
	}
