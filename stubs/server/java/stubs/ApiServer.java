// Stand-in for the app's backend (the .../app/v23/API/<name>.php server), which cannot be had here.
// It does the real work in memory: members and passwords, SMS codes (the "gateway" is the log),
// access and refresh tokens that expire, car binding against a registry of cars, owner-data
// update and deletion requests, and each member's unread notices. The fixed content (car registry,
// banners, shop items, used cars, service locations, seed members and their notices) comes from
// stubs/server/data.json; pictures from stubs/server/img/.
//
// Run: java -cp <classes>:<gson.jar> stubs.ApiServer [access token lifetime in seconds]
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's API server, in memory. Every handled request answers HTTP 200 with a JSON object
 * holding "result" (boolean) and "msg"; business failures are result false. The only other
 * statuses are 401 (missing, unknown or expired access token, so the app refreshes) and 403
 * (bad refresh token on refresh.php, which must never answer 401).
 */
public final class ApiServer {

    /** The port the app's local build points at (http://127.0.0.1:18080/app/v23/API/). */
    public static final int DEFAULT_PORT = 18080;
    public static final long DEFAULT_LIFETIME_MILLIS = 30 * 60 * 1000L;
    public static final String API_PATH = "/app/v23/API/";
    /** Cool-down the app is told to wait before asking for another SMS code. */
    public static final int SMS_COOLDOWN_SECONDS = 60;
    static final int MIN_PASSWORD_LENGTH = 8;

    private static final int MAX_BODY_BYTES = 64 << 20;
    private static final Path LOG_FILE = Path.of("target", "stub-server.log");
    private static final Pattern PHONE = Pattern.compile("09\\d{8}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern IMAGE_NAME = Pattern.compile("[A-Za-z0-9_-]+\\.png");
    private static final List<String> PROFILE_FIELDS =
            List.of("name", "gender", "email", "birthday", "city", "area", "address");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A deletion request sent through deleteMemberRequest.php. */
    public record DeletionRequest(String account, String phone, Instant at) {}

    /** An owner-data update request sent through updateCarOwnerData.php (photo sizes in bytes). */
    public record OwnerDataRequest(String account, String cPlateNo, String cID, String name, String phone,
                                   String code, int vehicleLicenseBytes, int idCardBytes, Instant at) {}

    private static final class Member {
        final String account;
        String password;
        final Map<String, String> profile = new LinkedHashMap<>();  // PROFILE_FIELDS -> value ("" unset)
        final Set<String> locked = new LinkedHashSet<>();
        final Set<String> plates = new LinkedHashSet<>();
        final List<Notice> notices = new ArrayList<>();
        String pushToken = "";

        Member(String account, String password) {
            this.account = account;
            this.password = password;
            for (String f : PROFILE_FIELDS) profile.put(f, "");
            profile.put("gender", "2");
        }

        boolean profileComplete() {
            return profile.values().stream().noneMatch(String::isBlank);
        }

        /** The notices not read yet: all of them with plate null, else those about that plate. */
        long unread(String plate) {
            return notices.stream().filter(n -> !n.read() && (plate == null || plate.equals(n.plate()))).count();
        }
    }

    /** A notice for the member, about one of its cars (plate) or about none (""). */
    private record Notice(String title, String plate, boolean read) {}

    private record Session(String account, String refreshToken, long expiresAt) {}

    private record RegistryCar(String plate, String ownerId, JsonObject carInfo) {}

    private record Request(Map<String, String> form, String authorization) {
        String get(String key) {
            return form.get(key);
        }
    }

    private interface Endpoint {
        JsonObject handle(Request r);
    }

    /** A broken business rule: HTTP 200 with result false, msg and (bindCar) responseCode. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Integer responseCode;

        Fail(String msg, Integer responseCode) {
            super(msg, null, false, false);
            this.responseCode = responseCode;
        }
    }

    /** A request answered with an HTTP error status (still with a JSON body). */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final long lifetimeMillis;
    private final Path dataDir;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    // In-memory state; guarded by "this".
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();        // access token -> session
    private final Map<String, String> refreshTokens = new HashMap<>();    // refresh token -> account
    private final Map<String, String> smsCodes = new HashMap<>();         // phone -> last code sent
    private final List<DeletionRequest> deletionRequests = new ArrayList<>();
    private final List<OwnerDataRequest> ownerDataRequests = new ArrayList<>();

    // Fixed content from data.json ("{base}" already replaced).
    private final Map<String, RegistryCar> registry = new LinkedHashMap<>();
    private JsonObject content;

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port). Access tokens live
     * accessTokenLifetimeMillis. Data is read from the folder in system property
     * "stubs.server.dir", default stubs/server (relative to the working directory).
     */
    public static ApiServer start(int port, long accessTokenLifetimeMillis) {
        Path dir = Path.of(System.getProperty("stubs.server.dir", "stubs/server"));
        try {
            return new ApiServer(port, accessTokenLifetimeMillis, dir);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server could not start (data folder " + dir.toAbsolutePath() + ")", e);
        }
    }

