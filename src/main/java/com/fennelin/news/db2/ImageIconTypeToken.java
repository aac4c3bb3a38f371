/*
 * Keeps the CollectPicListBean.ImageIconBean type available through getType(), so Gson can parse
 * the image_icon JSON column back into that bean.
 */
package com.fennelin.news.db2;

import com.fennelin.news.bean.CollectPicListBean;
import com.google.gson.reflect.TypeToken;

class ImageIconTypeToken extends TypeToken<CollectPicListBean.ImageIconBean> {
	final CollectPicDao collectDao;

	ImageIconTypeToken(CollectPicDao dao) {
		collectDao = dao;
	}
}
