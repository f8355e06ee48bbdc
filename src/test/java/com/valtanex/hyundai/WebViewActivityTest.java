/*
 * Robolectric tests that tap each way the app opens WebViewActivity and check what gets opened:
 * home list items and the store "more" link, the staff login from the login dialog and from the
 * member centre, and the policy links in the member centre and the register dialog. Each test
 * drives a MainActivity, then opened() takes the next activity it started, builds a
 * WebViewActivity from that intent and checks the title view and the URL loaded. The staff login
 * test also fires onPageStarted and calls updateAuth and closeWebView through callFromPage. This
 * checks which page may set the stored tokens and that closeWebView finishes the page.
 */
package com.valtanex.hyundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.firebase.HyundiaFirebaseMessageService;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The pages the app opens in WebViewActivity: home's links, the staff login and the policy pages.
 */
public class WebViewActivityTest extends WebPagesTestCase {

    @Test
    public void homeLinksOpenTheirPages() {
        MainActivity activity = guest();
        View home = current(activity).getView();

        clickItem(home, R.id.rv_car_services, R.id.ll_main);
        WebViewActivity shortcut = opened(activity, "預約回廠", "https://www.carmaker.example/maintain.html?mtype=0");
        // Map.of equality means the shortcut page must carry exactly one extra header, Agent=app;
        // any added header fails here.
        assertEquals(Map.of("Agent", "app"), shadowOf(webView(shortcut)).getLastAdditionalHttpHeaders());

        clickItem(home, R.id.rv_tag_list, R.id.ll_item);
        opened(activity, "油價資訊", "https://www.carmaker.example/app/v23/fuel-helper.html?mtype=0");

        // View.NO_ID makes clickItem tap the store item itself, since it has no inner target view.
        clickItem(home, R.id.rv_online_store, View.NO_ID);
        opened(activity, "Brand Mall", "https://shop.dealer.example/item/101");

        home.findViewById(R.id.tv_store_more).performClick();
        opened(activity, "Brand Mall", "https://shop.dealer.example/");
    }

    @Test
    public void staffLoginFromTheLoginDialogSendsThePushTokenTakesTokensAndCloses() throws Exception {
        // The token is given to the messaging service before the activity exists, so the login
        // page is expected to send it as the Pushtoken header.
        Robolectric.buildService(HyundiaFirebaseMessageService.class).create().get().onNewToken("push-token-1");
        MainActivity activity = guest();
        selectTab(activity, MainActivity.TAB_MEMBER);
        click(waitForDialog(activity, "LoginDialog"), R.id.tv_stuff_login);

        WebViewActivity page = opened(activity, "現代汽車", "https://www.dealer-site.example/app/v23/sales/login.html");
        assertEquals("push-token-1", shadowOf(webView(page)).getLastAdditionalHttpHeaders().get("Pushtoken"));

        WebView web = webView(page);
        // Starting the page at the URL it just loaded puts it on the staff login host, so the
        // first updateAuth is expected to store both tokens.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        callFromPage(web, "updateAuth", "{\"token\":\"staff-jwt\",\"refreshToken\":\"staff-refresh\"}");
        assertEquals("staff-jwt", token());
        assertEquals("staff-refresh", PrefHelper.getRefreshToken(app()));
        // A page on another host, reached from there, cannot.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.org/news.html", null);
        callFromPage(web, "updateAuth", "{\"token\":\"other-jwt\",\"refreshToken\":\"other-refresh\"}");
        assertEquals("staff-jwt", token());

        // The WebView is looked up again from the page, so closeWebView is checked against the
        // activity's own view.
        callFromPage(webView(page), "closeWebView");
        assertTrue(page.isFinishing());
    }

    @Test
    public void memberCentreOpensTheStaffLoginAndPolicyPages() {
        MainActivity activity = loginAsDemo();
        waitForProfile(activity);

        activity.findViewById(R.id.tv_stuff_login).performClick();
        opened(activity, "Example Auto", "https://www.dealer.example/app/v23/sales/login.html");

        TextView policy = activity.findViewById(R.id.tv_policy);
        clickLink(policy, "網站使用條款");
        opened(activity, "網站使用條款", app().getString(R.string.app_privacy));
        clickLink(policy, "隱私權政策");
        opened(activity, "隱私權政策", app().getString(R.string.app_membership));
    }

    @Test
    public void registerDialogOpensThePolicyPages() {
        MainActivity activity = guest();
        selectTab(activity, MainActivity.TAB_MEMBER);
        click(waitForDialog(activity, "LoginDialog"), R.id.tv_register);
        DialogFragment register = waitForDialog(activity, "RegisterDialog");

        TextView policy = (TextView) view(register, R.id.tv_policy);
        clickLink(policy, "網站使用條款");
        opened(activity, "網站使用條款", app().getString(R.string.app_privacy));
        clickLink(policy, "隱私權政策");
        opened(activity, "隱私權政策", app().getString(R.string.app_membership));
    }

    /**
     * The page the app just started: WebViewActivity showing the title and loading the link.
     */
    private WebViewActivity opened(MainActivity from, String title, String link) {
        // getNextStartedActivity removes the intent it returns, so successive opened() calls check
        // successive starts in order. If nothing new was started it gives null, and the test then
        // fails at getComponent().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the started intent itself, so it reads the title and link the way
        // the app passed them.
        WebViewActivity page = track(Robolectric.buildActivity(WebViewActivity.class, intent));
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(link, shadowOf(webView(page)).getLastLoadedUrl());
        return page;
    }

    private static WebView webView(WebViewActivity page) {
        return page.findViewById(R.id.wv_main);
    }

    /** Taps the first item of a home list, on the view inside it that takes taps (or the item). */
    private static void clickItem(View home, int list, int target) {
        RecyclerView rv = home.findViewById(list);
        // findViewHolderForAdapterPosition gives null when position 0 is not laid out, so the list
        // must already be filled and laid out.
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        (target == View.NO_ID ? item : item.findViewById(target)).performClick();
    }

    /** Taps the link over the given words of a text. */
    private static void clickLink(TextView text, String words) {
        Spanned spanned = (Spanned) text.getText();
        // indexOf takes the first occurrence. If the words are missing, start is -1 and the span
        // start assertion below fails.
        int start = spanned.toString().indexOf(words);
        ClickableSpan[] links = spanned.getSpans(start, start + words.length(), ClickableSpan.class);
        // Exactly one ClickableSpan must overlap the words and cover exactly them. A wider link or
        // two links fail, with the words as the failure message.
        assertEquals(words, 1, links.length);
        assertEquals(words, start, spanned.getSpanStart(links[0]));
        assertEquals(words, start + words.length(), spanned.getSpanEnd(links[0]));
        // The span's onClick is called directly, so no touch handling or movement method is
        // involved.
        links[0].onClick(text);
    }
}
