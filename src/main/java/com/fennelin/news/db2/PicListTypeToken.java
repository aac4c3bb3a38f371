/*
 * Keeps the generic ArrayList<PicBean> type available at runtime through getType(), so Gson can
 * rebuild the image_urls JSON column as a typed list.
 */
package com.fennelin.news.db2;

import com.fennelin.news.bean.CollectPicListBean.PicBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

 class PicListTypeToken extends TypeToken<ArrayList<PicBean>> {
	 final CollectPicDao collectDao;

	 PicListTypeToken(CollectPicDao dao) {
		 collectDao = dao;
	 }
}
