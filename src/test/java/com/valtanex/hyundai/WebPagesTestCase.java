package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.view.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the web page tests share: a guest or the demo member on a loaded home page, and calls into
 * a page's hyundaiApp bridge.
 */
public abstract class WebPagesTestCase extends AppTestCase {

    /** A guest on the home page once its data arrived. */
    protected MainActivity guest() {
        MainActivity activity = launch();
        waitForHome(activity);
        return activity;
    }

    /**
     * The demo member, logged in through the member centre, back on a loaded home page with the
     * first car chosen. Each screen is left only after its data arrived.
     */
    protected MainActivity member() {
        MainActivity activity = loginAsDemo();
        waitForProfile(activity);
        selectTab(activity, MainActivity.TAB_HOME);
        waitForHome(activity);
        return activity;
    }

    protected static void waitForProfile(MainActivity activity) {
        waitUntil("the member centre shows the profile",
                () -> DEMO_PHONE.equals(((TextView) activity.findViewById(R.id.et_account)).getText().toString()));
    }

    protected static void waitForHome(MainActivity activity) {
        waitUntil("the home page's data", () -> ((RecyclerView) current(activity).getView()
                .findViewById(R.id.rv_online_store)).getAdapter() != null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Calls the page's bridge as the page's script would: only a @JavascriptInterface method, on a
     * thread other than the UI thread; then lets the UI thread run what it posted.
     */
    protected static void callFromPage(WebView web, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("hyundaiApp");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        assertTrue(method + " is offered to the page", m.isAnnotationPresent(JavascriptInterface.class));
        m.setAccessible(true);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread bridgeThread = new Thread(() -> {
            try {
                m.invoke(bridge, (Object[]) args);
            } catch (InvocationTargetException e) {
                failure.set(e.getCause());
            } catch (IllegalAccessException e) {
                failure.set(e);
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        if (failure.get() != null) throw new AssertionError(method + " failed", failure.get());
        shadowOf(getMainLooper()).idle();
    }
}
