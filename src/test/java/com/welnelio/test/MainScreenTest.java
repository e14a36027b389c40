/*
 * Robolectric tests that drive the doctor app's main screen against a server the tests seed over
 * HTTP. doctor() logs in, sets the profile and adds two clinics, then kase() and forward() create
 * cases and push each one through doctor and back-office calls to a chosen state. main() starts at
 * WelcomeActivity and builds MainActivity from the intent it sends. Helpers then find fragment
 * views, bind list rows through each adapter to read names, and wait until those names match. The
 * shared fields tie these together, so doctor must run before kase and main before frag, home or
 * patients.
 */
package com.welnelio.test;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelio.test.activity.*;
import com.welnelio.test.fragment.*;
import com.welnelio.test.manager.UserInInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Main screen and its four tabs: tabs, home, case rows, patients, shared cases, me, messages, case log. */
public class MainScreenTest extends AppTestBase {
    /**
     * Path prefix for every doctor API call.
     */
    private static final String P = "/api/pri/doctor/v1/";
    /**
     * Every case name a full doctor() seeds except the draft 草稿甲, as a comma-separated list for
     * see().
     */
    private static final String ALL = "待处理乙,驳回戊,待确认丙,治疗中丁,已完成己,已放弃庚";
    /**
     * LIST is the home fragment's case list and ROWS is the patients fragment's list.
     */
    private static final int LIST = R.id.list_data, ROWS = R.id.selectdata;
    private String token;
    /**
     * Maps a case name to the caseId that saveCaseTemp returned; a later case with the same name
     * replaces the entry, and one test also stores a share id under "share".
     */
    private final Map<String, String> ids = new HashMap<>();
    /**
     * Set by main(); frag, patients and every pause/resume go through it.
     */
    private ActivityController<MainActivity> ctl;

    /** A doctor with two clinics and, if full, a case in each state the screens tell apart. */
    private void doctor(String phone, boolean full) throws Exception {
        // The token from this login is used by every later call in the test.
        token = loginAs(phone);
        call(P + "updateDoctorUserInfo", token, map("doctorName", "王医生", "doctorGender", "1"));
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1001", "clinicName", "北京市朝阳区微笑口腔诊所"));
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1002", "clinicName", "北京市海淀区清华园口腔门诊部"));
        // Pairs of case name and target state; an empty state leaves the case as an unsubmitted
        // draft.
        String[] seed = {"草稿甲", "", "待处理乙", "1", "驳回戊", "4", "待确认丙", "3", "治疗中丁", "9", "已完成己", "10", "已放弃庚", "12"};
        for (int i = 0; full && i < seed.length; i += 2) {
            // i is the even index of a name, so i from 4 to 8 picks 驳回戊, 待确认丙 and 治疗中丁 for clinic
            // C1002, and every other case goes to C1001.
            kase(seed[i], "C100" + (i >= 4 && i <= 8 ? 2 : 1), seed[i + 1]);
        }
    }

    /** Creates a case and takes it to state st (""/1/3/4/8/9/10/12) as the doctor and the back office do. */
    private String kase(String name, String clinic, String st, String... kv) throws Exception {
        Map<String, String> form = map("caseName", name, "caseGender", "1", "caseBirth", "2015-03-04", "clinicId", clinic);
        form.putAll(map(kv));
        String id = call(P + "saveCaseTemp", token, form).getJSONObject("data").getString("caseId");
        // Recorded before submitting, so the name resolves even if a later call fails.
        ids.put(name, id);
        // An empty state returns right after saving, which keeps the case as a draft.
        if (!st.isEmpty()) {
            call(P + "submitCaseTemp", token, map("caseId", id));
            // A non-numeric st throws NumberFormatException here.
            forward(id, Integer.parseInt(st));
        }
        return id;
    }

    /**
     * Runs, in order, each step whose threshold s has reached. For s=3 only issuePlan runs, s=4
     * adds confirmCase with type "0", s=8 adds ship, s=9 adds deliver and s=10 runs all five. For
     * s=12 only the first two run, with type "2".
     */
    private void forward(String id, int s) {
        // Slot 1 is empty because that step calls the doctor's confirmCase path rather than an
        // admin path.
        String[] steps = {"issuePlan", "", "ship", "deliver", "complete"};
        int[] from = {2, 4, 5, 9, 10};
        for (int i = 0; i < steps.length; i++) {
            // The first two steps depend only on the threshold, while ship, deliver and complete
            // are skipped once s is 12.
            if (s >= from[i] && (i < 2 || s < 12)) {
                // The same caseId and type map goes to every step, including the admin ones.
                call(i == 1 ? P + "confirmCase" : "/admin/" + steps[i], token,
                        map("caseId", id, "type", s == 4 ? "0" : s == 12 ? "2" : "1"));
            }
        }
    }

