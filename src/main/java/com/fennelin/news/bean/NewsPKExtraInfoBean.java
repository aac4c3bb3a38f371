/*
 * Holds the details of a PK vote attached to a news item: the article's content, title and nid,
 * the PK title and description, the two vote counts, and the button label and description for each
 * side. Extending LitePal's DataSupport lets LitePal save instances to the local database and read
 * them back. Implementing Serializable lets instances be put into a Bundle or Intent. Every field
 * is private and reached only through its getter and setter.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 
 * 类描述：  PK内容详情bean
 */
public class NewsPKExtraInfoBean extends DataSupport implements Serializable{
	
	/**
	 * Fixed serial version, so serialized instances still read back after the class changes;
	 * changing it makes existing serialized forms unreadable.
	 */
	public static final long serialVersionUID = 7866951757278985196L;

	private String newsContent;
	
	private String newsTitle;
	
	private String nid;
	
	private String pkTitle;
	
    /**
     * Vote totals for each side; as ints they are 0 until set.
     */
    private int approveNum;

	private int disapproveNum;
	
	/**
	 * Button labels for each side, paired with the approve and disapprove counts and descriptions.
	 */
	private String approveBtn;

	private String disapproveBtn;

	private String approveDesc;
	
	private String disapproveDesc;

	private String pkDesc;
	
	/**
	 * 0:未参与投票 1:已参与投票
	 */
	private int isJoined;
	
	public String getApproveBtn() {
		return approveBtn;
	}

	public String getApproveDesc() {
		return approveDesc;
	}

	public int getApproveNum() {
		return approveNum;
	}

	public String getDisapproveBtn() {
		return disapproveBtn;
	}

	public String getDisapproveDesc() {
		return disapproveDesc;
	}

	public int getDisapproveNum() {
		return disapproveNum;
	}

	public int getIsJoined() {
		return isJoined;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNid() {
		return nid;
	}

	public String getPkDesc() {
		return pkDesc;
	}

	public String getPkTitle() {
		return pkTitle;
	}

	public void setApproveBtn(String approveBtn) {
		this.approveBtn = approveBtn;
	}

	public void setApproveDesc(String approveDesc) {
		this.approveDesc = approveDesc;
	}

	public void setApproveNum(int approveNum) {
		this.approveNum = approveNum;
	}

	public void setDisapproveBtn(String disapproveBtn) {
		this.disapproveBtn = disapproveBtn;
	}

	public void setDisapproveDesc(String disapproveDesc) {
		this.disapproveDesc = disapproveDesc;
	}

	public void setDisapproveNum(int disapproveNum) {
		this.disapproveNum = disapproveNum;
	}

	public void setIsJoined(int isJoined) {
		this.isJoined = isJoined;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setPkDesc(String pkDesc) {
		this.pkDesc = pkDesc;
	}

	public void setPkTitle(String pkTitle) {
		this.pkTitle = pkTitle;
	}
	
}
