/*
 * Robolectric tests drive the app's start and account screens against a server whose store the
 * tests read for the captchas and SMS codes it issued. Each test seeds preferences or a login
 * through inherited AppTestBase helpers, launches an activity, clicks and types into its views,
 * then checks toasts, stored preference values and the next started activity. Main-looper time is
 * advanced explicitly with idleFor so timed posts and the resend countdown actually run. The
 * session tests drop a token on the server mid-flow and expect the re-login toast and a return to
 * login.
 */
package com.welnelio.test;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelio.test.activity.ForgetSecretActivity;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.activity.WebViewActivity;
import com.welnelio.test.activity.WelcomeActivity;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.manager.UserTokenManager;
import com.welnelio.test.util.MSharePreferenceUtil;
import com.welnelio.test.util.PhoneUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and account: launch routing, consent, SMS and password login, reset, agreements, session end. */
public class StartAndAccountTest extends AppTestBase {

    /**
     * Writes the consent flag true in preferences before any screen is launched, so tests other
     * than the consent one start from an already agreed state.
     */
    private static void agree() {
        MSharePreferenceUtil.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "isAgree", true);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(LoginActivity2 a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void firstStartOpensLogin() {
        launch(WelcomeActivity.class);
        // Advances main-looper time by 1.6 seconds so anything posted with a delay up to that long
        // runs before the started activity is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        nextStarted(LoginActivity2.class);
    }

    @Test
    public void savedTokenLoadsUserAndOpensMain() {
        loginAs("13800000101");
        launch(WelcomeActivity.class);
        // Waits for the user info to arrive, then checks it belongs to the phone whose token was
        // saved.
        waitUntil(() -> UserInInfoManager.getInstance().getUserInfo() != null);
        assertEquals("13800000101", UserInInfoManager.getInstance().getUserInfo().getData().getDoctorPhone());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        nextStarted(MainActivity.class);
    }

    @Test
    public void consentAgreeSavesAndDisagreeAsksAgainThenQuits() {
        LoginActivity2 a = launch(LoginActivity2.class);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.btn_cancel).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Compares identity, not equality: cancelling must open a second dialog instance rather
        // than leave the first one showing.
        assertTrue(again != first && again.isShowing());
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
        // The default is true, so this passes only if false was actually stored, not merely
        // because the key is absent.
        assertFalse(MSharePreferenceUtil.getInstance().getBoolean(a, "isAgree", true));

        LoginActivity2 b = launch(LoginActivity2.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.tv_message);
        // Collects every ClickableSpan over the whole message; exactly two are expected, and each
        // one clicked must start WebViewActivity with an https URL.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            assertTrue(nextStarted(WebViewActivity.class).getStringExtra("webUrl").startsWith("https://"));
        }
        dialog.findViewById(R.id.btn_agree).performClick();
        // The default is false here, so true proves agreeing wrote the flag.
        assertTrue(MSharePreferenceUtil.getInstance().getBoolean(b, "isAgree", false));
    }

    @Test
    public void smsLoginWithCaptchaChecksAndOpensMain() {
        agree();
        String phone = "13800000102";
        LoginActivity2 a = launch(LoginActivity2.class);
        type(a, R.id.edit_phone_check, "123");
        click(a, R.id.btn_getcheck);
        assertEquals("请输入正确手机号", toast());

        type(a, R.id.edit_phone_check, phone);
        click(a, R.id.btn_getcheck);
        waitUntil(() -> a.findViewById(R.id.layout_user_checkimage).getVisibility() == View.VISIBLE);
        String captcha = server.store().lastCaptcha(phone);
        // Types a captcha guaranteed to be wrong: if the stored one is 0000 it types 1111,
        // otherwise 0000.
        type(a, R.id.edit_phone_checkimage, "0000".equals(captcha) ? "1111" : "0000");
        waitUntil(() -> "验证码输入错误".equals(toast()));
        // Passes only once the server holds a captcha different from the rejected one.
        waitUntil(() -> server.store().lastCaptcha(phone) != null && !captcha.equals(server.store().lastCaptcha(phone)));

        type(a, R.id.edit_phone_checkimage, server.store().lastCaptcha(phone));
        waitUntil(() -> "短信已发送".equals(toast()));
        TextView send = a.findViewById(R.id.btn_getcheck);
        assertTrue(send.getText().toString().contains("秒后可重新发送"));
        // Runs sixty seconds of looper time so the resend countdown finishes and the button text
        // resets.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", send.getText().toString());
        click(a, R.id.btn_getcheck); // sends the captcha still typed
        waitUntil(() -> send.getText().toString().contains("秒后可重新发送"));
        assertEquals("短信已发送", toast());
        type(a, R.id.edit_secret_check, server.store().lastSmsCode(phone));
        click(a, R.id.layout_login);
        // Login is refused until the agreement row is clicked.
        assertEquals("请先同意服务与隐私协议", toast());
        click(a, R.id.rl_agree);
        click(a, R.id.layout_login);
        nextStarted(MainActivity.class);
        assertFalse(MSharePreferenceUtil.getInstance().getString(a, "loginToken").isEmpty());
    }

    /** Registers the phone and gives it a password through the stand-in. */
    private static void registerWithPassword(String phone, String password) {
        loginAs(phone);
        call("/api/pub/doctor/v1/sendMessageCode", null, map("doctorPhone", phone));
        call("/api/pub/doctor/v1/forgetPassword", null, map("doctorPhone", phone, "onePassword", password,
                "twoPassword", password, "code", server.store().lastSmsCode(phone)));
    }

    @Test
    public void passwordLoginRemembersAccountAndRejectsWrongPassword() {
        agree();
        String phone = "13800000103";
        registerWithPassword(phone, "abc12345");
        LoginActivity2 a = launch(LoginActivity2.class);
        click(a, R.id.tv_mima);
        click(a, R.id.rl_agree);
        type(a, R.id.edit_phone, phone);
        click(a, R.id.layout_save);
        type(a, R.id.edit_secrit, "wrong999");
        click(a, R.id.layout_login);
        waitUntil(() -> toast() != null && toast().contains("密码"));
        // A failed password login must leave the saved secret empty.
        assertTrue(TextUtils.isEmpty(MSharePreferenceUtil.getInstance().getString(a, "secret")));

        type(a, R.id.edit_secrit, "abc12345");
        click(a, R.id.layout_login);
        nextStarted(MainActivity.class);

        LoginActivity2 next = launch(LoginActivity2.class);
        // A fresh login screen refills the remembered password and shows the save-account box
        // selected.
        assertEquals("abc12345", ((EditText) next.findViewById(R.id.edit_secrit)).getText().toString());
        assertTrue(next.findViewById(R.id.iv_saveAccount).isSelected());
        click(next, R.id.tv_mima);
        click(next, R.id.rl_agree);
        // Clicking the save row again turns remembering off, so after this login the stored secret
        // is expected to be empty.
        click(next, R.id.layout_save);
        click(next, R.id.layout_login);
        nextStarted(MainActivity.class);
        assertTrue(TextUtils.isEmpty(MSharePreferenceUtil.getInstance().getString(a, "secret")));
    }

    @Test
    public void forgetPasswordSetsANewPasswordThatLogsIn() {
        String phone = "13800000104";
        loginAs(phone);
        ForgetSecretActivity f = launch(ForgetSecretActivity.class);
        ((EditText) f.findViewById(R.id.edit_name)).setText(phone);
        click(f, R.id.btn_getcheck);
        waitUntil(() -> server.store().lastSmsCode(phone) != null);
        settle(300);
        ((EditText) f.findViewById(R.id.edit_new)).setText("newpass1");
        ((EditText) f.findViewById(R.id.edit_confirm)).setText("newpass2");
        ((EditText) f.findViewById(R.id.edit_yanzheng)).setText(server.store().lastSmsCode(phone));
        click(f, R.id.btn_sure);
        assertEquals("新密码与确认密码输入不同", toast());
        ((EditText) f.findViewById(R.id.edit_confirm)).setText("newpass1");
        click(f, R.id.btn_sure);
        waitUntil(f::isFinishing);
        // Logs in directly with the new password and expects the server's code field to be 1.
        assertEquals(1, call("/api/pub/doctor/v1/doctor_login", null, map("doctorPhone", phone, "doctorPassword", "newpass1")).optInt("code"));
    }

    @Test
    public void agreementLinksOpenWebViewWithTitleAndUrl() {
        agree();
        LoginActivity2 a = launch(LoginActivity2.class);
        click(a, R.id.tv_agree2);
        Intent intent = nextStarted(WebViewActivity.class);
        WebViewActivity w = launch(WebViewActivity.class, intent);
        assertEquals("服务协议", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        // The WebView's last loaded URL must equal the URL extra passed in the intent.
        assertEquals(intent.getStringExtra("webUrl"), shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        for (int id : new int[]{R.id.tv_agree3, R.id.tv_agree4}) {
            click(a, id);
            String url = nextStarted(WebViewActivity.class).getStringExtra("webUrl");
            // Passing url as the message shows the offending URL when it does not match https
            // followed by non-space characters and .html.
            assertTrue(url, url.matches("https://\\S+\\.html"));
        }
    }

    @Test
    public void unknownTokenEndsTheSessionAtStart() throws Exception {
        // Seeds a token the server does not know, so the start screen's request is refused.
        MSharePreferenceUtil.getInstance().putString(RuntimeEnvironment.getApplication(), "loginToken", "no-such-token");
        launch(WelcomeActivity.class);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        nextStarted(LoginActivity2.class);
        // Removes the stale token so it does not linger in preferences into the second half of the
        // test.
        MSharePreferenceUtil.getInstance().removeByKey(RuntimeEnvironment.getApplication(), "loginToken");

        // dropped after the user's data came, before the home data is asked for: that refusal's message shows
        String token = loginAs("13800000106");
        call("/api/pri/clinic/v1/addClinic", token, map("clinicId", "C1001", "clinicName", "北京市朝阳区微笑口腔诊所"));
        WelcomeActivity w = launch(WelcomeActivity.class);
        askUserData(w, token);
        // Polls with plain sleeps on the test thread, without advancing the main looper, so the
        // sign-out below reaches the server before the queued home-data request runs.
        while (UserInInfoManager.getInstance().getUserInfo() == null) {
            Thread.sleep(20); // the reply is in; the home data is asked for on the main thread, not run yet
        }
        // Signs the token out on the server; the pending request then fails and shows the re-login
        // toast.
        call("/api/pub/doctor/v1/securitySignOutApp", token, null);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        // and login's own call for the user's data, refused
        askUserData(launch(LoginActivity2.class), token);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
    }

    /** The screen's own call for the user's data (getUserInfor), with this token. */
    private static void askUserData(android.app.Activity a, String token) throws Exception {
        // Clears earlier toasts so the wait that follows only sees a toast caused by this call.
        ShadowToast.reset();
        // The screen's request reads the token from UserTokenManager, so it is set here first.
        UserTokenManager.getInstance().setTocken(token);
        // getDeclaredMethod looks only at methods declared on the activity's own class, not
        // inherited ones, and throws NoSuchMethodException if getUserInfor is not there;
        // setAccessible lets it be called even when private.
        java.lang.reflect.Method m = a.getClass().getDeclaredMethod("getUserInfor");
        m.setAccessible(true);
        m.invoke(a);
    }

    @Test
    public void tokenDroppedByTheServerReturnsToLogin() {
        String token = loginAs("13800000105");
        // setup runs the activity through create, start and resume, so its start-up request for
        // user info is sent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> UserInInfoManager.getInstance().getUserInfo() != null);
        call("/api/pub/doctor/v1/securitySignOutApp", token, null);
        // Cycles onPause and onResume so whatever the screen does on resume runs with the token
        // already dropped.
        main.pause().resume();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        nextStarted(LoginActivity2.class);
    }

    @Test
    public void phoneRule() {
        // Accepts an 11-digit number starting with 1; rejects one starting with 2, one of 10
        // digits and one of 12.
        assertTrue(PhoneUtils.isMobilPhone("13800000000"));
        assertFalse(PhoneUtils.isMobilPhone("23800000000"));
        assertFalse(PhoneUtils.isMobilPhone("1380000000"));
        assertFalse(PhoneUtils.isMobilPhone("138000000001"));
    }
}
