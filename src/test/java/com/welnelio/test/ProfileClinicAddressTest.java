/*
 * Drives the doctor app's me tab and each screen it opens under Robolectric, against a test server
 * reached through AppTestBase helpers. Each test starts with openMine, which logs in, runs the
 * welcome screen, builds MainActivity from the intent that screen started and taps the me tab. The
 * rows on that tab are opened with fromMine. Dialogs, popups, permission prompts and camera or
 * gallery results are then answered through shadows, and the outcome is checked in toasts, views
 * and server replies read back with the same token. The fields mainScreen, main and token are
 * shared by the helpers, so openMine must run before any of them in a test.
 */
package com.welnelio.test;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnelio.test.activity.*;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.fragment.MineFragment;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.util.MSharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, clinics, addresses and the account: each screen reached from the me tab. */
public class ProfileClinicAddressTest extends AppTestBase {
    /**
     * Built in openMine; later tests pause, resume or destroy it to drive the lifecycle of the
     * home and me tabs.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * Session token from loginAs, reused by server() and the direct API calls so they act as the
     * doctor the app is logged in as.
     */
    private String token;

    /** Logs in, starts the app as a device does and opens the me tab. */
    private void openMine(String phone) {
        token = loginAs(phone);
        launch(WelcomeActivity.class);
        // Waits for UserInInfoManager to hold a profile before MainActivity is built, so the tabs
        // start with loaded user info. The 1600 ms idle then runs the welcome screen's delayed
        // main-looper work.
        waitUntil(() -> UserInInfoManager.getInstance().getUserInfo() != null);
        idle(1600);
        // Built from the very intent the welcome screen started, so its extras reach it; setup()
        // takes it through create, start and resume.
        mainScreen = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        main = mainScreen.get();
        click(main, R.id.tab_mine);
    }

    private View mine(int id) {
        // Looks the view up in the me tab's own view, so ids that also exist on other tabs are not
        // confused.
        return mineTab().getView().findViewById(id);
    }

    private Fragment mineTab() {
        // Scans the attached fragments and throws AssertionError if none is a MineFragment, so a
        // missing tab fails with a plain message rather than a NullPointerException in mine().
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps a row of the me tab and opens the screen it starts. */
    private <T extends Activity> ActivityController<T> fromMine(int id, Class<T> cls) {
        // The row's click starts the screen. Building it from that started intent keeps its
        // extras, and the 300 ms settle lets its first loads run before the caller looks at it.
        mine(id).performClick();
        ActivityController<T> c = Robolectric.buildActivity(cls, nextStarted(cls)).setup();
        settle(300);
        return c;
    }

    private AddClinicActivity openAddClinic() {
        // Reaching the add screen takes two hops: the clinic row on the me tab, then the add
        // button on the clinic list, which stays open beneath.
        click(fromMine(R.id.layout_addresss, ClinicActivity.class).get(), R.id.btn_add);
        return launch(AddClinicActivity.class, nextStarted(AddClinicActivity.class));
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs each task that falls due, so
        // postDelayed work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogTitle() {
        // Valid only while the newest dialog's layout has a tv_title, as the confirm and submit
        // dialogs here do.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void tapDialog(int id) {
        // The idle runs what the click posted, such as a dismiss or the next screen's start,
        // before the caller checks.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity a, int id, String msg) {
        // Fits only checks that toast at once on click, such as local field validation. Server
        // replies need waitUntil on toast() instead.
        click(a, id);
        assertEquals(msg, toast());
    }

    private static File jpeg(File f) throws Exception {
        // Writes a real 24 by 16 JPEG of one colour at quality 90, so the upload code gets a
        // picture it can decode. mkdirs also recreates a deleted camera directory.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** A device with storage, a camera and a gallery; no permission granted yet. */
    private static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
    }

    /** The camera (file null: it wrote EXTRA_OUTPUT) or picker answers; waits for the upload dialog. */
    private static void answerPicture(Activity a, File picked) {
        // Takes the photo request started for result. It also pops the same start from the
        // application's queue, so later nextStarted lookups begin after it.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null file means the camera route, whose intent must be ACTION_IMAGE_CAPTURE; a file
        // means the gallery, whose intent must not be.
        assertEquals(picked == null, MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction()));
        // The camera reply carries no data because the picture already sits at its output file.
        // The gallery reply carries the file's Uri as data.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
        // The dialog shown right after the result is treated as upload progress; its closing marks
        // the end of the upload, so the caller can read the result toast next.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !uploading.isShowing());
    }

