/*
 * Checks the home tab as a guest and as a member, reading what the app shows from the api server's
 * home data. Guest tests build MainActivity directly, member tests log in first, and asserts wait
 * for rows or fields to fill because data arrives asynchronously. One test reads private fields
 * through field to see that the banner and advert timers stop once the activity is destroyed.
 * Another shows that the chosen plate survives a relaunch through PrefHelper, and another that a
 * tag tap swaps the tiles below the tag row.
 */
package com.valtanex.hyundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.GetHomeInfoDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.MemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.List;

public class HomeTest extends AppTestCase {

    @Test
    public void guestSeesBannersStoreAndUsedCars() throws Exception {
        // The controller is kept so the test can later drive the activity through pause, stop and
        // destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = track(controller);
        View home = current(activity).requireView();
        RecyclerView usedCars = home.findViewById(R.id.rv_old_car);
        // Rows exist only after the home data has loaded and the list has laid out.
        waitUntil("used cars", () -> usedCars.findViewHolderForAdapterPosition(0) != null);

        assertEquals(3, ((ViewPager2) home.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.vp_adv)).getAdapter().getItemCount());
        RecyclerView store = home.findViewById(R.id.rv_online_store);
        assertEquals(3, store.getAdapter().getItemCount());
        assertEquals("車用香氛組", text(row(store, 0), R.id.tv_title));
        assertEquals("NT$ 568,000", text(row(usedCars, 0), R.id.tv_price));

        // Position 2 may be off-screen; scrolling binds it so row can find its holder.
        usedCars.scrollToPosition(2);
        waitUntil("third used car", () -> usedCars.findViewHolderForAdapterPosition(2) != null);
        TextView label = row(usedCars, 2).findViewById(R.id.tv_label);
        assertEquals("新到貨", label.getText().toString());
        assertEquals(Color.BLACK, label.getCurrentTextColor());
        // The cast needs the label's background to be a ColorDrawable; the expected colour is
        // given in hex.
        assertEquals(Color.parseColor("#FFD200"), ((ColorDrawable) label.getBackground()).getColor());
        assertEquals("NT$ 925,000", text(row(usedCars, 2), R.id.tv_price));

