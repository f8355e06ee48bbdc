/*
 * Drives the member centre's FAQ page under Robolectric. It logs in as the demo member, selects
 * header tab 2 and waits until the ViewPager2 page tagged f2 has a view. It then checks three
 * things: tapping a question row switches its answer between GONE and VISIBLE, the HTML answer
 * keeps its link as a URLSpan, and detaching and reattaching the page rebuilds exactly 13 rows.
 */
package com.valtanex.hyundai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.view.activity.MainActivity;

import org.junit.Test;

public class QuestionAnswerTest extends AppTestCase {
    @Test
    public void tappingAQuestionExpandsAndCollapsesItsAnswer() {
        MainActivity activity = loginAsDemo();
        Fragment member = current(activity);
        ((TabLayout) member.requireView().findViewById(R.id.tl_header)).getTabAt(2).select();
        // Header tab 2 corresponds to the ViewPager2 fragment tag f2. That page has no view until
        // the pager creates it, so faqRows returns null and waitUntil keeps polling.
        waitUntil("the FAQ tab", () -> faqRows(member) != null);
        ViewGroup rows = faqRows(member);
        assertEquals(13, rows.getChildCount());

        // Row 7 is used because its answer holds a link, which the span check below needs.
        View row = rows.getChildAt(7);
        assertEquals("Q : 紅利積點(Hyundai Point)的使用規則與相關規定為何?", text(row, R.id.tv_question));
        View answer = row.findViewById(R.id.rl_answer);
        assertEquals(View.GONE, answer.getVisibility());

        // tap idles the main looper after the click, so any posted visibility change is applied
        // before the assertion reads it.
        tap(row.findViewById(R.id.rl_question));
        assertEquals(View.VISIBLE, answer.getVisibility());
        // The answer is HTML: its link shows as a link.
        Spanned shown = (Spanned) ((TextView) row.findViewById(R.id.tv_answer)).getText();
        assertEquals("https://www.dealer-news.example/news-in-300.html",
                shown.getSpans(0, shown.length(), URLSpan.class)[0].getURL());

        tap(row.findViewById(R.id.rl_question));
        assertEquals(View.GONE, answer.getVisibility());

        // A new view for the same page, as after coming back from the back stack: each row once.
        Fragment faq = member.getChildFragmentManager().findFragmentByTag("f2");
        // commitNow runs detach and then attach synchronously, so the page's view is destroyed and
        // recreated before the rows are counted. A count above 13 would mean the rebuilt container
        // received the rows on top of earlier ones.
        member.getChildFragmentManager().beginTransaction().detach(faq).commitNow();
        member.getChildFragmentManager().beginTransaction().attach(faq).commitNow();
        assertEquals(13, faqRows(member).getChildCount());
    }

    /** The FAQ page's rows, once the member centre's ViewPager2 has built it. */
    private static ViewGroup faqRows(Fragment member) {
        Fragment faq = member.getChildFragmentManager().findFragmentByTag("f2");
        if (faq == null || faq.getView() == null) return null;
        return faq.requireView().findViewById(R.id.rl_question_answer);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
