/*
 * Opens the share board through ShareCompatUtil with a text, a link and two platforms. It waits
 * for the board dialog to replace the dialog left from the start, then clicks the copy entry by
 * its platform name. Finally it checks that the board closed and that the clipboard holds the
 * content and the link.
 */
package com.app.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import com.app.base.share.util.ShareCompatUtil;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing by "copy link": the share board the program opens, with the copy entry picked, puts the text and link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareCopyLinkTest {

    @Test
    public void copyLinkOnTheShareBoardPutsTheLinkOnTheClipboard() {
        MainActivity activity = Started.agreed();
        // The dialog left from the start; the wait below ends once a different dialog is latest.
        Dialog agreement = ShadowDialog.getLatestDialog();

        ShareCompatUtil.compatUmShareBoard("title", "content", "https://m.example.com/share", null,
                new SharePlatform[]{SharePlatform.WEIXIN, SharePlatform.COPY}, null);
        Started.waitUntil(() -> ShadowDialog.getLatestDialog() != agreement);
        Dialog board = ShadowDialog.getLatestDialog();
        // The entry is found by the COPY platform's display name inside the board's window.
        Started.withText(board.getWindow().getDecorView(), SharePlatform.COPY.getMName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(board.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("content https://m.example.com/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
