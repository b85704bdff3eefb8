/*
 * Stand-in for the app's web API. The real server cannot be had here, so this small program
 * answers the same paths with the same protocol: the request body is the app's AES/CBC/NoPadding
 * (zero filled) Base64 text of a JSON object (multipart form data with a "data" part and a "file"
 * part for the picture upload), and every reply is the same cipher of
 * {"status":0,"message":"...","data":...}. Seed data comes from /apiserver/seed.json on the class
 * path; users, codes, tasks, SMS records, feedback, uploads and applications live in memory.
 * Plain Java 17 (com.sun.net.httpserver) and Gson; no Android classes.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    // ---- cipher: the same key, IV and zero fill as the app's util/AesUtils ----
    private static final String SECRET_KEY = "KEY_PLACEHOLDER";
    private static final String IV_KEY = "IV_PLACEHOLDER";

    static byte[] fullZore(byte[] data, int blockSize) {
        int len = data.length;
        int last = len % blockSize == 0 ? len : (len / blockSize + 1) * blockSize;
        byte[] out = new byte[last];
        System.arraycopy(data, 0, out, 0, len);
        return out;
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        int bs = c.getBlockSize();
        c.init(mode, new SecretKeySpec(fullZore(SECRET_KEY.getBytes(StandardCharsets.UTF_8), bs), "AES"),
                new IvParameterSpec(fullZore(IV_KEY.getBytes(StandardCharsets.UTF_8), bs)));
        return c;
    }

    public static String encrypt(String plain) {
        try {
            Cipher c = cipher(Cipher.ENCRYPT_MODE);
            byte[] enc = c.doFinal(fullZore(plain.getBytes(StandardCharsets.UTF_8), c.getBlockSize()));
            return Base64.getEncoder().encodeToString(enc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts the app's text; null when it is not valid cipher text. */
    public static String decrypt(String text) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(text.trim());
            if (raw.length == 0 || raw.length % 16 != 0) return null;
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(raw);
            int end = plain.length;
            while (end > 0 && (plain[end - 1] == 0 || plain[end - 1] == ' ' || plain[end - 1] == '\n'
                    || plain[end - 1] == '\r' || plain[end - 1] == '\t')) end--;
            return new String(plain, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- in-memory records (field names as the app's entity classes read them) ----
    static class User {
        String Mobile = "", Wx = "", QQ = "", registtime, stoptime = "", DevId, Nickname, StateString = "正常",
                ActiveCode, Type;
        int Id, State = 1, CardId, ShowOrigin = 1, Rows = 20, QueryCnt, AddCnt, ShareCnt, ShowTele = 1, IsAuth;
        transient String password = "";
    }

    static class Task {
        String DevId, Mobile, TaskText, TaskTime, CreateTime, UploadTime;
        int IsClock, IsDelete, Id;
        transient int userId;
    }

    static class SmsRecord {
        String DevId, Mobile, Text, TargetMobile, AddTime;
        int Id;
        transient int userId;
    }

    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    private static final Set<String> URL_KEYS = Set.of("Picture", "Url", "Ico", "ShareAppLogo", "ShareAppUrl");
    private static final String[] PNG_COLORS = {"#E8553E", "#3E8EE8", "#3EB86A", "#E8A23E", "#8E5AD6", "#2BB3B1"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    // store
    private final Map<String, User> whiteByDev = new HashMap<>();
    private final Map<String, User> byMobile = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<SmsRecord> smsRecords = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final JsonArray shares;
    private final JsonArray versions;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> failures = new HashMap<>();
    private final Set<String> noData = new HashSet<>();
    private int nextUserId = 1, nextTaskId = 1, nextSmsId = 1, nextShareId = 1000, nextVersionId = 100, nextUpload = 1;

    public ApiServer() {
        seed = loadSeed();
        shares = seed.getAsJsonArray("shares").deepCopy();
        versions = seed.getAsJsonArray("versions").deepCopy();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            return JsonParser.parseString(Files.readString(Paths.get("stubs/apiserver/seed.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    // ---- lifecycle and test API ----
    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.port = s.http.getAddress().getPort();
        s.http.createContext("/", s::handle);
        s.executor = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public String host() { return "http://127.0.0.1:" + port + "/"; }

    /** Sets IsAuth (1 = VIP) for a registered user; only tests call this. */
    public synchronized void setAuth(String mobile, int isAuth) {
        User u = byMobile.get(mobile);
        if (u == null) throw new IllegalArgumentException("no registered user " + mobile);
        u.IsAuth = isAuth;
        u.Type = isAuth == 1 ? "Vip用户" : "普通用户";
    }

    /** Puts a new app version in the store; its Url downloads files/app-<versionName>.apk. */
    public synchronized void putVersion(String versionName, String notes, boolean force) {
        JsonObject v = new JsonObject();
        v.addProperty("Id", nextVersionId++);
        v.addProperty("NewVersion", versionName);
        v.addProperty("Trips", notes);
        v.addProperty("Url", "files/app-" + versionName + ".apk");
        v.addProperty("isforce", force ? 1 : 0);
        versions.add(v);
    }

    /** Makes the next request to this path fail with a status 1 reply carrying the message; only tests call this. */
    public synchronized void failNext(String path, String message) {
        failures.put(path, message);
    }

    /** Makes the next request to this path succeed with a status 0 reply that has no data; only tests call this. */
    public synchronized void noDataNext(String path) {
        noData.add(path);
    }

    /** The last SMS code made for this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8086;
        ApiServer s = start(port);
        System.out.println("API stand-in listening on " + s.host());
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path);
            } else if (path.startsWith("page/")) {
                servePage(ex, path, ex.getRequestURI().getQuery());
            } else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                serveApi(ex, path);
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject reply = new JsonObject();
        try {
            byte[] fileBytes = null;
            String fileName = null;
            String payload;
            if (ctype != null && ctype.toLowerCase().startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> names = new HashMap<>();
                parseMultipart(body, ctype, parts, names);
                byte[] data = parts.get("data");
                payload = data == null ? "" : new String(data, StandardCharsets.UTF_8);
                fileBytes = parts.get("file");
                fileName = names.get("file");
            } else {
                payload = new String(body, StandardCharsets.UTF_8);
            }
            JsonObject req = parseRequest(payload);
            JsonObject shown = req.deepCopy();
            if (shown.has("password")) shown.addProperty("password", "***");
            System.out.println("[api] " + path + " " + shown);
            Object[] result;
            synchronized (this) {
                result = dispatch(path, req, fileBytes, fileName);
            }
            reply.addProperty("status", 0);
            reply.addProperty("message", (String) result[0]);
            if (result[1] != null) reply.add("data", withHost(gson.toJsonTree(result[1])));
        } catch (Fail f) {
            reply.addProperty("status", 1);
            reply.addProperty("message", f.getMessage());
        }
        String json = gson.toJson(reply);
        send(ex, 200, "text/plain; charset=utf-8", encrypt(json).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject parseRequest(String payload) {
        String text = payload.trim();
        if (text.isEmpty()) return new JsonObject();
        String json = decrypt(text);
        if (json == null) throw new Fail("请求数据无法解析");
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonObject()) throw new Fail("请求数据无法解析");
            return e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail("请求数据无法解析");
        }
    }

    /** Splits a multipart/form-data body on its boundary; text and file parts by name. */
    static void parseMultipart(byte[] body, String ctype, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String boundary = null;
        for (String p : ctype.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1)
                    boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) throw new Fail("上传数据格式错误");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            if (part.startsWith("--")) continue; // closing delimiter
            int headEnd = part.indexOf("\r\n\r\n");
            int sep = 4;
            if (headEnd < 0) { headEnd = part.indexOf("\n\n"); sep = 2; }
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + sep);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            else if (content.endsWith("\n")) content = content.substring(0, content.length() - 1);
            String name = null, filename = null;
            for (String line : head.split("\r?\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                name = attr(line, "name");
                filename = attr(line, "filename");
            }
            if (name == null) continue;
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            if (filename != null) fileNames.put(name, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        if (m.find()) return m.group(1);
        m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + key + "=([^;\\s]+)").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    /** Prefixes the server's address to relative picture/link paths in a reply. */
    private JsonElement withHost(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) withHost(c);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement v = en.getValue();
                if (URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String s = v.getAsString();
                    if (!s.isEmpty() && (s.startsWith("files/") || s.startsWith("page/")))
                        en.setValue(new com.google.gson.JsonPrimitive(host() + s));
                } else {
                    withHost(v);
                }
            }
        }
        return e;
    }

    // ---- files and pages ----
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b;
        synchronized (this) { b = files.get(path); }
        String lower = path.toLowerCase();
        if (b == null && lower.endsWith(".png")) b = png(path);
        if (b == null && lower.endsWith(".apk")) b = apk(path);
        if (b == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    /** A small solid-colour PNG (drawn with ImageIO; a 1x1 PNG if that is not available). */
    private static byte[] png(String name) {
        String color = PNG_COLORS[Math.abs(name.hashCode()) % PNG_COLORS.length];
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(color.substring(1), 16);
            for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Throwable t) {
            return Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        }
    }

    /**
     * Stand-in update package: a manifest-only package (built with aapt; no code), so a package
     * parser accepts it as a whole download.
     */
    private static byte[] apk(String name) {
        return Base64.getDecoder().decode(
                "UEsDBBQAAgAIAAAAIQCeQA4wfwEAAJQDAAATAAAAQW5kcm9pZE1hbmlmZXN0LnhtbJWSu04CQRiFz+yCoIBiYuEFOysLUGOjlVFrGxMLY0O4CBEQFzSUPoCFhU9gZWl8BEsfyUL9dpgVXGKiMzk7s+c//21mfKX14EtGBe15Ul6jcTa2Xwbb4BTcg0fwDj5A3kiHYADuwBN4Aa/gDWR0o5oC9dTUpTo64FuFmbQcqay2tcyrAtNWF0sL5hiPC538UEtLf1BF2TrfsVPsOnABliartK6G+syudlVi9ojbQNtG2VMxpi+6rCX4LvlKWGroShNxZbN14Svoyjq3+RdhWvz1VUcZEG"
                + "lf17aD6i+1/8dndIZpW38Hvm7r68NlXe1FXeE/VPZRDLD52oLfYDelTdaig+Rh2bH3FXYcVtIkTtl6Dm/i1qSpUVrxjCmAIGlMD8jkLc/T0icjwZoM/+Gfx/hwzLBfYKbcySXdGtrSPDPPccb2EfYnPxvFG9OtOo5nrZzT5Zw9ZbsYcpmRj2aHnPUNuemYb1jvmosZ1Tvn6o2G73qNayI+EevVxPjobL4AUEsBAhcDFAACAAgAAAAhAJ5ADjB/AQAAlAMAABMAAAAAAAAAAAAgALaBAAAAAEFuZHJvaWRNYW5pZmVzdC54bWxQSwUGAAAAAAEAAQBBAAAAsAEAAAAA");
    }

    private void servePage(HttpExchange ex, String path, String query) throws IOException {
        String title, body;
        JsonObject pages = seed.getAsJsonObject("pages");
        if (path.equals("page/Document")) {
            JsonObject sub = findDocument(queryParam(query, "id"));
            if (sub == null) { send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            title = str(sub, "CategoryName");
            body = "<p>" + escape(str(sub, "ListContainer")) + "</p>";
        } else if (pages.has(path)) {
            JsonObject p = pages.getAsJsonObject(path);
            title = str(p, "title");
            body = str(p, "body");
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject findDocument(String id) {
        for (JsonElement c : seed.getAsJsonArray("documentCategories"))
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("Categorys"))
                if (str(s.getAsJsonObject(), "Id").equals(id)) return s.getAsJsonObject();
        return null;
    }

    private static String queryParam(String query, String key) {
        if (query == null) return "";
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(key)) return kv.substring(i + 1);
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- request helpers ----
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString().trim();
        return e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        try { return s.isEmpty() ? def : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }

    private static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        try { return s.isEmpty() ? def : Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> msg(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("message", text);
        return m;
    }

    private static <T> List<T> page(List<T> all, int p, int size) {
        int from = Math.max(0, p) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    /** "北京市" and "北京" name the same place. */
    private static String region(String s) {
        s = s == null ? "" : s.trim();
        if (s.length() > 1 && (s.endsWith("省") || s.endsWith("市"))) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static boolean anyRegion(String s) {
        return s.isEmpty() || s.equals("全部") || s.equals("全国") || s.equals("不限");
    }

    private String newActiveCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            String code = b.toString();
            boolean used = false;
            for (User u : whiteByDev.values()) used |= code.equals(u.ActiveCode);
            for (User u : byMobile.values()) used |= code.equals(u.ActiveCode);
            if (!used) return code;
        }
    }

    private User whiteUser(String devid) {
        User u = whiteByDev.get(devid);
        if (u == null) {
            u = new User();
            u.Id = nextUserId++;
            u.DevId = devid;
            u.Mobile = "";
            u.Nickname = "游客";
            u.Type = "游客";
            u.StateString = "未注册";
            u.ActiveCode = newActiveCode();
            u.registtime = now();
            whiteByDev.put(devid, u);
        }
        return u;
    }

    /** The caller: the registered user of "mobile", else the device's white user. */
    private User caller(JsonObject req) {
        User u = byMobile.get(str(req, "mobile"));
        return u != null ? u : whiteUser(str(req, "devid"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static final int LIST_PAGE = 20;

    // ---- the API ----
    /** Returns {message, data}; throws Fail for status 1. */
    private Object[] dispatch(String path, JsonObject req, byte[] fileBytes, String fileName) {
        String failure = failures.remove(path);
        if (failure != null) throw new Fail(failure);
        if (noData.remove(path)) return ok("", null);
        switch (path) {
            case "api/Customer/WhiteLogin":
                return ok("登录成功", whiteUser(str(req, "devid")));
            case "api/Customer/Regist": return regist(req);
            case "api/Customer/LoginByMobile": {
                User u = byMobile.get(str(req, "mobile"));
                if (u == null || !u.password.equals(str(req, "password"))) throw new Fail("手机号或密码错误");
                if (!str(req, "devid").isEmpty()) u.DevId = str(req, "devid");
                return ok("登录成功", u);
            }
            case "api/Sms/SendChangePswdCode": {
                String mobile = str(req, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                if (!byMobile.containsKey(mobile)) throw new Fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                lastCodes.put(mobile, code);
                System.out.println("[api] 验证码 " + mobile + ": " + code);
                return ok("验证码已发送", msg("验证码已发送"));
            }
            case "api/Sms/ChkCode": {
                String mobile = str(req, "mobile"), code = str(req, "code"), pwd = str(req, "password");
                User u = byMobile.get(mobile);
                if (u == null) throw new Fail("该手机号未注册");
                if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
                if (pwd.length() < 6 || pwd.length() > 12) throw new Fail("密码长度应为6-12位");
                u.password = pwd;
                codes.remove(mobile);
                return ok("密码修改成功", msg("密码修改成功"));
            }
            case "api/Suggestion/Upload": {
                String text = str(req, "text");
                if (text.isEmpty()) throw new Fail("请输入反馈内容");
                JsonObject s = new JsonObject();
                s.addProperty("text", text);
                s.addProperty("system", str(req, "system"));
                s.addProperty("mobile", str(req, "mobile"));
                s.addProperty("devid", str(req, "devid"));
                s.addProperty("time", now());
                suggestions.add(s);
                return ok("感谢您的反馈", msg("感谢您的反馈"));
            }
            case "api/AppSetting/Banners": return ok("", seed.getAsJsonArray("banners"));
            case "api/AppSetting/Splash": return ok("", seed.getAsJsonObject("splash"));
            case "api/AppSetting/ShareSetting": return ok("", seed.getAsJsonObject("shareSetting"));
            case "api/AppSetting/Contact": return ok("", seed.getAsJsonObject("contact"));
            case "api/Record/Categorys": return ok("", seed.getAsJsonArray("trades"));
            case "api/Record/Provices": return ok("", seed.getAsJsonArray("provinces"));
            case "api/Documents/Categorys": return ok("", seed.getAsJsonArray("documentCategories"));
            case "api/BusinessShare/ShareCategory": return ok("", seed.getAsJsonArray("shareCategories"));
            case "api/Sms/Modles": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("smsTemplates"))
                    if (num(e.getAsJsonObject(), "Enabled", 1) == 1) l.add(e);
                return ok("", l);
            }
            case "api/Help/List":
                return ok("", page(list(seed.getAsJsonArray("help")), num(req, "p", 0), LIST_PAGE));
            case "api/AppSetting/Upgrade": return upgrade(req);
            case "api/AppSetting/Setting": {
                User u = caller(req);
                int rows = num(req, "rows", 0);
                if (rows > 0) u.Rows = Math.min(rows, 200);
                if (!str(req, "showorigin").isEmpty()) u.ShowOrigin = num(req, "showorigin", u.ShowOrigin) == 1 ? 1 : 0;
                if (!str(req, "showotele").isEmpty()) u.ShowTele = num(req, "showotele", u.ShowTele) == 1 ? 1 : 0;
                return ok("设置成功", msg("设置成功"));
            }
            case "api/AppSetting/Share": {
                caller(req).ShareCnt++;
                return ok("分享成功", msg("分享成功"));
            }
            case "api/Record/Query": return query(req);
            case "api/Record/QueryByPoint": return queryByPoint(req);
            case "api/Record/ExportToMobile": {
                User u = caller(req);
                if (u.IsAuth != 1) throw new Fail("请先升级Vip用户");
                int count = Math.max(0, num(req, "count", 0));
                u.AddCnt += count;
                return ok("已导入" + count + "条", msg("已成功导入" + count + "条到通讯录"));
            }
            case "api/Task/MyTask": {
                User u = caller(req);
                List<Task> mine = new ArrayList<>();
                for (Task t : tasks) if (t.userId == u.Id && t.IsDelete == 0) mine.add(t);
                mine.sort(Comparator.comparing((Task t) -> t.TaskTime == null ? "" : t.TaskTime).thenComparingInt(t -> t.Id));
                return ok("", page(mine, num(req, "p", 0), LIST_PAGE));
            }
            case "api/Task/Save": return saveTask(req);
            case "api/Task/Delete": {
                User u = caller(req);
                String ids = str(req, "id");
                if (ids.isEmpty()) throw new Fail("请选择要删除的日程");
                int n = 0;
                for (String id : ids.split(",")) {
                    for (Task t : tasks) {
                        if (t.userId == u.Id && t.IsDelete == 0 && String.valueOf(t.Id).equals(id.trim())) {
                            t.IsDelete = 1;
                            t.UploadTime = now();
                            n++;
                        }
                    }
                }
                if (n == 0) throw new Fail("没有可删除的日程");
                return ok("删除成功", msg("已删除" + n + "条日程"));
            }
            case "api/Sms/UploadData": {
                User u = caller(req);
                String text = str(req, "text");
                int n = 0;
                for (String m : str(req, "revmobiles").split("[,，;；\\s]+")) {
                    if (m.isEmpty()) continue;
                    SmsRecord r = new SmsRecord();
                    r.Id = nextSmsId++;
                    r.userId = u.Id;
                    r.DevId = str(req, "devid");
                    r.Mobile = u.Mobile;
                    r.Text = text;
                    r.TargetMobile = m;
                    r.AddTime = now();
                    smsRecords.add(r);
                    n++;
                }
                if (n == 0) throw new Fail("没有接收号码");
                return ok("已记录" + n + "条", msg("已记录" + n + "条短信"));
            }
            case "api/Sms/List": {
                User u = caller(req);
                List<SmsRecord> mine = new ArrayList<>();
                for (int i = smsRecords.size() - 1; i >= 0; i--)
                    if (smsRecords.get(i).userId == u.Id) mine.add(smsRecords.get(i));
                return ok("", page(mine, num(req, "p", 0), LIST_PAGE));
            }
            case "api/BusinessShare/List": {
                String cat = str(req, "categoryname");
                List<JsonElement> l = new ArrayList<>();
                for (int i = shares.size() - 1; i >= 0; i--) {
                    JsonObject s = shares.get(i).getAsJsonObject();
                    if (num(s, "IsVerify", 0) == 1 && (cat.isEmpty() || cat.equals(str(s, "CategoryName")))) l.add(s);
                }
                return ok("", page(l, num(req, "p", 0), LIST_PAGE));
            }
            case "api/BusinessShare/Upload": {
                if (fileBytes == null || fileBytes.length == 0) throw new Fail("请选择要上传的图片");
                String ext = ".jpg";
                if (fileName != null && fileName.lastIndexOf('.') >= 0) {
                    String e = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
                    if (e.matches("\\.[a-z0-9]{1,5}")) ext = e;
                }
                String p = "files/upload/" + (nextUpload++) + "_" + Long.toHexString(random.nextLong() & 0xffffffL) + ext;
                files.put(p, fileBytes);
                String url = host() + p;
                return ok(url, msg(url));
            }
            case "api/BusinessShare/Apply": {
                User u = caller(req);
                String text = str(req, "text"), tel = str(req, "tel"), pic = str(req, "picture");
                if (text.isEmpty()) throw new Fail("推广标题不能为空");
                if (tel.isEmpty()) throw new Fail("联系电话不能为空");
                JsonObject s = new JsonObject();
                s.addProperty("Id", nextShareId++);
                s.addProperty("CategoryName", str(req, "categoryname"));
                s.addProperty("title", text);
                s.addProperty("mobile", tel);
                s.addProperty("Picture", pic);
                s.addProperty("addtime", now());
                s.addProperty("IsVerify", 0);
                s.addProperty("VerifyTime", "");
                s.addProperty("DevId", u.DevId == null ? str(req, "devid") : u.DevId);
                s.addProperty("IsNavigate", 0);
                s.addProperty("Url", "");
                shares.add(s);
                return ok("提交成功，请等待审核", msg("提交成功，请等待审核"));
            }
            default:
                throw new Fail("接口不存在: " + path);
        }
    }

    private static Object[] ok(String message, Object data) {
        return new Object[]{message, data};
    }

    private Object[] regist(JsonObject req) {
        String mobile = str(req, "mobile"), pwd = str(req, "password"), nick = str(req, "nickname");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (byMobile.containsKey(mobile)) throw new Fail("该手机号已注册");
        if (pwd.length() < 6 || pwd.length() > 12) throw new Fail("密码长度应为6-12位");
        User u = new User();
        u.Id = nextUserId++;
        u.DevId = str(req, "devid");
        u.Mobile = mobile;
        u.Nickname = nick.isEmpty() ? "用户" + mobile.substring(7) : nick;
        u.Type = "普通用户";
        u.ActiveCode = newActiveCode();
        u.registtime = now();
        u.password = pwd;
        byMobile.put(mobile, u);
        return ok("注册成功", u);
    }

    private Object[] upgrade(JsonObject req) {
        String current = str(req, "version");
        JsonObject newest = null;
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            if (newest == null || compareVersions(str(v, "NewVersion"), str(newest, "NewVersion")) >= 0) newest = v;
        }
        if (newest == null || compareVersions(str(newest, "NewVersion"), current.isEmpty() ? "0" : current) <= 0)
            throw new Fail("已是最新版本");
        JsonObject v = newest.deepCopy();
        v.addProperty("OldVersion", current);
        return ok("发现新版本" + str(v, "NewVersion"), v);
    }

    private Object[] query(JsonObject req) {
        User u = caller(req);
        String cat = str(req, "category"), prov = region(str(req, "province")), city = region(str(req, "city"));
        int p = Math.max(0, num(req, "p", 0));
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (!cat.isEmpty() && !cat.equals(str(c, "Category"))) continue;
            if (!anyRegion(prov) && !prov.equals(region(str(c, "Province")))) continue;
            if (!anyRegion(city) && !city.equals(region(str(c, "City")))) continue;
            hits.add(c);
        }
        if (p == 0) u.QueryCnt++;
        String where = (anyRegion(prov) ? "全国" : prov) + (anyRegion(city) || city.equals(prov) ? "" : "-" + city);
        String message = "在" + where + "共找到" + hits.size() + "条" + (cat.isEmpty() ? "" : "“" + cat + "”") + "信息";
        return ok(message, homeBean(message, hits, p, u.Rows));
    }

    private Object[] queryByPoint(JsonObject req) {
        User u = caller(req);
        double x = dbl(req, "pointx", 0), y = dbl(req, "pointy", 0);
        int p = Math.max(0, num(req, "p", 0));
        List<JsonElement> all = list(seed.getAsJsonArray("companies"));
        all.sort(Comparator.comparingDouble(e -> {
            JsonObject c = e.getAsJsonObject();
            double dx = (dbl(c, "Longitude", 0) - x) * Math.cos(Math.toRadians(y)), dy = dbl(c, "Latitude", 0) - y;
            return dx * dx + dy * dy;
        }));
        if (p == 0) u.QueryCnt++;
        String message = "为您推荐附近的" + all.size() + "条商家信息";
        return ok(message, homeBean(message, all, p, u.Rows));
    }

    private static Map<String, Object> homeBean(String message, List<JsonElement> hits, int p, int rows) {
        int size = rows > 0 ? rows : 20;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("message", message);
        bean.put("data", page(hits, p, size));
        bean.put("lastpage", (long) (p + 1) * size >= hits.size() ? 1 : 0);
        return bean;
    }

    private Object[] saveTask(JsonObject req) {
        User u = caller(req);
        String text = str(req, "tasktext"), time = str(req, "tasktime"), id = str(req, "id");
        if (text.isEmpty()) throw new Fail("请输入日程内容");
        if (time.isEmpty()) throw new Fail("请选择日程时间");
        int clock = num(req, "isclock", 0) == 1 ? 1 : 0;
        Task t = null;
        if (!id.isEmpty() && !id.equals("0")) {
            for (Task k : tasks) if (k.userId == u.Id && k.IsDelete == 0 && String.valueOf(k.Id).equals(id)) t = k;
            if (t == null) throw new Fail("日程不存在");
        } else {
            t = new Task();
            t.Id = nextTaskId++;
            t.userId = u.Id;
            t.DevId = u.DevId;
            t.Mobile = u.Mobile;
            t.CreateTime = now();
            tasks.add(t);
        }
        t.TaskText = text;
        t.TaskTime = time;
        t.IsClock = clock;
        t.UploadTime = now();
        return ok("保存成功", msg("保存成功"));
    }
}