        // Closing the app stops the banner and advert timers.
        Fragment page = current(activity);
        Handler banners = field(page, "mBannerHandler");
        // The banner runnable must be posted while the activity runs, or the false check after
        // destroy would prove nothing.
        assertTrue(banners.hasCallbacks(field(page, "mBannerRunnable")));
        // Pause, stop and destroy run in the system's order; after them, neither handler may still
        // hold its runnable.
        controller.pause().stop().destroy();
        assertFalse(banners.hasCallbacks(field(page, "mBannerRunnable")));
        assertFalse(((Handler) field(page, "mAdvertiseHandler")).hasCallbacks(field(page, "mAdvertiseRunnable")));
    }

    @Test
    public void memberSeesChosenCarAndPlateIsRemembered() throws Exception {
        // Gives the demo member a second car, so the plate spinner has two entries to choose from.
        bindOnServer(DEMO_PHONE, DEMO_PASSWORD, "ABD-5678", "A123456789");
        MainActivity activity = loginAsDemo();
        selectTab(activity, MainActivity.TAB_HOME);
        View home = current(activity).requireView();
        // The first plate is shown by default, so its mileage marks that the first car's data has
        // arrived.
        waitUntil("first car's info", () -> "32580".equals(text(home, R.id.tv_mile)));
        Spinner plates = home.findViewById(R.id.s_filter_car);
        assertEquals(List.of("ABC-1234", "ABD-5678"), items(home, R.id.s_filter_car));

        // Choosing index 1 asks for the second car's data and stores its plate in PrefHelper.
        plates.setSelection(1);
        waitUntil("second car's info", () -> "8120".equals(text(home, R.id.tv_mile)));
        assertEquals("2025-01-20", text(home, R.id.last_date));
        assertEquals("2025-07-20", text(home, R.id.next_date));
        assertEquals("2027-01-20", text(home, R.id.tv_inspection_date));
        assertEquals("2026-01-19", text(home, R.id.tv_insurance_due_date));
        assertEquals("450", text(home, R.id.tv_hy_points));
        assertEquals("ABD-5678", PrefHelper.getPlateNo(RuntimeEnvironment.getApplication()));

        // A new activity reads the stored plate and shows that car with no choice made; the demo
        // profile is complete, so no prompt appears.
        MainActivity restarted = launch();
        View again = current(restarted).requireView();
        waitUntil("remembered car's info", () -> "8120".equals(text(again, R.id.tv_mile)));
        assertEquals("ABD-5678", ((Spinner) again.findViewById(R.id.s_filter_car)).getSelectedItem());
        assertNull(dialog(restarted.getSupportFragmentManager(), "CommonMessageDialog"));

        // The home data, car info and banners included, can be put in a Bundle or Intent.
        GetHomeInfoDataModel info = WebController.getService(RuntimeEnvironment.getApplication())
                .getHomeInfo("Bearer " + token(), "ABD-5678").toBlocking().single().body();
        // The response fetched above is written through ObjectOutputStream, which throws
        // NotSerializableException if any nested model is not Serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(info);
        GetHomeInfoDataModel copy = (GetHomeInfoDataModel) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy must keep nested values: both the car info and the first banner's picture.
        assertEquals("8120", copy.getCarInfoDataModel().getMile());
        assertEquals(info.getIndexBanners().get(0).getPic(), copy.getIndexBanners().get(0).getPic());
    }

    @Test
    public void incompleteProfileAsksOnceThenOpensMemberCentre() {
        String phone = "0911000001";
        // A member registered with only a name and phone has an incomplete profile, which brings
        // up the prompt on the home tab.
        registerOnServer(phone, "林小華");
        MainActivity activity = loginAs(phone, MEMBER_PASSWORD);
        selectTab(activity, MainActivity.TAB_HOME);
        DialogFragment prompt = waitForDialog(activity, "CommonMessageDialog");
        assertEquals("使用者資料未完整，是否前往", text(prompt.requireView(), R.id.tv_content));

        click(prompt, R.id.rl_confirm);
        // Confirming the prompt switches to the member centre at once, with no wait.
        assertTrue(current(activity) instanceof MemberFragment);

        selectTab(activity, MainActivity.TAB_HOME);
        RecyclerView usedCars = current(activity).requireView().findViewById(R.id.rv_old_car);
        // Waiting for the home data gives the prompt its chance to appear before the check that it
        // did not.
        waitUntil("home info", () -> usedCars.getAdapter() != null);
        assertNull(dialog(activity.getSupportFragmentManager(), "CommonMessageDialog"));
    }

    @Test
    public void serviceTagShowsItsTilesAndPictureExplainsIt() {
        MainActivity activity = launch();
        View home = current(activity).requireView();
        RecyclerView tags = home.findViewById(R.id.rv_using_car);
        RecyclerView tiles = home.findViewById(R.id.rv_tag_list);
        // Tag index 2 must be bound before it can be clicked.
        waitUntil("tags", () -> tags.findViewHolderForAdapterPosition(2) != null);

        row(tags, 2).findViewById(R.id.tv_tag).performClick();
        // The tiles are replaced once the tag's click loads them; the first tile's text shows that
        // the new set arrived.
        waitUntil("EV tiles", () -> tiles.findViewHolderForAdapterPosition(0) != null
                && "充電站點".equals(text(row(tiles, 0), R.id.tv_item)));
        assertEquals("新能源車", shownTag(home));
        assertEquals(4, tiles.getAdapter().getItemCount());

        // The main tag picture opens an explanation dialog for the tag now shown.
        home.findViewById(R.id.iv_tag_main).performClick();
        DialogFragment explanation = waitForDialog(activity, "CommonMessageDialog");
        assertEquals(activity.getString(R.string.new_power_car), text(explanation.requireView(), R.id.tv_content));
        assertEquals("了解", text(explanation.requireView(), R.id.tv_confirm));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException; the unchecked cast fails only where the caller
        // uses the value as the wrong type.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException for a position that is not yet bound, so callers wait for
        // the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The tag's title under the tag row (the tag chips in the row use the same id). */
    private static String shownTag(View home) {
        ViewGroup content = home.findViewById(R.id.rl_tag_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only direct children of rl_tag_content are scanned, skipping the same id deeper in
            // the tree, which findViewById could return first.
            if (content.getChildAt(i).getId() == R.id.tv_tag) return ((TextView) content.getChildAt(i)).getText().toString();
        }
        throw new AssertionError("no tag title");
    }
}
