// Stand-in for the app's backend: a small HTTP JSON server (JDK HttpServer + Gson), data in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's API under /api/pub/ and /api/pri/ (POST, form-encoded, multipart or empty body; the
 * captcha is a GET), files under /files/, back-office actions under /admin/.
 */
public final class StubServer {
    /** One request: query and body parameters, the uploaded file, the logged-in doctor. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] file;
        String fileName;
        Store.Doctor doctor;

        String p(String name) {
            return Store.nz(params.get(name));
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean token;
        final Handler handler;

        Route(boolean token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] ADMIN_HELP = {
        "POST /admin/issuePlan?caseId=&name=&remarks=&appliance=&count=  待处理/已驳回 -> 待确认 (plan PDF)",
        "POST /admin/ship?caseId=&expressNumber=                         生产中 -> 待收货",
        "POST /admin/deliver?caseId=                                     待收货 -> 治疗中",
        "POST /admin/complete?caseId=                                    治疗中 -> 已完成",
        "POST /admin/share?caseId=                                       share a case as an example",
        "POST /admin/publishUpdate?version=   (body: the package, optional) publish an app update",
        "POST /admin/approveDoctor?doctorPhone=                          approve a doctor (status 3)",
        "GET  /admin/codes?doctorPhone=                                  the phone's last captcha and SMS code"
    };

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        table();
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(Integer.getInteger("stub.port", 8090));
        System.out.println("Stand-in backend at " + s.getBaseUrl() + "  (app: -Dwelnelio.host=" + s.getBaseUrl() + ")");
        for (String line : ADMIN_HELP) {
            System.out.println("  " + line);
        }
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void api(String path, boolean token, Handler h) {
        routes.put("/api/" + path, new Route(token, h));
    }

    private void table() {
        final Store s = store;
        String d = "pub/doctor/v1/", pd = "pri/doctor/v1/", c = "pri/clinic/v1/", a = "pub/address/v1/",
                m = "pub/manage/v1/", dic = "pub/dictionary/v1/";
        // account (no token)
        api(d + "captcha", false, r -> s.captcha(r.p("doctorPhone")));
        api(d + "send_message", false, r -> s.sendMessage(r.p("doctorPhone"), r.p("captchaCode")));
        api(d + "doctor_login_or_register", false, r -> s.loginOrRegister(r.p("doctorPhone"), r.p("code")));
        api(d + "doctor_login", false, r -> s.loginPassword(r.p("doctorPhone"), r.p("doctorPassword")));
        api(d + "sendMessageCode", false, r -> s.sendMessageCode(r.p("doctorPhone")));
        api(d + "forgetPassword", false, r -> s.forgetPassword(r.p("doctorPhone"), r.p("onePassword"),
                r.p("twoPassword"), r.p("code")));
        // account (token)
        api(d + "modifyPassword", true, r -> s.modifyPassword(r.doctor, r.p("confirmNewPassword"),
                r.p("newPassword"), r.p("originalPassword")));
        api(d + "securitySignOutApp", true, r -> s.signOut(r.doctor));
        api(pd + "getDoctorUserInfo", true, r -> s.userInfo(r.doctor));
        api(pd + "updateDoctorUserInfo", true, r -> s.updateUserInfo(r.doctor, r.params));
        // uploads (multipart)
        api(pd + "priUpload", true, this::upload);
        api(d + "pubUpload", false, this::upload);
        // clinics
        api(c + "addClinic", true, r -> s.addClinic(r.doctor, r.params));
        api(c + "searchClinic", true, r -> s.searchClinic(r.p("word"), r.p("page"), r.p("pageSize")));
        api(c + "clinicList", true, r -> s.clinicList(r.doctor));
        api(c + "deleteClinic", true, r -> s.deleteClinic(r.doctor, r.p("clinicId")));
        api(c + "clinicByPlan", true, r -> s.clinicByPlan(r.p("clinicId")));
        // addresses, dictionaries
        api(a + "addressList", true, r -> s.addressList(r.doctor, r.p("page"), r.p("pageSize")));
        api(a + "addressAdd", true, r -> s.addressAdd(r.doctor, r.params));
        api(a + "addressDelete", true, r -> s.addressDelete(r.doctor, r.p("addressId")));
        api(a + "getDefaultAddress", true, r -> s.defaultAddress());
        api(dic + "getCityALl", true, r -> s.cities());
        api(dic + "getPubDic", true, r -> s.pubDic());
        // cases
        api(pd + "saveCaseTemp", true, r -> s.save(r.doctor, r.params, true));
        api(pd + "editCaseTemp", true, r -> s.editCaseTemp(r.doctor, r.p("caseId")));
        api(pd + "submitCaseTemp", true, r -> s.submit(r.doctor, r.params));
        api(pd + "deleteCaseTemp", true, r -> s.deleteCaseTemp(r.doctor, r.p("caseId")));
        api(pd + "caseList", true, r -> s.caseList(r.doctor, r.params));
        api(pd + "doctorHomePageData", true, r -> s.homePage(r.doctor, r.p("clinicId")));
        api(pd + "caseInfo", true, r -> s.caseInfo(r.doctor, r.p("caseId")));
        api(pd + "caseEdit", true, r -> s.caseEdit(r.doctor, r.p("caseId")));
        api(pd + "caseSave", true, r -> s.save(r.doctor, r.params, false));
        api(pd + "caseSubmit", true, r -> s.submit(r.doctor, r.params));
        api(pd + "caseRestartTreatment", true, r -> s.restart(r.doctor, r.p("caseId")));
        api(pd + "markerStar", true, r -> s.markerStar(r.doctor, r.p("caseId")));
        api(pd + "caseFile", true, r -> s.caseFile(r.doctor, r.p("caseId")));
        api(d + "caseLog", true, r -> s.caseLog(r.doctor, r.p("caseId")));
        api(pd + "followInfo", true, r -> s.followInfo(r.doctor, r.p("caseId")));
        api(pd + "saveFollow", true, r -> s.saveFollow(r.doctor, r.params));
        api(pd + "submitFollow", true, r -> s.submitFollow(r.doctor, r.params));
        api(pd + "seeCase", true, r -> s.seeCase(r.doctor, r.p("caseId")));
        api(pd + "confirmCase", true, r -> s.confirmCase(r.doctor, r.params));
        // messages, home, sharing, downloads
        api(m + "getMsgNumber", true, r -> s.msgNumber(r.doctor));
        api(m + "getAllMessage", true, r -> s.allMessages(r.doctor, r.p("page"), r.p("pageSize")));
        api(m + "singleMessageRead", true, r -> s.readMessage(r.doctor, r.p("messageId")));
        api(m + "emptyMessage", true, r -> s.emptyMessages(r.doctor));
        api(d + "banner", true, r -> s.banner());
        api(d + "caseSharing", true, r -> s.caseSharing(r.params));
        api(d + "caseSharingById", true, r -> s.caseSharingById(r.p("caseSharingId")));
        api(d + "dataDownload", true, r -> s.dataDownload(r.doctor));
        api(d + "androidUpgrade", true, r -> s.androidUpgrade());
        // back office (no caller in the app)
        routes.put("/admin/issuePlan", new Route(false, r -> Store.ok("方案已出具", s.issuePlan(r.p("caseId"),
                r.p("name"), r.p("remarks"), r.p("appliance"), r.p("count")))));
        routes.put("/admin/ship", new Route(false, r -> Store.ok("已发货", s.ship(r.p("caseId"), r.p("expressNumber")))));
        routes.put("/admin/deliver", new Route(false, r -> Store.ok("已签收", s.deliver(r.p("caseId")))));
        routes.put("/admin/complete", new Route(false, r -> Store.ok("治疗已完成", s.complete(r.p("caseId")))));
        routes.put("/admin/share", new Route(false, r -> Store.ok("已分享", s.share(r.p("caseId")))));
        routes.put("/admin/publishUpdate", new Route(false, r -> Store.ok("已发布", s.publishUpdate(r.file, r.p("version")))));
        routes.put("/admin/codes", new Route(false, r -> Store.ok("ok", new String[]{s.lastCaptcha(r.p("doctorPhone")), s.lastSmsCode(r.p("doctorPhone"))})));
        routes.put("/admin/approveDoctor", new Route(false, r -> Store.ok("已审核通过", s.approveDoctor(r.p("doctorPhone")))));
    }

    /** priUpload / pubUpload: keeps the file and answers the URL that serves it. */
    private Object upload(Req r) {
        Store.check(r.file != null && r.file.length > 0, "请选择要上传的文件");
        String ext = r.p("fileExt");
        if (ext.isEmpty() && r.fileName != null && r.fileName.contains(".")) {
            ext = r.fileName.substring(r.fileName.lastIndexOf('.') + 1);
        }
        String url = store.putFile(store.newFileName("upload", ext.replaceAll("[^A-Za-z0-9]", "")), r.file);
        return Store.ok("上传成功", url);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.file(URLDecoder.decode(path.substring(7), "UTF-8"));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                json(ex, 404, Store.map("code", 0, "msg", "接口不存在"));
                return;
            }
            Req r = parse(ex);
            Object out;
            synchronized (store) {
                r.doctor = store.doctorByToken(ex.getRequestHeaders().getFirst("token"));
                if (route.token && r.doctor == null) {
                    out = Store.map("code", 401, "msg", "登录已失效，请重新登录");
                } else {
                    try {
                        out = route.handler.handle(r);
                    } catch (Store.Fail f) {
                        out = Store.map("code", 0, "msg", f.getMessage());
                    }
                }
            }
            if (out instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) out);
            } else {
                json(ex, 200, out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Store.map("code", 0, "msg", "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "csv": return "text/csv; charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Query string, then the body: form-encoded, multipart (file part "file"), or any other
     * content type taken whole as the file.
     */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = Store.nz(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded")) {
            form(r.params, new String(body, StandardCharsets.UTF_8).trim());
        } else {
            r.file = body;
        }
        return r;
    }

    private static void form(Map<String, String> into, String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headEnd = indexOf(body, crlf2, start);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            if (head.contains("filename=")) {
                r.file = value;
                r.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            } else {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }
}