    /** From the app's start: WelcomeActivity loads the user and opens MainActivity; waits for its loads. */
    private MainActivity main() throws Exception {
        launch(WelcomeActivity.class);
        waitUntil(() -> UserInInfoManager.getInstance().getUserInfo() != null);
        // Runs 1.6 s of delayed main-thread work before the MainActivity intent is taken from the
        // started activities.
        idleFor(1600);
        // Builds the activity from the intent the welcome screen actually sent; setup() takes it
        // through create, start and resume.
        ctl = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        drainCalls();
        return ctl.get();
    }

    /**
     * Returns the view of the first attached fragment of class c, or fails when no such fragment
     * has been built yet, such as a tab never opened.
     */
    private View frag(Class<?> c) {
        for (Fragment f : ctl.get().getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + c);
    }

    private View home() {
        return frag(MainFragment.class);
    }

    private View patients() throws Exception {
        click(ctl.get(), R.id.tab_patient);
        drainCalls(); // the tab's first page lands before a status tab is chosen
        return frag(PatientFragment.class);
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due within it.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // The 10 ms idle lets work that the click posts to the main thread run before the caller
        // checks the screen.
        idleFor(10);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Binds the list's rows as the list does: the row named name, or else all names. */
    private static Object scan(View root, int listId, String name) {
        RecyclerView rv = root.findViewById(listId);
        RecyclerView.Adapter ad = rv.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder vh = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(vh, i);
            TextView n = vh.itemView.findViewById(R.id.tv_name);
            if (n != null && n.getText().toString().equals(name)) {
                return vh.itemView;
            }
            if (n != null) {
                names.add(n.getText().toString());
            }
        }
        return names;
    }

    /**
     * A null name never equals a row's text, so scan returns the name list here.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(View root, int listId) {
        return (List<String>) scan(root, listId, null);
    }

    private static View row(View root, int listId, String name) {
        Object r = scan(root, listId, name);
        // On failure the message shows the names that were on the list.
        assertTrue(name + " not in " + r, r instanceof View);
        return (View) r;
    }

    /** Waits until the list shows exactly these names, in any order. */
    private static void see(View root, int listId, String csv) {
        Set<String> want = new TreeSet<>(Arrays.asList(csv.isEmpty() ? new String[0] : csv.split(",")));
        try {
            waitUntil(() -> new TreeSet<>(names(root, listId)).equals(want));
        } catch (AssertionError e) {
            throw new AssertionError(names(root, listId) + " shown, wanted " + want);
        }
    }

    /**
     * Takes the next started activity of class c and checks that its extra under key is the stored
     * id of case name.
     */
    private void opens(Class<?> c, String key, String name) {
        assertEquals(ids.get(name), nextStarted(c).getStringExtra(key));
    }

    /**
     * Checks the latest dialog's title before pressing its confirm button, so the test confirms
     * the dialog it expects.
     */
    private static void sure(String title) {
        assertEquals(title, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        idleFor(10);
    }

    private Intent nextImplicit() {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] seen = new Intent[1];
        waitUntil(() -> (seen[0] = shadowOf(getApplication()).getNextStartedActivity()) != null);
        return seen[0];
    }

    /**
     * Reads one caseBaseInfo field of a case through the caseInfo API.
     */
    private String base(String name, String key) throws Exception {
        return call(P + "caseInfo", token, map("caseId", ids.get(name))).getJSONObject("data")
                .getJSONObject("caseBaseInfo").getString(key);
    }

    /** The stand-in's own record of a case, as the back office keeps it. */
    @SuppressWarnings("unchecked")
    private Map<String, String> record(String name) throws Exception {
        java.lang.reflect.Field f = server.store().getClass().getDeclaredField("cases");
        f.setAccessible(true);
        Object c = ((Map<?, ?>) f.get(server.store())).get(ids.get(name));
        java.lang.reflect.Field base = c.getClass().getDeclaredField("base");
        base.setAccessible(true);
        return (Map<String, String>) base.get(c);
    }

