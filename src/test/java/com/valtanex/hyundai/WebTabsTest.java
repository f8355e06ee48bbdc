/*
 * Checks the three web tabs of MainActivity through Robolectric's WebView shadow, which records
 * the last URL and extra headers passed to loadUrl. Each test starts as a guest or as the demo
 * member from WebPagesTestCase and selects a tab. It then reads what was loaded, hands a chosen
 * link to the tab's WebViewClient.shouldOverrideUrlLoading, or calls the hyundaiApp bridge through
 * callFromPage as page script would. Assertions read the tokens stored in PrefHelper, the header
 * title, started intents, the tab badge and the active notifications.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.valtanex.hyundai.firebase.HyundiaFirebaseMessageService;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The three web tabs (service locations, reservation, notifications): what they load, with which
 * headers, where their links go, and what their pages may do through the hyundaiApp bridge.
 */
public class WebTabsTest extends WebPagesTestCase {
    /**
     * Positions in the main tab bar, passed to selectTab like MainActivity's own TAB_HOME and
     * TAB_NOTIFICATION.
     */
    private static final int TAB_LOCATION = 1;
    private static final int TAB_RESERVATION = 2;
    /**
     * The web tabs' pages are expected under this path of BaseWebUrl.
     */
    private static final String WEB = BuildConfig.BaseWebUrl + "app/v23/";
    /**
     * A host other than BaseWebUrl's, used to check what each tab does with foreign links.
     */
    private static final String OTHER_SITE = "https://www.example.org/news.html";