    private static void pickDate(Activity a, int row, int y, int m, int d) {
        click(a, row);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: updateDate(1985, 4, 6) shows as 1985-05-06, and (2010, 8, 1)
        // reaches the server as 2010-09-01.
        dp.updateDate(y, m, d);
        dp.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** Opens the region picker and taps province, city and district rows. */
    private static void pickRegion(Activity a, int id, int... rows) {
        click(a, id);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_city);
        // The region list fills asynchronously, so each round advances the looper 300 ms and
        // checks again until rows appear.
        waitUntil(() -> {
            idle(300);
            return list.getAdapter().getCount() > 0;
        });
        // Each row is a position within the level then shown. In addClinic, rows 2, 1, 1 give the
        // region asserted there; in addAddress, rows 0, 0, 1 give the one read back later.
        for (int r : rows) {
            list.performItemClick(null, r, r);
        }
    }

    private JSONObject server(String path) throws Exception {
        JSONObject r = call("/api/" + path, token, null);
        // Every reply must carry code 1. The whole JSON is used as the failure message, so a
        // refusal shows the server's msg.
        assertEquals(r.toString(), 1, r.getInt("code"));
        return r;
    }

    private static void fillProfile(PersonalInfoActivity p, String name, int major) {
        // tv_girl is what makes doctorGender 2 on the server. The major popup takes a list
        // position, not a name.
        click(p, R.id.tv_girl);
        type(p, R.id.tv_name, name);
        click(p, R.id.layout_zhiwei);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(major);
    }

    @Test
    public void personalInfoChecksUploadsCertificatesSubmitsAndOffersAClinic() throws Exception {
        // Comes before openMine so the storage state and gallery are in place by the time the
        // photo rows are tapped.
        device();
        openMine("13800001101");
        // The gender icon is invisible before the profile is submitted; it is checked again once
        // the profile is submitted.
        assertEquals(View.INVISIBLE, mine(R.id.iv_gender).getVisibility());
        PersonalInfoActivity p = fromMine(R.id.layout_info, PersonalInfoActivity.class).get();
        File dir = new File(PersonalInfoActivity.HEAD_ICON_DIC); // as where storage was not granted yet at the start
        // Removing the camera file and its directory lets the directory check after the camera
        // grant show that the screen creates it.
        new File(dir, "headIcon.jpg").delete();
        dir.delete();
        // The account field shows the phone number, and review status starts as unreviewed.
        assertEquals("13800001101|未审核", text(p, R.id.tv_zhanghao) + "|" + text(p, R.id.tv_shenhezhuangtai));
        // Validation runs name, then major, then certificate picture; each save stops at the first
        // gap.
        click(p, R.id.tv_girl);
        save(p, R.id.btn_commit, "请输入姓名");
        type(p, R.id.tv_name, "林晓医生");
        save(p, R.id.btn_commit, "请选择专业方向");
        for (int i = 0; i < 2; i++) { // a choice, then another: the list opens each time
            click(p, R.id.layout_zhiwei);
            ListPopupWindow w = ShadowListPopupWindow.getLatestListPopupWindow();
            assertTrue(w.isShowing());
            w.performItemClick(i);
        }
        // The last choice made was item 1, so its text is shown here and later stored as
        // doctorMajor.
        assertEquals("正畸", text(p, R.id.tv_zhiwei));
        pickDate(p, R.id.layout_phone, 1985, 4, 6);
        pickDate(p, R.id.layout_nianxian, 2010, 8, 1);
        assertEquals("1985-05-06", text(p, R.id.tv_phonenum));
        save(p, R.id.btn_commit, "请上传资格证照片");

        // The first photo tap asks for storage write permission before the chooser opens. tv_top1
        // then asks for the camera, and refusing it gives the toast below.
        click(p, R.id.rl_zigezheng1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answerPermission(true)[0]);
        tapDialog(R.id.tv_top1);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, answerPermission(false));
        assertEquals("请允许相机权限后使用", toast());
        // On the second try storage is already granted, so only the camera is asked, and granting
        // it creates the camera's directory.
        click(p, R.id.rl_zigezheng1);
        tapDialog(R.id.tv_top1);
        answerPermission(true);
        assertTrue(dir.isDirectory()); // where the camera writes its picture
        // Puts the picture at the camera's output path before the camera result is delivered with
        // no data.
        jpeg(new File(PersonalInfoActivity.HEAD_ICON_DIC, "headIcon.jpg"));
        answerPicture(p, null);
        assertEquals("图片上传成功", toast());
        // The second certificate goes through tv_top2, the gallery route, with a file from the
        // app's cache directory.
        click(p, R.id.rl_zigezheng2);
        tapDialog(R.id.tv_top2);
        answerPicture(p, jpeg(new File(p.getCacheDir(), "cert2.jpg")));
        shot(p);

