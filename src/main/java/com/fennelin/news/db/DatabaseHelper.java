/*
 * Defines the SQLite schema for the news app and gives the DAOs one shared helper. onCreate builds
 * the channel, local_city_info and historical_seacher_words tables, then seeds the default
 * channels from two parallel arrays. onUpgrade brings an older database forward one step at a
 * time, rewriting oldVersion so that each step falls through into the next.
 */
package com.fennelin.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fennelin_news_siqi.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on installed databases; the steps there
     * handle versions 1 and 2.
     */
    private static final int DATABASE_VERSION = 3;

    private static volatile DatabaseHelper inst;

    /**
     * Double-checked locking on the volatile inst means the first caller's context builds the
     * single helper, and contexts passed later are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (inst == null) {
            synchronized (DatabaseHelper.class) {
                if (inst == null) {
                    inst = new DatabaseHelper(context);
                }
            }
        }
        return inst;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private final String channelTableSql = "CREATE TABLE IF NOT EXISTS channel" + " (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE DEFAULT 1,"
            + " key CHAR NOT NULL," // 频道中文名称
            + " value TEXT NOT NULL," // 频道英文标识
            + " mark INTEGER NOT NULL DEFAULT 0,"
            + " type INTEGER NOT NULL DEFAULT 0,"
            + " sequence INTEGER NOT NULL," // 频道显示顺序
            + " offline_download INTEGER NOT NULL DEFAULT 0," // 是否支持离线下载
            // 0 不支持 1支持
            + " sign INTEGER NOT NULL DEFAULT 0"
            + ");";

    // 国内城市表
    private final String cityTableSql = "CREATE TABLE IF NOT EXISTS local_city_info" + " (" + "name TEXT NOT NULL," // 城市名字
            + " spell TEXT," // 城市拼音
            + " code TEXT NOT NULL," // 城市id
            + " common_used_city INTEGER DEFAULT 0" // 是否是 常用城市
            + ");";

    /**
     * 历史数据库创建
     */
    private final String searchTableSql = "CREATE TABLE IF NOT EXISTS historical_seacher_words" + " (" + "word TEXT NOT NULL," // 搜索记录
            + " insert_time INTEGER DEFAULT 0" // 搜索记录插入时间
            + ")";

    private final String newsTableSql = "create table news_info("
            + "nid text primary key,"
            + "title text,"
            + "source text,"
            + "url text,"
            + "itype integer,"
            + "thumbs text,"
            + "collect_time text,"
            + "news_type integer,"
            + "db_source integer,"
            +"ntime text,"
            +"ctype integer)";

    /**
     * channelTitles and channelKeys are index-aligned with 22 entries each; row i gets _id and
     * sequence i+1.
     */
    private final String[] channelTitles = new String[] { "推荐", "热点", "娱乐", "社会", "图片", "军事", "健康", "北京", "汽车", "数码", "体育", "时尚", "财经", "爆料", "朋友圈",
            "互联网", "旅游", "游戏", "房产", "教育", "段子",
            "直播" };
    private final String[] channelKeys = new String[] { "recommend", "hotspot", "entertainment", "society", "pic", "military", "health", "local_131", "car",
            "digital", "sports", "fashion", "finance", "baoliao", "friends", "internet", "traveling", "play", "house", "education", "jokes", "sportlive" };

    private void insertDefaultChannels(SQLiteDatabase db) {
        for (int i = 0, len = channelTitles.length; i < len; i++) {
            StringBuffer item = new StringBuffer();
            // Values follow column order _id, key, value, mark, type, sequence, offline_download,
            // sign; for example, i=7 yields INSERT INTO channel
            // VALUES(8,'北京','local_131',1,2,8,1,0);
            item.append("INSERT INTO channel VALUES(").append(i + 1).append(",'").append(channelTitles[i]).append("','").append(channelKeys[i]).append("',");
            // Indices 4, 7, 14, 20 and 21 override the default type, offline and sign values; only
            // index 21 is seeded with sign 1, and only 4 and 21 get type 3.
            if (i == 4) {
                // 图库频道
                item.append("1,").append(3).append(",").append(i + 1).append(",").append("0,").append("0);");
            } else if (i == 7) {
                // 北京频道
                item.append("1,").append(2).append(",").append(i + 1).append(",").append("1,").append("0);");
            } else if (i == 14) {
                // 朋友圈
                item.append("1,").append(1).append(",").append(i + 1).append(",").append("1,").append("0);");
            } else if (i == 20) {
                // 段子频道
                item.append("1,").append(1).append(",").append(i + 1).append(",").append("1,").append("0);");
            } else if (i == 21) {
                // 直播频道
                item.append("1,").append(3).append(",").append(i + 1).append(",").append("0,").append("1);");
            } else if (i < 16) {
                // Remaining indices below 16 get mark 1, type 1 and offline download 1.
                item.append("1,").append(1).append(",").append(i + 1).append(",").append("1,").append("0);");
            } else {
                // Indices 16 to 19 are seeded with mark 0 and offline download 0.
                item.append("0,").append(1).append(",").append(i + 1).append(",").append("0,").append("0);");
            }
            db.execSQL(item.toString());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(channelTableSql);
        db.execSQL(cityTableSql);
        db.execSQL(searchTableSql);
        // Default channels are seeded only when the database is first created; older databases get
        // their new rows from onUpgrade.
        insertDefaultChannels(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            // Uses the fixed _id 22 for the jokes channel with sign 1; the 2→3 step below resets
            // that sign to 0.
            db.execSQL("INSERT INTO channel VALUES(22,'段子','jokes',1,1,22,1,1)");
            db.execSQL("UPDATE channel SET sign = 0 WHERE value = 'pic'");
            db.execSQL("UPDATE channel SET sign = 0 WHERE value = 'friends'");
            db.execSQL("UPDATE channel SET sign = 0 WHERE value = 'activityarea'");
            db.execSQL("CREATE TABLE IF NOT EXISTS historical_seacher_words" + " (" + "word TEXT NOT NULL," // 搜索记录
                    + " insert_time INTEGER DEFAULT 0" // 搜索记录插入时间
                    + ")");
            // Moving oldVersion to 2 lets a version-1 database continue into the next step, so 1→3
            // runs both blocks.
            oldVersion = 2;
        }
        if (oldVersion == 2) {
            db.execSQL("UPDATE channel SET sign = 0 WHERE value = 'jokes'");
            // Adds sportlive as _id 23 with type 3 and sign 1, matching the row onCreate seeds at
            // index 21.
            db.execSQL("INSERT INTO channel VALUES(23,'直播','sportlive',1,3,23,0,1)");
        }
        // Because oldVersion may have been rewritten above, this catches every database that
        // started at version 1 or 2.
        if (oldVersion == 1 || oldVersion == 2) {
            db.execSQL("DELETE FROM channel WHERE value ='activityarea'");
        }
    }
}
