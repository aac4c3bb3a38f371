/*
 * Part of the stand-in for the app's news server (see NewsServer): the "*.m" actions and pages.
 * News, pictures, users and seed comments come from the data file; everything that clients post
 * (comments, votes, likes, follows, collections, bindings, feeds, messages, reports, feedback,
 * analytics uploads) is kept in memory and shows in later answers. Answers use the JSON shapes
 * of the app's beans in com.fennelin.news.bean: status 1 is success, status 0 an error with msg.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToLongFunction;
import java.util.regex.Pattern;

final class NewsApi {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final int FRIEND_PAGE = 20;
    private static final int FEED_PAGE = 10;
    private static final int COLLECT_PAGE = 10;
    private static final int COMMENT_PAGE = 20;
    private static final long MINUTE = 60000L;
    private static final List<String> ACCOUNT_TYPES = Arrays.asList("sina", "qq", "wechat", "phone");

    // ---- the data file -------------------------------------------------------------------

    static final class Data {
        Version version;
        Ad ad;
        List<String> channels;
        List<String> hotWords;
        List<Item> news;
        List<Category> pictureCategories;
        List<PicSet> pictureSets;
        List<User> users;
        List<List<String>> follows;
        List<SeedComment> comments;
        List<List<String>> collections;
        List<Activity> activities;
    }

    static final class Version {
        int versionCode;
        String versionName;
        String changLog;
        int force;
        String apkSize;
        long publishMinutesAgo;
    }

    static final class Ad {
        String id;
        String title;
        String content;
        int imgType;
    }

    static final class Item {
        String nid;
        String title;
        String source;
        String content;
        long minutesAgo;
        Long kickoffMinutes;
        boolean poster;
        List<String> channels = new ArrayList<String>();
        int itype;
        int ctype;
        int news_type;
        int db = 1;
        int thumbs;
        int images;
        List<String> tags = new ArrayList<String>();
        List<String> paragraphs = new ArrayList<String>();
        List<String> pictures;
        int good;
        int bad;
        Subject subject;
        Pk pk;
        List<String> teams;
        List<Integer> goals1;
        List<Integer> goals2;
        transient long time;
    }

    static final class Subject {
        int type;
        String explain;
        List<Section> sections;
    }

    static final class Section {
        String tag;
        List<String> nids;
    }

    static final class Pk {
        String pkTitle;
        String pkDesc;
        String approveBtn;
        String disapproveBtn;
        String approveDesc;
        String disapproveDesc;
        String newsTitle;
        String newsContent;
        int approve;
        int disapprove;
    }

    static final class Category {
        String tagEn;
        String tag;
    }

    static final class PicSet {
        String nid;
        String cat;
        String title;
        int count;
        long minutesAgo;
        boolean gif;
        transient long time;
    }

    static final class User {
        String uid;
        String nick;
        String signature;
        String avatar;
        int sex;
        Map<String, String> accounts = new HashMap<String, String>();
        transient Map<String, String> accountNicks = new HashMap<String, String>();
        transient long created;
        transient byte[] avatarPng;
    }

    static final class SeedComment {
        String nid;
        String uid;
        String content;
        long minutesAgo;
        int likes;
    }

    static final class Activity {
        String title;
        String desc;
    }

    // ---- what clients post -------------------------------------------------------------------

    static final class Comment {
        String cid;
        String nid;
        String uid;
        String nick;
        String icon;
        String content;
        long time;
        Comment ref;
        int likeBase;
        final Map<String, Integer> votes = new HashMap<String, Integer>();
    }

    static final class Feed {
        String dtid;
        String uid;
        String nid;
        String comment;
        int mtype;
        long time;
        final List<Reply> replies = new ArrayList<Reply>();
        final Map<String, Long> likers = new LinkedHashMap<String, Long>();
    }

    static final class Reply {
        String uid;
        String content;
        long time;
    }

    static final class Msg {
        String to;
        String from;
        int mtype;
        String nid;
        String dtid;
        String content;
        String ori;
        long time;
        boolean read;
    }

    static final class Collect {
        String nid;
        int newsType;
        int itype;
        int ctype;
        long time;
    }

    static final class Follow {
        String from;
        String to;
        long time;
    }

    private final int port;
    private final Data data;
    private final long startTime = System.currentTimeMillis();
    private long lastStamp;
    private int nextUid = 1001;
    private int nextCid = 1;
    private int nextDtid = 1;
    private final Random random = new Random();

    private final Map<String, Item> items = new LinkedHashMap<String, Item>();
    private final Map<String, PicSet> picSets = new LinkedHashMap<String, PicSet>();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final List<Follow> follows = new ArrayList<Follow>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final Map<String, Map<String, Integer>> newsVotes = new HashMap<String, Map<String, Integer>>();
    private final Map<String, Map<String, Integer>> pkVotes = new HashMap<String, Map<String, Integer>>();
    private final Map<String, Set<String>> dislikes = new HashMap<String, Set<String>>();
    private final Map<String, List<Collect>> collections = new HashMap<String, List<Collect>>();
    private final List<Feed> feeds = new ArrayList<Feed>();
    private final List<Msg> messages = new ArrayList<Msg>();
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    private final Map<String, Integer> searches = new HashMap<String, Integer>();
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<String, List<Map<String, Object>>>();
    private final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();

    static Data load(File file) throws IOException {
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return GSON.fromJson(json, Data.class);
    }

    NewsApi(int port, Data data) {
        this.port = port;
        this.data = data;
        for (Item item : data.news) {
            item.time = item.kickoffMinutes != null
                    ? startTime + item.kickoffMinutes * MINUTE
                    : startTime - item.minutesAgo * MINUTE;
            items.put(item.nid, item);
        }
        for (PicSet set : data.pictureSets) {
            set.time = startTime - set.minutesAgo * MINUTE;
            picSets.put(set.nid, set);
        }
        long created = startTime - 10000 * MINUTE;
        for (User user : data.users) {
            user.created = created;
            created += MINUTE;
            users.put(user.uid, user);
        }
        for (List<String> f : data.follows) {
            Follow follow = new Follow();
            follow.from = f.get(0);
            follow.to = f.get(1);
            follow.time = startTime - Long.parseLong(f.get(2)) * MINUTE;
            follows.add(follow);
        }
        int offset = 0;
        for (SeedComment seed : data.comments) {
            User user = users.get(seed.uid);
            Comment c = newComment(seed.nid, user, seed.content, null,
                    startTime - seed.minutesAgo * MINUTE + offset++);
            c.likeBase = seed.likes;
            addFeed(seed.uid, 2, seed.nid, seed.content, c.time);
        }
        for (List<String> seed : data.collections) {
            Item item = items.get(seed.get(1));
            Collect collect = new Collect();
            collect.nid = item.nid;
            collect.newsType = item.news_type;
            collect.itype = item.itype;
            collect.ctype = item.ctype;
            collect.time = startTime - Long.parseLong(seed.get(2)) * MINUTE;
            collectionsOf(seed.get(0)).add(0, collect);
            addFeed(seed.get(0), 1, item.nid, null, collect.time);
        }
    }

    // ---- requests ----------------------------------------------------------------------------

    final class Req {
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final String base;
        final User me;
        final String key;

        Req(Map<String, String> p, Map<String, byte[]> files, String base) {
            this.p = p;
            this.files = files;
            this.base = base;
            String uid = s("uid");
            this.me = uid == null ? null : users.get(uid);
            String udid = s("udid");
            this.key = me != null ? me.uid : "device:" + (udid == null ? "" : udid);
        }

        String s(String name) {
            String value = p.get(name);
            if (value == null) {
                return null;
            }
            value = value.trim();
            return value.isEmpty() ? null : value;
        }

        Integer i(String name) {
            String value = s(name);
            try {
                return value == null ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(String name, int fallback) {
            Integer value = i(name);
            return value == null ? fallback : value;
        }

        long l(String name, long fallback) {
            String value = s(name);
            try {
                return value == null ? fallback : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The search word: the app encodes it once itself before its HTTP client encodes it. */
        String keyword() {
            String value = s("keywords");
            if (value != null && value.matches(".*%[0-9A-Fa-f]{2}.*")) {
                try {
                    value = URLDecoder.decode(value, "UTF-8").trim();
                } catch (Exception e) {
                    // kept as it came
                }
            }
            return value;
        }
    }

    synchronized Object call(String action, Map<String, String> params, Map<String, byte[]> files, String base) {
        Req r = new Req(params, files, base);
        switch (action) {
            case "welcome_ad": return welcomeAd(r);
            case "moreNews3": return newsList(r);
            case "moreNews2": return moreNews2(r);
            case "refresh": return liveScores(r);
            case "newsContent": return newsContent(r);
            case "newsAffiliated": return newsExtras(r);
            case "relatedNews": return relatedNews(r);
            case "newsEval": return newsEval(r);
            case "pkNewsEval": return pkEval(r);
            case "toUnLikeNews": return dislike(r);
            case "reportNews": return report(r);
            case "comment": return postComment(r);
            case "listComment": return listComments(r);
            case "likeComment": return likeComment(r);
            case "galleryNewsData": return gallery(r);
            case "moreGallery": return moreGallery(r);
            case "topicNewsData": return subject(r);
            case "hotwords": return hotWords(r);
            case "suggest": return suggest(r);
            case "toCollection": return collect(r);
            case "toCancelCollection": return cancelCollect(r);
            case "collectionList": return collectionList(r);
            case "sendValidCode": return sendCode(r);
            case "login": return login(r);
            case "toBind": return bind(r);
            case "toCannelBind": return unbind(r);
            case "updateProfile": return updateProfile(r);
            case "userProfile": return userProfile(r);
            case "toAddNvshen": return follow(r);
            case "toCancelNvshen": return unfollow(r);
            case "toListNvshen": return followList(r, true);
            case "toListDiaosi": return followList(r, false);
            case "toListNewFriends": return newFriends(r);
            case "someoneDongtai": return userFeeds(r);
            case "friendsDongtai": return friendFeeds(r);
            case "likeList": return feedLikes(r);
            case "commentList": return feedComments(r);
            case "toLikeDongTai": return likeFeed(r);
            case "toCommentDongTai": return commentFeed(r);
            case "myMessage2": return myMessages(r);
            case "newMessageCount": return messageCount(r);
            case "vcheck": return versionCheck(r);
            case "feedback": return feedback(r);
            default: return null;
        }
    }

    // ---- splash ad, version ----------------------------------------------------------------

    private Object welcomeAd(Req r) {
        String adId = r.s("adId");
        if (adId == null) {
            return error("缺少参数adId");
        }
        Ad ad = data.ad;
        Map<String, Object> answer = ok();
        long now = System.currentTimeMillis();
        answer.put("result", 1);
        answer.put("type", ad.imgType);
        answer.put("nextAdId", ad.id);
        answer.put("redirectUrl", r.base + "ad/" + ad.id + ".html");
        answer.put("redirectTitle", ad.title);
        answer.put("splashTitle", ad.title);
        answer.put("splashContent", ad.content);
        answer.put("currentTime", now);
        answer.put("deadline", now + 7 * 24 * 60 * MINUTE);
        // A client that already holds this ad gets no pictures and shows the one it cached.
        answer.put("update", adId.equals(ad.id) ? 0 : 1);
        if (!adId.equals(ad.id)) {
            int width = r.i("width", 480);
            int height = r.i("height", 800);
            answer.put("img", Collections.singletonList(map("name", ad.id,
                    "url", img(r.base, "ad_" + ad.id, width, height), "imgType", ad.imgType)));
        }
        return answer;
    }

    private Object versionCheck(Req r) {
        Integer vc = r.i("vc");
        if (vc == null) {
            return error("参数错误：vc");
        }
        Version v = data.version;
        Map<String, Object> answer = ok();
        answer.put("need", vc < v.versionCode ? 1 : 0);
        answer.put("versionCode", v.versionCode);
        answer.put("versionName", v.versionName);
        answer.put("changLog", v.changLog);
        answer.put("force", v.force);
        answer.put("publishDate", startTime - v.publishMinutesAgo * MINUTE);
        answer.put("apkSize", v.apkSize);
        answer.put("url", r.base + "download/app.apk");
        return answer;
    }

    byte[] apkBytes() {
        byte[] apk = new byte[1024];
        byte[] head = ("PK stand-in package, version " + data.version.versionName).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, apk, 0, head.length);
        return apk;
    }

    // ---- news lists ----------------------------------------------------------------------------

    private Object newsList(Req r) {
        String pull = r.s("pull_type");
        String channel = r.s("channel");
        if (channel == null || !("down".equals(pull) || "up".equals(pull))) {
            return listError("参数错误", false);
        }
        // a city's channel is "local_" and its code: its news are those of that city
        String chan = channel.startsWith("local_") ? "local" : channel;
        if (!data.channels.contains(chan)) {
            return listError("频道不存在：" + channel, false);
        }
        long stime = r.l("stime", 0);
        int count = Math.max(1, r.i("count", 15));
        int sequence = r.i("sequence", 0);
        Set<String> hidden = dislikes.get(r.key);
        List<Item> list = new ArrayList<Item>();
        for (Item item : items.values()) {
            if (item.channels.contains(channel) && (hidden == null || !hidden.contains(item.nid))) {
                list.add(item);
            }
        }
        list.sort(Comparator.comparingLong((Item item) -> item.time).reversed());
        List<Item> pageItems = page(list, item -> item.time, pull, stime, count);
        if (pageItems.isEmpty()) {
            Map<String, Object> answer = listError("up".equals(pull) ? "没有更多新闻了" : "暂无新的内容", "up".equals(pull));
            answer.put("ch", channel);
            answer.put("sequence", sequence);
            return answer;
        }
        List<Object> news = new ArrayList<Object>();
        for (Item item : pageItems) {
            news.add(newsInfo(item, r, true));
        }
        Map<String, Object> answer = ok();
        answer.put("baseurl", r.base + "img/");
        answer.put("news", news);
        answer.put("ch", channel);
        answer.put("page", "down".equals(pull) ? 0 : 1);
        answer.put("sequence", "down".equals(pull) ? sequence + 1 : sequence);
        Item last = pageItems.get(pageItems.size() - 1);
        answer.put("bottom", "up".equals(pull) && list.indexOf(last) == list.size() - 1);
        if ("down".equals(pull) && "entertainment".equals(chan)) {
            List<Object> posters = new ArrayList<Object>();
            for (Item item : list) {
                if (item.poster) {
                    posters.add(newsInfo(item, r, true));
                }
            }
            answer.put("poster_news", posters);
        }
        return answer;
    }

    private Object moreNews2(Req r) {
        String channel = r.s("channel");
        if ("imgscover".equals(channel)) {
            return pictureChannel(r);
        } else if ("imgslist".equals(channel)) {
            return waterfall(r);
        } else if (r.p.containsKey("keywords")) {
            return search(r);
        }
        return listError("参数错误", false);
    }

    private Object search(Req r) {
        String word = r.keyword();
        Integer page = r.i("page");
        int size = Math.max(1, r.i("size", 20));
        if (word == null || page == null || page < 0) {
            return listError("参数错误", true);
        }
        if (page == 0) {
            searches.merge(word, 1, Integer::sum);
        }
        // titles that hold the word, of items that the results list opens (as articles), the hits
        // marked <em> as the list shows them
        Pattern hit = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE);
        List<Item> found = new ArrayList<Item>();
        for (Item item : items.values()) {
            if (item.ctype <= 3 && item.itype != 9 && hit.matcher(item.title).find()) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong((Item item) -> item.time).reversed());
        int from = page * size;
        if (from >= found.size()) {
            Map<String, Object> answer = listError(found.isEmpty() ? "没有找到相关新闻" : "没有更多了", true);
            answer.put("page", page);
            return answer;
        }
        int to = Math.min(found.size(), from + size);
        List<Object> news = new ArrayList<Object>();
        for (Item item : found.subList(from, to)) {
            Map<String, Object> bean = newsInfo(item, r, false);
            bean.put("title", hit.matcher(item.title).replaceAll("<em>$0</em>"));
            news.add(bean);
        }
        return ok("baseurl", "", "news", news, "page", page, "bottom", to >= found.size());
    }

    private Object liveScores(Req r) {
        String nids = r.s("nids");
        if (!"sportlive".equals(r.s("channel")) || nids == null) {
            return error("参数错误");
        }
        List<Object> list = new ArrayList<Object>();
        for (String nid : nids.split(",")) {
            Item item = items.get(nid.trim());
            if (item != null && item.itype == 11) {
                int[] score = score(item);
                list.add(map("nid", item.nid, "score1", String.valueOf(score[0]),
                        "score2", String.valueOf(score[1]), "status", score[2]));
            }
        }
        return ok("length", list.size(), "list", list);
    }

    /** Score of team one, of team two and the match status (1 not begun, 2 playing, 3 over), by the clock. */
    private int[] score(Item item) {
        long minute = Math.floorDiv(System.currentTimeMillis() - item.time, MINUTE);
        int status = minute < 0 ? 1 : minute < 105 ? 2 : 3;
        int one = 0;
        int two = 0;
        if (status > 1) {
            for (int goal : item.goals1) {
                one += goal <= minute ? 1 : 0;
            }
            for (int goal : item.goals2) {
                two += goal <= minute ? 1 : 0;
            }
        }
        return new int[]{one, two, status};
    }

    // ---- one news item -------------------------------------------------------------------------

    private Item itemFor(Req r) {
        String nid = r.s("nid");
        Item item = nid == null ? null : items.get(nid);
        Integer db = r.i("db_source");
        if (item != null && db != null && db > 0 && db != item.db) {
            return null;
        }
        return item;
    }

    private Object newsContent(Req r) {
        Item item = itemFor(r);
        if (item == null) {
            return error("新闻不存在");
        }
        Map<String, Object> answer = ok();
        answer.put("news_title", item.title);
        answer.put("news_source", item.source);
        answer.put("news_showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.time)));
        answer.put("share_url", shareUrl(r.base, item));
        answer.put("original_url", r.base + "page/" + item.nid + ".html");
        answer.put("base_image_url", r.base + "img/");
        List<Object> images = new ArrayList<Object>();
        StringBuilder body = new StringBuilder();
        List<String> paragraphs = item.paragraphs.isEmpty() && item.content != null
                ? Collections.singletonList(item.content) : item.paragraphs;
        for (int i = 0; i < paragraphs.size(); i++) {
            body.append("<p>").append(Pages.escape(paragraphs.get(i))).append("</p>");
            if (i < item.images) {
                body.append("<p>news_content_image</p>");
                images.add(map("id", item.nid + "_c" + i, "width", 400, "height", 300,
                        "url_small", item.nid + "_c" + i + "_200x150.png",
                        "url_big", item.nid + "_c" + i + "_400x300.png"));
            }
        }
        answer.put("news_content", body.toString());
        answer.put("images", images);
        if (item.pk != null) {
            answer.put("pk_news", pkInfo(item, r));
        }
        return answer;
    }

    private Object newsExtras(Req r) {
        Item item = itemFor(r);
        if (item == null) {
            return error("新闻不存在");
        }
        Map<String, Object> answer = ok();
        List<Comment> list = commentsOf(item.nid);
        int mine = vote(newsVotes, item.nid, r.key);
        answer.put("isCollect", collected(r.key, item.nid));
        answer.put("c_num", list.size());
        answer.put("evaluation", new int[]{mine, good(item), bad(item)});
        answer.put("isPraise", mine == 1);
        answer.put("itype", item.itype);
        answer.put("thumbs", thumbs(item, r.base, false));
        if (item.pk != null) {
            int[] pk = pkCounts(item);
            answer.put("approveNum", pk[0]);
            answer.put("disapproveNum", pk[1]);
            answer.put("isJoined", vote(pkVotes, item.nid, r.key));
        }
        List<Object> hot = new ArrayList<Object>();
        for (Comment c : hotComments(list, 3)) {
            hot.add(extraComment(c, item, r));
        }
        List<Object> latest = new ArrayList<Object>();
        for (Comment c : list.subList(0, Math.min(5, list.size()))) {
            latest.add(extraComment(c, item, r));
        }
        answer.put("comments_hot", hot);
        answer.put("comments", latest);
        return answer;
    }

    private Object relatedNews(Req r) {
        Item item = itemFor(r);
        if (item == null) {
            return error("新闻不存在");
        }
        int count = Math.max(1, r.i("count", 3));
        List<Item> others = new ArrayList<Item>();
        Map<Item, Integer> weight = new HashMap<Item, Integer>();
        for (Item other : items.values()) {
            // only what the article screen opens: articles and PK news, no ads or jokes
            if (other == item || other.ctype > 3 || other.itype == 9 || other.news_type == 7) {
                continue;
            }
            int w = 0;
            for (String tag : other.tags) {
                w += item.tags.contains(tag) ? 10 : 0;
            }
            for (String channel : other.channels) {
                w += item.channels.contains(channel) ? 1 : 0;
            }
            if (w > 0) {
                others.add(other);
                weight.put(other, w);
            }
        }
        others.sort((a, b) -> weight.get(a).equals(weight.get(b))
                ? Long.compare(b.time, a.time) : weight.get(b) - weight.get(a));
        List<Object> news = new ArrayList<Object>();
        for (Item other : others.subList(0, Math.min(count, others.size()))) {
            news.add(newsInfo(other, r, false));
        }
        return ok("news", news, "relatedNewsTags", new ArrayList<String>(item.tags), "baseurl", "");
    }

    private Object newsEval(Req r) {
        Item item = itemFor(r);
        Integer eval = r.i("evaluation");
        if (item == null || eval == null || (eval != 1 && eval != 2)) {
            return error("参数错误");
        }
        Map<String, Integer> votes = newsVotes.computeIfAbsent(item.nid, k -> new HashMap<String, Integer>());
        if (votes.containsKey(r.key)) {
            return error("您已经评价过了");
        }
        votes.put(r.key, eval);
        return ok();
    }

    private Object pkEval(Req r) {
        Item item = itemFor(r);
        Integer eval = r.i("evaluation");
        if (item == null || item.pk == null || eval == null || (eval != 1 && eval != 2)) {
            return error("参数错误");
        }
        Map<String, Integer> votes = pkVotes.computeIfAbsent(item.nid, k -> new HashMap<String, Integer>());
        if (votes.containsKey(r.key)) {
            Map<String, Object> answer = error("您已经投过票了");
            putPkCounts(answer, item);
            return answer;
        }
        votes.put(r.key, eval);
        Map<String, Object> answer = ok();
        putPkCounts(answer, item);
        return answer;
    }

    private void putPkCounts(Map<String, Object> answer, Item item) {
        int[] pk = pkCounts(item);
        answer.put("approve_num", pk[0]);
        answer.put("disapprove_num", pk[1]);
    }

    private Object dislike(Req r) {
        Item item = itemFor(r);
        if (item == null || r.i("reason") == null) {
            return error("参数错误");
        }
        dislikes.computeIfAbsent(r.key, k -> new HashSet<String>()).add(item.nid);
        return ok();
    }

    private Object report(Req r) {
        String nid = r.s("nid");
        Integer type = r.i("report_type");
        if (nid == null || type == null || (!items.containsKey(nid) && !picSets.containsKey(nid))) {
            return error("参数错误");
        }
        Map<String, String> report = new LinkedHashMap<String, String>();
        report.put("user", r.key);
        report.put("nid", nid);
        report.put("news_type", r.s("news_type"));
        report.put("report_type", String.valueOf(type));
        report.put("report_msg", r.s("report_msg"));
        reports.add(report);
        return ok();
    }

    // ---- comments on news --------------------------------------------------------------------

    private Object postComment(Req r) {
        Item item = itemFor(r);
        String content = r.s("content");
        if (item == null) {
            return error("新闻不存在");
        }
        if (content == null) {
            return error("评论内容不能为空");
        }
        Comment ref = null;
        String refcid = r.s("refcid");
        if (refcid != null) {
            ref = findComment(refcid);
            if (ref == null || !ref.nid.equals(item.nid)) {
                return error("回复的评论不存在");
            }
        }
        Comment c = newComment(item.nid, r.me, content, ref, stamp());
        if (r.me != null) {
            addFeed(r.me.uid, 2, item.nid, content, c.time);
        }
        if (ref != null && ref.uid != null && (r.me == null || !ref.uid.equals(r.me.uid))) {
            addMessage(ref.uid, r.me, 2, item.nid, null, content, ref.content);
        }
        return ok("content", commentBean(c, r), "c_num", commentsOf(item.nid).size());
    }

    private Object listComments(Req r) {
        Item item = itemFor(r);
        String ctype = r.s("ctype");
        if (item == null || !("all".equals(ctype) || "last".equals(ctype))) {
            return error("参数错误");
        }
        List<Comment> list = commentsOf(item.nid);
        int count = Math.max(1, r.i("count", COMMENT_PAGE));
        List<Object> hot = new ArrayList<Object>();
        if ("all".equals(ctype)) {
            for (Comment c : hotComments(list, 5)) {
                hot.add(commentBean(c, r));
            }
        }
        List<Object> last = new ArrayList<Object>();
        for (Comment c : page(list, c -> c.time, r.s("pull_type"), r.l("stime", 0), count)) {
            last.add(commentBean(c, r));
        }
        return ok("nid", item.nid, "commentTotalNum", list.size(), "hot", hot, "last", last);
    }

    private Object likeComment(Req r) {
        Comment c = findComment(r.s("refcid"));
        Integer eval = r.i("eval");
        if (c == null || !c.nid.equals(r.s("nid")) || eval == null || (eval != 1 && eval != 2)) {
            return error("参数错误");
        }
        if (c.votes.containsKey(r.key)) {
            return error("您已经评价过了");
        }
        c.votes.put(r.key, eval);
        if (eval == 1 && c.uid != null && (r.me == null || !c.uid.equals(r.me.uid))) {
            addMessage(c.uid, r.me, 3, c.nid, null, null, c.content);
        }
        return ok();
    }

    private Comment newComment(String nid, User user, String content, Comment ref, long time) {
        Comment c = new Comment();
        c.cid = String.valueOf(nextCid++);
        c.nid = nid;
        c.uid = user == null ? null : user.uid;
        c.nick = user == null ? "网友" : user.nick;
        c.icon = user == null ? null : avatarUrl(user, "http://127.0.0.1:" + port + "/");
        c.content = content;
        c.ref = ref;
        c.time = time;
        comments.add(c);
        return c;
    }

    private Comment findComment(String cid) {
        for (Comment c : comments) {
            if (c.cid.equals(cid)) {
                return c;
            }
        }
        return null;
    }

    /** The comments on one news item, newest first. */
    private List<Comment> commentsOf(String nid) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.nid.equals(nid)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        return list;
    }

    private List<Comment> hotComments(List<Comment> list, int max) {
        List<Comment> hot = new ArrayList<Comment>();
        for (Comment c : list) {
            if (likes(c) > 0) {
                hot.add(c);
            }
        }
        hot.sort((a, b) -> likes(b) - likes(a));
        return hot.subList(0, Math.min(max, hot.size()));
    }

    private int likes(Comment c) {
        return c.likeBase + Collections.frequency(c.votes.values(), 1);
    }

    private Map<String, Object> commentBean(Comment c, Req r) {
        Map<String, Object> bean = subComment(c, r);
        Integer mine = c.votes.get(r.key);
        bean.put("eval", new int[]{mine == null ? 0 : mine, likes(c), Collections.frequency(c.votes.values(), 2)});
        bean.remove("ulike");
        List<Object> refs = new ArrayList<Object>();
        for (Comment ref = c.ref; ref != null; ref = ref.ref) {
            refs.add(0, subComment(ref, r));
        }
        bean.put("commentRefs", refs);
        return bean;
    }

    private Map<String, Object> subComment(Comment c, Req r) {
        Integer mine = c.votes.get(r.key);
        return map("commentTime", c.time, "newsId", c.nid, "userNick", c.nick, "userIcon",
                c.icon != null ? c.icon : img(r.base, "guest", 80, 80), "userId", c.uid == null ? "" : c.uid,
                "commentId", c.cid, "content", c.content, "ulike", mine == null ? 0 : mine);
    }

    private Map<String, Object> extraComment(Comment c, Item item, Req r) {
        Integer mine = c.votes.get(r.key);
        return map("cid", c.cid, "userNick", c.nick, "userIcon", c.icon != null ? c.icon : img(r.base, "guest", 80, 80),
                "userId", c.uid == null ? "" : c.uid, "praise_num", likes(c), "content", c.content,
                "c_time", c.time, "newsId", c.nid, "news_type", item.news_type, "db_source", item.db,
                "eval", new int[]{mine == null ? 0 : mine, likes(c), Collections.frequency(c.votes.values(), 2)});
    }

    // ---- galleries, subjects, pictures -------------------------------------------------------

    private Object gallery(Req r) {
        String nid = r.s("nid") != null ? r.s("nid") : r.s("galleryid");
        Item item = nid == null ? null : items.get(nid);
        PicSet set = nid == null ? null : picSets.get(nid);
        if ((item == null || item.pictures == null) && set == null) {
            return error("图集不存在");
        }
        List<String> urls = new ArrayList<String>();
        List<String> notes = new ArrayList<String>();
        int count = item != null ? item.pictures.size() : set.count;
        for (int i = 0; i < count; i++) {
            urls.add(img(r.base, nid + "_g" + i, 480, 320));
            notes.add(item != null ? item.pictures.get(i) : set.title + " (" + (i + 1) + "/" + count + ")");
        }
        Map<String, Object> answer = ok();
        answer.put("nid", nid);
        answer.put("img_urls", urls);
        answer.put("instruction", notes);
        answer.put("thumbs", item != null ? thumbs(item, r.base, false) : new String[]{urls.get(0)});
        answer.put("baseurl", r.base + "img/");
        answer.put("commentSize", commentsOf(nid).size());
        answer.put("share_url", r.base + "newsShow.m?nid=" + nid + "&db_source=1");
        answer.put("isCollect", collected(r.key, nid));
        answer.put("isGood", vote(newsVotes, nid, r.key) == 1);
        return answer;
    }

    private Object moreGallery(Req r) {
        String nid = r.s("nid");
        if (nid == null || (!items.containsKey(nid) && !picSets.containsKey(nid))) {
            return error("图集不存在");
        }
        List<Object> list = new ArrayList<Object>();
        for (Item item : items.values()) {
            if (item.pictures != null && !item.nid.equals(nid) && list.size() < 5) {
                list.add(map("url", item.nid + "_g0_240x160.png", "nid", item.nid, "title", item.title, "type", 2));
            }
        }
        for (PicSet set : picSets.values()) {
            if (!set.nid.equals(nid) && list.size() < 5) {
                list.add(map("url", set.nid + "_g0_240x160.png", "nid", set.nid, "title", set.title, "type", 2));
            }
        }
        return ok("nid", nid, "baseurl", r.base + "img/", "subjectPicList", list);
    }

    private Object subject(Req r) {
        Item item = itemFor(r);
        if (item == null || item.subject == null) {
            return error("专题不存在");
        }
        List<String> tags = new ArrayList<String>();
        List<Object> rows = new ArrayList<Object>();
        for (Section section : item.subject.sections) {
            tags.add(section.tag);
            rows.add(map("subjectNewsType", 1, "tag", section.tag, "topicId", item.nid));
            for (String nid : section.nids) {
                Item news = items.get(nid);
                if (news == null) {
                    continue;
                }
                Map<String, Object> row = newsInfo(news, r, false);
                row.put("subjectNewsType", 2);
                row.put("tag", section.tag);
                row.put("db_source", news.db);
                row.put("original_url", r.base + "page/" + news.nid + ".html");
                row.put("topicId", item.nid);
                rows.add(row);
            }
        }
        // the lead news, which the header picture opens: the first of the first section
        Item lead = items.get(item.subject.sections.get(0).nids.get(0));
        Map<String, Object> header = map("bigImgTitle", item.title, "subjectExplain", item.subject.explain,
                "subjectType", item.subject.type, "tags", tags,
                "bigImgPath", Collections.singletonList(img(r.base, item.nid + "_s", 640, 320)),
                "news", Collections.singletonList(newsInfo(lead, r, false)), "share_url", shareUrl(r.base, item));
        return ok("header", header, "subjectNewsList", rows);
    }

    private Object pictureChannel(Req r) {
        List<Map<String, Object>> covers = new ArrayList<Map<String, Object>>();
        for (Category category : data.pictureCategories) {
            PicSet newest = null;
            for (PicSet set : picSets.values()) {
                if (set.cat.equals(category.tagEn) && (newest == null || set.time > newest.time)) {
                    newest = set;
                }
            }
            if (newest != null) {
                covers.add(map("nid", newest.nid, "title", newest.title, "width", 300, "height", 200,
                        "imgUrl", "cover_" + category.tagEn + "_300x200.png", "sourceUrl", "cover_" + category.tagEn + "_600x400.png",
                        "imgType", 1, "imgTag", category.tag, "imgTagEn", category.tagEn));
            }
        }
        // Rows take three pictures (large left, large right) or two (a small pair), in turn.
        int[] layouts = {0, 2, 1, 2};
        List<Object> rows = new ArrayList<Object>();
        int at = 0;
        for (int row = 0; at < covers.size(); row++) {
            int layout = layouts[row % layouts.length];
            int take = layout == 2 ? 2 : 3;
            if (covers.size() - at < take) {
                layout = 2;
                take = 2;
                if (covers.size() - at < 2) {
                    break;
                }
            }
            rows.add(map("layoutType", layout, "singleImg", new ArrayList<Object>(covers.subList(at, at + take))));
            at += take;
        }
        return ok("baseUrl", r.base + "img/", "iconImgs", rows);
    }

    private Object waterfall(Req r) {
        String picType = r.s("picType");
        Category category = null;
        for (Category c : data.pictureCategories) {
            if (c.tagEn.equals(picType)) {
                category = c;
            }
        }
        String pull = r.s("pullType") == null ? "down" : r.s("pullType");
        if (category == null || !("down".equals(pull) || "up".equals(pull))) {
            return error("参数错误");
        }
        List<PicSet> sets = new ArrayList<PicSet>();
        for (PicSet set : picSets.values()) {
            if (set.cat.equals(category.tagEn)) {
                sets.add(set);
            }
        }
        sets.sort(Comparator.comparingLong((PicSet set) -> set.time).reversed());
        int count = Math.max(1, r.i("count", 20));
        int from = "up".equals(pull) ? Math.max(0, r.i("sequence", 0)) : 0;
        if (from >= sets.size()) {
            return error("没有更多图片了", "boottom", true);
        }
        int to = Math.min(sets.size(), from + count);
        List<Object> images = new ArrayList<Object>();
        for (PicSet set : sets.subList(from, to)) {
            int height = 160 + (Math.abs(set.nid.hashCode()) % 4) * 30;
            List<Object> singles = new ArrayList<Object>();
            for (int i = 0; i < set.count; i++) {
                // Full addresses under an empty baseUrl: the app takes a GIF's sourceUrl as it is.
                String url = r.base + "img/" + set.nid + "_g" + i + "_480x320" + (set.gif ? ".gif" : ".png");
                singles.add(map("nid", set.nid, "title", set.title, "width", 480, "height", 320,
                        "imgUrl", url, "sourceUrl", url,
                        "imgType", set.gif ? 2 : 1, "imgTag", category.tag, "imgTagEn", category.tagEn));
            }
            images.add(map("width", 240, "height", height, "thumb", img(r.base, set.nid + "_g0", 240, height),
                    "title", set.title, "nid", set.nid, "shareUrl", r.base + "newsShow.m?nid=" + set.nid + "&db_source=1",
                    "collect", collected(r.key, set.nid), "singleImg", singles));
        }
        Map<String, Object> answer = ok();
        answer.put("baseUrl", "");
        answer.put("pullType", pull);
        answer.put("sequence", String.valueOf(to));
        answer.put("boottom", to >= sets.size());
        answer.put("images", images);
        return answer;
    }

    // ---- search words --------------------------------------------------------------------------

    private List<String> rankedWords() {
        List<String> words = new ArrayList<String>(data.hotWords);
        for (String word : searches.keySet()) {
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        List<String> order = new ArrayList<String>(words);
        words.sort((a, b) -> {
            int diff = searches.getOrDefault(b, 0) - searches.getOrDefault(a, 0);
            return diff != 0 ? diff : order.indexOf(a) - order.indexOf(b);
        });
        return words;
    }

    private Object hotWords(Req r) {
        Integer page = r.i("page");
        if (page == null || page < 0) {
            return error("参数错误");
        }
        List<String> words = rankedWords();
        List<List<String>> rows = new ArrayList<List<String>>();
        int perPage = Math.min(8, words.size());
        int start = (page * perPage) % words.size();
        for (int i = 0; i < perPage; i += 2) {
            List<String> row = new ArrayList<String>();
            row.add(words.get((start + i) % words.size()));
            if (i + 1 < perPage) {
                row.add(words.get((start + i + 1) % words.size()));
            }
            rows.add(row);
        }
        return ok("hotWords", rows, "sequense", String.valueOf(page));
    }

    private Object suggest(Req r) {
        String word = r.keyword();
        List<String> found = new ArrayList<String>();
        if (word == null) {
            return found;
        }
        String lower = word.toLowerCase();
        for (String hot : rankedWords()) {
            if (hot.toLowerCase().contains(lower) && found.size() < 8) {
                found.add(hot);
            }
        }
        for (Item item : items.values()) {
            for (String tag : item.tags) {
                if (tag.toLowerCase().contains(lower) && !found.contains(tag) && found.size() < 8) {
                    found.add(tag);
                }
            }
            if (item.title != null && item.title.toLowerCase().contains(lower)
                    && !found.contains(item.title) && found.size() < 8) {
                found.add(item.title);
            }
        }
        return found;
    }

    // ---- collections ---------------------------------------------------------------------------

    private List<Collect> collectionsOf(String key) {
        return collections.computeIfAbsent(key, k -> new ArrayList<Collect>());
    }

    private boolean collected(String key, String nid) {
        List<Collect> list = collections.get(key);
        if (list != null) {
            for (Collect c : list) {
                if (c.nid.equals(nid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object collect(Req r) {
        String nid = r.s("nid");
        Integer newsType = r.i("news_type");
        if (nid == null || newsType == null || newsType <= 0) {
            return error("参数错误");
        }
        Item item = items.get(nid);
        if (newsType == 4 ? !picSets.containsKey(nid) : item == null) {
            return error("内容不存在");
        }
        if (collected(r.key, nid)) {
            return error("已经收藏过了");
        }
        Collect c = new Collect();
        c.nid = nid;
        c.newsType = newsType;
        c.itype = r.i("itype", item == null ? 1 : item.itype);
        c.ctype = r.i("ctype", item == null ? 1 : item.ctype);
        c.time = stamp();
        collectionsOf(r.key).add(0, c);
        if (r.me != null && item != null) {
            addFeed(r.me.uid, 1, nid, null, c.time);
        }
        return ok();
    }

    private Object cancelCollect(Req r) {
        String nid = r.s("nid");
        if (nid == null || r.i("news_type") == null) {
            return error("参数错误");
        }
        List<Collect> list = collectionsOf(r.key);
        for (Collect c : list) {
            if (c.nid.equals(nid)) {
                list.remove(c);
                return ok();
            }
        }
        return error("没有收藏这条内容");
    }

    private Object collectionList(Req r) {
        boolean pictures = Integer.valueOf(4).equals(r.i("news_type"));
        List<Collect> list = new ArrayList<Collect>();
        for (Collect c : collectionsOf(r.key)) {
            if ((c.newsType == 4) == pictures) {
                list.add(c);
            }
        }
        List<Object> answerList = new ArrayList<Object>();
        for (Collect c : page(list, c -> c.time, r.s("pull_type"), r.l("sort_time", 0), COLLECT_PAGE)) {
            if (pictures) {
                PicSet set = picSets.get(c.nid);
                List<Object> urls = new ArrayList<Object>();
                for (int i = 0; i < set.count; i++) {
                    urls.add(map("url", img(r.base, set.nid + "_g" + i, 480, 320), "isGif", false));
                }
                answerList.add(map("imageIcon", map("url", img(r.base, set.nid + "_g0", 240, 160), "width", 240, "height", 160),
                        "category", set.cat, "sortTime", c.time, "title", set.title,
                        "shareUrl", r.base + "newsShow.m?nid=" + set.nid + "&db_source=1", "newsId", set.nid,
                        "imageUrls", urls));
            } else {
                Item item = items.get(c.nid);
                Map<String, Object> bean = newsFeedFields(item, r);
                bean.put("mtype", 1);
                bean.put("itype", c.itype);
                bean.put("ctype", c.ctype);
                bean.put("timeStamp", c.time);
                bean.put("sort_time", c.time);
                answerList.add(bean);
            }
        }
        return ok("collection", answerList);
    }

    // ---- accounts ------------------------------------------------------------------------------

    /** The reports made on nid so far, oldest first (debug/reports). */
    synchronized List<Map<String, String>> reports(String nid) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> report : reports) {
            if (report.get("nid").equals(nid)) {
                list.add(report);
            }
        }
        return list;
    }

    String lastCode(String phone) {
        String[] code = phone == null ? null : codes.get(phone);
        return code == null ? null : code[0];
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone_number");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error("手机号码格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[newsserver] login code for " + phone + ": " + code);
        return ok();
    }

    /** Null when the account is complete and the token proves it, else the error answer. */
    private Map<String, Object> checkToken(String type, String id, String token) {
        if (type == null || !ACCOUNT_TYPES.contains(type) || id == null) {
            return error("账号信息不完整");
        }
        if (token == null) {
            return error("授权信息无效");
        }
        if ("phone".equals(type)) {
            String[] code = codes.get(id);
            if (code == null || !code[0].equals(token)
                    || System.currentTimeMillis() - Long.parseLong(code[1]) > 10 * MINUTE) {
                return error("验证码不正确或已过期");
            }
            codes.remove(id);
        }
        return null;
    }

    private User owner(String type, String id) {
        for (User user : users.values()) {
            if (id.equals(user.accounts.get(type))) {
                return user;
            }
        }
        return null;
    }

    private Object login(Req r) {
        String type = r.s("account_type");
        String id = r.s("account_id");
        Map<String, Object> refused = checkToken(type, id, r.s("account_token"));
        if (refused != null) {
            return refused;
        }
        User user = owner(type, id);
        if (user == null) {
            user = new User();
            user.uid = "u" + nextUid++;
            user.nick = r.s("account_nick") != null ? r.s("account_nick") : "用户" + user.uid;
            user.signature = r.s("account_signature");
            user.avatar = r.s("account_avatar");
            user.sex = "1".equals(r.s("account_sex")) ? 1 : 0;
            user.created = stamp();
            user.accounts.put(type, id);
            users.put(user.uid, user);
        }
        user.accountNicks.put(type, r.s("account_nick") != null ? r.s("account_nick") : user.nick);
        return ok("account", account(user, r.base));
    }

    private Object bind(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        String type = r.s("accountType");
        String id = r.s("account_id");
        Map<String, Object> refused = checkToken(type, id, r.s("account_token"));
        if (refused != null) {
            return refused;
        }
        User other = owner(type, id);
        if (other != null && other != r.me) {
            return error("该账号已绑定其他用户");
        }
        r.me.accounts.put(type, id);
        r.me.accountNicks.put(type, r.s("account_nick") != null ? r.s("account_nick") : r.me.nick);
        return ok();
    }

    private Object unbind(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        String type = r.s("accountType");
        if (type == null || !ACCOUNT_TYPES.contains(type)) {
            return error("账号类型不正确");
        }
        if (!r.me.accounts.containsKey(type)) {
            return error("没有绑定这个账号");
        }
        if (r.me.accounts.size() == 1) {
            return error("至少保留一个登录方式");
        }
        r.me.accounts.remove(type);
        r.me.accountNicks.remove(type);
        return ok();
    }

    private Object updateProfile(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        String nick = r.s("account_nick");
        if (r.p.containsKey("account_nick") && (nick == null || nick.length() > 20)) {
            return error("昵称长度应为1到20个字");
        }
        String signature = r.p.get("account_signature");
        if (signature != null && signature.length() > 60) {
            return error("签名不能超过60个字");
        }
        if (nick != null) {
            r.me.nick = nick;
        }
        if (signature != null) {
            r.me.signature = signature.trim();
        }
        byte[] avatar = r.files.get("account_avatar");
        if (avatar != null && avatar.length > 0) {
            r.me.avatarPng = avatar;
            r.me.avatar = r.base + "avatar/" + r.me.uid + ".png?v=" + stamp();
        }
        return ok("account", account(r.me, r.base));
    }

    synchronized byte[] avatar(String uid) {
        User user = users.get(uid);
        return user == null ? null : user.avatarPng;
    }

    private Map<String, Object> account(User user, String base) {
        Map<String, Object> account = map("uid", user.uid, "nick", user.nick, "sex", user.sex,
                "avatar", avatarUrl(user, base), "signature", user.signature);
        String[][] fields = {{"phone", "phone_bind", "phone_nick"}, {"sina", "sina_binded", "sina_nick"},
                {"qq", "qq_binded", "qq_nick"}, {"wechat", "wechat_bind", "wechat_nick"}};
        for (String[] field : fields) {
            boolean bound = user.accounts.containsKey(field[0]);
            account.put(field[1], bound ? 1 : 0);
            String nick = user.accountNicks.get(field[0]);
            account.put(field[2], bound ? (nick != null ? nick : user.nick) : "");
        }
        account.put("renren_bind", 0);
        account.put("tencent_bind", 0);
        return account;
    }

    /**
     * Weibo's mutual friends of the signed-in Weibo user (its friendships/friends/bilateral.json):
     * here every user of the stand-in but the caller, paged by page and count; null without a token.
     */
    synchronized Object weiboFriends(Map<String, String> params, String base) {
        if (params.get("access_token") == null || params.get("access_token").isEmpty()) {
            return null;
        }
        List<User> list = new ArrayList<User>();
        for (User user : users.values()) {
            if (!String.valueOf(params.get("uid")).equals(user.accounts.get("sina"))) {
                list.add(user);
            }
        }
        int count = Math.max(1, Integer.parseInt(params.getOrDefault("count", "50")));
        int from = Math.max(0, Integer.parseInt(params.getOrDefault("page", "1")) - 1) * count;
        List<Object> page = new ArrayList<Object>();
        for (User user : list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()))) {
            page.add(map("idstr", user.accounts.getOrDefault("sina", user.uid), "name", user.nick,
                    "avatar_large", avatarUrl(user, base)));
        }
        return map("users", page, "total_number", list.size());
    }

    // ---- people --------------------------------------------------------------------------------

    private boolean follows(String from, String to) {
        for (Follow f : follows) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return true;
            }
        }
        return false;
    }

    private Object userProfile(Req r) {
        User user = users.get(r.s("ta_uid"));
        if (user == null) {
            return error("用户不存在");
        }
        int following = 0;
        int fans = 0;
        for (Follow f : follows) {
            following += f.from.equals(user.uid) ? 1 : 0;
            fans += f.to.equals(user.uid) ? 1 : 0;
        }
        int feedCount = 0;
        for (Feed feed : feeds) {
            feedCount += feed.uid.equals(user.uid) ? 1 : 0;
        }
        Map<String, Object> answer = ok();
        answer.put("uid", user.uid);
        answer.put("nick", user.nick);
        answer.put("avatar", avatarUrl(user, r.base));
        answer.put("signature", user.signature);
        answer.put("guanzhu_size", following);
        answer.put("fensi_size", fans);
        answer.put("comment_size", feedCount);
        answer.put("isGuanzhu", r.me != null && follows(r.me.uid, user.uid) ? 1 : 0);
        return answer;
    }

    private Object follow(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        User target = users.get(r.s("nvshenUid"));
        if (target == null) {
            return error("用户不存在");
        }
        if (target == r.me) {
            return error("不能关注自己");
        }
        if (follows(r.me.uid, target.uid)) {
            return error("已经关注了");
        }
        Follow f = new Follow();
        f.from = r.me.uid;
        f.to = target.uid;
        f.time = stamp();
        follows.add(f);
        addMessage(target.uid, r.me, 4, null, null, null, null);
        return ok();
    }

    private Object unfollow(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        String to = r.s("nvshenUid");
        for (Follow f : follows) {
            if (f.from.equals(r.me.uid) && f.to.equals(to)) {
                follows.remove(f);
                return ok();
            }
        }
        return error("没有关注这个用户");
    }

    /** Whom ta_uid follows (nvshen) or who follows ta_uid (diaosi), newest first. */
    private Object followList(Req r, boolean following) {
        User user = users.get(r.s("ta_uid"));
        String field = following ? "nvshen" : "diaosi";
        if (user == null) {
            return error("用户不存在", field, new ArrayList<Object>());
        }
        List<Follow> list = new ArrayList<Follow>();
        for (Follow f : follows) {
            if ((following ? f.from : f.to).equals(user.uid)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong((Follow f) -> f.time).reversed());
        List<Object> people = new ArrayList<Object>();
        for (Follow f : page(list, f -> f.time, r.s("pull_type"), r.l("sort_time", 0), FRIEND_PAGE)) {
            people.add(friendBean(users.get(following ? f.to : f.from), f.time, r));
        }
        return ok(field, people);
    }

    private Object newFriends(Req r) {
        List<User> list = new ArrayList<User>();
        for (User user : users.values()) {
            if (user != r.me) {
                list.add(user);
            }
        }
        list.sort(Comparator.comparingLong((User u) -> u.created).reversed());
        List<Object> people = new ArrayList<Object>();
        for (User user : page(list, u -> u.created, r.s("pull_type"), r.l("sort_time", 0), FRIEND_PAGE)) {
            people.add(friendBean(user, user.created, r));
        }
        return ok("users", people);
    }

    private Map<String, Object> friendBean(User user, long sortTime, Req r) {
        return map("uid", user.uid, "sex", user.sex, "nickName", user.nick, "avatar", avatarUrl(user, r.base),
                "signature", user.signature, "friend", r.me != null && follows(r.me.uid, user.uid) ? 2 : 1,
                "sort_time", sortTime);
    }

    // ---- feeds ---------------------------------------------------------------------------------

    private Feed addFeed(String uid, int mtype, String nid, String comment, long time) {
        Feed feed = new Feed();
        feed.dtid = "d" + nextDtid++;
        feed.uid = uid;
        feed.mtype = mtype;
        feed.nid = nid;
        feed.comment = comment;
        feed.time = time;
        feeds.add(feed);
        return feed;
    }

    private static String feedType(int mtype) {
        return mtype == 1 ? "collection" : mtype == 5 ? "comment_new" : "comment";
    }

    private Feed findFeed(Req r, String idName, String typeName) {
        String dtid = r.s(idName);
        for (Feed feed : feeds) {
            if (feed.dtid.equals(dtid)) {
                return feedType(feed.mtype).equals(r.s(typeName)) ? feed : null;
            }
        }
        return null;
    }

    private List<Object> feedPage(List<Feed> list, Req r) {
        list.sort(Comparator.comparingLong((Feed f) -> f.time).reversed());
        List<Object> beans = new ArrayList<Object>();
        for (Feed feed : page(list, f -> f.time, r.s("pull_type"), r.l("sort_time", 0), FEED_PAGE)) {
            beans.add(feedBean(feed, r));
        }
        return beans;
    }

    private Object userFeeds(Req r) {
        User user = users.get(r.s("ta_uid"));
        if (user == null) {
            return error("用户不存在", "dongtai", new ArrayList<Object>());
        }
        List<Feed> list = new ArrayList<Feed>();
        for (Feed feed : feeds) {
            if (feed.uid.equals(user.uid)) {
                list.add(feed);
            }
        }
        return ok("dongtai", feedPage(list, r));
    }

    private Object friendFeeds(Req r) {
        if (r.me == null) {
            return error("请先登录", "dongtai", new ArrayList<Object>());
        }
        List<Feed> list = new ArrayList<Feed>();
        for (Feed feed : feeds) {
            if (feed.uid.equals(r.me.uid) || follows(r.me.uid, feed.uid)) {
                list.add(feed);
            }
        }
        return ok("dongtai", feedPage(list, r));
    }

    private Object feedLikes(Req r) {
        Feed feed = findFeed(r, "id", "id_type");
        if (feed == null) {
            return error("参数错误", "like_size", 0, "like", new ArrayList<Object>());
        }
        List<Object> likes = new ArrayList<Object>();
        for (String uid : feed.likers.keySet()) {
            User user = users.get(uid);
            likes.add(0, map("uid", uid, "nickName", user.nick, "signature", user.signature,
                    "avatar", avatarUrl(user, r.base)));
        }
        return ok("like_size", likes.size(), "like", likes);
    }

    private Object feedComments(Req r) {
        Feed feed = findFeed(r, "id", "id_type");
        if (feed == null) {
            return error("参数错误");
        }
        List<Reply> list = new ArrayList<Reply>(feed.replies);
        list.sort(Comparator.comparingLong((Reply reply) -> reply.time).reversed());
        List<Object> beans = new ArrayList<Object>();
        for (Reply reply : page(list, reply -> reply.time, r.s("pull_type"), r.l("sort_time", 0), COMMENT_PAGE)) {
            User user = users.get(reply.uid);
            beans.add(map("nick", user.nick, "uid", user.uid, "avatar", avatarUrl(user, r.base),
                    "content", reply.content, "comment_time", reply.time, "sort_time", reply.time));
        }
        return ok("comments", beans, "total", list.size());
    }

    private Object likeFeed(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        Feed feed = findFeed(r, "dtid", "dttype");
        if (feed == null || !"1".equals(r.s("evaluation"))) {
            return error("参数错误");
        }
        if (feed.likers.containsKey(r.me.uid)) {
            return error("已经赞过了");
        }
        feed.likers.put(r.me.uid, stamp());
        return ok();
    }

    private Object commentFeed(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        Feed feed = findFeed(r, "dtid", "dttype");
        String content = r.s("content");
        if (feed == null) {
            return error("参数错误");
        }
        if (content == null) {
            return error("评论内容不能为空");
        }
        Reply reply = new Reply();
        reply.uid = r.me.uid;
        reply.content = content;
        reply.time = stamp();
        feed.replies.add(reply);
        if (!feed.uid.equals(r.me.uid)) {
            addMessage(feed.uid, r.me, 2, feed.nid, feed.dtid, content,
                    feed.comment != null ? feed.comment : items.get(feed.nid).title);
        }
        return ok();
    }

    private Map<String, Object> feedBean(Feed feed, Req r) {
        Item item = items.get(feed.nid);
        User user = users.get(feed.uid);
        Map<String, Object> bean = newsFeedFields(item, r);
        bean.put("ta_uid", user.uid);
        bean.put("ta_nick", user.nick);
        bean.put("ta_avatar", avatarUrl(user, r.base));
        bean.put("mtype", feed.mtype);
        bean.put("news_comment", feed.comment);
        bean.put("dtid", feed.dtid);
        bean.put("timeStamp", feed.time);
        bean.put("sort_time", feed.time);
        bean.put("evaluation", new int[]{r.me != null && feed.likers.containsKey(r.me.uid) ? 1 : 0, feed.likers.size(), 0});
        bean.put("news_like_size", feed.likers.size());
        bean.put("news_dislike_size", 0);
        bean.put("dongtai_comment_size", feed.replies.size());
        List<Object> likes = new ArrayList<Object>();
        for (Map.Entry<String, Long> like : feed.likers.entrySet()) {
            User liker = users.get(like.getKey());
            likes.add(0, map("uid", liker.uid, "nick", liker.nick, "avatar", avatarUrl(liker, r.base),
                    "signature", liker.signature, "time", like.getValue(), "sort_time", like.getValue()));
        }
        List<Object> replies = new ArrayList<Object>();
        for (Reply reply : feed.replies) {
            User replier = users.get(reply.uid);
            replies.add(0, map("uid", replier.uid, "nick", replier.nick, "avatar", avatarUrl(replier, r.base),
                    "signature", replier.signature, "content", reply.content, "time", reply.time,
                    "sort_time", reply.time));
        }
        bean.put("like_array", likes);
        bean.put("comment_array", replies);
        return bean;
    }

    /** The news part shared by feeds, messages and collected news. */
    private Map<String, Object> newsFeedFields(Item item, Req r) {
        int commentCount = commentsOf(item.nid).size();
        return map("ctype", item.ctype, "itype", item.itype, "db_source", item.db, "news_type", item.news_type,
                "news_id", item.nid, "news_title", item.title != null && !item.title.isEmpty() ? item.title : item.content,
                "news_source", item.source, "news_url", shareUrl(r.base, item),
                "original_url", r.base + "page/" + item.nid + ".html", "thumbs", thumbs(item, r.base, false),
                "news_hotvalue", commentCount + good(item), "news_comment_size", commentCount);
    }

    // ---- messages ------------------------------------------------------------------------------

    private void addMessage(String to, User from, int mtype, String nid, String dtid, String content, String ori) {
        if (from == null) {
            return;
        }
        Msg msg = new Msg();
        msg.to = to;
        msg.from = from.uid;
        msg.mtype = mtype;
        msg.nid = nid;
        msg.dtid = dtid;
        msg.content = content;
        msg.ori = ori;
        msg.time = stamp();
        messages.add(msg);
    }

    private Object myMessages(Req r) {
        if (r.me == null) {
            return error("请先登录", "dongtai", new ArrayList<Object>());
        }
        List<Msg> list = new ArrayList<Msg>();
        for (Msg msg : messages) {
            if (msg.to.equals(r.me.uid)) {
                list.add(msg);
            }
        }
        list.sort(Comparator.comparingLong((Msg m) -> m.time).reversed());
        List<Object> beans = new ArrayList<Object>();
        for (Msg msg : page(list, m -> m.time, r.s("pull_type"), r.l("sort_time", 0), FEED_PAGE)) {
            msg.read = true;
            User from = users.get(msg.from);
            Item item = msg.nid == null ? null : items.get(msg.nid);
            Map<String, Object> bean = item == null ? new LinkedHashMap<String, Object>() : newsFeedFields(item, r);
            bean.put("mtype", msg.mtype);
            bean.put("ta_uid", from.uid);
            bean.put("ta_nick", from.nick);
            bean.put("ta_avatar", avatarUrl(from, r.base));
            bean.put("comment_content", msg.content);
            bean.put("ori_content", msg.ori);
            bean.put("timeStamp", msg.time);
            bean.put("sort_time", msg.time);
            bean.put("dtid", msg.dtid);
            beans.add(bean);
        }
        return ok("dongtai", beans);
    }

    private Object messageCount(Req r) {
        if (r.me == null) {
            return error("请先登录");
        }
        int unread = 0;
        for (Msg msg : messages) {
            unread += msg.to.equals(r.me.uid) && !msg.read ? 1 : 0;
        }
        return ok("msg_count", unread);
    }

    // ---- feedback, analytics -----------------------------------------------------------------

    private Object feedback(Req r) {
        // one conversation per conversation_id that the app sends, else per user or device
        String conversation = r.s("conversation_id") != null ? "conversation:" + r.s("conversation_id") : r.key;
        List<Map<String, Object>> talk = feedback.computeIfAbsent(conversation, k -> new ArrayList<Map<String, Object>>());
        if (r.p.containsKey("content")) {
            String content = r.s("content");
            if (content == null) {
                return error("反馈内容不能为空");
            }
            long time = stamp();
            talk.add(map("id", "f" + time, "type", "user_reply", "content", content,
                    "contact", r.s("contact"), "created_at", time));
            String quote = content.length() > 20 ? content.substring(0, 20) + "…" : content;
            talk.add(map("id", "f" + stamp(), "type", "dev_reply",
                    "content", "收到您的反馈“" + quote + "”，我们会尽快处理，谢谢！", "created_at", time + 1));
        }
        return ok("replies", new ArrayList<Map<String, Object>>(talk));
    }

    void upload(String path, byte[] body) {
        uploads.add(new String(body, StandardCharsets.UTF_8));
        System.out.println("[newsserver] analytics " + path + ": " + body.length + " bytes");
    }

    Object uploadAnswer() {
        return ok("count", uploads.size());
    }

    List<String> uploads() {
        return new ArrayList<String>(uploads);
    }

    // ---- web pages -------------------------------------------------------------------------------

    synchronized String page(String path, Map<String, String> params, String base) {
        if (path.equals("newsShow.m") || path.startsWith("page/")) {
            String nid = path.equals("newsShow.m") ? params.get("nid") : path.substring(5, path.length() - 5);
            Item item = nid == null ? null : items.get(nid);
            PicSet set = nid == null ? null : picSets.get(nid);
            if (item == null && set == null) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            if (set != null) {
                for (int i = 0; i < set.count; i++) {
                    body.append("<p><img src=\"").append(img(base, set.nid + "_g" + i, 480, 320)).append("\"></p>");
                }
                return Pages.html(set.title, body.toString());
            }
            body.append("<p>").append(Pages.escape(item.source)).append(' ')
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.time))).append("</p>");
            if (item.itype == 11) {
                int[] score = score(item);
                String[] states = {"", "未开始", "进行中", "已结束"};
                body.append("<p>").append(Pages.escape(item.teams.get(0))).append(' ').append(score[0]).append(" : ")
                        .append(score[1]).append(' ').append(Pages.escape(item.teams.get(1))).append("</p><p>")
                        .append(states[score[2]]).append("</p>");
            }
            if (item.content != null) {
                body.append("<p>").append(Pages.escape(item.content)).append("</p>");
            }
            for (int i = 0; i < item.paragraphs.size(); i++) {
                body.append("<p>").append(Pages.escape(item.paragraphs.get(i))).append("</p>");
                if (i < item.images) {
                    body.append("<p><img src=\"").append(img(base, item.nid + "_c" + i, 400, 300)).append("\"></p>");
                }
            }
            if (item.pictures != null) {
                for (int i = 0; i < item.pictures.size(); i++) {
                    body.append("<p><img src=\"").append(img(base, item.nid + "_g" + i, 480, 320)).append("\"><br>")
                            .append(Pages.escape(item.pictures.get(i))).append("</p>");
                }
            }
            List<Comment> list = commentsOf(item.nid);
            body.append("<h3>评论 (").append(list.size()).append(")</h3>");
            for (Comment c : list.subList(0, Math.min(5, list.size()))) {
                body.append("<p><b>").append(Pages.escape(c.nick)).append("</b>：").append(Pages.escape(c.content)).append("</p>");
            }
            String title = item.title != null && !item.title.isEmpty() ? item.title : item.source;
            return Pages.html(title, body.toString());
        }
        if (path.startsWith("ad/")) {
            Ad ad = data.ad;
            if (!path.equals("ad/" + ad.id + ".html")) {
                return null;
            }
            return Pages.html(ad.title, "<p><img src=\"" + img(base, "ad_" + ad.id, 320, 480) + "\"></p><p>"
                    + Pages.escape(ad.content) + "</p>");
        }
        if (path.equals("vn-activities/index.html")) {
            StringBuilder body = new StringBuilder();
            for (Activity activity : data.activities) {
                body.append("<h3>").append(Pages.escape(activity.title)).append("</h3><p>")
                        .append(Pages.escape(activity.desc)).append("</p>");
            }
            return Pages.html("活动专区", body.toString());
        }
        if (path.equals("index.html")) {
            // the site's front page: the newest news, each linked to its page
            List<Item> newest = new ArrayList<Item>(items.values());
            newest.sort(Comparator.comparingLong((Item item) -> item.time).reversed());
            StringBuilder body = new StringBuilder();
            for (Item item : newest.subList(0, Math.min(10, newest.size()))) {
                body.append("<p><a href=\"page/").append(item.nid).append(".html\">")
                        .append(Pages.escape(item.title.isEmpty() ? item.source : item.title)).append("</a></p>");
            }
            return Pages.html("新闻", body.toString());
        }
        if (path.equals("app/state.html")) {
            return Pages.html("声明", "<p>本应用所载内容仅供阅读参考。</p>");
        }
        return null;
    }

    // ---- shared pieces -------------------------------------------------------------------------

    private synchronized long stamp() {
        long now = System.currentTimeMillis();
        if (now <= lastStamp) {
            now = lastStamp + 1;
        }
        lastStamp = now;
        return now;
    }

    /**
     * The page of a newest-first list after the cursor: older ones for "up" (or any other pull
     * with a cursor), newer ones for "down", the first page without a cursor.
     */
    private static <T> List<T> page(List<T> newestFirst, ToLongFunction<T> time, String pull, long cursor, int size) {
        List<T> result = new ArrayList<T>();
        for (T t : newestFirst) {
            long value = time.applyAsLong(t);
            boolean take = cursor <= 0 || ("down".equals(pull) ? value > cursor : value < cursor);
            if (take && result.size() < size) {
                result.add(t);
            }
        }
        return result;
    }

    private static int vote(Map<String, Map<String, Integer>> votes, String nid, String key) {
        Map<String, Integer> byUser = votes.get(nid);
        Integer value = byUser == null ? null : byUser.get(key);
        return value == null ? 0 : value;
    }

    private int good(Item item) {
        Map<String, Integer> votes = newsVotes.get(item.nid);
        return item.good + (votes == null ? 0 : Collections.frequency(votes.values(), 1));
    }

    private int bad(Item item) {
        Map<String, Integer> votes = newsVotes.get(item.nid);
        return item.bad + (votes == null ? 0 : Collections.frequency(votes.values(), 2));
    }

    private int[] pkCounts(Item item) {
        Map<String, Integer> votes = pkVotes.get(item.nid);
        return new int[]{item.pk.approve + (votes == null ? 0 : Collections.frequency(votes.values(), 1)),
                item.pk.disapprove + (votes == null ? 0 : Collections.frequency(votes.values(), 2))};
    }

    private Map<String, Object> pkInfo(Item item, Req r) {
        Pk pk = item.pk;
        int[] counts = pkCounts(item);
        return map("nid", item.nid, "pkTitle", pk.pkTitle, "pkDesc", pk.pkDesc, "approveBtn", pk.approveBtn,
                "disapproveBtn", pk.disapproveBtn, "approveDesc", pk.approveDesc, "disapproveDesc", pk.disapproveDesc,
                "newsTitle", pk.newsTitle, "newsContent", pk.newsContent, "approveNum", counts[0],
                "disapproveNum", counts[1], "isJoined", vote(pkVotes, item.nid, r.key));
    }

    /** One news item in the shape of NewsInfoBean; thumbs relative to baseurl or whole. */
    private Map<String, Object> newsInfo(Item item, Req r, boolean relative) {
        int commentCount = commentsOf(item.nid).size();
        Map<String, Object> bean = map("nid", item.nid, "title", item.title, "source", item.source,
                "content", item.content != null ? item.content : item.paragraphs.isEmpty() ? item.title : item.paragraphs.get(0),
                "time", item.time, "stime", item.time, "sort_time", item.time, "itype", item.itype, "ctype", item.ctype,
                "news_type", item.news_type, "db", item.db, "channel_en", item.channels.get(0),
                "comment_num", commentCount, "comment_size", commentCount, "good_num", good(item), "bad_num", bad(item),
                "likeSize", good(item), "praise_num", good(item), "collect", collected(r.key, item.nid),
                "evaluated", vote(newsVotes, item.nid, r.key));
        if (item.thumbs > 0) {
            bean.put("thumbs", thumbs(item, r.base, relative));
        }
        if (item.itype == 11) {
            int[] score = score(item);
            bean.put("teams", item.teams);
            bean.put("icons", new String[]{img(r.base, "team_" + item.nid + "_a", 80, 80),
                    img(r.base, "team_" + item.nid + "_b", 80, 80)});
            bean.put("scores", new String[]{String.valueOf(score[0]), String.valueOf(score[1])});
            bean.put("status", score[2]);
            bean.put("gameTime", new SimpleDateFormat("HH:mm").format(new Date(item.time)));
            bean.put("gameDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.time)));
        }
        if (item.pk != null) {
            bean.put("more_cols", pkInfo(item, r));
        }
        // An app ad's link is its download; any other row's is its original page.
        boolean appAd = item.itype == 9 || item.itype == 10;
        bean.put("sourceUrl", appAd ? r.base + "download/app.apk" : r.base + "page/" + item.nid + ".html");
        if (appAd) {
            bean.put("appDownloadStatus", 0);
        }
        return bean;
    }

    private String[] thumbs(Item item, String base, boolean relative) {
        String[] thumbs = new String[item.thumbs];
        boolean wide = item.itype == 4 || item.itype == 6;
        for (int i = 0; i < item.thumbs; i++) {
            String name = item.nid + "_t" + i + (wide ? "_640x320.png" : "_200x150.png");
            thumbs[i] = relative ? name : base + "img/" + name;
        }
        return thumbs;
    }

    private static String shareUrl(String base, Item item) {
        return base + "newsShow.m?nid=" + item.nid + "&db_source=" + item.db + "&news_type=" + item.news_type;
    }

    private static String img(String base, String name, int width, int height) {
        return base + "img/" + name + "_" + width + "x" + height + ".png";
    }

    private static String avatarUrl(User user, String base) {
        return user.avatar != null ? user.avatar : img(base, "avatar_" + user.uid, 80, 80);
    }

    /** The success answer with the given name/value pairs after status and msg. */
    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> answer = map("status", 1, "msg", "success");
        answer.putAll(map(pairs));
        return answer;
    }

    /** The failure answer with the given name/value pairs after status and msg. */
    static Map<String, Object> error(String msg, Object... pairs) {
        Map<String, Object> answer = map("status", 0, "msg", msg);
        answer.putAll(map(pairs));
        return answer;
    }

    private static Map<String, Object> listError(String msg, boolean bottom) {
        return error(msg, "bottom", bottom, "news", new ArrayList<Object>());
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
