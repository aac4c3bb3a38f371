/*
 * One live score entry: a news id, two score strings and a status.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class LiveScoreList implements Serializable {
    private static final long serialVersionUID = -1562955743837974369L;
    public String score1;
    public String nid;
    public String score2;
    public int status;
}
