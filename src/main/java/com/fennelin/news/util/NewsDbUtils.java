/*
 * Static helpers that read and write the local LitePal tables newsinfobean and
 * newspkextrainfobean, keyed by the news nid string. Updates go through DataSupport.updateAll with
 * ContentValues, reads through findBySQL cursors, and bulk deletes through raw SQL on
 * Connector.getDatabase(). News rows are grouped per channel by channel_en and ordered by sequence
 * and time, and saveNewsList stamps each batch with the channel and a sequence value from the
 * caller. When a channel is trimmed or cleared, the PK rows of its news_type 6 articles are
 * deleted before the news rows, unless another channel still holds the same nid.
 */
package com.fennelin.news.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsPKExtraInfoBean;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class NewsDbUtils {
    /**
     * 更新评论数
     */
    public static void updateCommentCounts(NewsInfoBean newsInfoBean) {
        // A null or empty nid leaves both tables untouched, since every update here is keyed on
        // it.
        String nid = newsInfoBean.getNid();
        if (nid == null || nid.equals("")) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("comment_num", newsInfoBean.getComment_num());
        cv.put("comment_size", newsInfoBean.getComment_size());
        // updateAll changes every row with this nid, so an article stored under several channels
        // gets the new counts in each copy.
        DataSupport.updateAll(NewsInfoBean.class, cv, "nid = ?", nid);
        // 同步更新PK的支持数与反对数
        if (newsInfoBean.getNews_type() == 6) {
            // Without the extra PK object there is nothing to copy, so the method stops after the
            // comment update.
            if (newsInfoBean == null || newsInfoBean.getMore_cols() == null) {
                return;
            }
            // The same ContentValues is reused, so it is cleared to keep the comment columns out
            // of the PK-table update.
            cv.clear();
            cv.put("approveNum", newsInfoBean.getMore_cols().getApproveNum());
            cv.put("disapproveNum", newsInfoBean.getMore_cols().getDisapproveNum());
            DataSupport.updateAll(NewsPKExtraInfoBean.class, cv, "nid = ?", nid);
        }
    }

    /**
     * 喜欢新闻
     */
    public static void likeNews(String nid, int news_type) {
        // 表里面已经存在此新闻
        //赞注意赞加一的同时数据库中的赞数据也要加一
        Cursor c = DataSupport.findBySQL("select good_num,likesize from newsinfobean" + " where nid = ?", nid);
        // Reads the stored counts and writes them back plus one: good_num 7 and likesize 3 become
        // 8 and 4, and evaluated becomes 1. If no row has this nid, nothing is written.
        if (c != null && c.getCount() != 0) {
            if (c.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("evaluated", 1);
                cv.put("good_num", c.getInt(0) + 1);
                cv.put("likesize", c.getInt(1) + 1);
                DataSupport.updateAll(NewsInfoBean.class, cv, "nid = ?", nid);
            }
        }
        // The cursor is closed on both the found and the not-found paths.
        if (c != null) c.close();
    }

    /**
     * 不喜欢新闻
     */
    public static void dislikeNews(String nid, int news_type) {
        //踩注意踩加一的同时数据库中的踩数据也要加一
        Cursor c = DataSupport.findBySQL("select bad_num from newsinfobean where nid = ?", nid);
        // Same read-then-increment pattern as likeNews for the other side: bad_num 2 becomes 3,
        // and evaluated is set to 2, the value getEvaluation returns in slot 0.
        if (c != null && c.getCount() != 0) {
            if (c.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("evaluated", 2);
                cv.put("bad_num", c.getInt(0) + 1);
                DataSupport.updateAll(NewsInfoBean.class, cv, "nid = ?", nid);
            }
        }
        if (c != null) c.close();
    }

    /**
     * 更新新闻的收藏状态
     */
    public static void updateCollectStatus(String nid, boolean collectStatus) {
        ContentValues cv = new ContentValues();
        // Stored as a boolean column, and every row sharing the nid is updated, so the collected
        // mark shows in each channel that holds the article.
        cv.put("collect", collectStatus);
        DataSupport.updateAll(NewsInfoBean.class, cv, "nid = ?", nid);
        Log.d("log_dev", "updateCollectStatus " + " nid = " + nid + "collect = " + collectStatus);
    }

    /**
     * 把更新的新闻保存到数据库中
     */
    public static void saveNewsList(ArrayList<NewsInfoBean> newArticles, String channelName, int maxSequence) {
        /*秒数计算*/
        Log.d("log_dev", "serverDateToLitePalDate start time = " + System.currentTimeMillis());
        // Each article is flattened into string columns, stamped with channel and sequence, and
        // saved one at a time, and every article in the batch gets the same maxSequence value.
        for (int i = 0; i < newArticles.size(); i++) {
            {
                // 将thumbs里面的值拼接用逗号分隔，存储在数据库中
                if (newArticles.get(i).thumbs != null && newArticles.get(i).thumbs.length != 0) {
                    // Joins thumbs with commas and no trailing comma, so {a, b, c} becomes
                    // "a,b,c". A null or empty array leaves thumbs_orm as it was.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < newArticles.get(i).thumbs.length; j++) {
                        if (newArticles.get(i).thumbs.length == j + 1) {
                            stringBuilder.append(newArticles.get(i).thumbs[j]);
                        } else {
                            stringBuilder.append(newArticles.get(i).thumbs[j]).append(",");
                        }
                    }
                    if (stringBuilder != null) {
                        newArticles.get(i).setThumbs_orm(stringBuilder.toString());
                    }
                }
            }
            //体育,将icons，scores，teams存储在数据库中
            if (newArticles.get(i).getItype() == 11) {
                // For itype 11 the teams, scores and icons arrays must all be non-null, because
                // each is read for its length. Each is joined the same comma-separated way into
                // its _orm column.
                StringBuilder stringBuilderTeams = new StringBuilder();
                StringBuilder stringBuilderScores = new StringBuilder();
                StringBuilder stringBuilderIcons = new StringBuilder();
                for (int j = 0; j < newArticles.get(i).teams.length; j++) {
                    if (newArticles.get(i).teams.length == j + 1) {
                        stringBuilderTeams.append(newArticles.get(i).teams[j]);
                    } else {
                        stringBuilderTeams.append(newArticles.get(i).teams[j]).append(",");
                    }
                }
                if (stringBuilderTeams != null) {
                    newArticles.get(i).setTeams_orm(stringBuilderTeams.toString());
                }
                for (int j = 0; j < newArticles.get(i).scores.length; j++) {
                    if (newArticles.get(i).scores.length == j + 1) {
                        stringBuilderScores.append(newArticles.get(i).scores[j]);
                    } else {
                        stringBuilderScores.append(newArticles.get(i).scores[j]).append(",");
                    }
                }
                if (stringBuilderTeams != null) {
                    newArticles.get(i).setScores_orm(stringBuilderScores.toString());
                }
                for (int j = 0; j < newArticles.get(i).icons.length; j++) {
                    if (newArticles.get(i).icons.length == j + 1) {
                        stringBuilderIcons.append(newArticles.get(i).icons[j]);
                    } else {
                        stringBuilderIcons.append(newArticles.get(i).icons[j] + ",");
                    }
                }
                if (stringBuilderTeams != null) {
                    newArticles.get(i).setIcons_orm(stringBuilderIcons.toString());
                }
            }
            // 为新闻设置在频道中的排序
            newArticles.get(i).setSequence(maxSequence);
            // 为新闻添加所在频道的标志
            newArticles.get(i).setChannel_en(channelName);
            // save() inserts the flattened article through LitePal. The PK extra object below is
            // saved as a separate row.
            newArticles.get(i).save();
            // 保存PK的更多数据
            if (newArticles.get(i).getItype() == 4) {
                // The PK row is linked to its article only by nid, which the other methods look up
                // with "nid = ?". So the nid is copied onto it before it is saved, and more_cols
                // must be non-null for itype 4.
                newArticles.get(i).getMore_cols().setNid(newArticles.get(i).getNid());
                newArticles.get(i).getMore_cols().save();
            }
        }
        Log.d("log_dev", "serverDateToLitePalDate end time = " + System.currentTimeMillis());
    }

    /**
     * 获取喜欢和不喜欢新闻
     */
    public static int[] getEvaluation(String nid) {
        // Returns {evaluated, good_num, bad_num} from the first matching row. If nid has no row it
        // returns {0, 0, 0}, because Java zero-fills the new array.
        Cursor cursor = DataSupport.findBySQL("select evaluated,good_num,bad_num from newsinfobean"
                + " where nid = ?", nid);
        int[] ret = new int[3];
        if (cursor.moveToNext()) {
            // 喜欢还是不喜欢
            ret[0] = cursor.getInt(0);
            // 喜欢的人数
            ret[1] = cursor.getInt(1);
            // 不喜欢的人数
            ret[2] = cursor.getInt(2);
        }
        cursor.close();
        return ret;
    }

    /**
     * 更新新闻阅读状态
     */
    public static void updateReadStatus(String nid, boolean is_read) {
        // is_read is written into the SQL text as the literal 1 or 0, while nid stays a bound
        // parameter.
        String sql = "update newsinfobean set is_read = " + (is_read ? "1" : "0") + " where nid = ?";
        Connector.getDatabase().execSQL(sql, new Object[] {nid});
    }

    /**
     * 获取pk数据
     */
    public static int[] getPkStats(String nid) {
        // Returns {isJoined, approveNum, disapproveNum}. isJoined is 1 after updatePkApprove and 2
        // after updatePkDisapprove, and all three are 0 when no PK row exists.
        Cursor cursor = DataSupport.findBySQL(
                "select isJoined,approveNum,disapproveNum from newspkextrainfobean" + " where nid = ?", nid);
        int[] ret = new int[3];
        if (cursor.moveToNext()) {
            ret[0] = cursor.getInt(0);
            ret[1] = cursor.getInt(1);
            ret[2] = cursor.getInt(2);
        }
        cursor.close();
        return ret;
    }

    /**
     * 获取评论数
     */
    public static int getCommentSize(String nid) {
        // Returns 0 when the nid has no row, which a caller cannot tell apart from a stored count
        // of zero.
        Cursor cursor = DataSupport.findBySQL("select comment_size from newsinfobean where nid = ?", nid);
        int ret = 0;
        if (cursor.moveToNext()) {
            ret = cursor.getInt(0);
        }
        cursor.close();
        return ret;
    }

    /**
     * 更新评论数
     */
    public static void updateCommentSize(String nid, int comment_size) {
        ContentValues cv = new ContentValues();
        cv.put("comment_size", comment_size);
        // Both counters get the same value, while updateCommentCounts copies them separately from
        // the bean.
        cv.put("comment_num", comment_size);
        DataSupport.updateAll(NewsInfoBean.class, cv, "nid = ?", nid);
    }

    /**
     * 缓存订阅新闻的清理
     */
    public static void trimChannelNews(String channelName) {
        Log.d("log_dev", "start time = " + System.currentTimeMillis());
        // Trimming runs only when the whole table, across all channels, holds more than 50 rows.
        // Below that nothing is deleted, including entertainment posters.
        if (DataSupport.count(NewsInfoBean.class) > 50) {
            // The cut-off is per channel: it deletes rows older than the oldest of the channel's
            // 50 newest by time. With 60 rows, the 50 newest set the minimum time and up to 10
            // older rows go, while rows tied at that time stay.
            String sql = "delete from newsinfobean where channel_en = ?"
                    + " and time < (select min(time)" + " from (select * from newsinfobean where channel_en = ?"
                    + " order by time desc limit 50) tmp)";
            // For the entertainment channel, poster rows are cut down to the one with the highest
            // id, whatever channel the others belong to.
            if (channelName.equals("entertainment")) {
                Connector.getDatabase().execSQL("delete from newsinfobean where isentertainmentposter = 1" +
                        " and id < (select max(id) from newsinfobean where isentertainmentposter = 1)");
            }
            // Selects the type-6 rows that the final delete will remove, using the same time
            // cut-off, so their PK rows can be cleared while the ids still resolve to nids.
            String sql2 = "select id from newsinfobean where channel_en = ?"
                    + " and news_type = 6 and time < (select min(time)"
                    + " from (select * from newsinfobean where channel_en = ?"
                    + "  order by time desc limit 50) tmp)";
            Cursor cursor = Connector.getDatabase().rawQuery(sql2, new String[] {channelName, channelName});
            if (cursor != null && cursor.getCount() != 0) {
                // Builds an id list such as "12,15,20" for the IN clause, from int values read off
                // the cursor.
                StringBuilder stringBuilder = new StringBuilder();
                boolean first = true;
                while (cursor.moveToNext()) {
                    if (first) {
                        stringBuilder.append(cursor.getInt(cursor.getColumnIndex("id")));
                        first = false;
                    } else {
                        stringBuilder.append("," + cursor.getInt(cursor.getColumnIndex("id")));
                    }
                }
                // 删除多余的 PK 问题
                String sql3 = "delete from newspkextrainfobean where nid in (select nid from newsinfobean where id in ("
                        + stringBuilder + ")) and nid not in (select nid from newsinfobean where channel_en <> ?);";
                // A PK row is kept if its nid still appears in some other channel, because that
                // copy still needs its approve and disapprove data.
                Connector.getDatabase().execSQL(sql3, new Object[] {channelName});
            }
            if (cursor != null) cursor.close();
            // The news rows are deleted only after the PK cleanup, because sql3 finds nids through
            // these rows. Deleting them first would leave PK rows that nothing references.
            Connector.getDatabase().execSQL(sql, new Object[] {channelName, channelName});
        }
        Log.d("log_dev", "end time = " + System.currentTimeMillis());
    }

    /**
     * 更新pk的支持
     */
    public static void updatePkApprove(String nid, int approveNum) {
        ContentValues cv = new ContentValues();
        // isJoined 1 marks an approve vote. approveNum is replaced with the caller's count, not
        // incremented.
        cv.put("isJoined", 1);
        cv.put("approveNum", approveNum);
        DataSupport.updateAll(NewsPKExtraInfoBean.class, cv, "nid = ?", nid);
    }

    /**
     * 清除订阅频道新闻
     */
    public static void clearChannelNews(String channelName) {
        // Same two-step order as trimChannelNews but without the time cut-off: PK rows of the
        // channel's type-6 news are removed first, then every news row of the channel.
        String sql2 = "select id from newsinfobean where channel_en = ? and news_type = 6";
        Cursor cursor = Connector.getDatabase().rawQuery(sql2, new String[] {channelName});
        if (cursor != null && cursor.getCount() != 0) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            while (cursor.moveToNext()) {
                if (first) {
                    sb.append(cursor.getInt(cursor.getColumnIndex("id")));
                    first = false;
                } else {
                    sb.append("," + cursor.getInt(cursor.getColumnIndex("id")));
                }
            }
            String sql3 = "delete from newspkextrainfobean where nid in (select nid from newsinfobean where id in ("
                    + sb + ")) and nid not in (select nid from newsinfobean where channel_en <> ?);";
            Connector.getDatabase().execSQL(sql3, new Object[] {channelName});
        }
        if (cursor != null) cursor.close();
        Connector.getDatabase().execSQL("delete from newsinfobean where channel_en = ?", new Object[] {channelName});
    }

    /**
     * 更新pk的不支持
     */
    public static void updatePkDisapprove(String nid, int disapproveNum) {
        ContentValues cv = new ContentValues();
        // isJoined 2 marks a disapprove vote, which getPkStats reports in slot 0.
        cv.put("isJoined", 2);
        cv.put("disapproveNum", disapproveNum);
        DataSupport.updateAll(NewsPKExtraInfoBean.class, cv, "nid = ?", nid);
    }

    /**
     * 数据库中的最大stime
     */
    public static long getMaxStime(String channelName) {
        // For a channel with no rows, max() returns one row holding NULL, which the cursor reads
        // as 0, so the method returns 0L.
        long maxStime = 0L;
        Cursor cursor = DataSupport.findBySQL("select max(stime) from newsinfobean" + " where channel_en = ?",
                channelName);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToNext()) {
                maxStime = cursor.getLong(0);
            }
        }
        if (cursor != null) cursor.close();
        return maxStime;
    }

    /**
     * 删除新闻，PK类新闻同时删除其PK数据
     */
    public static void deleteNews(String nid, int newsType) {
        // Deletes the article from every channel. Its PK row goes only when newsType is 6, and
        // without the other-channel check that the channel clean-ups apply.
        Connector.getDatabase().execSQL("delete from newsinfobean where nid = ?", new Object[] {nid});
        if (newsType == 6) {
            Connector.getDatabase().execSQL("delete from newspkextrainfobean where nid = ?", new Object[] {nid});
        }
    }

    /**
     * 获取频道中的最大序列
     */
    public static int getMaxSequence(String channelName) {
        // An empty channel returns 0 in the same way as getMaxStime.
        int maxSequence = 0;
        Cursor cursor = DataSupport.findBySQL("select max(sequence) from newsinfobean"  +
                " where channel_en = ?", channelName);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToNext()) {
                maxSequence = cursor.getInt(0);
            }
        }
        if (cursor != null) cursor.close();
        return maxSequence;
    }


}
