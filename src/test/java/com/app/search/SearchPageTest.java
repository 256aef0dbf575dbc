/*
 * Follows a search from the home bar. The typed word moves the search page to its no-result panel,
 * and the search button starts ZTSearchResultActivity with that word. After the search page is
 * stopped and resumed, its first recommendation child shows the word in history. The await helper
 * polls with Started.waitUntil and then asserts, so a timeout fails showing the visibility it last
 * saw.
 */
package com.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Global search: the home search bar opens the search page; a typed word is searched, kept in history and opens the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    private static void await(View view, int visibility) {
        Started.waitUntil(() -> view.getVisibility() == visibility);
        assertEquals(visibility, view.getVisibility());
    }

    /**
     * True as soon as any TextView under view shows exactly the text, searching children
     * depth-first.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedWordIsSearchedThenOpensResultsAndStaysInHistory() {
        MainActivity home = Started.agreed();
        home.findViewById(R.id.mViewSearch).performClick();
        Intent open = Started.nextStarted(home);
        assertEquals(ZTSearchActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ZTSearchActivity> page = Robolectric.buildActivity(ZTSearchActivity.class, open).setup();
        ZTSearchActivity search = page.get();
        ((EditText) search.findViewById(R.id.et_keywords)).setText("北京");
        // The search service answers "network error": the page leaves its start state for the no-result panel.
        await(search.findViewById(R.id.search_empty_result_view), View.VISIBLE);
        // The start-state panel must be gone at the same time, which shows the page switched
        // panels instead of showing both.
        assertEquals(View.GONE, search.findViewById(R.id.layout_empty_status).getVisibility());

        search.findViewById(R.id.bt_search).performClick();
        Intent results = Started.nextStarted(search);
        assertEquals(ZTSearchResultActivity.class.getName(), results.getComponent().getClassName());

        ZTSearchResultActivity result = Robolectric.buildActivity(ZTSearchResultActivity.class, results).setup().get();
        assertEquals("北京", ((TextView) result.findViewById(R.id.mSearchText)).getText().toString());
        await(result.findViewById(R.id.emptyLayout), View.VISIBLE);

        // Runs the lifecycle a return from the results page would run, and history is checked only
        // after it.
        page.pause().stop().restart().start().resume();
        // History is expected as the first child of the recommendation container.
        View history = ((ViewGroup) search.findViewById(R.id.ll_search_recommend)).getChildAt(0);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(shows(history, "北京"));
    }
}