    /** A reply with this body, as the server sends it. */
    private static okhttp3.Response replyWith(okhttp3.Interceptor.Chain c, String body) {
        return new okhttp3.Response.Builder().request(c.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"), body)).build();
    }

    /** Pulls the home list down from its top and lets go. */
    private static void pull(View h) {
        // Sends 19 touch events down the refresh layout at x=300: DOWN (0) at y=100, MOVE (2)
        // every 50 px, and UP (1) at y=1000. Each event's time is its y value.
        for (int y = 100; y <= 1000; y += 50) {
            h.findViewById(R.id.smartRefreshLayout).dispatchTouchEvent(
                    MotionEvent.obtain(0, y, y == 100 ? 0 : y == 1000 ? 1 : 2, 300, y, 0));
        }
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    public void tabsKeepStateDictionaryLoadsNewCaseOpensForm() throws Exception {
        doctor("13800000811", true);
        MainActivity a = main();
        // The shared dictionary data is loaded by the time the main screen has finished its calls.
        assertNotNull(UserInInfoManager.getInstance().getPublicDataBean().getData());
        View pf = patients();
        see(pf, ROWS, ALL);
        tap(pf, R.id.btn_daiqueren);
        see(pf, ROWS, "待确认丙");
        click(a, R.id.tab_home);
        // Leaving the tab hides the patients fragment's view rather than removing it.
        assertEquals(View.GONE, pf.getVisibility());
        click(a, R.id.tab_mine);
        assertSame(pf, patients());
        assertEquals(Arrays.asList("待确认丙"), names(pf, ROWS));
        assertTrue(a.findViewById(R.id.tab_patient).isSelected() && !a.findViewById(R.id.tab_mine).isSelected());
        // The new-case tab starts CreateMessageActivity instead of showing a fragment.
        click(a, R.id.tab_new_case);
        nextStarted(CreateMessageActivity.class);
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        doctor("13800000812", false);
        // Publishes update 9.9.9 with no token; the reply's data is the URL of the package to
        // download.
        String url = call("/admin/publishUpdate?version=9.9.9", null, null).getString("data");
        try {
            main();
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(d).getTitle().toString());
            // FileProvider keeps the roots it first saw, and each test here has its own storage
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // Pressing the positive button starts the download, which ends in an install intent.
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent install = nextImplicit();
            assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
            // The saved file must match the served package byte for byte.
            assertArrayEquals(new URL(url).openStream().readAllBytes(), java.nio.file.Files.readAllBytes(
                    new java.io.File(com.welnelio.test.update.util.URLConstant.DOWNLOAD_APK_ABSOLUTEPATH).toPath()));
        } finally { // the stand-in is shared by the run: withdraw the update
            java.lang.reflect.Field f = server.store().getClass().getDeclaredField("appUrl");
            f.setAccessible(true);
            f.set(server.store(), null);
        }
    }

    /**
     * TABS and BADGES are parallel: index i pairs a home status tab with its count badge.
     */
    private static final int[] TABS = {R.id.tv_caogaoxiang, R.id.tv_daichuli, R.id.tv_jinxingzhong, R.id.tv_daiqueren, R.id.tv_complete};
    private static final int[] BADGES = {R.id.tv_caogaoxiang_count, R.id.tv_daichuli_count, R.id.tv_jinxingzhong_count,
        R.id.tv_daiqueren_count, R.id.tv_yiwancheng_count};

    /** Each home tab's list and badge (draft and 待提交 / 1, 4 / 5, 8, 9 / 3 / 10). */
    private void homeTabs(String... lists) {
        View h = home();
        for (int i = 0; i < TABS.length; i++) {
            tap(h, TABS[i]);
            assertTrue(h.findViewById(TABS[i]).isSelected());
            see(h, LIST, lists[i]);
            TextView badge = h.findViewById(BADGES[i]);
            int n = lists[i].isEmpty() ? 0 : lists[i].split(",").length;
            assertTrue(n == 0 ? badge.getVisibility() == View.INVISIBLE : badge.getText().toString().equals("" + n));
        }
    }

    /**
     * The last list popup the app showed, here the clinic chooser.
     */
    private static ListPopupWindow popup() {
        return shadowOf(getApplication()).getLatestListPopupWindow();
    }

    @Test
    public void homeGreetingBannerStatusTabsPerClinic() throws Exception {
        doctor("13800000813", true);
        MainActivity a = main();
        View h = home();
        assertEquals("王医生," + com.welnelio.test.util.TimeUtil.getDateHello(), text(h, R.id.tv_doctorname));
        // Three banner pages.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) h.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Among the full seed only 治疗中丁 counts as in progress.
        assertEquals("1", text(h, R.id.tv_count_doing));
        homeTabs("草稿甲", "驳回戊,待处理乙", "治疗中丁", "待确认丙", "已完成己");
        // Idles 400 ms before reading scales, so the badge of the last tab selected, 已完成 at index
        // 4, has reached 1.1.
        idleFor(400);
        for (int j = 0; j < BADGES.length; j++) { // the selected tab's badge grows with it
            assertEquals(j == 4 ? 1.1f : 1.0f, h.findViewById(BADGES[j]).getScaleX(), 0.001f);
        }
        shot(a);

        View pf = patients();
        tap(pf, R.id.btn_yiwancheng);
        see(pf, ROWS, "已完成己");
        click(a, R.id.tab_home);
        tap(h, R.id.tv_caogaoxiang);
        tap(h, R.id.layout_zhensuo);
        assertEquals(3, popup().getListView().getAdapter().getCount());
        // Entry 2 is the 海淀 clinic, C1002, which holds 驳回戊, 待确认丙 and 治疗中丁.
        popup().performItemClick(2);
        see(h, LIST, "治疗中丁");
        see(pf, ROWS, ""); // the patients tab reloads 已完成 of that clinic
        assertEquals("北京市海淀区清华园口腔门诊部", text(h, R.id.tv_clinicname));
        assertTrue(h.findViewById(R.id.tv_jinxingzhong).isSelected());
        row(h, LIST, "治疗中丁").performClick();
        opens(CaseDetailActivity.class, "caseId", "治疗中丁");
        // Counts for C1002 alone: no draft, one each in three tabs, none completed.
        homeTabs("", "驳回戊", "治疗中丁", "待确认丙", "");
        tap(h, R.id.layout_zhensuo);
        assertTrue(popup().isShowing());
        popup().performItemClick(0);
        // Choosing 全部诊所 brings back the draft badge, since 草稿甲 is in C1001.
        waitUntil(() -> h.findViewById(R.id.tv_caogaoxiang_count).getVisibility() == View.VISIBLE);
        assertEquals("全部诊所", text(h, R.id.tv_clinicname));
    }

    @Test
    public void homeSearchAndDoingGoToPatientsPullRefreshes() throws Exception {
        doctor("13800000817", true);
        MainActivity a = main();
        View h = home();
        EditText search = h.findViewById(R.id.edit_name);
        // Searching with an empty box only shows a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入患者姓名", toast());
        tap(h, R.id.layout_zhensuo);
        popup().performItemClick(0); // a clinic change posts a sticky reload before the tab is built
        drainCalls();
        // Counts caseList requests until the interceptor is closed after the first pass.
        java.util.concurrent.atomic.AtomicInteger lists = new java.util.concurrent.atomic.AtomicInteger();
        AutoCloseable counted = intercept(c -> {
            lists.addAndGet(c.request().url().encodedPath().endsWith("/caseList") ? 1 : 0);
            return c.proceed(c.request());
        });
        for (String name : new String[]{"治疗中丁", "待确认丙", "待处理乙"}) { // the 进行中 card first, the tab not yet built
            click(a, R.id.tab_home);
            if (name.startsWith("治")) {
                tap(h, R.id.layout_doing); // the 进行中 card
            } else {
                // Searches by the part after the third character, e.g. "待确认丙" gives "丙".
                search.setText(name.substring(3));
                search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                idleFor(10);
            }
            assertTrue(a.findViewById(R.id.tab_patient).isSelected());
            see(frag(PatientFragment.class), ROWS, name);
            if (name.startsWith("治")) {
                assertEquals(1, lists.get()); // building the tab asks for its list once
                counted.close();
            }
            // After each jump to the patients tab, the home search box is empty.
            assertEquals("", search.getText().toString());
        }
        click(a, R.id.tab_home);
        // The name is changed on the server so that a successful refresh shows on the greeting.
        call(P + "updateDoctorUserInfo", token, map("doctorName", "李医生"));
        for (boolean down : new boolean[]{true, false}) { // with no connection a pull ends with a message, and the next one refreshes
            // reply(..., null) makes user-info requests fail for the first pull; a null resource
            // is allowed in try-with-resources.
            try (AutoCloseable off = down ? reply("/getDoctorUserInfo", null) : null) {
                pull(h);
                if (down) {
                    waitUntil(() -> "加载失败,请检查网络后重试".equals(toast()));
                }
            }
        }
        waitUntil(() -> text(h, R.id.tv_doctorname).startsWith("李医生,"));
        drainCalls();
        assertEquals(3, ((android.view.ViewGroup) h.findViewById(R.id.layoutdots)).getChildCount()); // a dot a picture
    }

    @Test
    public void caseRowsOpenDeleteStarRestartEditPlanFollowUpLog() throws Exception {
        doctor("13800000818", true);
        // 复诊辰 goes to state 9, then gets two follow-ups. The first follow-up runs to 9, and the
        // second's forward to 12 runs only issuePlan and confirmCase with type "2". A restart
        // follows.
        String id = kase("复诊辰", "C1001", "9");
        for (int st : new int[]{9, 12}) { // two follow-ups, the second one's plan abandoned, then restarted
            call(P + "submitFollow", token, map("caseId", id));
            forward(id, st);
        }
        call(P + "caseRestartTreatment", token, map("caseId", id));
        MainActivity a = main();
        View h = home();
        tap(h, R.id.tv_caogaoxiang);
        row(h, LIST, "草稿甲").performClick();
        // A draft row opens the new-case form in draft mode.
        assertEquals("draft", nextStarted(CreateMessageActivity.class).getStringExtra("editcaseType"));
        row(h, LIST, "草稿甲").findViewById(R.id.btn_delete).performClick();
        sure("确认删除吗？");
        // The draft tab now shows the restarted follow-up case only.
        see(h, LIST, "复诊辰");
        assertEquals(0, call(P + "caseInfo", token, map("caseId", ids.get("草稿甲"))).getInt("code"));

        tap(h, R.id.tv_daiqueren);
        row(h, LIST, "待确认丙").findViewById(R.id.btn_fangan).performClick();
        opens(FanganActivity.class, "caseID", "待确认丙");
        tap(h, R.id.tv_jinxingzhong);
        View doing = row(h, LIST, "治疗中丁");
        assertEquals("添加复诊", text(doing, R.id.btn_addfuzhen));
        doing.findViewById(R.id.btn_addfuzhen).performClick();
        opens(FuzhenActivity.class, "fuzhenCaseId", "治疗中丁");
        doing.findViewById(R.id.btn_log).performClick();
        opens(PatientLogActivity.class, "caseId", "治疗中丁");
        // Pressing the star twice marks and then unmarks the case. Each press shows its toast,
        // sets caseMark to "1" and then "0", and the icon's selected state follows.
        for (String[] star : new String[][]{{"标记成功", "1"}, {"已取消标记", "0"}}) {
            doing.findViewById(R.id.layout_collect).performClick();
            waitUntil(() -> star[0].equals(toast()));
            assertEquals(star[1], base("治疗中丁", "caseMark"));
            assertEquals(star[1].equals("1"), doing.findViewById(R.id.iv_collect).isSelected());
        }

        View pf = patients();
        tap(pf, R.id.btn_fangqi);
        see(pf, ROWS, "已放弃庚");
        row(pf, ROWS, "已放弃庚").findViewById(R.id.btn_restart).performClick();
        sure("确认重启治疗吗？");
        waitUntil(() -> "重启成功，请重新提交病例".equals(toast()));
        see(pf, ROWS, ""); // 已放弃 reloaded
        // The restarted case's latest status on the server is "0".
        assertEquals("0", base("已放弃庚", "latestStatus"));
        tap(pf, R.id.btn_all_gender);
        // The drawer's all-gender filter shows every case, including the restarted follow-up.
        see(pf, ROWS, ALL + ",复诊辰");
        click(a, R.id.tab_home);
        tap(h, R.id.tv_caogaoxiang);
        see(h, LIST, "已放弃庚,复诊辰");
        for (View root : new View[]{h, pf}) { // edit: the restarted first visit, or the restarted 2nd follow-up
            int list = root == h ? LIST : ROWS;
            row(root, list, "已放弃庚").findViewById(R.id.btn_edit).performClick();
            assertEquals("first", nextStarted(CreateMessageActivity.class).getStringExtra("editcaseType"));
            row(root, list, "复诊辰").findViewById(R.id.btn_edit).performClick();
            assertEquals("second", nextStarted(FuzhenActivity.class).getStringExtra("editcaseType"));
        }
    }

    @Test
    public void patientsStatusTabsDrawerResetQuickSearch() throws Exception {
        doctor("13800000815", true);
        // Adds cases in more states. 归档壬 is also filed, 女童子 is a girl born 2022 with features
        // "0,3", 星标丑 is starred and born 2010, and 复诊寅 gets a follow-up.
        kase("待收货辛", "C1002", "8");
        call(P + "caseFile", token, map("caseId", kase("归档壬", "C1001", "10")));
        kase("女童子", "C1001", "1", "caseGender", "2", "caseBirth", "2022-01-01", "caseFeatures", "0,3");
        call(P + "markerStar", token, map("caseId", kase("星标丑", "C1001", "1", "caseBirth", "2010-01-01")));
        call(P + "submitFollow", token, map("caseId", kase("复诊寅", "C1002", "9")));
        String all = ALL + ",待收货辛,归档壬,女童子,星标丑,复诊寅";
        // Backdates the creation time in the server store, so the row shows that date rather than
        // today's.
        record("归档壬").put("caseCreateTime", "2020-01-02 08:30:00");
        main();
        View pf = patients();
        assertEquals("2020-01-02", text(row(pf, ROWS, "归档壬"), R.id.tv_createtime)); // made then, changed since
        // status tabs (appCaseStatus 1..7, 8), then each drawer filter with 搜索 and 重置
        Object[] steps = {R.id.btn_daichuli, "待处理乙,女童子,星标丑,复诊寅", R.id.btn_daiqueren, "待确认丙", R.id.btn_bohui, "驳回戊",
            R.id.btn_daishouhuo, "待收货辛", R.id.btn_yiwancheng, "已完成己", R.id.btn_fangqi, "已放弃庚", R.id.btn_guidang, "归档壬",
            R.id.btn_all_gender, all, R.id.btn_girl, "女童子", R.id.btn_12_up, "星标丑",
            R.id.btn_kaihe, "女童子", R.id.btn_xing, "星标丑", R.id.btn_fuzhen1, "复诊寅"};
        // Pairs of button and expected names. From index 16 (btn_all_gender) on, the buttons are
        // drawer filters, which apply only after 搜索, and 重置 then brings back every case.
        for (int i = 0; i < steps.length; i += 2) {
            tap(pf, (Integer) steps[i]);
            if (i > 14) {
                tap(pf, R.id.btn_search);
            }
            see(pf, ROWS, (String) steps[i + 1]);
            if (i > 14) {
                tap(pf, R.id.btn_reset);
                see(pf, ROWS, all);
            }
        }
        tap(pf, R.id.btn_select);
        idleFor(500);
        shot(ctl.get());
        // the quick search box, then the drawer's case number and name boxes
        Object[] boxes = {R.id.search_name, "丑", "星标丑", R.id.search_name, "", all, R.id.edit_bingli, ids.get("待确认丙"),
            "待确认丙", R.id.edit_bingli, "", all, R.id.edit_name, "已", "已完成己,已放弃庚"};
        // Triples of box, text and expected names. The quick search box (i = 0, 3) filters as its
        // text changes, while the drawer's boxes (i = 6, 9, 12) need 搜索.
        for (int i = 0; i < boxes.length; i += 3) {
            ((EditText) pf.findViewById((Integer) boxes[i])).setText((String) boxes[i + 1]);
            if (i > 3) {
                tap(pf, R.id.btn_search);
            }
            see(pf, ROWS, (String) boxes[i + 2]);
        }
        tap(pf, R.id.edit_time);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        ((android.widget.DatePicker) picker.findViewById(R.id.datePickerStart)).updateDate(c.get(1), c.get(2), c.get(5));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // The field shows the start date unpadded, with MONTH plus one, followed by ～.
        assertTrue(text(pf, R.id.edit_time).startsWith(c.get(1) + "-" + (c.get(2) + 1) + "-" + c.get(5) + "～"));
        tap(pf, R.id.btn_search);
        // No case was created from tomorrow on, so the list is empty and the no-data view shows.
        see(pf, ROWS, "");
        assertEquals(View.VISIBLE, pf.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void patientsPageOnScrollSearchAndTabRestartPaging() throws Exception {
        doctor("13800000816", false);
        kase("待确认卯", "C1001", "3");
        // 25 pending cases plus 待确认卯 give 26 in all, more than one 20-row page.
        for (int i = 1; i <= 25; i++) {
            kase(String.format("病例%02d", i), "C1001", "1");
        }
        main();
        View pf = patients();
        EditText quick = pf.findViewById(R.id.search_name);
        // Pairs of action and expected row count. The first page gives 20; scrolling to the end
        // loads the other 6 for 26. "病例2" matches 病例20 to 病例25 for 6 rows, and clearing the box
        // gives 20 again. The pending tab shows 20 of its 25 cases, and a scroll loads the other
        // 5.
        Object[] steps = {null, 20, R.id.selectdata, 26, "病例2", 6, "", 20, R.id.btn_daichuli, 20, R.id.selectdata, 25};
        for (int i = 0; i < steps.length; i += 2) {
            if (steps[i] instanceof String) {
                quick.setText((String) steps[i]);
            } else if (steps[i] != null && (Integer) steps[i] == ROWS) { // the list loads its next page when it stops at its end
                ((RecyclerView) pf.findViewById(ROWS)).smoothScrollBy(0, 100000);
                idleFor(3000);
            } else if (steps[i] != null) {
                tap(pf, (Integer) steps[i]);
            }
            int n = (Integer) steps[i + 1];
            waitUntil(() -> names(pf, ROWS).size() == n);
        }
        // 待确认卯 is not a pending case, so the pending tab never lists it.
        assertFalse(names(pf, ROWS).contains("待确认卯"));
        // a refused reply, an error page, then a next page lost: each is told, and a new search then replaces the list
        tap(pf, R.id.btn_all_gender);
        waitUntil(() -> names(pf, ROWS).size() == 20);
        // A reply with code 0, a non-JSON error page, and a failed request for the next page while
        // scrolling; each must show the load-failure toast.
        Object[] bad = {"{\"code\":0,\"msg\":\"参数错误\"}", R.id.btn_daichuli, "<html>502 Bad Gateway</html>", R.id.btn_daichuli, null, ROWS};
        for (int i = 0; i < bad.length; i += 2) {
            String body = (String) bad[i];
            try (AutoCloseable off = reply("/caseList", body == null ? null : r -> body)) {
                // The toast count taken before the action makes the wait need a new toast, not the
                // previous failure's one.
                int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
                if ((Integer) bad[i + 1] == ROWS) {
                    ((RecyclerView) pf.findViewById(ROWS)).smoothScrollBy(0, 100000);
                    idleFor(3000);
                } else {
                    tap(pf, (Integer) bad[i + 1]);
                }
                waitUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts && "加载失败,请检查网络后再试试".equals(toast()));
            }
        }
        // After the failures, a new search still replaces the list with its 6 matches.
        quick.setText("病例2");
        waitUntil(() -> names(pf, ROWS).size() == 6);
    }

    @Test
    public void lastDraftDeletedItsTabShowsNoData() throws Exception {
        doctor("13800000824", false);
        kase("草稿甲", "C1001", "");
        main();
        View h = home();
        tap(h, R.id.tv_caogaoxiang);
        row(h, LIST, "草稿甲").findViewById(R.id.btn_delete).performClick();
        reply("/doctorHomePageData", r -> r.replace("\"drafts\":[]", "\"drafts\":null")); // the reload's reply leaves out the emptied list, as the tab clicks allow for
        sure("确认删除吗？");
        // Deleting the only draft leaves the draft tab selected, with an empty list and the
        // no-data view.
        waitUntil(() -> h.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, call(P + "caseInfo", token, map("caseId", ids.get("草稿甲"))).getInt("code"));
        assertTrue(h.findViewById(R.id.tv_caogaoxiang).isSelected());
        assertEquals(Collections.emptyList(), names(h, LIST));
    }

    @Test
    public void leavingTheMainScreenWithCallsOut() throws Exception {
        doctor("13800000825", false);
        MainActivity a = main();
        View h = home();
        patients();
        click(a, R.id.tab_home);
        // Copies the fragments built so far, before destruction removes them from the manager.
        List<Fragment> built = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        java.util.concurrent.CountDownLatch gone = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicInteger userInfo = new java.util.concurrent.atomic.AtomicInteger();
        // Holds every request until the latch opens. The second user-info request gets a 401
        // reply, and every home-page request fails with IOException.
        intercept(c -> { // answered once the screen is gone: the session ends after the first user info, the home page fails
            String path = c.request().url().encodedPath();
            int n = path.endsWith("/getDoctorUserInfo") ? userInfo.incrementAndGet() : 0;
            try {
                gone.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            if (path.endsWith("/doctorHomePageData")) {
                throw new java.io.IOException("no connection");
            }
            return n == 2 ? replyWith(c, "{\"code\":401,\"msg\":\"登录已失效，请重新登录\"}") : c.proceed(c.request());
        });
        pull(h); // the refresh, then its banner and home page
        waitUntil(() -> userInfo.get() == 1);
        ctl.pause().resume(); // an unreviewed doctor's user info is asked for again
        waitUntil(() -> userInfo.get() == 2);
        click(a, R.id.tab_share); // the shared cases
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Collects uncaught exceptions from any thread during teardown; the previous handler is
        // restored in finally.
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // The screen is destroyed first, and then the held requests are released, so their
            // replies arrive after it is gone.
            ctl.pause().stop().destroy();
            gone.countDown();
            drainCalls();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        assertEquals("[]", crashes.toString());
        nextStarted(LoginActivity2.class); // the ended session still leads to the login screen
        // Each fragment built earlier must have unregistered from the default EventBus.
        for (Fragment f : built) {
            assertFalse(f + " still subscribed", org.greenrobot.eventbus.EventBus.getDefault().isRegistered(f));
        }
    }

    @Test
    public void sharedCaseOpensExample() throws Exception {
        doctor("13800000820", false);
        // Uses the first banner picture as the case's front photo, so the example page shows one
        // picture.
        String pic = call("/api/pub/doctor/v1/banner", token, null).getJSONObject("data").getJSONArray("bannerAPP").getString(0);
        String id = kase("鑫案例", "C1001", "10", "caseFacePositive", pic, "caseFeatures", "0,3");
        // The admin share call returns the share id that the example row passes on.
        ids.put("share", call("/admin/share", null, map("caseId", id)).getString("data"));
        click(main(), R.id.tab_share);
        View df = frag(DoctorFragment.class);
        // The shared list shows the patient name masked as 鑫**.
        waitUntil(() -> names(df, R.id.listview).contains("鑫**"));
        row(df, R.id.listview, "鑫**").performClick();
        Intent i = nextStarted(ExampleDetailActivity.class);
        assertEquals(ids.get("share"), i.getStringExtra("shareCaseId"));
        ExampleDetailActivity e = launch(ExampleDetailActivity.class, i);
        View v = e.getWindow().getDecorView();
        waitUntil(() -> "鑫**".equals(text(v, R.id.tv_name)));
        // Features "0,3" are shown as the two labels in this assertion.
        assertEquals("病例特征：牙列拥挤、开合", text(v, R.id.tv_features));
        assertEquals(1, ((RecyclerView) e.findViewById(R.id.pic_listview)).getAdapter().getItemCount());
        shot(e);
    }

    @Test
    public void mineHeaderDialDownloadRows() throws Exception {
        doctor("13800000821", false);
        kase("下载未", "C1001", "1");
        MainActivity a = main();
        click(a, R.id.tab_mine);
        View m = frag(MineFragment.class);
        // A newly registered doctor is shown as 未审核.
        assertEquals("王医生 13800000821 未审核", text(m, R.id.tv_name) + " " + text(m, R.id.tv_phone) + " " + text(m, R.id.tv_status));
        shot(a);
        tap(m, R.id.tv_tel);
        // Denying the call permission shows a toast and places no call; the second tap is granted
        // and asks for confirmation.
        assertArrayEquals(new String[]{android.Manifest.permission.CALL_PHONE}, answerPermission(false));
        assertEquals("请允许拨打电话权限后使用此功能", toast());
        tap(m, R.id.tv_tel);
        answerPermission(true);
        sure("确认拨打000-55501234吗？");
        Intent dial = nextImplicit();
        assertEquals(Intent.ACTION_CALL + " tel:000-55501234", dial.getAction() + " " + dial.getDataString());
        tap(m, R.id.layout_download);
        // The download row opens a view intent whose URL serves a file that lists the doctor's
        // case.
        Intent csv = nextImplicit();
        assertEquals(Intent.ACTION_VIEW, csv.getAction());
        assertTrue(new String(new URL(csv.getDataString()).openStream().readAllBytes(), "UTF-8").contains("下载未"));
        // Pairs of row and the activity it starts.
        Object[] rows = {R.id.layout_info, PersonalInfoActivity.class, R.id.layout_clinic, DefaultAddressActivity.class,
            R.id.layout_addresss, ClinicActivity.class, R.id.layout_top, MyInfoActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            tap(m, (Integer) rows[i]);
            nextStarted((Class<?>) rows[i + 1]);
        }
    }

    /**
     * Reads the unread total from the server as a string, for comparison with the home badge.
     */
    private String unread() throws Exception {
        return "" + call("/api/pub/manage/v1/getMsgNumber", token, null).getJSONObject("data").getInt("total");
    }

    @Test
    public void messagesReadOneClearAllHomeCountFollows() throws Exception {
        doctor("13800000822", true);
        main();
        View h = home();
        int n = Integer.parseInt(unread());
        waitUntil(() -> text(h, R.id.tv_message_count).equals("" + n));
        tap(h, R.id.iv_message);
        MessageActivity m = launch(MessageActivity.class, nextStarted(MessageActivity.class));
        RecyclerView rv = m.findViewById(R.id.message_listview);
        // Waits until all unread messages are in the adapter and at least one row is laid out.
        waitUntil(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0);
        View first = rv.getChildAt(0);
        assertEquals("已放弃庚 待确认 已放弃", text(first, R.id.tv_huanzhe_name) + " " + text(first, R.id.tv_caozuo)
                + " " + text(first, R.id.tv_status));
        shot(m);
        first.performClick();
        waitUntil(() -> unread().equals("" + (n - 1)));
        ctl.pause().resume();
        waitUntil(() -> text(h, R.id.tv_message_count).equals("" + (n - 1)));
        click(m, R.id.tv_clear);
        sure("确认清空全部消息吗？");
        waitUntil(() -> "消息已清空".equals(toast()) && m.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        ctl.pause().resume();
        // Once messages are cleared, the home badge is hidden.
        waitUntil(() -> h.findViewById(R.id.tv_message_count).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void caseLogListsStateChangesNewestFirst() throws Exception {
        doctor("13800000823", false);
        String id = kase("日志午", "C1001", "3");
        call(P + "confirmCase", token, map("caseId", id, "type", "0", "remarks", "咬合需调整"));
        call("/admin/issuePlan", null, map("caseId", id));
        call(P + "confirmCase", token, map("caseId", id, "type", "1"));
        call("/admin/ship", null, map("caseId", id, "expressNumber", "SF123456789012"));
        // forward repeats issuePlan, confirmCase and ship before deliver and complete. The
        // expected log has one entry for each of those three, so only deliver and complete add
        // rows here.
        forward(id, 10);
        main();
        tap(home(), R.id.tv_complete);
        row(home(), LIST, "日志午").findViewById(R.id.btn_log).performClick();
        PatientLogActivity log = launch(PatientLogActivity.class, nextStarted(PatientLogActivity.class));
        ListView lv = log.findViewById(R.id.log_listview);
        waitUntil(() -> lv.getAdapter() != null);
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row fresh, whether or not it is on
            // screen.
            View r = lv.getAdapter().getView(i, null, lv);
            got.append(text(r, R.id.tv_status)).append(' ').append(text(r, R.id.tv_content));
            for (int extra : new int[]{R.id.tv_kuaidi, R.id.tv_beizhu}) {
                // The express number and remark lines are added only where the row shows them.
                got.append(r.findViewById(extra).getVisibility() == View.VISIBLE ? " " + text(r, extra) : "");
            }
            got.append('|');
        }
        assertEquals("已完成 治疗完成|治疗中 已签收|待收货 矫治器已发货 快递单号:SF123456789012|生产中 确认方案|待确认 出具方案|"
                + "已驳回 驳回方案 备注:咬合需调整|待确认 出具方案|待处理 提交病例|", got.toString());
        shot(log);
    }
}
