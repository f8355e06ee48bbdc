/*
 * Hosts the tab bar and swaps one page per tab into a single container, keeping pages alive while
 * they are hidden. A tab tap, a SwitchTabEvent and a finished login all go through selectTab,
 * which reaches showTab either through the tab listener or directly. showTab keeps guests out of
 * the member tab, pauses the other pages, and rebuilds a web tab whose recorded token no longer
 * matches. EventBus also drives logout and the unread badge, which is fetched with the stored
 * token.
 */
package com.valtanex.hyundai.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.BuildConfig;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.event.RefreshMemberInfoEvent;
import com.valtanex.hyundai.event.RefreshUnreadNumEvent;
import com.valtanex.hyundai.event.SwitchTabEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.GetUnreadNumDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.fragment.HomeFragment;
import com.valtanex.hyundai.view.fragment.LocationFragment;
import com.valtanex.hyundai.view.fragment.LoginDialogFragment;
import com.valtanex.hyundai.view.fragment.MemberFragment;
import com.valtanex.hyundai.view.fragment.NotificationFragment;
import com.valtanex.hyundai.view.fragment.ReservationFragment;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: hosts the five tabs. 0 home, 1 service locations, 2 reservation, 3 member centre
 * (login first), 4 notifications, with the member's unread count as its badge. A tapped push
 * notification brings its "link" to the notifications tab.
 */
public class MainActivity extends AppCompatActivity implements LoginDialogFragment.OnAlertClickListener {
    public static final int TAB_HOME = 0;
    public static final int TAB_MEMBER = 3;
    public static final int TAB_NOTIFICATION = 4;
    private static final String[] TAB_TITLES = {"首頁", "服務據點", "預約保養", "會員中心", "通知"};

    private TabLayout tlMain;
    /**
     * Stays -1 until the first page is shown, so a member tab refused at that point has no tab to
     * fall back to.
     */
    private int currentTab = -1;
    /** The token each tab page was made with. */
    private final String[] pageTokens = new String[TAB_TITLES.length];
    /**
     * Set once from the launch intent; whenever the notifications page is built, this URL replaces
     * its default page.
     */
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        link = getIntent().getStringExtra("link");
        tlMain = findViewById(R.id.tl_main);
        for (String title : TAB_TITLES) {
            // Added without selecting, so no tab is selected before the listener exists, and the
            // first selectTab call is seen by it.
            tlMain.addTab(tlMain.newTab().setText(title), false);
        }
        tlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Registered before the first tab is shown and removed in onDestroy, so events arrive only
        // while this activity lives.
        EventBus.getDefault().register(this);
        selectTab(link != null ? TAB_NOTIFICATION : TAB_HOME);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void selectTab(int position) {
        TabLayout.Tab tab = tlMain.getTabAt(position);
        // select() on a tab that is already selected only calls onTabReselected, which does
        // nothing, so the page is shown directly instead.
        if (tab.isSelected()) {
            showTab(position);
        } else {
            tab.select();
        }
    }

    private void showTab(int position) {
        String token = PrefHelper.getjwtToken(this);
        if (position == TAB_MEMBER && "".equals(token)) {
            // The member centre needs a login; the tab stays where it was until it succeeds.
            WidgetUtils.showLoginDialog(getSupportFragmentManager(), this);
            // Example: a guest on tab 1 taps tab 3; the login dialog opens, and selecting tab 1
            // again runs showTab(1) through the listener.
            if (currentTab >= 0) {
                tlMain.getTabAt(currentTab).select();
            }
            return;
        }
        currentTab = position;
        // The pages stay, as a pager's do: the others are hidden and paused, and the shown one
        // resumes, so its requests always answer an attached page.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment page = fragmentManager.findFragmentByTag("tab" + position);
        for (Fragment other : fragmentManager.getFragments()) {
            // Only pages in the tab container are hidden and paused; fragments held elsewhere are
            // left untouched.
            if (other != page && other.getId() == R.id.fl_container) {
                transaction.hide(other).setMaxLifecycle(other, Lifecycle.State.STARTED);
            }
        }
        // A web tab builds its headers with its view: after the login changed, a new page loads.
        if (page != null && position != TAB_HOME && position != TAB_MEMBER && !token.equals(pageTokens[position])) {
            // Example: tab 2 was built for a guest with an empty token; after a login the stored
            // token differs, so the old page goes and one with new headers is added. Pages
            // restored after the activity is recreated have no recorded token and are rebuilt in
            // the same way.
            transaction.remove(page);
            page = null;
        }
        if (page == null) {
            page = createFragment(position);
            // Recorded for every tab, though only tabs 1, 2 and 4 compare it.
            pageTokens[position] = token;
            transaction.add(R.id.fl_container, page, "tab" + position);
        } else {
            transaction.show(page);
        }
        // commitNow applies the change at once, so the next showTab finds this page by its tag.
        transaction.setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return LocationFragment.newInstance(BuildConfig.BaseWebUrl + "app/v23/location.html");
            case 2:
                return ReservationFragment.newInstance(BuildConfig.BaseWebUrl + "app/v23/reservation.html");
            case TAB_MEMBER:
                return MemberFragment.newInstance();
            case TAB_NOTIFICATION:
                return NotificationFragment.newInstance(link != null ? link : BuildConfig.BaseWebUrl + "app/v23/notification.html");
            default:
                return HomeFragment.newInstance();
        }
    }

    @Override
    public void onLoginSuccess() {
        // The token is stored by now, so showTab lets the member tab through, and the tab is
        // selected since the refused tap had been undone.
        selectTab(TAB_MEMBER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTabEvent(SwitchTabEvent event) {
        selectTab(event.getTabIndex());
    }

    /**
     * Back to home, which reloads as a guest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The count belongs to the member who left, so the badge goes.
        tlMain.getTabAt(TAB_NOTIFICATION).removeBadge();
        // Asks screens to reload their member data, now as a guest.
        EventBus.getDefault().post(new RefreshMemberInfoEvent());
        selectTab(TAB_HOME);
    }

    /**
     * A page reports that the unread count changed: the member's count shows on the notifications
     * tab, and no badge at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnreadNumEvent(RefreshUnreadNumEvent event) {
        String token = PrefHelper.getjwtToken(this);
        if ("".equals(token)) {
            // Guests have no unread count to show.
            return;
        }
        WebController.getDataService(WebController.getService(this).getUnreadNum("Bearer " + token), new WebController.HyundaiResponse<GetUnreadNumDataModel>() {
            @Override
            public void onResponse(GetUnreadNumDataModel responseModel) {
                if (responseModel.isResult()) {
                    TabLayout.Tab tab = tlMain.getTabAt(TAB_NOTIFICATION);
                    // Example: a count of 12 sets the badge to 12; a later response of 0 removes
                    // it.
                    int unreadNum = responseModel.getData().getUnreadNum();
                    if (unreadNum > 0) {
                        tab.getOrCreateBadge().setNumber(unreadNum);
                    } else {
                        tab.removeBadge();
                    }
                }
            }

            // A failed request leaves the current badge as it is.
            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }
}
