/*
 * Feeds tokens and messages straight into HyundiaFirebaseMessageService and checks what follows:
 * the stored token reaching the api server at login or signup, the notification posted, and where
 * a tap on it leads. Notifications are read from Robolectric's shadow NotificationManager. A tap
 * is replayed by building MainActivity with the Intent saved in the notification's PendingIntent.
 */
package com.valtanex.hyundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.valtanex.hyundai.firebase.HyundiaFirebaseMessageService;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.NotificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tests play FCM: they hand tokens and messages to the app's messaging service. */
public class PushNotificationTest extends AppTestCase {
    @Test
    public void newTokenIsStoredAndSentAtLogin() {
        fcm().onNewToken("fcm-login-1");
        // The token is kept in PrefHelper before any login exists, so it can be sent later.
        assertEquals("fcm-login-1", PrefHelper.getFCMInstanceID(RuntimeEnvironment.getApplication()));

        loginAsDemo();
        // Once loginAsDemo returns, the server already holds the token stored before the login.
        assertEquals("fcm-login-1", api.pushToken(DEMO_PHONE));
    }

    @Test
    public void newTokenIsSentAtSignup() {
        fcm().onNewToken("fcm-signup-1");
        MainActivity activity = launch();
        selectTab(activity, MainActivity.TAB_MEMBER);
        // A guest who opens the member tab gets the login dialog, and its register link opens the
        // signup form.
        click(waitForDialog(activity, "LoginDialog"), R.id.tv_register);
        DialogFragment register = waitForDialog(activity, "RegisterDialog");
        String phone = "0955123456";
        type(register, R.id.et_phone, phone);
        click(register, R.id.rl_mail);
        // The SMS code is read from the server once the app has asked for one, then typed back as
        // a user would.
        waitUntil("SMS code", () -> api.lastSmsCode(phone) != null);
        type(register, R.id.et_valid, api.lastSmsCode(phone));
        type(register, R.id.et_password, "secret123");
        type(register, R.id.et_confirm_password, "secret123");
        type(register, R.id.et_name, "Lin");
        type(register, R.id.et_email, "lin@example.com");
        type(register, R.id.et_birthday, "1990-01-02");
        type(register, R.id.et_address, "Road 1");
        ((CheckBox) view(register, R.id.cb_policy)).setChecked(true);
        click(register, R.id.b_submit);

        // A non-empty token shows the signup ended in a login; only then is the push token
        // checked.
        waitUntil("signup and login", () -> !"".equals(token()));
        assertEquals("fcm-signup-1", api.pushToken(phone));
    }

    @Test
    public void tappingTheNotificationOpensTheNotificationsTabOnItsLink() {
        String link = BuildConfig.BaseWebUrl + "app/v23/notification.html?id=42";
        fcm().onMessageReceived(message("保養通知", "您的車輛該保養了", "1", link));

        Notification n = onlyNotification();
        assertEquals("hyundai_01", n.getChannelId());
        assertEquals("保養通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的車輛該保養了", n.extras.getString(Notification.EXTRA_TEXT));
        // The saved Intent is what a tap on the notification would start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("type"));

        // Starting MainActivity with that Intent must select the notifications tab and load the
        // link in its WebView.
        MainActivity activity = track(Robolectric.buildActivity(MainActivity.class, tap));
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        assertEquals(MainActivity.TAB_NOTIFICATION, tabs.getSelectedTabPosition());
        assertTrue(current(activity) instanceof NotificationFragment);
        WebView web = current(activity).requireView().findViewById(R.id.wv_main);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anEarlierNotificationKeepsItsOwnLink() throws InterruptedException {
        String first = BuildConfig.BaseWebUrl + "app/v23/notification.html?id=1";
        String second = BuildConfig.BaseWebUrl + "app/v23/notification.html?id=2";
        fcm().onMessageReceived(message("一", "1", "1", first));
        Thread.sleep(5); // the notification's id comes from the clock
        fcm().onMessageReceived(message("二", "2", "1", second));

        Map<String, String> linkByTitle = new HashMap<>();
        // Keyed by title, so each notification's link is checked on its own.
        for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
            linkByTitle.put(n.extras.getString(Notification.EXTRA_TITLE),
                    shadowOf(n.contentIntent).getSavedIntent().getStringExtra("link"));
        }
        assertEquals(first, linkByTitle.get("一"));
        assertEquals(second, linkByTitle.get("二"));
    }

    @Test
    public void missingTitleFallsBackAndTypeZeroCarriesNoLink() {
        // A null title must fall back to a default, and type "0" must drop the link even though
        // one is sent.
        fcm().onMessageReceived(message(null, "公告", "0", BuildConfig.BaseWebUrl + "app/v23/notice.html"));

        Notification n = onlyNotification();
        assertEquals("現代汽車", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("0", tap.getStringExtra("type"));
        assertFalse(tap.hasExtra("link"));
    }

    @Test
    public void messagesWithoutTypeOrWithoutNotificationPostNothing() {
        Map<String, String> noType = new HashMap<>();
        noType.put("link", BuildConfig.BaseWebUrl + "app/v23/notice.html");
        // Title and body are present, but the data has no "type" entry.
        fcm().onMessageReceived(fcmMessage(noType, "標題", "內容"));
        // Type and link are present, but title and body are null.
        fcm().onMessageReceived(fcmMessage(data("1", BuildConfig.BaseWebUrl + "app/v23/notice.html"), null, null));

        // Neither message may post any notification.
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    private static HyundiaFirebaseMessageService fcm() {
        // A new service instance on each call, created through Robolectric so its onCreate has
        // run.
        return Robolectric.buildService(HyundiaFirebaseMessageService.class).create().get();
    }

    private static Map<String, String> data(String type, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        // HashMap accepts null, so a null type or link is passed as a present key with a null
        // value.
        data.put("link", link);
        return data;
    }

    private static RemoteMessage message(String title, String body, String type, String link) {
        return fcmMessage(data(type, link), title, body);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification onlyNotification() {
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        // Fails when any count other than exactly one notification was posted, including none.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
