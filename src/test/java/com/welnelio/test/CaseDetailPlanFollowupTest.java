/*
 * Robolectric tests that drive the doctor app's case detail, plan review and follow-up screens
 * against a server reached through AppTestBase's call helper. The static helpers build the
 * server-side state first: a doctor with a clinic, a submitted case, and admin steps that issue,
 * ship and deliver plans or reopen a follow-up. Each test then opens MainActivity, finds the
 * case's row in a home tab and drives the screens it opens. It checks both what they show and what
 * the server reports afterwards through caseInfo. The home activity stays open across the child
 * screens, so its tab badges can be checked once those screens finish.
 */
package com.welnelio.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.activity.CaseDetailActivity;
import com.welnelio.test.activity.FanganActivity;
import com.welnelio.test.activity.FuzhenActivity;
import com.welnelio.test.activity.YuLanFanganActivity;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorDataManager;
import com.welnelio.test.util.RequestUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Case detail, plan review and follow-up visits. */
public class CaseDetailPlanFollowupTest extends AppTestBase {
    /**
     * Prefix of the doctor's private API; each helper appends the action name, as in PRI +
     * "caseInfo".
     */
    private static final String PRI = "/api/pri/doctor/v1/";

    /**
     * Logs in with the phone, sets the doctor's profile and adds clinic C1001, which the clinicId
     * in submitted() forms refers to; the token it returns authorises every later doctor call.
     */
    private static String doctor(String phone) {
        String token = loginAs(phone);
        call(PRI + "updateDoctorUserInfo", token, map("doctorName", "赵医生", "doctorGender", "1"));
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1001", "clinicName", "北京市朝阳区微笑口腔诊所"));
        return token;
    }

    /** A case saved and submitted with the case form's keys (待处理). */
    private static String submitted(String token, String name, String... kv) throws Exception {
        // Default form values; the detail test expects them back on screen, e.g. caseGender "2"
        // shown as 女 and the medical history shown as 有：哮喘.
        Map<String, String> form = map("caseName", name, "caseGender", "2", "caseBirth", "2016-05-06", "caseParentName", "张妈妈",
                "clinicId", "C1001", "casePlan", "1", "casePlanName", "早期矫治方案", "caseComplaint", "牙不齐",
                "caseFeatures", "0,4", "caseTangent", "是", "caseMedicalHistory", "哮喘", "caseBadHabits", "吐舌,口呼吸",
                "isCt", "否", "diagnosis", "安氏III类");
        // Applied after the defaults, so a key given in kv replaces the default value or adds a
        // new field such as a photo URL.
        form.putAll(map(kv));
        // The id that saveCaseTemp returns under data.caseId is what submitCaseTemp and every
        // later call need.
        String id = call(PRI + "saveCaseTemp", token, form).getJSONObject("data").getString("caseId");
        call(PRI + "submitCaseTemp", token, map("caseId", id));
        return id;
    }

    /**
     * Admin actions go out without a token; caseId is put after kv so it overrides any caseId in
     * kv, and the code-1 check stops the test at the admin step that failed rather than at a later
     * assertion.
     */
    private static void admin(String action, String caseId, String... kv) {
        Map<String, String> p = map(kv);
        p.put("caseId", caseId);
        assertEquals(1, call("/admin/" + action, null, p).optInt("code"));
    }

    /**
     * caseInfoId joins the case id and the visit index with a dash: id "abc" and visit "1" give
     * "abc-1" for follow-up 1. The remarks are always empty.
     */
    private static void confirm(String token, String id, String visit, String type) {
        call(PRI + "confirmCase", token, map("caseId", id, "caseInfoId", id + "-" + visit, "type", type, "remarks", ""));
    }

    /** Plan issued for the visit, approved, shipped and delivered: 治疗中. */
    private static void treat(String token, String id, String visit) {
        // The order matters: the plan has to exist before the doctor confirms it, and shipping and
        // delivery come only after that confirmation.
        admin("issuePlan", id, "appliance", "功能矫治器");
        confirm(token, id, visit, "1");
        admin("ship", id);
        admin("deliver", id);
    }

