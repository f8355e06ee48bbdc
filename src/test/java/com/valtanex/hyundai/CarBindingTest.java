package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.CarBindingFragment;
import com.valtanex.hyundai.view.fragment.MemberFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiServer;

public class CarBindingTest extends AppTestCase {

    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";
    private static String spinnerSetting;

    /**
     * Spinners report a selection as on a device (after layout, and only when it changes), not
     * at once on every setSelection, which sends the profile form's city/region listeners round
     * in circles.
     */
    @BeforeClass
    public static void realSpinnerSelection() {
        spinnerSetting = System.setProperty(REAL_SPINNERS, "true");
    }

    @AfterClass
    public static void restoreSpinnerSelection() {
        if (spinnerSetting == null) System.clearProperty(REAL_SPINNERS);
        else System.setProperty(REAL_SPINNERS, spinnerSetting);
    }

    @Test
    public void boundCarIsListedInCarTabAndOnHome() {
        MainActivity activity = loginAs(newMember());
        View cars = carTab(activity);
        DialogFragment bind = openBindDialog(activity, cars);
        type(bind, R.id.et_plate, "RBC-2345");
        type(bind, R.id.et_id, "F228391771");
        click(bind, R.id.b_submit);
        waitUntil("plate listed", () -> plates(cars).equals(List.of("RBC-2345")));
        assertEquals("恭喜您完成愛車綁定！", text(bind.requireView(), R.id.tv_desc1));

        click(bind, R.id.b_cancel);
        selectTab(activity, MainActivity.TAB_HOME);
        Spinner homePlates = current(activity).requireView().findViewById(R.id.s_filter_car);
        waitUntil("home lists the car", () -> homePlates.getCount() == 1 && "RBC-2345".equals(homePlates.getItemAtPosition(0)));
    }

    @Test
    public void bindRefusesPlateWithoutDashAndPlateOfAnotherMember() {
        MainActivity activity = loginAs(newMember());
        View cars = carTab(activity);
        DialogFragment bind = openBindDialog(activity, cars);
        type(bind, R.id.et_plate, "ABC1234");
        type(bind, R.id.et_id, "A123456789");
        click(bind, R.id.b_submit);
        assertEquals(activity.getString(R.string.input_full_plate), lastToast());

        type(bind, R.id.et_plate, "ABC-1234");   // the demo member's car
        click(bind, R.id.b_submit);
        waitUntil("server's refusal", () -> "此車牌已被其他會員綁定".equals(lastToast()));
        assertTrue(plates(cars).isEmpty());
    }

    @Test
    public void unknownPairLeadsToOwnerDataUpdateThatReachesServer() {
        String phone = newMember();
        MainActivity activity = loginAs(phone);
        DialogFragment bind = openBindDialog(activity, carTab(activity));
        type(bind, R.id.et_plate, "ABD-5678");
        type(bind, R.id.et_id, "B120000001");
        click(bind, R.id.b_submit);
        DialogFragment mismatch = waitForDialog(activity, "CommonMessageDialog");
        assertEquals(activity.getString(R.string.binding_error_message, "ABD-5678", "B120000001"),
                text(mismatch.requireView(), R.id.tv_content));
        click(mismatch, R.id.rl_confirm);                       // 車主資料更新
        click(waitForDialog(activity, "RemindUpdateMemberDialog"), R.id.b_submit);

        DialogFragment update = waitForDialog(activity, "UpdateMemberInfoDialog");
        View form = update.requireView();
        assertEquals("ABD-5678", text(form, R.id.et_plate));
        assertEquals("B120000001", text(form, R.id.et_id));
        type(update, R.id.et_name, "陳大文");
        type(update, R.id.et_phone, "0922333444");
        choose(form, R.id.s_filter_city, "台北市");
        waitUntil("台北市's service centres", () -> items(form, R.id.s_filter_center).contains("士林服務廠"));
        choose(form, R.id.s_filter_center, "士林服務廠");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        pickFromGallery(activity, form.findViewById(R.id.rl_car_license), "used1.png");
        click(update, R.id.b_submit);
        assertEquals("未選擇行照內頁/駕照/健保卡(擇一)照片", lastToast());

        pickFromGallery(activity, form.findViewById(R.id.rl_id_license), "used2.png");
        click(update, R.id.b_submit);
        waitUntil("request sent", () -> !api.ownerDataRequests().isEmpty());
        ApiServer.OwnerDataRequest sent = api.ownerDataRequests().get(0);
        assertEquals(List.of(phone, "ABD-5678", "B120000001", "陳大文", "0922333444", "TPE02"),
                List.of(sent.account(), sent.cPlateNo(), sent.cID(), sent.name(), sent.phone(), sent.code()));
        assertTrue(sent.vehicleLicenseBytes() > 0 && sent.idCardBytes() > 0);
        waitUntil("confirmation", () -> "已申請車主資料更新，請於3～5個工作天後再重新綁定".equals(lastToast()));
    }

