/*
 * Runs an e-mail share as its own page: onCreate takes the mail intent from the extra and opens a
 * chooser for it. onActivityResult turns the chooser's result code into a share result, and report
 * passes it with shareType to the listener before closing. The sharer must set both statics before
 * starting the page.
 */
package ctrip.business.share.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.business.share.CTShare;

/**
 * Opens the mail chooser for an e-mail share and tells the listener of the last share (set by the
 * sharer before it starts this page) how it ended, then closes.
 */
public class EmailEntryActivity extends Activity {

    public static final String EXTRA_MAIL_INTENT = "mail_intent";
    private static final int REQUEST_MAIL = 1;

    public static CTShare.CTShareType shareType = CTShare.CTShareType.CTShareTypeNone;
    public static CTShare.CTShareResultListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated page has already started the chooser, so it only waits for the result to
        // come back.
        if (savedInstanceState != null) {
            return;
        }
        Intent mail = getIntent().getParcelableExtra(EXTRA_MAIL_INTENT);
        if (mail == null) {
            report(CTShare.CTShareResult.CTShareResultParamError, "no mail");
            return;
        }
        try {
            startActivityForResult(Intent.createChooser(mail, null), REQUEST_MAIL);
        } catch (Exception e) {
            report(CTShare.CTShareResult.CTShareResultFail, "no mail app");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED counts as success.
        if (resultCode == RESULT_CANCELED) {
            report(CTShare.CTShareResult.CTShareResultCancel, "");
        } else {
            report(CTShare.CTShareResult.CTShareResultSuccess, "");
        }
    }

    private void report(CTShare.CTShareResult result, String reason) {
        // The listener is read and cleared before it is called, so it gets one call per share, and
        // a later report finds no listener.
        CTShare.CTShareResultListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            listener.onShareResultBlock(result, shareType, reason);
        }
        finish();
    }
}
