package ctrip.android.kit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.app.main.R;

import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * A window-less page that tells the user a chat message belongs to another account (the one it
 * was sent to, shown masked) and closes when the notice is dismissed.
 */
public class IMDialogActivity extends Activity {
    private static final String EXTRA_UID = "uid";

    public static void startDialog(Context context, String uid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMDialogActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra(EXTRA_UID);
        Dialog dialog = IMDialogUtil.showNotifyDialog(this,
                getString(R.string.im_other_account_message, StringUtil.encryptUID(uid)), null);
        if (dialog == null) {
            finish();
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
    }
}
