/*
 * Drives car binding through the screens against the ApiServer held in api. Each test logs in a
 * newly registered member, opens the member centre's car tab and works the bind, owner-data update
 * or unbind dialogs. Dialogs are found by their tag through waitForDialog. Outcomes that need the
 * server's answer are awaited with waitUntil, while checks made before any request are asserted
 * straight away. newMember gives each test its own phone number, so a car bound in one test cannot
 * show in another test's plate list.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.CarBindingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiServer;

public class CarBindingTest extends AppTestCase {

    @Test
    public void boundCarIsListedInCarTabAndOnHome() {
        MainActivity activity = loginAsNewMember(newMember());
        View cars = carTab(activity);
        DialogFragment bind = openBindDialog(activity, cars);
        type(bind, R.id.et_plate, "RBC-2345");
        type(bind, R.id.et_id, "F228391771");
        click(bind, R.id.b_submit);
        // The plate list refreshes only after the server answers, so the test waits rather than
        // reading it right after the tap; the bind dialog stays open and shows the success text.
        waitUntil("plate listed", () -> plates(cars).equals(List.of("RBC-2345")));
        assertEquals("恭喜您完成愛車綁定！", text(bind.requireView(), R.id.tv_desc1));

        // Cancelling closes the success dialog before the tab switch; the home tab then loads and
        // its plate spinner holds exactly the one bound car.
        click(bind, R.id.b_cancel);
        selectTab(activity, MainActivity.TAB_HOME);
        Spinner homePlates = current(activity).requireView().findViewById(R.id.s_filter_car);
        waitUntil("home lists the car", () -> homePlates.getCount() == 1 && "RBC-2345".equals(homePlates.getItemAtPosition(0)));
    }

    @Test
    public void bindRefusesPlateWithoutDashAndPlateOfAnotherMember() {
        MainActivity activity = loginAsNewMember(newMember());
        View cars = carTab(activity);
        DialogFragment bind = openBindDialog(activity, cars);
        type(bind, R.id.et_plate, "ABC1234");
        type(bind, R.id.et_id, "A123456789");
        click(bind, R.id.b_submit);
        // The dash check runs before any request is made, so the toast can be read right after the
        // tap without waiting.
        assertEquals(activity.getString(R.string.input_full_plate), lastToast());

        type(bind, R.id.et_plate, "ABC-1234");   // the demo member's car
        click(bind, R.id.b_submit);
        // This plate passes the dash check and is refused by the server instead, so its toast
        // arrives later and nothing is added to the list.
        waitUntil("server's refusal", () -> "此車牌已被其他會員綁定".equals(lastToast()));
        assertTrue(plates(cars).isEmpty());
    }

    @Test
    public void unknownPairLeadsToOwnerDataUpdateThatReachesServer() {
        String phone = newMember();
        MainActivity activity = loginAsNewMember(phone);
        DialogFragment bind = openBindDialog(activity, carTab(activity));
        type(bind, R.id.et_plate, "ABD-5678");
        type(bind, R.id.et_id, "B120000001");
        click(bind, R.id.b_submit);
        // A plate and ID that the server does not know as a pair bring up a message dialog that
        // names both of them.
        DialogFragment mismatch = waitForDialog(activity, "CommonMessageDialog");
        assertEquals(activity.getString(R.string.binding_error_message, "ABD-5678", "B120000001"),
                text(mismatch.requireView(), R.id.tv_content));
        click(mismatch, R.id.rl_confirm);                       // 車主資料更新
        click(waitForDialog(activity, "RemindUpdateMemberDialog"), R.id.b_submit);

        // The update form opens already filled with the plate and ID that were typed into the bind
        // dialog.
        DialogFragment update = waitForDialog(activity, "UpdateMemberInfoDialog");
        View form = update.requireView();
        assertEquals("ABD-5678", text(form, R.id.et_plate));
        assertEquals("B120000001", text(form, R.id.et_id));
        type(update, R.id.et_name, "陳大文");
        type(update, R.id.et_phone, "0922333444");
        choose(form, R.id.s_filter_city, "台北市");
        // The centre spinner fills only after the city choice has loaded its centres, hence the
        // wait before choosing one.
        waitUntil("台北市's service centres", () -> items(form, R.id.s_filter_center).contains("士林服務廠"));
        choose(form, R.id.s_filter_center, "士林服務廠");
        // Granted before the photo box is tapped, so the gallery choice is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        pickFromGallery(activity, form.findViewById(R.id.rl_car_license), "used1.png");
        click(update, R.id.b_submit);
        // With only the car-license photo picked, submit is refused on the device and nothing
        // reaches the server.
        assertEquals("未選擇行照內頁/駕照/健保卡(擇一)照片", lastToast());

        pickFromGallery(activity, form.findViewById(R.id.rl_id_license), "used2.png");
        click(update, R.id.b_submit);
        waitUntil("request sent", () -> !api.ownerDataRequests().isEmpty());
        ApiServer.OwnerDataRequest sent = api.ownerDataRequests().get(0);
        // The account sent is the member's phone, and the chosen centre goes out as its code
        // rather than its name.
        assertEquals(List.of(phone, "ABD-5678", "B120000001", "陳大文", "0922333444", "TPE02"),
                List.of(sent.account(), sent.cPlateNo(), sent.cID(), sent.name(), sent.phone(), sent.code()));
        // Both picture sizes must be non-zero, which shows that both gallery picks were read and
        // uploaded.
        assertTrue(sent.vehicleLicenseBytes() > 0 && sent.idCardBytes() > 0);
        waitUntil("confirmation", () -> "已申請車主資料更新，請於3～5個工作天後再重新綁定".equals(lastToast()));
    }

    @Test
    public void unbindRemovesThePlateFromTheList() {
        String phone = newMember();
        // Binding on the server before login makes the plate appear on the car tab's first load.
        bindOnServer(phone, MEMBER_PASSWORD, "KLM-0921", "F228391771");
        MainActivity activity = loginAs(phone, MEMBER_PASSWORD);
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

    private static int members;

    /** The plates listed in the car binding tab. */
    private static List<String> plates(View carTab) {
        // Each child of rl_plate is one bound car; an empty container gives an empty list.
        ViewGroup rows = carTab.findViewById(R.id.rl_plate);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(text(rows.getChildAt(i), R.id.tv_plate));
        return out;
    }

    /** The member centre's second tab, "綁定車輛管理". */
    private static View carTab(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tl_header)).getTabAt(1).select();
        // One-slot array, so the lambda can record the fragment it finds.
        Fragment[] page = new Fragment[1];
        waitUntil("car binding tab", () -> {
            for (Fragment f : current(activity).getChildFragmentManager().getFragments()) {
                if (f instanceof CarBindingFragment && f.isResumed()) page[0] = f;
            }
            // Done only when a resumed CarBindingFragment exists and its WaitingDialog has gone,
            // meaning the plate list has finished loading.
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
        // The photo box first asks for a source in a message dialog, and its confirm button is the
        // gallery choice.
        photoBox.performClick();
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_confirm);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The app must ask for the picture with ACTION_PICK, or this check fails before any result
        // is sent.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The path is relative to the working directory; getAbsoluteFile turns it into a full path
        // for the file Uri.
        Uri photo = Uri.fromFile(new File("stubs/server/img", picture).getAbsoluteFile());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Idling runs the app's result handling, so the photo is set before the caller taps
        // submit.
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in and, as home then asks a member with an incomplete profile, answers its prompt with cancel. */
    private MainActivity loginAsNewMember(String phone) {
        MainActivity activity = loginAs(phone, MEMBER_PASSWORD);
        // Without this cancel, the profile prompt would stay over the screen the test works on
        // next.
        click(waitForDialog(activity, "CommonMessageDialog"), R.id.rl_cancel);
        return activity;
    }

    /** Registers a new member without cars on the stand-in; returns the phone. */
    private static String newMember() {
        // members is static and incremented before use, so the first call gives "0922000001" and
        // the second "0922000002"; past 99, %02d prints three digits and the number gets longer.
        String phone = String.format("09220000%02d", ++members);
        registerOnServer(phone, "會員" + members);
        return phone;
    }
}
