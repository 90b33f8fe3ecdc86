// Stands in for the app's backend (the server behind api.ApiService, reached at ServerUrl): a small
// HTTP server on this machine answering that API from stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server of api.ApiService (paths in its header table), under "/v2/". Answers are the envelope
 * {status, error, payload}; unknown ids, wrong credentials and missing sessions answer status
 * "error" with an HTTP error code. Lists are newest first, page_size long (all with count=-1), and
 * go back from the "before" time. Comments, sessions, page views, scans and push registrations
 * live in memory.
 * Requests are handled one at a time.
 *
 * Data file: the system property "elvizo.stub.data", else stubs/server/data.json under the working
 * directory, else the class path resource server/data.json.
 * Start: {@code StubServer server = StubServer.start();} then
 * {@code System.setProperty("elvizo.server.url", server.baseUrl)}; or run main with a port.
 */
public final class StubServer {

    public final String baseUrl;
    private final HttpServer http;
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Set<String> adminSessions = new HashSet<>();
    private final Map<String, String> blogSessions = new HashMap<>();
    /** Views per "appId/pageId". */
    public final Map<String, Integer> pageViews = new HashMap<>();
    public final List<JsonObject> scans = new ArrayList<>();
    /** The push registration of each device, per "appId/udid". */
    private final Map<String, JsonObject> devices = new HashMap<>();
    private long nextCommentId = 1;

