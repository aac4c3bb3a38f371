/*
 * Search page hot words, held as a list of word lists, with a sequense value and a status.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** 搜索页热词列表 */
public class SearchHotWords implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<ArrayList<String>> hotWords;

    public String sequense;

    public int status;
}