    private ApiServer(int port, long lifetimeMillis, Path dataDir) throws IOException {
        this.lifetimeMillis = lifetimeMillis;
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        loadData(dataDir.resolve("data.json"));

        endpoints.put("login", this::login);
        endpoints.put("signup", this::signup);
        endpoints.put("sendSignupSms", this::sendSignupSms);
        endpoints.put("logout", this::logout);
        endpoints.put("forgetPwd", this::forgetPwd);
        endpoints.put("resetPwdCaptchaCheck", this::resetPwdCaptchaCheck);
        endpoints.put("resetPwd", this::resetPwd);
        endpoints.put("updatePassword", this::updatePassword);
        endpoints.put("getMemberInfo", this::getMemberInfo);
        endpoints.put("updateMember", this::updateMember);
        endpoints.put("deleteMemberRequest", this::deleteMemberRequest);
        endpoints.put("getOwnerCars", this::getOwnerCars);
        endpoints.put("getUnreadNum", this::getUnreadNum);
        endpoints.put("getHomeInfo", this::getHomeInfo);
        endpoints.put("getLocation", this::getLocation);
        endpoints.put("bindCar", this::bindCar);
        endpoints.put("unbindCar", this::unbindCar);
        endpoints.put("updateCarOwnerData", this::updateCarOwnerData);
        endpoints.put("refresh", this::refresh);

        http.createContext(API_PATH, this::handleApi);
        http.createContext("/img/", this::handleImage);
        http.createContext("/", ex -> answer(ex, 404, result(false, "查無此頁面")));
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        log("listening on " + base + API_PATH.substring(1) + " (access tokens live " + lifetimeMillis + " ms)");
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS gateway's outbox: the last code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The member's account (phone) for a valid, unexpired access token, else null. */
    public synchronized String memberForToken(String accessToken) {
        Session s = sessions.get(bareToken(accessToken));
        return s == null || expired(s) || !members.containsKey(s.account) ? null : s.account;
    }

    /** The push token the member sent at the last login or signup, or null for an unknown account. */
    public synchronized String pushToken(String account) {
        Member m = members.get(account);
        return m == null ? null : m.pushToken;
    }

    public synchronized List<DeletionRequest> deletionRequests() {
        return List.copyOf(deletionRequests);
    }

    public synchronized List<OwnerDataRequest> ownerDataRequests() {
        return List.copyOf(ownerDataRequests);
    }

    public static void main(String[] args) throws InterruptedException {
        long lifetime = args.length > 0 ? Long.parseLong(args[0]) * 1000 : DEFAULT_LIFETIME_MILLIS;
        ApiServer server = start(DEFAULT_PORT, lifetime);
        synchronized (server) {
            for (Member m : server.members.values()) {
                log("seed member " + m.account + " / " + m.password + ", cars " + m.plates);
            }
        }
        Thread.currentThread().join();
    }

    // ---- endpoints: accounts ----

    private JsonObject login(Request r) {
        Member m = members.get(trim(r.get("account")));
        if (m == null || !m.password.equals(r.get("password"))) throw fail("帳號或密碼錯誤");
        m.pushToken = trim(r.get("pushToken"));
        JsonObject out = ok("登入成功");
        issueTokens(m.account, out);
        return out;
    }

    private JsonObject signup(Request r) {
        String phone = requirePhone(r.get("account"));
        if (members.containsKey(phone)) throw fail("此手機號碼已註冊");
        checkSmsCode(phone, r.get("captcha"));
        String password = checkNewPassword(r.get("password"), r.get("confirm_password"));
        if (isBlank(r.get("name"))) throw fail("請輸入姓名");
        Member m = new Member(phone, password);
        updateProfile(m, r);
        m.pushToken = trim(r.get("pushToken"));
        members.put(phone, m);
        smsCodes.remove(phone);
        log("new member " + phone);
        return ok("註冊成功");
    }

    /** Ends the session of the token in Authorization. */
    private JsonObject logout(Request r) {
        Session s = endSession(bareToken(r.authorization()));
        log("logout " + (s == null ? "(unknown token)" : s.account));
        return ok("已登出");
    }

    private JsonObject sendSignupSms(Request r) {
        String phone = requirePhone(r.get("phone"));
        sendSmsCode(phone);
        JsonObject out = ok("認證碼已發送");
        out.addProperty("seconds", SMS_COOLDOWN_SECONDS);
        return out;
    }

    private JsonObject forgetPwd(Request r) {
        Member m = requireMemberByPhone(r.get("phone"));
        sendSmsCode(m.account);
        JsonObject out = ok("認證碼已發送");
        out.addProperty("seconds", SMS_COOLDOWN_SECONDS);
        return out;
    }

    /** Checks the code last sent to the phone, a signup code as well as a password reset code. */
    private JsonObject resetPwdCaptchaCheck(Request r) {
        checkSmsCode(requirePhone(r.get("phone")), r.get("captcha"));
        return ok("驗證成功");
    }

    private JsonObject resetPwd(Request r) {
        Member m = requireMemberByPhone(r.get("phone"));
        checkSmsCode(m.account, r.get("captcha"));
        m.password = checkNewPassword(r.get("password"), r.get("confirm_password"));
        smsCodes.remove(m.account);
        log("password reset for " + m.account);
        return ok("密碼已重設");
    }

    private JsonObject updatePassword(Request r) {
        Member m = member(r);
        if (!m.password.equals(r.get("old_password"))) throw fail("舊密碼錯誤");
        m.password = checkNewPassword(r.get("password"), r.get("confirm_password"));
        return ok("密碼修改已完成");
    }

    private JsonObject getMemberInfo(Request r) {
        Member m = member(r);
        JsonObject data = new JsonObject();
        data.addProperty("account", m.account);
        m.profile.forEach(data::addProperty);
        JsonArray locked = new JsonArray();
        m.locked.forEach(locked::add);
        JsonObject out = ok("");
        out.add("data", data);
        out.add("locked", locked);
        return out;
    }

    private JsonObject updateMember(Request r) {
        Member m = member(r);
        if (r.form().containsKey("name") && isBlank(r.get("name")) && !m.locked.contains("name")) {
            throw fail("請輸入姓名");
        }
        updateProfile(m, r);
        return ok("會員資料已修改");
    }

    private JsonObject deleteMemberRequest(Request r) {
        Member m = member(r);
        String phone = trim(r.get("phone"));
        if (phone.isEmpty()) throw fail("請輸入手機號碼");
        if (!phone.equals(m.account)) throw fail("手機號碼與會員帳號不符");
        deletionRequests.add(new DeletionRequest(m.account, phone, Instant.now()));
        endSession(bareToken(r.authorization()));
        log("deletion request from " + m.account + " (phone " + phone + ")");
        return ok("已收到刪除會員申請");
    }

    private JsonObject refresh(Request r) {
        String account = refreshTokens.remove(trim(r.get("token")));
        if (account == null || !members.containsKey(account)) {
            throw new HttpError(403, "登入逾時，請重新登入");
        }
        JsonObject out = ok("");
        issueTokens(account, out);
        return out;
    }

    // ---- endpoints: cars and content ----

    private JsonObject getOwnerCars(Request r) {
        Member m = member(r);
        JsonObject out = ok("");
        out.add("cars", carList(m));
        return out;
    }

    private JsonObject getUnreadNum(Request r) {
        Member m = member(r);
        JsonObject data = new JsonObject();
        data.add("cars", carList(m));
        data.addProperty("unread_num", m.unread(null));
        JsonObject out = ok("");
        out.add("data", data);
        return out;
    }

    private JsonObject getHomeInfo(Request r) {
        Member m = bareToken(r.authorization()).isEmpty() ? null : member(r);
        JsonObject out = ok("");
        out.addProperty("finishInfo", m == null || m.profileComplete());
        if (m != null) {
            out.add("cars", carList(m));
            String plate = plate(r.get("cPlateNo"));
            RegistryCar car = registry.get(plate);
            if (car != null && m.plates.contains(plate)) {
                JsonObject info = car.carInfo().deepCopy();
                info.addProperty("cPlateNo", plate);
                out.add("carInfo", info);
            }
        }
        for (String key : List.of("indexBanners", "adBanners", "onlineShopping", "usedCars")) {
            if (content.has(key)) out.add(key, content.get(key).deepCopy());
        }
        return out;
    }

    private JsonObject getLocation(Request r) {
        member(r);
        String city = trim(r.get("city")).replace('臺', '台');
        if (city.isEmpty()) throw fail("請選擇縣市");
        JsonObject all = content.getAsJsonObject("locations");
        JsonElement list = all != null && all.has(city) ? all.get(city).deepCopy() : new JsonArray();
        JsonObject data = new JsonObject();
        data.add(city, list);
        JsonObject out = ok("");
        out.add("data", data);
        return out;
    }

    private JsonObject bindCar(Request r) {
        Member m = member(r);
        String plate = plate(r.get("cPlateNo"));
        String id = trim(r.get("cID")).toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) throw new Fail("請輸入車牌號碼", 400);
        if (id.isEmpty()) throw new Fail("請輸入身分證字號或統一編號", 400);
        RegistryCar car = registry.get(plate);
        if (car == null || !car.ownerId().equals(id)) {
            throw new Fail("查無相符的車籍資料，請確認車牌號碼與身分證字號", 404);
        }
        String holder = holderOf(plate);
        if (holder != null && !holder.equals(m.account)) throw new Fail("此車牌已被其他會員綁定", 402);
        m.plates.add(plate);
        log(m.account + " bound " + plate);
        return ok("已完成車牌綁定");
    }

