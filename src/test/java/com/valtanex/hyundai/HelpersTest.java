/*
 * Exercises four app helpers directly, outside the app's screens. DownloadImage fetches from the
 * api server over localhost, and TextImage renders text to a bitmap. EndlessScrollListener and
 * GridDecoration are attached to a bare RecyclerView that listIn builds. The scrolling and grid
 * tests rely on listIn's fixed sizes, so the pixel numbers in their asserts can be worked out by
 * hand.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.adapter.EndlessScrollListener;
import com.valtanex.hyundai.adapter.GridDecoration;
import com.valtanex.hyundai.utils.DownloadImage;
import com.valtanex.hyundai.utils.TextImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The app's helpers: picture download, captcha text image, endless scrolling and grid spacing. */
public class HelpersTest extends AppTestCase {

    @Test
    public void downloadImageSavesThePictureUnderPicturesHyundai() {
        // The port is read from api at run time, so the URL points at whatever port the server
        // bound.
        String result = download("http://127.0.0.1:" + api.port() + "/img/shop1.png");

        assertEquals("success", result);
        // The picture keeps its file name inside a hyundai folder under the public Pictures
        // directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hyundai/shop1.png");
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    @Test
    public void downloadImageReportsAPictureTheServerDoesNotHave() {
        // An unknown path must reach the failure callback, not a success without a bitmap.
        assertEquals("failed", download("http://127.0.0.1:" + api.port() + "/img/nothing.png"));
    }

    @Test
    public void textImageIsSixtyPixelsPerCharacterAndEightyHigh() {
        Bitmap bitmap = TextImage.getInstance().createBitmap("7Kp2");
        // Four characters at 60 px each: 4 × 60 = 240.
        assertEquals(240, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        // The shared instance sizes each bitmap to its own text.
        assertEquals(60, TextImage.getInstance().createBitmap("x").getWidth());
    }

    @Test
    public void endlessScrollListenerLoadsTheNextPageNearTheEnd() {
        RecyclerView list = listIn(newActivity(), 30);
        LinearLayoutManager layout = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(layout);
        List<int[]> loads = new ArrayList<>();
        list.addOnScrollListener(new EndlessScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(new int[]{page, totalItemsCount});
            }
        });
        // Idling lays the list out first, so the first scroll works on real positions.
        shadowOf(getMainLooper()).idle();
        // 30 rows of 100 px make 3000 px of content in a 400 px window; after 100 px the last
        // visible row is about index 4, far from row 29.
        list.scrollBy(0, 100);
        assertTrue("no load while far from the end", loads.isEmpty());

        // Now at 2600 px the window reaches 3000, the end of the list, so one load is requested
        // with page 1 and the 30 items already held.
        list.scrollBy(0, 2500);
        assertEquals(1, loads.size());
        assertArrayEquals(new int[]{1, 30}, loads.get(0));
        // The item count is still 30, so a small scroll back must not repeat the request.
        list.scrollBy(0, -50);
        assertEquals("no second request before the page arrives", 1, loads.size());
    }

    @Test
    public void gridDecorationSpacesTheItems() {
        RecyclerView grid = listIn(newActivity(), 9);
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        // With 3 columns and spacing 20, the test expects 10 px at the outer left edge and 20 px
        // between neighbours, both across and down.
        grid.addItemDecoration(new GridDecoration(3, 20));
        shadowOf(getMainLooper()).idle();

        // In a 3-column grid, index 1 is the next cell in the first row and index 3 starts the
        // second row.
        View first = grid.getChildAt(0), right = grid.getChildAt(1), below = grid.getChildAt(3);
        assertEquals(10, first.getLeft());
        assertEquals(20, right.getLeft() - first.getRight());
        assertEquals(20, below.getTop() - first.getBottom());
    }

    /** Runs DownloadImage off the main thread, as it must be, and returns which callback it called. */
    private static String download(String url) {
        // The callback can run off the test thread, so the result is passed through an
        // AtomicReference.
        AtomicReference<String> result = new AtomicReference<>();
        new Thread(new DownloadImage(RuntimeEnvironment.getApplication(), url, new DownloadImage.ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                // A separate text for a null bitmap makes a success without a picture fail the
                // "success" assert.
                result.set(bitmap != null ? "success" : "success without a bitmap");
            }

            @Override
            public void onDownLoadFailed() {
                result.set("failed");
            }
        })).start();
        // Glide hands its result over on the main looper, so waitUntil's idling lets it through.
        waitUntil("the download callback", () -> result.get() != null);
        return result.get();
    }

    private Activity newActivity() {
        return track(Robolectric.buildActivity(Activity.class));
    }

    /** A 300×400 RecyclerView in the activity with n rows, each 100 px high. */
    private static RecyclerView listIn(Activity activity, int n) {
        RecyclerView list = new RecyclerView(activity);
        // A fixed 300×400 size keeps the layout, and so which rows are visible, independent of the
        // screen.
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 400));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Every row is a blank 100 px view, so onBindViewHolder has nothing to fill.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return n;
            }
        });
        return list;
    }
}
