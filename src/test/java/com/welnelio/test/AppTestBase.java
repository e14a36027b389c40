package com.welnelio.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welnelio.test.util.MSharePreferenceUtil;

import com.welnelio.test.util.RequestUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started once per JVM on a free port;
 * UrlConstants reads its host from the welnelio.host property set here before it loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTestBase {
    protected static StubServer server;

    static {
        if (System.getProperty("welnelio.host") == null) {
            server = StubServer.start(0);
            System.setProperty("welnelio.host", server.getBaseUrl());
        }
    }

    protected static String host() {
        return System.getProperty("welnelio.host");
    }

    /** App singletons outlive a test in the same sandbox: drop them so each test starts clean. */
    @Before
    public void resetAppState() throws Exception {
        for (String name : new String[]{"manager.UserTokenManager", "manager.UserInInfoManager", "manager.CaseManager",
                "manager.DoctorDataManager", "manager.DoctorHandleManager", "manager.PatientManager", "manager.AddressManager",
                "manager.MessageManager"}) {
            Class<?> c = Class.forName("com.welnelio.test." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        com.welnelio.test.activity.WelcomeActivity.exitLoginCount = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the replies of this test's calls land now, not in the next test: waits until no call has
     * been in flight for a few rounds, as a reply may start the next call.
     */
    @After
    public void drainCalls() throws Exception {
        final Dispatcher d = calls();
        int[] quiet = {0};
        waitUntil(() -> (quiet[0] = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** The app's OkHttp dispatcher: its calls, and their callbacks, run on OkHttp's threads. */
    protected static Dispatcher calls() throws Exception {
        Field f = RequestUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        return ((OkHttpClient) f.get(RequestUtil.getInstance())).dispatcher();
    }

    private static OkHttpClient plainClient;

    /** Puts i in front of the app's calls, as a network or server may act, until close() or the test's end. */
    protected static AutoCloseable intercept(Interceptor i) throws Exception {
        Field f = RequestUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        OkHttpClient c = (OkHttpClient) f.get(RequestUtil.getInstance());
        plainClient = plainClient != null ? plainClient : c;
        f.set(RequestUtil.getInstance(), c.newBuilder().addInterceptor(i).build());
        return () -> f.set(RequestUtil.getInstance(), c);
    }

    /**
     * The app's calls to a path that ends so get the stand-in's reply passed through edit; with no
     * edit they fail as with no network.
     */
    protected static AutoCloseable reply(String path, UnaryOperator<String> edit) throws Exception {
        return intercept(ch -> {
            if (!ch.request().url().encodedPath().endsWith(path)) {
                return ch.proceed(ch.request());
            }
            if (edit == null) {
                throw new IOException("offline");
            }
            Response r = ch.proceed(ch.request());
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), edit.apply(r.body().string()))).build();
        });
    }

    @After
    public void plainReplies() throws Exception {
        if (plainClient != null) {
            Field f = RequestUtil.class.getDeclaredField("client");
            f.setAccessible(true);
            f.set(RequestUtil.getInstance(), plainClient);
            plainClient = null;
        }
    }

    /** Takes step while calls to path fail as on a dropped connection; answers the toast it ends with. */
    protected String failing(String path, Runnable step) throws Exception {
        drainCalls();
        try (AutoCloseable off = reply(path, null)) {
            ShadowToast.reset();
            step.run();
            waitUntil(() -> toast() != null);
            return toast();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets background replies land and the main looper settle. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the next activity that the app starts and checks its class. */
    protected static Intent nextStarted(Class<?> expected) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue("started " + found[0].getComponent(), found[0].getComponent().getClassName().equals(expected.getName()));
        return found[0];
    }

    /**
     * Answers the system's prompt that grantor's PermissionActivity raises: grants its permissions,
     * or refuses them and taps 取消 on grantor's tip dialog. Returns the permissions asked for.
     */
    protected static String[] answerPermission(boolean grant) {
        com.github.dfqin.grantor.PermissionActivity p = launch(com.github.dfqin.grantor.PermissionActivity.class,
                nextStarted(com.github.dfqin.grantor.PermissionActivity.class));
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt.getAction()));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        if (!grant) {
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isFinishing());
        return r.requestedPermissions;
    }

    /** Grants the permission prompt that the last tap raised, if it raised one. */
    protected static void grantIfAsked() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(com.github.dfqin.grantor.PermissionActivity.class.getName())) {
            answerPermission(true);
        }
    }

    /** Draws the activity's window to target/screens/NAME.png, as the start command does. */
    protected static void shot(Activity a) {
        try {
            AppStart.shot(a);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call straight to the stand-in, as the back office or the test setup makes it. */
    protected static JSONObject call(String path, String token, Map<String, String> form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            StringBuilder body = new StringBuilder();
            if (form != null) {
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a doctor in through the stand-in's SMS flow and saves the token as the app does. */
    protected static String loginAs(String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host() + "/api/pub/doctor/v1/captcha?doctorPhone=" + phone).openConnection();
            c.getInputStream().close();
            call("/api/pub/doctor/v1/send_message", null, map("doctorPhone", phone, "captchaCode", server.store().lastCaptcha(phone)));
            JSONObject r = call("/api/pub/doctor/v1/doctor_login_or_register", null, map("doctorPhone", phone, "code", server.store().lastSmsCode(phone)));
            String token = r.getJSONObject("data").getString("token");
            MSharePreferenceUtil.getInstance().putString(RuntimeEnvironment.getApplication(), "loginToken", token);
            MSharePreferenceUtil.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
            com.welnelio.test.manager.UserTokenManager.getInstance().setTocken(token);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static Map<String, String> map(String... kv) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
