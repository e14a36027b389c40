// Stand-in for the app's backend: the in-memory data and the rules behind every endpoint.
package stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
import java.util.UUID;

/**
 * Case states (latestStatus; names from stubdata/dictionary.json caseProcess):
 * ""  draft (saveCaseTemp, never submitted)        "0"  待提交 (reopened by caseRestartTreatment)
 * "1" 待处理 (submitted, waiting for a plan)       "3"  待确认 (plan issued: admin issuePlan)
 * "4" 已驳回 (plan rejected, waiting for a new one) "5"  生产中 (plan approved)
 * "8" 待收货 (admin ship)  "9" 治疗中 (admin deliver)  "10" 已完成 (admin complete)
 * "11" 已归档 (caseFile)   "12" 已放弃 (plan abandoned; caseRestartTreatment → "0")
 * treatmentStatus: "0" first visit, "n" the n-th follow-up (submitFollow from "9"/"10").
 */
public final class Store {
    /** A failure answered as {"code":0,"msg":...}; the back-office methods throw it too. */
    public static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final class Doctor {
        final Map<String, String> info = new LinkedHashMap<>();
        String password;
        final List<String> clinics = new ArrayList<>();
        final List<Map<String, String>> addresses = new ArrayList<>();
        final List<Map<String, String>> messages = new ArrayList<>();
    }

    static final class Case {
        final Map<String, String> base = new LinkedHashMap<>();
        final List<Map<String, String>> visits = new ArrayList<>();
        final List<Map<String, String>> log = new ArrayList<>();
    }

    private static final List<String> BASE_KEYS = keys("caseId,caseInfoId,caseName,caseGender,caseAge,caseBirth,"
            + "casePhone,caseParentName,caseRelationship,caseFeatures,casePlan,casePlanName,caseType,caseMark,clinicId,"
            + "clinicName,doctorId,doctorName,caseDoctorName,headUrl,remarks,followStatus,latestStatus,latestStatusName,"
            + "treatmentStatus,treatmentStatusName,caseCreateTime,caseUpdateTime,expirationTime");
    private static final List<String> INFO_KEYS = keys("caseComplaint,caseFeatures,caseFeaturesOther,caseTangent,"
            + "caseEarlyCorrection,caseMedicalHistory,caseAllergyHistory,caseTooths,caseInheritance,caseTemporomandibular,"
            + "caseTemporomandibularOther,caseBadHabits,caseBadHabitsOther,caseMotivation,caseExplain,casePlan,casePlanName,"
            + "caseType,caseFacePositive,caseFaceSide,caseFaceSmile,caseLeftOcclusion,casePositive,caseRightOcclusion,"
            + "caseUpperOcclusion,caseLowerOcclusion,caseNinetyOcclusion,occlusionPhoto,mandiblePhoto,caseVideoOne,"
            + "caseVideoTwo,caseXOne,caseXTwo,caseXOther,isCt,dataType,oralType,maxillaryUrl,mandibleUrl,occlusionUrl,"
            + "rightOcclusionUrl,mailType,expressNumber,sendName,sendPhone,sendProvince,sendCity,sendArea,sendProvinceName,"
            + "sendCityName,sendAreaName,sendAddress,diagnosis,expectedGoal,cooperateMethods,cooperateMethodsOther,"
            + "purposeFurtherConsultation,caseWearingTime,caseCompliance,badHabits,badHabitsNo,badHabitsNoOther,"
            + "jointExamination,jointExaminationOther,situationDescription,otherDescription,programmeStatus,isAppliance,"
            + "programmeNumber,programmeName,programmeUrl,programmeTime,programmeRemarks,applianceNameOne,applianceNameTwo,"
            + "applianceNameThree,applianceOtherNameOne,doctorRemarks,productionRemarks,caseStatus,caseDoctorId,"
            + "submitTime,isSubmit,step,createTime");
    /** Form keys that also describe the patient (kept on the case, not only on the visit). */
    private static final Set<String> BASE_FORM = new HashSet<>(keys("caseName,caseGender,caseBirth,casePhone,"
            + "caseParentName,caseRelationship,clinicId,casePlan,casePlanName,caseFeatures,caseType"));
    /** Keys only the server writes. */
    private static final Set<String> OWNED = new HashSet<>(keys("caseId,caseInfoId,doctorId,caseAge,latestStatus,"
            + "latestStatusName,treatmentStatus,caseMark,followStatus,isAppliance,applianceNameOne,applianceNameTwo,"
            + "applianceNameThree,applianceOtherNameOne,caseStatus,submitTime,isSubmit,step,createTime,clinicName,"
            + "remarks,doctorRemarks,productionRemarks,page,pageSize"));
    private static final String[] PHOTOS = {"caseFacePositive", "caseFaceSide", "caseFaceSmile", "caseLeftOcclusion",
        "casePositive", "caseRightOcclusion", "caseUpperOcclusion", "caseLowerOcclusion", "caseNinetyOcclusion"};
    private static final String[] XRAYS = {"caseXOne", "caseXTwo", "caseXOther"};

    private final String baseUrl;
    private final Random rnd = new Random();
    private int seq = 1000;
    /**
     * Every account, token, case and file lives only in these in-memory maps, so restarting the
     * server loses them all; nothing is written to disk or a database.
     */
    private final Map<String, Doctor> doctors = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> clinics = new LinkedHashMap<>();
    private final List<Map<String, String>> plans = new ArrayList<>();
    private final String defaultPlans;
    private final Map<String, Case> cases = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> shares = new LinkedHashMap<>();
    private final Map<String, String> statusNames = new HashMap<>();
    private final Map<String, Object> pubDic;
    private final Object receiveAddress;
    private final List<Object> cities;
    private final List<String> bannerUrls = new ArrayList<>();
    private String appUrl;
    private String appVersion;