    /** Runs the server on a free port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, loadData());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + server.baseUrl + " (-Delvizo.server.url=" + server.baseUrl + ")");
    }

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.pageSize = data.get("page_size").getAsInt();
        for (Map.Entry<String, JsonElement> app : data.getAsJsonObject("apps").entrySet()) {
            app.getValue().getAsJsonObject().addProperty("app_id", app.getKey());
            for (Map.Entry<String, JsonElement> post : app.getValue().getAsJsonObject().getAsJsonObject("comments").entrySet()) {
                List<JsonObject> list = commentsOf(app.getKey(), post.getKey());
                for (JsonElement comment : post.getValue().getAsJsonArray()) {
                    list.add(comment.getAsJsonObject());
                    nextCommentId = Math.max(nextCommentId, comment.getAsJsonObject().get("id").getAsLong() + 1);
                }
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/v2/", this::handle);
        http.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("elvizo.stub.data");
        Path path = Paths.get(file != null ? file : "stubs/server/data.json");
        if (file != null || Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/data.json");
        if (in == null) throw new IOException("stub server data not found: " + path.toAbsolutePath());
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** An error answer: the envelope with status "error" and an HTTP error code. */
    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        int code = 200;
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath().substring("/v2/".length());
            JsonElement payload = route(exchange.getRequestMethod(), path.split("/"), params);
            envelope.addProperty("status", "ok");
            envelope.add("error", JsonNull.INSTANCE);
            envelope.add("payload", payload);
        } catch (ApiError e) {
            code = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("title", code == 404 ? "Not found" : code == 401 ? "Not allowed" : "Error");
            error.addProperty("message", e.getMessage());
            error.addProperty("errorCode", code);
            envelope.addProperty("status", "error");
            envelope.add("error", error);
            envelope.add("payload", JsonNull.INSTANCE);
        }
        byte[] body = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private JsonElement route(String method, String[] s, Map<String, String> q) throws ApiError {
        String route = method + " " + String.join("/", s).replaceAll("^apps/[^/]+", "apps/*")
                .replaceAll("^apps/\\*/(posts|pages|contents)/[^/]+", "apps/*/$1/*");
        if (s[0].equals("admin")) return admin(route, q);
        if (!s[0].equals("apps") || s.length < 2) throw new ApiError(404, "Unknown path " + String.join("/", s));
        String appId = s[1];
        JsonObject app = app(appId);
        switch (route) {
            case "GET apps/*":
                return appInfo(app);
            case "GET apps/*/posts":
                return postList(app, posts(app), q, false);
            case "GET apps/*/post":
                return postByUrl(app, q.getOrDefault("url", ""));
            case "GET apps/*/posts/*":
                return postJson(app, post(app, s[3]));
            case "GET apps/*/posts/*/content": {
                JsonObject content = new JsonObject();
                content.addProperty("id", 1);
                content.add("content", post(app, s[3]).get("content"));
                JsonArray contents = new JsonArray();
                if (!content.get("content").isJsonNull()) contents.add(content);
                return contents;
            }
            case "GET apps/*/posts/*/related":
                return related(app, post(app, s[3]));
            case "GET apps/*/posts/*/comments":
                return commentList(appId, post(app, s[3]), q);
            case "POST apps/*/posts/*/comments":
                return addComment(appId, post(app, s[3]), q.get("name"), q.get("email"), q.get("content"), q.get("parent"));
            case "POST apps/*/posts/*/disqus_comments": {
                JsonObject user = disqusUser(app, "access_token", q.get("access_token"));
                return addComment(appId, post(app, s[3]), user.get("name").getAsString(), "", q.get("content"), q.get("parent"));
            }
            case "GET apps/*/pages/*/posts":
                return postList(app, pagePosts(app, page(app, s[3])), q, true);
            case "GET apps/*/contents/*/posts":
                return postList(app, inCategories(app, Arrays.asList(category(app, s[3]))), q, false);
            case "GET apps/*/pages/*/search": {
                page(app, s[3]);
                String text = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject post : posts(app)) {
                    String all = (str(post, "title") + " " + str(post, "description") + " "
                            + str(post, "content").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
                    if (all.contains(text)) found.add(post);
                }
                return postList(app, found, q, false);
            }
            case "GET apps/*/pages/*/tweets": {
                JsonObject page = page(app, s[3]);
                if (page.get("type").getAsInt() != 7) throw new ApiError(404, "Page " + s[3] + " has no tweets");
                JsonArray tweets = app.getAsJsonObject("tweets").getAsJsonArray(s[3]);
                JsonObject list = new JsonObject();
                list.add("tweets", listPage(tweets == null ? new ArrayList<>() : objects(tweets), q));
                return list;
            }
            case "POST apps/*/pages/*/views":
                page(app, s[3]);
                pageViews.merge(appId + "/" + s[3], 1, Integer::sum);
                return JsonNull.INSTANCE;
            case "POST apps/*/disqus/token": {
                JsonObject user = disqusUser(app, "refresh_token", q.get("refresh_token"));
                user.addProperty("access_token", "disqus-access-" + UUID.randomUUID());
                JsonObject state = new JsonObject();
                state.add("access_token", user.get("access_token"));
                state.add("refresh_token", user.get("refresh_token"));
                state.addProperty("expires_in", 3600_000L);
                state.addProperty("expire_time", System.currentTimeMillis() + 3600_000L);
                return state;
            }
            case "POST apps/*/login": {
                checkCredentials(app.getAsJsonArray("blog_users"), q);
                String session = UUID.randomUUID().toString();
                blogSessions.put(session, appId);
                JsonObject login = new JsonObject();
                login.addProperty("wp_session_id", session);
                return login;
            }
            case "GET apps/*/push":
                return devices.getOrDefault(appId + "/" + q.get("udid"), app.getAsJsonObject("push"));
            case "POST apps/*/push": {
                JsonObject device = app.getAsJsonObject("push").deepCopy();
                for (String flag : new String[] {"importantOnly", "news", "videos"}) {
                    device.addProperty(flag, Integer.parseInt(q.getOrDefault(flag, "0")));
                }
                // A device without taxonomies yet (a new install) gets the app's own.
                JsonArray taxonomies = JsonParser.parseString(q.getOrDefault("taxonomies", "[]")).getAsJsonArray();
                if (taxonomies.size() > 0) device.add("taxonomies", taxonomies);
                device.addProperty("token", q.get("token"));
                devices.put(appId + "/" + q.get("udid"), device);
                return device;
            }
            case "POST apps/*/scans": {
                if (q.get("code") == null || q.get("code").isEmpty()) throw new ApiError(400, "No code scanned");
                JsonObject scan = new JsonObject();
                scan.addProperty("app", appId);
                scan.addProperty("screen_id", q.get("screen_id"));
                scan.addProperty("code", q.get("code"));
                scans.add(scan);
                return JsonNull.INSTANCE;
            }
            default:
                throw new ApiError(404, "Unknown path " + String.join("/", s));
        }
    }

    private JsonElement admin(String route, Map<String, String> q) throws ApiError {
        switch (route) {
            case "POST admin/login": {
                checkCredentials(data.getAsJsonArray("admins"), q);
                String session = UUID.randomUUID().toString();
                adminSessions.add(session);
                JsonObject auth = new JsonObject();
                auth.addProperty("session_id", session);
                return auth;
            }
            case "POST admin/logout":
                if (!adminSessions.remove(q.get("session_id"))) throw new ApiError(401, "Not logged in");
                return JsonNull.INSTANCE;
            case "GET admin/apps":
                if (!adminSessions.contains(q.get("session_id"))) throw new ApiError(401, "Not logged in");
                return data.get("dashboard_apps");
            default:
                throw new ApiError(404, "Unknown path " + route);
        }
    }

    private static void checkCredentials(JsonArray users, Map<String, String> q) throws ApiError {
        for (JsonElement user : users) {
            if (str(user.getAsJsonObject(), "username").equals(q.get("username"))
                    && str(user.getAsJsonObject(), "password").equals(q.get("password"))) return;
        }
        throw new ApiError(401, "Wrong username or password");
    }

    private JsonObject app(String appId) throws ApiError {
        JsonElement app = data.getAsJsonObject("apps").get(appId);
        if (app == null) throw new ApiError(404, "Unknown app " + appId);
        return app.getAsJsonObject();
    }

    /** The app info, with the content of category pages filled in from the category tree. */
    private JsonObject appInfo(JsonObject app) throws ApiError {
        JsonObject info = app.getAsJsonObject("info").deepCopy();
        JsonArray pages = new JsonArray();
        for (JsonElement element : info.getAsJsonArray("pages")) {
            JsonObject page = element.getAsJsonObject();
            if (page.has("category_ids")) {
                JsonArray content = new JsonArray();
                for (JsonElement id : page.remove("category_ids").getAsJsonArray()) {
                    content.add(contentOf(app, category(app, id.getAsString())));
                }
                page.add("content", content);
                page.addProperty("hasContent", true);
            }
            pages.add(page);
        }
        info.add("pages", pages);
        return info;
    }

    private JsonObject contentOf(JsonObject app, JsonObject category) {
        JsonObject content = new JsonObject();
        content.add("id", category.get("id"));
        content.add("title", category.get("title"));
        content.add("slug", category.get("slug"));
        content.addProperty("type", 1);
        content.addProperty("post_count", inCategories(app, List.of(category)).size());
        if (category.has("thumbnails")) content.add("thumbnails", category.get("thumbnails"));
        // Leaves have no "childs": the app fetches posts for leaves only.
        if (category.has("childs")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : category.getAsJsonArray("childs")) children.add(contentOf(app, child.getAsJsonObject()));
            content.add("childs", children);
        }
        return content;
    }

    private JsonObject category(JsonObject app, String id) throws ApiError {
        JsonObject found = findCategory(app.getAsJsonArray("categories"), id);
        if (found == null) throw new ApiError(404, "Unknown content " + id);
        return found;
    }

    private static JsonObject findCategory(JsonArray tree, String id) {
        if (tree == null) return null;
        for (JsonElement element : tree) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("id").getAsString().equals(id)) return category;
            JsonObject inner = findCategory(category.getAsJsonArray("childs"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The ids of the categories and all their sub-categories. */
    private static void collectIds(JsonObject category, Set<Integer> ids) {
        ids.add(category.get("id").getAsInt());
        if (category.has("childs")) {
            for (JsonElement child : category.getAsJsonArray("childs")) collectIds(child.getAsJsonObject(), ids);
        }
    }

    private List<JsonObject> inCategories(JsonObject app, List<JsonObject> categories) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject category : categories) collectIds(category, ids);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts(app)) {
            for (JsonElement id : post.getAsJsonArray("category_ids")) {
                if (ids.contains(id.getAsInt())) {
                    found.add(post);
                    break;
                }
            }
        }
        return found;
    }

    private JsonObject page(JsonObject app, String pageId) throws ApiError {
        for (JsonElement page : app.getAsJsonObject("info").getAsJsonArray("pages")) {
            if (page.getAsJsonObject().get("id").getAsString().equals(pageId)) return page.getAsJsonObject();
        }
        throw new ApiError(404, "Unknown page " + pageId);
    }

    /** A page with categories lists their posts; any other page lists all posts. */
    private List<JsonObject> pagePosts(JsonObject app, JsonObject page) throws ApiError {
        if (!page.has("category_ids")) return posts(app);
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement id : page.getAsJsonArray("category_ids")) categories.add(category(app, id.getAsString()));
        return inCategories(app, categories);
    }

    private static List<JsonObject> posts(JsonObject app) {
        return objects(app.getAsJsonArray("posts"));
    }

    private JsonObject post(JsonObject app, String postId) throws ApiError {
        for (JsonObject post : posts(app)) {
            if (str(post, "id").equals(postId)) return post;
        }
        throw new ApiError(404, "Unknown post " + postId);
    }

    private JsonObject postByUrl(JsonObject app, String url) throws ApiError {
        String wanted = bareUrl(url);
        for (JsonObject post : posts(app)) {
            if (bareUrl(str(post, "url")).equals(wanted) || bareUrl(str(post, "share_url")).equals(wanted)) {
                return postJson(app, post);
            }
        }
        throw new ApiError(404, "No post at " + url);
    }

    private static String bareUrl(String url) {
        return url.replaceAll("[?#].*$", "").replaceAll("/+$", "").replaceFirst("^https?://", "");
    }

    /** A post as the app reads it: categories in full, the comment count, no server-side keys. */
    private JsonObject postJson(JsonObject app, JsonObject post) {
        JsonObject json = post.deepCopy();
        json.remove("content");
        json.remove("slider");
        JsonArray categories = new JsonArray();
        for (JsonElement id : json.remove("category_ids").getAsJsonArray()) {
            JsonObject category = findCategory(app.getAsJsonArray("categories"), id.getAsString());
            if (category == null) continue;
            JsonObject full = new JsonObject();
            full.add("id", category.get("id"));
            full.add("slug", category.get("slug"));
            full.add("title", category.get("title"));
            full.addProperty("post_count", inCategories(app, List.of(category)).size());
            categories.add(full);
        }
        json.add("categories", categories);
        json.addProperty("comment_count", String.valueOf(commentsOf(str(app, "app_id"), str(post, "id")).size()));
        return json;
    }

    /** One page of posts; the slider posts come with the first page of a page's list. */
    private JsonObject postList(JsonObject app, List<JsonObject> posts, Map<String, String> q, boolean withSlider) {
        JsonArray page = new JsonArray();
        for (JsonElement post : listPage(posts, q)) page.add(postJson(app, post.getAsJsonObject()));
        JsonArray slider = new JsonArray();
        if (withSlider && q.get("before") == null) {
            for (JsonObject post : posts) {
                if (post.has("slider") && post.get("slider").getAsBoolean()) slider.add(postJson(app, post));
            }
        }
        JsonObject list = new JsonObject();
        list.add("posts", page);
        list.add("slider", slider);
        list.addProperty("totalItems", posts.size());
        return list;
    }

    /** Newest first, older than "before" when given, page_size items (all with count=-1). */
    private JsonArray listPage(List<JsonObject> items, Map<String, String> q) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int limit = "-1".equals(q.get("count")) ? Integer.MAX_VALUE : pageSize;
        JsonArray page = new JsonArray();
        for (JsonObject item : sorted) {
            if (page.size() >= limit) break;
            if (q.get("before") != null && item.get("time").getAsLong() >= Long.parseLong(q.get("before"))) continue;
            page.add(item);
        }
        return page;
    }

    /** The posts sharing a category with the post. */
    private JsonObject related(JsonObject app, JsonObject post) {
        List<JsonObject> found = new ArrayList<>();
        if (!post.has("no_related") || !post.get("no_related").getAsBoolean()) {
            for (JsonObject other : posts(app)) {
                for (JsonElement id : other.getAsJsonArray("category_ids")) {
                    if (other != post && post.getAsJsonArray("category_ids").contains(id)) {
                        found.add(other);
                        break;
                    }
                }
            }
        }
        return postList(app, found, new HashMap<>(), false);
    }

    private List<JsonObject> commentsOf(String appId, String postId) {
        return comments.computeIfAbsent(appId + "/" + postId, key -> new ArrayList<>());
    }

    private JsonObject commentList(String appId, JsonObject post, Map<String, String> q) {
        List<JsonObject> all = commentsOf(appId, str(post, "id"));
        List<JsonObject> threads = new ArrayList<>();
        for (JsonObject comment : all) {
            if ("0".equals(str(comment, "parent"))) threads.add(comment);
        }
        // A page holds threads, newest first, each followed by its replies in the order written.
        JsonArray page = new JsonArray();
        for (JsonElement thread : listPage(threads, q)) addThread(all, thread.getAsJsonObject(), page);
        JsonObject list = new JsonObject();
        list.add("comments", page);
        list.addProperty("total", all.size());
        return list;
    }

    private void addThread(List<JsonObject> all, JsonObject comment, JsonArray page) {
        page.add(comment);
        for (JsonObject reply : all) {
            if (str(reply, "parent").equals(str(comment, "id"))) addThread(all, reply, page);
        }
    }

    private JsonObject addComment(String appId, JsonObject post, String name, String email, String content, String parent) throws ApiError {
        if (post.has("can_comment") && !post.get("can_comment").getAsBoolean()) throw new ApiError(403, "Comments are closed");
        if (content == null || content.trim().isEmpty()) throw new ApiError(400, "The comment is empty");
        if (name == null || name.trim().isEmpty()) throw new ApiError(400, "A name is needed");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty("blog_id", Integer.parseInt(appId));
        comment.addProperty("post_id", Integer.parseInt(str(post, "id")));
        comment.addProperty("name", name);
        comment.addProperty("content", content);
        comment.addProperty("url", "");
        comment.addProperty("avatar", email == null || email.isEmpty() ? "" : "https://www.gravatar.com/avatar/" + md5(email));
        JsonObject answered = null;
        for (JsonObject other : commentsOf(appId, str(post, "id"))) {
            if (str(other, "id").equals(parent)) answered = other;
        }
        if (parent != null && answered == null) throw new ApiError(404, "No such comment");
        comment.addProperty("parent", answered == null ? "0" : parent);
        comment.addProperty("time", System.currentTimeMillis() / 1000);
        comment.addProperty("depth", answered == null ? 0 : answered.get("depth").getAsInt() + 1);
        comment.addProperty("is_plus", false);
        commentsOf(appId, str(post, "id")).add(comment);
        return comment;
    }

    private static JsonObject disqusUser(JsonObject app, String key, String token) throws ApiError {
        for (JsonElement user : app.getAsJsonArray("disqus_users")) {
            if (str(user.getAsJsonObject(), key).equals(token)) return user.getAsJsonObject();
        }
        throw new ApiError(401, "Unknown Disqus token");
    }

    /** Gravatar's key: the md5 of the trimmed, lowercased address. */
    private static String md5(String email) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsJsonObject());
        return list;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