        // The commit reply arrives later, so the wait is for the follow-up dialog; its title and
        // the success toast are read after it shows.
        click(p, R.id.btn_commit);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals("提交成功，请完成诊所绑定\n审核通过后即可上传病例", dialogTitle());
        assertEquals("提交成功，请等待审核", toast());
        // On the server: gender 2 from tv_girl, the major from item 1, both picker dates, and
        // status 2 after submission.
        JSONObject me = server("pri/doctor/v1/getDoctorUserInfo").getJSONObject("data");
        assertEquals("林晓医生|2|正畸|1985-05-06|2010-09-01|2", me.getString("doctorName") + "|" + me.getString("doctorGender")
                + "|" + me.getString("doctorMajor") + "|" + me.getString("doctorBirth") + "|" + me.getString("doctorWorkTime")
                + "|" + me.getString("status"));
        // The uploaded certificate is stored as a URL beginning with host(), not as a local path.
        assertTrue(me.getString("qualificationCertificateOne").startsWith(host()));
        // The me tab refreshes from the submitted profile: name, in-review status, and a gender
        // icon that is now visible.
        assertEquals("林晓医生|审核中", ((TextView) mine(R.id.tv_name)).getText() + "|" + ((TextView) mine(R.id.tv_status)).getText());
        assertEquals(View.VISIBLE, mine(R.id.iv_gender).getVisibility());
        assertTrue(text(main, R.id.tv_doctorname).startsWith("林晓医生,"));