    /** Follow-up 1 submitted, its plan abandoned and treatment restarted: 待提交 with the follow-up to edit. */
    private static String reopenedFollowUp(String token, String name, String... kv) throws Exception {
        // The case is treated for visit 0 first, because a follow-up can only be submitted for a
        // case that is in treatment.
        String id = submitted(token, name);
        treat(token, id, "0");
        Map<String, String> p = map("caseId", id);
        // Eleven photo keys in all; each gets an http URL so FuzhenActivity loads eleven uploaded
        // values, which is the count the edit test asserts through uploads().
        for (String k : "caseFacePositive,caseFaceSide,caseFaceSmile,caseLeftOcclusion,casePositive,caseRightOcclusion,"
                .concat("caseUpperOcclusion,caseLowerOcclusion,caseNinetyOcclusion,caseXOne,caseXTwo").split(",")) {
            p.put(k, "http://p/" + k);
        }
        // Applied last, so kv can override a photo or add values such as the wearing time the edit
        // test later reads back.
        p.putAll(map(kv));
        call(PRI + "submitFollow", token, p);
        // The follow-up's plan is issued with no appliance and confirmed with type "2"; the
        // restart then puts the case in the drafts tab, where the test looks for it.
        admin("issuePlan", id);
        confirm(token, id, "1", "2");
        call(PRI + "caseRestartTreatment", token, map("caseId", id));
        return id;
    }

    /**
     * Returns the data object of caseInfo; status() reads caseBaseInfo.latestStatus from it as a
     * string.
     */
    private static JSONObject detail(String token, String id) throws Exception {
        return call(PRI + "caseInfo", token, map("caseId", id)).getJSONObject("data");
    }

    private static String status(String token, String id) throws Exception {
        return detail(token, id).getJSONObject("caseBaseInfo").getString("latestStatus");
    }