    @Test
    public void webTabsLoadTheirPagesWithAMembersHeaders() {
        MainActivity activity = member();
        assertEquals("ABC-1234", PrefHelper.getPlateNo(app()));
        // A member sends both tokens as Bearer values, the plate of the car chosen on home, and
        // the Agent header that guest loads carry as well.
        Map<String, String> member = Map.of("Authorization", "Bearer " + token(),
                "Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(app()), "cPlateNo", "ABC-1234", "Agent", "app");

        assertTabLoads(activity, TAB_LOCATION, WEB + "location.html", member);
        assertTabLoads(activity, TAB_RESERVATION, WEB + "reservation.html", member);
        assertTabLoads(activity, MainActivity.TAB_NOTIFICATION, WEB + "notification.html", member);
    }

    @Test
    public void webTabsLoadTheirPagesWithAGuestsHeaders() {
        MainActivity activity = guest();
        // Comparing the whole map proves a guest sends only Agent and no token headers.
        Map<String, String> guest = Map.of("Agent", "app");

        assertTabLoads(activity, TAB_LOCATION, WEB + "location.html", guest);
        assertTabLoads(activity, TAB_RESERVATION, WEB + "reservation.html", guest);
        assertEquals("預約保養", text(current(activity).getView(), R.id.title));
        assertTabLoads(activity, MainActivity.TAB_NOTIFICATION, WEB + "notification.html", guest);
    }

    @Test
    public void webTabLoadsAgainAfterTheLoginChanged() {
        MainActivity activity = guest();
        assertTabLoads(activity, TAB_RESERVATION, WEB + "reservation.html", Map.of("Agent", "app"));
        loginAs(activity, DEMO_PHONE, DEMO_PASSWORD);

        selectTab(activity, TAB_RESERVATION);
        // Selecting the tab after login reloads the same page with the new token. Without that
        // reload, the last headers would still be the guest's.
        assertEquals(WEB + "reservation.html", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("Bearer " + token(), shadowOf(webView(activity)).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void locationPageLinksNavigate() {
        MainActivity activity = member();
        selectTab(activity, TAB_LOCATION);
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        String detail = WEB + "location-detail.html?code=TPE01";
        // true means the client handled the link itself, loading it with headers instead of
        // letting the WebView follow it.
        assertTrue(client.shouldOverrideUrlLoading(web, detail));
        assertEquals(detail, shadowOf(web).getLastLoadedUrl());
        assertEquals("Bearer " + token(), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Bearer " + PrefHelper.getRefreshToken(app()), shadowOf(web).getLastAdditionalHttpHeaders().get("Refreshtoken"));

        // A foreign link is still loaded in the WebView, but with only the Agent header, so no
        // token goes to the other host.
        client.shouldOverrideUrlLoading(web, OTHER_SITE);
        assertEquals(OTHER_SITE, shadowOf(web).getLastLoadedUrl());
        assertEquals(Map.of("Agent", "app"), shadowOf(web).getLastAdditionalHttpHeaders());

        client.shouldOverrideUrlLoading(web, "tel:0800123456");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800123456", dial.getDataString());

        // A PDF link is loaded through the online document viewer's embed URL, with the original
        // URL appended.
        client.shouldOverrideUrlLoading(web, WEB + "files/price.pdf");
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + WEB + "files/price.pdf",
                shadowOf(web).getLastLoadedUrl());

        String map = "https://www.google.com/maps/place/25.04,121.56";
        client.shouldOverrideUrlLoading(web, map);
        // A maps link starts an external view intent, and the WebView stays on the viewer page it
        // already showed.
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(map, maps.getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://docs.google.com/"));
    }

    @Test
    public void reservationAndNotificationLinksNavigate() {
        MainActivity activity = member();
        selectTab(activity, TAB_RESERVATION);
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, WEB + "reservation-step2.html");
        assertEquals("Bearer " + token(), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        client.shouldOverrideUrlLoading(web, OTHER_SITE);
        assertEquals(OTHER_SITE, shadowOf(web).getLastLoadedUrl());
        // The reservation tab also keeps foreign links in the WebView, but without either token
        // header.
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("Refreshtoken"));

        // The notifications page keeps only its site's own pages inside the app.
        selectTab(activity, MainActivity.TAB_NOTIFICATION);
        web = webView(activity);
        client = shadowOf(web).getWebViewClient();
        String message = "https://www.dealer-site.example/app/v23/message.html?id=7";
        client.shouldOverrideUrlLoading(web, message);
        assertEquals(message, shadowOf(web).getLastLoadedUrl());
        assertEquals("Bearer " + token(), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        // Unlike the other two tabs, the notifications tab sends foreign links to the browser and
        // leaves the WebView on the message page.
        client.shouldOverrideUrlLoading(web, OTHER_SITE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(OTHER_SITE, browser.getDataString());
        assertEquals(message, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void locationPageHandsOverTokensOnlyFromItsOwnHost() throws Exception {
        MainActivity activity = guest();
        selectTab(activity, TAB_LOCATION);
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Runs the client's page-load callbacks for the loaded URL, as a real WebView would after
        // the first load finishes.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();

        client.shouldOverrideUrlLoading(web, WEB + "location-detail.html");
        // Idling runs anything the link handling posted to the main thread before the bridge is
        // called.
        shadowOf(getMainLooper()).idle();
        callFromPage(web, "updateAuth", "{\"token\":\"jwt-2\",\"refreshToken\":\"refresh-2\"}");
        assertEquals("jwt-2", token());
        assertEquals("refresh-2", PrefHelper.getRefreshToken(app()));

        // setTitleAndPageWebview expects JSON with a title field; plain text leaves the header
        // title as it was.
        callFromPage(web, "setTitleAndPageWebview", "據點詳情");      // plain text, not JSON: ignored
        assertEquals("服務據點", text(current(activity).getView(), R.id.title));

        client.shouldOverrideUrlLoading(web, OTHER_SITE);
        shadowOf(getMainLooper()).idle();
        callFromPage(web, "updateAuth", "{\"token\":\"jwt-3\",\"refreshToken\":\"refresh-3\"}");
        callFromPage(web, "appLogout");
        // The token is still the one handed over on the tab's own host; after navigating
        // elsewhere, neither updateAuth nor appLogout changed it.
        assertEquals("jwt-2", token());

        // Back on its own host the page is loaded with the tokens it handed over.
        client.shouldOverrideUrlLoading(web, WEB + "location.html");
        // The reload builds its Authorization header from the stored token, which shows updateAuth
        // wrote the token the headers use.
        assertEquals("Bearer jwt-2", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void reservationPageStoresTokensSetsTitleAndOpensLinks() throws Exception {
        MainActivity activity = guest();
        selectTab(activity, TAB_RESERVATION);
        WebView web = webView(activity);
        // Replays onPageStarted for the last loaded URL, so the client sees which page is starting
        // before its bridge is called.
        pageStarted(web);

        callFromPage(web, "updateAuth", "{\"token\":\"jwt-2\",\"refreshToken\":\"refresh-2\"}");
        assertEquals("jwt-2", token());
        assertEquals("refresh-2", PrefHelper.getRefreshToken(app()));

        callFromPage(web, "setTitleAndPageWebview", "{\"title\":\"預約確認\"}");
        assertEquals("預約確認", ((TextView) current(activity).getView().findViewById(R.id.title)).getText().toString());
        callFromPage(web, "setTitleAndPageWebview", "預約完成");      // plain text, not JSON: ignored
        assertEquals("預約確認", text(current(activity).getView(), R.id.title));

        callFromPage(web, "openExternalLink", OTHER_SITE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(OTHER_SITE, browser.getDataString());

        // A page on another host can neither hand over tokens nor log out.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, OTHER_SITE);
        // After the foreign link is loaded, the page start reports the other host; token and
        // logout calls from it are expected to have no effect.
        pageStarted(web);
        callFromPage(web, "updateAuth", "{\"token\":\"jwt-3\",\"refreshToken\":\"refresh-3\"}");
        callFromPage(web, "appLogout");
        assertEquals("jwt-2", token());
    }

    @Test
    public void notificationsPageOpensLinksAndClearsReadMessages() throws Exception {
        // Both pushes arrive before the activity starts, so two notifications are active when
        // appReadMessage runs.
        push("保養提醒", "您的愛車即將到期保養");
        push("活動通知", "週末試乘活動");
        MainActivity activity = guest();
        selectTab(activity, MainActivity.TAB_NOTIFICATION);
        WebView web = webView(activity);

        callFromPage(web, "openExternalLink", OTHER_SITE);
        assertEquals(OTHER_SITE, shadowOf(activity).getNextStartedActivity().getDataString());

        // The title and body in the JSON select which notification counts as read; only the other
        // one stays active.
        callFromPage(web, "appReadMessage", "{\"title\":\"保養提醒\",\"body\":\"您的愛車即將到期保養\"}");
        List<String> shown = new ArrayList<>();
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            shown.add(n.getNotification().extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(List.of("活動通知"), shown);
    }

    @Test
    public void notificationsTabShowsTheMembersUnreadCount() throws Exception {
        MainActivity activity = member();
        String demo = "{\"token\":\"" + token() + "\",\"refreshToken\":\"" + PrefHelper.getRefreshToken(app()) + "\"}";
        // Registers and logs in a second member with no notices, to get a token pair whose unread
        // count is zero.
        registerOnServer("0987650000", "林小華");
        // The login reply names its refresh token field refreshtoken, in lowercase.
        JsonObject other = post("login", null, "account", "0987650000", "password", MEMBER_PASSWORD);
        selectTab(activity, MainActivity.TAB_NOTIFICATION);
        WebView web = webView(activity);
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tl_main)).getTabAt(MainActivity.TAB_NOTIFICATION);

        callFromPage(web, "appUpdateUnreadNum", "{}");
        // The count is fetched off the test thread, so the test polls until the badge shows 3.
        waitUntil("the demo member's 3 unread notices", () -> tab.getBadge() != null && tab.getBadge().getNumber() == 3);

        // The page hands over a member with no notices: no badge.
        callFromPage(web, "updateAuth", "{\"token\":\"" + other.get("token").getAsString() + "\",\"refreshToken\":\""
                + other.get("refreshtoken").getAsString() + "\"}");
        callFromPage(web, "appUpdateUnreadNum", "{}");
        // A count of zero removes the badge instead of showing 0.
        waitUntil("no badge", () -> tab.getBadge() == null);

        callFromPage(web, "updateAuth", demo);
        callFromPage(web, "appUpdateUnreadNum", "{}");
        waitUntil("the badge again", () -> tab.getBadge() != null);
        callFromPage(web, "appLogout");
        // Logout removes the badge at once, with no wait.
        assertNull(tab.getBadge());
    }

    @Test
    public void pageLogoutTakesTheMemberToAGuestHome() throws Exception {
        MainActivity activity = member();
        selectTab(activity, TAB_RESERVATION);
        pageStarted(webView(activity));

        callFromPage(webView(activity), "appLogout");

        // Logging out from the page empties both stored tokens and returns the activity to the
        // home fragment.
        assertEquals("", token());
        assertEquals("", PrefHelper.getRefreshToken(app()));
        assertTrue(current(activity) instanceof HomeFragment);
    }

    private static void assertTabLoads(MainActivity activity, int tab, String url, Map<String, String> headers) {
        selectTab(activity, tab);
        WebView web = webView(activity);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(headers, shadowOf(web).getLastAdditionalHttpHeaders());
        // Each tab must also offer the hyundaiApp bridge to its page.
        assertNotNull(shadowOf(web).getJavascriptInterface("hyundaiApp"));
    }

    /** The WebView starts showing the page it was told to load, before the page's scripts run. */
    private static void pageStarted(WebView web) {
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
    }

    private static WebView webView(MainActivity activity) {
        return current(activity).getView().findViewById(R.id.wv_main);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push message arriving through the app's messaging service, as FCM would deliver it. */
    private static void push(String title, String body) throws InterruptedException {
        HyundiaFirebaseMessageService service = Robolectric.buildService(HyundiaFirebaseMessageService.class).create().get();
        service.onMessageReceived(fcmMessage(Map.of("type", "0"), title, body));
        // Two pushes in one millisecond would share a notification id, so the later one would
        // replace the first.
        Thread.sleep(5); // the service numbers notifications by the clock's milliseconds
    }
}