    private JsonObject unbindCar(Request r) {
        Member m = member(r);
        String plate = plate(r.get("cPlateNo"));
        if (!m.plates.remove(plate)) throw fail("此車牌未綁定於您的帳號");
        log(m.account + " unbound " + plate);
        return ok("已解除車牌綁定");
    }

    private JsonObject updateCarOwnerData(Request r) {
        Member m = member(r);
        for (String part : List.of("cPlateNo", "cID", "name", "phone", "code", "vehicle_license", "id_card")) {
            if (isBlank(r.get(part))) throw fail("資料不完整，缺少 " + part);
        }
        int license = photoSize(r.get("vehicle_license"));
        int idCard = photoSize(r.get("id_card"));
        OwnerDataRequest req = new OwnerDataRequest(m.account, plate(r.get("cPlateNo")),
                trim(r.get("cID")).toUpperCase(Locale.ROOT), trim(r.get("name")), trim(r.get("phone")),
                trim(r.get("code")), license, idCard, Instant.now());
        ownerDataRequests.add(req);
        log("owner data request from " + m.account + ": plate " + req.cPlateNo() + ", id " + req.cID()
                + ", centre " + req.code() + ", photos " + license + " + " + idCard + " bytes");
        return ok("已申請車主資料更新");
    }

    // ---- rules ----