    /** A picture file (also stands in for a scan file). */
    private static File file(String name) throws Exception {
        // Writes a 300×200 solid-colour JPEG under the given name and overwrites any earlier file.
        // Every name gets the same bytes, even ".stl", so any two files made here have equal
        // lengths.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Uploads a file as the app does; answers the URL the stand-in serves it at. */
    private static String upload(String name) throws Exception {
        // A one-slot array, because the upload callback is a lambda and cannot assign a local
        // variable.
        String[] url = new String[1];
        // The type argument is the name with everything up to the last dot stripped: "right.stl"
        // gives "stl" and "p.jpg" gives "jpg". The callback stores the served URL, and waitUntil
        // polls until it arrives.
        RequestUtil.getInstance().uploadBitmapFile(file(name).getPath(), "f", "0", "0", "", name.replaceAll(".*\\.", ""), u -> url[0] = u);
        waitUntil(() -> url[0] != null);
        return url[0];
    }

    private static void frame() {
        // Runs main-thread work posted within the next 100 ms of simulated time, so clicks and
        // loads reach the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MainActivity home() {
        MainActivity a = launch(MainActivity.class);
        // The home lists and badges come from the doctor page data, so the activity isn't used
        // until that data has loaded.
        waitUntil(() -> DoctorDataManager.getInstance().getDoctorPageData() != null);
        return a;
    }

    /** The case's row in a home tab (tapped again while a late reload shows another list). */
    private static View row(MainActivity a, int tab, String name) {
        // Each poll taps the tab again and searches the list anew, so a reload that replaces the
        // list only delays the match. The loop climbs from the matching TextView to the list's
        // direct child, so callers get the whole row with its buttons.
        View[] row = new View[1];
        waitUntil(() -> {
            click(a, tab);
            frame();
            row[0] = find(a.findViewById(R.id.list_data), name);
            while (row[0] != null && row[0].getParent() != a.findViewById(R.id.list_data)) {
                row[0] = (View) row[0].getParent();
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; it returns
     * null when none matches, and pick() then fails with a NullPointerException.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A home tab's count badge ("0" when hidden). */
    private static String badge(MainActivity a, int id) {
        TextView t = a.findViewById(id);
        // A hidden badge counts as "0", so tests can wait for a tab to empty out whether the app
        // hides the badge or shows zero.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "0";
    }

    private static void snap(Activity a) {
        frame();//lets the last changes lay out
        shot(a);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each option is found by its visible text inside the group and clicked, so picking an option
     * that is already on may switch it off again.
     */
    private static void pick(Activity a, int group, String... options) {
        for (String o : options) {
            find(a.findViewById(group), o).performClick();
        }
    }

    private static void sure(String title) {
        // Fails if the latest dialog isn't the expected confirmation, then presses its confirm
        // button.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, text(d.getWindow().getDecorView(), R.id.tv_title));
        d.findViewById(R.id.btn_sure).performClick();
    }

    private static TabLayout tabs(FuzhenActivity fz) {
        return fz.findViewById(R.id.layout_tab);
    }

    /** 提交 on the last page: answers the toast, or confirms when expected is null. */
    private static void submit(FuzhenActivity fz, String expected) {
        // The submit button sits on the fourth page (index 3), so that page is selected first;
        // when a check fails the form may jump to another page, which callers read from the tabs.
        tabs(fz).getTabAt(3).select();
        click(fz, R.id.next_yamo);
        if (expected == null) {
            sure("确认提交吗？");
        } else {
            assertEquals(expected, toast());
        }
    }

    private static int uploads() {
        int n = 0;
        // Counts the values in CaseManager's follow-up map that start with "http", i.e. uploaded
        // URLs; null and local values are skipped.
        for (String v : CaseManager.getInstance().getFuzhenCaseMap().values()) {
            n += v != null && v.startsWith("http") ? 1 : 0;
        }
        return n;
    }

    /** Taps each slot of a photo grid and picks a picture, as from the system picker. */
    private static void photos(FuzhenActivity fz, int grid, int count) throws Exception {
        // Each tap must end in a new uploaded URL before the next slot is tapped; a slot that
        // already held an http URL would leave the count unchanged and the wait would time out.
        frame();
        for (int i = 0; i < count; i++) {
            int before = uploads();
            ((RecyclerView) fz.findViewById(grid)).getChildAt(i).performClick();
            Intent pick = shadowOf(fz).getNextStartedActivityForResult().intent;
            // Answers the picker the app started for a result with a file Uri, as the system
            // picker would.
            shadowOf(fz).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("pick.jpg"))));
            waitUntil(() -> uploads() == before + 1);
        }
    }

    @Test
    public void caseDetailShowsVisitsPhotoVideoStlAndArchives() throws Exception {
        String token = doctor("13800001001");
        // Both files are real uploads, so the detail screen can download the scan; the ".stl"
        // holds the same JPEG bytes as the photo.
        String photo = upload("p.jpg"), stl = upload("right.stl");
        // Three scan URLs give three download outcomes: loopback port 1 refuses the connection,
        // "gone.stl" is missing on the server, and the uploaded file downloads.
        String id = submitted(token, "详情甲", "caseFacePositive", photo, "caseVideoOne", "http://v/t.mp4",
                "dataType", "1", "oralType", "1", "maxillaryUrl", "http://127.0.0.1:1/upper.stl",
                "occlusionUrl", host() + "/files/gone.stl", "rightOcclusionUrl", stl);
        treat(token, id, "0");
        // Follow-up 1 is sent by mail (dataType "2"), so its sender address appears when that
        // visit is selected.
        call(PRI + "submitFollow", token, map("caseId", id, "caseWearingTime", "10小时", "cooperateMethods", "肌功能训练",
                "dataType", "2", "mailType", "1", "sendName", "李四", "sendProvinceName", "北京市", "sendCityName", "北京市",
                "sendAreaName", "朝阳区", "sendAddress", "建国路1号"));
        treat(token, id, "1");
        // The case can be completed only after follow-up 1 is treated, and completion puts its row
        // in the completed tab.
        admin("complete", id);
        MainActivity main = home();
        row(main, R.id.tv_complete, "详情甲").performClick();
        // Launches the detail with the very intent the home row started, so its extras come from
        // the row.
        CaseDetailActivity d = launch(CaseDetailActivity.class, nextStarted(CaseDetailActivity.class));
        waitUntil(() -> text(d, R.id.tv_name).equals("详情甲"));
        // One joined string checks seven fields in one assertion; the status comes from the info
        // block because other views also use tv_status.
        assertEquals("女 张妈妈 赵医生 已完成 牙不齐 有：哮喘 安氏III类", String.join(" ", text(d, R.id.tv_sex),
                text(d, R.id.tv_parentname), text(d, R.id.tv_doctor_name), text(d.findViewById(R.id.layout_info), R.id.tv_status),
                text(d, R.id.tv_huanzhezhusu), text(d, R.id.tv_quanshenbingshi_you), text(d, R.id.tv_zhenduan)));
        assertTrue(d.findViewById(R.id.tv_qieduiqie).isSelected() && d.findViewById(R.id.tv_kouhuxi).isSelected());
        // Only scan slots with a URL are shown: the form sets rightOcclusionUrl but not the key
        // behind tv_stl2.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_stl4).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_stl2).getVisibility());
        snap(d);

        click(d, R.id.iv_zhengmianzhao);
        Dialog big = ShadowDialog.getLatestDialog();
        // The enlarged photo is the first child of the dialog's content view, and the test waits
        // until its bitmap has loaded.
        waitUntil(() -> ((ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0)).getDrawable() != null);
        big.dismiss();
        click(d, R.id.rl_tunyan);
        Intent video = shadowOf(d).getNextStartedActivity();
        assertEquals("video/* http://v/t.mp4", video.getType() + " " + video.getDataString());
        click(d, R.id.tv_download_stl4);
        waitUntil(() -> text(d, R.id.tv_download_stl4).equals("已下载"));
        assertEquals("100%", text(d, R.id.tv_progress_stl1));
        // The downloaded file is stored under external files in "stl/" with the URL's last path
        // segment; its length equals that of file("p.jpg") because file() writes the same bytes
        // for every name.
        assertEquals(file("p.jpg").length(), new File(d.getExternalFilesDir(null), "stl/" + Uri.parse(stl).getLastPathSegment()).length());
        click(d, R.id.tv_download_stl3);//not on the server
        waitUntil(() -> ShadowToast.showedToast("下载失败,请稍后再试"));
        assertEquals("下载", text(d, R.id.tv_download_stl3));
        // A failed download leaves no partial file behind and resets the button to 下载.
        assertFalse(new File(d.getExternalFilesDir(null), "stl/gone.stl").exists());
        // Clears the recorded toasts; otherwise the next wait would be satisfied by the earlier
        // failure message.
        ShadowToast.reset();
        click(d, R.id.tv_download_stl1);//no connection
        waitUntil(() -> ShadowToast.showedToast("下载失败,请稍后再试"));

        RecyclerView visits = d.findViewById(R.id.listview_title);
        // Row 0 of the visit list is the first visit and row 1 is follow-up 1; tapping a row
        // switches the detail to that visit's data.
        assertEquals("复诊1", text(visits.getChildAt(1), R.id.tv_status));
        visits.getChildAt(1).performClick();
        assertEquals("10小时", text(d, R.id.tv_peidai_duration));
        assertTrue(d.findViewById(R.id.tv_jigongnnegxunlian).isSelected());
        // The address shows as province, city, area and street joined without separators.
        assertEquals("北京市北京市朝阳区建国路1号", text(d, R.id.yamo_address));
        click(d, R.id.btn_file);
        sure("确定归档吗");
        waitUntil(d::isFinishing);
        assertEquals("归档成功", toast());
        // Archiving moves the case to status "11", and the completed badge on the still-open home
        // screen drops to "0".
        assertEquals("11", status(token, id));
        waitUntil(() -> badge(main, R.id.tv_yiwancheng_count).equals("0"));
    }

    @Test
    public void planFromRowShowsDownloadsPreviewsAndIsApproved() throws Exception {
        String token = doctor("13800001002");
        String id = submitted(token, "方案乙");
        // The appliance, count and remarks given here are the values the plan screen is expected
        // to show.
        admin("issuePlan", id, "appliance", "功能矫治器", "count", "3", "remarks", "夜间佩戴");
        MainActivity main = home();
        row(main, R.id.tv_daiqueren, "方案乙").findViewById(R.id.btn_fangan).performClick();
        FanganActivity f = launch(FanganActivity.class, nextStarted(FanganActivity.class));
        waitUntil(() -> text(f, R.id.tv_status).equals("已出(有报告)"));
        // The plan file's name is the case's plan name with ".pdf" added.
        assertEquals("早期矫治方案.pdf 需要 3 功能矫治器 夜间佩戴", String.join(" ", text(f, R.id.tv_name),
                text(f, R.id.tv_jiaozhiqi), text(f, R.id.tv_count), text(f, R.id.tv_fenlei), text(f, R.id.tv_beizhu)));
        snap(f);
        // The plan URL is read from the server, so the download and preview intents can be checked
        // against it.
        String url = call(PRI + "seeCase", token, map("caseId", id)).getJSONObject("data").getString("programmeUrl");
        click(f, R.id.btn_download);
        assertEquals(url, shadowOf(f).getNextStartedActivity().getDataString());
        click(f, R.id.btn_yulan);
        ViewGroup web = f.findViewById(R.id.layout_web);
        // The preview loads the bundled pdf.js viewer with the plan URL as its file parameter.
        assertEquals("file:///android_asset/pdf_js/web/viewer.html?file=" + url, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        // Fails the test if the viewer page isn't among the app's assets, since opening a missing
        // asset throws.
        f.getAssets().open("pdf_js/web/viewer.html").close();
        click(f, R.id.rl_back);
        // Going back from the preview removes the WebView from its container.
        assertEquals(0, web.getChildCount());
        // While the reply override is active the plan load and the approval both fail with the
        // network toast; closing the resource at the end of the block removes the override.
        try (AutoCloseable off = reply("", null)) {//no network: the plan and the approval say so
            launch(FanganActivity.class, new Intent().putExtra("caseID", id));
            waitUntil(() -> ShadowToast.showedToast("网络异常,请稍后再试"));
            ShadowToast.reset();
            // The approval is tried on the first plan screen, which must stay open after the
            // failure.
            click(f, R.id.btn_tongguo);
            sure("确定通过吗");
            waitUntil(() -> ShadowToast.showedToast("网络异常,请稍后再试"));
        }
        assertFalse(f.isFinishing());

        click(f, R.id.btn_tongguo);
        sure("确定通过吗");
        waitUntil(f::isFinishing);
        assertEquals("方案已确认", toast());
        // After approval the case has status "5" and moves from the to-confirm badge to the
        // in-progress one.
        assertEquals("5", status(token, id));
        waitUntil(() -> badge(main, R.id.tv_daiqueren_count).equals("0") && badge(main, R.id.tv_jinxingzhong_count).equals("1"));
    }

    @Test
    public void planSheetInDetailPreviewsAndRejectsWithReasonThenAbandon() throws Exception {
        String token = doctor("13800001003");
        String rejected = submitted(token, "驳回丙"), abandoned = submitted(token, "放弃丁");
        admin("issuePlan", rejected);
        admin("issuePlan", abandoned);
        MainActivity main = home();
        row(main, R.id.tv_daiqueren, "驳回丙").performClick();
        CaseDetailActivity d = launch(CaseDetailActivity.class, nextStarted(CaseDetailActivity.class));
        // The plan button shows only once the detail has loaded a case with an issued plan.
        waitUntil(() -> d.findViewById(R.id.btn_fangan).getVisibility() == View.VISIBLE);
        click(d, R.id.btn_fangan);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A plan issued with no appliance shows 不需要, and empty remarks show as 无.
        assertEquals("已出(有报告) 不需要 无", String.join(" ", text(sheet, R.id.tv_fanganzhuangtai),
                text(sheet, R.id.tv_jiaozhiqi), text(sheet, R.id.tv_beizhu)));
        sheet.findViewById(R.id.btn_yulan).performClick();
        Intent preview = nextStarted(YuLanFanganActivity.class);
        YuLanFanganActivity y = launch(YuLanFanganActivity.class, preview);
        WebView web = (WebView) ((ViewGroup) y.findViewById(R.id.layout_web)).getChildAt(0);
        // The preview activity gets the plan URL as the "fanganUrl" extra and passes it to the
        // viewer.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("viewer.html?file=" + preview.getStringExtra("fanganUrl")));
        snap(y);

        // Rejecting asks for a reason; the text typed into that dialog is stored on the case as
        // caseInitialInfo.doctorRemarks.
        sheet.findViewById(R.id.btn_bohui).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_info)).setText("请调整矫治器数量");
        input.findViewById(R.id.btn_sure).performClick();
        waitUntil(d::isFinishing);
        assertEquals("方案已驳回", toast());
        // A rejected case has status "4"; an abandoned one, below, has status "12".
        assertEquals("4", status(token, rejected));
        assertEquals("请调整矫治器数量", detail(token, rejected).getJSONObject("caseInitialInfo").getString("doctorRemarks"));

        row(main, R.id.tv_daiqueren, "放弃丁").findViewById(R.id.btn_fangan).performClick();
        FanganActivity f = launch(FanganActivity.class, nextStarted(FanganActivity.class));
        waitUntil(() -> text(f, R.id.tv_status).equals("已出(有报告)"));
        click(f, R.id.btn_fangqi);
        sure("确定放弃治疗吗");
        waitUntil(f::isFinishing);
        assertEquals("12", status(token, abandoned));
        // The badge reaches "0" only after both issued plans have been handled.
        waitUntil(() -> badge(main, R.id.tv_daiqueren_count).equals("0"));
    }

    /** No plan yet: the state only, no actions; a plan without appliance hides count and kind. */
    @Test
    public void planStatusBranches() throws Exception {
        // Without a caseID extra, download and preview do nothing visible, and approval ends in
        // the data-error toast.
        FanganActivity early = launch(FanganActivity.class, new Intent());//no case (yet): the buttons answer
        click(early, R.id.btn_download);
        click(early, R.id.btn_yulan);
        click(early, R.id.btn_tongguo);
        sure("确定通过吗");
        assertEquals("数据异常,请联系管理员", toast());
        String token = doctor("13800001004");
        String id = submitted(token, "分支戊");
        FanganActivity none = launch(FanganActivity.class, new Intent().putExtra("caseID", id));
        waitUntil(() -> text(none, R.id.tv_status).equals("未出方案"));
        // Before a plan is issued, the action buttons and the appliance block are hidden.
        assertEquals(View.GONE, none.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.layout_jiaozhiqi).getVisibility());
        admin("issuePlan", id);
        FanganActivity plain = launch(FanganActivity.class, new Intent().putExtra("caseID", id));
        waitUntil(() -> text(plain, R.id.tv_jiaozhiqi).equals("不需要"));
        // With no appliance, the count view is hidden while the buttons are shown.
        assertEquals(View.GONE, plain.findViewById(R.id.tv_count).getVisibility());
        assertEquals("无", text(plain, R.id.tv_beizhu));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.layout_btn).getVisibility());
    }

    @Test
    public void followUpFilledSavedThenSubmitted() throws Exception {
        String token = doctor("13800001005");
        String id = submitted(token, "复诊己");
        treat(token, id, "0");
        MainActivity main = home();
        // Preset scan values: opening a new follow-up keeps the first visit's scan and clears the
        // earlier follow-up's, which then prints as an empty string after the space.
        CaseManager.getInstance().setShanghe_kousao("http://s/first.stl"); // the first visit's scan
        CaseManager.getInstance().setYaohe_kousao_right_fuzhen("http://s/old.stl"); // an earlier follow-up's
        row(main, R.id.tv_jinxingzhong, "复诊己").findViewById(R.id.btn_addfuzhen).performClick();
        FuzhenActivity fz = launch(FuzhenActivity.class, nextStarted(FuzhenActivity.class));
        assertEquals("http://s/first.stl ", CaseManager.getInstance().getShanghe_kousao() + " "
                + CaseManager.getInstance().getYaohe_kousao_right_fuzhen()); // a new follow-up starts without the old one's scans
        Field loaded = FuzhenActivity.class.getDeclaredField("provinceCode");//set by fill() from the loaded follow-up
        loaded.setAccessible(true);
        // Polls the private field through reflection until the loaded follow-up has been filled
        // in, so the values typed next are written after the load.
        waitUntil(() -> loaded.get(fz) != null);
        type(fz, R.id.edit_peidai, "12小时");
        pick(fz, R.id.group_yicong, "好");
        pick(fz, R.id.group_peihe, "肌功能训练", "其他");
        type(fz, R.id.edit_peihe_qita, "咬合训练");
        pick(fz, R.id.group_mudi, "阶段评估");
        pick(fz, R.id.group_buliang_youwu, "有");
        pick(fz, R.id.group_buliang, "吐舌");
        pick(fz, R.id.group_guanjie, "正常");
        pick(fz, R.id.group_qingkuang, "无");
        snap(fz);
        click(fz, R.id.next_info);
        // 3 face, 6 mouth and 2 X-ray photos make the 11 uploads counted when the follow-up is
        // reopened.
        photos(fz, R.id.listview_mianxiang, 3);
        photos(fz, R.id.listview_mouth, 6);
        click(fz, R.id.next_photo);
        photos(fz, R.id.listview_x, 2);
        // Answers the CT question with no; the saved follow-up reads back isCt 否.
        click(fz, R.id.btn_cancel);
        click(fz, R.id.next_x);
        // Choosing the intraoral scan sent by mailbox saves oralType "2" and needs no scan file.
        click(fz, R.id.layout_select_kousao);
        click(fz, R.id.tv_youxiang);
        click(fz, R.id.tv_kousao_save);
        waitUntil(fz::isFinishing);
        assertEquals("保存成功", toast());
        JSONObject saved = detail(token, id).getJSONArray("caseFollowInfo").getJSONObject(0);
        // The text typed for 其他 is saved as cooperateMethodsOther, and the chosen habit as
        // badHabitsNo.
        assertEquals("12小时 咬合训练 吐舌 否 2", String.join(" ", saved.getString("caseWearingTime"),
                saved.getString("cooperateMethodsOther"), saved.getString("badHabitsNo"), saved.getString("isCt"),
                saved.getString("oralType")));
        assertEquals("9", status(token, id));

        // After a save the row's button reads 编辑复诊; row() re-finds the row, since the home list
        // may be reloaded.
        waitUntil(() -> text(row(main, R.id.tv_jinxingzhong, "复诊己"), R.id.btn_addfuzhen).equals("编辑复诊"));
        row(main, R.id.tv_jinxingzhong, "复诊己").findViewById(R.id.btn_addfuzhen).performClick();
        FuzhenActivity again = launch(FuzhenActivity.class, nextStarted(FuzhenActivity.class));
        waitUntil(() -> text(again, R.id.edit_peidai).equals("12小时"));
        assertTrue(find(again.findViewById(R.id.group_mudi), "阶段评估").isSelected());
        assertEquals(11, uploads());
        // Submitting needs no further input because every page was filled before the save; the
        // case then has status "1" and the pending badge reads "1".
        submit(again, null);
        waitUntil(again::isFinishing);
        assertEquals("复诊提交成功", toast());
        assertEquals("1", status(token, id));
        assertEquals("1", detail(token, id).getJSONObject("caseBaseInfo").getString("treatmentStatus"));
        waitUntil(() -> badge(main, R.id.tv_daichuli_count).equals("1"));
    }

    /** Editing a reopened follow-up ("second"): loaded values; submitting names the first gap and shows its page. */
    @Test
    public void reopenedFollowUpEditedAsSecondWithChecks() throws Exception {
        String token = doctor("13800001006");
        String id = reopenedFollowUp(token, "编辑庚", "caseWearingTime", "8小时", "jointExamination", "弹响");
        MainActivity main = home();
        row(main, R.id.tv_caogaoxiang, "编辑庚").findViewById(R.id.btn_edit).performClick();
        Intent edit = nextStarted(FuzhenActivity.class);
        // A follow-up reopened from drafts is edited with editcaseType "second".
        assertEquals("second", edit.getStringExtra("editcaseType"));
        // The first launch runs with requests failing and must show the network toast; the second
        // launch, with the same intent, loads normally.
        assertEquals("网络异常,请稍后再试", failing("", () -> launch(FuzhenActivity.class, edit))); // no network: the load says so
        FuzhenActivity fz = launch(FuzhenActivity.class, edit);
        waitUntil(() -> text(fz, R.id.edit_peidai).equals("8小时"));
        assertTrue(find(fz.findViewById(R.id.group_guanjie), "弹响").isSelected());
        // The eleven photo URLs from reopenedFollowUp are loaded into CaseManager's follow-up map.
        assertEquals(11, uploads());
        type(fz, R.id.edit_peidai, "");
        // Each submit reports only the first missing field, so the test fills one gap per round;
        // an empty wearing time also switches back to the first page.
        submit(fz, "请输入矫治器佩戴时长");
        assertEquals(0, tabs(fz).getSelectedTabPosition());
        type(fz, R.id.edit_peidai, "14小时");
        submit(fz, "请选择患者依从性");
        pick(fz, R.id.group_yicong, "差");
        pick(fz, R.id.group_peihe, "其他");
        submit(fz, "请输入其他配合方式");
        pick(fz, R.id.group_peihe, "无");
        submit(fz, "请选择复诊目的");
        pick(fz, R.id.group_mudi, "常规复诊");
        pick(fz, R.id.group_buliang_youwu, "有");
        submit(fz, "请选择口腔不良习惯");
        pick(fz, R.id.group_buliang, "口呼吸");
        pick(fz, R.id.group_guanjie, "其他");
        submit(fz, "请输入其他颞下颌关节检查");
        type(fz, R.id.edit_guanjie_qita, "偏斜");
        pick(fz, R.id.group_qingkuang, "有");
        submit(fz, "请输入矫治器佩戴情况说明");
        type(fz, R.id.edit_qingkuang, "偶尔未戴");
        // The CT question is the first gap on the third page (index 2), to which the form
        // switches.
        submit(fz, "请选择是否提交CT");
        assertEquals(2, tabs(fz).getSelectedTabPosition());
        // Answers the CT question with yes; the submitted follow-up reads back isCt 是.
        click(fz, R.id.btn_commit);
        tabs(fz).getTabAt(3).select();
        click(fz, R.id.layout_select_kousao);
        submit(fz, "请选择本地上传还是邮箱上传");
        click(fz, R.id.tv_bendi);
        submit(fz, "请上传上颌文件");
        click(fz, R.id.layout_select_yamo);
        click(fz, R.id.btn_youji);
        type(fz, R.id.editname_yamo, "王五");
        // "12345" isn't accepted as a sender phone, so mail with this number fails.
        type(fz, R.id.edit_tel_yamo, "12345");
        submit(fz, "请输入寄件人手机号");
        snap(fz);
        // Switching to the scan sent by mailbox passes every check, so the next submit asks for
        // confirmation.
        click(fz, R.id.layout_select_kousao);
        click(fz, R.id.tv_youxiang);
        submit(fz, null);
        waitUntil(fz::isFinishing);
        JSONObject follow = detail(token, id).getJSONArray("caseFollowInfo").getJSONObject(0);
        assertEquals("14小时 偶尔未戴 是 2", String.join(" ", follow.getString("caseWearingTime"),
                follow.getString("situationDescription"), follow.getString("isCt"), follow.getString("oralType")));
        // The edit replaces follow-up 1 and doesn't add a second record.
        assertEquals(1, detail(token, id).getJSONArray("caseFollowInfo").length());
        assertEquals("1", status(token, id));
        waitUntil(() -> badge(main, R.id.tv_caogaoxiang_count).equals("0"));
    }
}
