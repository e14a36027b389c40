/*
 * Robolectric tests for CreateMessageActivity, the six-page case form, and for the photo grid
 * adapters on their own. A content provider serves picker files from the cache directory, and the
 * setup and teardown fix the storage root and reset FileProvider's cached roots for each test.
 * Helpers log in with a clinic, go through WelcomeActivity to MainActivity, save a nearly complete
 * draft through saveCaseTemp and reopen it from the drafts tab. The tests tap through the pages,
 * read each validation message from the latest toast and compare what editCaseTemp returns with
 * the URLs held in CaseManager.
 */
package com.welnelio.test;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.activity.CaseDetailActivity;
import com.welnelio.test.activity.CreateMessageActivity;
import com.welnelio.test.activity.DefaultAddressActivity;
import com.welnelio.test.activity.SpaceImageDetailActivity;
import com.welnelio.test.activity.WelcomeActivity;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorDataManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CommitDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The case form: create, save, upload, preview and submit a case (CreateMessageActivity). */
public class CaseFormTest extends AppTestBase {
    /**
     * Authority under which Files is registered; file() builds content Uris with it, so the two
     * must match.
     */
    private static final String AUTH = "com.welnelio.test.testfiles";
    private String token;

    /** The picker's files: the app's cache dir, answering _data, _size and the name. */
    public static class Files extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
            File f = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(cols != null ? cols : new String[]{"_data", "_size"});
            MatrixCursor.RowBuilder row = c.newRow();
            for (String n : c.getColumnNames()) {
                row.add("_data".equals(n) ? f.getPath() : "_size".equals(n) ? f.length() : f.getName());
            }
            return c;
        }

        /**
         * Only query is used by the tests; the writing operations change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void device() throws Exception {
        Robolectric.setupContentProvider(Files.class, AUTH);
        // The form writes camera photos to external storage, so storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // HEAD_ICON_DIC was fixed when the class first loaded: keep that storage root, as a device does
        ShadowEnvironment.setExternalStorageDirectory(new File(CreateMessageActivity.HEAD_ICON_DIC).getParentFile().toPath());
        // Cached FileProvider roots are also cleared before the test, not only after it.
        forgetFileRoots();
    }

    /** FileProvider keeps the storage root it first saw, while each test has its own. */
    @After
    public void forgetFileRoots() throws Exception {
        // FileProvider keeps parsed path roots in this private static map; clearing it makes the
        // next Uri lookup read the current storage root.
        java.lang.reflect.Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** A small file in the cache dir (a JPEG for .jpg): its file Uri, or with content its provider Uri. */
    private static Uri file(String name, boolean content) {
        // Writes a 40×30 JPEG under any name, including ".stl", ".zip" or ".mp4"; with content
        // true the Uri goes through Files, otherwise it is a file Uri.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            // A write failure fails the test at once instead of leaving an empty file for later
            // steps.
            throw new AssertionError(e);
        }
        return content ? Uri.parse("content://" + AUTH + "/" + name) : Uri.fromFile(f);
    }

    private void login(String phone) {
        token = loginAs(phone);
        // The clinic added here is the C1001 that draft() refers to and whose plans the new-case
        // form lists.
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1001", "clinicName", "北京市朝阳区微笑口腔诊所"));
    }

    private static MainActivity main() {
        // WelcomeActivity loads the user and starts MainActivity after a delay; idling 1600 ms
        // lets that start happen, so nextStarted finds the intent.
        launch(WelcomeActivity.class);
        until(() -> UserInInfoManager.getInstance().getUserInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        MainActivity m = launch(MainActivity.class, nextStarted(MainActivity.class));
        // The public data and the doctor page data are both needed before the tabs and the
        // new-case button work.
        until(() -> UserInInfoManager.getInstance().getPublicDataBean() != null && DoctorDataManager.getInstance().getDoctorPageData() != null);
        settle(300);
        return m;
    }

    private CreateMessageActivity newCase(String phone) {
        login(phone);
        click(main(), R.id.tab_new_case);
        return launch(CreateMessageActivity.class, nextStarted(CreateMessageActivity.class));
    }

    /** 草稿箱, first row: the row (a draft; "之前已进行到第6步" → 确定) or its 编辑初诊 button. */
    private static CreateMessageActivity fromDrafts(boolean row) {
        // With row true the row itself is tapped and the form offers to resume at step 6, which
        // lands on page index 5; with row false the 编辑初诊 button opens the form without that
        // question.
        MainActivity m = main();
        click(m, R.id.tv_caogaoxiang);
        RecyclerView list = m.findViewById(R.id.list_data);
        until(() -> list.getChildCount() > 0);
        (row ? list.getChildAt(0) : list.getChildAt(0).findViewById(R.id.btn_edit)).performClick();
        CreateMessageActivity a = launch(CreateMessageActivity.class, nextStarted(CreateMessageActivity.class));
        if (row) {
            until(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("之前已进行到第6步,是否继续?", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            until(() -> tab(a) == 5);
        }
        return a;
    }

    private static String url(String name) {
        return host() + "/files/p/" + name;
    }

    /** A draft at step 6 (all but the diagnosis), saved through saveCaseTemp. */
    private String draft(String... extra) {
        // Every field of steps 1 to 6 except the diagnosis, so a reopened draft resumes at step 6;
        // the photo URLs are built by url() and point at the test host.
        Map<String, String> m = map("caseName", "张三", "caseGender", "1", "caseBirth", "2014-05-01", "casePhone", "13911112222",
                "clinicId", "C1001", "casePlan", "1", "casePlanName", "早期矫治方案", "caseComplaint", "牙列拥挤",
                "caseFeatures", "0,5,6", "caseTemporomandibular", "正常", "caseBadHabits", "无", "caseEarlyCorrection", "无",
                "caseMedicalHistory", "无", "caseAllergyHistory", "无", "caseTooths", "无", "caseInheritance", "无",
                "caseMotivation", "自身意愿", "caseXOne", url("x1.jpg"), "caseXTwo", url("x2.jpg"), "isCt", "否",
                "dataType", "1", "oralType", "1", "maxillaryUrl", url("u.stl"), "mandibleUrl", url("l.stl"));
        for (String k : ("caseFacePositive,caseFaceSide,caseFaceSmile,caseLeftOcclusion,casePositive,caseRightOcclusion,"
                + "caseUpperOcclusion,caseLowerOcclusion,caseNinetyOcclusion").split(",")) {
            m.put(k, url(k + ".jpg"));
        }
        m.putAll(map(extra));
        return call("/api/pri/doctor/v1/saveCaseTemp", token, m).optJSONObject("data").optString("caseId");
    }

    /**
     * Reads the draft back and joins the asked-for values with single spaces; a missing or empty
     * value adds an empty string, so "caseFeatures caseFeaturesOther" can give "4 ".
     */
    private String saved(String id, String keys) {
        JSONObject c = call("/api/pri/doctor/v1/editCaseTemp", token, map("caseId", id)).optJSONObject("data");
        StringBuilder sb = new StringBuilder();
        for (String k : keys.split(" ")) {
            sb.append(sb.length() == 0 ? "" : " ").append(c.optString(k));
        }
        return sb.toString();
    }

    private static CaseManager cm() {
        return CaseManager.getInstance();
    }

    private static void until(Callable<Boolean> c) {
        waitUntil(() -> {
            // Runs 50 ms of main-thread work before each check, so results posted by background
            // requests land between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return c.call();
        });
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads a TextView from either a Dialog or an Activity; any other object fails with a
     * ClassCastException.
     */
    private static String text(Object a, int id) {
        return ((TextView) (a instanceof Dialog ? ((Dialog) a).findViewById(id) : ((Activity) a).findViewById(id))).getText().toString();
    }

    private static void clicks(Activity a, int... ids) {
        for (int id : ids) {
            click(a, id);
        }
    }

    /**
     * The toast is read right after the click, so this fits only checks that answer without
     * waiting for the network.
     */
    private static void expect(Activity a, int id, String msg) {
        click(a, id);
        assertEquals(msg, toast());
    }

    private static int tab(CreateMessageActivity a) {
        return ((TabLayout) a.findViewById(R.id.layout_tab)).getSelectedTabPosition();
    }

    private static void toTab(CreateMessageActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.layout_tab)).getTabAt(i).select();
        // Gives the page switch 50 ms to apply before the next tap on that page.
        settle(50);
    }

    /** Taps row pos of a list on the shown page, then 拍照 (item 0) or 从相册选择 (1) in the bottom dialog. */
    private static void slot(Activity a, int listId, int pos, int item) {
        settle(50);
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        settle(50);
        grantIfAsked();
        if (item >= 0) {
            ShadowDialog.getLatestDialog().findViewById(item == 0 ? R.id.tv_top1 : R.id.tv_top2).performClick();
            grantIfAsked();
        }
    }

    private static void answer(Activity a, Intent data) {
        // Replies RESULT_OK to the activity the app most recently started for a result; null data
        // is what the camera returns.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        settle(50);
    }

    private static void pick(Activity a, String... names) {
        // All names go into one ClipData as content Uris, and the first is also the intent's data,
        // as a multi-select album returns.
        ClipData clip = ClipData.newRawUri("", file(names[0], true));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(file(names[i], true)));
        }
        Intent data = new Intent().setData(clip.getItemAt(0).getUri());
        data.setClipData(clip);
        answer(a, data);
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The progress dialog shown for the picked batch closes only after the last file is
        // uploaded.
        until(() -> !uploading.isShowing()); // the whole batch is uploaded
    }

    private static void chooseFile(Activity a, int buttonId, String name) {
        click(a, buttonId);
        // Videos are given as content Uris, so their size is read through Files' _size column;
        // other files as file Uris.
        answer(a, new Intent().setData(file(name, name.endsWith(".mp4"))));
    }

    private static void pickDate(Activity a, int year) {
        click(a, R.id.tv_selectdate);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 and day 7 give March 7th: the year 2015 is
        // saved as "2015-03-07".
        d.updateDate(year, 2, 7);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(20);
    }

    @Test
    public void newCaseStepByStep() {
        CreateMessageActivity a = newCase("13800000901");
        expect(a, R.id.tv_ziliao_save, "请输入姓名");
        type(a, R.id.edit_name, "李小明");
        click(a, R.id.btn_girl);
        pickDate(a, 2015);
        type(a, R.id.edit_tel, "13912345678");
        type(a, R.id.edit_tv_parentname, "王芳");
        // An ACTION_UP touch opens the relation popup; item 0 is saved as caseRelationship 父亲.
        a.findViewById(R.id.edit_relation).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        until(() -> ((RecyclerView) a.findViewById(R.id.fangan_list)).getChildCount() > 0);
        slot(a, R.id.fangan_list, 3, -1); // the last of the clinic's 4 plans is laid out too
        click(a, R.id.tv_ziliao_save);
        // The first save creates the case, after which CaseManager holds its id.
        until(() -> "保存成功".equals(toast()));
        String id = cm().getCaseID();
        assertEquals("李小明 2 2015-03-07 13912345678 王芳 父亲 C1001 4",
                saved(id, "caseName caseGender caseBirth casePhone caseParentName caseRelationship clinicId casePlan"));
        click(a, R.id.tv_ziliao_next);
        until(() -> tab(a) == 1);

        expect(a, R.id.tv_linchuang_save, "请填写患者主诉");
        type(a, R.id.edit_name, "牙齿不齐");
        // These taps are saved as caseFeatures "4,5", caseTangent 是, the TMJ joint 正常, no habits
        // and the motivation 自身意愿.
        clicks(a, R.id.btn_qianyafanhe, R.id.tv_qieduiqie, R.id.btn_houyafanhe, R.id.btn_zhengchang, R.id.tv_kouqiangbuliang_wu,
                R.id.tv_wujiaozhengshi, R.id.tv_wuquanhenbing, R.id.tv_noguominshi, R.id.tv_noyachiwaishang, R.id.tv_noyichuan,
                R.id.tv_zishenyiyuan);
        click(a, R.id.tv_ziliao_next);
        until(() -> tab(a) == 2);
        assertEquals("4,5 是 正常 无 自身意愿", saved(id, "caseFeatures caseTangent caseTemporomandibular caseBadHabits caseMotivation"));

        expect(a, R.id.next_photo, "请上传正面照");
        slot(a, R.id.listview_mianxiang, 0, 1);
        // Three album picks from the first face slot are enough to fill the three face slots, and
        // six fill the mouth grid.
        pick(a, "f1.jpg", "f2.jpg", "f3.jpg");
        slot(a, R.id.listview_mouth, 0, 1);
        pick(a, "m1.jpg", "m2.jpg", "m3.jpg", "m4.jpg", "m5.jpg", "m6.jpg");
        // The last face and mouth URLs are set only when each batch has been uploaded.
        until(() -> cm().getJiushi_url() != null && cm().getWeixiao_url() != null);
        click(a, R.id.next_photo);
        until(() -> tab(a) == 3);

        expect(a, R.id.next_x, "请上传X光全景照");
        slot(a, R.id.listview_x, 0, 1);
        pick(a, "x1.jpg", "x2.jpg");
        until(() -> cm().getCewei_x_url() != null);
        // Both X-rays are in, so the next check is the CT question; btn_cancel answers it with no.
        expect(a, R.id.next_x, "请选择是否提交CT");
        click(a, R.id.btn_cancel);
        click(a, R.id.next_x);
        until(() -> tab(a) == 4);

        expect(a, R.id.next_yamo, "请选择口扫或者牙模");
        click(a, R.id.tv_bendi);
        // With local upload chosen the upper-jaw file is required first; the chosen file names are
        // then shown beside the buttons.
        expect(a, R.id.next_yamo, "请上传上颌文件");
        chooseFile(a, R.id.btn_shenghe_file, "upper.stl");
        chooseFile(a, R.id.btn_xiahe_file, "lower.stl");
        until(() -> text(a, R.id.tv_xiahe_file).equals("lower.stl") && text(a, R.id.tv_shenghe_file).equals("upper.stl"));
        click(a, R.id.next_yamo);
        until(() -> tab(a) == 5);
        // Step 6, isCt 否 and oralType 1 are saved, and each saved URL equals the one CaseManager
        // holds for that slot.
        assertEquals("6 否 1 " + cm().getZhengmian_url() + " " + cm().getZhengmiankounei_url() + " " + cm().getYouceyaohe_url()
                + " " + cm().getCewei_x_url() + " " + cm().getXiahe_kousao(), saved(id,
                "step isCt oralType caseFacePositive casePositive caseRightOcclusion caseXTwo mandibleUrl"));
    }

    @Test
    public void uploadsLandInTheSavedCase() throws Exception {
        login("13800000902");
        String id = draft();
        // Turns an empty occlusionUrl in editCaseTemp replies into JSON null, so the form must
        // cope with a scan that was never uploaded.
        reply("/editCaseTemp", r -> r.replace("\"occlusionUrl\":\"\"", "\"occlusionUrl\":null")); // a scan never uploaded
        CreateMessageActivity a = fromDrafts(true);
        toTab(a, 2);
        // The camera result carries no data; the app reads the photo from headIcon.jpg in
        // HEAD_ICON_DIC, so a JPEG is moved there first.
        new File(file("cam.jpg", false).getPath()).renameTo(new File(CreateMessageActivity.HEAD_ICON_DIC, "headIcon.jpg"));
        ((RecyclerView) a.findViewById(R.id.listview_other)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first tap asks for both storage permissions; answerPermission grants them and
        // returns what was requested.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                answerPermission(true));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top1).performClick();
        // Denying the camera permission shows the 请允许相机权限后使用 toast; the next slot() call grants
        // it.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, answerPermission(false));
        assertEquals("请允许相机权限后使用", toast());
        slot(a, R.id.listview_other, 0, 0);
        answer(a, null);
        until(() -> cm().getFanhehoutui_qita_url() != null);
        List<Pic> others = ((OtherAdapter) ((RecyclerView) a.findViewById(R.id.listview_other)).getAdapter()).getList();
        // The camera photo is listed in the other-photos grid by its file Uri.
        assertEquals(Uri.fromFile(new File(CreateMessageActivity.HEAD_ICON_DIC, "headIcon.jpg")), others.get(0).getPath());
        String old = cm().getZhengmian_url();
        slot(a, R.id.listview_mianxiang, 0, 1);
        pick(a, "new.jpg");
        until(() -> !old.equals(cm().getZhengmian_url()));
        String shot = cm().getFanhehoutui_qita_url();
        slot(a, R.id.listview_other, 0, 0); // 预览编辑 of the camera photo
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The editor returns its result to the form by hand; rotating and saving it yields a new
        // upload URL and a new file path from the savePath extra.
        SpaceImageDetailActivity s = launch(SpaceImageDetailActivity.class, r.intent);
        clicks(s, R.id.tv_rotate, R.id.tv_save);
        shadowOf(a).receiveResult(r.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        until(() -> !shot.equals(cm().getFanhehoutui_qita_url()));
        assertEquals(Uri.fromFile(new File(shadowOf(s).getResultIntent().getStringExtra("savePath"))), others.get(0).getPath());
        Uri big = file("big.mp4", true);
        try (RandomAccessFile f = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4"), "rw")) {
            // setLength makes a 3 GB file without writing data; its size, read through Files, is
            // above the 100M limit, so the video is refused.
            f.setLength(3L << 30); // 3 GB, sparse
        }
        click(a, R.id.rl_qita1_shipin);
        answer(a, new Intent().setData(big));
        assertEquals("请选择100M以下的视频", toast());
        chooseFile(a, R.id.rl_qita1_shipin, "swallow.mp4");
        chooseFile(a, R.id.rl_qita2_shipin, "breath.mp4");
        until(() -> cm().getHuxi_video_url() != null && cm().getTunyan_video_url() != null);
        click(a, R.id.tv_photo_save);
        String photos = cm().getZhengmian_url() + " " + cm().getFanhehoutui_qita_url() + " " + cm().getTunyan_video_url() + " "
                + cm().getHuxi_video_url();
        // Polls until the saved photo and video URLs match CaseManager's, since the save finishes
        // in the background.
        until(() -> photos.equals(saved(id, "caseFacePositive occlusionPhoto caseVideoOne caseVideoTwo")));

        toTab(a, 3);
        // Answering the CT question with yes makes saving require an archive.
        click(a, R.id.btn_commit_file);
        expect(a, R.id.tv_x_save, "请上传CT压缩包"); // the draft's 否 is no archive
        String cewei = cm().getCewei_x_url();
        // Replaces X-ray slot 1 by camera; the cewei URL held before must change once the archive
        // upload is done.
        slot(a, R.id.listview_x, 1, 0);
        answer(a, null);
        click(a, R.id.btn_commit_file);
        // A ".txt" file is refused as not a compressed archive, while ".zip" is uploaded.
        chooseFile(a, R.id.upload, "ct.txt");
        assertEquals("请选择压缩文件格式", toast());
        chooseFile(a, R.id.upload, "ct.zip");
        until(() -> "上传成功".equals(toast()) && !cewei.equals(cm().getCewei_x_url()));
        click(a, R.id.tv_x_save);
        // The saved isCt holds the archive's URL, which ends in ".zip", in place of 否.
        until(() -> saved(id, "caseXTwo isCt").matches(cm().getCewei_x_url() + " .*\\.zip"));

        toTab(a, 4);
        // Only ".stl" files are taken as scan files; ".obj" is refused with a toast.
        chooseFile(a, R.id.btn_yaohe_file, "left.obj");
        assertEquals("请选择stl文件格式", toast());
        chooseFile(a, R.id.btn_yaohe_file, "left.stl");
        chooseFile(a, R.id.btn_yaohe_file_right, "right.stl");
        until(() -> cm().getYaohe_kousao() != null && cm().getYaohe_kousao_right() != null);
        click(a, R.id.tv_kousao_save);
        // Both bite scans are saved under the keys occlusionUrl and rightOcclusionUrl.
        until(() -> (cm().getYaohe_kousao() + " " + cm().getYaohe_kousao_right()).equals(saved(id, "occlusionUrl rightOcclusionUrl")));
    }

    /** The photo grids on their own: rows after a removed slot answer their new position; a slot set back to
     *  its placeholder drops the photo; a photo dragged over another into the delete area is the one removed. */
    @Test
    public void photoGridsRemoveAndDragDelete() {
        // A bare FragmentActivity is enough to host the adapters, without the form around them.
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        int[] tapped = {-1};
        com.welnelio.test.adapter.MouthAdapter mouth = new com.welnelio.test.adapter.MouthAdapter(host, 150);
        mouth.setPicClickListener(p -> tapped[0] = p);
        mouth.setList(pics(3), 0);
        RecyclerView grid = grid(host, mouth);
        // After the first row is removed the last row sits at position 1, and a tap on it reports
        // 1 rather than its old 2.
        mouth.removeItem(0);
        settle(50);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // the last row, 2 before the removal
        assertEquals(1, tapped[0]);
        OtherAdapter other = new OtherAdapter(host, 150);
        other.setPicClickListener(p -> tapped[0] = p);
        other.setList(pics(2), 0);
        grid = grid(host, other);
        other.removeItem(0);
        settle(50);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, tapped[0]);

        java.util.ArrayList<Pic> shown = pics(1);
        shown.get(0).setPath(file("shown.jpg", false));
        // The list is set with 2 here and with 0 below; only the effect on the shown photo is
        // asserted.
        mouth.setList(shown, 2);
        android.widget.ImageView photo = grid(host, mouth).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_zhengmian);
        until(() -> photo.getDrawable() != null);
        mouth.setList(shown, 0); // back to the placeholders
        settle(50);
        // Once set back with 0, the slot shows no picture in its image view.
        assertEquals(null, photo.getDrawable());

        com.welnelio.test.adapter.MianXiangAdapter face = new com.welnelio.test.adapter.MianXiangAdapter(host, 150);
        java.util.ArrayList<Pic> faces = pics(3);
        // Expected result: the list without its first item.
        List<Pic> kept = new java.util.ArrayList<>(faces.subList(1, 3));
        face.setList(faces, 0);
        grid = grid(host, face);
        com.welnelio.test.util.MianXiangPicDragHelperCallback drag =
                new com.welnelio.test.util.MianXiangPicDragHelperCallback(face, grid); // the whole grid is the delete area
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // The drag is driven through the callback's methods, without touch events: picked up,
        // moved over position 2, drawn and then released.
        drag.onSelectedChanged(first, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(grid, first, grid.findViewHolderForAdapterPosition(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pick-up animation ends
        drag.onChildDraw(new android.graphics.Canvas(), grid, first, 0, 0, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG, true);
        drag.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE); // released inside
        drag.clearView(grid, first);
        // The dragged photo is the one removed; the one it was moved over stays.
        assertEquals(kept, faces);
    }

    private static java.util.ArrayList<Pic> pics(int n) {
        java.util.ArrayList<Pic> list = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new Pic());
            // Each placeholder Pic shows the add_pic image and has no path.
            list.get(i).setResourceId(R.mipmap.add_pic);
        }
        return list;
    }

    private static RecyclerView grid(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView grid = new RecyclerView(host);
        // Three columns, and no item animator, so removals take effect without running animations.
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, 3));
        grid.setItemAnimator(null);
        grid.setAdapter(adapter);
        host.setContentView(grid);
        settle(50);
        return grid;
    }

    @Test
    public void senderAddressFromAddressBookAndRegionPicker() {
        login("13800000903");
        // A default address is stored on the server; the address book then offers it as its first
        // row.
        call("/api/pub/address/v1/addressAdd", token, map("name", "赵医生", "phone", "13922223333", "province", "110000",
                "city", "110100", "area", "110101", "addressInfo", "示例路1号", "defaultStatus", "1"));
        String id = draft();
        CreateMessageActivity a = fromDrafts(true);
        toTab(a, 4);
        clicks(a, R.id.layout_select_yamo, R.id.btn_youji);
        expect(a, R.id.next_yamo, "请输入寄件人姓名");
        click(a, R.id.default_address);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The address book is started with request code 180, and its result is handed back to the
        // form by hand.
        assertEquals(180, r.requestCode);
        DefaultAddressActivity d = launch(DefaultAddressActivity.class, r.intent);
        RecyclerView list = d.findViewById(R.id.address_listview);
        until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(a).receiveResult(r.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        // The chosen address fills the sender name, the province and the street.
        assertEquals("赵医生 北京市 示例路1号", text(a, R.id.editname_yamo) + " " + text(a, R.id.edit_sheng) + " " + text(a, R.id.edit_detail));
        click(a, R.id.edit_qu);
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.list_city);
        // The region picker has three levels, and at each level the last item is chosen once the
        // list has loaded.
        for (int level = 0; level < 3; level++) {
            until(() -> cities.getCount() > 0);
            cities.performItemClick(null, cities.getCount() - 1, 0);
        }
        click(a, R.id.tv_kousao_save);
        until(() -> saved(id, "sendName").equals("赵医生"));
        // The second saved() result is appended without a space, so the saved province and area
        // names must equal the two fields' texts joined.
        assertEquals("2 1 13922223333 示例路1号 " + text(a, R.id.edit_sheng) + text(a, R.id.edit_qu),
                saved(id, "dataType mailType sendPhone sendAddress sendProvinceName") + saved(id, "sendAreaName"));
        // The regex "|110101" matches an empty string or "110101", so this checks that the picked
        // area replaced the address book's one.
        assertFalse(saved(id, "sendArea").matches("|110101"));
    }

    @Test
    public void previewShowsTheForm() {
        login("13800000904");
        // A breathing video and a right bite scan are added, so the preview has to show those two
        // parts too.
        draft("caseVideoTwo", url("breath.mp4"), "rightOcclusionUrl", url("r.stl"));
        CreateMessageActivity a = fromDrafts(true);
        type(a, R.id.edit_zhenduan, "安氏III类");
        click(a, R.id.tv_zhenduan_save);
        Intent i = nextStarted(CaseDetailActivity.class);
        // The preview starts CaseDetailActivity with yulanType 1 and shows the diagnosis just
        // typed.
        assertEquals(1, i.getIntExtra("yulanType", 0));
        CaseDetailActivity d = launch(CaseDetailActivity.class, i);
        assertEquals("张三 安氏III类", text(d, R.id.tv_name) + " " + text(d, R.id.tv_zhenduan));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_huxi).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_stl4).getVisibility());
    }

    @Test
    public void submitAfterAgreementAndConfirmation() throws Exception {
        login("13800000905");
        String id = draft();
        CreateMessageActivity a = fromDrafts(true);
        // Submitting checks the diagnosis, then the expected goal, then the agreement, one message
        // per attempt.
        expect(a, R.id.next_zhenduan, "填写诊断后在提交病例");
        type(a, R.id.edit_zhenduan, "安氏II类");
        expect(a, R.id.next_zhenduan, "填写期待矫治目标后在提交病例");
        type(a, R.id.edit_mubiao, "排齐牙列");
        click(a, R.id.next_zhenduan);
        assertTrue(toast().startsWith("请先同意"));
        clicks(a, R.id.rl_agree, R.id.tv_fangan, R.id.next_zhenduan);
        assertEquals("确认提交吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        // failing() makes submitCaseTemp fail and returns the toast shown; afterwards the progress
        // dialog must be closed so the doctor can retry.
        assertEquals("网络异常,请稍候再试", failing("/submitCaseTemp",
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 病例提交中... is closed; submitting again
        click(a, R.id.next_zhenduan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // After a successful submit a CommitDialog appears, and confirming it closes the form.
        until(() -> ShadowDialog.getLatestDialog() instanceof CommitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        settle(20);
        assertTrue(a.isFinishing());
        JSONObject home = call("/api/pri/doctor/v1/doctorHomePageData", token, null).optJSONObject("data");
        JSONObject row = home.optJSONArray("pending").optJSONObject(0);
        // The submitted case leaves no drafts and heads the pending list with the status name 待处理.
        assertEquals("0 " + id + " 待处理", home.optInt("draftsNumber") + " " + row.optString("caseId") + " " + row.optString("latestStatusName"));
        assertEquals("1 安氏II类 排齐牙列", saved(id, "caseType diagnosis expectedGoal"));
    }

    @Test
    public void reopenedDraftFillsThePagesAndResavesThem() throws Exception {
        login("13800000906");
        String id = draft("dataType", "2", "mailType", "1", "sendName", "赵医生", "sendPhone", "13922223333", "sendAddress", "示例路1号",
                "sendProvince", "440000", "sendProvinceName", "广东省", "sendCity", "440300", "sendCityName", "深圳市",
                "sendArea", "440304", "sendAreaName", "福田区", "caseExplain", "备注");
        CreateMessageActivity a = fromDrafts(true);
        toTab(a, 0);
        assertEquals("张三 2014-05-01", text(a, R.id.edit_name) + " " + text(a, R.id.tv_selectdate));
        toTab(a, 1);
        assertTrue(a.findViewById(R.id.btn_shenfugai).isSelected());
        // Clearing the explanation and saving this page saves caseExplain as empty.
        type(a, R.id.edit_qitashuoming, "");
        click(a, R.id.tv_linchuang_save);
        toTab(a, 2);
        // A failed save has to close the 保存中 dialog so the same button can save again.
        assertEquals("网络异常,请稍候再试", failing("/saveCaseTemp", () -> click(a, R.id.tv_photo_save)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 保存中 is closed; saving again
        click(a, R.id.tv_photo_save);
        until(() -> "保存成功".equals(toast()));
        settle(300);
        assertEquals("0,5,6 " + url("casePositive.jpg") + " " + url("caseRightOcclusion.jpg"),
                saved(id, "caseFeatures casePositive caseRightOcclusion"));
        assertEquals("", saved(id, "caseExplain"));
        toTab(a, 4);
        // Cleared so the wait below is not satisfied by the earlier 保存成功.
        ShadowToast.reset();
        click(a, R.id.tv_kousao_save);
        until(() -> "保存成功".equals(toast()));
        settle(300);
        // The province, city and area codes and the area name loaded from the draft are saved
        // unchanged.
        assertEquals("440000 440300 440304 福田区", saved(id, "sendProvince sendCity sendArea sendAreaName"));
    }

    @Test
    public void reopenedSubmittedCaseIsLockedAndSubmitsAgain() throws Exception {
        login("13800000907");
        String id = draft("diagnosis", "安氏I类", "expectedGoal", "排齐", "caseVideoTwo", url("b.mp4"));
        call("/api/pri/doctor/v1/submitCaseTemp", token, map("caseId", id));
        // The plan is issued straight through the server's store with empty values, then confirmed
        // with type "2" and restarted, which puts the case in drafts.
        server.store().issuePlan(id, "", "", "", "");
        call("/api/pri/doctor/v1/confirmCase", token, map("caseId", id, "type", "2"));
        call("/api/pri/doctor/v1/caseRestartTreatment", token, map("caseId", id));
        CreateMessageActivity a = fromDrafts(false);
        drainCalls(); // both plan lists (clinic, then the case's) have come
        assertEquals("张三", text(a, R.id.edit_name));
        // A case that has been submitted before opens with its identity fields disabled.
        assertFalse(a.findViewById(R.id.edit_name).isEnabled() || a.findViewById(R.id.btn_boy).isEnabled());
        click(a, R.id.tv_ziliao_next);
        until(() -> !a.findViewById(R.id.edit_name).isEnabled() && a.findViewById(R.id.btn_shenfugai).isSelected());
        click(a, R.id.tv_ziliao_next);
        until(() -> tab(a) == 2);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_add_qita2).getVisibility());
        click(a, R.id.next_photo);
        until(() -> tab(a) == 3);
        click(a, R.id.next_x);
        until(() -> tab(a) == 4);
        // Local scan upload can't be chosen on this reopened case, yet each page still lets the
        // doctor go on.
        assertFalse(a.findViewById(R.id.tv_bendi).isEnabled());
        click(a, R.id.next_yamo);
        // The diagnosis comes from the earlier submission, so only the agreement is needed to
        // submit again.
        until(() -> tab(a) == 5 && "安氏I类".equals(text(a, R.id.edit_zhenduan)));
        clicks(a, R.id.rl_agree, R.id.next_zhenduan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Resubmitting sets the status name back to 待处理.
        until(() -> "待处理".equals(saved(id, "latestStatusName")));
    }

    @Test
    public void leavingAsksFirst() {
        CreateMessageActivity a = newCase("13800000908");
        // The back key and the back button both ask first; cancel keeps the form open and confirm
        // closes it.
        a.onBackPressed();
        assertEquals("确认退出吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(a.isFinishing());
        click(a, R.id.rl_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachStepChecksItsFields() {
        CreateMessageActivity a = newCase("13800000909");
        type(a, R.id.edit_name, "李四");
        expect(a, R.id.tv_ziliao_save, "请选择性别");
        click(a, R.id.btn_boy);
        expect(a, R.id.tv_ziliao_save, "请输入出生日期");
        // A date in next year is refused with a toast; a past year is then chosen.
        pickDate(a, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        assertEquals("选择日期不能大于当前日期", toast());
        pickDate(a, 2016);
        // A 7-digit number is refused; an 11-digit one passes.
        type(a, R.id.edit_tel, "1391234");
        expect(a, R.id.tv_ziliao_save, "请输入正确的联系方式");
        type(a, R.id.edit_tel, "13912345678");
        until(() -> ((RecyclerView) a.findViewById(R.id.fangan_list)).getChildCount() > 0);
        expect(a, R.id.tv_ziliao_save, "请先选择方案");
        slot(a, R.id.fangan_list, 0, -1);
        click(a, R.id.tv_ziliao_next);
        until(() -> tab(a) == 1);

        type(a, R.id.edit_name, "牙缝大");
        // Each string is the toast expected on the next save; each id is then filled: EditTexts
        // get "补充" typed in and other views are clicked, until the final save click passes all
        // checks.
        Object[] seq = {"请选择特征", R.id.btn_qianyafanhe, "请选择是否后退至切对切", R.id.tv_wuqieduiqie, R.id.btn_qita,
            "请输入其他特征", R.id.edit_qita_tezheng, "请选择颞下颌关节检查", R.id.btn_qita_niexiahe, "请输入其他颞下颌关节检查",
            R.id.edit_qita_qiexiahe, "请选择口腔不良习惯", R.id.tv_kouqiangbuliang_you, "请选择口腔不良习惯", R.id.btn_qita_kouqiang,
            "请输入其他口腔不良习惯", R.id.edit_qita_kouqiang, "请选择早期矫治史", R.id.tv_shijiaozhengshi, "请输入早期矫治史",
            R.id.edit_bingshi, "请选择全身病史", R.id.tv_wuquanhenbing, R.id.tv_noguominshi, R.id.tv_noyachiwaishang,
            R.id.tv_noyichuan, "请输入治疗动机", R.id.tv_zishenyiyuan, R.id.tv_fumuyiyuan, R.id.tv_linchuang_save};
        for (Object o : seq) {
            if (o instanceof String) {
                expect(a, R.id.tv_linchuang_save, (String) o);
            } else if (a.findViewById((Integer) o) instanceof EditText) {
                type(a, (Integer) o, "补充");
            } else {
                click(a, (Integer) o);
            }
        }
        String keys = "caseFeatures caseTangent caseFeaturesOther caseTemporomandibular caseTemporomandibularOther caseBadHabits "
                + "caseBadHabitsOther caseEarlyCorrection caseMotivation";
        // Other features add code 8, the text fields hold "补充", and both motivations are saved
        // comma-joined.
        until(() -> saved(cm().getCaseID(), keys).equals("4,8 否 补充 其他 补充 其他 补充 补充 自身意愿,父母意愿"));
        clicks(a, R.id.btn_qita, R.id.tv_linchuang_save); // 其他 off: its text goes too
        until(() -> saved(cm().getCaseID(), "caseFeatures caseFeaturesOther").equals("4 "));
    }

    @Test
    public void changingTheClinicShowsOnlyItsPlans() throws Exception {
        login("13800000910");
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1003", "clinicName", "上海市浦东新区贝齿口腔诊所"));
        click(main(), R.id.tab_new_case);
        CreateMessageActivity a = launch(CreateMessageActivity.class, nextStarted(CreateMessageActivity.class));
        RecyclerView plans = a.findViewById(R.id.fangan_list);
        click(a, R.id.edit_zhensuo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        // C1001 lists 4 plans and C1003 lists 2.
        until(() -> plans.getChildCount() == 4);
        click(a, R.id.edit_zhensuo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals(0, plans.getAdapter().getItemCount()); // while C1003's 2 plans load, no C1001 row to tap
        until(() -> plans.getChildCount() == 2);
        // A reply with code 0 shows its msg as a toast and empties the plan list.
        reply("/clinicByPlan", r -> "{\"code\":0,\"msg\":\"诊所不存在\"}");
        click(a, R.id.edit_zhensuo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        until(() -> "诊所不存在".equals(toast()) && plans.getChildCount() == 0);
        // A failing plan request shows the network toast.
        assertEquals("网络异常,请稍候再试", failing("/clinicByPlan", () -> {
            click(a, R.id.edit_zhensuo);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        }));
    }

    @Test
    public void reopenedCaseWithoutItsFirstVisitShowsItsDetails() throws Exception {
        login("13800000911");
        String id = draft();
        call("/api/pri/doctor/v1/submitCaseTemp", token, map("caseId", id));
        server.store().issuePlan(id, "", "", "", "");
        call("/api/pri/doctor/v1/confirmCase", token, map("caseId", id, "type", "2"));
        call("/api/pri/doctor/v1/caseRestartTreatment", token, map("caseId", id));
        // Renaming the caseInitialInfo key takes the first visit out of the edit reply; the form
        // must still load the case's details.
        reply("/caseEdit", r -> r.replace("\"caseInitialInfo\"", "\"none\""));
        CreateMessageActivity a = fromDrafts(false);
        until(() -> "张三".equals(text(a, R.id.edit_name)));
        // A failed load must show the network toast rather than leave the form blank.
        assertEquals("网络异常,请稍后再试", failing("/caseEdit", () -> fromDrafts(false))); // said, not left blank
    }
}