    @SuppressWarnings("unchecked")
    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Map<String, Object> dict = load("dictionary.json");
        pubDic = (Map<String, Object>) dict.get("pubDic");
        receiveAddress = dict.get("receiveAddress");
        for (Map<String, String> item : (List<Map<String, String>>) pubDic.get("caseProcess")) {
            statusNames.put(item.get("dictionaryItemId"), item.get("dictionaryItemName"));
        }
        Map<String, Object> clinicData = load("clinics.json");
        plans.addAll((List<Map<String, String>>) clinicData.get("plans"));
        defaultPlans = (String) clinicData.get("defaultPlans");
        for (Map<String, String> c : (List<Map<String, String>>) clinicData.get("clinics")) {
            clinics.put(c.get("clinicId"), new LinkedHashMap<>(c));
        }
        cities = (List<Object>) load("cities.json").get("provinces");
        for (String color : (List<String>) load("banner.json").get("banners")) {
            bannerUrls.add(putFile("banner/banner" + (bannerUrls.size() + 1) + ".png", Media.banner(color)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> load(String name) {
        return new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/stubdata/" + name),
                StandardCharsets.UTF_8), Map.class);
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> keys(String csv) {
        return Arrays.asList(csv.split(","));
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = map("code", 1, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean any(Map<String, String> m, String... keys) {
        for (String k : keys) {
            if (!nz(m.get(k)).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private String code(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Keeps the bytes and answers the URL at which /files/ serves them. */
    String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "/files/" + name;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    String newFileName(String dir, String ext) {
        return dir + "/" + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
    }

    /** One page of a list: {records, total, size, current, pages}; page/pageSize default to all. */
    private static Map<String, Object> page(List<?> all, String page, String size) {
        int s = nz(size).matches("\\d+") && !"0".equals(size) ? Integer.parseInt(size) : Math.max(all.size(), 1);
        int p = nz(page).matches("\\d+") && !"0".equals(page) ? Integer.parseInt(page) : 1;
        int from = Math.min((p - 1) * s, all.size());
        return map("records", new ArrayList<>(all.subList(from, Math.min(from + s, all.size()))), "total", all.size(),
                "size", s, "current", p, "pages", (all.size() + s - 1) / s);
    }

    // ---------------------------------------------------------------- account

    Doctor doctorByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : doctors.get(id);
    }

    private Doctor byPhone(String phone) {
        for (Doctor d : doctors.values()) {
            if (d.info.get("doctorPhone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    private static void checkPhone(String phone) {
        check(nz(phone).matches("1\\d{10}"), "请输入正确的手机号码");
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    byte[] captcha(String phone) {
        checkPhone(phone);
        String c = code(4, "ABCDEFGHJKMNPQRSTUVWXYZ23456789");
        captchas.put(phone, c);
        return Media.captcha(c);
    }

    private void sendSms(String phone) {
        String c = code(6, "0123456789");
        smsCodes.put(phone, c);
        // The app tells the user the code was sent (短信已发送), but no text message goes out here: the
        // code is only printed to standard output, and lastSmsCode hands it back for the same
        // phone.
        System.out.println("[SMS] " + phone + " -> " + c);
    }

    /** The SMS code is used up by a successful check. */
    private void useSms(String phone, String c) {
        check(!nz(c).isEmpty() && c.equals(smsCodes.get(phone)), "短信验证码错误");
        smsCodes.remove(phone);
    }

    Map<String, Object> sendMessage(String phone, String captcha) {
        checkPhone(phone);
        String expected = captchas.get(phone); // kept until a new one is drawn: the app resends it
        check(expected != null && expected.equalsIgnoreCase(nz(captcha).trim()), "图形验证码错误");
        sendSms(phone);
        return ok("短信已发送", null);
    }

    Map<String, Object> sendMessageCode(String phone) {
        checkPhone(phone);
        check(byPhone(phone) != null, "该手机号未注册");
        sendSms(phone);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> login(Doctor d, String msg) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, d.info.get("doctorId"));
        return ok(msg, map("token", token, "doctorId", d.info.get("doctorId")));
    }

    Map<String, Object> loginOrRegister(String phone, String c) {
        checkPhone(phone);
        useSms(phone, c);
        Doctor d = byPhone(phone);
        if (d == null) {
            d = new Doctor();
            d.info.put("doctorId", nextId());
            d.info.put("doctorPhone", phone);
            for (String k : keys("doctorName,doctorGender,doctorBirth,doctorMail,doctorMajor,doctorWorkTime,"
                    + "certificateNo,headUrl,qualificationCertificateOne,qualificationCertificateTwo")) {
                d.info.put(k, "");
            }
            d.info.put("status", "1");
            d.info.put("roleId", "100000");
            d.info.put("schemeDisplay", "1");
            doctors.put(d.info.get("doctorId"), d);
        }
        return login(d, "登录成功");
    }

    Map<String, Object> loginPassword(String phone, String password) {
        Doctor d = byPhone(phone);
        check(d != null, "该手机号未注册");
        check(d.password != null, "尚未设置密码，请使用验证码登录");
        check(d.password.equals(nz(password)), "账号或密码错误");
        return login(d, "登录成功");
    }

    Map<String, Object> forgetPassword(String phone, String one, String two, String c) {
        Doctor d = byPhone(phone);
        check(d != null, "该手机号未注册");
        check(!nz(one).isEmpty(), "请输入新密码");
        check(one.equals(two), "两次输入的密码不一致");
        useSms(phone, c);
        d.password = one;
        return ok("密码设置成功", null);
    }

    Map<String, Object> modifyPassword(Doctor d, String confirm, String newPassword, String original) {
        check(d.password == null || d.password.equals(nz(original)), "原密码错误");
        check(!nz(newPassword).isEmpty(), "请输入新密码");
        check(newPassword.equals(confirm), "两次输入的密码不一致");
        d.password = newPassword;
        return ok("密码修改成功", null);
    }

    /** 注销: the account and all its tokens are cancelled. */
    Map<String, Object> signOut(Doctor d) {
        tokens.values().removeIf(id -> id.equals(d.info.get("doctorId")));
        doctors.remove(d.info.get("doctorId"));
        return ok("注销成功", null);
    }

    Map<String, Object> userInfo(Doctor d) {
        Map<String, Object> data = new LinkedHashMap<>(d.info);
        List<Object> list = new ArrayList<>();
        for (String id : d.clinics) {
            list.add(map("clinicId", id, "clinicName", clinics.get(id).get("clinicName")));
        }
        data.put("listClinic", list);
        data.put("listDoctor", Collections.singletonList(map("doctorName", d.info.get("doctorName"))));
        return ok("获取成功", data);
    }

    /** Saving the certificates of an unreviewed doctor sends the account to review ("1" → "2"). */
    Map<String, Object> updateUserInfo(Doctor d, Map<String, String> p) {
        check(!p.containsKey("doctorName") || !nz(p.get("doctorName")).isEmpty(), "请输入姓名"); // the avatar alone sends no name
        for (String k : keys("doctorName,doctorGender,doctorBirth,doctorMail,doctorMajor,doctorWorkTime,certificateNo,"
                + "qualificationCertificateOne,qualificationCertificateTwo,headUrl")) {
            if (p.containsKey(k)) {
                d.info.put(k, p.get(k));
            }
        }
        if ("1".equals(d.info.get("status")) && any(d.info, "qualificationCertificateOne")
                && any(d.info, "qualificationCertificateTwo")) {
            d.info.put("status", "2");
            return ok("提交成功，请等待审核", null);
        }
        return ok("保存成功", null);
    }

    // ---------------------------------------------------------------- clinics

    Map<String, Object> addClinic(Doctor d, Map<String, String> p) {
        String id = nz(p.get("clinicId"));
        String name = nz(p.get("clinicName")).trim();
        check(!name.isEmpty(), "请输入诊所名称");
        if (id.isEmpty() || !clinics.containsKey(id)) {
            id = "";
            for (Map<String, String> c : clinics.values()) {
                if (c.get("clinicName").equals(name)) {
                    id = c.get("clinicId");
                }
            }
        }
        if (id.isEmpty()) {
            do {
                id = "C" + nextId();
            } while (clinics.containsKey(id));
            clinics.put(id, new LinkedHashMap<>());
            clinics.get(id).put("clinicId", id);
            clinics.get(id).put("plans", defaultPlans);
        }
        check(!d.clinics.contains(id), "该诊所已添加");
        Map<String, String> c = clinics.get(id);
        for (String k : keys("clinicName,estiblishTime,legalPersonName,regCapital,regStatus,clinicPhone,department,"
                + "province,city,area,addressInfo")) {
            if (!any(c, k)) {
                c.put(k, nz(p.get(k)));
            }
        }
        d.clinics.add(id);
        return ok("添加成功", null);
    }

    private Map<String, Object> clinicRecord(Map<String, String> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.remove("plans");
        for (String k : keys("province,city,area")) {
            m.put(k + "Name", regionName(c.get(k)));
        }
        return m;
    }

    Map<String, Object> searchClinic(String word, String page, String size) {
        List<Object> found = new ArrayList<>();
        for (Map<String, String> c : clinics.values()) {
            if (!nz(word).trim().isEmpty() && c.get("clinicName").contains(word.trim())) {
                found.add(clinicRecord(c));
            }
        }
        return ok("查询成功", page(found, page, size));
    }

    Map<String, Object> clinicList(Doctor d) {
        List<Object> list = new ArrayList<>();
        for (String id : d.clinics) {
            list.add(clinicRecord(clinics.get(id)));
        }
        return ok("获取成功", list);
    }

    Map<String, Object> deleteClinic(Doctor d, String id) {
        check(d.clinics.remove(nz(id)), "诊所不存在");
        return ok("删除成功", null);
    }

    Map<String, Object> clinicByPlan(String id) {
        Map<String, String> c = clinics.get(nz(id));
        check(c != null, "诊所不存在");
        int n = Math.min(Integer.parseInt(c.get("plans")), plans.size());
        return ok("获取成功", new ArrayList<>(plans.subList(0, n)));
    }

    // ---------------------------------------------------------------- addresses and dictionaries

    Map<String, Object> addressList(Doctor d, String page, String size) {
        List<Map<String, String>> list = new ArrayList<>(d.addresses);
        list.sort(Comparator.comparing((Map<String, String> a) -> !"1".equals(a.get("defaultStatus"))));
        return ok("获取成功", page(list, page, size));
    }

    private String regionName(String id) {
        return regionName(cities, nz(id));
    }

    @SuppressWarnings("unchecked")
    private static String regionName(List<Object> list, String id) {
        for (Object o : list == null ? Collections.emptyList() : list) {
            Map<String, Object> m = (Map<String, Object>) o;
            String found = id.equals(m.get("id")) ? (String) m.get("name") : regionName((List<Object>) m.get("list"), id);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    /** Creates, or with addressId updates, an address; defaultStatus "1" makes it the only default. */
    Map<String, Object> addressAdd(Doctor d, Map<String, String> p) {
        check(any(p, "name") && any(p, "phone") && any(p, "addressInfo"), "请填写完整的地址信息");
        Map<String, String> a = null;
        for (Map<String, String> x : d.addresses) {
            if (x.get("addressId").equals(p.get("addressId"))) {
                a = x;
            }
        }
        check(a != null || nz(p.get("addressId")).isEmpty(), "地址不存在");
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("addressId", nextId());
            d.addresses.add(a);
        }
        for (String k : keys("name,phone,province,city,area,addressInfo,label")) {
            a.put(k, nz(p.get(k)));
        }
        for (String k : keys("province,city,area")) {
            a.put(k + "Name", any(p, k + "Name") ? p.get(k + "Name") : regionName(p.get(k)));
        }
        a.put("defaultStatus", "1".equals(p.get("defaultStatus")) ? "1" : "0");
        if ("1".equals(a.get("defaultStatus"))) {
            for (Map<String, String> x : d.addresses) {
                x.put("defaultStatus", x == a ? "1" : "0");
            }
        }
        return ok("保存成功", map("addressId", a.get("addressId")));
    }

    Map<String, Object> addressDelete(Doctor d, String id) {
        check(d.addresses.removeIf(a -> a.get("addressId").equals(id)), "地址不存在");
        return ok("删除成功", null);
    }

    Map<String, Object> defaultAddress() {
        return ok("获取成功", receiveAddress);
    }

    Map<String, Object> cities() {
        return ok("获取成功", cities);
    }

    Map<String, Object> pubDic() {
        return ok("获取成功", pubDic);
    }

    Map<String, Object> banner() {
        return ok("获取成功", map("bannerAPP", bannerUrls));
    }

    // ---------------------------------------------------------------- cases: views

    private static String status(Case c) {
        return c.base.get("latestStatus");
    }

    private String statusName(String s) {
        return nz(statusNames.get(s));
    }

    private static String age(String birth) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            fmt.setLenient(false);
            Calendar b = Calendar.getInstance();
            b.setTime(fmt.parse(nz(birth).trim()));
            Calendar n = Calendar.getInstance();
            int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return String.valueOf(Math.max(years, 0));
        } catch (ParseException e) {
            return "";
        }
    }

    /** The visit the case's state belongs to (the first visit or the last submitted follow-up). */
    private static Map<String, String> active(Case c) {
        return c.visits.get(Integer.parseInt(c.base.get("treatmentStatus")));
    }

    private static Map<String, Object> blank(List<String> keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, "");
        }
        return m;
    }

    /** CaseBean / caseBaseInfo / caseBase. */
    private Map<String, Object> base(Case c) {
        Map<String, Object> m = blank(BASE_KEYS);
        m.putAll(c.base);
        m.put("caseAge", age(c.base.get("caseBirth")));
        m.put("latestStatusName", statusName(status(c)));
        Map<String, String> clinic = clinics.get(nz(c.base.get("clinicId")));
        m.put("clinicName", clinic == null ? "" : clinic.get("clinicName"));
        Doctor d = doctors.get(c.base.get("doctorId"));
        m.put("doctorName", d == null ? "" : d.info.get("doctorName"));
        m.put("caseDoctorName", m.get("doctorName"));
        m.put("headUrl", nz(active(c).get("caseFacePositive")).isEmpty()
                ? nz(c.visits.get(0).get("caseFacePositive")) : active(c).get("caseFacePositive"));
        String t = c.base.get("treatmentStatus");
        m.put("treatmentStatusName", "0".equals(t) ? "初诊" : "复诊" + t);
        return m;
    }

    /** caseInitialInfo / caseFollowInfo / follow. */
    private Map<String, Object> info(Case c, Map<String, String> v) {
        Map<String, Object> m = blank(INFO_KEYS);
        m.putAll(v);
        m.put("caseId", c.base.get("caseId"));
        m.put("treatmentStatus", String.valueOf(c.visits.indexOf(v)));
        String send = "";
        if ("2".equals(v.get("dataType"))) {
            send = any(v, "expressNumber") ? "已寄出" : "未寄出";
        } else if ("1".equals(v.get("dataType"))) {
            send = "1".equals(v.get("oralType")) ? "已上传口扫" : "邮箱上传口扫";
        }
        m.put("isSendName", send);
        return m;
    }

    /** A row of the case lists: the adapters show caseGender as it comes, so it is sent as text. */
    private Map<String, Object> row(Case c) {
        Map<String, Object> m = base(c);
        m.put("caseGender", "1".equals(m.get("caseGender")) ? "男" : "2".equals(m.get("caseGender")) ? "女" : "");
        return m;
    }

    private Case own(Doctor d, String caseId) {
        Case c = cases.get(nz(caseId));
        check(c != null && c.base.get("doctorId").equals(d.info.get("doctorId")), "病例不存在");
        return c;
    }

    private Case byId(String caseId) {
        Case c = cases.get(nz(caseId));
        check(c != null, "病例不存在");
        return c;
    }

    private List<Case> mine(Doctor d) {
        List<Case> list = new ArrayList<>();
        for (Case c : cases.values()) {
            if (c.base.get("doctorId").equals(d.info.get("doctorId"))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Case c) -> c.base.get("caseUpdateTime") + c.base.get("caseId")).reversed());
        return list;
    }

    // ---------------------------------------------------------------- cases: changes

    private Map<String, String> newVisit(Case c) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("caseInfoId", c.base.get("caseId") + "-" + c.visits.size());
        v.put("programmeStatus", "0");
        v.put("isSubmit", "0");
        v.put("createTime", now());
        c.visits.add(v);
        return v;
    }

    /** Writes the form into a visit (and the patient's keys into the case). */
    private void write(Case c, Map<String, String> v, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (!OWNED.contains(k) && !k.startsWith("programme")) {
                v.put(k, e.getValue());
                if (BASE_FORM.contains(k) && v == c.visits.get(0)) {
                    c.base.put(k, e.getValue());
                }
            }
        }
        int step = 1;
        String[][] pages = c.visits.get(0) == v
                ? new String[][] {{"caseName"}, {"caseComplaint"}, PHOTOS, XRAYS, {"dataType"}, {"diagnosis"}}
                : new String[][] {{"cooperateMethods", "caseWearingTime", "situationDescription"}, PHOTOS, XRAYS, {"dataType"}};
        for (int i = 0; i < pages.length; i++) {
            if (any(v, pages[i])) {
                step = i + 2;
            }
        }
        v.put("step", String.valueOf(Math.min(step, pages.length)));
        c.base.put("caseUpdateTime", now());
    }

    /** A state change: the case log and a message for the doctor. */
    private void move(Case c, String to, String op, String remarks, String express) {
        String from = status(c);
        String t = now();
        c.base.put("latestStatus", to);
        c.base.put("caseUpdateTime", t);
        active(c).put("caseStatus", to);
        c.log.add(0, stringMap("content", op, "status", statusName(to), "createTime", t,
                "expressNumber", nz(express), "remarks", nz(remarks)));
        Doctor d = doctors.get(c.base.get("doctorId"));
        if (d != null) {
            d.messages.add(0, stringMap("messageId", nextId(), "caseId", c.base.get("caseId"),
                    "caseName", c.base.get("caseName"), "frontState", from.isEmpty() ? "草稿" : statusName(from),
                    "afterState", statusName(to), "content", op, "createTime", t, "readStatus", "0"));
        }
    }

    private static boolean editable(Case c) {
        return status(c).isEmpty() || "0".equals(status(c));
    }

    /** saveCaseTemp (creates the draft when no caseId is sent) and caseSave. */
    Map<String, Object> save(Doctor d, Map<String, String> p, boolean create) {
        Case c;
        if (create && nz(p.get("caseId")).isEmpty()) {
            String id = new SimpleDateFormat("yyMMdd").format(new Date()) + nextId();
            c = new Case();
            c.base.putAll(stringMap("caseId", id, "doctorId", d.info.get("doctorId"), "latestStatus", "", "caseMark", "0",
                    "followStatus", "0", "treatmentStatus", "0", "caseInfoId", id + "-0", "remarks", "",
                    "expirationTime", "", "caseCreateTime", now()));
            newVisit(c);
            cases.put(id, c);
        } else {
            c = own(d, p.get("caseId"));
            check(editable(c), "病例已提交，不能修改");
        }
        write(c, active(c), p);
        return ok("保存成功", map("caseId", c.base.get("caseId"), "caseAge", age(c.base.get("caseBirth")),
                "caseInfoId", c.base.get("caseInfoId"), "step", active(c).get("step")));
    }

    private static Map<String, String> stringMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** submitCaseTemp and caseSubmit: the draft or reopened case goes to 待处理. */
    Map<String, Object> submit(Doctor d, Map<String, String> p) {
        check(!nz(p.get("caseId")).isEmpty(), "请先保存病例");
        Case c = own(d, p.get("caseId"));
        check(editable(c), "病例已提交，请勿重复提交");
        Map<String, String> v = active(c);
        write(c, v, p);
        check(any(c.base, "caseName") && any(c.base, "clinicId"), "病例信息不完整");
        v.put("isSubmit", "1");
        v.put("submitTime", now());
        move(c, "1", "提交病例", "", "");
        return ok("提交成功", null);
    }

    Map<String, Object> editCaseTemp(Doctor d, String caseId) {
        Case c = own(d, caseId);
        Map<String, Object> m = info(c, active(c));
        m.putAll(base(c));
        return ok("获取成功", m);
    }

    Map<String, Object> deleteCaseTemp(Doctor d, String caseId) {
        Case c = own(d, caseId);
        check(status(c).isEmpty(), "已提交的病例不能删除");
        cases.remove(c.base.get("caseId"));
        return ok("删除成功", null);
    }

    Map<String, Object> caseInfo(Doctor d, String caseId) {
        return ok("获取成功", detail(own(d, caseId)));
    }

    private Map<String, Object> detail(Case c) {
        List<Object> follows = new ArrayList<>();
        for (Map<String, String> v : c.visits.subList(1, c.visits.size())) {
            follows.add(info(c, v));
        }
        return map("caseBaseInfo", base(c), "caseInitialInfo", info(c, c.visits.get(0)), "caseFollowInfo", follows);
    }

    /** caseEdit: HandFirstBean's data for a first visit, HandSecondBean's for a follow-up. */
    Map<String, Object> caseEdit(Doctor d, String caseId) {
        Case c = own(d, caseId);
        boolean first = "0".equals(c.base.get("treatmentStatus"));
        return ok("获取成功", map(first ? "caseInitialInfo" : "caseFollowInfo", info(c, active(c)), "caseBaseInfo", base(c)));
    }

    Map<String, Object> markerStar(Doctor d, String caseId) {
        Case c = own(d, caseId);
        boolean on = !"1".equals(c.base.get("caseMark"));
        c.base.put("caseMark", on ? "1" : "0");
        return ok(on ? "标记成功" : "已取消标记", null);
    }

    Map<String, Object> caseFile(Doctor d, String caseId) {
        Case c = own(d, caseId);
        check("10".equals(status(c)), "只有已完成的病例可以归档");
        move(c, "11", "病例归档", "", "");
        return ok("归档成功", null);
    }

    Map<String, Object> caseLog(Doctor d, String caseId) {
        return ok("获取成功", own(d, caseId).log);
    }

    Map<String, Object> restart(Doctor d, String caseId) {
        Case c = own(d, caseId);
        check("12".equals(status(c)), "当前病例不能重启治疗");
        Map<String, String> v = active(c);
        v.keySet().removeIf(k -> k.startsWith("programme") || k.startsWith("appliance") || "isAppliance".equals(k));
        v.put("programmeStatus", "0");
        v.put("isSubmit", "0");
        move(c, "0", "重启治疗", "", "");
        return ok("重启成功，请重新提交病例", null);
    }

    Map<String, Object> seeCase(Doctor d, String caseId) {
        Case c = own(d, caseId);
        Map<String, Object> all = info(c, active(c));
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys("caseInfoId,caseId,programmeStatus,isAppliance,programmeNumber,programmeName,"
                + "applianceNameOne,applianceOtherNameOne,programmeUrl,programmeTime,programmeRemarks,isSendName")) {
            if (!"".equals(all.get(k))) {
                m.put(k, all.get(k));
            }
        }
        return ok("获取成功", m);
    }

    /** confirmCase: type "1" approve → 生产中, "0" reject → 已驳回, "2" abandon → 已放弃. */
    Map<String, Object> confirmCase(Doctor d, Map<String, String> p) {
        Case c = own(d, p.get("caseId"));
        check("3".equals(status(c)), "当前病例没有待确认的方案");
        String type = nz(p.get("type"));
        String remarks = nz(p.get("remarks"));
        active(c).put("doctorRemarks", remarks);
        if ("1".equals(type)) {
            move(c, "5", "确认方案", remarks, "");
            return ok("方案已确认", null);
        }
        check("0".equals(type) || "2".equals(type), "操作类型错误");
        c.base.put("remarks", remarks);
        move(c, "0".equals(type) ? "4" : "12", "0".equals(type) ? "驳回方案" : "放弃方案", remarks, "");
        return ok("0".equals(type) ? "方案已驳回" : "已放弃治疗", null);
    }

    // ---------------------------------------------------------------- follow-ups

    private static boolean canFollow(Case c) {
        return "9".equals(status(c)) || "10".equals(status(c));
    }

    /** The follow-up being written: an unsubmitted one, or a reopened follow-up. */
    private static Map<String, String> followDraft(Case c) {
        Map<String, String> last = c.visits.get(c.visits.size() - 1);
        boolean reopened = "0".equals(status(c)) && !"0".equals(c.base.get("treatmentStatus"));
        return c.visits.size() > 1 && ("0".equals(last.get("isSubmit")) || reopened) ? last : null;
    }

    Map<String, Object> followInfo(Doctor d, String caseId) {
        Case c = own(d, caseId);
        Map<String, String> v = followDraft(c);
        check(v != null || canFollow(c), "当前状态不能添加复诊");
        Map<String, Object> follow = v != null ? info(c, v) : blank(INFO_KEYS);
        if (v == null) {
            follow.put("caseId", caseId);
            follow.put("step", "1");
        }
        return ok("获取成功", map("caseBase", base(c), "follow", follow));
    }

    private Map<String, String> followFor(Case c) {
        Map<String, String> v = followDraft(c);
        if (v == null) {
            check(canFollow(c), "当前状态不能添加复诊");
            v = newVisit(c);
            c.base.put("followStatus", "1");
        }
        return v;
    }

    Map<String, Object> saveFollow(Doctor d, Map<String, String> p) {
        Case c = own(d, p.get("caseId"));
        Map<String, String> v = followFor(c);
        write(c, v, p);
        return ok("保存成功", map("caseInfoId", v.get("caseInfoId"), "treatmentStatus",
                String.valueOf(c.visits.indexOf(v)), "step", v.get("step")));
    }

    Map<String, Object> submitFollow(Doctor d, Map<String, String> p) {
        Case c = own(d, p.get("caseId"));
        Map<String, String> v = followFor(c);
        write(c, v, p);
        v.put("isSubmit", "1");
        v.put("submitTime", now());
        c.base.put("treatmentStatus", String.valueOf(c.visits.indexOf(v)));
        c.base.put("caseInfoId", v.get("caseInfoId"));
        c.base.put("followStatus", "0");
        move(c, "1", "提交复诊", "", "");
        return ok("复诊提交成功", null);
    }

    // ---------------------------------------------------------------- lists

    private static final Map<String, List<String>> APP_STATUS = new HashMap<>();

    static {
        String[][] groups = {{"1", "1"}, {"2", "3"}, {"3", "4"}, {"4", "8"}, {"5", "10"}, {"6", "12"}, {"7", "11"}};
        for (String[] g : groups) {
            APP_STATUS.put(g[0], Collections.singletonList(g[1]));
        }
    }

    private static boolean inRange(String created, String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            Date day = f.parse(created.substring(0, 10));
            if (!nz(start).isEmpty() && day.before(f.parse(start))) {
                return false;
            }
            return nz(end).isEmpty() || !day.after(f.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    /** caseList: the doctor's submitted cases, filtered and paged. */
    Map<String, Object> caseList(Doctor d, Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        String app = nz(p.get("appCaseStatus"));
        for (Case c : mine(d)) {
            Map<String, Object> b = base(c);
            String st = status(c);
            String ageText = (String) b.get("caseAge");
            int age = ageText.isEmpty() ? -1 : Integer.parseInt(ageText);
            String ageGroup = age < 0 ? "" : age < 6 ? "1" : age < 12 ? "2" : "3";
            boolean keep = !st.isEmpty()
                    && (app.isEmpty() || "8".equals(app) || APP_STATUS.containsKey(app) && APP_STATUS.get(app).contains(st))
                    && (nz(p.get("latestStatus")).isEmpty() || p.get("latestStatus").equals(st))
                    && (nz(p.get("caseAge")).isEmpty() || p.get("caseAge").equals(ageGroup))
                    && (nz(p.get("caseFeatures")).isEmpty()
                        || Arrays.asList(nz(c.base.get("caseFeatures")).split(",")).contains(p.get("caseFeatures")))
                    && (nz(p.get("caseGender")).isEmpty() || p.get("caseGender").equals(c.base.get("caseGender")))
                    && (nz(p.get("caseId")).isEmpty() || c.base.get("caseId").contains(p.get("caseId")))
                    && (!"1".equals(p.get("caseMark")) || "1".equals(c.base.get("caseMark")))
                    && (nz(p.get("caseName")).isEmpty() || nz(c.base.get("caseName")).contains(p.get("caseName")))
                    && (nz(p.get("clinicId")).isEmpty() || p.get("clinicId").equals(c.base.get("clinicId")))
                    && (nz(p.get("treatmentStatus")).isEmpty() || p.get("treatmentStatus").equals(c.base.get("treatmentStatus")))
                    && (nz(p.get("startTime")).isEmpty() && nz(p.get("endTime")).isEmpty()
                        || inRange(c.base.get("caseCreateTime"), p.get("startTime"), p.get("endTime")));
            if (keep) {
                out.add(row(c));
            }
        }
        return ok("获取成功", page(out, p.get("page"), p.get("pageSize")));
    }

    /** doctorHomePageData: the doctor's cases (of one clinic, or all) grouped by state. */
    Map<String, Object> homePage(Doctor d, String clinicId) {
        String[][] groups = {{"drafts", ",0"}, {"pending", "1,4"}, {"confirm", "3"}, {"hand", "5,8,9"},
            {"receiving", "8"}, {"complete", "10"}, {"file", "11"}};
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] g : groups) {
            List<Object> list = new ArrayList<>();
            for (Case c : mine(d)) {
                if (Arrays.asList(g[1].split(",", -1)).contains(status(c))
                        && (nz(clinicId).isEmpty() || clinicId.equals(c.base.get("clinicId")))) {
                    list.add(row(c));
                }
            }
            data.put(g[0] + "Number", list.size());
            data.put(g[0], list);
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- messages, sharing, downloads

    Map<String, Object> msgNumber(Doctor d) {
        int unread = 0;
        for (Map<String, String> m : d.messages) {
            unread += "0".equals(m.get("readStatus")) ? 1 : 0;
        }
        return ok("获取成功", map("total", unread));
    }

    Map<String, Object> allMessages(Doctor d, String page, String size) {
        return ok("获取成功", page(d.messages, page, size));
    }

    Map<String, Object> readMessage(Doctor d, String id) {
        for (Map<String, String> m : d.messages) {
            if (m.get("messageId").equals(id)) {
                m.put("readStatus", "1");
                return ok("已读", null);
            }
        }
        throw new Fail("消息不存在");
    }

    Map<String, Object> emptyMessages(Doctor d) {
        d.messages.clear();
        return ok("消息已清空", null);
    }

    @SuppressWarnings("unchecked")
    private String featureNames(String codes) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> item : (List<Map<String, String>>) pubDic.get("caseFeatures")) {
            if (Arrays.asList(nz(codes).split(",")).contains(item.get("dictionaryItemId"))) {
                sb.append(sb.length() == 0 ? "" : "、").append(item.get("dictionaryItemName"));
            }
        }
        return sb.toString();
    }

    private Map<String, Object> shareRecord(String shareId) {
        Case c = cases.get(shares.get(shareId));
        String name = nz(c.base.get("caseName"));
        Map<String, Object> b = base(c);
        return map("caseSharingId", shareId, "head", b.get("headUrl"),
                "caseName", name.isEmpty() ? "" : name.substring(0, 1) + "**", "gender", nz(c.base.get("caseGender")),
                "age", b.get("caseAge"), "doctorName", b.get("doctorName"), "caseFeaturesName",
                featureNames(c.base.get("caseFeatures")));
    }

    Map<String, Object> caseSharing(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : shares.entrySet()) {
            Case c = cases.get(e.getValue());
            if (c != null && (nz(p.get("caseFeatures")).isEmpty()
                    || Arrays.asList(nz(c.base.get("caseFeatures")).split(",")).contains(p.get("caseFeatures")))
                    && (nz(p.get("caseName")).isEmpty() || nz(c.base.get("caseName")).contains(p.get("caseName")))) {
                out.add(shareRecord(e.getKey()));
            }
        }
        return ok("获取成功", page(out, p.get("page"), p.get("pageSize")));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> caseSharingById(String shareId) {
        check(shares.containsKey(nz(shareId)) && cases.containsKey(shares.get(shareId)), "分享的病例不存在");
        Map<String, Object> m = shareRecord(shareId);
        Case c = cases.get(shares.get(shareId));
        List<String> pics = new ArrayList<>();
        for (String k : PHOTOS) {
            if (any(c.visits.get(0), k)) {
                pics.add(c.visits.get(0).get(k));
            }
        }
        for (String k : XRAYS) {
            if (any(c.visits.get(0), k)) {
                pics.add(c.visits.get(0).get(k));
            }
        }
        m.put("picList", pics);
        Map<String, Object> detail = detail(c);
        Map<String, Object> b = (Map<String, Object>) detail.get("caseBaseInfo");
        b.put("caseName", m.get("caseName"));
        b.put("casePhone", "");
        b.put("caseParentName", "");
        m.putAll(detail);
        return ok("获取成功", m);
    }

    /** dataDownload: a CSV of the doctor's cases, served under /files/export/. */
    Map<String, Object> dataDownload(Doctor d) {
        StringBuilder csv = new StringBuilder("\uFEFF病例号,患者姓名,性别,年龄,诊所,状态,诊疗,创建时间,更新时间\n");
        for (Case c : mine(d)) {
            Map<String, Object> b = row(c);
            for (String k : keys("caseId,caseName,caseGender,caseAge,clinicName,latestStatusName,treatmentStatusName,"
                    + "caseCreateTime,caseUpdateTime")) {
                csv.append('"').append(String.valueOf(b.get(k)).replace("\"", "\"\"")).append('"')
                        .append(k.equals("caseUpdateTime") ? "\n" : ",");
            }
        }
        String url = putFile(newFileName("export", "csv"), csv.toString().getBytes(StandardCharsets.UTF_8));
        return ok("获取成功", map("dataDownloadUrl", url));
    }

    /** androidUpgrade: the app sends no version, so an update is offered while a published package exists. */
    Map<String, Object> androidUpgrade() {
        return appUrl == null ? ok("已是最新版本", map())
                : ok("发现新版本", map("appUrl", appUrl, "versionName", appVersion));
    }

    // ---------------------------------------------------------------- back office

    /** Issues a plan PDF for a case waiting for one (待处理/已驳回 → 待确认); answers its URL. */
    public String issuePlan(String caseId, String name, String remarks, String appliance, String count) {
        Case c = byId(caseId);
        check("1".equals(status(c)) || "4".equals(status(c)), "病例不在待处理状态");
        Map<String, String> v = active(c);
        String plan = !nz(name).isEmpty() ? name : any(c.base, "casePlanName") ? c.base.get("casePlanName") : "治疗方案";
        String t = now();
        String url = putFile("plan/" + c.base.get("caseId") + "-" + v.get("caseInfoId").replaceAll(".*-", "") + "-"
                + nextId() + ".pdf", Media.pdf("治疗方案", "病例号: " + c.base.get("caseId"),
                "患者: " + nz(c.base.get("caseName")), "方案: " + plan,
                "矫治器: " + (nz(appliance).isEmpty() ? "不需要" : appliance + " x " + (nz(count).isEmpty() ? "1" : count)),
                "备注: " + (nz(remarks).isEmpty() ? "无" : remarks), "出具时间: " + t));
        v.put("programmeStatus", "1");
        v.put("programmeName", plan.endsWith(".pdf") ? plan : plan + ".pdf");
        v.put("programmeUrl", url);
        v.put("programmeTime", t);
        v.put("programmeRemarks", nz(remarks));
        v.put("isAppliance", nz(appliance).isEmpty() ? "0" : "1");
        v.put("applianceNameOne", nz(appliance));
        v.put("programmeNumber", nz(appliance).isEmpty() ? "" : nz(count).isEmpty() ? "1" : count);
        move(c, "3", "出具方案", remarks, "");
        return url;
    }

    /** Ships the appliance of an approved plan (生产中 → 待收货); answers the express number. */
    public String ship(String caseId, String expressNumber) {
        Case c = byId(caseId);
        check("5".equals(status(c)), "病例不在生产中");
        // With no number given, this makes up one of "SF" and 12 random digits, which no courier
        // has issued, so it cannot be tracked anywhere.
        String number = nz(expressNumber).isEmpty() ? "SF" + code(12, "0123456789") : expressNumber;
        move(c, "8", "矫治器已发货", "", number);
        return number;
    }

    /** 待收货 → 治疗中. */
    public String deliver(String caseId) {
        Case c = byId(caseId);
        check("8".equals(status(c)), "病例不在待收货状态");
        move(c, "9", "已签收", "", "");
        return caseId;
    }

    /** 治疗中 → 已完成. */
    public String complete(String caseId) {
        Case c = byId(caseId);
        check("9".equals(status(c)), "病例不在治疗中");
        move(c, "10", "治疗完成", "", "");
        return caseId;
    }

    /** Shares a submitted case as an example; answers its caseSharingId. */
    public String share(String caseId) {
        Case c = byId(caseId);
        check(!editable(c), "未提交的病例不能分享");
        for (Map.Entry<String, String> e : shares.entrySet()) {
            if (e.getValue().equals(caseId)) {
                return e.getKey();
            }
        }
        String id = "S" + nextId();
        shares.put(id, caseId);
        return id;
    }

    /** Publishes an app package (the given bytes, or the version's own bytes); answers its URL. */
    public String publishUpdate(byte[] apk, String version) {
        appVersion = nz(version).isEmpty() ? "1.0." + nextId() : version;
        // With no package bytes, the served file is only the version text in UTF-8, such as the 7
        // bytes of "1.0.1234", not an installable Android package.
        byte[] bytes = apk == null || apk.length == 0 ? appVersion.getBytes(StandardCharsets.UTF_8) : apk;
        appUrl = putFile("app/welnelio-" + appVersion + ".apk", bytes);
        return appUrl;
    }

    /** Approves a doctor's qualification (status "3"). */
    public String approveDoctor(String phone) {
        Doctor d = byPhone(phone);
        check(d != null, "该手机号未注册");
        d.info.put("status", "3");
        return d.info.get("doctorId");
    }
}
