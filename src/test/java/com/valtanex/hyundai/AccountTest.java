/*
 * Drives MainActivity's account flows end to end under Robolectric against ApiServer: log in,
 * registration and SMS codes, password reset and change, log out, membership deletion and token
 * refresh. Each test acts as a person would through the AppTestCase helpers. It types into dialog
 * views, clicks, then runs the main looper until a condition holds while the app's requests reach
 * the test server. A new server before each test undoes password changes and sign-ups from earlier
 * tests. A swapped uncaught-exception handler turns main-thread crashes into a failure after the
 * test.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.HomeFragment;
import com.valtanex.hyundai.view.fragment.LoginDialogFragment;
import com.valtanex.hyundai.view.fragment.RegisterCodeDialogFragment;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiServer;

/**
 * The account jobs, from MainActivity through the app's screens against the server stand-in.
 */
public class AccountTest extends AppTestCase {
    private static final String NEW_PHONE = "0987654321";
    private static final String NEW_PASSWORD = "newpass88";
    /**
     * Compared exactly with the login dialog's tv_error text, so it has to match the message
     * ApiServer sends back for a refused login.
     */
    private static final String WRONG_LOGIN = "帳號或密碼錯誤";   // the stand-in's msg
    /**
     * Tab positions in the member centre's TabLayout; memberPage also builds the page's fragment
     * tag from them.
     */
    private static final int PROFILE = 0, CAR_BINDING = 1, FAQ = 2;  // member centre pages

    /**
     * Filled by the handler set in recordCrashes and read in noCrash; JUnit makes a new test
     * instance per method, so the list starts empty for each test.
     */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * Kept so noCrash can put the earlier handler back for the tests that follow on the same
     * thread.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    /** Some jobs change the demo member's password: each test gets a fresh stand-in. */
    @Before
    public void freshServer() {
        // Default lifetime, so tokens do not expire during an ordinary test; only the refresh test
        // restarts the server with a short one.
        restartServer(ApiServer.DEFAULT_LIFETIME_MILLIS);
    }

    /** A callback that throws on the main thread crashes the app on a device; here it is only printed. */
    @Before
    public void recordCrashes() {
        previousHandler = Thread.currentThread().getUncaughtExceptionHandler();
        // Records instead of rethrowing, so the test runs on and noCrash reports what happened
        // afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noCrash() {
        // Restored before the check, so a failing test does not leave the recording handler in
        // place.
        Thread.currentThread().setUncaughtExceptionHandler(previousHandler);
        // The first crash becomes the cause; any later ones are not reported.
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    // ---- log in ----

    @Test
    public void logInStoresTokensAndHomeShowsTheCars() throws Exception {
        MainActivity activity = loginAsDemo();
        // The stored JWT has to map back to the demo phone on the server, which shows the saved
        // token is the one the server issued.
        assertEquals(DEMO_PHONE, api.memberForToken(token()));
        assertNotEquals("", refreshToken());
        // The closed login dialog and its caller's listener are let go.
        for (Field f : LoginDialogFragment.class.getDeclaredFields()) {
            // Every mutable static of the login dialog is checked, so a static field that still
            // holds the closed dialog or a listener fails the test under its own name.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                // setAccessible lets get read private fields, and get(null) works because the
                // fields are static.
                f.setAccessible(true);
                assertNull(f.getName(), f.get(null));
            }
        }

        selectTab(activity, MainActivity.TAB_HOME);
        Spinner cars = activity.findViewById(R.id.s_filter_car);
        // The spinner has no adapter until the member's cars arrive, so a non-null adapter marks
        // them loaded.
        waitUntil("the member's cars", () -> cars.getAdapter() != null);
        // ABC-1234 and mileage 32580 are the demo member's car and reading as the test server
        // holds them.
        assertEquals("ABC-1234", cars.getSelectedItem());
        TextView mile = activity.findViewById(R.id.tv_mile);
        waitUntil("the car's info", () -> "32580".contentEquals(mile.getText()));
    }