    /** The member for the request's access token; HTTP 401 when it is missing, unknown or expired. */
    private Member member(Request r) {
        Session s = sessions.get(bareToken(r.authorization()));
        Member m = s == null || expired(s) ? null : members.get(s.account);
        if (m == null) throw new HttpError(401, "登入逾時，請重新登入");
        return m;
    }

    private boolean expired(Session s) {
        return System.currentTimeMillis() >= s.expiresAt;
    }

    private void issueTokens(String account, JsonObject out) {
        String access = newToken();
        String refresh = newToken();
        sessions.put(access, new Session(account, refresh, System.currentTimeMillis() + lifetimeMillis));
        refreshTokens.put(refresh, account);
        out.addProperty("token", access);
        out.addProperty("refreshtoken", refresh);
    }

    /** Ends an access token and the refresh token issued with it; returns the session or null. */
    private Session endSession(String accessToken) {
        Session s = sessions.remove(accessToken);
        if (s != null) refreshTokens.remove(s.refreshToken);
        return s;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private void sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": code " + code);
    }

    private void checkSmsCode(String phone, String captcha) {
        if (isBlank(captcha)) throw fail("請輸入驗證碼");
        if (!captcha.trim().equals(smsCodes.get(phone))) throw fail("驗證碼錯誤");
    }

    private static String requirePhone(String phone) {
        String p = trim(phone);
        if (!PHONE.matcher(p).matches()) throw fail("請輸入正確的手機號碼");
        return p;
    }

    private Member requireMemberByPhone(String phone) {
        Member m = members.get(requirePhone(phone));
        if (m == null) throw fail("此手機號碼尚未註冊");
        return m;
    }

    private static String checkNewPassword(String password, String confirm) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw fail("密碼至少需 " + MIN_PASSWORD_LENGTH + " 碼");
        }
        if (!password.equals(confirm)) throw fail("兩次輸入的密碼不一致");
        return password;
    }

    /** Checks, then saves, the profile fields present in the form; locked fields keep their value. */
    private static void updateProfile(Member m, Request r) {
        Map<String, String> changes = new LinkedHashMap<>();
        for (String f : PROFILE_FIELDS) {
            if (r.form().containsKey(f) && !m.locked.contains(f)) changes.put(f, trim(r.get(f)));
        }
        String gender = changes.get("gender");
        if (gender != null && !List.of("0", "1", "2").contains(gender)) changes.put("gender", "2");
        String email = changes.get("email");
        if (email != null && !email.isEmpty() && !EMAIL.matcher(email).matches()) throw fail("email 格式不正確");
        String birthday = changes.get("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            try {
                LocalDate.parse(birthday);
            } catch (DateTimeParseException e) {
                throw fail("生日格式不正確");
            }
        }
        m.profile.putAll(changes);
    }

    private String holderOf(String plate) {
        for (Member m : members.values()) {
            if (m.plates.contains(plate)) return m.account;
        }
        return null;
    }

    private static JsonArray carList(Member m) {
        JsonArray cars = new JsonArray();
        for (String plate : m.plates) {
            JsonObject car = new JsonObject();
            car.addProperty("cPlateNo", plate);
            car.addProperty("unread_num", m.unread(plate));
            cars.add(car);
        }
        return cars;
    }

    private static int photoSize(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw fail("照片格式不正確");
        return bytes.length;
    }

    // ---- data file ----

    private void loadData(Path file) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        content = withBase(data).getAsJsonObject();
        for (JsonElement e : array(content, "registry")) {
            JsonObject car = e.getAsJsonObject();
            String plate = plate(car.get("cPlateNo").getAsString());
            String id = car.get("cID").getAsString().trim().toUpperCase(Locale.ROOT);
            JsonObject info = car.has("carInfo") ? car.getAsJsonObject("carInfo") : new JsonObject();
            registry.put(plate, new RegistryCar(plate, id, info));
        }
        for (JsonElement e : array(content, "members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member(o.get("account").getAsString(), o.get("password").getAsString());
            for (String f : PROFILE_FIELDS) {
                if (o.has(f)) m.profile.put(f, o.get(f).getAsString());
            }
            array(o, "locked").forEach(x -> m.locked.add(x.getAsString()));
            for (JsonElement x : array(o, "notices")) {
                JsonObject n = x.getAsJsonObject();
                m.notices.add(new Notice(n.get("title").getAsString(), plate(n.get("cPlateNo").getAsString()),
                        n.get("read").getAsBoolean()));
            }
            for (JsonElement p : array(o, "cars")) {
                String plate = plate(p.getAsString());
                if (registry.containsKey(plate) && holderOf(plate) == null) {
                    m.plates.add(plate);
                } else {
                    log("data.json: seed member " + m.account + " cannot hold " + plate + " (not in registry or taken)");
                }
            }
            members.put(m.account, m);
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A copy of e with "{base}" in every string replaced by http://127.0.0.1:PORT/. */
    private JsonElement withBase(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> copy.add(x.getKey(), withBase(x.getValue())));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(withBase(x)));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            String file = ex.getRequestURI().getPath().substring(API_PATH.length());
            Endpoint endpoint = file.endsWith(".php") ? endpoints.get(file.substring(0, file.length() - 4)) : null;
            if (endpoint == null) throw new HttpError(404, "查無此功能");
            if (!"POST".equals(ex.getRequestMethod())) throw new HttpError(405, "請使用 POST");
            Request r = new Request(readForm(ex), ex.getRequestHeaders().getFirst("Authorization"));
            synchronized (this) {
                body = endpoint.handle(r);
            }
        } catch (Fail f) {
            body = result(false, f.getMessage());
            if (f.responseCode != null) body.addProperty("responseCode", f.responseCode);
        } catch (HttpError e) {
            status = e.status;
            body = result(false, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = result(false, "伺服器錯誤");
        }
        answer(ex, status, body);
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        Path file = dataDir.resolve("img").resolve(name);
        if (!"GET".equals(ex.getRequestMethod()) || !IMAGE_NAME.matcher(name).matches() || !Files.isRegularFile(file)) {
            answer(ex, 404, result(false, "查無此圖片"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " 200");
    }

    private void answer(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + status);
    }

    /** The request's fields: a url-encoded form, or the text parts of a multipart form (UTF-8). */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readNBytes(MAX_BODY_BYTES + 1);
        }
        if (body.length > MAX_BODY_BYTES) throw new HttpError(413, "資料過大");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Matcher b = BOUNDARY.matcher(type);
            if (!b.find()) throw new HttpError(400, "格式錯誤");
            return parseMultipart(body, b.group(1));
        }
        return parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseUrlEncoded(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "格式錯誤");
        }
        return form;
    }

    // Works on ISO-8859-1 text so bytes map 1:1 to chars; each part's value is then decoded as UTF-8.
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> parts = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] chunks = all.split(Pattern.quote("--" + boundary));
        for (int i = 1; i < chunks.length; i++) {            // chunks[0] is the preamble
            String chunk = chunks[i];
            if (chunk.startsWith("--")) break;                 // the closing delimiter
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = PART_NAME.matcher(chunk.substring(0, split));
            if (!name.find()) continue;
            String value = chunk.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    // ---- small helpers ----

    private static JsonObject ok(String msg) {
        return result(true, msg);
    }

    private static JsonObject result(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        o.addProperty("msg", msg);
        return o;
    }

    private static Fail fail(String msg) {
        return new Fail(msg, null);
    }

    /** The token in an Authorization value, with or without "Bearer "; "" when there is none. */
    private static String bareToken(String authorization) {
        String t = trim(authorization);
        if (t.regionMatches(true, 0, "Bearer", 0, 6) && (t.length() == 6 || Character.isWhitespace(t.charAt(6)))) {
            t = t.substring(6).trim();
        }
        return t;
    }

    private static String plate(String s) {
        return trim(s).toUpperCase(Locale.ROOT);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static synchronized void log(String line) {
        String text = "[stub-server] " + line;
        System.out.println(text);
        try {
            Files.createDirectories(LOG_FILE.getParent());
            Files.writeString(LOG_FILE, Instant.now() + " " + text + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[stub-server] (cannot write " + LOG_FILE + ": " + e.getMessage() + ")");
        }
    }
}
