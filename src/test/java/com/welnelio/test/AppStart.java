/*
 * Drives the whole app in one Robolectric test. The start method owns the loop: it probes for or
 * launches the stub server, restores saved preferences, builds each activity the app starts and
 * draws it. Idling the main looper while sleeping in real time lets replies from OkHttp threads
 * reach the main thread. logIn fills the login screen with codes fetched from the server.
 * restorePrefs must run before the first activity is built, and savePrefs runs only once no new
 * screen has appeared for 8 seconds.
 */
package com.welnelio.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.activity.WelcomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a device would run it: starts the server stand-in (a separate process that
 * keeps running, log in target/stub-server.log) unless one answers on stub.port, then lets
 * Robolectric create Myapplication and launch the launcher WelcomeActivity, follows every screen the
 * app opens by itself and writes a PNG of each under target/screens/. The device's saved
 * preferences (the login token) are kept in target/device-prefs.properties between starts.
 * Run: mvn -q test -Dtest=AppStart (see README); with -Dstart.login=PHONE it also logs in on the
 * login screen with the captcha and SMS code that the stand-in issued.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    /**
     * The same port is probed, passed to the child server and used in the app's host, so all three
     * agree.
     */
    private static final String PORT = System.getProperty("stub.port", "8090");
    private static final File TARGET = new File(System.getProperty("project.dir", "."), "target");
    /**
     * Null unless start.login is set, in which case logIn never runs.
     */
    private static final String LOGIN = System.getProperty("start.login");
    private static final File PREFS = new File(TARGET, "device-prefs.properties");

    static {
        // AppTestBase.shot loads this class too: keep the host its in-process stand-in set.
        if (System.getProperty("welnelio.host") == null) {
            // Points the app's calls at the server that startServerIfNeeded finds or starts on
            // PORT.
            System.setProperty("welnelio.host", "http://127.0.0.1:" + PORT);
        }
    }

    @Test
    public void start() throws Exception {
        startServerIfNeeded();
        // Preferences are restored before any activity is built, so the saved values are present
        // from the first screen.
        restorePrefs();
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shot(current);
        // The loop ends 8 s after the last new screen; screens appearing at 3 s and 9 s keep it
        // running until about 17 s.
        long quietUntil = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < quietUntil) {
            // Advances the looper's clock 100 ms and runs what is due; the 20 ms real sleep gives
            // OkHttp threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // getNextStartedActivity removes the recorded intent, so each start is built only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are skipped.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Robolectric only records a start; building the activity from the intent itself
                // keeps its extras.
                current = Robolectric.buildActivity(cls, next).setup().get();
                settle();
                shot(current);
                if (current instanceof LoginActivity2 && LOGIN != null) {
                    logIn((LoginActivity2) current);
                }
                quietUntil = System.currentTimeMillis() + 8000;
            }
        }
        savePrefs();
    }

    /** start.login=PHONE: logs in on the login screen as a user would, by captcha and SMS code. */
    private static void logIn(LoginActivity2 a) throws Exception {
        System.out.println("[start] logging in as " + LOGIN + " with the captcha and SMS code");
        Dialog consent = ShadowDialog.getLatestDialog();
        // btn_agree is clicked only while the latest dialog is still showing.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_agree).performClick();
        }
        ((EditText) a.findViewById(R.id.edit_phone_check)).setText(LOGIN);
        a.findViewById(R.id.btn_getcheck).performClick();
        // settle after a tap lets the app's calls to the server finish before the next field is
        // filled.
        settle();
        ((EditText) a.findViewById(R.id.edit_phone_checkimage)).setText(codes().getString(0));
        settle();
        ((EditText) a.findViewById(R.id.edit_secret_check)).setText(codes().getString(1));
        a.findViewById(R.id.rl_agree).performClick();
        settle();
        a.findViewById(R.id.layout_login).performClick();
    }

    private static JSONArray codes() throws Exception {
        // Uses the same host as the app; the data array of the reply holds the codes issued for
        // LOGIN.
        try (InputStream in = new URL(System.getProperty("welnelio.host") + "/admin/codes?doctorPhone=" + LOGIN).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        }
    }

    private static void settle() throws InterruptedException {
        // 50 rounds add up to 2 s of looper time and at least 1 s of real time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
    }

    static void shot(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // Math.max(1, …) stops createBitmap from throwing when the window has not been laid out
        // and has width or height 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(TARGET, "screens");
        dir.mkdirs();
        // Files are named by simple class name, so a later visit to the same activity overwrites
        // its earlier PNG.
        File png = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] " + a.getClass().getName() + " -> " + png.getAbsolutePath());
    }

    private static void startServerIfNeeded() throws Exception {
        // A successful connect means something already listens on the port, and it is used as is.
        try (Socket ignored = new Socket("127.0.0.1", Integer.parseInt(PORT))) {
            System.out.println("[start] server stand-in already answers on port " + PORT);
            return;
        } catch (java.io.IOException notRunning) {
            // start it below
        }
        File log = new File(TARGET, "stub-server.log");
        // The child JVM reuses this JVM's java binary and classpath, and its combined output goes
        // to stub-server.log.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstub.port=" + PORT,
                "-cp", System.getProperty("java.class.path"), "stub.server.StubServer")
                .redirectErrorStream(true).redirectOutput(log).start();
        // Polls up to 100 times at 100 ms intervals, about 10 s, before giving up.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", Integer.parseInt(PORT))) {
                System.out.println("[start] server stand-in started on port " + PORT + ", log: " + log.getAbsolutePath());
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("server stand-in did not start, see " + log);
    }

    private static SharedPreferences prefs() {
        // restorePrefs and savePrefs both work on this one store, mpreference.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mpreference", Context.MODE_PRIVATE);
    }

    private static void restorePrefs() throws Exception {
        if (!PREFS.exists()) {
            return;
        }
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(PREFS)) {
            p.load(in);
        }
        SharedPreferences.Editor e = prefs().edit();
        for (String k : p.stringPropertyNames()) {
            String v = p.getProperty(k);
            // Each key carries a two-character type prefix that is always cut off. "b:isLogin"
            // restores a boolean; any other prefix, for example "s:loginToken", restores a string.
            if (k.startsWith("b:")) {
                e.putBoolean(k.substring(2), Boolean.parseBoolean(v));
            } else {
                e.putString(k.substring(2), v);
            }
        }
        // commit writes synchronously, so the values are stored before the first activity is
        // built.
        e.commit();
    }

    private static void savePrefs() throws Exception {
        Properties p = new Properties();
        for (Map.Entry<String, ?> en : prefs().getAll().entrySet()) {
            // Any value that is not a boolean, such as an int, is saved with "s:" and comes back
            // as a string.
            p.setProperty((en.getValue() instanceof Boolean ? "b:" : "s:") + en.getKey(), String.valueOf(en.getValue()));
        }
        try (FileOutputStream out = new FileOutputStream(PREFS)) {
            p.store(out, "saved preferences of the app");
        }
    }
}
