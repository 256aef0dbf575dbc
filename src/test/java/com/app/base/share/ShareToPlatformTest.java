/*
 * Drives four sharing paths and checks each by what it leaves behind: a toast, a started chooser
 * intent, a listener callback recorded in results, or a result listener set on the Douyin feature.
 * The board() helper opens a share board with WeChat, mail and "more" entries, whose listener
 * appends "result", "error" or "cancel" to results. pick() then polls the latest dialog for a row
 * with the given text and clicks it. The WeChat test reaches its share page through two debug
 * activities; the second is built from the intent the first one started. Mail passes through an
 * entry activity, and the chooser's result is fed back to it by hand.
 */
package com.app.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.share.impl.DouYinShareFeature;
import com.app.base.share.util.ShareCompatUtil;
import com.app.debug.ZTDebugOtherActivity;
import com.app.debug.ZTDebugShareActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.business.share.system.EmailEntryActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to a platform: WeChat absent says so; the share board's mail and "more" entries open the system choosers; Douyin shares through its own feature. */
@RunWith(RobolectricTestRunner.class)
public class ShareToPlatformTest {

    /**
     * Filled by board()'s listener in call order; JUnit makes a new instance for each test method,
     * so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void videoToWeChatWithoutWeChatSaysItIsNotInstalled() {
        MainActivity home = Started.agreed();
        // Built from an intent so that its share button can start the next page, whose intent is
        // then used to build that page.
        ZTDebugOtherActivity other = Robolectric.buildActivity(ZTDebugOtherActivity.class, new Intent(home, ZTDebugOtherActivity.class)).setup().get();
        other.findViewById(com.app.main.R.id.debugTestShare).performClick();
        Activity page = Robolectric.buildActivity(ZTDebugShareActivity.class, Started.nextStarted(other)).setup().get();
        // Reset so that the toast read at the end can only come from this share.
        ShadowToast.reset();

        page.findViewById(com.app.main.R.id.debugShareVideo).performClick();
        // Two picks in turn: first the row labelled videoUrl, then the WeChat entry, each on
        // whichever dialog is latest at that moment.
        pick("videoUrl");
        pick(SharePlatform.WEIXIN.getMName());

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOnTheShareBoardOpensTheSystemChooser() {
        MainActivity home = Started.agreed();
        board();
        pick(SharePlatform.OSMORE.getMName());

        // With "more", a chooser is started from the home activity, wrapping a send intent whose
        // text is the content and link joined by a space.
        Intent chooser = Started.nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content https://m.example.com/share", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mailOnTheShareBoardOpensTheMailChooserAndReportsTheCancel() {
        MainActivity home = Started.agreed();
        board();
        pick(SharePlatform.EMAIL.getMName());

        // Read from the application's shadow rather than the activity's, because that is where
        // this start is recorded.
        Intent entry = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(EmailEntryActivity.class.getName(), entry.getComponent().getClassName());
        EmailEntryActivity mail = Robolectric.buildActivity(EmailEntryActivity.class, entry).setup().get();
        // The entry activity starts the chooser for a result, so the intent is taken with
        // getNextStartedActivityForResult.
        Intent chooser = shadowOf(mail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feeding back RESULT_CANCELED is what drives the cancel report and the finishing checked
        // below.
        shadowOf(mail).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        // Exactly one callback, cancel; onStart adds nothing to results, so it cannot show up
        // here.
        assertEquals("[cancel]", results.toString());
        assertTrue(mail.isFinishing());
    }

    @Test
    public void imagesToDouyinGoThroughTheDouyinFeature() {
        Started.agreed();
        ArrayList<String> images = new ArrayList<>();
        images.add("file:///sdcard/trip.png");
        // Shares one local image with a description; the looper is then idled so that posted work
        // runs before the check.
        ShareCompatUtil.compatShareDouyin(SharePlatform.DOUYIN, images, "image", null, false, null, "desc", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // A non-null result listener on the feature's companion shows that the share went through
        // DouYinShareFeature.
        assertTrue(DouYinShareFeature.Companion.getShareResultListener() != null);
    }

    private void board() {
        // Uses the same title, content and link as the copy test; the listener records every
        // callback except onStart.
        ShareCompatUtil.compatUmShareBoard("title", "content", "https://m.example.com/share", null,
                new SharePlatform[]{SharePlatform.WEIXIN, SharePlatform.EMAIL, SharePlatform.OSMORE}, new UMShareListener() {
                    public void onStart(SHARE_MEDIA media) {
                    }

                    public void onResult(SHARE_MEDIA media) {
                        results.add("result");
                    }

                    public void onError(SHARE_MEDIA media, Throwable t) {
                        results.add("error");
                    }

                    public void onCancel(SHARE_MEDIA media) {
                        results.add("cancel");
                    }
                });
    }

    /** Clicks the entry with this text on the latest dialog, waiting for it to show. */
    private static void pick(String text) {
        View entry = null;
        // Polls at most 100 times. On each miss it waits twice: once through SystemClock, which
        // Robolectric controls, and once by parking the real thread for 50 ms, so that both the
        // looper clock and background threads can move on.
        for (int wait = 0; entry == null && wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            // A missing or hidden dialog counts as not found, so a board that has already closed
            // is never searched.
            entry = shown == null || !shown.isShowing() ? null : Started.rowWithText(shown.getWindow().getDecorView(), text);
            if (entry == null) {
                SystemClock.sleep(50);
                LockSupport.parkNanos(50_000_000L);
            }
        }
        // After 100 misses entry is still null, so this call throws a NullPointerException and the
        // test fails there.
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
