/*
 * Clears the popup queue, starts MainActivity, clicks the tab that resolves to MyCenterFragment,
 * and notes the latest dialog. It hands EntranceForQuestionaireRequire a QuestionnaireResult with
 * showAlert true and a link URL, then moves the main looper on three seconds. It expects a new
 * dialog that is showing and has a visible join button. Clicking join must start H5Container with
 * the link as its load URL and close the dialog.
 */
package com.app.common.mycenter.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.app.common.home.manager.HomePageRouter;
import com.app.common.mycenter.questionnaire.model.QuestionnaireResult;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.train.main.personal.services.EntranceForQuestionaireRequire;
import ctrip.android.view.h5v2.view.H5Container;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Questionnaire: an answer asking for the alert queues QuestionnaireDialog for the user page, which shows it; joining opens the questionnaire's page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireDialogTest {

    @After
    public void forgetTheShownQuestionnaire() {
        // Resets QuestionnaireDialog's static shown flag so later tests in this JVM don't start
        // with the value this one left.
        QuestionnaireDialog.Companion.setHasShow(false);
    }

    @Test
    public void userPageShowsTheQuestionnaireAndJoiningOpensIt() throws Exception {
        Started.freshPopupQueue();
        MainActivity activity = Started.agreed();
        String[] tabs = HomePageRouter.INSTANCE.getTabs();
        for (int position = 0; position < tabs.length; position++) {
            // The tab is found by the fragment its route resolves to, not by a fixed position, so
            // a reordered tab list still reaches the user page.
            if ("com.app.train.main.personal.MyCenterFragment".equals(HomePageRouter.resolveFragmentName(tabs[position]))) {
                Started.tab(activity, position).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the identity check below proves a new dialog, not one the user page had already
        // shown.
        Dialog before = ShadowDialog.getLatestDialog();

        // The questionnaire service's answer, which the user page's module asks for.
        QuestionnaireResult answer = new QuestionnaireResult();
        answer.setShowAlert(true);
        answer.setLinkUrl("https://m.railbrand.example/quiz/2026");
        EntranceForQuestionaireRequire.INSTANCE.showQuestionnaireDialog(answer, activity);
        // Moves the fake clock on three seconds and runs every task that falls due, which covers a
        // delayed show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog questionnaire = ShadowDialog.getLatestDialog();
        assertTrue(questionnaire != before && questionnaire.isShowing());
        assertTrue(questionnaire.findViewById(R.id.tvJoinBtn).isShown());

        questionnaire.findViewById(R.id.tvJoinBtn).performClick();
        Intent page = Started.nextStarted(activity);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.railbrand.example/quiz/2026", page.getStringExtra(H5Container.KEY_LOAD_URL));
        // Clicking join is also expected to dismiss the dialog.
        assertFalse(questionnaire.isShowing());
    }
}
