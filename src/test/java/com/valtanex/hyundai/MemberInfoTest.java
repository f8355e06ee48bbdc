/*
 * Works the member centre's profile form, which is the view of the MemberModifyFragment among the
 * member tab's child fragments. profileForm waits until the form shows the demo account and a real
 * region, because fields and spinners fill in steps after loading. Tests edit fields and submit. A
 * tab switch or a password change then makes the form load again, so the checks read what the
 * server kept rather than what was typed.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.MemberModifyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


public class MemberInfoTest extends AppTestCase {

    @Test
    public void showsStoredProfileAndSavesChanges() {
        MainActivity activity = loginAsDemo();
        View form = profileForm(activity);
        assertEquals("demo@example.com", text(form, R.id.et_email));
        assertEquals("王小明", text(form, R.id.et_name));
        assertEquals("1985-04-12", text(form, R.id.et_birthday));
        assertTrue(((RadioButton) form.findViewById(R.id.rb_male)).isChecked());
        assertEquals("台北市", selected(form, R.id.s_city));
        assertEquals("信義區", selected(form, R.id.s_region));
        assertEquals("市府路1號", text(form, R.id.et_address));
        // name, birthday and gender are locked: greyed and not editable; email is not locked
        int grey = activity.getColor(R.color.grey);
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertEquals(grey, background(form, R.id.rl_name));
        assertEquals(grey, background(form, R.id.rl_birthday));
        assertFalse(form.findViewById(R.id.rb_male).isEnabled());
        assertEquals(grey, background(form, R.id.rl_gender));
        assertTrue(form.findViewById(R.id.et_email).isEnabled());
        assertEquals(activity.getColor(android.R.color.white), background(form, R.id.rl_email));

        ((EditText) form.findViewById(R.id.et_email)).setText("ming@example.org");
        // Choosing a city reloads the region list, so a region is chosen only once its list
        // contains it.
        choose(form, R.id.s_city, "高雄市");
        waitUntil("高雄市's regions", () -> items(form, R.id.s_region).contains("鳳山區"));
        choose(form, R.id.s_region, "鳳山區");
        ((EditText) form.findViewById(R.id.et_address)).setText("文化路一段1號");
        ((CheckBox) form.findViewById(R.id.cb_policy)).setChecked(true);
        // Consent must be ticked, or submit is refused, as badEmailAndNoConsentAreRefused shows.
        form.findViewById(R.id.b_modify_submit).performClick();
        waitUntil("saved", () -> "會員資料已修改".equals(lastToast()));
        // The form is loaded again with what was stored.
        waitUntil("reloaded", () -> !((CheckBox) form.findViewById(R.id.cb_policy)).isChecked());
        // The cleared checkbox shows the reload happened, and the region must come back as the
        // saved one.
        assertEquals("鳳山區", selected(form, R.id.s_region));

        // A password change loads the form again, with the stored region too.
        ((EditText) form.findViewById(R.id.et_address)).setText("");
        // The address was cleared on screen only, so seeing it again after the password change
        // proves the form was refilled from the server; old and new passwords are the same, so
        // DEMO_PASSWORD stays valid.
        form.findViewById(R.id.iv_pen).performClick();
        DialogFragment change = waitForDialog(activity, "ChangePasswordDialog");
        type(change, R.id.et_old_password, DEMO_PASSWORD);
        type(change, R.id.et_new_password, DEMO_PASSWORD);
        type(change, R.id.et_repeat_password, DEMO_PASSWORD);
        click(change, R.id.b_submit);
        waitUntil("reloaded after the password change", () -> "文化路一段1號".equals(text(form, R.id.et_address)));
        // Advances the main looper clock by one second, so posts delayed by up to that long run
        // before the spinners are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("高雄市", selected(form, R.id.s_city));
        assertEquals("鳳山區", selected(form, R.id.s_region));

        // Leaving and reopening the member tab builds the form again from stored data.
        selectTab(activity, MainActivity.TAB_HOME);
        selectTab(activity, MainActivity.TAB_MEMBER);
        View reopened = profileForm(activity);
        assertEquals("ming@example.org", text(reopened, R.id.et_email));
        assertEquals("高雄市", selected(reopened, R.id.s_city));
        assertEquals("鳳山區", selected(reopened, R.id.s_region));
        assertEquals("文化路一段1號", text(reopened, R.id.et_address));
        assertEquals("王小明", text(reopened, R.id.et_name));
    }

    @Test
    public void badEmailAndNoConsentAreRefused() {
        MainActivity activity = loginAsDemo();
        View form = profileForm(activity);
        String stored = text(form, R.id.et_email);
        ((EditText) form.findViewById(R.id.et_email)).setText("ming@");
        form.findViewById(R.id.b_modify_submit).performClick();
        // Both toasts come from one tap: the bad email does not stop the consent check from
        // reporting too.
        assertTrue(ShadowToast.showedToast("email 格式不正確"));
        assertTrue(ShadowToast.showedToast("尚未同意使用條款"));

        selectTab(activity, MainActivity.TAB_HOME);
        selectTab(activity, MainActivity.TAB_MEMBER);
        View reopened = profileForm(activity);
        // The edit was never saved, so the reopened form shows the email that was first loaded.
        waitUntil("the stored email again", () -> stored.equals(text(reopened, R.id.et_email)));
    }

    @Test
    public void profileThatFailedToLoadCanStillBeSubmitted() {
        // An unknown token makes the profile request fail.
        PrefHelper.setjwtToken(RuntimeEnvironment.getApplication(), "no-such-token");
        MainActivity activity = launch();
        selectTab(activity, MainActivity.TAB_MEMBER);
        // Waits until the form exists and its modify area is visible despite the failed load.
        waitUntil("the failed load", () -> form(activity) != null
                && form(activity).findViewById(R.id.rl_modify).getVisibility() == View.VISIBLE);
        View form = form(activity);
        ((EditText) form.findViewById(R.id.et_email)).setText("lin@example.com");
        ((EditText) form.findViewById(R.id.et_name)).setText("林小華");
        ((EditText) form.findViewById(R.id.et_birthday)).setText("1990-01-01");
        ((RadioButton) form.findViewById(R.id.rb_female)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_policy)).setChecked(true);

        form.findViewById(R.id.b_modify_submit).performClick();
        // The test has no assert: it passes if submitting the hand-filled form and settling throw
        // nothing.
        settle(activity);
    }

    // ---- helpers ----

    /** The member centre's profile form, or null before it is built. */
    private static View form(MainActivity activity) {
        for (Fragment f : current(activity).getChildFragmentManager().getFragments()) {
            // Returns the fragment's view, which is null before that view is created.
            if (f instanceof MemberModifyFragment) return f.getView();
        }
        return null;
    }

    /** The member centre's first tab, once getMemberInfo's data and the stored region are shown. */
    private static View profileForm(MainActivity activity) {
        waitUntil("profile form", () -> {
            View v = form(activity);
            // The test treats "請選擇" as the region spinner's state before the stored region is
            // applied, so waiting past it avoids reading a half-filled form.
            return v != null && DEMO_PHONE.equals(text(v, R.id.et_account)) && !"請選擇".equals(selected(v, R.id.s_region));
        });
        return form(activity);
    }

    private static int background(View root, int id) {
        // Throws ClassCastException if the background is not a ColorDrawable.
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }
}
