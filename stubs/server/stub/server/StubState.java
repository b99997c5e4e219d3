// Stand-in for the app's servers (see StubServer): their state in memory, loaded from seed.json, and the rules that change it.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Seed users (platform user_id / phone-path logon name / password):
 * <pre>
 *   1001 pupil   李明  liming   / pupil1001   school 100, class 501 (四年级一班, primary), friend of 1002
 *   1002 pupil   王芳  wangfang / pupil1002   class 501
 *   1003 pupil   张伟  zhangwei / pupil1003   class 701 (八年级一班, middle)
 *   1004 pupil   赵雪  zhaoxue  / pupil1004   class 502, whose class has a forbidden period all day long
 *   2001 teacher 陈老师 chenls   / teacher2001 classes 501, 502, 701
 *   2002 teacher 刘老师 liuls    / teacher2002 no class yet
 *   3001 parent  李爸爸 libaba   / parent3001  child 1001 (follows 1001)
 * </pre>
 * School 100 (阳光实验学校) has a primary (stage 1) and a middle (stage 2) section. Each pupil has 40 minutes a day.
 */
public class StubState {

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    /** The app's encryption: AES/CBC/PKCS5Padding, key "AES_KEY_16_BYTES", IV "YOUR_AES_KEY_16B", Base64 */
    static final String AES_KEY = "AES_KEY_16_BYTES";
    static final String AES_IV = "YOUR_AES_KEY_16B";

    static class User {
        int id, userType, schoolId, classId, grade, dailyMinutes;
        String name, logonName, password, mobile, studentNo;
        List<String> roles = new ArrayList<>();
        List<Integer> classIds = new ArrayList<>();
        List<Integer> children = new ArrayList<>();
        long muteUntil;
    }

    static class Clazz {
        int id, schoolId, grade;
        String name;
    }

    static class Channel {
        int id;
        String name;
        List<Integer> stages = new ArrayList<>();
    }

    static class Article {
        int id, channelId, articleType, labelId, authorId, commentDays;
        String title, labelName, summary, url, pictureUrl;
        List<Integer> stages = new ArrayList<>();
        boolean recommended;
        long createTime;
    }

    static class Comment {
        int id, articleId, userId, status;
        String content;
        long createTime;
        /** user id -> time of the like */
        Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    static class Share {
        int articleId, fromId, toId, action;
        long time;
    }

    static class Thank {
        int fromId, toId, articleId;
        String content;
        long time;
    }

    static class Request {
        int fromId, toId, type, status;
        long time;
    }

    static class Reading {
        int userId, articleId;
        long time;
    }

    static class Notice {
        long id;
        /** msgType as the app reads it: 1 comment shielded, 2 muted, 3 mute lifted, 4 time reward, 5 time punishment */
        int userId, msgType;
        String message;
        long time;
        /** a mute notice: the end of the mute (0 when lifted) */
        long until;
    }

    static class TimeAdjust {
        int studentId, minutes;
        LocalDate from, to;
        String teacherName;
        long time;
    }

    static class ForbidPeriod {
        int id, classId, isOpen;
        int beginMinute, endMinute;
        String operator;
    }

    static class SmsCode {
        String code, purpose;
        boolean verified;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Clazz> classes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> schools = new LinkedHashMap<>();
    final Map<Integer, Channel> channels = new LinkedHashMap<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> services = new LinkedHashMap<>();
    final List<ForbidPeriod> forbidPeriods = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<Thank> thanks = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    final List<Reading> readings = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<TimeAdjust> adjusts = new ArrayList<>();
    /** "a:b" for each friendship (a < b) */
    final Set<String> friends = new HashSet<>();
    /** "a:b" = a follows b, with the time */
    final Map<String, Long> follows = new LinkedHashMap<>();
    /** user -> article ids, newest first */
    final Map<Integer, List<Integer>> favorites = new HashMap<>();
    final Map<Integer, Map<LocalDate, Integer>> usedMinutes = new HashMap<>();
    /** user -> the presentTime and remaining minutes last told to that user */
    final Map<Integer, long[]> lastTime = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final List<String> sensitiveWords = new ArrayList<>();
    /** user -> the feedback texts sent */
    final Map<Integer, List<String>> feedback = new HashMap<>();
    JsonObject control;
    int shareLimit;
    int dailyMinutes;
    String fileRoot;
    /** The about/document page */
    String documentUrl;
    int nextId = 100000;
    final Random random = new Random();

