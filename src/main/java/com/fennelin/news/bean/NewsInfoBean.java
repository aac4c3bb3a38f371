/*
 * Models one news item as a LitePal DataSupport record that is also Serializable and Cloneable.
 * Nearly all state sits in private fields behind plain getters and setters: the article itself,
 * counts of comments, praise and votes, read, collect and expand flags, sports game data and app
 * download data. Four String arrays are public fields instead, and each sits beside a String field
 * with the same stem ending in _orm that has its own accessors. toString shows only the title, and
 * clone copies the bean through super.clone, returning null if that throws.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

@SuppressWarnings("serial")
public class NewsInfoBean extends DataSupport implements Serializable, Cloneable {

	/**
	 * Fixing this value keeps serialized copies readable after edits to the class, as long as the
	 * field changes stay compatible under Java serialization.
	 */
	public static final long serialVersionUID = -899873131563048882L;

	private String nid;
	private String title;
	private String url;
	private String source;
	private String content;
	private long time;
	private int db;
	/**
	 * The _orm strings (icons_orm, teams_orm, scores_orm, thumbs_orm) and the public icons, teams,
	 * scores and thumbs arrays are separate fields. Nothing in this class copies one into the
	 * other, so code that sets one side must set the other itself.
	 */
	private String icons_orm;
	private String teams_orm;

	/**
	 * This field's accessors are isVideo and setVideo, so JavaBean-style tools see a property
	 * named video, not isVideo.
	 */
	private boolean isVideo;

	private String scores_orm;
	private int bad_num;
	private int comment_num;
	private int comment_size; //评论量
	private int good_num;
	private int itype;
	private boolean is_read; //是否已经阅读
	private int nmark;
	private boolean collect; //是否收藏

	private int status;
	private String videoUrl;
	private long stime;
	private String thumbs_orm;
	/**
	 * Java serialization writes this object with the bean, so when it is set its runtime class
	 * must be Serializable, or writing the bean fails.
	 */
	private NewsPKExtraInfoBean more_cols;
	private String channel_en;
	private int news_type;
	private int sequence;
	private int ctype;
	private int praise_num; //赞量
	private boolean is_expand;
	/**
	 * Its accessors are isEntertainmentPoster and setEntertainmentPoster, which give the JavaBean
	 * property name entertainmentPoster.
	 */
	private boolean isEntertainmentPoster;

	private long sort_time;
	private int evaluated;

	private String gameTime;
	private String gameDate;
	private int likeSize;

	private String sourceUrl;

	private int appDownloadStatus;
	private String downloadUrl;

	/**
	 * These arrays are public and have no getters or setters, unlike the private fields above.
	 */
	public String[] teams;
	public String[] scores;
	public String[] thumbs;
	public String[] icons;

	/**
	 * Each getter returns its field and each setter stores its argument as given, with no null
	 * checks, copying or range checks.
	 */
	public int getAppDownloadStatus() {
		return appDownloadStatus;
	}

	public int getBad_num() {
		return bad_num;
	}

	public String getChannel_en() {
		return channel_en;
	}

	public int getComment_num() {
		return comment_num;
	}

	public int getComment_size() {
		return comment_size;
	}

	public String getContent() {
		return content;
	}

	public int getCtype() {
		return ctype;
	}

	public int getDb() {
		return db;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getEvaluated() {
		return evaluated;
	}

	public String getGameDate() {
		return gameDate;
	}

	public String getGameTime() {

		return gameTime;
	}

	public int getGood_num() {
		return good_num;
	}

	public String getIcons_orm() {
		return icons_orm;
	}

	public int getItype() {
		return itype;
	}

	public int getLikeSize() {
		return likeSize;
	}

	public NewsPKExtraInfoBean getMore_cols() {
		return more_cols;
	}

	public int getNews_type() {
		return news_type;
	}

	public String getNid() {
		return nid;
	}

	public int getNmark() {
		return nmark;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public String getScores_orm() {
		return scores_orm;
	}

	public int getSequence() {
		return sequence;
	}

	public long getSort_time() {
		return sort_time;
	}

	public String getSource() {
		return source;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public int getStatus() {
		return status;
	}

	public long getStime() {
		return stime;
	}

	public String getTeams_orm() {
		return teams_orm;
	}

	public String getThumbs_orm() {
		return thumbs_orm;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public boolean isCollect() {
		return collect;
	}

	public boolean isEntertainmentPoster() {
		return isEntertainmentPoster;
	}

	/**
	 * Boolean getters add is before the field name, so is_expand and is_read are read through
	 * isIs_expand and isIs_read, and JavaBean tools name these properties is_expand and is_read.
	 */
	public boolean isIs_expand() {
		return is_expand;
	}

	public boolean isIs_read() {
		return is_read;
	}

	public boolean isVideo() {
		return isVideo;
	}

	public void setAppDownloadStatus(int appDownloadStatus) {
		this.appDownloadStatus = appDownloadStatus;
	}

	public void setBad_num(int bad_num) {
		this.bad_num = bad_num;
	}

	public void setChannel_en(String channel_en) {
		this.channel_en = channel_en;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public void setComment_size(int comment_size) {
		this.comment_size = comment_size;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public void setDb(int db) {
		this.db = db;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setEntertainmentPoster(boolean isEntertainmentPoster) {
		this.isEntertainmentPoster = isEntertainmentPoster;
	}

	public void setEvaluated(int evaluated) {
		this.evaluated = evaluated;
	}

	public void setGameDate(String gameDate) {
		this.gameDate = gameDate;
	}

	public void setGameTime(String gameTime) {
		this.gameTime = gameTime;
	}

	public void setGood_num(int good_num) {
		this.good_num = good_num;
	}

	public void setIcons_orm(String icons_orm) {
		this.icons_orm = icons_orm;
	}

	public void setIs_expand(boolean is_expand) {
		this.is_expand = is_expand;
	}

	public void setIs_read(boolean is_read) {
		this.is_read = is_read;
	}

	public void setItype(int itype) {
		this.itype = itype;
	}

	public void setLikeSize(int likeSize) {
		this.likeSize = likeSize;
	}

	public void setMore_cols(NewsPKExtraInfoBean more_cols) {
		this.more_cols = more_cols;
	}

	public void setNews_type(int news_type) {
		this.news_type = news_type;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setNmark(int nmark) {
		this.nmark = nmark;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public void setScores_orm(String scores_orm) {
		this.scores_orm = scores_orm;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setSort_time(long sort_time) {
		this.sort_time = sort_time;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStime(long stime) {
		this.stime = stime;
	}

	public void setTeams_orm(String teams_orm) {
		this.teams_orm = teams_orm;
	}

	public void setThumbs_orm(String thumbs_orm) {
		this.thumbs_orm = thumbs_orm;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Override
	public String toString() {
		// Only the title is printed, so items with equal titles give equal strings.
		return "SucNewsListBean [title=" + title + "]";
	}

	@Override
	public NewsInfoBean clone() {
		// This stays null unless super.clone succeeds, so null is returned only when it throws
		// CloneNotSupportedException.
		NewsInfoBean newsInfoBeanClone = null;
		try {
			// super.clone passes through DataSupport to Object.clone unless it is overridden
			// there. Object.clone copies field by field, so the arrays and more_cols would then be
			// shared by the original and the copy.
			newsInfoBeanClone = (NewsInfoBean)super.clone();
		} catch (CloneNotSupportedException e) {
			// the class is Cloneable, so this is not expected
		}
		return newsInfoBeanClone;
	}
}
