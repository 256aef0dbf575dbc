/*
 * Checks the search page's local recommendation card and the item view it is built from. The first
 * test opens the search page from the home search bar and hands a built LocalRecommendInfo to the
 * page's private addLocalRecommendView by reflection. It then checks the card's texts, that rec_1
 * is hidden, and that clicking a sight's row starts an activity carrying its jump URL. The second
 * test binds one model twice to a LocalRecommendItemView and counts the children of its tag
 * container.
 */
package com.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.app.base.search.LocalRecommendInfo;
import com.app.base.search.LocalRecommendItemModel;
import com.app.base.search.LocalRecommendModel;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.search.ui.widget.LocalRecommendItemView;
import com.app.search.ui.widget.LocalRecommendView;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page's local recommendations: the card shows the city's sights with their tags; a tag opens its page. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecommendTest {

    /**
     * Builds one sight. A null tag gives a sight without a tag, as the second sight in both tests
     * is.
     */
    private static LocalRecommendItemModel item(String title, String tag, String jumpUrl) {
        LocalRecommendItemModel item = new LocalRecommendItemModel();
        item.title = title;
        item.tag = tag;
        item.jumpUrl = jumpUrl;
        return item;
    }

    @Test
    public void recommendedSightsShowWithTagsAndOpenTheirPage() throws Exception {
        MainActivity home = Started.agreed();
        home.findViewById(R.id.mViewSearch).performClick();
        ZTSearchActivity search = Robolectric.buildActivity(ZTSearchActivity.class, Started.nextStarted(home)).setup().get();

        LocalRecommendModel sights = new LocalRecommendModel();
        sights.title = "必游景点";
        sights.subtitle = "本地人推荐";
        sights.localRecommendDTOs = Arrays.asList(item("故宫博物院", "热门", "https://m.travelbrand.example/sight/gugong"), item("八达岭长城", null, "https://m.travelbrand.example/sight/changcheng"));
        LocalRecommendInfo info = new LocalRecommendInfo();
        info.headline = "北京本地推荐";
        info.localRecommends = Collections.singletonList(sights);
        // The answer of the search-recommend service (no server here), handed to the page as its callback does.
        Method add = ZTSearchActivity.class.getDeclaredMethod("addLocalRecommendView", LocalRecommendInfo.class);
        add.setAccessible(true);
        add.invoke(search, info);

        ViewGroup recommends = search.findViewById(R.id.ll_search_recommend);
        View card = null;
        // The loop keeps the last LocalRecommendView among the container's children, so other
        // recommendation views placed before it do not matter.
        for (int i = 0; i < recommends.getChildCount(); i++) {
            if (recommends.getChildAt(i) instanceof LocalRecommendView) {
                card = recommends.getChildAt(i);
            }
        }
        assertNotNull(card);
        for (String text : new String[]{"北京本地推荐", "必游景点", "本地人推荐", "故宫博物院", "热门", "八达岭长城"}) {
            assertNotNull(text, Started.withText(card, text));
        }
        assertEquals(View.GONE, card.findViewById(R.id.rec_1).getVisibility());

        Started.rowWithText(card, "八达岭长城").performClick();
        Intent open = Started.nextStarted(search);
        // The URL is looked for in the string form of all extras, so the check holds whatever
        // extra key the page uses. The intent's own string is the failure message.
        assertTrue(String.valueOf(open), String.valueOf(open.getExtras()).contains("https://m.travelbrand.example/sight/changcheng"));
    }

    @Test
    public void aCardBoundAgainShowsEachTagOnce() {
        MainActivity home = Started.agreed();
        LocalRecommendModel sights = new LocalRecommendModel();
        sights.localRecommendDTOs = Arrays.asList(item("故宫博物院", "热门", "https://m.travelbrand.example/sight/gugong"), item("八达岭长城", null, "https://m.travelbrand.example/sight/changcheng"));
        LocalRecommendItemView card = new LocalRecommendItemView(home, null);
        card.setData(sights);
        card.setData(sights);
        // Two children are expected after both binds. A second setData that added to the children
        // left by the first bind would leave more.
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.local_recommend_tags)).getChildCount());
    }
}