    @Test
    public void logInShowsPhoneErrorAndServerMessage() {
        DialogFragment login = openLogin(launch());
        // With the form empty, the submit has to bring up the phone error line.
        click(login, R.id.b_submit);
        TextView phoneError = (TextView) view(login, R.id.tv_error_phone);
        assertEquals(View.VISIBLE, phoneError.getVisibility());
        assertEquals("* 請輸入正確的手機號碼", phoneError.getText().toString());

        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.b_submit);
        // The server's own message reaches tv_error, and the refusal stores no token.
        waitUntil("the server's msg", () -> WRONG_LOGIN.equals(text(login, R.id.tv_error)));
        assertEquals("", token());
    }

    // ---- register ----

    @Test
    public void registerSignsUpAndLogsIn() {
        MainActivity activity = launch();
        click(openLogin(activity), R.id.tv_register);
        // waitForDialog also searches child fragment managers, so it finds the dialog wherever the
        // login flow added it.
        DialogFragment register = waitForDialog(activity, "RegisterDialog");
        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.rl_mail);
        // The server records the code it sends, which lets the test type the real code later.
        waitUntil("the SMS code", () -> api.lastSmsCode(NEW_PHONE) != null);
        // The sent-code message dialog is confirmed away before the form is filled.
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);   // 認證碼已發送

        type(register, R.id.et_password, NEW_PASSWORD);
        type(register, R.id.et_confirm_password, NEW_PASSWORD);
        type(register, R.id.et_name, "陳美玲");
        type(register, R.id.et_email, "mei@example.com");
        // DatePickerDialog months are zero-based, so 4 here picks May.
        pickDate(register, R.id.rl_birthday, 1990, 4, 20);
        type(register, R.id.et_address, "中山路2號");
        click(register, R.id.cb_policy);
        click(register, R.id.b_submit);
        // Every field but the SMS code is filled, so this submit is refused with the prompt for
        // the code.
        assertEquals("請輸入簡訊驗證碼", lastToast());

        type(register, R.id.et_valid, api.lastSmsCode(NEW_PHONE));
        click(register, R.id.b_submit);
        // A successful sign-up also logs in. A stored token mapping to NEW_PHONE shows that both
        // steps happened.
        waitUntil("the automatic login", () -> !token().isEmpty());
        assertEquals(NEW_PHONE, api.memberForToken(token()));
        assertNotEquals("", refreshToken());
    }

    @Test
    public void registerCodeDialogSendsAndAcceptsTheCode() {
        MainActivity activity = launch();
        List<String> accepted = new ArrayList<>();
        // Nothing in the app shows this dialog; shown here as WidgetUtils shows the others.
        RegisterCodeDialogFragment.newInstance(NEW_PHONE, accepted::add)
                .showNow(activity.getSupportFragmentManager(), "RegisterCodeDialog");
        waitUntil("the SMS code", () -> api.lastSmsCode(NEW_PHONE) != null);

        DialogFragment code = dialog(activity.getSupportFragmentManager(), "RegisterCodeDialog");
        // A leading "0" makes a code the server cannot match, whatever code it sent.
        type(code, R.id.et_code, "0" + api.lastSmsCode(NEW_PHONE));
        click(code, R.id.b_submit);
        waitUntil("the wrong code refused", () -> "驗證碼錯誤".equals(lastToast()));
        // A refused code reaches no listener and leaves the dialog open for another try.
        assertTrue(accepted.isEmpty() && code.isAdded());

        type(code, R.id.et_code, api.lastSmsCode(NEW_PHONE));
        click(code, R.id.b_submit);
        waitUntil("the code accepted", () -> !accepted.isEmpty());
        // List equality also proves the listener got the code exactly once.
        assertEquals(List.of(api.lastSmsCode(NEW_PHONE)), accepted);
    }

    @Test
    public void answersReachingClosedDialogsAreDropped() {
        MainActivity activity = launch();
        DialogFragment login = openLogin(activity);
        // From here RxJava's io scheduler is the TestScheduler, so the SMS request and the login
        // request both wait until triggerActions.
        TestScheduler network = holdRequests();
        RegisterCodeDialogFragment.newInstance(NEW_PHONE, code -> { })
                .showNow(activity.getSupportFragmentManager(), "RegisterCodeDialog");   // asks for the SMS code
        // The code dialog closes before its SMS answer arrives, and the login dialog is left with
        // iv_back after its submit. Both answers then find their dialogs gone.
        dialog(activity.getSupportFragmentManager(), "RegisterCodeDialog").dismissAllowingStateLoss();
        shadowOf(getMainLooper()).idle();
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        click(login, R.id.b_submit);
        click(login, R.id.iv_back);

        // Releasing the held answers runs their callbacks now; a callback that touched a closed
        // dialog and threw would be recorded by the crash handler.
        network.triggerActions();
        shadowOf(getMainLooper()).idle();
        // The late login answer must not bring the login dialog back.
        assertNull(dialog(activity.getSupportFragmentManager(), "LoginDialog"));
    }

    // ---- passwords ----

    @Test
    public void forgotPasswordResetsIt() {
        MainActivity activity = launch();
        DialogFragment login = openLogin(activity);
        click(login, R.id.tv_forgot);
        DialogFragment forgot = waitForDialog(activity, "ForgotDialog");
        type(forgot, R.id.et_phone, DEMO_PHONE);
        click(forgot, R.id.b_submit);
        DialogFragment code = waitForDialog(activity, "ForgotCodeDialog");
        waitUntil("the SMS code", () -> api.lastSmsCode(DEMO_PHONE) != null);
        // The code-sent message dialog is confirmed away, as in registration, before the code is
        // typed.
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);   // 認證碼已發送
        type(code, R.id.et_code, api.lastSmsCode(DEMO_PHONE));
        click(code, R.id.b_submit);

        DialogFragment reset = waitForDialog(activity, "ResetPasswordDialog");
        type(reset, R.id.et_new_password, NEW_PASSWORD);
        type(reset, R.id.et_repeat_password, "other-pass-9");
        click(reset, R.id.b_submit);
        waitUntil("the refusal", () -> "兩次輸入的密碼不一致".equals(lastToast()));
        assertTrue(reset.isAdded());
        // The refusal must leave no spinner behind, or later settle calls would wait out their
        // full 3 s.
        assertNull(dialog(activity.getSupportFragmentManager(), "WaitingDialog"));

        type(reset, R.id.et_repeat_password, NEW_PASSWORD);
        click(reset, R.id.b_submit);
        // Success closes the forgot dialog, and the login dialog opened at the start is used again
        // below.
        waitUntil("back on the login dialog", () -> !forgot.isAdded());

        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_password, NEW_PASSWORD);
        click(login, R.id.b_submit);
        waitUntil("login with the new password", () -> !token().isEmpty());
    }

    @Test
    public void changePasswordFromMemberCentre() {
        MainActivity activity = loginAsDemo();
        Fragment profile = memberPage(activity, PROFILE);
        // et_account is filled from the server's profile, so the demo phone there marks the page
        // loaded.
        waitUntil("the member's profile", () -> DEMO_PHONE.equals(text(profile, R.id.et_account)));
        click(profile, R.id.iv_pen);
        DialogFragment change = waitForDialog(activity, "ChangePasswordDialog");
        type(change, R.id.et_old_password, "wrong-old-1");
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_repeat_password, NEW_PASSWORD);
        click(change, R.id.b_submit);
        waitUntil("the refusal", () -> "舊密碼錯誤".equals(lastToast()));
        assertNull("the refusal takes the spinner away", dialog(activity.getSupportFragmentManager(), "WaitingDialog"));
        // The back key takes a spinner away too.
        WidgetUtils.showWaitingDialog(change.getChildFragmentManager(), null);
        Dialog spinner = waitForDialog(activity, "WaitingDialog").getDialog();
        // A full down and up pair is sent because a Dialog handles the back key on key-up after
        // tracking the key-down.
        spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Dismissal goes through the fragment manager, so the looper has to run before the check.
        shadowOf(getMainLooper()).idle();
        assertNull(dialog(activity.getSupportFragmentManager(), "WaitingDialog"));

        type(change, R.id.et_old_password, DEMO_PASSWORD);
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_repeat_password, NEW_PASSWORD);
        click(change, R.id.b_submit);
        // The change dialog closes only when the server accepts the change.
        waitUntil("the change", () -> !change.isAdded());
        assertEquals("密碼修改已完成", lastToast());

        // Logging out first is what makes the member tab open the login dialog again.
        logOutFrom(activity, PROFILE);
        DialogFragment login = openLogin(activity);
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        click(login, R.id.b_submit);
        // The old password is now refused, which proves the change reached the server.
        waitUntil("the old password refused", () -> WRONG_LOGIN.equals(text(login, R.id.tv_error)));
        type(login, R.id.et_password, NEW_PASSWORD);
        click(login, R.id.b_submit);
        waitUntil("login with the new password", () -> !token().isEmpty());
    }

    // ---- log out, delete membership ----

    @Test
    public void logOutFromMemberCentre() {
        // Each member-centre page has its own tv_logout link, so the same checks run from all
        // three.
        logOutFrom(loginAsDemo(), PROFILE);
    }

    @Test
    public void logOutFromCarBinding() {
        logOutFrom(loginAsDemo(), CAR_BINDING);
    }

    @Test
    public void logOutFromFaq() {
        logOutFrom(loginAsDemo(), FAQ);
    }

    @Test
    public void deleteMembershipRequestReachesServerAndLogsOut() {
        MainActivity activity = loginAsDemo();
        click(memberPage(activity, PROFILE), R.id.tv_delete);
        DialogFragment delete = waitForDialog(activity, "DeleteMemberDialog");
        // A phone other than the logged-in account; the refusal comes after the confirmation
        // dialog.
        type(delete, R.id.et_account, "0900000000");
        click(delete, R.id.b_submit);
        // The confirmation appears before the check, so it is clicked even for the wrong number.
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);
        waitUntil("the refusal", () -> "手機號碼與會員帳號不符".equals(lastToast()));
        assertNull(dialog(activity.getSupportFragmentManager(), "WaitingDialog"));

        type(delete, R.id.et_account, DEMO_PHONE);
        click(delete, R.id.b_submit);
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);   // 確認刪除
        waitUntil("home", () -> current(activity) instanceof HomeFragment);

        assertEquals("帳號已刪除", lastToast());
        // The refused attempt added no deletion request: the list holds one entry, for the demo
        // phone.
        assertEquals(1, api.deletionRequests().size());
        assertEquals(DEMO_PHONE, api.deletionRequests().get(0).account());
        assertEquals("", token());
    }

    // ---- token refresh ----

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        // Tokens live 2000 ms on this server, so the one from login expires while the test waits.
        restartServer(2000);
        loginAsDemo();
        String expired = token();
        String oldRefresh = refreshToken();
        waitUntil("the token to expire", () -> api.memberForToken(expired) == null);

        // A second activity starts with the expired token stored. The cars appear only if the app
        // refreshes its tokens and retries the call.
        MainActivity activity = launch();   // home's getOwnerCars with the expired token
        Spinner cars = activity.findViewById(R.id.s_filter_car);
        waitUntil("the member's cars", () -> cars.getAdapter() != null);
        assertEquals("ABC-1234", cars.getSelectedItem());
        // Both tokens differ from the old ones, so the pair from the refresh reply was stored.
        assertNotEquals(expired, token());
        assertNotEquals(oldRefresh, refreshToken());
    }

    // ---- helpers ----

    private static String refreshToken() {
        return PrefHelper.getRefreshToken(RuntimeEnvironment.getApplication());
    }

    /**
     * With no one logged in, the member tab brings up the login dialog.
     */
    private static DialogFragment openLogin(MainActivity activity) {
        selectTab(activity, MainActivity.TAB_MEMBER);
        return waitForDialog(activity, "LoginDialog");
    }

    /** Logs out through the page's link and its confirmation: tokens cleared, guest home. */
    private static void logOutFrom(MainActivity activity, int page) {
        // Read before logging out, so the server can be asked afterwards whether this JWT still
        // maps to a member.
        String jwt = token();
        // Lets any request with a spinner up finish first, so the log-out tap does not land behind
        // the spinner.
        settle(activity);
        Fragment fragment = memberPage(activity, page);
        click(fragment, R.id.tv_logout);
        // The confirmation sits in the page's own child manager, so the search starts there.
        DialogFragment confirm = dialog(fragment.getChildFragmentManager(), "CommonMessageDialog");
        assertEquals("是否確定要登出？", text(confirm, R.id.tv_content));
        click(confirm, R.id.rl_confirm);
        waitUntil("home", () -> current(activity) instanceof HomeFragment);

        assertEquals("", token());
        assertEquals("", refreshToken());
        // Log-out has to end the session on the server too, not only clear the tokens kept on the
        // device.
        assertNull(api.memberForToken(jwt));
        // A hidden rl_my_car marks the home page as shown to a guest.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_my_car).getVisibility());
    }

    /** Opens a page of the member centre by its tab. */
    private static Fragment memberPage(MainActivity activity, int position) {
        Fragment member = current(activity);
        TabLayout tabs = member.requireView().findViewById(R.id.tl_header);
        tabs.getTabAt(position).select();
        String tag = "f" + position;   // FragmentStateAdapter's tag for the page
        waitUntil("member page " + position, () -> {
            Fragment f = member.getChildFragmentManager().findFragmentByTag(tag);
            // The page must be resumed, not only present, so that its views are laid out before
            // the caller clicks them.
            return f != null && f.isResumed();
        });
        // Looked up again after the wait, since the lambda cannot hand its local back.
        return member.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * For pages whose views live in the fragment's own view and not in a dialog window; idle runs
     * whatever work the click posted.
     */
    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void pickDate(DialogFragment d, int rowId, int year, int month, int day) {
        click(d, rowId);
        // The picker is a plain Dialog, not a fragment, so it is taken from Robolectric's record
        // of the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // updateDate only moves the picker; the positive button is what hands the date to the
        // app's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
