/*
 * Launches the app under Robolectric as a single JUnit test and prints what the screen shows. It
 * starts an ApiServer and a ChatServer on the ports in BuildConfig's URLs, then resolves the
 * launcher activity through the package manager and builds it. The main looper runs in real time
 * for start.millis milliseconds, then the visible view tree is printed. Both servers are stopped
 * in finally.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiServer;
import stubs.ChatServer;

/**
 * Starts the app without a device: the stand-ins in stubs/ first, then the manifest's launcher
 * activity under Robolectric, then prints what the screen shows. Run with mvn -B test -Dtest=StartApp
 * (-Dstart.millis sets how long the app runs before the screen is printed, default 3000).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The chat server looks members up through the API server, so the API server has to exist
        // first.
        ApiServer api = ApiServer.start(URI.create(BuildConfig.APIURL).getPort(), ApiServer.DEFAULT_LIFETIME_MILLIS);
        ChatServer chat = ChatServer.start(URI.create(BuildConfig.SocketUrl).getPort(), api::memberForToken);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            System.out.println("Launching " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, launch.setClassName(context, cls.getName())).setup().get();
            long until = System.currentTimeMillis() + Long.getLong("start.millis", 3000L);
            // Idling every 20 ms while real time passes lets replies arriving on other threads
            // reach the main thread before the dump.
            while (System.currentTimeMillis() < until) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            dump(activity.getWindow().getDecorView(), "");
        } finally {
            chat.stop();
            api.stop();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte lies from 0x01 to 0x7f are looked up as resource names. For
        // example, View.NO_ID (-1) gives 0xff and generated view ids give 0, so neither reaches
        // getResourceEntryName.
        String id = (v.getId() >>> 24) >= 0x01 && (v.getId() >>> 24) <= 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
