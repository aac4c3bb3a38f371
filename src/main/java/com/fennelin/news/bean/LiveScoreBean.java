/*
 * A Serializable live score response: a length value, status, message and the score entries.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveScoreBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int length;
    public int status;
    public String msg;
    public ArrayList<LiveScoreList> list;
}