    @Test
    public void unbindRemovesThePlateFromTheList() {
        String phone = newMember();
        bindOnServer(phone, "KLM-0921", "F228391771");
        MainActivity activity = loginAs(phone);
        View cars = carTab(activity);
        waitUntil("plate listed", () -> plates(cars).equals(List.of("KLM-0921")));

        ((ViewGroup) cars.findViewById(R.id.rl_plate)).getChildAt(0).findViewById(R.id.tv_unbind).performClick();
        DialogFragment confirm = waitForDialog(activity, "CommonMessageDialog");
        assertEquals("是否確定解除綁定？", text(confirm.requireView(), R.id.tv_content));
        click(confirm, R.id.rl_confirm);
        waitUntil("plate gone", () -> plates(cars).isEmpty());
        assertEquals("已解除車牌綁定", lastToast());
    }

    // ---- helpers ----

    private static final String PASSWORD = "secret123";
    private static int members;

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The plates listed in the car binding tab. */
    private static List<String> plates(View carTab) {
        ViewGroup rows = carTab.findViewById(R.id.rl_plate);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(text(rows.getChildAt(i), R.id.tv_plate));
        return out;
    }

    private static List<String> items(View root, int id) {
        Spinner spinner = root.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getItemAtPosition(i)));
        return out;
    }

    private static void choose(View root, int id, String item) {
        ((Spinner) root.findViewById(id)).setSelection(items(root, id).indexOf(item));
        waitUntil(item, () -> item.equals(((Spinner) root.findViewById(id)).getSelectedItem()));
    }

    /** The member centre's second tab, "綁定車輛管理". */
    private static View carTab(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tl_header)).getTabAt(1).select();
        Fragment[] page = new Fragment[1];
        waitUntil("car binding tab", () -> {
            for (Fragment f : current(activity).getChildFragmentManager().getFragments()) {
                if (f instanceof CarBindingFragment && f.isResumed()) page[0] = f;
            }
            return page[0] != null && dialog(page[0].getChildFragmentManager(), "WaitingDialog") == null;
        });
        return page[0].requireView();
    }

    private static DialogFragment openBindDialog(MainActivity activity, View carTab) {
        carTab.findViewById(R.id.tv_bind).performClick();
        return waitForDialog(activity, "BindingCarDialog");
    }

    /** Taps a photo box, picks "相簿" and answers the gallery with one of the stand-in's pictures. */
    private static void pickFromGallery(MainActivity activity, View photoBox, String picture) {
        photoBox.performClick();
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.fromFile(new File("stubs/server/img", picture).getAbsoluteFile());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in through the member centre's login dialog, as loginAsDemo does for the demo member. */
    private MainActivity loginAs(String phone) {
        MainActivity activity = launch();
        selectTab(activity, MainActivity.TAB_MEMBER);
        DialogFragment login = waitForDialog(activity, "LoginDialog");
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.b_submit);
        waitUntil("login", () -> !"".equals(token()) && current(activity) instanceof MemberFragment);
        return activity;
    }

    /** Registers a new member without cars on the stand-in; returns the phone. */
    private static String newMember() {
        String phone = String.format("09220000%02d", ++members);
        post("sendSignupSms", null, "phone", phone);
        post("signup", null, "account", phone, "password", PASSWORD, "confirm_password", PASSWORD,
                "captcha", api.lastSmsCode(phone), "name", "會員" + members);
        return phone;
    }

    private static void bindOnServer(String phone, String plate, String id) {
        String token = post("login", null, "account", phone, "password", PASSWORD).get("token").getAsString();
        post("bindCar", token, "cPlateNo", plate, "cID", id);
    }

    private static JsonObject post(String endpoint, String authorization, String... form) {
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
