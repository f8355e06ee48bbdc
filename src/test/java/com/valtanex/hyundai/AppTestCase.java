package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.socket.SocketHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.MemberFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

/**
 * Runs the app against the server stand-in: one server per test class, a fresh app state per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String DEMO_PHONE = "0912345678";
    protected static final String DEMO_PASSWORD = "demo1234";
    /** The password of the members the tests register on the stand-in. */
    protected static final String MEMBER_PASSWORD = "secret123";
    protected static ApiServer api;
    private static final int API_PORT = URI.create(BuildConfig.APIURL).getPort();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        api = ApiServer.start(API_PORT, ApiServer.DEFAULT_LIFETIME_MILLIS);
    }

    /** A new stand-in in place of the running one: its data as at the start, its tokens living this long. */
    protected static void restartServer(long tokenLifetimeMillis) {
        api.stop();
        api = ApiServer.start(API_PORT, tokenLifetimeMillis);
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    @Before
    public void resetAppStatics() throws Exception {
        RxJavaHooks.reset();
        // The app keeps its network service and its dialogs in statics; a new test gets new ones.
        clearStatic(WebController.class, "service");
        clearStatic(SocketHelper.class, "socketHelper");
        for (String name : new String[]{"BindingCarDialogFragment", "ChangePasswordDialogFragment",
                "CommonMessageDialogFragment", "DeleteMemberDialogFragment", "ForgotCodeDialogFragment",
                "ForgotDialogFragment", "LoginDialogFragment", "RegisterCodeDialogFragment", "RegisterDialogFragment",
                "RemindUpdateMemberDialogFragment", "ResetPasswordDialogFragment", "UpdateMemberInfoDialogFragment",
                "WaitingDialogFragment"}) {
            Class<?> cls = Class.forName("com.valtanex.hyundai.view.fragment." + name);
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    private static void clearStatic(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void closeActivities() {
        // A request still running answers a screen that is still there, not one that the next
        // test's new app has replaced. Not every request shows the (shared) waiting dialog.
        for (ActivityController<?> c : controllers) {
            settle(c.get());
        }
        runLooper(500, () -> false);
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /**
     * Lets the requests whose waiting dialog is up finish, as a person waits for the spinner before
     * tapping behind it. A few flows leave it up for good, so the wait ends after 3 s.
     */
    protected static void settle(Activity activity) {
        runLooper(3000, () -> !(activity instanceof FragmentActivity) || activity.isDestroyed()
                || dialog(((FragmentActivity) activity).getSupportFragmentManager(), "WaitingDialog") == null);
    }

    protected <T extends Activity> T track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    protected MainActivity launch() {
        return track(Robolectric.buildActivity(MainActivity.class));
    }

    /** Runs the main looper until the condition holds, while the app's network calls complete. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        if (!runLooper(15000, condition)) throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper for up to millis, or until done holds; tells whether it held. */
    private static boolean runLooper(long millis, BooleanSupplier done) {
        long until = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > until) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Holds the app's requests until the scheduler's triggerActions, as a slow network would. */
    protected static TestScheduler holdRequests() {
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        return network;
    }

    protected static String token() {
        return PrefHelper.getjwtToken(RuntimeEnvironment.getApplication());
    }

    protected static void selectTab(MainActivity activity, int position) {
        settle(activity);
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        tabs.getTabAt(position).select();
        shadowOf(getMainLooper()).idle();
    }

    /** The tab page on show. */
    protected static Fragment current(MainActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.fl_container && !page.isHidden()) return page;
        }
        return null;
    }

    /** The dialog shown under the tag in this manager or any child manager below it. */
    protected static DialogFragment dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded()) {
                DialogFragment d = dialog(child.getChildFragmentManager(), tag);
                if (d != null) return d;
            }
        }
        return null;
    }

    protected static DialogFragment waitForDialog(MainActivity activity, String tag) {
        waitUntil(tag, () -> dialog(activity.getSupportFragmentManager(), tag) != null);
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    protected static View view(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    protected static void type(DialogFragment d, int id, String text) {
        ((EditText) view(d, id)).setText(text);
    }

    protected static void click(DialogFragment d, int id) {
        view(d, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the TextView (or EditText) under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The spinner's items, as text. */
    protected static List<String> items(View root, int id) {
        Spinner spinner = root.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getItemAtPosition(i)));
        return out;
    }

    /** The spinner's selected item, as text. */
    protected static String selected(View root, int id) {
        return String.valueOf(((Spinner) root.findViewById(id)).getSelectedItem());
    }

    /** Selects the item in the spinner and waits until the spinner reports it selected. */
    protected static void choose(View root, int id, String item) {
        ((Spinner) root.findViewById(id)).setSelection(items(root, id).indexOf(item));
        waitUntil(item, () -> item.equals(selected(root, id)));
    }

    /** A push message as FCM hands it to the app: its data, and a notification part when it has a title or body. */
    protected static RemoteMessage fcmMessage(Map<String, String> data, String title, String body) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        if (title != null || body != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }

    /** Logs in through the member centre's login dialog, as a person would. */
    protected MainActivity loginAs(String phone, String password) {
        return loginAs(launch(), phone, password);
    }

    protected static MainActivity loginAs(MainActivity activity, String phone, String password) {
        selectTab(activity, MainActivity.TAB_MEMBER);
        DialogFragment login = waitForDialog(activity, "LoginDialog");
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.b_submit);
        waitUntil("login", () -> !"".equals(token()) && current(activity) instanceof MemberFragment);
        return activity;
    }

    /** Logs in as the demo member (stubs/server/data.json). */
    protected MainActivity loginAsDemo() {
        return loginAs(DEMO_PHONE, DEMO_PASSWORD);
    }

    // ---- the stand-in server, called directly (not through the app) ----

    /** Registers a member with MEMBER_PASSWORD and only a name: the stand-in counts the profile as incomplete. */
    protected static void registerOnServer(String phone, String name) {
        post("sendSignupSms", null, "phone", phone);
        post("signup", null, "account", phone, "password", MEMBER_PASSWORD, "confirm_password", MEMBER_PASSWORD,
                "captcha", api.lastSmsCode(phone), "name", name);
    }

    /** Binds the car (plate and owner's id) to the member. */
    protected static void bindOnServer(String phone, String password, String plate, String id) {
        String token = post("login", null, "account", phone, "password", password).get("token").getAsString();
        post("bindCar", token, "cPlateNo", plate, "cID", id);
    }

    /** Posts the form (name, value, ...) to the endpoint; returns the reply, asserting its result is true. */
    protected static JsonObject post(String endpoint, String authorization, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.APIURL + endpoint + ".php").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (authorization != null) c.setRequestProperty("Authorization", authorization);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], UTF_8));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
                assertTrue(endpoint + ": " + reply, reply.get("result").getAsBoolean());
                return reply;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