        // The dialog's confirm button goes on to AddClinicActivity and finishes the profile
        // screen.
        tapDialog(R.id.btn_sure);
        nextStarted(AddClinicActivity.class);
        assertTrue(p.isFinishing());
    }

    @Test
    public void addClinicSuggestsChecksAndSavesThenHomeShowsIt() throws Exception {
        openMine("13800001102");
        AddClinicActivity a = openAddClinic();
        ListView hints = a.findViewById(R.id.clinic_listview);
        // A touch down on the name field comes before typing, as a finger would; the same is
        // repeated later before the rename.
        a.findViewById(R.id.tv_clinicname).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A city name alone shows no hint after 300 ms, while the generic clinic words bring three
        // matches.
        type(a, R.id.tv_clinicname, "深圳市");
        settle(300);
        assertFalse(hints.isShown());
        type(a, R.id.tv_clinicname, "口腔诊所");
        waitUntil(() -> hints.isShown() && hints.getAdapter().getCount() == 3);
        type(a, R.id.tv_clinicname, "深圳市南山");
        // Waits in real time, not looper time, because the search runs on the OkHttp dispatcher's
        // threads. The check that follows shows the list is not updated until the main looper
        // runs.
        for (okhttp3.Dispatcher d = calls(); d.runningCallsCount() + d.queuedCallsCount() > 0; ) {
            Thread.sleep(20); // the reply lands on OkHttp's thread while the list shows the last one
        }
        assertEquals(3, hints.getAdapter().getCount());
        waitUntil(() -> hints.isShown() && hints.getAdapter().getCount() == 1);
        shot(a);
        // Picking the single remaining hint fills in the clinic's full name.
        hints.performItemClick(null, 0, 0);
        assertEquals("深圳市南山区儿童口腔诊所", text(a, R.id.tv_clinicname));
        // Save checks run phone format, then type, then region, then detailed address.
        type(a, R.id.tv_phone_num, "0755");
        save(a, R.id.btn_save, "请输入正确的手机号码");
        type(a, R.id.tv_phone_num, "13700001102");
        save(a, R.id.btn_save, "请选择类型");
        click(a, R.id.tv_hospitol);
        save(a, R.id.btn_save, "请选择省市区");
        // Rows 2, 1, 1 give the region text asserted next and area code 440305 on the server.
        pickRegion(a, R.id.tv_zhanghao, 2, 1, 1);
        assertEquals("广东省-深圳市-南山区", text(a, R.id.tv_zhanghao));
        save(a, R.id.btn_save, "请填写详细地址");
        type(a, R.id.tv_address, "科技园路1号");
        // While reply overrides /addClinic with null, saving gives the network-error toast and the
        // screen stays open. Once the block closes, the same save succeeds.
        try (AutoCloseable off = reply("/addClinic", null)) {
            click(a, R.id.btn_save);
            waitUntil(() -> "网络异常,请稍后再试".equals(toast()));
        }
        assertFalse(a.isFinishing());
        click(a, R.id.btn_save);
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());

        // department 2 follows the tv_hospitol choice, and area holds the district code of the
        // picked region.
        JSONObject c = server("pri/clinic/v1/clinicList").getJSONArray("data").getJSONObject(0);
        assertEquals("C1005|2|440305|13700001102", c.getString("clinicId") + "|" + c.getString("department")
                + "|" + c.getString("area") + "|" + c.getString("clinicPhone"));
        // The home tab shows the new clinic once it reloads.
        waitUntil(() -> "深圳市南山区儿童口腔诊所".equals(text(main, R.id.tv_clinicname)));

        AddClinicActivity again = openAddClinic(); // the same clinic by its typed name: refused
        type(again, R.id.tv_clinicname, "深圳市南山区儿童口腔诊所");
        type(again, R.id.tv_phone_num, "13700001102");
        // Same fields as the first save except for the type choice; the refusal leaves the screen
        // open.
        click(again, R.id.tv_zhensuo);
        pickRegion(again, R.id.tv_zhanghao, 2, 1, 1);
        type(again, R.id.tv_address, "科技园路1号");
        click(again, R.id.btn_save);
        waitUntil(() -> "该诊所已添加".equals(toast()));
        assertFalse(again.isFinishing());

        ListView more = again.findViewById(R.id.clinic_listview); // picked, then renamed: a clinic of that name
        View name = again.findViewById(R.id.tv_clinicname);
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        type(again, R.id.tv_clinicname, "深圳市南山");
        waitUntil(() -> more.isShown() && more.getAdapter().getCount() == 1);
        more.performItemClick(null, 0, 0);
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Renaming after picking a hint saves a new clinic under the typed name, listed second on
        // the server.
        type(again, R.id.tv_clinicname, "南山儿童齿科");
        click(again, R.id.btn_save);
        waitUntil(again::isFinishing);
        assertEquals("南山儿童齿科", server("pri/clinic/v1/clinicList").getJSONArray("data").getJSONObject(1).getString("clinicName"));
    }

    @Test
    public void clinicsListAndDeleteAfterConfirming() throws Exception {
        openMine("13800001103");
        // charAt(4) is the id's last digit, so C1001 gets 13700001101 and C1002 gets 13700001102.
        // Codes 110000, 110100 and 110105 show up as the three names in the address line.
        for (String id : new String[]{"C1001", "C1002"}) {
            call("/api/pri/clinic/v1/addClinic", token, map("clinicId", id, "clinicName", "x", "clinicPhone",
                    "1370000110" + id.charAt(4), "province", "110000", "city", "110100", "area", "110105", "addressInfo", "建国路8号"));
        }
        ClinicActivity a = fromMine(R.id.layout_addresss, ClinicActivity.class).get();
        ListView lv = a.findViewById(R.id.clinic_listview);
        waitUntil(() -> lv.getChildCount() == 2);
        assertEquals("地址：北京市北京市朝阳区建国路8号", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        shot(a);
        // The first delete is cancelled and changes nothing. The second is confirmed and leaves
        // only C1002, both in the list and on the server.
        lv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals("确认删除该诊所吗？", dialogTitle());
        tapDialog(R.id.btn_cancel);
        lv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        tapDialog(R.id.btn_sure);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("C1002", server("pri/clinic/v1/clinicList").getJSONArray("data").getJSONObject(0).getString("clinicId"));
        // The home tab then shows the remaining clinic's name as stored on the server.
        waitUntil(() -> "北京市海淀区清华园口腔门诊部".equals(text(main, R.id.tv_clinicname)));
    }

    /** Adds an address on the edit screen; with checks, each empty or wrong field first. */
    private static void addAddress(DefaultAddressActivity d, String name, boolean checks, boolean isDefault) {
        // The edit screen checks name, phone format, region, then detailed address; with checks
        // on, each message is met in that order.
        click(d, R.id.btn_add);
        EditAddressActivity e = launch(EditAddressActivity.class, nextStarted(EditAddressActivity.class));
        assertEquals("新增收货地址", text(e, R.id.tv_title));
        if (checks) {
            save(e, R.id.btn_save, "请输入收货人姓名");
            type(e, R.id.edit_name, name);
            type(e, R.id.edit_phone, "139");
            save(e, R.id.btn_save, "请输入正确手机号");
            type(e, R.id.edit_phone, "13900001104");
            save(e, R.id.btn_save, "请选择所在地区");
        }
        // Fields are set again so both branches reach the same state; the later reads show area
        // code 110105 for this region.
        type(e, R.id.edit_name, name);
        type(e, R.id.edit_phone, "13900001104");
        pickRegion(e, R.id.tv_region, 0, 0, 1);
        if (checks) {
            save(e, R.id.btn_save, "请输入详细地址");
            shot(e);
        }
        type(e, R.id.edit_address, name + "的家");
        ((Switch) e.findViewById(R.id.switch_default)).setChecked(isDefault);
        click(e, R.id.btn_save);
        waitUntil(e::isFinishing);
        assertEquals("保存成功", toast());
    }

    private static View row(DefaultAddressActivity d, int i) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out; the 50 ms idle
        // lets a pending layout run first.
        idle(50);
        return ((RecyclerView) d.findViewById(R.id.address_listview)).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void addressesAddEditSetDefaultDeleteAndPickForACase() throws Exception {
        openMine("13800001104");
        ActivityController<DefaultAddressActivity> c = fromMine(R.id.layout_clinic, DefaultAddressActivity.class);
        DefaultAddressActivity d = c.get();
        RecyclerView rv = d.findViewById(R.id.address_listview);
        // With no addresses, the empty-state view shows.
        waitUntil(() -> d.findViewById(R.id.tv_nodata).isShown());
        addAddress(d, "王一", true, true);
        addAddress(d, "王二", false, false);
        // The adds happened on other screens; pausing and resuming reloads the list.
        c.pause().resume();
        waitUntil(() -> rv.isShown() && rv.getAdapter().getItemCount() == 2);
        assertEquals("王一", ((TextView) row(d, 0).findViewById(R.id.tv_name)).getText().toString());
        // The first address was saved as default, so it is row 0 and shows the default mark.
        assertTrue(row(d, 0).findViewById(R.id.tv_default).isShown());
        shot(d);

        // Editing the second row and making it default moves it to row 0 after the reload; the
        // server lists it first with defaultStatus 1.
        row(d, 1).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity e = launch(EditAddressActivity.class, nextStarted(EditAddressActivity.class));
        assertEquals("编辑收货地址|王二|北京市-北京市-朝阳区", text(e, R.id.tv_title) + "|" + text(e, R.id.edit_name) + "|" + text(e, R.id.tv_region));
        ((Switch) e.findViewById(R.id.switch_default)).setChecked(true);
        click(e, R.id.btn_save);
        waitUntil(e::isFinishing);
        c.pause().resume();
        waitUntil(() -> "王二".equals(((TextView) row(d, 0).findViewById(R.id.tv_name)).getText().toString()));
        JSONObject first = server("pub/address/v1/addressList").getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("王二|1|北京市|朝阳区", first.getString("name") + "|" + first.getString("defaultStatus") + "|"
                + first.getString("provinceName") + "|" + first.getString("areaName"));

        // Deletes the row now second, which held the former default.
        row(d, 1).findViewById(R.id.layout_delete).performClick();
        assertEquals("确认删除吗？", dialogTitle());
        tapDialog(R.id.btn_sure);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The replaced list reply has code 0, so the reload toasts its msg. The row drawn before
        // still opens the editor with its data.
        try (AutoCloseable busy = reply("/addressList", r -> "{\"code\":0,\"msg\":\"系统繁忙\"}")) {
            c.pause().resume(); // a refused reload: the rows shown still open
            waitUntil(() -> "系统繁忙".equals(toast()));
        }
        row(d, 0).findViewById(R.id.tv_edit).performClick();
        assertEquals("王二", text(launch(EditAddressActivity.class, nextStarted(EditAddressActivity.class)), R.id.edit_name));

        // picked for a case: the case form starts this screen for result (180) and reads myAddressBean
        DefaultAddressActivity pick = launch(DefaultAddressActivity.class, new Intent(main, DefaultAddressActivity.class));
        waitUntil(() -> ((RecyclerView) pick.findViewById(R.id.address_listview)).getAdapter().getItemCount() == 1);
        row(pick, 0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        MyAddressBean b = shadowOf(pick).getResultIntent().getParcelableExtra("myAddressBean");
        // Province and area names joined read back as the picked region, with area code 110105 and
        // the address that addAddress built from the name.
        assertEquals("王二|北京市朝阳区|110105|王二的家", b.getName() + "|" + b.getProvinceName() + b.getAreaName() + "|"
                + b.getAreaCode() + "|" + b.getAddress());

        for (int i = 0; i < 10; i++) { // rows enough to scroll: a long-pressed row's cover stays on its row
            call("/api/pub/address/v1/addressAdd", token, map("name", "张" + i, "phone", "13900001104", "addressInfo", "路" + i));
        }
        DefaultAddressActivity many = launch(DefaultAddressActivity.class, new Intent(main, DefaultAddressActivity.class));
        RecyclerView list = many.findViewById(R.id.address_listview);
        // One remaining address plus ten added makes 11 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        row(many, 0).performLongClick();
        assertTrue(row(many, 0).findViewById(R.id.layout_cover).isShown());
        for (int i = 0; i < 5; i++) { // as a finger scrolls it, a step at a time
            // Five steps of 200 px scroll 1000 px, so row views get recycled. None of the children
            // in view afterwards may show a cover.
            list.scrollBy(0, 200);
        }
        idle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(list.getChildAt(i).findViewById(R.id.layout_cover).isShown());
        }
    }

    @Test
    public void myInfoAvatarPasswordLogOutAndCancelAccount() throws Exception {
        String phone = "13800001105";
        loginAs(phone);
        // Sets a known password through the SMS reset route, with the code read from the server
        // store.
        call("/api/pub/doctor/v1/sendMessageCode", null, map("doctorPhone", phone));
        call("/api/pub/doctor/v1/forgetPassword", null, map("doctorPhone", phone, "onePassword", "old12345",
                "twoPassword", "old12345", "code", server.store().lastSmsCode(phone)));
        openMine(phone);
        // Called after openMine here; it only has to come before the photo taps.
        device();
        MyInfoActivity m = fromMine(R.id.layout_top, MyInfoActivity.class).get();
        click(m, R.id.iv_head);
        tapDialog(R.id.tv_top1);
        // This screen asks only for the camera permission, with no storage prompt first as on the
        // profile screen.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, answerPermission(true));
        jpeg(new File(PersonalInfoActivity.HEAD_ICON_DIC, "headIcon.jpg"));
        answerPicture(m, null);
        // The avatar reaches the server, and the in-memory user info holds the same URL.
        String head = server("pri/doctor/v1/getDoctorUserInfo").getJSONObject("data").getString("headUrl");
        assertTrue(head, head.startsWith(host()));
        assertEquals(head, UserInInfoManager.getInstance().getUserInfo().getData().getHeadUrl());

        // Outcomes in order: a mismatched confirmation is caught on the screen, then no network,
        // then a wrong original password, then success.
        type(m, R.id.edit_original, "wrong000");
        type(m, R.id.edit_new, "new12345");
        type(m, R.id.edit_confirm, "new12346");
        save(m, R.id.btn_modify, "新密码与确认密码输入不同");
        type(m, R.id.edit_confirm, "new12345");
        try (AutoCloseable off = reply("/modifyPassword", null)) {
            click(m, R.id.btn_modify);
            waitUntil(() -> "网络异常,请稍后再试".equals(toast()));
        }
        click(m, R.id.btn_modify);
        waitUntil(() -> "原密码错误".equals(toast()));
        type(m, R.id.edit_original, "old12345");
        click(m, R.id.btn_modify);
        waitUntil(() -> "密码修改成功".equals(toast()));
        shot(m);

        // btn_exit leads to the login screen. A fresh welcome launch after it also goes to login.
        click(m, R.id.btn_exit);
        nextStarted(LoginActivity2.class);
        launch(WelcomeActivity.class);
        idle(1600);
        // The isAgree flag is stored before the login screen is built from the started intent.
        MSharePreferenceUtil.getInstance().putBoolean(m, "isAgree", true);
        LoginActivity2 login = launch(LoginActivity2.class, nextStarted(LoginActivity2.class));
        // tv_mima switches to password login and rl_agree ticks the agreement; only the new
        // password is typed.
        click(login, R.id.tv_mima);
        click(login, R.id.rl_agree);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_secrit, "new12345");
        click(login, R.id.layout_login);
        nextStarted(MainActivity.class);

        openMine(phone);
        // Cancelling the account asks for confirmation, then returns to login. The server is
        // polled until login says the phone is unregistered.
        click(fromMine(R.id.layout_top, MyInfoActivity.class).get(), R.id.tv_logoff);
        assertEquals("确认注销账号吗？", dialogTitle());
        tapDialog(R.id.btn_sure);
        nextStarted(LoginActivity2.class);
        waitUntil(() -> "该手机号未注册".equals(call("/api/pub/doctor/v1/doctor_login", null,
                map("doctorPhone", phone, "doctorPassword", "new12345")).getString("msg")));
    }

    @Test
    public void endedSessionClosesTheSubmitDialogAndSaysSo() throws Exception {
        loginAs("13800001107");
        call("/admin/approveDoctor", null, map("doctorPhone", "13800001107")); // no certificates asked
        openMine("13800001107");
        PersonalInfoActivity p = fromMine(R.id.layout_info, PersonalInfoActivity.class).get();
        fillProfile(p, "周医生", 2);
        try (AutoCloseable off = reply("/updateDoctorUserInfo", null)) { // and so does no network
            click(p, R.id.btn_commit);
            Dialog sending = ShadowDialog.getLatestDialog();
            waitUntil(() -> !sending.isShowing());
            assertEquals("网络异常,请稍后再试", toast());
        }
        call("/api/pub/doctor/v1/securitySignOutApp", token, null); // the account was cancelled elsewhere
        // This commit gets the reply for an ended session; the dialog closes and the
        // session-expired toast shows.
        click(p, R.id.btn_commit);
        Dialog submitting = ShadowDialog.getLatestDialog();
        waitUntil(() -> !submitting.isShowing());
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void profileWithoutLoadedUserInfoSaysSoAndLeavesWithoutCrash() {
        openMine("13800001108");
        settle(500);
        UserInInfoManager.getInstance().setUserInfo(null); // the start could not load it
        ActivityController<PersonalInfoActivity> c = fromMine(R.id.layout_info, PersonalInfoActivity.class);
        // The profile screen reports the missing info as it opens. Committing and going back must
        // still leave it able to be destroyed.
        assertEquals("网络异常,请检查网络后再试试", toast());
        fillProfile(c.get(), "吴医生", 1);
        click(c.get(), R.id.btn_commit);
        click(c.get(), R.id.rl_back);
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void meTabRefreshOnResumeOutlivesAnErrorReplyAndALeftScreen() throws Exception {
        openMine("13800001109");
        settle(500);
        // Kept so the real profile can be restored once the resume has seen the error reply.
        UserInfo loaded = UserInInfoManager.getInstance().getUserInfo();
        UserInInfoManager.getInstance().setUserInfo(new Gson().fromJson("{\"code\":0,\"msg\":\"系统繁忙\"}", UserInfo.class)); // an error reply was kept
        mainScreen.pause().resume(); // the app comes back: the home and me tabs resume
        UserInInfoManager.getInstance().setUserInfo(loaded); // 未审核: each resume asks again

        // The latch holds the intercepted profile and download requests until the main screen is
        // gone.
        java.util.concurrent.CountDownLatch replied = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // Records only crashes whose stack mentions MineFragment. The previous handler is put back
        // in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { // a device stops the app
            if (java.util.Arrays.toString(e.getStackTrace()).contains(MineFragment.class.getName())) {
                crash.set(e);
            }
        });
        try (AutoCloseable late = intercept(r -> {
            try {
                // Only paths ending in one of the two endpoint names wait; every other call passes
                // straight through.
                if (r.request().url().encodedPath().matches(".*/(getDoctorUserInfo|dataDownload)")) {
                    replied.await();
                }
            } catch (InterruptedException e) {
                // OkHttp interceptors may throw only IOException, so the interruption is rethrown
                // as InterruptedIOException.
                throw new java.io.InterruptedIOException();
            }
            return r.proceed(r.request());
        })) {
            // The download tap and a resume each send a held request. The main screen is then
            // destroyed before either reply, and countDown releases both so their callbacks run
            // after the tab is gone.
            mine(R.id.layout_download).performClick();
            mainScreen.pause().resume();
            mainScreen.pause().stop().destroy(); // the user left before the download and the user's data came
            replied.countDown();
            // Called after the release so the held replies are handled before crash is checked.
            drainCalls();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        assertEquals(null, crash.get());
    }
}
