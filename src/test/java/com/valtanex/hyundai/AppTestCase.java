package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.socket.SocketHelper;
import com.valtanex.hyundai.view.activity.MainActivity;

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

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

/**
 * Runs the app against the server stand-in: one server per test class, a fresh app state per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String DEMO_PHONE = "0912345678";
    protected static final String DEMO_PASSWORD = "demo1234";
    protected static ApiServer api;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        api = ApiServer.start(URI.create(BuildConfig.APIURL).getPort(), ApiServer.DEFAULT_LIFETIME_MILLIS);
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    @Before
    public void resetAppStatics() throws Exception {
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
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    protected <T extends android.app.Activity> T track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    protected MainActivity launch() {
        return track(Robolectric.buildActivity(MainActivity.class));
    }

    /** Runs the main looper until the condition holds, while the app's network calls complete. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > until) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String token() {
        return PrefHelper.getjwtToken(RuntimeEnvironment.getApplication());
    }

    protected static void selectTab(MainActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        tabs.getTabAt(position).select();
        shadowOf(getMainLooper()).idle();
    }

    protected static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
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

    /** Logs in through the member centre's login dialog, as a person would. */
    protected MainActivity loginAsDemo() {
        MainActivity activity = launch();
        selectTab(activity, MainActivity.TAB_MEMBER);
        DialogFragment login = waitForDialog(activity, "LoginDialog");
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        click(login, R.id.b_submit);
        waitUntil("login", () -> !"".equals(token()) && current(activity) instanceof com.valtanex.hyundai.view.fragment.MemberFragment);
        return activity;
    }
}
