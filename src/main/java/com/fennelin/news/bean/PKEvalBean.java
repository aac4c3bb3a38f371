/*
 * Adds the approve and disapprove vote totals to NormalBean's status and message.
 */
package com.fennelin.news.bean;

public class PKEvalBean extends NormalBean{

	/**  赞成票 */
	public int approve_num;
	/**  反对票 */
	public int disapprove_num;
	
}
