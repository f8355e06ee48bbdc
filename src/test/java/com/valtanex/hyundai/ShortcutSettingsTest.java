/*
 * Checks that reordering shortcuts in the settings screen reaches both the home page and stored
 * preferences. The test opens ModifySettingManageActivity from the home page's settings icon by
 * building the captured start intent. It drags the first row of each of the screen's two tabs down
 * two places with synthesized touch events, then closes and destroys the screen. Finally it
 * compares the home page's two lists and the JSON names PrefHelper stores. rows waits until a
 * tab's list is laid out, drag feeds touch, and texts and storedNames turn views and JSON into
 * comparable lists.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.activity.ModifySettingManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutSettingsTest extends AppTestCase {

    @Test
    public void draggedShortcutsAndTagsShowOnHomeInTheNewOrder() {
        MainActivity main = launch();
        current(main).requireView().findViewById(R.id.iv_subtitle_setting).performClick();
        // Robolectric records the started intent instead of launching it. The intent is taken here
        // and built into a real activity, and setup runs create, start and resume.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifySettingManageActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ModifySettingManageActivity> settings = Robolectric.buildActivity(ModifySettingManageActivity.class, opened).setup();

        waitUntil("the first tab", () -> rows(settings.get(), "f0") != null);
        // Tab 0: drag 預約回廠 down past the next two rows.
        drag(rows(settings.get(), "f0"), 0, 2);
        // Tab 1: the same with 油耗摘錄.
        ((TabLayout) settings.get().findViewById(R.id.tl_header)).getTabAt(1).select();
        waitUntil("the second tab", () -> rows(settings.get(), "f1") != null);
        drag(rows(settings.get(), "f1"), 0, 2);

        settings.get().findViewById(R.id.closeBtn).performClick();
        assertTrue(settings.get().isFinishing());
        // Driving pause, stop and destroy, then idling, lets whatever the app does when the
        // finished screen ends run before the home lists are read.
        settings.pause().stop().destroy(); // as the system does with a finished screen
        shadowOf(getMainLooper()).idle();

        View home = current(main).requireView();
        // After moving position 0 to 2, the rows that were at 1 and 2 move up and the dragged row
        // lands third, so only the first three labels are compared.
        assertEquals(Arrays.asList("維修履歷", "i-Care", "預約回廠"), texts(home.findViewById(R.id.rv_car_services), R.id.tv_name).subList(0, 3));
        assertEquals(Arrays.asList("Car Beauty", "新能源車", "油耗摘錄"), texts(home.findViewById(R.id.rv_using_car), R.id.tv_tag).subList(0, 3));
        assertEquals(Arrays.asList("維修履歷", "i-Care", "預約回廠"), storedNames(PrefHelper.getICareService(RuntimeEnvironment.getApplication())).subList(0, 3));
        assertEquals(Arrays.asList("Car Beauty", "新能源車", "油耗摘錄"), storedNames(PrefHelper.getUsingCarInfoService(RuntimeEnvironment.getApplication())).subList(0, 3));
    }

    /** The list of the settings tab whose fragment has the given ViewPager2 tag, once it shows rows. */
    private static RecyclerView rows(ModifySettingManageActivity activity, String tag) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.requireView().findViewById(R.id.rv_icare_services);
        // A list with no children has not been laid out yet. It counts as not ready, so waitUntil
        // keeps polling.
        return list.getChildCount() > 0 ? list : null;
    }

    /** Long-presses the row at position from and moves it down, as a finger would, to position to. */
    private static void drag(RecyclerView list, int from, int to) {
        View start = list.getLayoutManager().findViewByPosition(from);
        View end = list.getLayoutManager().findViewByPosition(to);
        float x = start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        // ItemTouchHelper swaps once the dragged row's edge passes the far edge of the next row.
        float endY = y + end.getTop() - start.getTop() + start.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding longer than the long-press timeout is what begins the drag; the extra 100 ms
        // allows for timing slack.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Ten steps of a tenth each, 50 ms apart, give intermediate positions so rows can swap one
        // at a time instead of in a single jump.
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        touch(list, down, MotionEvent.ACTION_UP, x, endY);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event of one gesture shares the down time while its event time follows the clock.
        // recycle returns the pooled event.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> storedNames(String json) {
        List<String> names = new ArrayList<>();
        // Expects the preference to hold a JSON array of objects that each have a name field; any
        // other shape throws and fails the test.
        for (JsonElement e : new Gson().fromJson(json, JsonElement.class).getAsJsonArray()) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