    /** Loads seed.json from the class path, or from stubs/server/stub/server/ under the working directory */
    static StubState fromSeed() {
        try {
            InputStream in = StubState.class.getResourceAsStream("seed.json");
            if (in == null) {
                in = Files.newInputStream(new File("stubs/server/stub/server/seed.json").toPath());
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new StubState(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server seed not readable", e);
        }
    }

    StubState(JsonObject seed) {
        long now = System.currentTimeMillis();
        dailyMinutes = seed.get("dailyMinutes").getAsInt();
        shareLimit = seed.get("shareLimitPerDay").getAsInt();
        fileRoot = seed.get("fileRoot").getAsString();
        control = seed.getAsJsonObject("control");
        for (JsonElement w : seed.getAsJsonArray("sensitiveWords")) {
            sensitiveWords.add(w.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("services").entrySet()) {
            services.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            schools.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            Clazz c = gson.fromJson(e, Clazz.class);
            classes.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.dailyMinutes = dailyMinutes;
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("friends")) {
            JsonArray pair = e.getAsJsonArray();
            friends.add(pairKey(pair.get(0).getAsInt(), pair.get(1).getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            follows.put(pair.get(0).getAsInt() + ":" + pair.get(1).getAsInt(), now - DAY);
        }
        for (JsonElement e : seed.getAsJsonArray("forbidPeriods")) {
            JsonObject o = e.getAsJsonObject();
            ForbidPeriod p = new ForbidPeriod();
            p.id = o.get("id").getAsInt();
            p.classId = o.get("classId").getAsInt();
            p.isOpen = o.get("isOpen").getAsInt();
            p.operator = o.get("operator").getAsString();
            p.beginMinute = minuteOfDay(o.get("begin").getAsString());
            p.endMinute = minuteOfDay(o.get("end").getAsString());
            forbidPeriods.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            Channel c = gson.fromJson(e, Channel.class);
            channels.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = gson.fromJson(o, Article.class);
            a.createTime = now - o.get("daysAgo").getAsInt() * DAY;
            a.url = fileRoot + "articles/" + a.id + ".html";
            a.pictureUrl = fileRoot + o.get("picture").getAsString();
            a.authorId = o.get("authorId").getAsInt();
            files.put(a.url, o.get("page").getAsString().getBytes(StandardCharsets.UTF_8));
            articles.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("id").getAsInt();
            c.articleId = o.get("articleId").getAsInt();
            c.userId = o.get("userId").getAsInt();
            c.content = o.get("content").getAsString();
            c.status = o.get("status").getAsInt();
            c.createTime = now - o.get("minutesAgo").getAsInt() * MINUTE;
            for (JsonElement l : o.getAsJsonArray("likes")) {
                c.likes.put(l.getAsInt(), c.createTime + MINUTE);
            }
            comments.put(c.id, c);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(fileRoot + e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        documentUrl = fileRoot + "document.html";
        files.put(documentUrl, seed.get("document").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    static String pairKey(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    static int minuteOfDay(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    synchronized int newId() {
        return ++nextId;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.max(page, 0) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JsonArray strings(List<String> list) {
        JsonArray out = new JsonArray();
        if (list != null) {
            list.forEach(out::add);
        }
        return out;
    }

    static int userTypeOf(User u) {
        return u.roles.contains("student") ? 1 : u.roles.contains("teacher") ? 4 : 5;
    }

    static boolean isTeacher(User u) {
        return u != null && u.roles.contains("teacher");
    }

    static boolean isStudent(User u) {
        return u != null && u.roles.contains("student");
    }

    String schoolName(int schoolId) {
        JsonObject s = schools.get(schoolId);
        return s == null ? "" : s.get("name").getAsString();
    }

    String className(int classId) {
        Clazz c = classes.get(classId);
        return c == null ? "" : c.name;
    }

    String userName(int id) {
        User u = users.get(id);
        return u == null ? "" : u.name;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String aesDecrypt(String base64) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The period a dateType names (0 since yesterday, 1 last week, 2 last month, 3 last six months), as the earliest time */
    static long since(int dateType) {
        LocalDate today = LocalDate.now();
        LocalDate from = dateType == 0 ? today.minusDays(1) : dateType == 1 ? today.minusWeeks(1)
                : dateType == 2 ? today.minusMonths(1) : today.minusMonths(6);
        return from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- users, login, sms

    JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("logonName", u.logonName);
        o.addProperty("mobile", u.mobile);
        o.addProperty("grade", u.grade);
        o.add("roles", strings(u.roles));
        o.addProperty("schoolId", u.schoolId);
        o.addProperty("schoolName", schoolName(u.schoolId));
        o.addProperty("classId", u.classId);
        o.addProperty("className", className(u.classId));
        o.addProperty("readingTime", totalMinutes(u, LocalDate.now()));
        o.addProperty("badComments", count(comments.values(), c -> c.userId == u.id && c.status == 2));
        o.addProperty("reviewStatus", 1);
        return o;
    }

    User findByLogon(String logon) {
        for (User u : users.values()) {
            if (logon != null && (logon.equals(u.logonName) || logon.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    /** Returns the LoginOutput for name + MD5(password), or null */
    JsonObject login(String logonName, String md5Password) {
        User u = findByLogon(logonName);
        if (u == null || md5Password == null || !md5(u.password).equalsIgnoreCase(md5Password)) {
            return null;
        }
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(session, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("iUserId", u.id);
        o.addProperty("iUserType", u.userType);
        o.addProperty("iSchoolId", u.schoolId);
        o.addProperty("sSchoolName", schoolName(u.schoolId));
        o.addProperty("sSelfPhone", u.mobile);
        o.addProperty("sSessionId", session);
        o.addProperty("sUserName", u.name);
        o.addProperty("sRoles", String.join(",", u.roles));
        o.addProperty("sessionTm", 7200);
        o.addProperty("us_agree", 1);
        o.addProperty("us_groupid", u.classId);
        return o;
    }

    /** Issues a 6-digit code for the mobile; register needs an unknown mobile, reset a known one. Null = refused. */
    String issueCode(String mobile, String purpose) {
        boolean known = findByLogon(mobile) != null;
        if (mobile == null || mobile.isEmpty() || ("register".equals(purpose) == known)) {
            return null;
        }
        SmsCode code = new SmsCode();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.purpose = purpose;
        smsCodes.put(mobile, code);
        return code.code;
    }

    boolean checkCode(String mobile, String code, String purpose) {
        SmsCode sms = mobile == null ? null : smsCodes.get(mobile);
        if (sms == null || !sms.code.equals(code) || !sms.purpose.equals(purpose)) {
            return false;
        }
        sms.verified = true;
        return true;
    }

    /** A parent account for a verified mobile; null when refused */
    User register(String mobile, String logonName, String password) {
        SmsCode sms = mobile == null ? null : smsCodes.get(mobile);
        if (sms == null || !sms.verified || !"register".equals(sms.purpose) || logonName == null
                || password == null || findByLogon(logonName) != null || findByLogon(mobile) != null) {
            return null;
        }
        smsCodes.remove(mobile);
        User u = new User();
        u.id = newId();
        u.name = logonName;
        u.logonName = logonName;
        u.password = password;
        u.mobile = mobile;
        u.roles.add("parents");
        u.userType = 5;
        u.dailyMinutes = dailyMinutes;
        users.put(u.id, u);
        return u;
    }

    boolean resetPassword(String mobile, String code, String newPassword) {
        User u = findByLogon(mobile);
        if (u == null || newPassword == null || !checkCode(mobile, code, "reset")) {
            return false;
        }
        smsCodes.remove(mobile);
        u.password = newPassword;
        return true;
    }

    // ---------------------------------------------------------------- reading time, forbidden periods

    int totalMinutes(User u, LocalDate day) {
        int total = u.dailyMinutes;
        for (TimeAdjust a : adjusts) {
            if (a.studentId == u.id && !day.isBefore(a.from) && !day.isAfter(a.to)) {
                total += a.minutes;
            }
        }
        return Math.max(total, 0);
    }

    int usedToday(User u) {
        return usedMinutes.getOrDefault(u.id, Collections.emptyMap()).getOrDefault(LocalDate.now(), 0);
    }

    int remainToday(User u) {
        return Math.max(totalMinutes(u, LocalDate.now()) - usedToday(u), 0);
    }

    /**
     * The client reports the minutes it has left since the presentTime this server last gave it (its presentTime,
     * or when it sends none, the startTime of its time record, which starts at that presentTime); the minutes
     * spent since then count as used. Reports naming another presentTime (stale, or none) change nothing.
     */
    synchronized JsonObject readTime(User u, JsonObject report) {
        long[] last = lastTime.get(u.id);
        LocalDate today = LocalDate.now();
        long sync = report == null ? 0 : report.has("presentTime") && report.get("presentTime").getAsLong() != 0
                ? report.get("presentTime").getAsLong() : report.has("startTime") ? report.get("startTime").getAsLong() : 0;
        if (report != null && last != null && report.has("remainTime") && sync == last[0]
                && LocalDate.now().equals(java.time.Instant.ofEpochMilli(last[0]).atZone(ZoneId.systemDefault()).toLocalDate())) {
            long spent = last[1] - report.get("remainTime").getAsLong();
            if (spent > 0) {
                usedMinutes.computeIfAbsent(u.id, k -> new HashMap<>()).merge(today, (int) spent, Integer::sum);
            }
        }
        long present = Math.max(System.currentTimeMillis(), last == null ? 0 : last[0] + 1);
        int remain = remainToday(u);
        lastTime.put(u.id, new long[]{present, remain});
        JsonObject o = new JsonObject();
        o.addProperty("haveBeUsed", usedToday(u));
        o.addProperty("remainTime", remain);
        o.addProperty("systemTime", u.dailyMinutes);
        o.addProperty("totalTime", totalMinutes(u, today));
        o.addProperty("presentTime", present);
        return o;
    }

    List<ForbidPeriod> periodsOf(User u) {
        List<Integer> classIds = isTeacher(u) ? u.classIds : Collections.singletonList(u.classId);
        return forbidPeriods.stream().filter(p -> classIds.contains(p.classId)).collect(Collectors.toList());
    }

    static long todayAt(int minute) {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * MINUTE;
    }

    JsonObject disableTimeDto(ForbidPeriod p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("classId", p.classId);
        // the lesson number: the period's place among its class's periods
        o.addProperty("classNo", forbidPeriods.stream().filter(x -> x.classId == p.classId).collect(Collectors.toList()).indexOf(p) + 1);
        o.addProperty("isOpen", p.isOpen);
        o.addProperty("operator", p.operator);
        o.addProperty("forbidTime", String.format("%02d:%02d-%02d:%02d", p.beginMinute / 60, p.beginMinute % 60, p.endMinute / 60, p.endMinute % 60));
        o.addProperty("startTime", todayAt(p.beginMinute));
        o.addProperty("endTime", todayAt(p.endMinute));
        o.addProperty("sysTime", System.currentTimeMillis());
        o.addProperty("isSystem", false);
        return o;
    }

    /** code 2000 = may read; 2001 = a forbidden period of the class is on; 2002 = no reading time left today */
    JsonObject whetherLogin(User u) {
        JsonObject o = new JsonObject();
        int code = 2000;
        String msg = "可以阅读";
        if (isStudent(u)) {
            int nowMinute = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
            for (ForbidPeriod p : periodsOf(u)) {
                if (p.isOpen == 1 && nowMinute >= p.beginMinute && nowMinute <= p.endMinute) {
                    code = 2001;
                    msg = "当前为禁止阅读时段";
                }
            }
            if (code == 2000 && remainToday(u) <= 0) {
                code = 2002;
                msg = "今日阅读时间已用完";
            }
        }
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        JsonArray results = new JsonArray();
        for (ForbidPeriod p : periodsOf(u)) {
            results.add(disableTimeDto(p));
        }
        o.add("results", results);
        return o;
    }

    /** ForbidTime of the control service: curfew and per-app periods, as milliseconds of the day in UTC+8 */
    JsonObject forbidDetail(User u, int schoolId) {
        JsonObject o = new JsonObject();
        JsonObject curfew = new JsonObject();
        JsonObject c = control.getAsJsonObject("curfew");
        curfew.addProperty("beginTime", minuteOfDay(c.get("begin").getAsString()) * MINUTE);
        curfew.addProperty("endTime", minuteOfDay(c.get("end").getAsString()) * MINUTE);
        o.add("curfew", curfew);
        JsonArray periods = new JsonArray();
        for (JsonElement e : control.getAsJsonArray("periods")) {
            JsonObject p = e.getAsJsonObject();
            int classId = p.get("classId").getAsInt();
            if (u != null && classId != 0 && classId != u.classId) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("packageName", p.get("packageName").getAsString());
            out.addProperty("beginTime", minuteOfDay(p.get("begin").getAsString()) * MINUTE);
            out.addProperty("endTime", minuteOfDay(p.get("end").getAsString()) * MINUTE);
            out.addProperty("classId", classId);
            out.addProperty("schoolId", schoolId);
            out.addProperty("status", 1);
            periods.add(out);
        }
        o.add("periods", periods);
        return o;
    }

    // ---------------------------------------------------------------- channels and articles

    JsonObject columns(int learnStage) {
        JsonArray list = new JsonArray();
        for (Channel c : channels.values()) {
            if (learnStage <= 0 || c.stages.contains(learnStage)) {
                JsonObject o = new JsonObject();
                o.addProperty("channelId", c.id);
                o.addProperty("channelName", c.name);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("channelDTOS", list);
        return o;
    }

    List<Article> newest(Predicate<Article> filter) {
        return articles.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((Article a) -> a.createTime).reversed().thenComparing(a -> -a.id))
                .collect(Collectors.toList());
    }

    long commentEnd(Article a) {
        return a.createTime + a.commentDays * DAY;
    }

    /** 1 = comments open until commentEndTime; 2 = closed */
    int isComment(Article a) {
        return System.currentTimeMillis() < commentEnd(a) ? 1 : 2;
    }

    int visibleComments(Article a) {
        return count(comments.values(), c -> c.articleId == a.id && c.status == 1);
    }

    List<Share> sharesTo(int userId, int articleId) {
        return shares.stream().filter(s -> s.toId == userId && s.articleId == articleId).collect(Collectors.toList());
    }

    /** 1 = shared with the user and not yet thanked, 2 = thanked, 0 = nothing to thank */
    int thankStatus(int userId, int articleId) {
        if (sharesTo(userId, articleId).isEmpty()) {
            return 0;
        }
        boolean thanked = thanks.stream().anyMatch(t -> t.fromId == userId && t.articleId == articleId);
        return thanked ? 2 : 1;
    }

    /** One object with the fields of ArticleInfoDTO, ArticleDTO and ArticleInformation, seen by user u */
    JsonObject article(Article a, int u) {
        JsonObject o = new JsonObject();
        o.addProperty("articleId", a.id);
        o.addProperty("articleType", a.articleType);
        o.addProperty("articleUrl", a.url);
        o.addProperty("title", a.title);
        o.addProperty("createTime", a.createTime);
        o.addProperty("updateTime", a.createTime);
        o.addProperty("pictureUrl", a.pictureUrl);
        o.addProperty("commentCount", visibleComments(a));
        o.addProperty("readStatus", readings.stream().anyMatch(r -> r.userId == u && r.articleId == a.id));
        o.addProperty("labelId", a.labelId);
        o.addProperty("labelName", a.labelName);
        JsonArray sharePeople = new JsonArray();
        for (String name : sharesTo(u, a.id).stream().map(s -> userName(s.fromId)).distinct().collect(Collectors.toList())) {
            sharePeople.add(name);
        }
        o.add("sharePeople", sharePeople);
        o.addProperty("allowCommentDay", a.commentDays);
        o.addProperty("channelId", a.channelId);
        o.addProperty("isComment", isComment(a));
        o.addProperty("commentStatus", isComment(a));
        o.addProperty("commentEndTime", commentEnd(a));
        o.addProperty("thankStatus", thankStatus(u, a.id));
        o.addProperty("collectStatus", favorites.getOrDefault(u, Collections.emptyList()).contains(a.id));
        o.addProperty("userId", a.authorId);
        o.addProperty("userName", userName(a.authorId));
        o.addProperty("learnstages", a.stages.stream().map(String::valueOf).collect(Collectors.joining(",")));
        o.addProperty("summary", a.summary);
        o.addProperty("readCount", readings.stream().filter(r -> r.articleId == a.id).map(r -> r.userId).distinct().count());
        o.addProperty("recordId", a.id);
        return o;
    }

    JsonArray articles(List<Article> list, int u) {
        JsonArray out = new JsonArray();
        for (Article a : list) {
            out.add(article(a, u));
        }
        return out;
    }

    void read(int userId, int articleId) {
        if (users.containsKey(userId) && articles.containsKey(articleId)) {
            Reading r = new Reading();
            r.userId = userId;
            r.articleId = articleId;
            r.time = System.currentTimeMillis();
            readings.add(r);
        }
    }

    // ---------------------------------------------------------------- comments

    /** 0 under review, 1 approved, 2 marked improper */
    JsonObject comment(Comment c, int viewer) {
        User author = users.get(c.userId);
        Article a = articles.get(c.articleId);
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.id);
        o.addProperty("articleId", c.articleId);
        o.addProperty("articleName", a == null ? "" : a.title);
        o.addProperty("articleUrl", a == null ? "" : a.url);
        o.addProperty("articleType", a == null ? 0 : a.articleType);
        o.addProperty("userId", c.userId);
        o.addProperty("userName", author == null ? "" : author.name);
        o.addProperty("userPicUrl", "");
        o.addProperty("school", author == null ? "" : schoolName(author.schoolId));
        o.add("roles", strings(author == null ? null : author.roles));
        o.addProperty("userType", author == null ? 0 : userTypeOf(author));
        o.addProperty("content", c.content);
        o.addProperty("commentContent", c.content);
        o.addProperty("createTime", c.createTime);
        o.addProperty("commentCreateTime", c.createTime);
        o.addProperty("commentType", c.status == 2 ? 2 : 1);
        o.addProperty("type", 2);
        o.addProperty("star", 0);
        o.addProperty("status", c.status);
        o.addProperty("praiseCount", c.likes.size());
        o.addProperty("praiseStatus", c.likes.containsKey(viewer) ? 1 : 0);
        o.addProperty("locking", c.status == 2);
        o.addProperty("underReview", c.status == 0);
        o.addProperty("myComment", c.userId == viewer);
        o.addProperty("operation", c.userId == viewer || isTeacher(users.get(viewer)));
        o.addProperty("sendUserId", c.userId);
        o.addProperty("sendUserName", author == null ? "" : author.name);
        return o;
    }

    JsonArray comments(List<Comment> list, int viewer) {
        JsonArray out = new JsonArray();
        for (Comment c : list) {
            out.add(comment(c, viewer));
        }
        return out;
    }

    List<Comment> newestComments(Predicate<Comment> filter) {
        return comments.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((Comment c) -> c.createTime).reversed().thenComparing(c -> -c.id))
                .collect(Collectors.toList());
    }

    /** Why the user may not comment on the article now, or null */
    String commentBlock(User u, Article a) {
        if (u == null || a == null) {
            return "文章或用户不存在";
        }
        if (u.muteUntil > System.currentTimeMillis()) {
            return "你已被禁言，" + ((u.muteUntil - System.currentTimeMillis() + DAY - 1) / DAY) + "天后可评论";
        }
        if (isComment(a) != 1) {
            return "评论已截止";
        }
        return null;
    }

    List<String> sensitiveIn(String content) {
        return sensitiveWords.stream().filter(w -> content != null && content.contains(w)).collect(Collectors.toList());
    }

    Comment addComment(User u, Article a, String content) {
        Comment c = new Comment();
        c.id = newId();
        c.articleId = a.id;
        c.userId = u.id;
        c.content = content;
        c.status = 1;
        c.createTime = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    // ---------------------------------------------------------------- relations

    boolean isFriend(int a, int b) {
        return friends.contains(pairKey(a, b));
    }

    boolean follows(int a, int b) {
        return follows.containsKey(a + ":" + b);
    }

    /** 1 friend, 3 my pupil (teacher), 4 my child (parent), 5 I follow, 2 request waiting, 0 none */
    int relation(User me, User other) {
        if (me == null || other == null) {
            return 0;
        }
        if (isFriend(me.id, other.id)) {
            return 1;
        }
        if (isTeacher(me) && isStudent(other) && me.classIds.contains(other.classId)) {
            return 3;
        }
        if (me.children.contains(other.id)) {
            return 4;
        }
        if (follows(me.id, other.id)) {
            return 5;
        }
        boolean waiting = requests.stream().anyMatch(r -> r.status == 0
                && ((r.fromId == me.id && r.toId == other.id) || (r.fromId == other.id && r.toId == me.id)));
        return waiting ? 2 : 0;
    }

    /** Friend requests waiting for the user's answer */
    int pendingRequests(int userId) {
        return count(requests, r -> r.toId == userId && r.status == 0 && r.type == 1);
    }

    /** FriendListBean of other, seen by me */
    JsonObject friendBean(User me, User other, long createTime) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", other.id);
        o.addProperty("userName", other.name);
        o.add("roles", strings(other.roles));
        o.addProperty("clazzName", className(other.classId));
        o.addProperty("className", className(other.classId));
        o.addProperty("schoolName", schoolName(other.schoolId));
        o.addProperty("school", schoolName(other.schoolId));
        o.addProperty("grade", other.grade);
        o.addProperty("relationType", relation(me, other));
        o.addProperty("requestStatus", me == null ? 0 : pendingRequests(me.id));
        o.addProperty("shareNum", count(shares, s -> s.fromId == other.id));
        o.addProperty("createTime", createTime);
        return o;
    }

    List<User> friendsOf(int userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id != userId && isFriend(userId, u.id)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Records a request from -> to (type 1 friend, 2 follow); false when they already are so, or one is waiting */
    boolean request(int fromId, int toId, int type) {
        if (fromId == toId || !users.containsKey(toId) || (type == 1 ? isFriend(fromId, toId) : follows(fromId, toId))
                || requests.stream().anyMatch(r -> r.status == 0 && r.fromId == fromId && r.toId == toId && r.type == type)) {
            return false;
        }
        Request r = new Request();
        r.fromId = fromId;
        r.toId = toId;
        r.type = type;
        r.time = System.currentTimeMillis();
        requests.add(r);
        return true;
    }

    /** Answers the waiting requests from requester to me; accepted friend requests make friends, follow requests a follow */
    boolean answer(int me, int requester, boolean accept) {
        boolean found = false;
        for (Request r : requests) {
            if (r.status == 0 && r.fromId == requester && r.toId == me) {
                found = true;
                r.status = accept ? 1 : 2;
                if (accept && r.type == 2) {
                    follows.put(requester + ":" + me, System.currentTimeMillis());
                } else if (accept) {
                    friends.add(pairKey(me, requester));
                }
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- notices, limits

    Notice notice(int userId, int msgType, String message) {
        Notice n = new Notice();
        n.id = newId();
        n.userId = userId;
        n.msgType = msgType;
        n.message = message;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    int forbidDays(User u) {
        long left = u.muteUntil - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    /** A teacher may manage the pupils of the classes they teach */
    boolean manages(User teacher, User pupil) {
        return isTeacher(teacher) && pupil != null && teacher.classIds.contains(pupil.classId);
    }

    List<User> membersOf(int classId) {
        return users.values().stream().filter(u -> isStudent(u) && u.classId == classId).collect(Collectors.toList());
    }

    JsonObject classDto(Clazz c, List<User> members) {
        JsonObject o = new JsonObject();
        o.addProperty("clazzId", c.id);
        o.addProperty("clazzName", c.name);
        JsonArray list = new JsonArray();
        for (User m : members) {
            JsonObject mo = new JsonObject();
            mo.addProperty("userId", m.id);
            mo.addProperty("userName", m.name);
            mo.addProperty("studentNo", m.studentNo);
            mo.addProperty("clazzName", c.name);
            list.add(mo);
        }
        o.add("members", list);
        return o;
    }

    /** Teachers get their classes, parents their children's classes with the children, pupils their own class */
    JsonArray classList(User u) {
        JsonArray out = new JsonArray();
        if (isTeacher(u)) {
            for (int id : u.classIds) {
                if (classes.containsKey(id)) {
                    out.add(classDto(classes.get(id), membersOf(id)));
                }
            }
        } else if (!u.children.isEmpty()) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (int child : u.children) {
                if (users.containsKey(child)) {
                    ids.add(users.get(child).classId);
                }
            }
            for (int id : ids) {
                List<User> kids = u.children.stream().map(users::get)
                        .filter(k -> k != null && k.classId == id).collect(Collectors.toList());
                if (classes.containsKey(id)) {
                    out.add(classDto(classes.get(id), kids));
                }
            }
        } else if (classes.containsKey(u.classId)) {
            out.add(classDto(classes.get(u.classId), membersOf(u.classId)));
        }
        return out;
    }

    List<Reading> readingsOf(Predicate<Reading> filter) {
        List<Reading> list = readings.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static <T> int count(Iterable<T> items, Predicate<T> filter) {
        int n = 0;
        for (T t : items) {
            if (filter.test(t)) {
                n++;
            }
        }
        return n;
    }

    LocalDate localDay(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
