// Stand-in for the app's servers that can't be had here: its API on micro-service SA105003 (/api/v1..v3, pad path), the same
// API under NetConst.ROOT_URL (phone path), the control service SB103015, the box file service SB103013, the micro-service
// address list and the xuehaifile article host. It is the HTTP proxy the app's setting sp_key_network_proxy points at
// (127.0.0.1:8888): every proxied request is answered here from StubState, routed by its path.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import stub.server.StubState.Article;
import stub.server.StubState.Comment;
import stub.server.StubState.Share;
import stub.server.StubState.User;

/**
 * {@code StubServer.start()} binds 127.0.0.1:8888 with fresh state from seed.json (a second call does nothing),
 * {@code StubServer.stop()} stops it and drops the state. The app reaches it through XHSPUtil key
 * sp_key_network_proxy = "127.0.0.1". Alone: {@code java -cp <classes>:gson.jar stub.server.StubServer}.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8888;
    /** The phone path's NetConst.ROOT_URL host; its paths are appended without a slash, so they may land in the host */
    private static final String PHONE_HOST = "read.vendor.example";

    private static HttpServer server;
    private static ExecutorService executor;
    private static StubState state;
    /** Every request asked since the start, as "METHOD http://host/path" (the proxy's access log) */
    private static final List<String> requested = new ArrayList<>();

    private StubServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            StubState fresh = StubState.fromSeed();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 0);
            http.createContext("/", StubServer::handle);
            executor = Executors.newCachedThreadPool();
            http.setExecutor(executor);
            http.start();
            state = fresh;
            requested.clear();
            server = http;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + HOST + ":" + PORT, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            state = null;
        }
    }

    /** The last SMS code sent to the mobile (the SMS gateway's outbox), or null */
    public static synchronized String smsCode(String mobile) {
        StubState.SmsCode code = state == null ? null : state.smsCodes.get(mobile);
        return code == null ? null : code.code;
    }

    /** The feedback texts the user has sent (the feedback inbox) */
    public static synchronized List<String> feedback(int userId) {
        return state == null ? Collections.emptyList() : new ArrayList<>(state.feedback.getOrDefault(userId, Collections.emptyList()));
    }

    /** The requests asked since the start, oldest first, as "METHOD http://host/path" */
    public static synchronized List<String> requested() {
        return new ArrayList<>(requested);
    }

    /** Gives a service of the micro-service list another address, or takes it off the list (null), as the school would */
    public static synchronized void setService(String code, String url) {
        if (url == null) {
            state.services.remove(code);
        } else {
            state.services.put(code, url);
        }
    }

    /** Sets the control service's curfew ("HH:mm" in UTC+8), as the school's administrator would */
    public static synchronized void setCurfew(String begin, String end) {
        JsonObject curfew = state.control.getAsJsonObject("curfew");
        curfew.addProperty("begin", begin);
        curfew.addProperty("end", end);
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server on " + HOST + ":" + PORT + " (set the app's proxy to " + HOST + "), Ctrl-C stops it");
    }

    // ---------------------------------------------------------------- request

    static final class Req {
        String method, host, path, url;
        /** 1..3 for /api/vN paths, 0 for the phone path's unversioned ones */
        int version;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonElement bodyElement;
        final List<Integer> ids = new ArrayList<>();

        /** Matches method and path; "*" takes a number, kept in ids */
        boolean at(String m, String pattern) {
            if (!method.equals(m)) {
                return false;
            }
            String[] want = pattern.split("/");
            String[] have = path.split("/");
            if (want.length != have.length) {
                return false;
            }
            ids.clear();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    if (!have[i].matches("-?\\d+")) {
                        return false;
                    }
                    ids.add(Integer.parseInt(have[i]));
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            return true;
        }

        int id(int i) {
            return ids.get(i);
        }

        String str(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String name, int def) {
            String s = str(name);
            try {
                return s == null || s.trim().isEmpty() ? def : (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(String name, long def) {
            String s = str(name);
            try {
                return s == null || s.trim().isEmpty() ? def : Long.parseLong(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Ints of a JSON array in the body, or of a "[1,2]" / "1,2" query value */
        List<Integer> list(String name) {
            List<Integer> out = new ArrayList<>();
            String s = str(name);
            if (s != null) {
                for (String part : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (part.matches("-?\\d+")) {
                        out.add(Integer.parseInt(part));
                    }
                }
            }
            return out;
        }
    }

    static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = parse(exchange);
            synchronized (StubServer.class) {
                requested.add(req.method + " " + req.url);
                reply = state == null ? error(503, "stopped") : route(req, state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (!noBody && reply.bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        exchange.close();
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        }
        String path = uri.getRawPath() == null ? "" : decode(uri.getRawPath());
        req.url = "http://" + host + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + path;
        if (host.startsWith(PHONE_HOST) && host.length() > PHONE_HOST.length()) {
            path = host.substring(PHONE_HOST.length()) + "/" + path;
            host = PHONE_HOST;
        }
        req.host = host.toLowerCase(Locale.ROOT);
        path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (path.matches("api/v\\d+(/.*)?")) {
            req.version = path.charAt(5) - '0';
            path = path.length() > 6 ? path.substring(7) : "";
        }
        req.path = path;
        String rawQuery = uri.getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
                req.query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            req.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = buffer.toString("UTF-8").trim();
        if (!text.isEmpty()) {
            try {
                req.bodyElement = JsonParser.parseString(text);
                if (req.bodyElement.isJsonObject()) {
                    req.body = req.bodyElement.getAsJsonObject();
                }
            } catch (Exception e) {
                req.bodyElement = null;
            }
        }
        return req;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- replies

    private static Reply json(Object value) {
        String text = value instanceof JsonElement ? value.toString() : new Gson().toJson(value);
        return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static Reply ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        return json(o);
    }

    private static Reply error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return new Reply(status, o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    /** A reply the app reads as a refusal inside a 200: {code, msg, errors{msg, field}} */
    private static Reply refused(String msg, List<String> fields) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("msg", msg);
        JsonObject errors = new JsonObject();
        errors.addProperty("msg", msg);
        errors.add("field", StubState.strings(fields));
        o.add("errors", errors);
        return json(o);
    }

    private static Reply file(byte[] bytes, String url) {
        if (bytes == null) {
            return error(404, "no such file: " + url);
        }
        String type = url.endsWith(".png") ? "image/png" : url.endsWith(".jpg") || url.endsWith(".jpeg") ? "image/jpeg"
                : url.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream";
        return new Reply(200, bytes, type);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    // ---------------------------------------------------------------- routing

    /** The current user: the UserId header, else the userId the request carries, else the session of its Authorization */
    private static User me(Req r, StubState s) {
        User u = null;
        try {
            u = s.users.get(Integer.parseInt(r.headers.getOrDefault("userid", "0").trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) {
            u = s.users.get(r.num("userId", r.num("userId ", 0)));
        }
        String auth = r.headers.get("authorization");
        if (u == null && auth != null && auth.startsWith("Bearer ")) {
            Integer id = s.sessions.get(auth.substring(7).trim());
            u = id == null ? null : s.users.get(id);
        }
        return u;
    }

    private static int meId(Req r, StubState s) {
        User u = me(r, s);
        return u == null ? 0 : u.id;
    }

    private static Reply route(Req r, StubState s) {
        if (r.host.startsWith("xuehaifile")) {
            return r.method.equals("GET") ? file(s.files.get(r.url), r.url) : error(405, "read only");
        }
        if (r.at("GET", "check.xh")) {
            return new Reply(200, "xh".getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        }
        if (r.at("GET", "box/file")) {
            String url = null;
            try {
                url = new String(Base64.getMimeDecoder().decode(r.str("url").replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8).trim();
            } catch (Exception ignored) {
            }
            return url == null ? error(400, "bad url") : file(s.files.get(url.replaceFirst("\\?.*$", "")), url);
        }
        if (r.at("POST", "box/download")) {
            JsonObject o = new JsonObject();
            String url = r.str("url");
            o.addProperty("url", url);
            o.addProperty("status", url != null && s.files.containsKey(url.replaceFirst("\\?.*$", "")) ? 1 : 0);
            return json(o);
        }
        if (r.at("GET", "microservices")) {
            return microServices(r, s);
        }
        if (r.at("GET", "forbidden/detail")) {
            User u = s.users.get(r.num("userId", 0));
            return json(s.forbidDetail(u, r.num("schoolId", u == null ? 0 : u.schoolId)));
        }
        Reply reply = account(r, s);
        if (reply == null) {
            reply = reading(r, s);
        }
        if (reply == null) {
            reply = comments(r, s);
        }
        if (reply == null) {
            reply = social(r, s);
        }
        if (reply == null) {
            reply = classes(r, s);
        }
        return reply != null ? reply : error(404, "no route: " + r.method + " " + r.path);
    }

    private static Reply microServices(Req r, StubState s) {
        JsonArray services = new JsonArray();
        User u = s.users.get(r.num("userId", 0));
        for (Map.Entry<String, String> e : s.services.entrySet()) {
            List<Integer> classIds = new ArrayList<>(Collections.singletonList(0));
            if (e.getKey().equals("SB103013") && u != null) {
                classIds.addAll(StubState.isTeacher(u) ? u.classIds : Collections.singletonList(u.classId));
            }
            for (int classId : classIds) {
                JsonObject o = new JsonObject();
                o.addProperty("serviceCode", e.getKey());
                o.addProperty("classId", classId);
                JsonArray urls = new JsonArray();
                urls.add(e.getValue());
                o.add("urls", urls);
                services.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("services", services);
        return json(o);
    }

    /** Login, register, password reset, whetherlogin, user info, reading time */
    private static Reply account(Req r, StubState s) {
        if (r.at("POST", "login/user")) {
            JsonObject in = decrypted(r);
            JsonObject out = in == null ? null : s.login(str(in, "sLogonName"), str(in, "sLogonPwd"));
            if (out == null) {
                return error(401, "账号或密码错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("R", 200);
            o.addProperty("D", out.toString());
            o.addProperty("I", "登录成功");
            return json(o);
        }
        if (r.at("GET", "login/message/code") || r.at("GET", "login/getback/password/code")) {
            boolean register = r.path.equals("login/message/code");
            String code = s.issueCode(r.str("mobile"), register ? "register" : "reset");
            if (code == null) {
                return error(400, register ? "该手机号已注册" : "该手机号未注册");
            }
            // Nothing is sent to the phone in this stub: the code only goes to this console line
            // and into the state that smsCode reads, while the app's SMS-code endpoint it imitates
            // delivers the code to the mobile by text message.
            System.out.println("stub server: SMS to " + r.str("mobile") + ": " + code);
            return ok("验证码已发送");
        }
        if (r.at("GET", "login/verify/code")) {
            return s.checkCode(r.str("mobile"), r.str("code"), "register") ? ok("验证通过") : error(400, "验证码错误");
        }
        if (r.at("POST", "login/user/register")) {
            JsonObject in = decrypted(r);
            User u = in == null ? null : s.register(str(in, "mobile"), str(in, "logonName"), str(in, "logonPassword"));
            return u == null ? error(400, "注册失败：验证码未通过或账号已存在") : ok("注册成功");
        }
        if (r.at("POST", "login/forget/password")) {
            JsonObject in = decrypted(r);
            boolean done = in != null && s.resetPassword(str(in, "mobile"), str(in, "token"), str(in, "newPassword"));
            return done ? ok("密码已重置") : error(400, "验证码错误");
        }
        if (r.at("GET", "document")) {
            JsonObject o = new JsonObject();
            o.addProperty("documentUrl", s.documentUrl);
            return json(o);
        }
        if (r.at("GET", "main/feedback")) {
            User u = me(r, s);
            String content = r.str("sContent");
            if (u == null || content == null || content.trim().isEmpty()) {
                return error(400, "反馈内容不能为空");
            }
            s.feedback.computeIfAbsent(u.id, k -> new ArrayList<>()).add(content.trim());
            return ok("感谢反馈");
        }
        if (r.at("POST", "user/whetherlogin")) {
            User u = me(r, s);
            return u == null ? error(404, "用户不存在") : json(s.whetherLogin(u));
        }
        if (r.at("GET", "users/*")) {
            User u = s.users.get(r.id(0));
            return u == null ? error(404, "用户不存在") : json(s.userInfo(u));
        }
        if (r.at("GET", "users/*/userName")) {
            User u = s.users.get(r.id(0));
            String name = r.str("userName");
            // the app sends the name URL-encoded once more
            name = name == null ? null : decode(name).trim();
            if (u == null || name == null || name.isEmpty()) {
                return error(400, "名称不能为空");
            }
            u.name = name;
            return ok("修改成功");
        }
        if (r.at("POST", "users/*/time") || r.at("GET", "users/*/time")) {
            User u = s.users.get(r.id(0));
            if (u == null) {
                return error(404, "用户不存在");
            }
            return json(s.readTime(u, r.method.equals("POST") ? r.body : null));
        }
        return null;
    }

    private static JsonObject decrypted(Req r) {
        String content = r.str("encryptContent");
        String plain = content == null ? null : StubState.aesDecrypt(content);
        try {
            return plain == null ? null : JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Channels, article lists, detail, favorites, search, reading records */
    private static Reply reading(Req r, StubState s) {
        int me = meId(r, s);
        if (r.at("GET", "users/*/columns")) {
            return json(s.columns(r.num("learnStage", 0)));
        }
        if (r.at("GET", "articles/*/recommended")) {
            int stage = r.id(0);
            List<Article> all = s.newest(a -> a.recommended && a.stages.contains(stage));
            JsonObject o = new JsonObject();
            o.add("data", s.articles(StubState.page(all, r.num("page", 0), r.num("size", 20)), r.num("userId", me)));
            o.addProperty("totalCount", all.size());
            o.addProperty("page", r.num("page", 0));
            return json(o);
        }
        if (r.at("GET", "users/*/columns/*/articles")) {
            int channel = r.id(1);
            int stage = r.num("learnStage", 0);
            List<Article> all = s.newest(a -> a.channelId == channel && (stage <= 0 || a.stages.contains(stage)));
            return json(s.articles(StubState.page(all, r.num("page", 0), r.num("pageSize", r.num("size", 20))), r.id(0)));
        }
        if (r.at("GET", "school/*/comment/view")) {
            JsonObject school = s.schools.get(r.id(0));
            JsonObject o = new JsonObject();
            o.addProperty("viewRange", school == null ? 0 : school.get("viewRange").getAsInt());
            return json(o);
        }
        if (r.at("GET", "articles/*") || r.at("GET", "articles/*/permissions")) {
            Article a = s.articles.get(r.id(0));
            if (a == null) {
                return error(404, "文章不存在");
            }
            int viewer = r.num("userId", me);
            if (!r.path.endsWith("permissions")) {
                s.read(viewer, a.id);
            }
            return json(s.article(a, viewer));
        }
        if (r.at("POST", "users/*/readings/trackers")) {
            s.read(r.id(0), r.num("articleid", r.num("articleId", 0)));
            return ok("ok");
        }
        if (r.at("POST", "users/*/favorites")) {
            Article a = s.articles.get(r.num("articleId", 0));
            if (a == null || !s.users.containsKey(r.id(0))) {
                return error(404, "文章不存在");
            }
            List<Integer> list = s.favorites.computeIfAbsent(r.id(0), k -> new ArrayList<>());
            list.remove(Integer.valueOf(a.id));
            list.add(0, a.id);
            return ok("收藏成功");
        }
        if (r.at("DELETE", "users/*/favorites/*")) {
            List<Integer> list = s.favorites.getOrDefault(r.id(0), new ArrayList<>());
            return list.remove(Integer.valueOf(r.id(1))) ? ok("已取消收藏") : error(404, "未收藏该文章");
        }
        if (r.at("GET", "users/*/favorites")) {
            int type = r.num("articleType", 0);
            int channel = r.num("channelId", 0);
            List<Article> all = s.favorites.getOrDefault(r.id(0), new ArrayList<>()).stream().map(s.articles::get)
                    .filter(a -> a != null && (type <= 0 || a.articleType == type) && (channel <= 0 || a.channelId == channel))
                    .collect(Collectors.toList());
            JsonArray data = s.articles(StubState.page(all, r.num("page", 0), r.num("size", 20)), r.id(0));
            if (r.version == 0) {
                return json(data);
            }
            JsonObject results = new JsonObject();
            results.add("data", data);
            results.addProperty("totalCount", all.size());
            results.addProperty("page", r.num("page", 0));
            JsonObject o = new JsonObject();
            o.add("results", results);
            return json(o);
        }
        if (r.at("GET", "articles")) {
            int tag = r.num("tagId", 0);
            List<Article> all = s.newest(a -> tag <= 0 || a.labelId == tag);
            return json(s.articles(StubState.page(all, r.num("page", 0), r.num("size", 20)), me));
        }
        if (r.at("GET", "articles/title/search")) {
            String title = r.str("title") == null ? "" : r.str("title").trim();
            List<Integer> favorites = s.favorites.getOrDefault(me, new ArrayList<>());
            boolean inFavorites = r.num("type", 1) == 0;
            List<Article> all = s.newest(a -> a.title.contains(title) && (!inFavorites || favorites.contains(a.id)));
            return json(s.articles(StubState.page(all, r.num("pageNumer", 0), r.num("pageSize", 10)), me));
        }
        if (r.at("GET", "users/*/readings")) {
            int user = r.id(0);
            int dateType = r.num("dateType", -1);
            LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(dateType == 1 ? 1 : 0);
            List<StubState.Reading> all = s.readingsOf(x -> x.userId == user
                    && (dateType < 0 || s.localDay(x.time).withDayOfMonth(1).equals(month)));
            JsonArray out = new JsonArray();
            for (StubState.Reading x : StubState.page(all, r.num("page", 0), r.num("size", 20))) {
                Article a = s.articles.get(x.articleId);
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.addProperty("articleId", a.id);
                o.addProperty("articleName", a.title);
                o.addProperty("articleType", a.articleType);
                o.addProperty("articleUrl", a.url);
                o.addProperty("coverurl", a.pictureUrl);
                o.addProperty("createTime", x.time);
                o.addProperty("readCount", s.readings.stream().filter(y -> y.articleId == a.id).map(y -> y.userId).distinct().count());
                o.addProperty("commentCount", s.visibleComments(a));
                o.addProperty("articleTag", a.labelId);
                o.addProperty("labelName", a.labelName);
                o.addProperty("content", a.summary);
                o.addProperty("sendUserId", user);
                o.addProperty("sendUserName", s.userName(user));
                out.add(o);
            }
            return json(out);
        }
        if (r.at("GET", "users/*/readings/dashboard")) {
            User u = s.users.get(r.id(0));
            if (u == null) {
                return error(404, "用户不存在");
            }
            List<Article> read = s.readingsOf(x -> x.userId == u.id).stream().map(x -> x.articleId).distinct()
                    .map(s.articles::get).collect(Collectors.toList());
            JsonArray awards = new JsonArray();
            int award = 0;
            LocalDate today = LocalDate.now();
            for (StubState.TimeAdjust a : s.adjusts) {
                if (a.studentId == u.id && !today.isBefore(a.from) && !today.isAfter(a.to)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userName", a.teacherName);
                    o.addProperty("timeNum", a.minutes);
                    awards.add(o);
                    award += a.minutes;
                }
            }
            JsonObject o = new JsonObject();
            o.add("articleInfoDTOS", s.articles(StubState.page(read, r.num("page", 0), r.num("size", 20)), meId(r, s)));
            o.addProperty("awardTime", award);
            o.add("teacherAwardTimeDTOS", awards);
            o.addProperty("totalTime", s.totalMinutes(u, today));
            o.addProperty("usedTime", s.usedToday(u));
            o.addProperty("systemTime", u.dailyMinutes);
            o.addProperty("readArticleCount", read.size());
            return json(o);
        }
        return null;
    }

    /** Comments: list, post, delete, like, mark improper / restore, own comments, whether one may comment */
    private static Reply comments(Req r, StubState s) {
        User me = me(r, s);
        int meId = me == null ? 0 : me.id;
        if (r.at("GET", "comments/commentCount")) {
            int author = r.num("userId", meId);
            JsonObject o = new JsonObject();
            o.addProperty("count", StubState.count(s.comments.values(), c -> c.userId == author));
            o.addProperty("goodCount", StubState.count(s.comments.values(), c -> c.userId == author && c.status == 1));
            o.addProperty("shieldCount", StubState.count(s.comments.values(), c -> c.userId == author && c.status == 2));
            return json(o);
        }
        if (r.at("GET", "articles/*/comments")) {
            Article a = s.articles.get(r.id(0));
            if (a == null) {
                return error(404, "文章不存在");
            }
            int viewer = r.num("userId", meId);
            User v = s.users.get(viewer);
            JsonObject school = v == null ? null : s.schools.get(v.schoolId);
            boolean ownSchool = school != null && school.get("viewRange").getAsInt() == 1;
            List<Comment> mine = s.newestComments(c -> c.articleId == a.id && c.userId == viewer && c.status != 2);
            List<Comment> others = s.newestComments(c -> c.articleId == a.id && c.userId != viewer && c.status == 1
                    && (!ownSchool || s.users.get(c.userId) != null && s.users.get(c.userId).schoolId == v.schoolId));
            JsonObject o = new JsonObject();
            o.add("userComments", s.comments(mine, viewer));
            o.addProperty("userCommentSize", mine.size());
            o.add("otherComments", s.comments(StubState.page(others, r.num("page", 0), r.num("size", 20)), viewer));
            o.addProperty("otherCommentNum", others.size());
            o.addProperty("articleName", a.title);
            o.addProperty("releaseDate", day(a.createTime));
            return json(o);
        }
        if (r.at("GET", "articles/*/whethercomment")) {
            String block = s.commentBlock(s.users.get(r.num("userId", meId)), s.articles.get(r.id(0)));
            return block == null ? ok("可以评论") : refused(block, Collections.emptyList());
        }
        if (r.at("POST", "articles/*/comments")) {
            User u = s.users.get(r.num("userId", meId));
            Article a = s.articles.get(r.id(0));
            String content = r.str("content");
            String block = s.commentBlock(u, a);
            if (block != null) {
                return refused(block, Collections.emptyList());
            }
            if (content == null || content.trim().isEmpty()) {
                return refused("评论内容不能为空", Collections.emptyList());
            }
            List<String> words = s.sensitiveIn(content);
            if (!words.isEmpty()) {
                return refused("评论含有不文明用语", words);
            }
            Comment c = s.addComment(u, a, content.trim());
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "评论成功");
            o.addProperty("commentId", c.id);
            return json(o);
        }
        if (r.at("DELETE", "articles/*/comments/*")) {
            Comment c = s.comments.get(r.id(1));
            if (c == null) {
                return error(404, "评论不存在");
            }
            if (c.userId != meId && !s.manages(me, s.users.get(c.userId))) {
                return error(403, "只能删除自己的评论");
            }
            s.comments.remove(c.id);
            return ok("已删除");
        }
        if (r.at("POST", "praise/*/*")) {
            Comment c = s.comments.get(r.id(0));
            int liker = r.num("userId", meId);
            if (c == null || !s.users.containsKey(liker)) {
                return error(404, "评论不存在");
            }
            if (r.id(1) == 1) {
                if (c.likes.containsKey(liker)) {
                    return error(400, "已经点过赞了");
                }
                c.likes.put(liker, System.currentTimeMillis());
                return ok("点赞成功");
            }
            c.likes.remove(liker);
            return ok("已取消点赞");
        }
        if (r.at("GET", "articles/comments/*/shield")) {
            Comment c = s.comments.get(r.id(0));
            User actor = s.users.get(r.num("userId", meId));
            if (c == null) {
                return error(404, "评论不存在");
            }
            if (!StubState.isTeacher(actor)) {
                return error(403, "只有老师可以操作");
            }
            boolean shield = r.num("actionType", 1) == 1;
            c.status = shield ? 2 : 1;
            Article a = s.articles.get(c.articleId);
            s.notice(c.userId, 1, actor.name + (shield ? "把你在《" : "恢复了你在《") + (a == null ? "" : a.title)
                    + (shield ? "》的评论标为不文明评论" : "》的评论"));
            return ok(shield ? "已标为不文明评论" : "已恢复");
        }
        if (r.at("GET", "articles/*/shield/comments")) {
            // type 1: the article's improper comments (of the school's users); otherwise those of the user userId
            int aid = r.id(0);
            int schoolId = r.num("schoolId", 0);
            int author = "1".equals(r.str("type")) || r.str("type") == null ? 0 : r.num("userId", meId);
            List<Comment> bad = s.newestComments(c -> (author == 0 ? c.articleId == aid : c.userId == author) && c.status == 2
                    && (schoolId <= 0 || s.users.get(c.userId) != null && s.users.get(c.userId).schoolId == schoolId));
            JsonObject o = new JsonObject();
            o.add("data", s.comments(StubState.page(bad, r.num("page", 0), r.num("size", 20)), meId));
            o.addProperty("commentsTotal", StubState.count(s.comments.values(), c -> author == 0 ? c.articleId == aid : c.userId == author));
            o.addProperty("commentsBad", bad.size());
            return json(o);
        }
        if (r.at("POST", "users/comments")) {
            int author = r.num("userId", meId);
            int viewer = r.num("currentLoginUserId", meId);
            List<Integer> status = r.list("status");
            List<Comment> all = s.newestComments(c -> c.userId == author && (status.isEmpty() ? c.status != 2 : status.contains(c.status)));
            JsonArray data = s.comments(StubState.page(all, r.num("page", 0), r.num("size", 10)), viewer);
            for (JsonElement e : data) {
                // this list's reader (ReadCommentBean) takes locking as a number
                e.getAsJsonObject().addProperty("locking", e.getAsJsonObject().get("locking").getAsBoolean() ? 1 : 0);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(o);
        }
        if (r.at("GET", "*/praised/comment")) {
            int owner = r.id(0);
            long last = r.lng("lastDate", 0);
            List<JsonObject> likes = new ArrayList<>();
            for (Comment c : s.comments.values()) {
                if (c.userId != owner) {
                    continue;
                }
                for (Map.Entry<Integer, Long> like : c.likes.entrySet()) {
                    if (like.getValue() > last && like.getKey() != owner) {
                        Article a = s.articles.get(c.articleId);
                        JsonObject o = new JsonObject();
                        o.addProperty("userId", like.getKey());
                        o.addProperty("userName", s.userName(like.getKey()));
                        o.addProperty("comment", c.content);
                        o.addProperty("articleTitle", a == null ? "" : a.title);
                        o.addProperty("createTime", like.getValue());
                        likes.add(o);
                    }
                }
            }
            likes.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            JsonObject o = new JsonObject();
            JsonArray data = new JsonArray();
            StubState.page(likes, r.num("page", 0), r.num("pageSize", 20)).forEach(data::add);
            o.add("data", data);
            o.addProperty("totalNum", likes.size());
            return json(o);
        }
        return null;
    }

    /** Shares, thanks, friends and requests, follows, notifications */
    private static Reply social(Req r, StubState s) {
        User me = me(r, s);
        int meId = me == null ? 0 : me.id;
        if (r.at("GET", "users/search")) {
            String name = r.str("userName") == null ? "" : r.str("userName").trim();
            List<User> found = s.users.values().stream().filter(u -> u.id != meId && u.name.contains(name)).collect(Collectors.toList());
            JsonArray content = new JsonArray();
            for (User u : StubState.page(found, r.num("page", 0), r.num("size", 20))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("name", u.name);
                o.add("roles", StubState.strings(u.roles));
                o.addProperty("clazzName", s.className(u.classId));
                o.addProperty("schoolName", s.schoolName(u.schoolId));
                content.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.addProperty("totalElements", found.size());
            return json(o);
        }
        if (r.at("GET", "*/readingtime") || r.at("GET", "*/forbidcomment")) {
            return notices(r, s, r.id(0));
        }
        if (r.at("GET", "*/whether/shares")) {
            JsonObject o = new JsonObject();
            o.addProperty("whetherShare", sharesToday(s, r.id(0)) < s.shareLimit ? 0 : 1);
            return json(o);
        }
        if (r.at("GET", "users/*/shares/articles/*/target")) {
            int aid = r.id(1);
            String name = r.str("friendName");
            JsonArray out = new JsonArray();
            for (User f : s.friendsOf(r.id(0))) {
                if (name == null || name.isEmpty() || f.name.contains(name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", f.id);
                    o.addProperty("name", f.name);
                    o.addProperty("className", s.className(f.classId));
                    o.addProperty("schoolName", s.schoolName(f.schoolId));
                    o.addProperty("selected", !s.sharesTo(f.id, aid).isEmpty());
                    out.add(o);
                }
            }
            return json(out);
        }
        if (r.at("POST", "articles/*/shares")) {
            User from = s.users.get(r.num("userId", meId));
            Article a = s.articles.get(r.id(0));
            if (from == null || a == null) {
                return error(404, "文章或用户不存在");
            }
            if (sharesToday(s, from.id) >= s.shareLimit) {
                return error(400, "今天的分享次数已用完");
            }
            JsonElement friends = r.body.get("userFriends");
            List<Integer> targets = new ArrayList<>();
            if (friends != null && friends.isJsonArray()) {
                for (JsonElement f : friends.getAsJsonArray()) {
                    int id = f.getAsJsonObject().get("friendId").getAsInt();
                    if (s.isFriend(from.id, id)) {
                        targets.add(id);
                    }
                }
            }
            if (targets.isEmpty()) {
                return error(400, "请选择阅读好友");
            }
            int action = s.newId();
            long now = System.currentTimeMillis();
            for (int to : targets) {
                Share share = new Share();
                share.articleId = a.id;
                share.fromId = from.id;
                share.toId = to;
                share.time = now;
                share.action = action;
                s.shares.add(share);
            }
            return ok("分享成功");
        }
        if (r.at("GET", "articles/*/shares")) {
            int aid = r.id(0);
            int viewer = r.num("userId", meId);
            List<Share> list = new ArrayList<>(s.sharesTo(viewer, aid));
            Collections.reverse(list);
            JsonArray data = new JsonArray();
            for (Share share : StubState.page(list, r.num("page", 0), r.num("size", 20))) {
                User from = s.users.get(share.fromId);
                JsonObject o = new JsonObject();
                o.addProperty("userId", from.id);
                o.addProperty("userName", from.name);
                o.addProperty("avatarsUrl", "");
                o.addProperty("schoolName", s.schoolName(from.schoolId));
                o.addProperty("clazzName", s.className(from.classId));
                o.addProperty("thankStatus", s.thanks.stream().anyMatch(t -> t.fromId == viewer && t.toId == from.id && t.articleId == aid));
                o.addProperty("shareTime", share.time);
                o.add("roles", StubState.strings(from.roles));
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(o);
        }
        if (r.at("GET", "users/*/shares/received")) {
            int user = r.id(0);
            int tag = r.num("tagId", 0);
            List<Share> list = new ArrayList<>(s.shares);
            Collections.reverse(list);
            List<Article> all = list.stream().filter(x -> x.toId == user).map(x -> x.articleId).distinct()
                    .map(s.articles::get).filter(a -> a != null && (tag <= 0 || a.labelId == tag)).collect(Collectors.toList());
            return json(s.articles(StubState.page(all, r.num("page", 0), r.num("size", 20)), user));
        }
        if (r.at("GET", "users/*/shares")) {
            int user = r.id(0);
            List<Share> list = new ArrayList<>(s.shares);
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (Share x : StubState.page(list.stream().filter(y -> y.fromId == user).collect(Collectors.toList()), r.num("page", 0), r.num("size", 20))) {
                Article a = s.articles.get(x.articleId);
                JsonObject o = new JsonObject();
                o.addProperty("type", 3);
                o.addProperty("articleId", a.id);
                o.addProperty("articleName", a.title);
                o.addProperty("articleUrl", a.url);
                o.addProperty("articleType", a.articleType);
                o.addProperty("createTime", x.time);
                o.addProperty("sendUserId", x.fromId);
                o.addProperty("sendUserName", s.userName(x.fromId));
                o.addProperty("receiveUserName", s.userName(x.toId));
                out.add(o);
            }
            return json(out);
        }
        if (r.at("POST", "users/*/thanks")) {
            int from = r.id(0);
            int aid = r.num("articleId", 0);
            Article a = s.articles.get(aid);
            List<Integer> sharers = s.sharesTo(from, aid).stream().map(x -> x.fromId).distinct()
                    .filter(id -> s.thanks.stream().noneMatch(t -> t.fromId == from && t.toId == id && t.articleId == aid))
                    .collect(Collectors.toList());
            if (a == null || sharers.isEmpty()) {
                return error(400, "没有可以感谢的分享");
            }
            for (int to : sharers) {
                StubState.Thank t = new StubState.Thank();
                t.fromId = from;
                t.toId = to;
                t.articleId = aid;
                t.content = r.str("content");
                t.time = System.currentTimeMillis();
                s.thanks.add(t);
            }
            return ok("感谢成功");
        }
        if (r.at("GET", "users/*/thanks")) {
            int user = r.id(0);
            long last = r.lng("lastDate", 0);
            List<StubState.Thank> list = s.thanks.stream().filter(t -> t.toId == user && t.time > last).collect(Collectors.toList());
            Collections.reverse(list);
            JsonArray data = new JsonArray();
            for (StubState.Thank t : StubState.page(list, r.num("page", 0), r.num("pageSize", 20))) {
                User from = s.users.get(t.fromId);
                Article a = s.articles.get(t.articleId);
                JsonObject o = new JsonObject();
                o.addProperty("userId", from.id);
                o.addProperty("userName", from.name);
                o.addProperty("userIcon", "");
                o.add("roles", StubState.strings(from.roles));
                o.addProperty("articleTitle", a == null ? "" : a.title);
                o.addProperty("content", t.content);
                o.addProperty("createTime", t.time);
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("totalNum", list.size());
            return json(o);
        }
        if (r.at("GET", "users/*/friends")) {
            User u = s.users.get(r.id(0));
            if (u == null) {
                return error(404, "用户不存在");
            }
            String name = r.str("userName");
            List<User> found = name == null || name.trim().isEmpty() ? s.friendsOf(u.id)
                    : s.users.values().stream().filter(x -> x.id != u.id && x.name.contains(name.trim())).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (User f : found) {
                list.add(s.friendBean(u, f, 0));
            }
            if (r.version == 0) {
                return json(list);
            }
            JsonObject o = new JsonObject();
            o.add("userSearchFriendDTOS", list);
            o.addProperty("requestStatus", s.pendingRequests(u.id));
            return json(o);
        }
        if (r.at("DELETE", "users/*/friends/*")) {
            return s.friends.remove(StubState.pairKey(r.id(0), r.id(1))) ? ok("已删除好友") : error(404, "不是好友");
        }
        if (r.at("GET", "users/*/friends/*/detect")) {
            User u = s.users.get(r.id(0));
            User other = s.users.get(r.id(1));
            return other == null ? error(404, "用户不存在") : json(s.friendBean(u, other, 0));
        }
        if (r.at("GET", "users/*/requests")) {
            int user = r.id(0);
            int type = r.num("userType", 1) == 2 ? 2 : 1;
            List<StubState.Request> list = s.requests.stream().filter(x -> x.toId == user && x.type == type).collect(Collectors.toList());
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (StubState.Request x : list) {
                User from = s.users.get(x.fromId);
                JsonObject o = new JsonObject();
                o.addProperty("userId", from.id);
                o.addProperty("userName", from.name);
                o.add("roles", StubState.strings(from.roles));
                o.addProperty("clazzName", s.className(from.classId));
                o.addProperty("schoolName", s.schoolName(from.schoolId));
                o.addProperty("requestStatus", x.status);
                out.add(o);
            }
            return json(out);
        }
        if (r.at("POST", "users/*/requests")) {
            int type = r.num("requestType", 1) == 2 ? 2 : 1;
            return s.request(r.id(0), r.num("friendId", 0), type) ? ok("请求已发送") : error(400, type == 1 ? "已是好友或请求已发送" : "已关联或请求已发送");
        }
        if (r.at("PUT", "users/*/requests/accepted") || r.at("PUT", "users/*/requests/refused")) {
            boolean accept = r.path.endsWith("accepted");
            return s.answer(r.id(0), r.num("friendId", 0), accept) ? ok(accept ? "已同意" : "已拒绝") : error(404, "没有该请求");
        }
        if (r.at("GET", "users/*/follows/*")) {
            int user = r.id(0);
            boolean mine = r.id(1) == 1;
            User u = s.users.get(user);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> f : s.follows.entrySet()) {
                String[] pair = f.getKey().split(":");
                int a = Integer.parseInt(pair[0]);
                int b = Integer.parseInt(pair[1]);
                User other = s.users.get(mine ? b : a);
                if ((mine ? a : b) == user && other != null) {
                    list.add(s.friendBean(u, other, f.getValue()));
                }
            }
            if (r.version == 0) {
                return json(list);
            }
            JsonObject o = new JsonObject();
            o.add("userDTOS", list);
            o.addProperty("requestStatus", StubState.count(s.requests, x -> x.toId == user && x.status == 0 && x.type == 2));
            return json(o);
        }
        if (r.at("DELETE", "users/*/follows/*")) {
            return s.follows.remove(r.id(0) + ":" + r.id(1)) != null ? ok("已取消关联") : error(404, "没有关联");
        }
        if (r.at("GET", "*/message/notify")) {
            User u = s.users.get(r.id(0));
            if (u == null) {
                return error(404, "用户不存在");
            }
            long last = r.lng("lastNotify", 0);
            int praise = 0;
            for (Comment c : s.comments.values()) {
                if (c.userId == u.id) {
                    praise += StubState.count(c.likes.entrySet(), e -> e.getValue() > last && e.getKey() != u.id);
                }
            }
            int thanks = StubState.count(s.thanks, t -> t.toId == u.id && t.time > last);
            int shared = StubState.count(s.shares, x -> x.toId == u.id && x.time > last);
            int messages = StubState.count(s.notices, n -> n.userId == u.id && n.time > last);
            JsonObject o = new JsonObject();
            o.addProperty("praiseComment", praise);
            o.addProperty("thanks", thanks);
            o.addProperty("share", shared);
            o.addProperty("messageCount", messages);
            o.addProperty("readingTime", StubState.count(s.notices, n -> n.userId == u.id && n.time > last && n.msgType >= 4));
            o.addProperty("forbidComment", StubState.count(s.notices, n -> n.userId == u.id && n.time > last && (n.msgType == 2 || n.msgType == 3)));
            o.addProperty("goodCount", StubState.count(s.comments.values(), c -> c.userId == u.id && c.status == 1));
            o.addProperty("shieldCount", StubState.count(s.comments.values(), c -> c.userId == u.id && c.status == 2));
            o.addProperty("count", praise + thanks + shared + messages);
            o.addProperty("lastNotify", System.currentTimeMillis());
            return json(o);
        }
        if (r.at("GET", "*/messages")) {
            int user = r.id(0);
            long last = r.lng("lastDate", 0);
            List<StubState.Notice> list = s.notices.stream().filter(n -> n.userId == user && n.time > last).collect(Collectors.toList());
            Collections.reverse(list);
            JsonArray data = new JsonArray();
            for (StubState.Notice n : StubState.page(list, r.num("page", 0), r.num("pageSize", 20))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("msgType", n.msgType);
                o.addProperty("message", n.message);
                // the app reads it as epoch ms (shown as a date, and kept as the last-seen time on "delete")
                o.addProperty("createTime", String.valueOf(n.time));
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalNum", list.size());
            o.add("data", data);
            return json(o);
        }
        return null;
    }

    /** The reading-time changes (readingtime) or the mutes (forbidcomment) told to the user, newest first */
    private static Reply notices(Req r, StubState s, int user) {
        long last = r.lng("lastDate", 0);
        List<JsonObject> all = new ArrayList<>();
        if (r.path.endsWith("readingtime")) {
            for (StubState.TimeAdjust a : s.adjusts) {
                if (a.studentId == user && a.time > last) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.time);
                    o.addProperty("messageType", 1);
                    o.addProperty("createtime", a.time);
                    o.addProperty("teacherName", a.teacherName);
                    o.addProperty("readingtime", a.minutes);
                    o.addProperty("starttime", a.from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.addProperty("endtime", a.to.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.addProperty("persistday", a.to.toEpochDay() - a.from.toEpochDay() + 1);
                    o.addProperty("studentid", user);
                    all.add(0, o);
                }
            }
        } else {
            for (StubState.Notice n : s.notices) {
                if (n.userId == user && (n.msgType == 2 || n.msgType == 3) && n.time > last) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", n.id);
                    o.addProperty("messageType", 2);
                    o.addProperty("createTime", n.time);
                    o.addProperty("endTime", n.until);
                    o.addProperty("status", n.until > n.time ? 1 : 0);
                    o.addProperty("forbidDay", n.until > n.time ? (n.until - n.time + StubState.DAY - 1) / StubState.DAY : 0);
                    o.addProperty("studentid", user);
                    all.add(0, o);
                }
            }
        }
        JsonArray data = new JsonArray();
        StubState.page(all, r.num("page", 0), r.num("pageSize", 20)).forEach(data::add);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("totalNum", all.size());
        return json(o);
    }

    private static int sharesToday(StubState s, int userId) {
        LocalDate today = LocalDate.now();
        return (int) s.shares.stream().filter(x -> x.fromId == userId && s.localDay(x.time).equals(today))
                .map(x -> x.action).distinct().count();
    }

    /** Class lists, the teacher's controls (time, mutes) and the class interest statistics */
    private static Reply classes(Req r, StubState s) {
        User me = me(r, s);
        if (r.at("GET", "users/*/clazz/list")) {
            User u = s.users.get(r.id(0));
            return u == null ? error(404, "用户不存在") : json(s.classList(u));
        }
        if (r.at("POST", "users/forbidReadingTime")) {
            List<Integer> classIds = r.list("classIds");
            JsonArray times = new JsonArray();
            String operator = null;
            for (StubState.ForbidPeriod p : s.forbidPeriods) {
                if (classIds.contains(p.classId)) {
                    times.add(s.disableTimeDto(p));
                    operator = p.operator;
                }
            }
            JsonObject o = new JsonObject();
            o.add("forbidTimes", times);
            o.addProperty("operator", operator);
            return json(o);
        }
        if (r.at("POST", "users/forbiReadingTimes") || r.at("PUT", "users/forbidReadingTimes") || r.at("POST", "users/forbidTimes")) {
            return lessonPeriods(r, s);
        }
        if (r.at("PUT", "users/openStatus")) {
            User teacher = s.users.get(meId(r, s));
            for (StubState.ForbidPeriod p : s.forbidPeriods) {
                if (p.id == r.num("id", 0) && teacher != null && teacher.classIds.contains(p.classId)) {
                    p.isOpen = r.num("isOpen", p.isOpen);
                    return status(2000, "设置成功");
                }
            }
            return status(4000, "没有这个时段");
        }
        if (r.at("POST", "users/control/list")) {
            JsonArray out = new JsonArray();
            for (int id : r.list("studentIds")) {
                User u = s.users.get(id);
                if (u != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("studentId", u.id);
                    o.addProperty("studentName", u.name);
                    o.addProperty("totalTime", s.totalMinutes(u, LocalDate.now()));
                    o.addProperty("forbidDays", s.forbidDays(u));
                    out.add(o);
                }
            }
            return json(out);
        }
        if (r.at("PUT", "users/*/limits/power")) {
            User teacher = s.users.get(r.id(0));
            int minutes = r.num("readingTime", 0);
            int daysCount = Math.max(r.num("persistDay", 1), 1);
            JsonElement list = r.body.get("studentList");
            if (!StubState.isTeacher(teacher) || minutes == 0 || list == null || !list.isJsonArray()) {
                return error(400, "操作失败");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                User pupil = s.users.get(e.getAsJsonObject().get("studentId").getAsInt());
                if (!s.manages(teacher, pupil)) {
                    continue;
                }
                StubState.TimeAdjust a = new StubState.TimeAdjust();
                a.studentId = pupil.id;
                a.minutes = minutes;
                a.from = LocalDate.now();
                a.to = a.from.plusDays(daysCount - 1);
                a.teacherName = teacher.name;
                a.time = System.currentTimeMillis();
                s.adjusts.add(a);
                s.notice(pupil.id, minutes > 0 ? 4 : 5, teacher.name + (minutes > 0 ? "奖励你每天阅读" : "减少你每天阅读") + Math.abs(minutes)
                        + "分钟，持续" + daysCount + "天");
            }
            return ok("操作成功");
        }
        if (r.at("PUT", "users/*/limits/*")) {
            User teacher = s.users.get(r.id(0));
            int days = r.num("forbidDay", r.id(1));
            if (!StubState.isTeacher(teacher) || days < 0) {
                return error(400, "操作失败");
            }
            for (int id : r.list("userIdList")) {
                User pupil = s.users.get(id);
                if (s.manages(teacher, pupil)) {
                    // 0 days lifts the mute (the app's mute dialog: "设置0天即解禁")
                    pupil.muteUntil = days == 0 ? 0 : System.currentTimeMillis() + days * StubState.DAY;
                    s.notice(pupil.id, days == 0 ? 3 : 2, days == 0 ? teacher.name + "解除了你的禁言" : teacher.name + "对你禁言" + days + "天").until = pupil.muteUntil;
                }
            }
            return ok("操作成功");
        }
        if (r.at("GET", "teacher/*/student/*")) {
            User teacher = s.users.get(r.id(0));
            User pupil = s.users.get(r.id(1));
            if (!s.manages(teacher, pupil)) {
                return error(403, "不是你的学生");
            }
            pupil.muteUntil = 0;
            s.notice(pupil.id, 3, teacher.name + "解除了你的禁言");
            return ok("已解除禁言");
        }
        if (r.path.startsWith("interest/") && r.method.equals("GET")) {
            return interest(r, s);
        }
        return null;
    }

    /** A ResponseStatus reply: code 2000 = done */
    private static Reply status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (code != 2000) {
            JsonObject errors = new JsonObject();
            errors.addProperty("msg", msg);
            o.add("errors", errors);
        }
        return json(o);
    }

    /**
     * The teacher's forbidden lesson periods, by lesson number (classNo, the period's place in its class): add
     * (forbiReadingTimes) sets the lesson in each of the teacher's classes, edit (PUT forbidReadingTimes) changes
     * its time, delete (forbidTimes) removes it. fobidTime is "HH:mm-HH:mm".
     */
    private static Reply lessonPeriods(Req r, StubState s) {
        User teacher = s.users.get(r.num("operatorId", meId(r, s)));
        int lesson = r.num("classNo", 0);
        String time = r.str("fobidTime");
        boolean delete = r.path.endsWith("forbidTimes");
        if (!StubState.isTeacher(teacher) || lesson <= 0) {
            return status(4003, "没有权限");
        }
        if (!delete && (time == null || !time.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")
                || StubState.minuteOfDay(time.substring(0, 5)) >= StubState.minuteOfDay(time.substring(6)))) {
            return status(4000, "时间格式不对");
        }
        boolean add = r.method.equals("POST") && !delete;
        int done = 0;
        for (int classId : teacher.classIds) {
            List<StubState.ForbidPeriod> ofClass = s.forbidPeriods.stream().filter(p -> p.classId == classId).collect(Collectors.toList());
            StubState.ForbidPeriod p = lesson <= ofClass.size() ? ofClass.get(lesson - 1) : null;
            if (add && p == null) {
                p = new StubState.ForbidPeriod();
                p.id = s.newId();
                p.classId = classId;
                p.isOpen = 1;
                s.forbidPeriods.add(p);
            } else if (p == null || add) {
                continue;
            }
            if (delete) {
                s.forbidPeriods.remove(p);
            } else {
                p.operator = teacher.name;
                p.beginMinute = StubState.minuteOfDay(time.substring(0, 5));
                p.endMinute = StubState.minuteOfDay(time.substring(6));
            }
            done++;
        }
        return done > 0 ? status(2000, "设置成功") : status(4000, add ? "该节课已设置" : "没有这节课");
    }

    private static Reply interest(Req r, StubState s) {
        int classId = r.num("classId", 0);
        long since = StubState.since(r.num("dateType", 1));
        List<User> members = s.membersOf(classId);
        List<Integer> memberIds = members.stream().map(u -> u.id).collect(Collectors.toList());
        List<StubState.Reading> read = s.readingsOf(x -> memberIds.contains(x.userId) && x.time >= since && s.articles.containsKey(x.articleId));
        int type = r.num("articleType", 0);
        if (r.at("GET", "interest/classify/rate")) {
            JsonArray out = new JsonArray();
            for (int t : s.articles.values().stream().map(a -> a.articleType).distinct().sorted().collect(Collectors.toList())) {
                List<StubState.Reading> ofType = read.stream().filter(x -> s.articles.get(x.articleId).articleType == t).collect(Collectors.toList());
                JsonObject o = new JsonObject();
                o.addProperty("articleType", t);
                o.addProperty("rate", read.isEmpty() ? 0f : ofType.size() / (float) read.size());
                o.add("channelName", StubState.strings(ofType.stream().map(x -> s.channels.get(s.articles.get(x.articleId).channelId))
                        .filter(c -> c != null).map(c -> c.name).distinct().collect(Collectors.toList())));
                out.add(o);
            }
            return json(out);
        }
        if (r.at("GET", "interest/article/type")) {
            Map<Integer, List<Integer>> readers = new LinkedHashMap<>();
            for (StubState.Reading x : read) {
                if (s.articles.get(x.articleId).articleType == type) {
                    List<Integer> ids = readers.computeIfAbsent(x.articleId, k -> new ArrayList<>());
                    if (!ids.contains(x.userId)) {
                        ids.add(x.userId);
                    }
                }
            }
            JsonArray out = new JsonArray();
            readers.entrySet().stream().sorted((x, y) -> y.getValue().size() - x.getValue().size()).forEach(e -> {
                JsonObject o = new JsonObject();
                o.addProperty("articleId", String.valueOf(e.getKey()));
                o.addProperty("articleName", s.articles.get(e.getKey()).title);
                o.addProperty("articleUsers", e.getValue().stream().map(s::userName).collect(Collectors.joining(",")));
                o.addProperty("readUserNum", e.getValue().size());
                out.add(o);
            });
            return json(out);
        }
        if (r.at("GET", "interest/student/type")) {
            List<JsonObject> rows = new ArrayList<>();
            for (User m : members) {
                JsonObject o = new JsonObject();
                o.addProperty("studentId", m.id);
                o.addProperty("studentName", m.name);
                o.addProperty("readArticleNum", read.stream().filter(x -> x.userId == m.id && s.articles.get(x.articleId).articleType == type)
                        .map(x -> x.articleId).distinct().count());
                rows.add(o);
            }
            rows.sort((x, y) -> y.get("readArticleNum").getAsInt() - x.get("readArticleNum").getAsInt());
            JsonArray out = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("rank", i + 1);
                out.add(rows.get(i));
            }
            return json(out);
        }
        if (r.at("GET", "interest/student/detail")) {
            User pupil = s.users.get(r.num("studentId", 0));
            if (pupil == null) {
                return error(404, "用户不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("studentName", pupil.name);
            o.addProperty("readArticleNum", s.readings.stream().filter(x -> x.userId == pupil.id).map(x -> x.articleId).distinct().count());
            o.addProperty("goodCommentNum", StubState.count(s.comments.values(), c -> c.userId == pupil.id && c.status == 1));
            o.addProperty("badCommentNum", StubState.count(s.comments.values(), c -> c.userId == pupil.id && c.status == 2));
            return json(o);
        }
        return null;
    }
}
